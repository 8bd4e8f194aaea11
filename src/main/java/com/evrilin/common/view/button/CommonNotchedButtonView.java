/*
 * A centred text button that paints its own filled shape under the text while the notch flag is on
 * and it has a size. The shape is a rounded rectangle in the button colour with a right triangle
 * cut from the top-right corner. The colour and flag setters store the value and invalidate, so
 * the next onDraw uses it.
 */
package com.evrilin.common.view.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 缺角按钮：文字按钮，背景为按钮色的圆角矩形，右上角切去一角；needDrawNotchButton(false) 时不画该背景
 * （使用 setBackground/setBackgroundResource 设置的背景）。
 */
public class CommonNotchedButtonView extends AppCompatTextView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private int mButtonColor = 0xFF1E8AE8;
    private boolean mDrawNotch = true;

    public CommonNotchedButtonView(Context context) {
        this(context, null);
    }

    public CommonNotchedButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setButtonColor(int color) {
        mButtonColor = color;
        invalidate();
    }

    public void needDrawNotchButton(boolean need) {
        mDrawNotch = need;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDrawNotch && getWidth() > 0 && getHeight() > 0) {
            // Corner radius and notch both scale with height. For h = 48, r = 12 and the cut runs
            // 16 px along the top and right edges.
            float w = getWidth(), h = getHeight(), r = h / 4f, notch = h / 3f;
            mRect.set(0, 0, w, h);
            mPath.reset();
            mPath.addRoundRect(mRect, r, r, Path.Direction.CW);
            Path cut = new Path();
            cut.moveTo(w - notch, 0);
            cut.lineTo(w, 0);
            cut.lineTo(w, notch);
            cut.close();
            // Because the notch (h/3) is larger than the radius (h/4), subtracting the triangle
            // removes the whole rounded corner and leaves a straight diagonal edge.
            mPath.op(cut, Path.Op.DIFFERENCE);
            mPaint.setColor(mButtonColor);
            canvas.drawPath(mPath, mPaint);
        }
        // The super call comes last, so the text is drawn over the painted shape.
        super.onDraw(canvas);
    }
}
