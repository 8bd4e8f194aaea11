/*
 * Declares BLE pile settings: reading feature settings and turning authentication-free charging on
 * or off. It has no view interface.
 */
package com.evrilin.chargehomeclient.contract;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;

/**
 * Both requests take the pile id and return HomeNormalResult, and setPileAuthControl takes the
 * same isOpen flag as requestBlePileAuthControl.
 */
public interface HomePileBleSettingContract {
    // 网络请求
    interface Model {
        // ble情况下获取功能设置信息
        void requestBlePileSettingInfo(String pileId, HomeEnergyCallback<HomeNormalResult> callback);

        // ble情况下请求设置免认证
        void requestBlePileAuthControl(String pileId, boolean isOpen, HomeEnergyCallback<HomeNormalResult> callback);
    }

    // 网络请求回调
    interface IPresenter {
        // ble情况下获取功能设置信息
        void getPileSettingInfo(String pileId);

        // ble情况下请求设置免认证
        void setPileAuthControl(String pileId, boolean isOpen);
    }

}
