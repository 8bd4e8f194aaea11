/*
 * Turns the three requests of PayModel into calls on two listener interfaces. The prepaid request
 * reports to PrepaidPayCallback, while the signed and PC requests both report to PayCallback.
 * Callers register listeners with the setters before calling an entry point, because a result that
 * arrives while its listener is null is dropped by the safe calls. interrupt cancels the model's
 * work and clearCallback detaches both listeners, so a response that arrives after clearing
 * produces no callback.
 */
package com.evrilin.pay.http

import android.content.Context
import android.text.TextUtils
import com.evrilin.module.http.config.EnergyCallback
import com.evrilin.module.http.config.EnergyError
import com.evrilin.module.http.config.EnergyFailure
import com.evrilin.pay.bean.AfterPaySignBean
import com.evrilin.pay.bean.PaySignRequest
import com.evrilin.pay.contract.PayContract
import com.evrilin.pay.model.PayModel

/**
 *支付统一接口请求
 *
 **/
class PayHttpUtils : PayContract.IPresenter {

    /**
     * Shared by onPayInfo and onPCPayInfo, so one listener receives the results of both kinds of
     * request.
     */
    private var mPayCallback: PayCallback? = null
    private var mPrepaidPayCallback: PrepaidPayCallback? = null
    private var mContext: Context
    private var mPayModel: PayModel? = PayModel()

    constructor(context: Context) {
        this.mContext = context
    }

    /**
     * Only cancels through the model; the listeners stay registered until clearCallback is called.
     */
    fun interrupt() {
        mPayModel?.cancel()
    }

    fun clearCallback() {
        mPrepaidPayCallback = null
        mPayCallback = null
    }

    override fun onPrepaidPayInfo(request: PaySignRequest) {
        mPayModel?.requestPrepaidPayData(request, object : EnergyCallback<String>() {
            override fun onSuccessful(data: String?) {
                // Null and empty strings both count as failure; any other string is passed on
                // unchanged as the sign result.
                if (TextUtils.isEmpty(data)) {
                    mPrepaidPayCallback?.onPrepaidPaySignResultFailed("支付发起失败")
                } else {
                    //准备好支付参数去支付
                    mPrepaidPayCallback?.onPrepaidPaySignResultSuccess(data)
                }
            }

            override fun onFailure(failure: EnergyFailure) {
                mPrepaidPayCallback?.onPrepaidPaySignResultFailed(failure.message)
            }

            override fun onError(error: EnergyError) {
                mPrepaidPayCallback?.onPrepaidPaySignResultFailed(error.message)
            }

        })
    }

    override fun onPayInfo(request: PaySignRequest) {
        mPayModel?.requestPayData(mContext, request, object : EnergyCallback<AfterPaySignBean>() {
            override fun onSuccessful(data: AfterPaySignBean?) {
                super.onSuccessful(data)
                // When data is null, neither success nor failure is reported to the listener.
                if (null != data) {
                    if (!TextUtils.isEmpty(data.paySign)) {
                        //准备好支付参数去支付
                        mPayCallback?.onPaySignResultSuccess(data.paySign)
                    } else {
                        //无签名串时直接视为支付成功
                        mPayCallback?.onPaySuccess()
                    }
                }
            }

            override fun onFailure(failure: EnergyFailure) {
                super.onFailure(failure)
                mPayCallback?.onPaySignResultFailed(failure.message)
            }

            override fun onError(error: EnergyError) {
                super.onError(error)
                mPayCallback?.onPaySignResultFailed(error.message)
            }
        })
    }

    override fun onPCPayInfo(map: HashMap<String, Any>) {
        mPayModel?.requestPayData(mContext, map, object : EnergyCallback<String>() {
            // Unlike the prepaid path, the string is forwarded as a sign result without any null
            // or empty check.
            override fun onSuccessful(data: String?) {
                super.onSuccessful(data)
                //准备好支付参数去支付
                mPayCallback?.onPaySignResultSuccess(data)
            }

            override fun onFailure(failure: EnergyFailure) {
                super.onFailure(failure)
                mPayCallback?.onPaySignResultFailed(failure.message)
            }

            override fun onError(error: EnergyError) {
                super.onError(error)
                mPayCallback?.onPaySignResultFailed(error.message)
            }
        })
    }

    fun setPrepaidPayCallback(prepaidPayCallback: PrepaidPayCallback) {
        mPrepaidPayCallback = prepaidPayCallback
    }

    fun setPayCallback(payCallback: PayCallback) {
        mPayCallback = payCallback
    }

    interface PrepaidPayCallback {
        fun onPrepaidPaySignResultSuccess(signResult: String?)
        fun onPrepaidPaySignResultFailed(message: String?)
    }

    /**
     * onPayInfo can call all three methods, but onPCPayInfo never calls onPaySuccess.
     */
    interface PayCallback {
        /**
         * 有签名串
         * */
        fun onPaySignResultSuccess(signResult: String?)

        /**
         * 无签名串，已支付成功
         * */
        fun onPaySuccess()
        fun onPaySignResultFailed(message: String?)
    }

}
