/*
 * Starts Alipay and WeChat payments from signed order strings. goAlipay runs the blocking payV2
 * call on a new thread and posts the result map to mHandler. mHandler wraps the map in
 * AlipayResultBean and calls showPayResult, which forwards to the one static callback stored by
 * setPayCallback, so that callback must be set before goAlipay. goWeChatPay checks that WeChat is
 * installed and recent enough, then parses the signed JSON into a PayReq and sends it, and its
 * outcome is not routed through the stored callback.
 */
package com.evrilin.chargeserver.pay

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.evrilin.chargeserver.bean.AlipayResultBean
import com.evrilin.common.manager.EvriLinApi
import com.evrilin.common.manager.ToastManager
import com.normelio.basework.utils.ActivityHelper
import com.normelio.basework.utils.JsonUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class PayUtils {
    companion object {

        private const val SDK_PAY_FLAG = 1

        /**
         * A single shared slot: each setPayCallback call overwrites the last, and null makes
         * results go unreported.
         */
        private var mPayResultCallback: PayResultCallback? = null

        /**
         * Handler() with no looper binds to the looper of the thread that first initializes
         * PayUtils, so results from the pay thread are handled there.
         */
        private val mHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                @Suppress("UNCHECKED_CAST")
                val map = msg.obj as Map<String?, String?>
                val payResult = AlipayResultBean(map)
                val resultStatus = payResult.resultStatus
                // resultStatus 为“9000”代表支付成功，其余均按失败处理
                if (TextUtils.equals(resultStatus, "9000")) {
                    showPayResult(true)
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    showPayResult(false)
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    showPayResult(false)
                } else if (TextUtils.equals(resultStatus, "6002")) {
                    showPayResult(false)
                } else {
                    showPayResult(false)
                }
            }
        }

        fun goWeChatPay(context: Context, signResult: String) {
            // A new API object is made on every call, using the configured app id.
            val api = WXAPIFactory.createWXAPI(
                context, EvriLinApi.buildSdk()
                    .configManager.wxAppId
            )
            val isInstalled = api.isWXAppInstalled
            if (!isInstalled) {
                ToastManager.buildManager().showErrorToast("未安装微信应用")
                return
            }
            val wxAppSupportAPI = api.wxAppSupportAPI
            // 支持支付功能所需的最低微信版本
            if (wxAppSupportAPI < 570425345) {
                ToastManager.buildManager().showErrorToast("微信版本不支持支付功能，请升级")
                return
            }

            // signResult must be JSON whose fields map onto PayReq.
            val payReq = JsonUtils.fromJsonString(signResult, PayReq::class.java)
            api.sendReq(payReq)
        }

        /**
         * 支付宝支付业务
         */
        fun goAlipay(signResult: String) {
            val payRunnable = Runnable {
                // Needs a current activity from ActivityHelper when the thread runs.
                val alipay = PayTask(ActivityHelper.getInstance().getCurrentActivity())

                val result = alipay.payV2(signResult, true)

                val msg = Message()
                msg.what = SDK_PAY_FLAG
                msg.obj = result
                mHandler.sendMessage(msg)
            }


            // 在子线程中发起支付
            val payThread = Thread(payRunnable)
            payThread.start()
        }

        /**
         * Does nothing when no callback has been set.
         */
        fun showPayResult(isPaySuccess: Boolean) {
            if (mPayResultCallback != null) {
                if (isPaySuccess) mPayResultCallback!!.onPaySuccess() else mPayResultCallback!!.onPayFailed()
            }
        }

        fun setPayCallback(payResultCallback: PayResultCallback?) {
            mPayResultCallback = payResultCallback
        }

        interface PayResultCallback {

            fun onPaySuccess()

            fun onPayFailed()

            fun onSignSuccess()
        }

    }
}
