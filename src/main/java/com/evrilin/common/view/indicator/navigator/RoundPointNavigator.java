/*
 * Draws a centred row of equal circles, one per point, and gives the point at the selected index
 * its own colour. Of the pager events it uses only selection, which stores the index and redraws.
 * Scroll and state changes are ignored, and the point count is set directly rather than read from
 * an adapter.
 */
package com.evrilin.common.view.indicator.navigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.evrilin.common.view.indicator.IPagerNavigator;

/**
 * A row of round points, the selected one in its own colour (banner pages).
 */
public class RoundPointNavigator extends View implements IPagerNavigator {
    /**
     * Set only through setPointCount, which redraws; notifyDataSetChanged does not change it.
     */
    private int mPointCount;
    private int mNormalColor = Color.LTGRAY;
    private int mSelectedColor = Color.DKGRAY;
    private float mSpacing;
    private float mRadius;
    private int mSelected;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundPointNavigator(Context context) {
        super(context);
        float d = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * d;
        mSpacing = 8 * d;
    }

    public void setPointCount(int pointCount) {
        mPointCount = pointCount;
        invalidate();
    }

    public int getPointCount() {
        return mPointCount;
    }

    /**
     * The colour, spacing and radius setters do not redraw; the change shows on the next
     * invalidate, such as a page selection.
     */
    public void setNormalPointColor(int color) {
        mNormalColor = color;
    }

    public void setSelectedPointColor(int color) {
        mSelectedColor = color;
    }

    public void setPointSpacing(float spacing) {
        mSpacing = spacing;
    }

    public void setPointSpacing(int spacing) {
        setPointSpacing((float) spacing);
    }

    public void setRadius(float radius) {
        mRadius = radius;
    }

    public int getSelectedIndex() {
        return mSelected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The row is n diameters plus n − 1 gaps: 5 points of radius 6 with spacing 16 take 60 +
        // 64 = 124 px, so on a 200 px view the first centre is at (200 − 124) / 2 + 6 = 44.
        float total = mPointCount * 2 * mRadius + Math.max(0, mPointCount - 1) * mSpacing;
        // With 0 points nothing is drawn. A row wider than the view starts at a negative x and is
        // cut off at both ends.
        float x = (getWidth() - total) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mPointCount; i++) {
            mPaint.setColor(i == mSelected ? mSelectedColor : mNormalColor);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mSpacing;
        }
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

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // An index outside 0 to count − 1 leaves every point in the normal colour.
        mSelected = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
