/*
 * Sends route-planning requests. The single method passes a RoutePlanRequest to ChargeMapApi and
 * returns a RoutePlanResponse through the callback, and any other behaviour comes from
 * BaseChargeStationModel.
 */
package com.evrilin.chargemap.model;

import android.content.Context;

import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.request.RoutePlanRequest;
import com.evrilin.chargemap.bean.response.RoutePlanResponse;
import com.evrilin.chargemap.contract.RoutePlanContract;
import com.evrilin.chargemap.model.base.BaseChargeStationModel;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;

public class RoutePlanModel extends BaseChargeStationModel implements RoutePlanContract.Model {

    /**
     * 获取地图数据
     * @param context
     * @param request
     * @param reqCallback
     */
    public void requestRoutePlanData(Context context, RoutePlanRequest request, EnergyCallback<RoutePlanResponse> reqCallback) {
        // The request object is sent as the caller built it, and the Context goes to call together
        // with the callback.
        EnergyHttp.provide(ChargeMapApi.class).getRoutePlanData(request).call(context, reqCallback);
    }

}
