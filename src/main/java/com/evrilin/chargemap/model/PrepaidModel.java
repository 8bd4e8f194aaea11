/*
 * Fetches prepaid information with one request that takes no parameters. The caller's Context is
 * passed to call, and a PrepaidInfoResponse is delivered to the callback. The class keeps no
 * fields, so every invocation goes through EnergyHttp again.
 */
package com.evrilin.chargemap.model;

import android.content.Context;

import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.response.PrepaidInfoResponse;
import com.evrilin.chargemap.contract.PrepaidContract;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.model.BaseModelImpl;

public class PrepaidModel extends BaseModelImpl implements PrepaidContract.Model {

    @Override
    public void requestPrepaid(Context context, EnergyCallback<PrepaidInfoResponse> requestCallback) {
        EnergyHttp.provide(ChargeMapApi.class).requestPrepaid().call(context, requestCallback);
    }


}
