/*
 * Handles account sharing for a pile: it lists the users a holder has shared with, binds accounts,
 * turns a share on or off, deletes a share and renames accounts or the pile. Everything goes over
 * HTTP through EnergyHttp and HomePileApi except one pile rename, which goes over Bluetooth. Pile
 * add and pile list requests are inherited from HomeBasePileModel.
 */
package com.evrilin.chargehomeclient.model;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.request.HomeBindAccountRequest;
import com.evrilin.chargehomeclient.bean.request.HomeModifyAccountNameRequest;
import com.evrilin.chargehomeclient.bean.request.HomeShareAccountEnableRequest;
import com.evrilin.chargehomeclient.bean.response.HomeAccountInfoResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomeAccountContract;
import com.evrilin.chargehomeclient.http.HomePileApi;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.library.energyhttp.EnergyHttp;

import java.util.List;

public class HomeAccountModel extends HomeBasePileModel implements HomeAccountContract.Model {
    @Override
    public void requestSharedUserList(String holderId, HomeEnergyCallback<List<HomeAccountInfoResponse>> callback) {
        // There is no sourceOnly() here, unlike the String-typed calls below, so the callback
        // receives the reply parsed into a list of HomeAccountInfoResponse.
        EnergyHttp.provide(HomePileApi.class)
                .requestSharedUserList(holderId)
                .call(callback);
    }

    @Override
    public void requestBindAccount(HomeBindAccountRequest request, HomeEnergyCallback<String> callback) {
        EnergyHttp.provide(HomePileApi.class)
                .requestBindAccount(request)
                .sourceOnly()
                .call(callback);
    }

    @Override
    public void requestAccountShareEnable(HomeShareAccountEnableRequest request, HomeEnergyCallback<String> callback) {
        EnergyHttp.provide(HomePileApi.class)
                .requestAccountShareEnable(request)
                .sourceOnly()
                .call(callback);
    }

    @Override
    public void requestModifyAccountName(HomeModifyAccountNameRequest request, HomeEnergyCallback<String> callback) {
        EnergyHttp.provide(HomePileApi.class)
                .requestModifyAccountName(request)
                .sourceOnly()
                .call(callback);
    }

    @Override
    public void requestDeleteAccount(HomeShareAccountEnableRequest request, HomeEnergyCallback<String> callback) {
        // Takes the same request type as requestAccountShareEnable; the two differ only in the
        // HomePileApi endpoint they call.
        EnergyHttp.provide(HomePileApi.class)
                .requestDeleteAccount(request)
                .sourceOnly()
                .call(callback);
    }

    @Override
    public void requestModifyPileCustomName(String holderId, String holderCustomName, HomeEnergyCallback<String> callback) {
        EnergyHttp.provide(HomePileApi.class)
                .requestModifyPileCustomName(holderId,holderCustomName)
                .sourceOnly()
                .call(callback);
    }

    @Override
    public void requestBleModifyPileCustomName(String newName, HomeEnergyCallback<HomeNormalResult> callback) {
        // This is the Bluetooth path. The callback is registered on the BluetoothManager singleton
        // before modifyBleName sends the command, so it is in place when the pile answers. The
        // answer comes back as a HomeNormalResult, not the server String that
        // requestModifyPileCustomName returns.
        BluetoothManager.getInstance().setOnBluetoothResultCallback(callback);
        BluetoothManager.getInstance().modifyBleName(newName);
    }

}
