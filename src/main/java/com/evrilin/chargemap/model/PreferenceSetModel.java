/*
 * Saves, reads and resets preference settings through three ChargeMapApi endpoints. Each one is
 * called with the caller's Context and callback, and the class keeps no state between calls.
 */
package com.evrilin.chargemap.model;

import android.content.Context;

import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.request.PreferenceSetRequest;
import com.evrilin.chargemap.bean.response.PreferenceSetResponse;
import com.evrilin.chargemap.contract.PreferenceSetContract;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.model.BaseModelImpl;

import java.util.List;

public class PreferenceSetModel extends BaseModelImpl implements PreferenceSetContract.Model {

    @Override
    public void requestSavePreferenceSet(PreferenceSetRequest request, EnergyCallback<Object> requestCallback, Context context) {
        // The response type is Object, so no structured result is given to the caller beyond the
        // callback's outcome.
        EnergyHttp.provide(ChargeMapApi.class).requestSavePreferenceSet(request).call(context, requestCallback);
    }

    @Override
    public void requestGetPreferenceSet(EnergyCallback<List<PreferenceSetResponse>>  requestCallback, Context context) {
        // The read request takes no arguments, so nothing sent from here selects which settings
        // are returned.
        EnergyHttp.provide(ChargeMapApi.class).getPreferenceSet().call(context, requestCallback);
    }

    @Override
    public void requestResetPreferenceSet(EnergyCallback<List<PreferenceSetResponse>>  requestCallback, Context context) {
        // The reset returns the same List of PreferenceSetResponse as the read, so the same
        // handling code can process either result.
        EnergyHttp.provide(ChargeMapApi.class).resetPreferenceSetting().call(context, requestCallback);
    }

}
