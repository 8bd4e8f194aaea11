/*
 * Resets a view's alpha, scale, translation and rotation to neutral values, so earlier animations
 * leave no trace on it.
 */
package com.evrilin.picture.lib.animators;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * @desc: 清除动画
 */
public final class ViewHelper {
    public static void clear(View v) {
        v.setAlpha(1.0f);
        v.setScaleY(1.0f);
        v.setScaleX(1.0f);
        v.setTranslationY(0.0f);
        v.setTranslationX(0.0f);
        v.setRotation(0.0f);
        v.setRotationY(0.0f);
        v.setRotationX(0.0f);
        // Centres the pivot using the measured size with integer division. For example, a 100 by
        // 61 view gets a pivot of (50, 30).
        v.setPivotY(v.getMeasuredHeight() / 2);
        v.setPivotX(v.getMeasuredWidth() / 2);
        // Clears the interpolator and start delay on the view's animator.
        ViewCompat.animate(v).setInterpolator(null).setStartDelay(0L);
    }
}
