/*
 * Sends a pile control request to the server through EnergyHttp and HomePileApi and returns the
 * raw String reply. HomeCarIdentifyModel and HomeChargeHttpModel inherit this call.
 */
package com.evrilin.chargehomeclient.model;

import com.evrilin.chargehomeclient.bean.request.HomePileControlRequest;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomeBasePileControlContract;
import com.evrilin.chargehomeclient.http.HomePileApi;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.normelio.basework.model.BaseModelImpl;

public class HomeBasePileControlModel extends BaseModelImpl implements HomeBasePileControlContract {
    @Override
    public void requestPileControlData(HomePileControlRequest request, HomeEnergyCallback<String> callback) {
        // sourceOnly() goes with the String callback, as it does in every String-typed call in
        // these models.
        EnergyHttp.provide(HomePileApi.class)
                .requestPileControlData(request)
                .sourceOnly()
                .call(callback);
    }
}
