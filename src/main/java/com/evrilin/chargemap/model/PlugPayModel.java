/*
 * Two standalone plug-pay calls: one forwards a string argument to an endpoint that answers with a
 * String, and one fetches PlugPayInfo for the given vinCode. Neither keeps state, and both pass a
 * Context to call.
 */
package com.evrilin.chargemap.model;

import android.content.Context;

import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.plug_pay.PlugPayInfo;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;

public class PlugPayModel {

    public void requestOpenZeekrScore(Context mContext,String Zeekr, EnergyCallback<String> requestCallback) {
        EnergyHttp.provide(ChargeMapApi.class).openZeekrScore(Zeekr).call(mContext, requestCallback);
    }


    public void getPlugPayUserInfo(Context mContext, String vinCode, EnergyCallback<PlugPayInfo> callback) {
        EnergyHttp.provide(ChargeMapApi.class).getPlugPayInfo(vinCode).call(mContext, callback);
    }

}
