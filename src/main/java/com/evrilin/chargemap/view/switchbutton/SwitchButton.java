/*
 * Draws a pill-shaped switch and turns taps into open or close requests based on mChecked. The
 * view is its own click listener. onClick only notifies the listener; only setChecked changes
 * mChecked and redraws. onMeasure supplies a default size, and onDraw takes the track colour and
 * thumb side from mChecked.
 */
package com.evrilin.chargemap.view.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A two-state switch. A tap asks the listener to open (when off) or close (when on); the shown
 * state changes only through setChecked, once the caller has the outcome.
 */
public class SwitchButton extends View implements View.OnClickListener {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    private SwitchButtonChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because the view registers itself here, a later setOnClickListener call on it replaces
        // the tap handling.
        setOnClickListener(this);
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    public void setOnSwitchButtonChangeListener(SwitchButtonChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener a tap does nothing, since the switch never toggles itself.
        if (mListener == null) {
            return;
        }
        if (mChecked) {
            mListener.OnCloseSwitch();
        } else {
            mListener.OnOpenSwitch();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // The default size is 44 x 24 dp, and resolveSize still honours exact or at-most limits
        // from the parent; at density 3 this gives 132 x 72 px.
        setMeasuredDimension(resolveSize((int) (44 * d), widthMeasureSpec), resolveSize((int) (24 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        float w = getWidth();
        mRect.set(0, 0, w, h);
        mPaint.setColor(mChecked ? Color.parseColor("#00C2A0") : Color.parseColor("#D9D9D9"));
        // A corner radius of half the height keeps the track pill-shaped at any width.
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        mPaint.setColor(Color.WHITE);
        // The thumb radius leaves an h/12 gap around it: with h = 72 the radius is 30 and the gap
        // is 6 px. The thumb's centre sits h/2 from the left edge when off and h/2 from the right
        // edge when on.
        float r = h / 2 - h / 12;
        canvas.drawCircle(mChecked ? w - h / 2 : h / 2, h / 2, r, mPaint);
    }

    public interface SwitchButtonChangeListener {
        void OnOpenSwitch();

        void OnCloseSwitch();
    }
}
