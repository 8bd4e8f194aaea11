/*
 * Sends the map screen's two backend requests, station search and filter options, through
 * EnergyHttp's ChargeMapApi proxy. Each passes the caller's context and callback straight to
 * call(), so results reach only that callback.
 */
package com.evrilin.chargemap.model;

import android.content.Context;

import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.request.SearchMapRequest;
import com.evrilin.chargemap.bean.response.ChargeStationListResponse;
import com.evrilin.chargemap.bean.screen.ScreenBeanResponse;
import com.evrilin.chargemap.contract.MapHttpContract;
import com.evrilin.chargemap.model.base.BaseChargeStationModel;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;

import java.util.HashMap;
import java.util.List;

public class MapHttpModel extends BaseChargeStationModel implements MapHttpContract.Model {

    @Override
    public void requestHttpMapChargeListData(Context context, SearchMapRequest request, EnergyCallback<List<ChargeStationListResponse>> requestCallback) {
        EnergyHttp.provide(ChargeMapApi.class).getMapChargeListData(request).call(context, requestCallback);
    }

    @Override
    public void requestScreenData(Context context, EnergyCallback<List<ScreenBeanResponse>> requestCallback){
        // Filter data is requested with an empty parameter map, so the server receives no filter
        // keys.
        HashMap<String, Object> hashMap = new HashMap<>();
        EnergyHttp.provide(ChargeMapApi.class).getFilterData(hashMap).call(context, requestCallback);
    }
}
