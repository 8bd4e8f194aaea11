/*
 * Queries a pile's charge state from the server by serial number, mirroring the Bluetooth status
 * query. The pile control request is inherited from HomeBasePileControlModel.
 */
package com.evrilin.chargehomeclient.model;

import com.evrilin.chargehomeclient.bean.response.HomeChargeStateResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomeChargeHttpContract;
import com.evrilin.chargehomeclient.http.HomePileApi;
import com.evrilin.library.energyhttp.EnergyHttp;

public class HomeChargeHttpModel extends HomeBasePileControlModel implements HomeChargeHttpContract.Model {
    @Override
    public void requestQueryChargeState(String pileSn, HomeEnergyCallback<HomeChargeStateResponse> callback) {
        // The reply is parsed into a HomeChargeStateResponse, the same type the Bluetooth status
        // query delivers.
        EnergyHttp.provide(HomePileApi.class)
                .requestQueryChargeState(pileSn)
                .call(callback);
    }
}
