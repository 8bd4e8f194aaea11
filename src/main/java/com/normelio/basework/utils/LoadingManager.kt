/*
 * Forwards loading-indicator calls to the one provider set by init; until init gets a non-null
 * provider, or after it gets null, every call does nothing.
 */
package com.normelio.basework.utils

import android.content.Context

object LoadingManager {

    private var mLoadingProvider: LoadingProvider? = null

    fun init(loadingProvider: LoadingProvider?) {
        mLoadingProvider = loadingProvider
    }


    fun startLoading(context: Context) {
        mLoadingProvider?.startLoading(context)
    }

    fun startLoading(context: Context, message: String?) {
        mLoadingProvider?.startLoading(context, message)
    }

    fun stopLoading() {
        mLoadingProvider?.stopLoading()
    }
}
