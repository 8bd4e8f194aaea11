/*
 * Records the chart's size and a content rectangle inset from the edges by one uniform offset.
 */
package com.evrilin.chargemap.view.charting.utils;

import android.graphics.RectF;

/**
 * The chart's drawing area: the view's size less its offsets.
 */
public class ViewPortHandler {

    protected final RectF mContentRect = new RectF();
    protected float mChartWidth;
    protected float mChartHeight;

    public void setChartDimens(float width, float height, float offset) {
        mChartWidth = width;
        mChartHeight = height;
        // Uses the same offset on every side: a 300×400 chart with offset 10 gives (10, 10, 290,
        // 390). RadarChart passes 0, so the rect covers the whole view.
        mContentRect.set(offset, offset, width - offset, height - offset);
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }
}
