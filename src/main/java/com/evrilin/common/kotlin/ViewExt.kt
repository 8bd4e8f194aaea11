/*
 * View helpers for click handling and visibility. show(false) uses GONE, so the view takes no
 * layout space, unlike invisible().
 */
package com.evrilin.common.kotlin

import android.view.View

import com.evrilin.common.utils.ButtonUtils

fun View.singleClick(invoke: (v: View) -> Unit) {
    this.setOnClickListener {
        // invoke runs only when ButtonUtils.isFastClick() returns true; any other click is
        // dropped.
        if (ButtonUtils.isFastClick()) {
            invoke(it)
        }
    }
}

fun View.show(isShow: Boolean) {
    this.visibility = if (isShow) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}
