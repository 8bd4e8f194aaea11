/*
 * Contract that LoadingManager forwards each call to; stopLoading gets no context.
 */
package com.normelio.basework.utils

import android.content.Context

/**
 * 请求时加载状态的弹框统一的加载界面
 */
interface LoadingProvider {
    fun startLoading(context: Context)
    fun startLoading(context: Context, message: String?)
    fun stopLoading()
}
