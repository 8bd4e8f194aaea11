/*
 * Gives the add-evaluation screen its three server calls: fetching the remark URL string, loading
 * the list of evaluation remarks, and submitting a new evaluation. Each method gets the
 * ChargeMapApi through EnergyHttp.provide and hands the callback to call. Results reach the caller
 * only through that callback, since the methods return nothing.
 */
package com.evrilin.chargemap.model;

import android.content.Context;

import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.request.AddEvaluateRequest;
import com.evrilin.chargemap.bean.response.EvaluateRemarkResponse;
import com.evrilin.chargemap.contract.AddEvaluateContract;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.model.BaseModelImpl;

import java.util.List;

/**
 * @description 增加评论
 */
public class AddEvaluateModel extends BaseModelImpl implements AddEvaluateContract.Model {
    @Override
    public void requestRemarkUlr(EnergyCallback<String> requestCallback) {
        EnergyHttp.provide(ChargeMapApi.class).requestRemarkUlr().call(requestCallback);
    }

    @Override
    public void requestEvaluateRemark(EnergyCallback<List<EvaluateRemarkResponse>> requestCallback) {
        EnergyHttp.provide(ChargeMapApi.class).getEvaluateRemark().call(requestCallback);
    }

    public void requestAddEvaluate(Context context, AddEvaluateRequest addEvaluateRequest, EnergyCallback<String> requestCallback) {
        // Unlike the two contract methods, this one passes the Context into call along with the
        // callback, and sends the AddEvaluateRequest as the body exactly as the caller built it.
        EnergyHttp.provide(ChargeMapApi.class).addEvaluate(addEvaluateRequest).call(context,requestCallback);
    }
}
