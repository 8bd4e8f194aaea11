/*
 * Sends pile setting commands over Bluetooth through the BluetoothManager singleton: one queries
 * the current settings, the other writes the authorization switch. Each registers the caller's
 * callback before sending, and the result arrives there as a HomeNormalResult.
 */
package com.evrilin.chargehomeclient.model;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomePileBleSettingContract;
import com.evrilin.chargehomeclient.manager.BluetoothManager;

public class HomePileBleSettingModel extends HomeBasePileControlModel implements HomePileBleSettingContract.Model {


    @Override
    public void requestBlePileSettingInfo(String id, HomeEnergyCallback<HomeNormalResult> requestCallback) {
        BluetoothManager.getInstance().setOnBluetoothResultCallback(requestCallback);
        BluetoothManager.getInstance().queryPileSettings();
    }

    @Override
    public void requestBlePileAuthControl(String id, boolean isOpen, HomeEnergyCallback<HomeNormalResult> requestCallback) {
        BluetoothManager.getInstance().setOnBluetoothResultCallback(requestCallback);
        // isOpen is passed straight to writeSwitchAuth, which carries the requested switch state.
        BluetoothManager.getInstance().writeSwitchAuth(isOpen);
    }
}
