/*
 * View helpers: a debounced click listener sharing one file-level timestamp, visibility toggles,
 * multiline text display, size setters that create layout params when absent, and click wiring for
 * the views a constraint Group references.
 */
package com.evrilin.library.utils.ktx

import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.Group

/** 点击间隔 */
private const val TIME = 500L


/**
 * 上次点击时间
 * 默认为0，表示从未点击过
 */
private var lastClickTime: Long = 0L

/**
 * 点击事件
 */
fun View.singleClick(invoke: (View) -> Unit) {
    this.setOnClickListener {
        // lastClickTime is shared by every view using singleClick, so a tap on one view within 500
        // ms of a tap on another is dropped; taps exactly 500 ms apart are dropped too.
        val time = System.currentTimeMillis()
        //如果两次时间差大于规定时间，则表示可以进行点击事件
        if (time - lastClickTime > TIME) {
            invoke(it)
        }

        // The timestamp is updated even when a click is dropped, so taps 400 ms apart keep
        // blocking: taps at 0, 400 and 800 ms fire only the first.
        lastClickTime = time
    }
}


/**
 * 视图显示设置
 */
fun View.show(isShow: Boolean) {
    this.visibility = if (isShow) View.VISIBLE else View.GONE
}

/**
 * 视图显示隐藏
 */
fun View.gone() {
    this.visibility = View.GONE
}

/**
 * 视图显示显示
 */
fun View.visible() {
    this.visibility = View.VISIBLE
}

/**
 * 视图显示占位
 */
fun View.invisible() {
    this.visibility = View.INVISIBLE
}

/**
 * 设置多行显示文本，支持滚动
 */
fun TextView.setMessage(message: CharSequence?) {
    this.movementMethod = ScrollingMovementMethod.getInstance()
    this.text = message
    // Text with a line break is start-aligned, while single-line or null text is centered;
    // ScrollingMovementMethod lets overflowing text scroll.
    if (message != null && message.contains("\n")) {
        this.gravity = Gravity.START
    } else {
        this.gravity = Gravity.CENTER
    }
}

/**
 * View 设置高度
 */
fun View.height(height: Int): View {
    var layoutParams: ViewGroup.LayoutParams = this.layoutParams
            ?: ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
    layoutParams.height = height
    // Assigning the params back through the setter requests a new layout, which mutating the
    // existing object alone does not do.
    this.layoutParams = layoutParams
    return this
}

/**
 * View 设置宽度
 */
fun View.width(width: Int): View {
    var layoutParams: ViewGroup.LayoutParams = this.layoutParams
            ?: ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
    layoutParams.width = width
    this.layoutParams = layoutParams
    return this
}

/**
 * View 设置大小
 */
fun View.widthAndHeight(width: Int, height: Int): View {
    var layoutParams: ViewGroup.LayoutParams = this.layoutParams
            ?: ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
    layoutParams.width = width
    layoutParams.height = height
    this.layoutParams = layoutParams
    return this
}

/**
 * 设置group点击事件
 */
fun Group.addOnClickListener(listener: View.OnClickListener?) {
    // Each referenced id is looked up from the Group's root view, and passing a null listener
    // clears their click handlers.
    referencedIds.forEach { id ->
        rootView.findViewById<View>(id).setOnClickListener(listener)
    }
}
