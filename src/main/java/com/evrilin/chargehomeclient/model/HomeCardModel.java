/*
 * Looks up a pile's card list by either transport. The same list of HomeCardListInfoResponse can
 * be fetched from the server with EnergyHttp or read from the pile over Bluetooth, so one callback
 * type serves both paths.
 */
package com.evrilin.chargehomeclient.model;

import com.evrilin.chargehomeclient.bean.response.HomeCardListInfoResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomeCardContract;
import com.evrilin.chargehomeclient.http.HomePileApi;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.library.energyhttp.EnergyHttp;

import java.util.List;

public class HomeCardModel extends HomeBasePileModel implements HomeCardContract.Model{
    @Override
    public void requestHttpCardListInfo(String pileId, HomeEnergyCallback<List<HomeCardListInfoResponse>> callback) {
        EnergyHttp.provide(HomePileApi.class)
                .requestHttpCardListInfo(pileId)
                .call(callback);
    }

    @Override
    public void requestBleCardListInfo(String pileId, HomeEnergyCallback<List<HomeCardListInfoResponse>> callback) {
        BluetoothManager.getInstance().setOnBluetoothResultCallback(callback);
        // Uses the same two steps as HomeCardBleModel.requestBleCardListInfo: register the
        // callback, then send the query.
        BluetoothManager.getInstance().queryBoundCardListInfo();

    }
}
