/*
 * Shows a non-cancellable loading dialog and keeps a reference to only one instance. Each start
 * replaces the previous dialog, and stop dismisses it and forgets it.
 */
package com.evrilin.energesdk.loading

import android.content.Context
import com.evrilin.library.widget.dialog.LoadingDialog
import com.normelio.basework.utils.LoadingProvider

/**
 * classDesc：Loading弹窗
 */
class LoadingProviderImpl : LoadingProvider {
    private var mLoadingDialog: LoadingDialog? = null

    override fun startLoading(context: Context) {
        startLoading(context, "")
    }

    override fun startLoading(context: Context, message: String?) {
        // Dismissing the old dialog first stops repeated startLoading calls from piling up dialogs
        // that stopLoading could no longer reach.
        mLoadingDialog?.dismiss()
        mLoadingDialog = LoadingDialog.Builder(context)
                .setMessage(message)
                .setCancelEnable(false)
                .setCancelOnTouchOutSideEnable(false)
                .create()
        mLoadingDialog?.show()
    }

    override fun stopLoading() {
        mLoadingDialog?.dismiss()
        // Clearing the reference makes a second stopLoading call do nothing.
        mLoadingDialog = null
    }
}
