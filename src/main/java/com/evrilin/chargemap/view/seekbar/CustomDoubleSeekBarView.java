/*
 * Draws a track with two draggable thumbs and reports a low and a high percentage. Thumb centres
 * live in pixels in mOffsetLow and mOffsetHigh. onMeasure turns the stored percentages into
 * offsets, touch events move the offsets and invalidate, and onDraw paints them and converts them
 * back to percentages for the listener. ACTION_DOWN classifies the touch with getAreaFlag, and
 * mFlag then decides which thumb ACTION_MOVE drags.
 */
package com.evrilin.chargemap.view.seekbar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evrilin.chargemap.R;
import com.evrilin.common.utils.HHLog;

import java.math.BigDecimal;

public class CustomDoubleSeekBarView extends View {
    // 滚动条背景未选中
    private Drawable notScrollBarBg;

    private Drawable hasScrollBarBg;

    private Drawable mThumbLow;

    private Drawable mThumbHigh;

    private int mScollBarWidth;

    private int mScollBarHeight;

    /**
     * The drawable's intrinsic size plus 10 pixels, used for drawing both thumbs and for hit
     * testing.
     */
    private int mThumbWidth;

    private int mThumbHeight;

    /**
     * Centre x of the low thumb; progress is (offset - mThumbWidth/2) * 100 / mDistance.
     */
    private double mOffsetLow = 0;

    private double mOffsetHigh = 0;

    private int mDistance = 0;

    // 拖动条位置
    private int mThumbMarginTop = 30;

    /**
     * An empty state set returns a thumb to its normal look.
     */
    private static final int[] STATE_NORMAL = {};
    private static final int[] STATE_PRESSED = {android.R.attr.state_pressed,
            android.R.attr.state_window_focused};
    //CLICK_ON_LOW  CLICK_ON_HIGH的时候点击才有效
    private static final int CLICK_INVAILD = 0;
    private static final int CLICK_ON_LOW = 1;
    private static final int CLICK_ON_HIGH = 2;
    private static final int CLICK_IN_LOW_AREA = 3;
    private static final int CLICK_IN_HIGH_AREA = 4;
    private static final int CLICK_OUT_AREA = 5;
    /**
     * Zone hit by the last ACTION_DOWN, kept for the following ACTION_MOVE events.
     */
    private int mFlag = CLICK_INVAILD;
    /**
     * Percent limits: the lowest point for the low thumb and the highest for the high thumb.
     */
    private int mMin = 1;
    private int mMax = 100;

    /**
     * Percentages from which each onMeasure pass rebuilds both offsets; the progress setters write
     * them.
     */
    private double defaultScreenLow = 0;
    private double defaultScreenHigh = 100;

    private OnSeekBarChangeListener mBarChangeListener;

    /**
     * Set by programmatic progress changes; it stops onDraw from calling onProgressChanged until
     * ACTION_DOWN clears it.
     */
    private boolean isEdit = false;

    public void setMin(int mMin) {
        this.mMin = mMin;
    }

    public void setMax(int mMax) {
        this.mMax = mMax;
    }

    public CustomDoubleSeekBarView(Context context) {
        this(context, null);
    }

    public CustomDoubleSeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDoubleSeekBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources mResources = getResources();
        notScrollBarBg = mResources
                .getDrawable(R.drawable.hhny_cm_ic_preference_not_scroll);
        //进度背景
        hasScrollBarBg = mResources
                .getDrawable(R.drawable.hhny_cm_ic_preferenct_has_scroll);
        mThumbLow = mResources
                .getDrawable(R.drawable.hhny_cm_ic_preference_seekbar_thumb);
        mThumbHigh = mResources
                .getDrawable(R.drawable.hhny_cm_ic_preference_seekbar_thumb);
        mThumbLow.setState(STATE_NORMAL);
        mThumbHigh.setState(STATE_NORMAL);
        mScollBarWidth = notScrollBarBg.getIntrinsicWidth();
        mScollBarHeight = notScrollBarBg.getIntrinsicHeight();
        mThumbWidth = mThumbLow.getIntrinsicWidth() + 10;
        mThumbHeight = mThumbLow.getIntrinsicHeight() + 10;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSize = measureWidth(widthMeasureSpec);
        HHLog.e("seekbar", "width===" + widthSize);
        // Example: a width of 500 with a 40-pixel thumb drawable gives mThumbWidth 50, a track of
        // 480 and mDistance 430.
        mScollBarWidth = widthSize - 20;
        mOffsetHigh = widthSize - mThumbWidth / 2;
        mOffsetLow = mThumbWidth / 2;
        mDistance = widthSize - mThumbWidth - 20;

