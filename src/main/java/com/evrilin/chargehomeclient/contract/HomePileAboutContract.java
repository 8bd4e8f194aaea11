/*
 * Declares the pile information screen: reading the pile name and id, starting a firmware update
 * and tracking its progress, renaming the pile over the network or BLE, and fetching the FTP path
 * of a BLE firmware file. Network and BLE versions of the same action report to separate View
 * callbacks. Several Model calls return a plain String while the View receives HomeNormalResult,
 * so the presenter turns one into the other.
 */
package com.evrilin.chargehomeclient.contract;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.request.HomePileControlRequest;
import com.evrilin.chargehomeclient.bean.request.HomeUpdateNameRequest;
import com.evrilin.chargehomeclient.bean.response.HomeFtpUpgradeFileResponse;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.bean.response.HomeUpdateVersionResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.normelio.basework.listener.ILoadView;

/**
 * getPileInfo takes a pile id but requestPileInfo takes an account code. startVersionUpdate takes
 * a HomePileControlRequest rather than the pile number that requestHttpUpdateVersionData uses.
 */
public interface HomePileAboutContract {

    // 网络请求
    interface Model {
        // 获取桩信息（桩名称，桩ID）
        void requestPileInfo(String accountCode, HomeEnergyCallback<HomePileInfoResponse> callback);

        // 网络请求充电桩版本升级
        void requestHttpUpdateVersionData(String pileNum, HomeEnergyCallback<HomeUpdateVersionResponse> callback);

        // ble情况下查询版本升级结果
        void requestBleUpdateVersion(HomeEnergyCallback<HomeUpdateVersionResponse> callback);

        // 网络请求升级桩名称
        void requestHttpUpdateNameData(HomeUpdateNameRequest updateNameRequest, HomeEnergyCallback<String> callback);

        // ble情况下请求升级名称
        void requestBleUpdateNameData(String updateName, HomeEnergyCallback<String> callback);

        // ble情况下请求升级名和自定义名称
        void requestBleUpdateAndCustomName(HomeUpdateNameRequest updateNameRequest, HomeEnergyCallback<String> callback);

        // ftp下载ble固件更新文件路径
        void requestFtpBleFirmUpdateFile(String fileCode, String fileSource, HomeEnergyCallback<HomeFtpUpgradeFileResponse> callback);
    }


    // 网络请求回调
    interface IPresenter {
        // 获取桩信息（桩名称，桩ID）
        void getPileInfo(String pileId);

        // 发送版本升级数据
        void startVersionUpdate(HomePileControlRequest pileControlRequest);

        // ble情况下查询版本升级结果
        void getBleUpdateVersion();

        // 获取更新进度
        void getUpdateProgressData(String pileId);

        // 发送升级名称
        void getUpdateNameData(HomeUpdateNameRequest updateNameRequest);

        // 发送ble桩升级名称
        void getUpdateBleNameData(String updateName);

        // 发送ble桩升级名称和自定义名称
        void getUpdateBleAndCustomName(HomeUpdateNameRequest updateNameRequest);

        // 请求ftp下载ble固件更新文件
        void getFtpBleFirmFileData(String fileCode, String fileSource);
    }

    // 界面回调
    interface View extends ILoadView {
        void onPileInfoResult(HomePileInfoResponse response);

        void onStartVersionUpdateResult(HomeNormalResult result);

        void onBleVersionUpdateResult(HomeUpdateVersionResponse response);

        /**
         * Progress arrives as a HomeUpdateVersionResponse, the same type returned by the network
         * update request and the BLE update query.
         */
        void onUpdateProgressResult(HomeUpdateVersionResponse response);

        void onUpdateNameResult(HomeNormalResult result);

        void onUpdateBleName(HomeNormalResult result);

        /**
         * Answers getUpdateBleAndCustomName, which sends a whole HomeUpdateNameRequest, unlike
         * getUpdateBleNameData, which sends only a name string.
         */
        void onUpdateBleAndCustomName(HomeNormalResult result);

        /**
         * Carries the FTP file path response for a fileCode and fileSource pair.
         */
        void onUpdateFtpBleFirmFileResult(HomeFtpUpgradeFileResponse response);

    }
}
