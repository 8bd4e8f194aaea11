/*
 * Map station-data contract with no View. Presenter calls fetch station lists, screen and sort
 * options, and bubble info, while the model declares only the map list and screen requests, each
 * answering through an EnergyCallback. getChargeStationList takes a loose HashMap of params plus a
 * coordinate pair, whereas getMapChargeListData takes a typed SearchMapRequest.
 */
package com.evrilin.chargemap.contract;

import android.content.Context;

import com.evrilin.chargemap.bean.request.SearchMapRequest;
import com.evrilin.chargemap.bean.response.ChargeStationListResponse;
import com.evrilin.chargemap.bean.screen.ScreenBeanResponse;
import com.evrilin.module.http.config.EnergyCallback;

import java.util.HashMap;
import java.util.List;

public interface MapHttpContract {

    interface IPresenter {
        void getChargeStationList(HashMap<String, Object> params, double lat, double lng);

        void getMapChargeListData(SearchMapRequest request);

        void getScreenData();

        void getSortData();

        /**
         * 地图气泡数据
         *
         * @param context
         * @param stationId
         */
        void getStationBubbleInfo(Context context, String stationId);
    }

    interface Model {
        void requestHttpMapChargeListData(Context context, SearchMapRequest request, EnergyCallback<List<ChargeStationListResponse>> callback);

        void requestScreenData(Context context, EnergyCallback<List<ScreenBeanResponse>> callback);
    }
}
