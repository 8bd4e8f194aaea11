/*
 * Looks up a charging pile's data from a scanned connector code by calling getPileConnectorList,
 * and returns the ChargePileResponse through the callback.
 */
package com.evrilin.chargemap.model;

import android.content.Context;

import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.response.ChargePileResponse;
import com.evrilin.chargemap.contract.CaptureContract;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.model.BaseModelImpl;

public class CaptureModel extends BaseModelImpl implements CaptureContract.Model {
    public void requestChargeQr(Context context, String connectorCode, EnergyCallback<ChargePileResponse> requestCallback) {
        // The connector code goes to the server as given, and the Context is handed to call
        // together with the callback.
        EnergyHttp.provide(ChargeMapApi.class).getPileConnectorList(connectorCode).call(context, requestCallback);
    }

}
