/*
 * Declares BLE-side card operations on a pile: reading swipe history and the card list, deleting a
 * card by hand and changing the swipe mode. It has no view interface. Each presenter call takes
 * the same pile number and arguments as its Model counterpart.
 */
package com.evrilin.chargehomeclient.contract;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.response.HomeCardBindAndUnbindResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardListInfoResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardSwipeHistoryResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;

import java.util.List;

/**
 * requestBleCardChangeMode returns a list of HomeCardBindAndUnbindResponse, whereas the network
 * change-mode call in HomeCardHttpContract returns one HomeCardChangeModeResponse.
 */
public interface HomeCardBleContract {

    // 网络请求
    interface Model {
        // 获取刷卡历史记录
        void requestBleCardHistoryInfo(String pileNum, HomeEnergyCallback<List<HomeCardSwipeHistoryResponse>> callback);

        // 获取刷卡列表信息
        void requestBleCardListInfo(String pileNum, HomeEnergyCallback<List<HomeCardListInfoResponse>> callback);

        // 手动删除卡
        void requestBleCardDeleteByManual(String pileNum, String cardNo, HomeEnergyCallback<HomeNormalResult> callback);

        // 修改刷卡模式
        void requestBleCardChangeMode(String pileNum, int mode, HomeEnergyCallback<List<HomeCardBindAndUnbindResponse>> callback);
    }


    // 网络请求回调
    interface IPresenter {
        // ble情况下，获取刷卡历史记录
        void queryBleCardHistoryInfo(String pileNum);

        // ble情况下，获取刷卡列表信息
        void queryBleCardListInfo(String pileNum);

        // ble情况下，手动删除卡
        void queryBleCardDeleteByManual(String pileNum, String cardNo);

        // ble情况下，修改刷卡模式
        void queryBleCardChangeMode(String pileNum, int mode);
    }

}
