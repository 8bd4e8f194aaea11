/*
 * Routes pile test requests over Bluetooth through the BluetoothManager singleton and, unlike the
 * other pile models here, extends no base model. For the progress query the caller's callback is
 * registered first, then a malfunction query for the holder id is sent, and the
 * HomePileTestResponse comes back through that callback.
 */
package com.evrilin.chargehomeclient.model;

import com.evrilin.chargehomeclient.bean.response.HomePileTestResponse;
import com.evrilin.chargehomeclient.bean.response.HomeUpdateVersionResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomePileBleTestContract;
import com.evrilin.chargehomeclient.manager.BluetoothManager;

public class HomePileBleTestModel implements HomePileBleTestContract.Model {
    @Override
    public void requestBleTestProgressData(String mHolderId, HomeEnergyCallback<HomePileTestResponse> requestCallback) {
        BluetoothManager.getInstance().setOnBluetoothResultCallback(requestCallback);
        BluetoothManager.getInstance().queryPileMalfunction(mHolderId);
    }

    @Override
    public void requestBleUpdateVersionData(String id, String version, HomeEnergyCallback<HomeUpdateVersionResponse> requestCallback) {
        BluetoothManager.getInstance().setOnBluetoothResultCallback(requestCallback);
    }

}
