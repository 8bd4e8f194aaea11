/*
 * Tells whether a context can no longer host UI work. A null context, or an Activity that is
 * finishing or destroyed, counts as destroyed; any other Context does not.
 */
package com.evrilin.common.kotlin

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

fun Context?.checkDestroy(): Boolean {
    if (this == null) {
        return true
    }
    return when (this) {
        is FragmentActivity -> {
            isFinishing || this.isDestroyed
        }
        is Activity -> {
            isFinishing || this.isDestroyed
        }
        else -> {
            false
        }
    }
}
