/*
 * Cycles through a list one item at a time, driven by a main-thread Handler. Subclasses supply the
 * animations, the item layout and the binding. setData creates the two switcher views on first use
 * and binds item 0 to the current view. start schedules mTurnTask, which binds the hidden view to
 * the next item, flips to it and reschedules itself. stop, setData and detaching from the window
 * all cancel the pending turn.
 */
package com.evrilin.chargeserver.ui.view.viewswitcher

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ViewSwitcher

/**
 * Shows one item of a list at a time and, once started, turns to the next every few seconds with
 * the animations of onCreateAnimationFactory. A tap on the shown item reports it.
 */
abstract class SimpleViewSwitcher<T>(context: Context, attrs: AttributeSet?) : ViewSwitcher(context, attrs) {

    interface OnItemClickListener<T> {
        fun onItemClick(view: View, position: Int, item: T)
    }

    var onItemClickListener: OnItemClickListener<T>? = null

    private val mData = mutableListOf<T>()
    private var mPosition = 0
    private val mHandler = Handler(Looper.getMainLooper())
    private val mTurnTask = object : Runnable {
        override fun run() {
            if (mData.size > 1) {
                // The position wraps around: with 3 items, position 2 moves to 0.
                mPosition = (mPosition + 1) % mData.size
                val next = nextView
                bind(next, mPosition)
                showNext()
                // The task reposts itself, so turning goes on until stop, setData or detaching
                // removes it.
                mHandler.postDelayed(this, INTERVAL)
            }
        }
    }

    abstract fun onCreateAnimationFactory(): IAnimationFactory

    abstract fun onCreateView(inflater: LayoutInflater): View

    abstract fun onBindView(view: View, data: T)

    private fun ensureViews() {
        // ViewSwitcher.setFactory adds both child views, so this setup runs only on the first
        // setData.
        if (childCount == 0) {
            val factory = onCreateAnimationFactory()
            inAnimation = factory.animIn()
            outAnimation = factory.animOut()
            val inflater = LayoutInflater.from(context)
            setFactory { onCreateView(inflater) }
        }
    }

    private fun bind(view: View, position: Int) {
        val item = mData[position]
        onBindView(view, item)
        // position and item are captured when the view is bound, so a tap reports the item
        // currently shown.
        view.setOnClickListener { onItemClickListener?.onItemClick(it, position, item) }
    }

    open fun setData(list: List<T>) {
        ensureViews()
        // This cancels turning, and setData does not restart it, so the caller must call start
        // again after new data.
        mHandler.removeCallbacks(mTurnTask)
        mData.clear()
        mData.addAll(list)
        mPosition = 0
        if (mData.isNotEmpty()) {
            bind(currentView, 0)
        }
    }

    open fun start() {
        mHandler.removeCallbacks(mTurnTask)
        // With zero or one item nothing is scheduled.
        if (mData.size > 1) {
            mHandler.postDelayed(mTurnTask, INTERVAL)
        }
    }

    open fun stop() {
        mHandler.removeCallbacks(mTurnTask)
    }

    override fun onDetachedFromWindow() {
        // Attaching again does not resume turning; start must be called again.
        stop()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val INTERVAL = 3000L
    }
}
