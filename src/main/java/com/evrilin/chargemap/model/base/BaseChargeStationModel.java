/*
 * Thin model over ChargeMapApi station endpoints, inheriting the can-comment request from
 * BaseCanCommentModel. Each method builds an API proxy with EnergyHttp.provide and makes the call
 * bound to the given Context, so results arrive only through the supplied EnergyCallback.
 */
package com.evrilin.chargemap.model.base;

import android.content.Context;

import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.SortResult;
import com.evrilin.chargemap.bean.response.ChargeStationDetailResponse;
import com.evrilin.chargemap.bean.response.SearchMapResponse;
import com.evrilin.chargemap.bean.response.StationBubbleResponse;
import com.evrilin.chargemap.contract.base.BaseChargeStationContract;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;

import java.util.HashMap;
import java.util.List;

/**
 * @describe 充电站操作
 */
public class BaseChargeStationModel extends BaseCanCommentModel implements BaseChargeStationContract.Model {

    @Override
    public void requestHttpSearchData(Context context, HashMap<String, Object> map, EnergyCallback<SearchMapResponse> callback, int isPreselection) {
        // Only 0 selects getRecommendList; any other value, such as 1 or -1, selects
        // getSearchRecommendList. The same map goes unchanged to either endpoint.
        if (isPreselection == 0)
            EnergyHttp.provide(ChargeMapApi.class).getRecommendList(map).call(context, callback);//充电站列表
        else
            EnergyHttp.provide(ChargeMapApi.class).getSearchRecommendList(map).call(context, callback);
    }

    public void getStationDetail(Context context, String stationId, EnergyCallback<ChargeStationDetailResponse> callback) {
        EnergyHttp.provide(ChargeMapApi.class).getStationDetail(stationId).call(context, callback);//充电站详情
    }

    @Override
    public void requestStationBubble(Context context, HashMap<String,Object> map, EnergyCallback<StationBubbleResponse> callback) {
        EnergyHttp.provide(ChargeMapApi.class).getStationBubble(map).call(context, callback);//充电站气泡详情

    }

    @Override
    public void requestSortData(Context context, EnergyCallback<List<SortResult>> requestCallback) {
        // A fresh map is built on every call and always carries type=1, so callers cannot change
        // which sort set is requested.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);
        EnergyHttp.provide(ChargeMapApi.class).getSortData(map).call(context, requestCallback);//充电站排序按钮内容
    }
}
