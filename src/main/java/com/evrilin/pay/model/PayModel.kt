/*
 * Issues the top-up page's payment-signing requests. Each method gets the PayApi service from
 * EnergyHttp and passes the caller's EnergyCallback to the call, so results come back only through
 * that callback. Prepaid signing is called without a Context, while both after-pay variants pass
 * one in.
 */
package com.evrilin.pay.model

import android.content.Context

import com.evrilin.library.energyhttp.EnergyHttp
import com.evrilin.module.http.config.EnergyCallback
import com.evrilin.pay.api.PayApi
import com.evrilin.pay.bean.AfterPaySignBean
import com.evrilin.pay.bean.PaySignRequest
import com.evrilin.pay.contract.PayContract
import com.normelio.basework.model.BaseModelImpl

/**
 * desc   :充值页面接口请求
 */
class PayModel : BaseModelImpl(), PayContract.Model {
    override fun requestPrepaidPayData(request: PaySignRequest, requestCallback: EnergyCallback<String>) {
        EnergyHttp.provide(PayApi::class.java).getPrePaySign(request).call(requestCallback)
    }

    override fun requestPayData(context: Context,request: PaySignRequest, requestCallback: EnergyCallback<AfterPaySignBean>) {
        EnergyHttp.provide(PayApi::class.java).getAfterPaySign(request).call(context,requestCallback)
    }

    /**
     * This overload takes a free-form map instead of a PaySignRequest, goes to a separate endpoint
     * and returns a raw String.
     */
    override fun requestPayData(
        context: Context,
        map: HashMap<String, Any>,
        requestCallback: EnergyCallback<String>
    ) {
        EnergyHttp.provide(PayApi::class.java).getPCAfterPaySign(map).call(context,requestCallback)
    }

}
