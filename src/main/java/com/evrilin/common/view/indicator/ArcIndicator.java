/*
 * Draws a stroked arc between the left and right edges computed by the base class, with its bottom
 * raised by the Y offset. In exact mode the arc width is the fixed width. Defaults are 6 dp
 * height, 20 dp width and a 2 dp stroke with round caps.
 */
package com.evrilin.common.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A smile-shaped arc under the selected title.
 */
public class ArcIndicator extends BasePagerIndicator {
    private float mArcHeight;
    private float mArcWidth;
    private final RectF mRect = new RectF();

    public ArcIndicator(Context context) {
        super(context);
        float d = context.getResources().getDisplayMetrics().density;
        mArcHeight = 6 * d;
        mArcWidth = 20 * d;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(2 * d);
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

    @Override
    protected float exactWidth() {
        return mArcWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = getHeight() - mYOffset;
        // The oval is twice the arc height tall, so its lowest point sits on bottom. The 140°
        // sweep starts at 20°, clockwise from three o'clock, so only the lower curve is drawn.
        mRect.set(mLeft, bottom - 2 * mArcHeight, mRight, bottom);
        canvas.drawArc(mRect, 20, 140, false, mPaint);
    }
}
