package com.evrilin.chargehomeclient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * 开关按钮：点击时不自行翻转，只按当前状态回调打开/关闭，由调用方在操作成功后 setChecked。
 */
public class SwitchButton extends View implements Checkable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    private SwitchButtonChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            if (mListener == null) {
                return;
            }
            if (mChecked) {
                mListener.OnCloseSwitch();
            } else {
                mListener.OnOpenSwitch();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (44 * d), widthMeasureSpec), resolveSize((int) (24 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        int w = Math.min(getWidth(), h * 2);
        mRect.set(0, 0, w, h);
        mPaint.setColor(mChecked ? Color.parseColor("#1E8AE8") : Color.parseColor("#CCCCCC"));
        canvas.drawRoundRect(mRect, h / 2f, h / 2f, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(mChecked ? w - h / 2f : h / 2f, h / 2f, h / 2f - 2, mPaint);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    public void setOnSwitchButtonChangeListener(SwitchButtonChangeListener listener) {
        mListener = listener;
    }

    public interface SwitchButtonChangeListener {
        void OnOpenSwitch();

        void OnCloseSwitch();
    }
}
