/*
 * Adds chainable click helpers to BindingViewHolder: each sets a listener on a given view or the
 * item view and passes the binding and the adapter position, either to a lambda or, after mapping
 * them to an item, to an OnItemClickListener.
 */
@file:JvmName("BindingViewHolderKt")

package com.evrilin.library.mvvm.viewbinding

import android.view.View
import androidx.viewbinding.ViewBinding

inline fun <VB : ViewBinding> BindingViewHolder<VB>.onClick(
    view: View,
    noinline action: (VB, Int) -> Unit
): BindingViewHolder<VB> {
    view.setOnClickListener {
        // The position is read at click time, so it follows moves and can be NO_POSITION during
        // removal.
        action(binding, adapterPosition)
    }
    return this
}

/**
 * 点击事件的简薄写法
 */
inline fun <VB : ViewBinding, T> BindingViewHolder<VB>.onClick(
    view: View,
    listener: OnItemClickListener<T>,
    crossinline block: VB.(Int) -> T
): BindingViewHolder<VB> {
    view.setOnClickListener {
        // The item and the listener receive the same position.
        val bean = block(binding, adapterPosition)
        listener.onItemClick(bean, adapterPosition)
    }
    return this
}

inline fun <VB : ViewBinding> BindingViewHolder<VB>.onItemClick(
    noinline action: (VB, Int) -> Unit
): BindingViewHolder<VB> {
    itemView.setOnClickListener {
        action(binding, adapterPosition)
    }
    return this
}

/**
 * 点击事件的简薄写法
 */
inline fun <VB : ViewBinding, T> BindingViewHolder<VB>.onItemClick(
    listener: OnItemClickListener<T>,
    crossinline block: VB.(Int) -> T
): BindingViewHolder<VB> {
    itemView.setOnClickListener {
        val bean = block(binding, adapterPosition)
        listener.onItemClick(bean, adapterPosition)
    }
    return this
}
