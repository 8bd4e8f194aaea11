/*
 * Android helpers: a destroyed check for a nullable Context, plus unit conversion, color, drawable
 * and screen-size lookups that read resources from AppCache.context instead of taking a Context
 * argument.
 */
package com.evrilin.library.utils.ktx

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.evrilin.library.utils.AppCache

/**
 * 上下文是否已经销毁
 */
fun Context?.isDestroy(): Boolean {
    if (null == this) return true

    // Only Activity subclasses can report finishing or destroyed; any other Context, such as an
    // application context, is treated as alive and yields false.
    return when (this) {
        is FragmentActivity -> {
            this.isFinishing || this.isDestroyed
        }
        is Activity -> {
            this.isFinishing || this.isDestroyed
        }
        else -> false
    }
}


/**
 * dp转px
 */
fun dp2px(dpValue: Float): Int {
    val scale: Float = AppCache.context.getResources().getDisplayMetrics().density
    // Adding 0.5 before truncating rounds positive results to the nearest pixel: 10dp at density
    // 2.75 gives 27.5 + 0.5 = 28.
    return (dpValue * scale + 0.5f).toInt()
}

/**
 * px转dp
 */
fun px2dp(pxValue: Float): Int {
    val scale: Float = AppCache.context.getResources().getDisplayMetrics().density
    return (pxValue / scale + 0.5f).toInt()
}

/**
 * sp转px
 */
fun sp2px(spValue: Float): Int {
    // scaledDensity includes the user's font-size setting, so sp results follow it, unlike the dp
    // conversions.
    val fontScale: Float = AppCache.context.getResources().getDisplayMetrics().scaledDensity
    return (spValue * fontScale + 0.5f).toInt()
}

/**
 * px转sp
 */
fun px2sp(pxValue: Float): Int {
    val fontScale: Float = AppCache.context.getResources().getDisplayMetrics().scaledDensity
    return (pxValue / fontScale + 0.5f).toInt()
}

/**
 * 获取颜色
 */
fun getColorExt(colorResId: Int): Int {
    return ContextCompat.getColor(AppCache.context, colorResId)
}

/**
 * 获取颜色
 */
fun getColorExt(colorStr: String): Int {
    return try {
        // Input parseColor cannot read, such as the short form "#FFF", makes it throw, and the
        // result falls back to opaque black.
        Color.parseColor(colorStr)
    } catch (e: Exception) {
        Color.parseColor("#000000")
    }
}

/**
 * 获取Drawable
 */
fun getDrawableExt(drawableRes: Int): Drawable? {
    return ContextCompat.getDrawable(AppCache.context, drawableRes)
}

/**
 * 获取屏幕宽度
 */
fun getScreenWidth(): Int {
    return AppCache.context.resources.displayMetrics.widthPixels
}

/**
 * 获取屏幕高度
 */
fun getScreenHeight(): Int {
    return AppCache.context.resources.displayMetrics.heightPixels
}
