/*
 * Network calls for a parking-charge order: fetch its detail, check its pay status, run a
 * holder-fee trial calculation and request an after-pay sign. The class has no base class or
 * contract and keeps no state. Each method forwards its argument to one ChargeMapApi endpoint and
 * uses the call overload without a Context.
 */
package com.evrilin.chargemap.model;

import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.ParkingChargeOrderDetailBean;
import com.evrilin.chargemap.bean.PlanCalculateBean;
import com.evrilin.chargemap.bean.response.PayResultResponse;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;

import java.util.HashMap;

public class ParkingChargeOrderDetailModel {

    public void getOrderDetail(HashMap<String, Object> params, EnergyCallback<ParkingChargeOrderDetailBean> callback) {
        EnergyHttp.provide(ChargeMapApi.class).getParkingChargeOrderDetail(params).call(callback);
    }

    public void getPayStatusData(String orderDetailId, EnergyCallback<PayResultResponse> callback) {
        // The id is passed straight to the endpoint, not put in a map as OrderDetailModel does.
        EnergyHttp.provide(ChargeMapApi.class).getPayStatus(orderDetailId).call(callback);
    }

    public void getHolderFeeTry(HashMap<String, Object> holderFeeTry, EnergyCallback<PlanCalculateBean> callback) {
        EnergyHttp.provide(ChargeMapApi.class).getHolderFeeTry(holderFeeTry).call(callback);
    }

    public void getPCAfterPaySign(HashMap<String, Object> afterPaySign, EnergyCallback<String> energyCallback) {
        // The sign result comes back as a plain String.
        EnergyHttp.provide(ChargeMapApi.class).getPCAfterPaySign(afterPaySign).call(energyCallback);
    }
}
