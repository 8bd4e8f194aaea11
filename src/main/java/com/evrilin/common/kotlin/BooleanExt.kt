/*
 * Inline helpers that run a block only when the receiver is true, or only when it is false.
 */
package com.evrilin.common.kotlin

inline fun Boolean.ifYes(block: () -> Unit) {
    if (this) {
        block()
    }
}

inline fun Boolean.ifNo(block: () -> Unit) {
    if (!this) {
        block()
    }
}
