/*
 * Implemented by the host to display the web-view fragment it is given, which may be null.
 */
package com.evrilin.energesdk.entrance

import androidx.fragment.app.Fragment

/**
 * @des 显示网页详情Fragment
 */
interface ShowWebViewCallback {

    fun showWebViewFragment(webViewFragment: Fragment?)
}
