/*
 * Screen size and dp-to-pixel helpers, all reading the system-wide display metrics; dp2px rounds
 * half up, so 10 dp at density 2.75 gives 27.5 + 0.5, which is 28.
 */
package com.evrilin.common.view

import android.content.res.Resources

fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

fun Int.dp2px(): Int = toFloat().dp2px()

fun Float.dp2px(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
