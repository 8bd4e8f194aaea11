/*
 * Draws a pill-shaped switch: a green track with the thumb at the right when checked, and a grey
 * track with the thumb at the left when not. It is 44 by 24 dp unless the parent constrains it.
 * setChecked is the only place the state changes and is redrawn.
 */
package com.evrilin.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. A tap does not flip it: it asks the listener (OnOpenSwitch when off,
 * OnCloseSwitch when on), and the listener sets the state with setChecked.
 */
public class HHSwitchButton extends View implements android.widget.Checkable {

    private boolean mChecked;
    private SwitchButtonChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public HHSwitchButton(Context context) {
        this(context, null);
    }

    public HHSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HHSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap flips the state directly.
                if (mListener == null) {
                    setChecked(!mChecked);
                } else if (mChecked) {
                    mListener.OnCloseSwitch();
                } else {
                    mListener.OnOpenSwitch();
                }
            }
        });
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public void setChecked(boolean checked) {
        // Redraws only on a real change; setting the current value does nothing.
        if (mChecked != checked) {
            mChecked = checked;
            invalidate();
        }
    }

    public void setOnSwitchButtonChangeListener(SwitchButtonChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps 44dp under UNSPECIFIED, takes the spec size under EXACTLY and the
        // smaller of the two under AT_MOST; at density 2 the default is 88 by 48 px.
        int w = resolveSize((int) (44 * density), widthMeasureSpec);
        int h = resolveSize((int) (24 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // r is half the height, so the track ends are semicircles and the thumb fits in one of
        // them.
        float r = h / 2f;
        mPaint.setColor(mChecked ? Color.parseColor("#05C29C") : Color.parseColor("#D9D9D9"));
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        // The thumb centre is r from the chosen end and its radius is 2dp less than r; at 88 by 48
        // px and density 2, checked gives centre x 64 and radius 20.
        float cx = mChecked ? w - r : r;
        canvas.drawCircle(cx, r, r - 2 * getResources().getDisplayMetrics().density, mPaint);
    }

    public interface SwitchButtonChangeListener {
        void OnOpenSwitch();

        void OnCloseSwitch();
    }
}
