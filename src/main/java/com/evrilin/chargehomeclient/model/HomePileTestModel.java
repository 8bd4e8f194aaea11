/*
 * Handles pile testing and upgrades: starting a test, test progress and the version lookup go over
 * HTTP via EnergyHttp.provide(HomePileApi.class), while the Bluetooth upgrade sends a prepared
 * command through the BluetoothManager singleton. In each case the caller's HomeEnergyCallback
 * receives the result.
 */
package com.evrilin.chargehomeclient.model;

import com.evrilin.chargehomeclient.bean.response.HomePileTestResponse;
import com.evrilin.chargehomeclient.bean.response.HomeUpdateVersionResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomePileTestContract;
import com.evrilin.chargehomeclient.http.HomePileApi;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.library.energyhttp.EnergyHttp;

public class HomePileTestModel extends HomeBasePileControlModel implements HomePileTestContract.Model {
    @Override
    public void requestHttpTestData(String mHolderId, HomeEnergyCallback<String> requestCallback) {
        EnergyHttp.provide(HomePileApi.class)
                .requestHttpTestData(mHolderId)
                .call(requestCallback);
    }

    @Override
    public void requestHttpTestProgressData(String mHolderId, HomeEnergyCallback<HomePileTestResponse> requestCallback) {
        EnergyHttp.provide(HomePileApi.class)
                .requestHttpTestProgressData(mHolderId)
                .call(requestCallback);
    }

    @Override
    public void requestHttpUpdateVersionData(String id, HomeEnergyCallback<HomeUpdateVersionResponse> requestCallback) {
        EnergyHttp.provide(HomePileApi.class)
                .requestHttpUpdateVersionData(id)
                .call(requestCallback);
    }

    @Override
    public void requestBleUpdateVersion(HomeEnergyCallback<HomeUpdateVersionResponse> requestCallback) {
        // The callback is registered before the command goes out, so the upgrade reply has
        // somewhere to arrive.
        BluetoothManager.getInstance().setOnBluetoothResultCallback(requestCallback);
        // Only the first entry of the static upCmdList is sent, so that list must already hold at
        // least one built command before this method runs.
        BluetoothManager.getInstance().updateSoftVersion(BluetoothManager.upCmdList.get(0));
    }
}
