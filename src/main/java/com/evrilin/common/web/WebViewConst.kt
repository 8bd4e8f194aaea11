/*
 * Holds Intent and argument keys; the URL, title and title-flag keys match WebViewActivity's
 * private ones.
 */
package com.evrilin.common.web

object WebViewConst {

    const val DEVICE_ID = "device_id"
    const val KEY_WEB_URL = "key_web_url"
    const val KEY_WEB_TITLE = "key_web_title"
    const val KEY_IS_NEED_TITLE = "key_is_need_title"
    const val KEY_IS_FIT_SYSTEM_WINDOW = "key_is_fit_system_window"
}
