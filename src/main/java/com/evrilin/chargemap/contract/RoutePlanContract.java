/*
 * Declares the presenter requests for a route plan screen and the view callbacks for their
 * results: starting electric quantity, route plan detail and station bubble info. The model
 * interface declares no methods.
 */
package com.evrilin.chargemap.contract;

import android.content.Context;

import com.evrilin.chargemap.bean.RoutePlanDetailBean;
import com.evrilin.chargemap.bean.StartElectricQuantityBean;
import com.evrilin.chargemap.bean.response.StationBubbleResponse;
import com.normelio.basework.listener.ILoadView;

public interface RoutePlanContract {

    interface View extends ILoadView {

        void getElectricQuantitySuccess(StartElectricQuantityBean bean);

        void getRoutePlanDetailSuccess(RoutePlanDetailBean bean);

        void onStationBubbleResult(StationBubbleResponse bubbleResponse);
    }

    interface IPresenter {

        void getElectricQuantity(Context context);

        void getRoutePlanDetail(Context context, String serverId);

        /**
         * Takes a station id and a coordinate pair, with longitude given before latitude.
         */
        void getStationBubbleInfo(Context context, String id, double lng, double lat);
    }

    interface Model {

    }
}
