/*
 * Controls charging over Bluetooth: it queries the charge state, starts or stops charging, and
 * asks the pile for its network state and firmware version. Unlike the other models here it
 * extends no base class. Each method sets the callback on the BluetoothManager singleton and then
 * sends its command.
 */
package com.evrilin.chargehomeclient.model;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.response.HomeChargeStateResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomeChargeBleContract;
import com.evrilin.chargehomeclient.manager.BluetoothManager;

public class HomeChargeBleModel implements HomeChargeBleContract.IModel {
    @Override
    public void queryChargeStatus(String homeId, HomeEnergyCallback<HomeChargeStateResponse> handObserver) {
        BluetoothManager.getInstance().setOnBluetoothResultCallback(handObserver);
        BluetoothManager.getInstance().queryPileStatus();
    }

    @Override
    public void switchPileCharge(String homeId, boolean isStartCharge, HomeEnergyCallback<HomeNormalResult> callback) {
        BluetoothManager.getInstance().setOnBluetoothResultCallback(callback);
        // isStartCharge goes straight to switchCharge, and the outcome returns as a
        // HomeNormalResult.
        BluetoothManager.getInstance().switchCharge(isStartCharge);
    }

    @Override
    public void queryPileBleNetwork(HomeEnergyCallback<HomeNormalResult> callback) {
        BluetoothManager.getInstance().setOnBluetoothResultCallback(callback);
        BluetoothManager.getInstance().queryPileNetwork();
    }

    @Override
    public void queryPileBleVersion(HomeEnergyCallback<HomeNormalResult> callback) {
        BluetoothManager.getInstance().setOnBluetoothResultCallback(callback);
        BluetoothManager.getInstance().getBleSoftVersion();
    }

    public void queryPileBleVersion2(HomeEnergyCallback<HomeNormalResult> callback) {
        // Registers the callback under command id "86" instead of replacing the shared result callback
        BluetoothManager.getInstance().addCallBack("86",callback);
        BluetoothManager.getInstance().getBleSoftVersion();
    }
}
