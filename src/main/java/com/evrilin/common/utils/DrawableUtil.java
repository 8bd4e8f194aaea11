package com.evrilin.common.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Builds a rectangle drawable: fill colour, stroke, corner radius (dp).
 */
public class DrawableUtil {
    private final Context mContext;
    private final GradientDrawable mDrawable = new GradientDrawable();

    public DrawableUtil(Context context) {
        mContext = context;
        mDrawable.setShape(GradientDrawable.RECTANGLE);
    }

    public DrawableUtil setBackgroundColor(@ColorRes int color) {
        mDrawable.setColor(ContextCompat.getColor(mContext, color));
        return this;
    }

    /** Stroke width in dp and its colour. */
    public DrawableUtil setStroke(float widthDp, @ColorRes int color) {
        mDrawable.setStroke(dp(widthDp), ContextCompat.getColor(mContext, color));
        return this;
    }

    /** The same radius (dp) on every corner. */
    public DrawableUtil setCornerRadii(float radiusDp) {
        mDrawable.setCornerRadius(dp(radiusDp));
        return this;
    }

    public GradientDrawable build() {
        return mDrawable;
    }

    private int dp(float v) {
        return Math.round(v * mContext.getResources().getDisplayMetrics().density);
    }
}
