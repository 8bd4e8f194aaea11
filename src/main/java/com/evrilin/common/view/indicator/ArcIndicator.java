package com.evrilin.common.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Arrays;
import java.util.List;

/**
 * A small smile-shaped arc under the selected tab that slides with the pager; centred on the tab
 * (mode 2) or on its text (other modes).
 */
public class ArcIndicator extends View implements IPagerIndicator {

    private int mMode = 2;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private float mYOffset;
    private float mArcHeight;
    private float mArcWidth;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<PositionData> mPositionDataList;
    private List<Integer> mColors;
    private final RectF mArcRect = new RectF();

    public ArcIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        float density = context.getResources().getDisplayMetrics().density;
        mArcHeight = 6 * density;
        mArcWidth = 20 * density;
        mPaint.setStrokeWidth(2 * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(mArcRect, 20, 140, false, mPaint);
    }

    private float center(PositionData d) {
        return mMode == 2 ? d.horizontalCenter() : d.mContentLeft + d.contentWidth() / 2f;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        if (mColors != null && !mColors.isEmpty()) {
            mPaint.setColor(mColors.get(Math.abs(position) % mColors.size()));
        }
        int cur = Math.min(mPositionDataList.size() - 1, Math.max(0, position));
        int next = Math.min(mPositionDataList.size() - 1, Math.max(0, position + 1));
        float a = center(mPositionDataList.get(cur));
        float b = center(mPositionDataList.get(next));
        float left = a - mArcWidth / 2 + (b - a) * mStartInterpolator.getInterpolation(positionOffset);
        float right = a + mArcWidth / 2 + (b - a) * mEndInterpolator.getInterpolation(positionOffset);
        float bottom = getHeight() - mYOffset - mPaint.getStrokeWidth();
        mArcRect.set(left, bottom - mArcHeight * 2, right, bottom);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setArcHeight(float arcHeight) {
        mArcHeight = arcHeight;
    }

    public void setArcWidth(float arcWidth) {
        mArcWidth = arcWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        mPaint.setStrokeWidth(strokeWidth);
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }
}
