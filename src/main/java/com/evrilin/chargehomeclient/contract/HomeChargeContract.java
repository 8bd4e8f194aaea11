/*
 * Declares the main charge screen: login and OAuth, pile details, version warnings, FTP upgrade
 * file paths, the BLE connection list, and loading or adding piles. Adding a pile reports either
 * onAddPileSuccess with a HomeNormalResult or onAddPileFailed with no data.
 */
package com.evrilin.chargehomeclient.contract;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.VersionWarnBean;
import com.evrilin.chargehomeclient.bean.request.HomeAddPileRequest;
import com.evrilin.chargehomeclient.bean.request.HomeLoginRequest;
import com.evrilin.chargehomeclient.bean.request.HomePileListSyncRequest;
import com.evrilin.chargehomeclient.bean.response.HomeFtpUpgradeFileResponse;
import com.evrilin.chargehomeclient.bean.response.HomeLoginResponse;
import com.evrilin.chargehomeclient.bean.response.HomeOAuthResponse;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.normelio.basework.listener.ILoadView;

import java.util.List;

public interface HomeChargeContract {

    // 网络请求
    interface Model {
        // 登录接口
        void requestHttpLoginData(HomeLoginRequest loginRequest, HomeEnergyCallback<HomeLoginResponse> callback);

        /**
         * Takes only a callback, so the OAuth request carries no arguments from the caller.
         */
        void requestHttpOAuth(HomeEnergyCallback<HomeOAuthResponse> callback);

        // 获取桩信息
        void requestPileAboutData(String accountCode, HomeEnergyCallback<HomePileInfoResponse> callback);

        // 获取版本升级提醒信息
        void requestVersionWarn(HomeEnergyCallback<VersionWarnBean> callback);

        // 更新ftp升级文件路径
        void requestFtpUpdateFile(String fileCode, HomeEnergyCallback<HomeFtpUpgradeFileResponse> callback);

        // 获取ble列表连接信息
        void requestBleConnectList(HomeEnergyCallback<List<HomePileListSyncRequest>> callback);
    }


    // 网络请求回调
    interface IPresenter {

        /**
         * Its HomeLoginResponse reaches the view through onLoginSuccess.
         */
        void getLoginData(HomeLoginRequest request);

        /**
         * Its HomeOAuthResponse reaches the view through onAuthResult.
         */
        void getOAuthData();

        // 获取桩数据
        void getPileAboutData(String accountCode);

        // 获取版本升级提醒信息
        void getVersionWarn();

        // 请求ftp升级下载更新文件路径
        void getFtpFileData(String fileCode);

        // 获取桩数据
        void getPileData();

        // ble情况下获取连接桩列表数据
        void requestBleConnectList();

        // 添加充电桩（扫码）
        void getAddPileData(HomeAddPileRequest request);

    }

    // 界面回调
    interface View extends ILoadView {
        /**
         * getPileData and getAddPileData have no request in this Model. The list given here has
         * the same type that HomeBasePileContract.requestHttpPileData yields.
         */
        void onPileSuccess(List<HomePileInfoResponse> list);

        void onPileFailed(String msg);

        void onLoginSuccess(HomeLoginResponse response);

        void onAuthResult(HomeOAuthResponse response);

        void onPileAboutSuccess(HomePileInfoResponse response);

        void onVersionWarnSuccess(VersionWarnBean bean);

        void onAddPileSuccess(HomeNormalResult result);

        /**
         * Carries no reason, so the view can show only a generic failure.
         */
        void onAddPileFailed();

        void onUpdateFtpFileResult(HomeFtpUpgradeFileResponse response);

        /**
         * Elements are typed HomePileListSyncRequest, the same type requestBleConnectList returns
         * through its callback.
         */
        void onBleConnectListResult(List<HomePileListSyncRequest> list);

    }
}
