/*
 * Manages the VINs bound to a pile and the pile's switches, mixing HTTP calls made with EnergyHttp
 * and Bluetooth commands sent through the BluetoothManager singleton. HTTP methods build a
 * HomePileApi request and pass the callback to call(). Bluetooth methods first register the
 * callback with the manager and then issue the command, and that order must be kept so the
 * callback is set before the pile replies. The pile control request is inherited from
 * HomeBasePileControlModel.
 */
package com.evrilin.chargehomeclient.model;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.request.HomeAddVinRequest;
import com.evrilin.chargehomeclient.bean.request.HomeUpdateVinNameRequest;
import com.evrilin.chargehomeclient.bean.request.HomeVinListSyncRequest;
import com.evrilin.chargehomeclient.bean.response.HomeCarIdentifyVinResponse;
import com.evrilin.chargehomeclient.bean.response.HomeChargeStateResponse;
import com.evrilin.chargehomeclient.bean.response.HomeQueryAddResultResponse;
import com.evrilin.chargehomeclient.bean.response.HomeVinListSyncResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomeCarIdentifyContract;
import com.evrilin.chargehomeclient.http.HomePileApi;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;

import java.util.List;

public class HomeCarIdentifyModel extends HomeBasePileControlModel implements HomeCarIdentifyContract.Model {
    @Override
    public void requestHttpVinListData(String pileId, HomeEnergyCallback<List<HomeCarIdentifyVinResponse>> callback) {
        // Parsed reply with no sourceOnly(): the callback gets a list of
        // HomeCarIdentifyVinResponse for the pile.
        EnergyHttp.provide(HomePileApi.class)
                .requestHttpVinListData(pileId)
                .call(callback);
    }

    @Override
    public void requestHttpPileStatusData(String pileId, HomeEnergyCallback<String> callback) {
        EnergyHttp.provide(HomePileApi.class)
                .requestHttpPileStatusData(pileId)
                .sourceOnly()
                .call(callback);
    }

    @Override
    public void requestHttpAddVinData(HomeAddVinRequest request, HomeEnergyCallback<HomeCarIdentifyVinResponse> callback) {
        // The server returns the added VIN as a HomeCarIdentifyVinResponse, which is why this call
        // skips sourceOnly().
        EnergyHttp.provide(HomePileApi.class)
                .requestHttpAddVinData(request)
                .call(callback);
    }

    @Override
    public void requestHttpVinNameData(HomeUpdateVinNameRequest request, HomeEnergyCallback<String> callback) {
        EnergyHttp.provide(HomePileApi.class)
                .requestHttpVinNameData(request)
                .sourceOnly()
                .call(callback);
    }

    @Override
    public void requestHttpVinDeleteData(String vinSn, int id, HomeEnergyCallback<String> callback) {
        EnergyHttp.provide(HomePileApi.class)
                .requestHttpVinDeleteData(vinSn, id)
                .sourceOnly()
                .call(callback);
    }

    @Override
    public void requestHttpVinActiveData(String vinSn, HomeEnergyCallback<String> callback) {
        EnergyHttp.provide(HomePileApi.class)
                .requestHttpVinActiveData(vinSn)
                .sourceOnly()
                .call(callback);
    }

    @Override
    public void requestBleAddVinData(String vinCode, HomeEnergyCallback<HomeNormalResult> callback) {
        // Registering before addBindCar puts the callback in place before the pile can answer the
        // add command.
        BluetoothManager.getInstance().setOnBluetoothResultCallback(callback);
        BluetoothManager.getInstance().addBindCar(vinCode);
    }

    @Override
    public void requestBleVinActiveData(String vinCode, String vinSn, HomeEnergyCallback<HomeNormalResult> callback) {
        BluetoothManager.getInstance().setOnBluetoothResultCallback(callback);
        // Activation and deletion share replaceBoundCar. It gets true here and false in
        // requestBleVinDeleteData, and that flag is the only difference between the two methods.
        BluetoothManager.getInstance().replaceBoundCar(true, vinCode, vinSn);
    }

    @Override
    public void requestBleVinDeleteData(String vinCode, String vinSn, HomeEnergyCallback<HomeNormalResult> callback) {
        BluetoothManager.getInstance().setOnBluetoothResultCallback(callback);
        BluetoothManager.getInstance().replaceBoundCar(false, vinCode, vinSn);
    }

    @Override
    public void requestBlePileButtonData(boolean isOpen, HomeEnergyCallback<HomeNormalResult> callback) {
        // isOpen is passed straight to the manager. The quick-charge switch below follows the same
        // pattern with switchPileQuickCharge.
        BluetoothManager.getInstance().setOnBluetoothResultCallback(callback);
        BluetoothManager.getInstance().switchPileButton(isOpen);
    }

    @Override
    public void requestBlePileQuickButtonData(boolean isOpen, HomeEnergyCallback<HomeNormalResult> callback) {
        BluetoothManager.getInstance().setOnBluetoothResultCallback(callback);
        BluetoothManager.getInstance().switchPileQuickCharge(isOpen);
    }

    @Override
    public void requestBleVinSyncData(HomeVinListSyncRequest request, HomeEnergyCallback<HomeVinListSyncResponse> callback) {
        // This one goes over HTTP, not Bluetooth: the sync request is posted to the server and the
        // reply is parsed into a HomeVinListSyncResponse.
        EnergyHttp.provide(HomePileApi.class)
                .requestBleVinSyncData(request)
                .call(callback);
    }

    @Override
    public void requestBlePileStatusData(HomeEnergyCallback<HomeChargeStateResponse> callback) {
        BluetoothManager.getInstance().setOnBluetoothResultCallback(callback);
        // Sends the same queryPileStatus command as HomeChargeBleModel.queryChargeStatus, with the
        // reply typed as HomeChargeStateResponse.
        BluetoothManager.getInstance().queryPileStatus();
    }

    @Override
    public void requestBindVinCodeListData(String pileId, HomeEnergyCallback<List<String>> callback) {
        // Returns only the VIN codes, as strings. The reply is parsed into a List<String>, so no
        // sourceOnly() is needed despite the String elements.
        EnergyHttp.provide(HomePileApi.class)
                .requestBindVinCodeListData(pileId)
                .call(callback);
    }

    @Override
    public void queryAddResult(String seriaryNum , EnergyCallback<HomeQueryAddResultResponse> callback) {
        // Takes the library's EnergyCallback rather than HomeEnergyCallback, so callers must
        // supply that type. The serial number is sent exactly as given.
        EnergyHttp.provide(HomePileApi.class)
                .queryAddResult(seriaryNum)
                .call(callback);
    }

}
