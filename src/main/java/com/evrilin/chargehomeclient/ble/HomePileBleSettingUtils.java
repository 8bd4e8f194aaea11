/*
 * Sends pile-setting and authorization-control requests over Bluetooth through a
 * HomePileBleSettingModel and passes each outcome to one of two listeners held in fields. Every
 * reply handler, on success or failure, ends by setting the BluetoothManager singleton's result
 * callback to null, so that shared slot is empty after each request finishes. Listeners are read
 * when the reply arrives, and clearCallback drops both.
 */
package com.evrilin.chargehomeclient.ble;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomePileBleSettingContract;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.chargehomeclient.model.HomePileBleSettingModel;
import com.evrilin.module.http.config.EnergyFailure;

public class HomePileBleSettingUtils implements HomePileBleSettingContract.IPresenter {

    private HomePileBleSettingModel homePileBleSettingModel;

    public HomePileBleSettingUtils() {
        homePileBleSettingModel = new HomePileBleSettingModel();
    }

    /**
     * @des 蓝牙授权车辆控制回调接口
     */
    private OnBleAuthControlImpl onBleAuthControlImpl;

    /**
     * Open and close results arrive through separate methods, so the listener knows which request
     * answered; null means that request failed.
     */
    public interface OnBleAuthControlImpl {
        void onAuthOpenResultImpl( HomeNormalResult openResult);
        void onAuthCloseResultImpl(HomeNormalResult closeResult);
    }

    public void setOnBleAuthControlImpl(OnBleAuthControlImpl onBleAuthControlImpl) {
        this.onBleAuthControlImpl = onBleAuthControlImpl;
    }



    /**
     * @des 桩设置回调接口
     */
    private OnPileSettingImpl onPileSettingImpl;

    public interface OnPileSettingImpl {
        void onPileSettingResult(HomeNormalResult result);
    }

    public void setOnPileSettingImpl(OnPileSettingImpl onPileSettingImpl) {
        this.onPileSettingImpl = onPileSettingImpl;
    }

    public void clearCallback() {
        onBleAuthControlImpl = null;
        onPileSettingImpl = null;
    }

    @Override
    public void getPileSettingInfo(String holderId) {
        homePileBleSettingModel.requestBlePileSettingInfo(holderId, new HomeEnergyCallback<HomeNormalResult>() {
            @Override
            public void onSuccessful(HomeNormalResult data) {
                // Unlike the other handlers, this passes on a success with null data, so here null
                // may mean either failure or an empty reply.
                if (null != onPileSettingImpl) {
                    onPileSettingImpl.onPileSettingResult(data);
                }
                // On success this runs after the listener, but on failure before it, so a listener
                // that sets its own BluetoothManager result callback keeps it only in the failure
                // case.
                BluetoothManager.getInstance().setOnBluetoothResultCallback(null);
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                BluetoothManager.getInstance().setOnBluetoothResultCallback(null);
                if (onPileSettingImpl!=null) onPileSettingImpl.onPileSettingResult(null);
            }
        });
    }

    @Override
    public void setPileAuthControl(String holderId, final boolean isOpen) {
        // isOpen is final so the anonymous callback can capture it and pick the method; for
        // example, setPileAuthControl(id, false) failing ends in onAuthCloseResultImpl(null).
        homePileBleSettingModel.requestBlePileAuthControl(holderId, isOpen, new HomeEnergyCallback<HomeNormalResult>() {
            @Override
            public void onSuccessful(HomeNormalResult data) {
                if (null != onBleAuthControlImpl && data != null) {
                    if (isOpen) {
                        onBleAuthControlImpl.onAuthOpenResultImpl(data);
                    } else {
                        onBleAuthControlImpl.onAuthCloseResultImpl(data);
                    }
                }

                // Runs whether or not a listener is set, so the singleton's result callback is
                // empty after every auth-control reply.
                BluetoothManager.getInstance().setOnBluetoothResultCallback(null);
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (onBleAuthControlImpl!=null){
                    if (isOpen) {
                        onBleAuthControlImpl.onAuthOpenResultImpl(null);
                    } else {
                        onBleAuthControlImpl.onAuthCloseResultImpl(null);
                    }
                }

                BluetoothManager.getInstance().setOnBluetoothResultCallback(null);
            }
        });
    }
}
