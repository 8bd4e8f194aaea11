/*
 * A rounded highlight that HHCommonTabLayout drives: onScrolled moves its rectangle between two
 * tabs, and onDraw fills it with a corner radius of half this view's height.
 */
package com.evrilin.library.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** 圆角指示器
 */
public class HHRoundRectIndicator extends View implements HHCommonTabLayout.Indicator {
    protected final Paint mPaint = new Paint();
    protected final RectF mRoundRect = new RectF();

    private float mRoundRadius;

    public HHRoundRectIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#40CCCCCC"));
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A radius of half the view height gives the rectangle rounded, pill-like ends.
        mRoundRadius = h * 1.0f / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mRoundRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onClear(HHCommonTabLayout tabLayout) {
        // An empty rectangle draws nothing, which hides the highlight.
        mRoundRect.set(0, 0, 0, 0);
        invalidate();
    }

    @Override
    public void onScrolled(HHCommonTabLayout tabLayout, HHCommonTabLayout.Tab current, HHCommonTabLayout.Tab target, float percent) {
        // The left and right edges move on their own, so the width also blends between tabs.
        // Moving from a tab at 0..100 toward one at 100..260 with percent 0.5 gives 50..180. Top
        // and bottom come from the target, inset by half the tab padding.
        int leftDistance = target.getLeft() - current.getLeft();
        int rightDistance = target.getRight() - current.getRight();

        int left = (int) (current.getLeft() + leftDistance * percent);
        int top = target.getTop() + tabLayout.getTabPadding() / 2;
        int right = (int) (current.getRight() + rightDistance * percent);
        int bottom = target.getBottom() - tabLayout.getTabPadding() / 2;

        mRoundRect.set(left, top, right, bottom);
        invalidate();
    }
}
