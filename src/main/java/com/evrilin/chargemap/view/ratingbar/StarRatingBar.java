/*
 * Shows a row of star images and lets taps change a fractional rating. initView reads the
 * attributes, and setStarImageView builds every star once and paints the starting rating. setStar
 * is the only repaint path: it notifies the listener, stores the rating and picks a full, empty or
 * half drawable for each star. The click handler reads the stored rating to choose the next one.
 * Setters only change fields; they do not add, resize or repaint existing stars.
 */
package com.evrilin.chargemap.view.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrilin.chargemap.R;

import java.math.BigDecimal;

public class StarRatingBar extends LinearLayout {
    private Drawable mStarDefaultDrawable;
    private Drawable mStarFillDrawable;
    private Drawable mStarHalfDrawable;
    private float mStarPadding;
    private float mStarSize;
    /**
     * Current rating; its integer part counts full stars and any positive fraction shows one half
     * star.
     */
    private float mStarSelectedNum;
    private StepSize mStepSize;
    private int mStarCount;
    /**
     * When false, taps are ignored but setStar still works.
     */
    private boolean mClickable;

    private OnRatingChangeListener mOnRatingChangeListener;

    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void setStarCount(int starCount) {
        mStarCount = starCount;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.mOnRatingChangeListener = onRatingChangeListener;
    }

    public void setStarSize(float starSize) {
        this.mStarSize = starSize;
    }

    public void setStarPadding(float starPadding) {
        this.mStarPadding = starPadding;
    }

    public void setStarSelectedNum(float starSelectedNum) {
        this.mStarSelectedNum = starSelectedNum;
    }

    public void setStarDefaultDrawable(Drawable starDefaultDrawable) {
        this.mStarDefaultDrawable = starDefaultDrawable;
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.mStarFillDrawable = starFillDrawable;
    }

    public void setStarHalfDrawable(Drawable starHalfDrawable) {
        mStarHalfDrawable = starHalfDrawable;
    }

    public void setStepSize(StepSize stepSize) {
        this.mStepSize = stepSize;
    }

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public StarRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The size and padding defaults are raw pixels. The step default of 1 maps to Fill, and
     * StepSize.fromStep throws for any value other than 0 or 1.
     */
    private void initView(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.hhny_cm_StarRatingBar);
        mStarSize = typedArray.getDimension(R.styleable.hhny_cm_StarRatingBar_hhny_cm_starSize, 50);
        mStarPadding = typedArray.getDimension(R.styleable.hhny_cm_StarRatingBar_hhny_cm_starPadding, 20);
        mStarSelectedNum = typedArray.getFloat(R.styleable.hhny_cm_StarRatingBar_hhny_cm_startSelectedNum, 0);
        mStepSize = StepSize.fromStep(typedArray.getInt(R.styleable.hhny_cm_StarRatingBar_hhny_cm_stepSize, 1));
        mStarCount = typedArray.getInteger(R.styleable.hhny_cm_StarRatingBar_hhny_cm_starCount, 5);
        mStarDefaultDrawable = typedArray.getDrawable(R.styleable.hhny_cm_StarRatingBar_hhny_cm_starDefault);
        mStarFillDrawable = typedArray.getDrawable(R.styleable.hhny_cm_StarRatingBar_hhny_cm_starFill);
        mStarHalfDrawable = typedArray.getDrawable(R.styleable.hhny_cm_StarRatingBar_hhny_cm_starHalf);
        mClickable = typedArray.getBoolean(R.styleable.hhny_cm_StarRatingBar_hhny_cm_clickable, true);
        typedArray.recycle();
        setStarImageView();
    }

    private void setStarImageView() {
        for (int i = 0; i < mStarCount; i++) {
            final ImageView imageView = getStarImageView();
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickable) {
                        // Index of the last lit star: the integer part, minus one when the rating
                        // is whole. For example, 3.0 and 2.5 both give 2, and 0 gives -1, so any
                        // tap fills up to the tapped star.
                        int clickNum = (int) mStarSelectedNum;
                        // Fractional part, worked out on the floats' decimal strings; zero means a
                        // whole rating.
                        BigDecimal b1 = new BigDecimal(Float.toString(mStarSelectedNum));
                        BigDecimal b2 = new BigDecimal(Float.toString(clickNum));
                        float fPoint = b1.subtract(b2).floatValue();
                        if (fPoint == 0) {
                            clickNum -= 1;
                        }
                        // A tap beyond or below the lit range fills through the tapped star: with
                        // rating 3, index 4 gives 5 and index 0 gives 1.
                        if (indexOfChild(v) > clickNum) {
                            setStar(indexOfChild(v) + 1);
                        } else if (indexOfChild(v) == clickNum) {
                            if (mStepSize == StepSize.Fill)
                                return;
                            // A star counts as half only when its drawable shares the half
                            // drawable's constant state, so this branch needs mStarHalfDrawable
                            // set.
                            if (imageView.getDrawable().getCurrent().getConstantState().equals(mStarHalfDrawable.getConstantState())) {
                                setStar(indexOfChild(v) + 1);
                            } else {
                                setStar((float) indexOfChild(v) + 0.5f);
                            }
                        } else {
                            setStar(indexOfChild(v) + 1);
                        }
                    }
                }
            });
            addView(imageView);
        }
        // Runs after every child exists, since setStar finds stars by child index; no listener can
        // be set yet.
        setStar(mStarSelectedNum);
    }

    /**
     * Each star is a square of mStarSize pixels with mStarPadding as right margin, so the last
     * star keeps trailing space too.
     */
    private ImageView getStarImageView() {
        ImageView imageView = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(Math.round(mStarSize), Math.round(mStarSize));
        layoutParams.setMargins(0, 0, Math.round(mStarPadding), 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(mStarDefaultDrawable);
        return imageView;
    }

    /**
     * The listener fires first, even when the rating is unchanged. With five stars, 2.5 paints
     * stars 0–1 full, star 2 half and stars 3–4 empty.
     */
    public void setStar(float rating) {
        OnRatingChangeListener mOnRatingChangeListener = this.mOnRatingChangeListener;
        if (mOnRatingChangeListener != null) {
            mOnRatingChangeListener.onRatingChange(rating);
        }
        this.mStarSelectedNum = rating;
        int showNum = (int) rating;
        BigDecimal b1 = new BigDecimal(Float.toString(mStarSelectedNum));
        BigDecimal b2 = new BigDecimal(Float.toString(showNum));
        float fPoint = b1.subtract(b2).floatValue();

        for (int i = 0; i < showNum; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(mStarFillDrawable);
        }
        for (int i = showNum; i < mStarCount; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(mStarDefaultDrawable);
        }
        if (fPoint > 0) {
            ((ImageView) getChildAt(showNum)).setImageDrawable(mStarHalfDrawable);
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
