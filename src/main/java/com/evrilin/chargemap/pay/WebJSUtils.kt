/*
 * Reports a payment outcome to the web page by sending a single payStatus entry (success, failed
 * or none) through WebViewFragment.native2JSCallback; each method does nothing when no callback is
 * registered.
 */
package com.evrilin.chargemap.pay

import com.evrilin.common.web.WebViewFragment
import java.util.HashMap

class WebJSUtils {

    companion object {
        fun paySuccess() {
            val payParamsMap = HashMap<String, Any>()
            payParamsMap["payStatus"] = "success"
            WebViewFragment.native2JSCallback?.onNativeCall(payParamsMap)
        }

        fun payFailed() {
            val payParamsMap = HashMap<String, Any>()
            payParamsMap["payStatus"] = "failed"
            WebViewFragment.native2JSCallback?.onNativeCall(payParamsMap)
        }

        fun payUnknow() {
            val payParamsMap = HashMap<String, Any>()
            payParamsMap["payStatus"] = "none"
            WebViewFragment.native2JSCallback?.onNativeCall(payParamsMap)
        }
    }
}
