/*
 * Converts between dp and pixels using the system display density, read once when these top-level
 * values are first initialized.
 */
package com.evrilin.common.view

import android.content.res.Resources

val density: Float = Resources.getSystem().displayMetrics.density.toFloat()
val screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels
val screenHeight: Int = Resources.getSystem().displayMetrics.heightPixels

fun dp2px(dp: Float) : Int{
    return dp2pxFloat(dp).toInt()
}

fun dp2px(dp: Int) : Int{
    return dp2pxFloat(dp.toFloat()).toInt()
}

fun dp2pxFloat(dp: Float): Float {
    // The 0.5 makes the later toInt round: 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
    return dp * density + 0.5f
}

fun px2dp(px: Int) : Float{
    return (px * 1.0f) / density
}
