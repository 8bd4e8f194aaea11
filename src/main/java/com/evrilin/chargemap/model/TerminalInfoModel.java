/*
 * Fetches terminal information with one request. The TerminalInfoRequest arrives wrapped in a
 * BaseListRequest, so the endpoint receives the list-request envelope rather than the bare
 * request. The result comes back as a TerminalInfoResponse through the callback.
 */
package com.evrilin.chargemap.model;

import android.content.Context;

import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.request.BaseListRequest;
import com.evrilin.chargemap.bean.request.TerminalInfoRequest;
import com.evrilin.chargemap.bean.response.TerminalInfoResponse;
import com.evrilin.chargemap.contract.TerminalInfoContract;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.model.BaseModelImpl;

public class TerminalInfoModel extends BaseModelImpl implements TerminalInfoContract.Model{

    public void requestTerminalInfo(Context context, BaseListRequest<TerminalInfoRequest> request, EnergyCallback<TerminalInfoResponse> callback) {
        EnergyHttp.provide(ChargeMapApi.class).getTerminalInfo(request).call(context, callback);
    }

}
