package com.evrilin.common.view.indicator.navigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.evrilin.common.view.indicator.IPagerNavigator;

/**
 * A row of round points, centred; the selected one is drawn in the selected colour.
 */
public class RoundPointNavigator extends View implements IPagerNavigator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPointCount;
    private int mCurrentIndex;
    private int mNormalPointColor = 0x73D8D8D8;
    private int mSelectedPointColor = 0xFFD8D8D8;
    private int mPointSpacing;
    private int mRadius;

    public RoundPointNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = (int) (3 * density + 0.5f);
        mPointSpacing = (int) (4 * density + 0.5f);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setPointCount(int pointCount) {
        mPointCount = pointCount;
        invalidate();
    }

    public int getPointCount() {
        return mPointCount;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public void setNormalPointColor(int color) {
        mNormalPointColor = color;
        invalidate();
    }

    public void setSelectedPointColor(int color) {
        mSelectedPointColor = color;
        invalidate();
    }

    public void setPointSpacing(int spacing) {
        mPointSpacing = spacing;
        invalidate();
    }

    public void setRadius(int radius) {
        mRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPointCount <= 0) {
            return;
        }
        int total = mPointCount * mRadius * 2 + (mPointCount - 1) * mPointSpacing;
        float x = (getWidth() - total) / 2f + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mPointCount; i++) {
            mPaint.setColor(i == mCurrentIndex ? mSelectedPointColor : mNormalPointColor);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += mRadius * 2 + mPointSpacing;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (mPointCount > 0) {
            mCurrentIndex = position % mPointCount;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }
}
