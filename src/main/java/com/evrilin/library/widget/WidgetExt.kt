/*
 * Converts between dp and pixels using the system display density, and reads the screen width,
 * dimension and integer resources, parsed colours and the hosting Activity from a Context.
 */
package com.evrilin.library.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.IntegerRes

import androidx.core.content.ContextCompat

/**
 * Read once from the system resources when this file is first used, so it ignores any per-Context
 * density.
 */
val density = Resources.getSystem().displayMetrics.density

fun dp2px(dp: Int): Int = dp2pxFloat(dp.toFloat()).toInt()

fun dp2px(dp: Float): Int = dp2pxFloat(dp).toInt()

/**
 * Adds 0.5 so that the Int overloads round to the nearest pixel when they truncate: density 2.75
 * and 10 dp give 27.5 + 0.5 = 28.0, which becomes 28 px.
 */
fun dp2pxFloat(dp: Float): Float = (density * dp + 0.5f)

fun px2dp(px: Int): Float = px * 1f / density

fun Context.getScreenWidth(): Int {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val out = DisplayMetrics()
    wm.defaultDisplay.getMetrics(out)
    return out.widthPixels
}

fun Context.getDimenPixel(@DimenRes value: Int): Int = resources.getDimensionPixelSize(value)

/**
 * 读取int资源文件
 *
 * @param value 资源id
 */
fun Context.getInt(@IntegerRes value: Int): Int = resources.getInteger(value)

/**
 * Activity is tested before ContextWrapper because an Activity is itself a ContextWrapper, and
 * wrappers are unwrapped recursively until an Activity or a non-wrapper context, which yields
 * null.
 */
fun Context.toActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.toActivity()
        else -> null
    }
}

fun String?.toColor(context: Context, @ColorRes defaultColor: Int): Int {
    if (this == null || isEmpty()) {
        return ContextCompat.getColor(context, defaultColor)
    }

    // A string that parseColor rejects, such as "abc", falls back to the default colour resource,
    // just as null or empty does.
    return try {
        Color.parseColor(this)
    } catch (e: Exception) {
        ContextCompat.getColor(context, defaultColor)
    }
}
