/*
 * Holds stateless extension helpers for the charge server UI. The Context helpers unwrap wrapper
 * contexts and read resources. The EditText helpers change focus at once but post the keyboard
 * call 60 ms later on the view. The color helpers turn color strings into color ints and fall back
 * to a resource color, or leave the view unchanged, when parsing fails.
 */
package com.evrilin.chargeserver.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.NinePatchDrawable
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.IntegerRes
import androidx.core.content.ContextCompat

/**
 * 获取Activity
 */
fun Context.toActivity(): Activity? {
    if (this is Activity) return this
    // 递归查找baseContext
    if (this is ContextWrapper) return baseContext.toActivity()
    // Reached once the chain of baseContext values ends at a context that is neither an Activity
    // nor a wrapper, so no Activity was found.
    return null
}

/**
 * dimen资源
 */
fun Context.getDimenPixel(@DimenRes value: Int) = resources.getDimensionPixelSize(value)

/**
 * 获取Int
 */
fun Context.getInt(@IntegerRes value: Int) = resources.getInteger(value)

/**
 * 展示输入法
 */
fun EditText.showSoftInput() {
    requestFocus()
    val inputManager: InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The keyboard is asked for 60 ms after focus is requested, not in the same call.
    postDelayed({ inputManager.showSoftInput(this, 0) }, 60)
}

/**
 * 隐藏输入法
 */
fun EditText.hideSoftInput() {
    clearFocus()
    val inputManager: InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // windowToken is read when the posted block runs, not when hideSoftInput is called.
    postDelayed({ inputManager.hideSoftInputFromWindow(windowToken, 0) }, 60)
}

/**
 * 转换颜色
 */
fun String?.toColor(context: Context, @ColorRes defaultColor: Int): Int {
    // A null or empty string skips parsing; otherwise, for example, "#FF0000" parses to red, and
    // text parseColor rejects falls back to defaultColor.
    return if (null == this || this.isEmpty()) {
        ContextCompat.getColor(context, defaultColor)
    } else try {
        Color.parseColor(this)
    } catch (e: Exception) {
        ContextCompat.getColor(context, defaultColor)
    }
}

/**
 * 自定义背景色
 */
fun View.diyBackground(startColorStr: String, endColorStr: String = startColorStr) {
    // With no background there is nothing to recolor; a start color that does not parse also
    // leaves the view as it is.
    val background = this.background ?: return
    val startColor = try {
        Color.parseColor(startColorStr)
    } catch (e: Exception) {
        return
    }
    // A bad end color falls back to startColor, which gives a solid fill, the same result as the
    // default argument.
    val endColor = try {
        Color.parseColor(endColorStr)
    } catch (e: Exception) {
        startColor
    }
    // A GradientDrawable gets a two-stop gradient from startColor to endColor.
    if (background is GradientDrawable) {
        // 通过shape改变背景色
        background.colors = intArrayOf(startColor, endColor)
    } else if (background is NinePatchDrawable || background is BitmapDrawable) {
        // 通过图片改变背景色
        val supportColor = PorterDuffColorFilter(startColor, PorterDuff.Mode.SRC_ATOP)
        background.colorFilter = supportColor
    }
}

/**
 * 转换为文字对齐方式
 */
fun Int.toTextGravity(): Int {
    // For example, 0 maps to CENTER, 2 maps to END, and 1, -1 or any other value maps to START.
    return when (this) {
        0 -> Gravity.CENTER
        2 -> Gravity.END
        else -> Gravity.START
    }
}
