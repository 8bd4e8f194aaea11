/*
 * Declares the network card operations of a pile: swipe history, card list, bind or unbind, manual
 * delete, mode change and list sync. It has no view interface. Presenter methods take a pile id
 * where the Model takes a pile number. Results come back through HomeEnergyCallback as lists, as a
 * single change-mode response, or as a String for manual delete.
 */
package com.evrilin.chargehomeclient.contract;

import com.evrilin.chargehomeclient.bean.request.HomeCardListSyncRequest;
import com.evrilin.chargehomeclient.bean.response.HomeCardBindAndUnbindResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardChangeModeResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardListInfoResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardSwipeHistoryResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardSyncListResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;

import java.util.List;

/**
 * Bind and unbind share requestHttpCardBindAndUnbind, chosen by its int type, and both return a
 * list of HomeCardBindAndUnbindResponse. queryCardOperate takes the same type together with the
 * pile id and card number.
 */
public interface HomeCardHttpContract {

    // 网络请求
    interface Model {
        // 获取刷卡历史记录
        void requestHttpCardSwipeHistoryInfo(String pileNum, HomeEnergyCallback<List<HomeCardSwipeHistoryResponse>> callback);

        // 获取刷卡列表信息
        void requestHttpCardListInfo(String pileNum, HomeEnergyCallback<List<HomeCardListInfoResponse>> callback);

        // 刷卡绑定、解绑
        void requestHttpCardBindAndUnbind(int type, String pileNum, String cardNo, HomeEnergyCallback<List<HomeCardBindAndUnbindResponse>> callback);

        // 手动删除卡
        void requestHttpCardDeleteByManual(String pileNum, String cardNo, HomeEnergyCallback<String> callback);

        // 修改刷卡模式
        void requestHttpCardChangeMode(String pileNum, int mode, HomeEnergyCallback<HomeCardChangeModeResponse> callback);

        // 同步充电卡列表
        void requestHttpSyncCardList(HomeCardListSyncRequest request, HomeEnergyCallback<List<HomeCardSyncListResponse>> callback);
    }


    // 网络请求回调
    interface IPresenter {
        // 获取刷卡历史记录
        void queryCardSwipeHistory(String pileId);

        // 获取刷卡列表信息
        void queryCardListInfo(String pileId);

        // 刷卡绑定、解绑
        void queryCardOperate(int type, String pileId, String cardNo);

        // 手动删除卡
        void delCardByManual(String pileId, String cardNo);

        // 修改刷卡模式
        void changeCardMode(String pileId, int mode);

        // 同步充电卡
        void syncCardList(HomeCardListSyncRequest request);

    }

}
