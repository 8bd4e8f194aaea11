/*
 * Wires Bluetooth pairing actions to the BluetoothManager singleton and fetches the pile list over
 * HTTP. Each Bluetooth method first registers the caller's callback on BluetoothManager and then
 * sends one command, so the reply reaches the caller through that callback. The list request goes
 * through EnergyHttp.provide(HomePileApi.class) instead.
 */
package com.evrilin.chargehomeclient.model;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.request.HomePileListSyncRequest;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomePileBleConnectContract;
import com.evrilin.chargehomeclient.http.HomePileApi;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.library.energyhttp.EnergyHttp;

import java.util.List;

public class HomePileBleConnectModel extends HomeBasePileControlModel implements HomePileBleConnectContract.Model {
    @Override
    public void requestBleConnectAuth(String oauthToken, String mac, HomeEnergyCallback<HomeNormalResult> requestCallback) {
        BluetoothManager.getInstance().setOnBluetoothResultCallback(requestCallback);
        // Authorization is requested for the given MAC address, and the reply is delivered to the
        // callback as a HomeNormalResult.
        BluetoothManager.getInstance().requestChargeAuth(mac);
    }

    @Override
    public void requestBleConnectList(HomeEnergyCallback<List<HomePileListSyncRequest>> requestCallback) {
        EnergyHttp.provide(HomePileApi.class)
                .requestBleConnectList()
                .call(requestCallback);
    }

    @Override
    public void requestDeleteBleData(HomeEnergyCallback<HomeNormalResult> requestCallback) {
        BluetoothManager.getInstance().setOnBluetoothResultCallback(requestCallback);
        // The clear-data command reports its outcome through the same HomeNormalResult callback
        // registered just above.
        BluetoothManager.getInstance().ClearPileBleData();
    }
}
