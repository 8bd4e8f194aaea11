/*
 * Serves TimerStateHttpUtils' polling: each method forwards one charge-state or bill query to
 * HHChargeApi and starts it with the given callback. A fresh call is built on every invocation, so
 * each polling round is an independent request.
 */
package com.evrilin.charge.model;

import com.evrilin.charge.bean.request.ChargeBillRequest;
import com.evrilin.charge.bean.response.ChargeStateResponse;
import com.evrilin.charge.bean.response.OrderDetailResponse;
import com.evrilin.charge.contract.TimerHttpContract;
import com.evrilin.charge.http.HHChargeApi;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.model.BaseModelImpl;

public class TimerHttpModel extends BaseModelImpl implements TimerHttpContract.Model{

    @Override
    public void requestQueryChargeState(String orderId, EnergyCallback<ChargeStateResponse> requestCallback) {
        EnergyHttp.provide(HHChargeApi.class)
                .requestQueryChargeState(orderId)
                .call(requestCallback);
    }

    @Override
    public void requestQueryStopChargeState(ChargeBillRequest chargeBillRequest, EnergyCallback<OrderDetailResponse> requestCallback) {
        EnergyHttp.provide(HHChargeApi.class)
                .requestQueryStopChargeState(chargeBillRequest)
                .call(requestCallback);
    }
}
