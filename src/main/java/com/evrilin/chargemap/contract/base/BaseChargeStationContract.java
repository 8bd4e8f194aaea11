package com.evrilin.chargemap.contract.base;

import android.content.Context;

import com.evrilin.chargemap.bean.SortResult;
import com.evrilin.chargemap.bean.response.SearchMapResponse;
import com.evrilin.chargemap.bean.response.StationBubbleResponse;
import com.evrilin.module.http.config.EnergyCallback;

import java.util.HashMap;
import java.util.List;

public interface BaseChargeStationContract {

    /**
     * requestHttpSearchData takes an extra int flag after the callback, which its Javadoc does not
     * describe. There is no overload without it, so every caller passes it.
     */
    interface Model {

        /**
         * 获取站点气泡信息
         *
         * @param context  上下文
         * @param request  搜索请求参数
         * @param callback 请求结果回调
         */
        void requestStationBubble(Context context, HashMap<String, Object> request,
                                  EnergyCallback<StationBubbleResponse> callback);

        /**
         * 获取电站列表排序
         *
         * @param context  context上下文
         * @param callback 请求结果回调
         */
        void requestSortData(Context context, EnergyCallback<List<SortResult>> callback);

        /**
         * 调用电站搜索接口
         *
         * @param context  context上下文
         * @param request  请求参数
         * @param callback 请求结果回调
         */
        void requestHttpSearchData(Context context, HashMap<String, Object> request, EnergyCallback<SearchMapResponse> callback, int flag);

    }

}
