/*
 * Fetches the charge piles that match a pile number by wrapping that number in a one-entry
 * parameter map for requestChargePile.
 */
package com.evrilin.chargemap.model;

import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.response.ChargePileResponse;
import com.evrilin.chargemap.contract.ChargeHttpContract;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.model.BaseModelImpl;

import java.util.HashMap;
import java.util.List;

public class ChargeHttpModel extends BaseModelImpl implements ChargeHttpContract.Model {
    @Override
    public void requestChargePile(String pileNo, EnergyCallback<List<ChargePileResponse>> requestCallback) {
        // A new map is built on each call, so requests share no parameters; a null pileNo is
        // stored as a null value, which HashMap accepts.
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("pileNo", pileNo);
        // The server answers with a list, which is delivered to requestCallback as
        // List<ChargePileResponse>.
        EnergyHttp.provide(ChargeMapApi.class).requestChargePile(requestMap).call(requestCallback);
    }
}
