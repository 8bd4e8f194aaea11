/*
 * Caches child views of a dialog's root layout by id, so repeated getView calls skip findViewById
 * once a view is found. bindRoot must run before getView, subclasses may supply a root or content
 * view, and onBindViews wires views to the dialog.
 */
package com.evrilin.library.widget.dialog

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup

/**
 * ViewHolder
 * - 防止initView的时候多次findViewById的shell方案
 */
abstract class ViewHolder<D : BaseDialog> {
    // 存放控件view 集合
    private val mViewHolder = SparseArray<View>()
    // dialog的根布局
    private lateinit var mRootView: View

    /**
     * dialog的根布局
     */
    val rootView: View
        get() = mRootView

    /**
     * Must be called before getView, since reading the unset lateinit root throws
     * UninitializedPropertyAccessException.
     */
    internal fun bindRoot(rootView: View) {
        mRootView = rootView
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(id: Int): T {
        // Checks the cache first and falls back to searching the root, storing the result under
        // the same id.
        var view = mViewHolder[id]
        if (view == null) {
            view = mRootView.findViewById<View>(id)
            mViewHolder.put(id, view)
        }
        // Unchecked cast: a wrong T fails with ClassCastException at the caller's use site.
        return view as T
    }

    internal fun createRootView(context: Context): View? =
            onCreateRootView(context)

    /**
     * Returning null means the subclass supplies no root view.
     */
    protected open fun onCreateRootView(context: Context): View? = null

    internal fun createContentView(context: Context, parent: ViewGroup): View? {
        return onCreateContentView(context, parent)
    }

    protected open fun onCreateContentView(context: Context, parent: ViewGroup): View? {
        return null
    }

    abstract fun onBindViews(dialog: D)
}
