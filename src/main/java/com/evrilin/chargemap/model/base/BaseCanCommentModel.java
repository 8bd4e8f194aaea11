/*
 * Forwards a can-comment request to the ChargeMapApi endpoint through EnergyHttp and hands the
 * Boolean result to the caller's callback, with no Context attached to the call.
 */
package com.evrilin.chargemap.model.base;

import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.request.CanCommentRequest;
import com.evrilin.chargemap.contract.base.BaseCanCommentContract;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.model.BaseModelImpl;

public class BaseCanCommentModel extends BaseModelImpl implements BaseCanCommentContract.Model {


    @Override
    public void requestCanCommentRequest(CanCommentRequest request, EnergyCallback<Boolean> requestCallback) {
        EnergyHttp.provide(ChargeMapApi.class).requestCanCommentRequest(request).call(requestCallback);
    }
}
