/*
 * Declares a card list screen that can load cards over the network or over BLE, with each path
 * keeping its own View callback.
 */
package com.evrilin.chargehomeclient.contract;

import com.evrilin.chargehomeclient.bean.response.HomeCardListInfoResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.normelio.basework.listener.ILoadView;

import java.util.List;

public interface HomeCardContract {

    // 网络请求
    interface Model {
        // 获取刷卡列表信息
        void requestHttpCardListInfo(String pileNum, HomeEnergyCallback<List<HomeCardListInfoResponse>> callback);

        // ble情况下，获取刷卡列表信息
        void requestBleCardListInfo(String pileNum, HomeEnergyCallback<List<HomeCardListInfoResponse>> callback);
    }


    // 网络请求回调
    interface IPresenter {
        // 获取刷卡列表信息
        void queryCardListInfo(String pileId);

        // ble情况下，获取刷卡列表信息
        void queryBleCardListInfo(String pileId);
    }

    // 界面回调
    interface View extends ILoadView {
        void onCardListData(List<HomeCardListInfoResponse> list);

        /**
         * Kept apart from onCardListData so the view knows the list came over BLE, even though
         * both carry the same element type.
         */
        void onBleCardListData(List<HomeCardListInfoResponse> list);
    }
}
