/*
 * Sends a power-regulation parameter map over HTTP, choosing the endpoint from currentType and
 * passing the map on unchanged.
 */
package com.evrilin.chargehomeclient.model;

import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomePileSettingContract;
import com.evrilin.chargehomeclient.http.HomePileApi;
import com.evrilin.library.energyhttp.EnergyHttp;

import java.util.HashMap;

public class HomePileSettingModel extends HomeBasePileModel implements HomePileSettingContract.Model {
    @Override
    public void setPowerRegulation(HashMap<String, Object> map, HomeEnergyCallback<Boolean> requestCallback, int currentType) {
        // currentType 0 posts the map to setPowerRegulation and 1 posts it to
        // setDCPowerRegulation; any other value sends no request and the callback is never called.
        if (currentType == 0){
            EnergyHttp.provide(HomePileApi.class)
                    .setPowerRegulation(map)
                    .call(requestCallback);
        } else if ( currentType == 1 ){
            EnergyHttp.provide(HomePileApi.class)
                    .setDCPowerRegulation(map)
                    .call(requestCallback);
        }

    }
}
