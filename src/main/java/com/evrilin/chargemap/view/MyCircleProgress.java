/*
 * Draws a circular progress indicator: a grey full ring, an arc in the caller's colour sweeping
 * clockwise from twelve o'clock in proportion to current over max, and a centred label. Geometry
 * uses only the measured width, so the view is laid out as a square. setData sets colour, value
 * and text together and redraws; mTxt must be set through setData before the first draw, because
 * onDraw reads its length.
 */
package com.evrilin.chargemap.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.evrilin.chargemap.R;
import com.evrilin.common.utils.DensityUtils;

/**
 * description: 车锁圆圈
 */
public class MyCircleProgress extends View {
    private int _current = 0; //当前值；
    private int _max = 100; //最大值；
    private float _arcWidth = 9; //弧宽；
    /**
     * Used for both axes when drawing.
     */
    private float _width; //控件宽；
    private Paint _paint = new Paint();
    private RectF _rectF;
    private String mTxt; //显示的文字
    private Rect _rect;
    private static final String TAG = "MyCircleProgress";
    private int mColor;

    public MyCircleProgress(Context context) {
        this(context, null);
    }

    public MyCircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        _paint.setAntiAlias(true);
        _rectF = new RectF();
        _rect = new Rect();
    }

    /**
     * 设置当前值
     */
    public void SetCurrent(int current) {
        Log.i(TAG, "当前值：" + current + "，最大值：" + _max);
        _current = current;
        invalidate();
    }

    /**
     * 设置最大值
     */
    public void SetMax(int max) {
        // Does not redraw; the new max applies at the next invalidate.
        this._max = max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        _width = getMeasuredWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        _paint.setStyle(Paint.Style.STROKE);//空心
        _paint.setStrokeWidth(_arcWidth);//边框的宽度
        _paint.setColor(getContext().getResources().getColor(R.color.hhny_cm_color_DEDEDE));//边框颜色

        //画底层的大圆环
        float radius = (_width/2) - _arcWidth;

        canvas.drawCircle(_width/2,
                _width/2,
                radius,
                _paint);


        _paint.setColor(mColor);

        //画进度圈
        _rectF.set(_arcWidth,
                _arcWidth,
                 _width - _arcWidth,
                _width - _arcWidth
        );
        // Integer arithmetic before the float conversion: current 33 with max 100 gives 11880 /
        // 100 = 118 degrees.
        float progress = (_current * 360) / _max; //转换成角度
        // A start of -90 is twelve o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(_rectF, -90, progress, false, _paint);

        //设置文字
        _paint.setStrokeWidth(1f);
        _paint.setTextSize(DensityUtils.dp2px(getContext(),12)); //必须放在获取宽高前，否则不准。
        _paint.setTextAlign(Paint.Align.CENTER);
        _paint.setStyle(Paint.Style.FILL);//设置画笔的风格为实心
        _paint.getTextBounds(mTxt, 0, mTxt.length(), _rect);
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "NormelioType-Medium.ttf");

        _paint.setTypeface(font);
        _paint.setColor(mColor);
        // Ascent is negative and descent positive, so half of their absolute sum moves the
        // baseline down to centre the text; ascent -11 and descent 3 give 4.
        float baseLineY = Math.abs(_paint.ascent() + _paint.descent()) / 2;
        canvas.drawText(mTxt, _width / 2,
                _rectF.centerY() + baseLineY, _paint);
    }

    public void setData(int color, int percentage, String s) {
        mColor = color;
        // percentage is measured against _max, which is 100 unless SetMax changed it.
        _current=percentage;
        mTxt=s;
        invalidate();
    }
}
