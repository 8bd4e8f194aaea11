/*
 * Reports a payment outcome to the web page through the callback held by WebViewFragment. Each
 * method builds a one-entry map under the key payStatus and passes it to onNativeCall. When no
 * callback is set, the ?. call skips it and nothing is sent.
 */
package com.evrilin.chargeserver.util

import com.evrilin.common.web.WebNative2JSCallback
import com.evrilin.common.web.WebViewFragment

class WebJSUtils {
    companion object {
        // 支付成功
        fun paySuccess() {
            val dataMap: MutableMap<String, Any> = HashMap()
            dataMap["payStatus"] = "success"
            WebViewFragment.native2JSCallback?.onNativeCall(dataMap)
        }

        // 支付失败
        fun payFailed() {
            val dataMap: MutableMap<String, Any> = HashMap()
            dataMap["payStatus"] = "failed"
            WebViewFragment.native2JSCallback?.onNativeCall(dataMap)
        }

        // 未知
        fun payUnknow() {
            val dataMap: MutableMap<String, Any> = HashMap()
            // An unknown outcome is sent as "none", so the page has to match that exact value.
            dataMap["payStatus"] = "none"
            WebViewFragment.native2JSCallback?.onNativeCall(dataMap)
        }
    }
}
