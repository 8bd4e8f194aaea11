/*
 * Declares the BLE connection screen: listing connected piles, deleting connection data, and
 * requesting connection authorization with a device id and auth code.
 */
package com.evrilin.chargehomeclient.contract;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.request.HomePileListSyncRequest;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.normelio.basework.listener.ILoadView;

import java.util.List;

/**
 * requestBleConnectList has the same signature as in HomeChargeContract.Model. Each of the three
 * requests here has its own View callback.
 */
public interface HomePileBleConnectContract {

    // 网络请求
    interface Model {
        // 获取ble列表连接信息
        void requestBleConnectList(HomeEnergyCallback<List<HomePileListSyncRequest>> callback);

        // 请求删除ble列表连接信息
        void requestDeleteBleData(HomeEnergyCallback<HomeNormalResult> callback);

        // ble情况下请求连接授权
        void requestBleConnectAuth(String deviceId, String authCode, HomeEnergyCallback<HomeNormalResult> callback);
    }


    // 网络请求回调
    interface IPresenter {

        // ble情况下获取连接桩列表数据
        void requestBleConnectList();

        // 删除classic连接
        void requestBleDeleteData();

        // ble情况下请求连接授权
        void requestConnectAuth(String deviceId, String authCode);
    }

    // 界面回调
    interface View extends ILoadView {
        void onBleConnectListResult(List<HomePileListSyncRequest> list);

        void onBleDeleteData(HomeNormalResult result);

        /**
         * Holds the result for the deviceId and authCode sent through requestConnectAuth.
         */
        void onBleConnectAuth(HomeNormalResult result);
    }
}
