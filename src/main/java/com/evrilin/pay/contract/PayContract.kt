/*
 * Groups the two interfaces of the payment flow: Model issues the requests and reports through
 * EnergyCallback, while IPresenter exposes the matching entry points that PayHttpUtils implements.
 */
package com.evrilin.pay.contract

import android.content.Context
import com.evrilin.module.http.config.EnergyCallback
import com.evrilin.pay.bean.AfterPaySignBean
import com.evrilin.pay.bean.PaySignRequest

class PayContract {

    /**
     * The two requestPayData overloads differ by taking a PaySignRequest or a raw map, and by
     * callback result type.
     */
    interface Model {
        fun requestPrepaidPayData(request: PaySignRequest, requestCallback: EnergyCallback<String>)
        fun requestPayData(context: Context, request: PaySignRequest, requestCallback: EnergyCallback<AfterPaySignBean>)
        /**
         * PC支付
         * */
        fun requestPayData(context: Context, map: HashMap<String, Any>, requestCallback: EnergyCallback<String>)
    }

    /**
     * One entry point per Model request, taking the same request argument but no context or
     * callback.
     */
    interface IPresenter {
        fun onPrepaidPayInfo(request: PaySignRequest)
        fun onPayInfo(request: PaySignRequest)
        /**
         * PC支付
         * */
        fun onPCPayInfo(map: HashMap<String, Any>)
    }
}
