/*
 * A fluent builder around one rectangle GradientDrawable. Each setter converts dp to whole pixels
 * through DensityUtils.dp2px, resolves colour resource ids with ContextCompat, and returns the
 * builder. build() hands out the same instance every time, so setter calls made after build still
 * change a drawable already returned.
 */
package com.evrilin.common.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

/**
 * GradientDrawable 构建器：颜色取资源 id，圆角与描边宽度单位为 dp。
 * 圆角数组按 左上、右上、右下、左下 各两个值（x, y）。
 */
public class DrawableUtils {

    private final Context mContext;
    private final GradientDrawable mDrawable = new GradientDrawable();

    public DrawableUtils(Context context) {
        this.mContext = context;
        mDrawable.setShape(GradientDrawable.RECTANGLE);
    }

    public DrawableUtils setBackgroundColor(int colorRes) {
        mDrawable.setColor(ContextCompat.getColor(mContext, colorRes));
        return this;
    }

    public DrawableUtils setCornerRadii(float radiusDp) {
        // dp2px rounds to whole pixels, so a small radius such as 0.3 dp at density 1 becomes 0.
        mDrawable.setCornerRadius(DensityUtils.dp2px(mContext, radiusDp));
        return this;
    }

    public DrawableUtils setCornerRadii(int radiusDp) {
        return setCornerRadii((float) radiusDp);
    }

    public DrawableUtils setCornerRadii(float[] radiiDp) {
        // Each entry is converted in place, keeping the corner order and the x/y pairing described
        // above.
        float[] radii = new float[radiiDp.length];
        for (int i = 0; i < radiiDp.length; i++) {
            radii[i] = DensityUtils.dp2px(mContext, radiiDp[i]);
        }
        // Whichever radius setter is called last decides the corners: the per-corner array and the
        // single radius replace each other.
        mDrawable.setCornerRadii(radii);
        return this;
    }

    public DrawableUtils setStroke(int widthDp, int colorRes) {
        // The int overload of dp2px is used here, so the stroke width can only be whole dp.
        mDrawable.setStroke(DensityUtils.dp2px(mContext, widthDp), ContextCompat.getColor(mContext, colorRes));
        return this;
    }

    public GradientDrawable build() {
        return mDrawable;
    }
}
