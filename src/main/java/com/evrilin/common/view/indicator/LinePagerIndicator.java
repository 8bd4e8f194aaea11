/*
 * Fills a bar between the base class's left and right edges. Its bottom is lifted from the view's
 * bottom by the Y offset, its height is the line height, and exact mode uses the line width.
 * Defaults are 3 dp tall and 10 dp wide, with square corners because the radius starts at 0.
 */
package com.evrilin.common.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * A line under the selected title: rounded, or a parallelogram when asked.
 */
public class LinePagerIndicator extends BasePagerIndicator {
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private boolean mParallelogram;
    private float mParallelogramGap;
    private final RectF mRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        float d = context.getResources().getDisplayMetrics().density;
        mLineHeight = 3 * d;
        mLineWidth = 10 * d;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setParallelogram(boolean parallelogram) {
        mParallelogram = parallelogram;
    }

    public void setParallelogramGap(float gap) {
        mParallelogramGap = gap;
    }

    @Override
    protected float exactWidth() {
        return mLineWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = getHeight() - mYOffset;
        float top = bottom - mLineHeight;
        // The parallelogram leans right: the top edge starts gap pixels in from the left and the
        // bottom edge ends gap pixels short of the right. For 100..140 with a gap of 10, the top
        // spans 110..140 and the bottom 100..130.
        if (mParallelogram) {
            Path path = new Path();
            path.moveTo(mLeft + mParallelogramGap, top);
            path.lineTo(mRight, top);
            path.lineTo(mRight - mParallelogramGap, bottom);
            path.lineTo(mLeft, bottom);
            path.close();
            canvas.drawPath(path, mPaint);
        } else {
            mRect.set(mLeft, top, mRight, bottom);
            canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);
        }
    }
}
