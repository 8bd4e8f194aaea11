/*
 * Base model for pile data: it adds a pile on the server and fetches the pile list over HTTP
 * through EnergyHttp. The account and card models extend it, so they carry both calls alongside
 * their own.
 */
package com.evrilin.chargehomeclient.model;

import com.evrilin.chargehomeclient.bean.request.HomeAddPileRequest;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomeBasePileContract;
import com.evrilin.chargehomeclient.http.HomePileApi;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.normelio.basework.model.BaseModelImpl;

import java.util.List;

public class HomeBasePileModel extends BaseModelImpl implements HomeBasePileContract {

    @Override
    public void requestHttpAddPileData(HomeAddPileRequest request, HomeEnergyCallback<String> callback) {
        EnergyHttp.provide(HomePileApi.class)
                .requestHttpAddPileData(request)
                .sourceOnly()
                .call(callback);
    }

    @Override
    public void requestHttpPileData(HomeEnergyCallback<List<HomePileInfoResponse>> callback) {
        // getPileData takes no argument. Without sourceOnly() the reply is parsed into a list of
        // HomePileInfoResponse.
        EnergyHttp.provide(HomePileApi.class)
                .getPileData()
                .call(callback);
    }
}
