/*
 * Defines the model, presenter and view for the vehicles tied to a pile: loading, adding,
 * activating, renaming and deleting vehicles, reading charge state, and switching charge mode or
 * start/stop. Most actions exist twice. One is a network request keyed by account code, pile
 * number or entity key, and the other is a BLE command keyed by VIN code, and each reports through
 * its own View callback. queryAddResult looks up the outcome of an add by entity key. The
 * presenter turns Model results, often plain Strings, into the HomeNormalResult or response
 * objects the View receives.
 */
package com.evrilin.chargehomeclient.contract;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.request.HomeAddVinRequest;
import com.evrilin.chargehomeclient.bean.request.HomePileControlRequest;
import com.evrilin.chargehomeclient.bean.request.HomeUpdateVinNameRequest;
import com.evrilin.chargehomeclient.bean.request.HomeVinListSyncRequest;
import com.evrilin.chargehomeclient.bean.response.HomeCarIdentifyVinResponse;
import com.evrilin.chargehomeclient.bean.response.HomeChargeStateResponse;
import com.evrilin.chargehomeclient.bean.response.HomeQueryAddResultResponse;
import com.evrilin.chargehomeclient.bean.response.HomeVinListSyncResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.listener.ILoadView;

import java.util.List;

/**
 * queryAddResult is the only Model request here that takes an EnergyCallback from the http config
 * package instead of HomeEnergyCallback, so its presenter side handles a different callback type.
 */
public interface HomeCarIdentifyContract {

    // 网络请求
    interface Model {
        // 获取车辆列表
        void requestHttpVinListData(String accountCode, HomeEnergyCallback<List<HomeCarIdentifyVinResponse>> callback);

        // 获取桩状态
        void requestHttpPileStatusData(String pileNum, HomeEnergyCallback<String> callback);

        // 激活车辆
        void requestHttpVinActiveData(String entityKey, HomeEnergyCallback<String> callback);

        // 删除车辆
        void requestHttpVinDeleteData(String entityKey, int type, HomeEnergyCallback<String> callback);

        // 更新车辆昵称
        void requestHttpVinNameData(HomeUpdateVinNameRequest updateNameRequest, HomeEnergyCallback<String> callback);

        // 添加车辆
        void requestHttpAddVinData(HomeAddVinRequest addVinRequest, HomeEnergyCallback<HomeCarIdentifyVinResponse> callback);

        // ble连接，发送充电模式下发指令
        void requestBlePileButtonData(boolean isOpen, HomeEnergyCallback<HomeNormalResult> callback);

        // ble连接，发送启停充下发指令
        void requestBlePileQuickButtonData(boolean isStart, HomeEnergyCallback<HomeNormalResult> callback);

        // ble连接情况下，请求充电状态
        void requestBlePileStatusData(HomeEnergyCallback<HomeChargeStateResponse> callback);

        // 查询添加车辆结果
        void queryAddResult(String entityKey, EnergyCallback<HomeQueryAddResultResponse> callback);

        // ble连接情况下，添加车辆
        void requestBleAddVinData(String vinCode, HomeEnergyCallback<HomeNormalResult> callback);

        // ble情况下，激活车辆，选中车辆
        void requestBleVinActiveData(String vinCode, String entityKey, HomeEnergyCallback<HomeNormalResult> callback);

        // ble情况下，删除车辆
        void requestBleVinDeleteData(String vinCode, String entityKey, HomeEnergyCallback<HomeNormalResult> callback);

        // ble情况下，蓝牙同步车辆
        void requestBleVinSyncData(HomeVinListSyncRequest request, HomeEnergyCallback<HomeVinListSyncResponse> callback);

        // 获取绑定车辆列表
        void requestBindVinCodeListData(String accountCode, HomeEnergyCallback<List<String>> callback);
    }


    // 网络请求回调
    interface IPresenter {
        // 获取车辆列表
        void getVinList(String accountCode);

        // 获取桩状态
        void getPileStatus(String pileNum, int position, String vinCode);

        // 激活车辆
        void activeVin(String entityKey);

        // 删除车辆
        void deleteVin(String entityKey, int type);

        // 修改车辆昵称
        void setVinName(HomeUpdateVinNameRequest updateNameRequest);

        // 设置充电模式/启停充数据下发
        void setPileOpenData(HomePileControlRequest pileControlRequest);

        // 添加车辆
        void addVin(HomeAddVinRequest addVinRequest);

        // 获取桩状态
        void getPileBleStatus();

        // 查询添加车辆结果
        void queryAddResult(String entityKey);

        // ble连接，添加车辆
        void addBleVin(String vinCode);

        // ble情况下，激活/选中车辆
        void activeBleVin(String vinCode, String entityKey);

        // ble情况下，删除车辆
        void deleteBleVin(String vinCode, String entityKey);

        // ble情况下，同步车辆
        void syncVinList(HomeVinListSyncRequest request);

        // 获取绑定车辆列表
        void getBindVinCodeList(String accountCode);

        // 点击启停充
        void setPileBleQuickButtonOpen(boolean isOpen);

        // 点击充电模式
        void setPileBleButtonOpen(boolean isOpen);
    }

    // 界面回调
    interface View extends ILoadView {
        void onPileVinListData(List<HomeCarIdentifyVinResponse> vins);

        /**
         * Receives the same position and vinCode that getPileStatus takes, so the view can match a
         * status answer to the list row that asked for it.
         */
        void onPileStatusData(HomeNormalResult result, int position, String vinCode);

        void onActiveVin(HomeNormalResult result);

        void onDeleteVin(HomeNormalResult result);

        void onUpdateVinName(HomeNormalResult result);

        /**
         * Reports the result of setPileOpenData, which uses one HomePileControlRequest for both
         * charge-mode and start/stop commands.
         */
        void onPileControlOpenData(HomeNormalResult result);

        /**
         * onAddVinData and onAddVinFailed split the network add outcome: success carries the new
         * vehicle, while failure carries only a message string.
         */
        void onAddVinData(HomeCarIdentifyVinResponse vinResponse);

        void onAddVinFailed(String message);

        void onBleAddVin(HomeNormalResult result);

        void onBleActiveVin(HomeNormalResult result);

        void onBleDelVin(HomeNormalResult result);

        /**
         * Pairs a charge state with a vehicle response, unlike onBlePileStatus, which carries the
         * charge state alone for getPileBleStatus.
         */
        void onQueryPileStatusSuccess(HomeChargeStateResponse response, HomeCarIdentifyVinResponse vinResponse);

        void onBlePileStatus(HomeChargeStateResponse response);

        void onQueryAddResultSuccess(HomeQueryAddResultResponse response);

        /**
         * Receives the HomeVinListSyncResponse for a syncVinList request, whose
         * HomeVinListSyncRequest is also what requestBleVinSyncData takes.
         */
        void onSyncVin(HomeVinListSyncResponse response);

        /**
         * Receives plain VIN code strings for getBindVinCodeList, not the full vehicle responses
         * that onPileVinListData gets.
         */
        void onBindVinCodeList(List<String> vins);
    }
}
