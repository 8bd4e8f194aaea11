/*
 * Backs the charge confirmation step. It starts a charge, confirms a prepaid pre-order, loads a
 * banner, toggles the deduction setting, checks whether scan charging is allowed, loads
 * confirmation details and opens the points-benefit page. Each method is a single ChargeMapApi
 * call obtained through EnergyHttp.provide, and responses arrive only through the supplied
 * callback. The methods that take a Context pass it to call with the callback, while
 * requestStartCharge and requestPrepaidPreSuccess use the callback-only form. Nothing is stored
 * between calls, so call order is left to the caller.
 */
package com.evrilin.chargemap.model;

import android.content.Context;

import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.request.ChargeConfirmRequest;
import com.evrilin.chargemap.bean.request.PrepaidPreRequest;
import com.evrilin.chargemap.bean.request.StartChargeRequest;
import com.evrilin.chargemap.bean.response.BannerInfoResponse;
import com.evrilin.chargemap.bean.response.CanChargeResponse;
import com.evrilin.chargemap.bean.response.ChargeConfirmResponse;
import com.evrilin.chargemap.bean.response.PrepaidPreResponse;
import com.evrilin.chargemap.bean.response.StartChargeResponse;
import com.evrilin.chargemap.contract.ConfirmContract;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.model.BaseModelImpl;

import java.util.List;

public class ConfirmModel extends BaseModelImpl implements ConfirmContract.Model {


    @Override
    public void requestStartCharge(StartChargeRequest chargeRequest, EnergyCallback<StartChargeResponse> requestCallback) {
        EnergyHttp.provide(ChargeMapApi.class).requestStartCharge(chargeRequest).call(requestCallback);
    }

    @Override
    public void requestPrepaidPreSuccess(PrepaidPreRequest request, EnergyCallback<PrepaidPreResponse> requestCallback) {
        EnergyHttp.provide(ChargeMapApi.class).requestPrepaidPreSuccess(request).call(requestCallback);
    }

    @Override
    public void requestBanner(EnergyCallback<List<BannerInfoResponse>> callback, Context context) {
        // The banner code is a fixed string, so every call asks for the same banner; in this
        // signature the callback comes before the Context.
        EnergyHttp.provide(ChargeMapApi.class).getBannerInfo("0101020002").call(context,callback);
    }

    @Override
    public void setDeductionSwitch(Context context, String isDeductionSwitch, String settingCode, EnergyCallback<String> callback) {
        // Both the switch value and the setting code are forwarded as strings without conversion,
        // so the caller must supply the exact text the server expects.
        EnergyHttp.provide(ChargeMapApi.class).doDeductionSwitch(isDeductionSwitch,settingCode).call(context,callback);
    }

    public void requestQueryCanCharge(Context context, EnergyCallback<CanChargeResponse> callback) {
        // This is the same getCanScanCharge request that HomeMapModel.requestQueryCanCharge makes;
        // both deliver the CanChargeResponse through the callback.
        EnergyHttp.provide(ChargeMapApi.class).getCanScanCharge().call(context,callback);
    }

    public void requestChargeConfirmInfo(Context context, ChargeConfirmRequest chargeConfirmRequest, EnergyCallback<ChargeConfirmResponse> callback) {
        EnergyHttp.provide(ChargeMapApi.class).getChargeConfirmInfo(chargeConfirmRequest).call(context,callback);
    }

    /**
     * 积分权益页
     * @param context
     * @param type
     * @param callback
     */
    public void requestOpenZeekrScore(Context context,String type, EnergyCallback<String> callback) {
        // The type string is the only argument sent and is passed through unchanged; the String
        // result goes to callback.
        EnergyHttp.provide(ChargeMapApi.class).openZeekrScore(type).call(context,callback);
    }
}
