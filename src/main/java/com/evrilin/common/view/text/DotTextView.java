/*
 * Draws a filled dot to the left of the first text line, in whatever colour the text currently
 * has. The dot sits inside extra left padding that the constructor adds once.
 */
package com.evrilin.common.view.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text with a small round dot in front of its first line, in the text colour.
 */
public class DotTextView extends AppCompatTextView {
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;

    public DotTextView(Context context) {
        this(context, null);
    }

    public DotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 2 * context.getResources().getDisplayMetrics().density;
        // Adds four radii (8dp) of left padding; the dot covers the middle two, leaving one radius
        // clear on each side.
        setPadding(getPaddingLeft() + (int) (mRadius * 4), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before layout, or with no text, there is no first line to align the dot to.
        if (getLayout() == null || getLayout().getLineCount() == 0) {
            return;
        }
        mDotPaint.setColor(getCurrentTextColor());
        float cy = getCompoundPaddingTop() + (getLayout().getLineTop(0) + getLayout().getLineBottom(0)) / 2f;
        canvas.drawCircle(getCompoundPaddingLeft() - mRadius * 2, cy, mRadius, mDotPaint);
    }
}
