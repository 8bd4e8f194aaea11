/*
 * Starts Alipay and WeChat payments and routes the Alipay outcome to one shared PayResultCallback.
 * goAlipay runs the blocking payV2 call on a new thread and posts its result map to mHandler. The
 * handler maps the result status to success or failure and calls showPayResult. goWeChatPay checks
 * that WeChat is installed and new enough, then sends a request parsed from JSON; it reports no
 * result itself.
 */
package com.evrilin.chargemap.pay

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
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class PayUtils {

    companion object {

        private const val SDK_PAY_FLAG = 1

        /**
         * The no-argument Handler binds to the Looper of the thread that first initialises this
         * companion, so that thread must have a Looper; results are delivered on it.
         */
        private val mHandler: Handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                val map = msg.obj as Map<String?, String?>
                val payResult = AlipayResultBean(map)
                val payResultStatus: String? = payResult.resultStatus
                // Only 9000 reports success; every other status, including a missing one, reports
                // failure.
                if (TextUtils.equals(payResultStatus, "9000")) {
                    showPayResult(true)

                } else if (TextUtils.equals(payResultStatus, "8000")) {
                    showPayResult(false)

                } else if (TextUtils.equals(payResultStatus, "6001")) {
                    // 用户取消支付按失败处理
                    showPayResult(false)
                } else if (TextUtils.equals(payResultStatus, "6002")) {
                    // 网络异常按失败处理
                    showPayResult(false)

                } else {
                    showPayResult(false)

                }
            }
        }

        /**
         * Shared by all payments; setPayCallback overwrites it and null clears it.
         */
        private var mPayResultCallback: PayResultCallback? = null

        /**
         * Does nothing while no callback is set.
         */
        fun showPayResult(isPaySuccess: Boolean) {
            if (mPayResultCallback != null) {
                if (isPaySuccess) {
                    mPayResultCallback!!.onPaySuccess()
                } else {
                    mPayResultCallback!!.onPayFailed()
                }
            }
        }

        fun goWeChatPay(context: Context, signResult: String) {
            val api: IWXAPI = WXAPIFactory.createWXAPI(
                    context,
                    EvriLinApi.buildSdk().configManager.wxAppId
            )
            if (!api.isWXAppInstalled) {
                ToastManager.buildManager().showErrorToast("未安装微信应用")
                return
            }
            // Each failed check shows an error toast and returns without sending a request.
            if (api.wxAppSupportAPI < Build.PAY_SUPPORTED_SDK_INT) {
                ToastManager.buildManager().showErrorToast("微信版本不支持支付功能，请升级")
                return
            }
            // signResult must be JSON whose fields map onto PayReq.
            val payReq = JsonUtils.fromJsonString(signResult, PayReq::class.java)
            api.sendReq(payReq)
        }

        fun goAlipay(signResult: String) {
            val payRunnable = Runnable {
                val alipay = PayTask(ActivityHelper.getInstance().currentActivity)
                val result = alipay.payV2(signResult, true)
                val msg = Message()
                // what is set, but handleMessage treats every message as a payment result without
                // checking it.
                msg.what = SDK_PAY_FLAG
                msg.obj = result
                mHandler.sendMessage(msg)
            }
            val payThread = Thread(payRunnable)
            payThread.start()
        }

        fun setPayCallback(payResultCallback: PayResultCallback?) {
            mPayResultCallback = payResultCallback
        }

        interface PayResultCallback {

            fun onSignSuccess()

            fun onPaySuccess()

            fun onPayFailed()
        }
    }
}
