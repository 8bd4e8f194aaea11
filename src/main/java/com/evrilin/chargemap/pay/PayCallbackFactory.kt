/*
 * Builds the native callback that a web page uses to ask for the WeChat app id or to start a
 * payment. When the request carries no data, the callback answers getWXAppId by sending the
 * configured id back through WebViewFragment.native2JSCallback. Otherwise it reads payStr and
 * starts either Alipay, with a PayUtils callback that reports through WebJSUtils, or WeChat Pay,
 * after hooking the page's resume.
 */
package com.evrilin.chargemap.pay

import android.content.Context
import android.text.TextUtils
import com.evrilin.common.manager.EvriLinApi
import com.evrilin.common.utils.HHLog
import com.evrilin.common.web.NativeCallbackStack
import com.evrilin.common.web.WebLifeCallback
import com.evrilin.common.web.WebViewFragment
import java.util.HashMap

object PayCallbackFactory {

    /**
     *  new仅供创建时使用
     */
    fun newPayCallback(activity: Context): NativeCallbackStack.NativeResultCallback =
        object : NativeCallbackStack.NativeResultCallback {

            override fun onCallback(data: HashMap<String, Any>?) {
                HHLog.d("PayDebug", "onCallback")
                // data must be non-null and hold a String under type, or this line throws.
                val type = data!!.get("type") as String
                var payStr: String
                if (data.get("data") == null) {
                    if (TextUtils.equals(type, "getWXAppId")) {
                        val wxAppId: String? = EvriLinApi.buildSdk().configManager.wxAppId
                        // With no app id configured, or no web callback registered, the request
                        // gets no reply.
                        if (wxAppId != null) {
                            HHLog.d("PayDebug", "onCallback: getWXAppId: $wxAppId")
                            val wxIdMap = HashMap<String, Any>()
                            wxIdMap["wxAppId"] = wxAppId
                            WebViewFragment.native2JSCallback?.let {
                                HHLog.d("PayDebug", "onCallback: onNativeCall: $wxIdMap")
                                it.onNativeCall(wxIdMap)
                            }
                        }
                    }
                } else {
                    // data must be a map whose payStr entry is a String, or the cast throws.
                    payStr = (data.get("data") as Map<String, Any>).get("payStr") as String

                    if (TextUtils.equals(type, "Alipayi")) {
                        // Set before goAlipay starts its worker thread, so the result posted back
                        // to the handler finds it; a later Alipay request replaces it.
                        PayUtils.setPayCallback(object : PayUtils.Companion.PayResultCallback {
                            override fun onPaySuccess() {
                                HHLog.e("PayTrace", "onPaySuccess")
                                WebJSUtils.paySuccess()
                            }

                            override fun onPayFailed() {
                                HHLog.e("PayTrace", "onPayFailed")
                                WebJSUtils.payFailed()
                            }

                            override fun onSignSuccess() {
                            }
                        })
                        PayUtils.goAlipay(payStr)
                    } else if (TextUtils.equals(type, "WXapy")) {
                        // No result is read from WeChat here; when the web page resumes, it is
                        // told payStatus none.
                        WebViewFragment.webLifeCallback = object : WebLifeCallback {
                            override fun onWebResume() {
                                HHLog.e("PayTrace", "onWebResume")
                                WebJSUtils.payUnknow()
                            }

                            override fun onWebPause() {
                            }
                        }
                        PayUtils.goWeChatPay(activity, payStr)
                    }
                }
            }
        }
}
