/*
 * Turns requests from the web page into native actions, choosing the action by the "type" key of
 * the incoming map. When the map has no "data" entry and the type is "getWXAppId", the configured
 * WeChat app id is sent back to the page through the native-to-JS callback. Otherwise the signed
 * "payStr" is read and passed either to the Alipay flow, whose result callback reports back
 * through WebJSUtils, or to the WeChat flow. For WeChat, a web-resume hook reports an unknown
 * outcome when the page comes back.
 */
package com.evrilin.chargeserver.pay

import android.content.Context
import android.text.TextUtils
import com.evrilin.chargeserver.util.WebJSUtils
import com.evrilin.common.manager.EvriLinApi
import com.evrilin.common.utils.HHLog
import com.evrilin.common.web.NativeCallbackStack
import com.evrilin.common.web.WebLifeCallback
import com.evrilin.common.web.WebViewFragment

object PayCallbackFactory {

    fun newPayCallback(activity: Context): NativeCallbackStack.NativeResultCallback {
        return object : NativeCallbackStack.NativeResultCallback {
            override fun onCallback(data: HashMap<String, Any>?) {
                HHLog.d("PayDebug", "onCallback")
                // A null map throws at the !! operator, and a missing or non-String "type" fails
                // the cast.
                val type = data!!["type"] as String
                // A missing or null "data" entry marks a query, not a payment.
                if (data["data"] == null) {
                    if (TextUtils.equals(type, "getWXAppId")) {
                        val wxAppId = EvriLinApi.buildSdk()
                            .configManager.wxAppId

                        // If no WeChat app id is configured, nothing is sent back to the page.
                        if (wxAppId != null) {
                            HHLog.d("PayDebug", "onCallback: getWXAppId: $wxAppId")
                            val wxIdMap = hashMapOf<String, Any?>(
                                "wxAppId" to wxAppId
                            )
                            val nativeToJs = WebViewFragment.getNative2JSCallback()
                            // With no native-to-JS callback registered, the id is dropped without
                            // notice.
                            if (nativeToJs != null) {
                                HHLog.d("PayDebug", "onCallback: onNativeCall: $wxIdMap")
                                nativeToJs.onNativeCall(wxIdMap)
                            }
                        }
                    }
                } else {
                    // The signed order string is forwarded unchanged to whichever SDK the type
                    // selects, and types other than the two below are ignored.
                    val pay = (data["data"] as Map<*, *>)["payStr"] as String
                    if (TextUtils.equals(type, "Alipayi")) {
                        // PayUtils keeps a single static callback, so this replaces any earlier
                        // one and must be set before goAlipay posts its result.
                        PayUtils.setPayCallback(object : PayUtils.Companion.PayResultCallback {
                            override fun onPaySuccess() {
                                WebJSUtils.paySuccess()
                            }

                            override fun onPayFailed() {
                                WebJSUtils.payFailed()
                            }

                            override fun onSignSuccess() {
                            }
                        })
                        PayUtils.goAlipay(pay)
                    } else if (TextUtils.equals(type, "WXapy")) {
                        // The WeChat outcome never reaches this class, so the page is told
                        // payUnknow when the web view resumes after WeChat returns control.
                        WebViewFragment.setWebLifeCallback(object : WebLifeCallback {
                            override fun onWebResume() {
                                WebJSUtils.payUnknow()
                            }

                            override fun onWebPause() {

                            }
                        })
                        PayUtils.goWeChatPay(activity, pay)
                    }
                }
            }
        }
    }
}
