/*
 * Declares BLE commands for charging a pile: reading charge state, checking network status and
 * pile version, and starting or stopping a charge. It has no view interface.
 */
package com.evrilin.chargehomeclient.contract;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.response.HomeChargeStateResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;

/**
 * The Model folds start and stop into switchPileCharge with an isStart flag, while the presenter
 * exposes startCharge and stopCharge, each taking only the pile id.
 */
public interface HomeChargeBleContract {
    // ble请求
    interface IModel {

        // 获取充电状态
        void queryChargeStatus(String pileId, HomeEnergyCallback<HomeChargeStateResponse> callback);

        // 蓝牙连接查询连接状态
        void queryPileBleNetwork(HomeEnergyCallback<HomeNormalResult> callback);

        // 蓝牙连接情况下更新桩版本
        void queryPileBleVersion(HomeEnergyCallback<HomeNormalResult> callback);

        // 切换启停充
        void switchPileCharge(String pileId, boolean isStart, HomeEnergyCallback<HomeNormalResult> callback);


    }

    // ble回调
    interface IPresenter {

        // 查询充电状态
        void queryChargeState(String pileId);

        // 停充手动刷卡
        void stopCharge(String pileId);

        // 启动充电（手动刷卡）
        void startCharge(String pileId);

        // 查询连接信息
        void queryPileBleNetwork();

        // 查询蓝牙连接情况下版本
        void queryPileBleVersion();


    }
}