        // These replace the offsets set just above. In the example, 0 and 100 percent give 25 and
        // 455.
        mOffsetLow = formatDouble(defaultScreenLow / 100 * mDistance) + mThumbWidth / 2;
        mOffsetHigh = formatDouble(defaultScreenHigh / 100 * mDistance) + mThumbWidth / 2;
        // Height is the thumb height plus its top margin plus 2; the height spec is not consulted.
        setMeasuredDimension(widthSize, mThumbHeight
                + mThumbMarginTop + 2);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = specSize;
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 100;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.AT_MOST) {

        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int top = mThumbMarginTop + (mThumbHeight / 2)
                - (mScollBarHeight / 2);
        final int bottom = top + mScollBarHeight;
        // 最底层背景
        notScrollBarBg.setBounds((mThumbWidth / 2), top, mScollBarWidth
                - (mThumbWidth / 2), bottom);
        notScrollBarBg.draw(canvas);
        //第二层进度背景
        hasScrollBarBg.setBounds((int) mOffsetLow - 20, top, (int) mOffsetHigh + 20, bottom);
        hasScrollBarBg.draw(canvas);
        //滑动条（第一层）
        mThumbLow.setBounds((int) (mOffsetLow - (mThumbWidth / 2) - 30), mThumbMarginTop, (int) (mOffsetLow + (mThumbWidth / 2) - 30),
                mThumbMarginTop + mThumbHeight);

        mThumbLow.draw(canvas);
        HHLog.e("seekbar", "mThumbWidth===" + mThumbWidth);
        //滑动条（第二层）
        mThumbHigh.setBounds((int) (mOffsetHigh - (mThumbWidth / 2) + 30), mThumbMarginTop, (int) (mOffsetHigh + (mThumbWidth / 2) + 30),
                mThumbMarginTop + mThumbHeight);
        mThumbHigh.draw(canvas);
        // In the example, offsets 25 and 455 map back to 0 and 100. This runs on every redraw.
        double progressLow = formatDouble((mOffsetLow - mThumbWidth / 2) * 100 / mDistance);
        double progressHigh = formatDouble((mOffsetHigh - mThumbWidth / 2) * 100 / mDistance);
        HHLog.d("onDraw-->mOffsetLow: " + mOffsetLow + "  mOffsetHigh: " + mOffsetHigh + "  progressLow: " + progressLow +
                "  progressHigh: " + progressHigh);
        if (mBarChangeListener != null) {
            if (!isEdit) {
                mBarChangeListener.onProgressChanged(this, progressLow,
                        progressHigh);
            }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mBarChangeListener != null) {
                mBarChangeListener.onProgressBefore();
                this.isEdit = false;
            }
            HHLog.e("seekbar_touch", "getX===" + event.getX());
            mFlag = getAreaFlag(event);

            // Area flags only change the press state; no move branch handles them.
            if (mFlag == CLICK_ON_LOW) {
                mThumbLow.setState(STATE_PRESSED);
            } else if (mFlag == CLICK_ON_HIGH) {
                mThumbHigh.setState(STATE_PRESSED);
            } else if (mFlag == CLICK_IN_LOW_AREA) {

            } else if (mFlag == CLICK_IN_HIGH_AREA) {
                mThumbHigh.setState(STATE_PRESSED);
            }
            refresh();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (getParent() != null)
                getParent().requestDisallowInterceptTouchEvent(true);
            if (mFlag == CLICK_ON_LOW) {
                HHLog.e("seekbar", "getX===" + event.getX() + "---------mDistance=====" + mDistance);
                // The low thumb is clamped between mMin percent and 50 percent, with integer
                // division. In the example, touches left of 29 pin it at 29, and touches at 240 or
                // beyond pin it at 240.
                if (event.getX() < mDistance * mMin / 100 + mThumbWidth / 2) {
                    mOffsetLow = mDistance * mMin / 100 + mThumbWidth / 2;
                } else if (event.getX() >= mScollBarWidth / 2) {
                    mOffsetLow = mDistance * 50 / 100 + mThumbWidth / 2;
                } else {
                    mOffsetLow = formatDouble(event.getX());
                }

            } else if (mFlag == CLICK_ON_HIGH) {
                // 两滑块不能重叠
                if ((event.getX() < (mScollBarWidth * 51 / 100))) {
                    mOffsetHigh = mDistance * 51 / 100 + mThumbWidth / 2;
                } else if ((event.getX() > ((mScollBarWidth * mMax / 100) - (mThumbWidth / 2)))) {
                    mOffsetHigh = mDistance * mMax / 100 + mThumbWidth / 2;
                } else {
                    mOffsetHigh = formatDouble(event.getX());
                }
                HHLog.e("seekbar", "move-----mOffsetHigh----" + mOffsetHigh);
            }
            refresh();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Release restores both thumbs' normal look and calls onProgressAfter.
            mThumbLow.setState(STATE_NORMAL);
            mThumbHigh.setState(STATE_NORMAL);
            if (mBarChangeListener != null)
                mBarChangeListener.onProgressAfter();
        }
        return true;
    }

    /**
     * 检测按的位置：在两个滑动按钮内，在一个滑动按钮内还是其他区域
     */
    public int getAreaFlag(MotionEvent event) {
        // Thumb boxes are tested first, so a point on a thumb never counts as an area click. Area
        // zones use unshifted thumb bounds and split at the midpoint between the thumbs. Other
        // points in the thumb row within the track give CLICK_INVAILD, and the rest give
        // CLICK_OUT_AREA.
        int top = mThumbMarginTop;
        int bottom = mThumbMarginTop + mThumbHeight;

        if (event.getY() >= top && event.getY() <= bottom
                && event.getX() >= mOffsetLow - (mThumbWidth / 2) - 30
                && event.getX() <= mOffsetLow + (mThumbWidth / 2) - 30) {
            return CLICK_ON_LOW;
        }
        if (event.getY() >= top && event.getY() <= bottom
                && event.getX() >= mOffsetHigh - (mThumbWidth / 2) + 30
                && event.getX() <= mOffsetHigh + (mThumbWidth / 2) + 30) {
            return CLICK_ON_HIGH;
        }

        if (event.getY() >= top
                && event.getY() <= bottom
                && ((event.getX() >= 0 && event.getX() < mOffsetLow
                - (mThumbWidth / 2)) || (event.getX() > mOffsetLow
                + (mThumbWidth / 2) && event.getX() <= (mOffsetHigh + mOffsetLow) / 2))) {
            return CLICK_IN_LOW_AREA;
        }

        if (event.getY() >= top
                && event.getY() <= bottom
                && ((event.getX() > (mOffsetHigh + mOffsetLow) / 2 && event
                .getX() < mOffsetHigh - (mThumbWidth / 2)) || (event.getX() > mOffsetHigh
                + (mThumbWidth / 2) && event.getX() <= mScollBarWidth))) {
            return CLICK_IN_HIGH_AREA;
        }
        if (event.getX() >= 0
                && event.getX() <= mScollBarWidth
                && event.getY() >= top
                && event.getY() <= bottom) {
            return CLICK_INVAILD;
        }
        return CLICK_OUT_AREA;
    }

    private void refresh() {
        invalidate();
    }

    /**
     * Also moves the thumb now using the current mDistance. Before the first measure that places
     * it at mThumbWidth/2, until onMeasure recomputes it from the stored percentage.
     */
    public void setProgressLow(double progressLow) {
        defaultScreenLow = progressLow;
        this.mOffsetLow = formatDouble(progressLow / 100 * mDistance) + mThumbWidth / 2;
        this.isEdit = true;
        refresh();
    }

    public void setProgressHigh(double progressHigh) {
        defaultScreenHigh = progressHigh;
        this.mOffsetHigh = formatDouble(progressHigh / 100 * mDistance) + mThumbWidth / 2;
        this.isEdit = true;
        refresh();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener mListener) {
        this.mBarChangeListener = mListener;
    }

    /**
     * Rounds half up to two decimals from the double's exact binary value, so 0.125 becomes 0.13.
     * NaN or infinite input makes the BigDecimal constructor throw NumberFormatException.
     */
    public static double formatDouble(double pDouble) {
        BigDecimal bd1 = new BigDecimal(pDouble);
        BigDecimal bd2 = null;
        bd2 = bd1.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd2.doubleValue();
    }

    /**
     * onProgressBefore is called on ACTION_DOWN, onProgressChanged from onDraw and onProgressAfter
     * on ACTION_UP.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(CustomDoubleSeekBarView seekBar, double progressLow, double progressHigh);
        void onProgressBefore();
        void onProgressAfter();

    }
}
