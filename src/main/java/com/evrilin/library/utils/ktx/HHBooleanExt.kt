/*
 * Runs the block only when the receiver is true, or only when false.
 */
package com.evrilin.library.utils.ktx

/**
 * 判断结果
 */
fun Boolean.ifYes(block: () -> Unit) {
    if (this) block()
}

/**
 * 判断结果
 */
fun Boolean.ifNo(block: () -> Unit) {
    if (!this) block()
}
