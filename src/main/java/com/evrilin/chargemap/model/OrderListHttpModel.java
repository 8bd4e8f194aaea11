/*
 * Loads order lists from four ChargeMapApi endpoints, and every one delivers an OrderListResponse
 * to the given callback. Each method is a single pass-through: it gets the service from
 * EnergyHttp, calls one endpoint with the caller's parameters and uses the call overload that
 * takes no Context. No state is kept between calls.
 */
package com.evrilin.chargemap.model;

import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.request.OrderListRequestChargeMap;
import com.evrilin.chargemap.bean.response.OrderListResponse;
import com.evrilin.chargemap.contract.OrderListContract;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.model.BaseModelImpl;

import java.util.HashMap;

public class OrderListHttpModel extends BaseModelImpl implements OrderListContract.Model {

    @Override
    public void requestOrderListData(HashMap<String, Object> oilParams, EnergyCallback<OrderListResponse> requestCallback) {
        // oilParams is sent unchanged, so the caller decides every query key.
        EnergyHttp.provide(ChargeMapApi.class).requestOrderListData(oilParams).call(requestCallback);
    }

    @Override
    public void requestOrderListDataChargeMap(OrderListRequestChargeMap orderListRequest, EnergyCallback<OrderListResponse> requestCallback) {
        // This takes a typed request object instead of a map, so the object's fields, not map
        // keys, define what is sent.
        EnergyHttp.provide(ChargeMapApi.class).requestOrderListDataChargeMap(orderListRequest).call(requestCallback);
    }

    @Override
    public void requestOrderListParkingCharge(HashMap<String, Object> params, EnergyCallback<OrderListResponse> requestCallback) {
        // Parking-charge orders come from their own endpoint but are decoded into the same
        // OrderListResponse type.
        EnergyHttp.provide(ChargeMapApi.class).getParkingChargeOrderList(params).call(requestCallback);
    }

    @Override
    public void requestProductList(HashMap<String, Object> params, EnergyCallback<OrderListResponse> requestCallback) {
        // Product orders also use OrderListResponse, so one callback type fits all four methods.
        EnergyHttp.provide(ChargeMapApi.class).getProductOrderList(params).call(requestCallback);
    }

}
