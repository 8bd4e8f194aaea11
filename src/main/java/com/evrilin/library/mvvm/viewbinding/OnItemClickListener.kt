/*
 * A single-method callback for a clicked item and its position; it can be written as a lambda.
 */
package com.evrilin.library.mvvm.viewbinding

fun interface OnItemClickListener<T> {
    fun onItemClick(item: T, position: Int)
}
