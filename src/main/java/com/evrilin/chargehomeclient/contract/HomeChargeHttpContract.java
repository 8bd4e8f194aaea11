/*
 * Declares network charge control. The Model only queries charge state, while start and stop take
 * a HomePileControlRequest, the same type HomeBasePileControlContract sends.
 */
package com.evrilin.chargehomeclient.contract;

import com.evrilin.chargehomeclient.bean.request.HomePileControlRequest;
import com.evrilin.chargehomeclient.bean.response.HomeChargeStateResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;

/**
 * queryChargeState takes a pile id, where requestQueryChargeState takes a pile number.
 */
public interface HomeChargeHttpContract {

    // 网络请求
    interface Model {
        // 查询充电状态
        void requestQueryChargeState(String pileNum, HomeEnergyCallback<HomeChargeStateResponse> callback);
    }


    // 网络请求回调
    interface IPresenter {
        // 查询充电状态
        void queryChargeState(String pileId);

        // 停充
        void stopCharge(HomePileControlRequest request);

        // 启动充电
        void startCharge(HomePileControlRequest pileControlRequest);

    }

}
