/*
 * Sends two status queries for an order, one for its charge state and one for its pay-freeze
 * status. Both put the id in a new map under orderDetailId and pass the caller's Context to call.
 */
package com.evrilin.chargemap.model;

import android.content.Context;

import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.response.ChargeStateResponse;
import com.evrilin.chargemap.bean.response.PayFreezeBean;
import com.evrilin.chargemap.contract.TimerHttpContract;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.model.BaseModelImpl;

import java.util.HashMap;

public class TimerHttpModel extends BaseModelImpl  implements TimerHttpContract.Model {

    @Override
    public void requestQueryChargeState(Context context, String orderId, EnergyCallback<ChargeStateResponse> requestCallback) {
        // A new map is built on each call, so repeated calls share no parameter state. A null id
        // is stored as a null value.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderDetailId", orderId);
        EnergyHttp.provide(ChargeMapApi.class).getQueryChargeState(params).call(context, requestCallback);
    }

    @Override
    public void requestPayFreezeStatus(Context context, String orderDetailId, EnergyCallback<PayFreezeBean> requestCallback) {
        HashMap<String, Object> params = new HashMap<>();
        // The key is the same as in the charge-state query, so one id serves both requests.
        params.put("orderDetailId", orderDetailId);
        EnergyHttp.provide(ChargeMapApi.class).requestPayFreezeStatus(params).call(context, requestCallback);
    }


}
