/*
 * Listens for global layout passes and caps the target view's height at maxHeight whenever it
 * grows past it.
 */
package com.evrilin.library.widget.extend

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 *
 * 最大高度布局监听器
 *
 * @Description: 限制最大高度布局监听器
 */
class HHMaxHeightLayoutListener(private var target: View, private var maxHeight: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (target.height > maxHeight) {
            val layoutParams = target.layoutParams
            // Reassigning the params requests a new layout, e.g. height 600 with max 400 becomes
            // 400, and the next pass no longer exceeds the limit.
            layoutParams.height = maxHeight
            target.layoutParams = layoutParams
        }
    }

}
