/*
 * Fetches and deletes a pile's record over HTTP through EnergyHttp.provide(HomePileApi.class),
 * handing each caller's callback to call for the result.
 */
package com.evrilin.chargehomeclient.model;

import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomePileSettingHttpContract;
import com.evrilin.chargehomeclient.http.HomePileApi;
import com.evrilin.library.energyhttp.EnergyHttp;

public class HomePileSettingHttpModel extends HomeBasePileControlModel implements HomePileSettingHttpContract.Model {
    @Override
    public void requestPileInfo(String id, HomeEnergyCallback<HomePileInfoResponse> requestCallback) {
        // This uses the requestPileInfo endpoint, not the requestPileAboutData one that the about
        // and charge models use for the same response type.
        EnergyHttp.provide(HomePileApi.class)
                .requestPileInfo(id)
                .call(requestCallback);
    }

    @Override
    public void requestDeletePileInfo(String id, HomeEnergyCallback<String> requestCallback) {
        // Deletion chains sourceOnly, so its result is reported through a String callback.
        EnergyHttp.provide(HomePileApi.class)
                .requestDeletePileInfo(id)
                .sourceOnly()
                .call(requestCallback);
    }
}
