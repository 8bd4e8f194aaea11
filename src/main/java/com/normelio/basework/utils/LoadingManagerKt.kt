/*
 * Context shortcuts into LoadingManager; showLoading always uses the message overload, and
 * stopLoading ignores its receiver.
 */
@file:JvmName("LoadingManagerKt")

package com.normelio.basework.utils

import android.content.Context

fun Context.showLoading(message: String? = "") {
    LoadingManager.startLoading(this, message)
}

fun Context.stopLoading() {
    LoadingManager.stopLoading()
}
