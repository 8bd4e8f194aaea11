/*
 * Loads data for the pay-success screen: the paid order's summary and the activity dialog info.
 * Both methods pass a Context to call and return results only through the callback. No fields are
 * added beyond BaseCanCommentModel.
 */
package com.evrilin.chargemap.model;

import android.content.Context;

import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.request.OrderDetailRequest;
import com.evrilin.chargemap.bean.response.ActivityDialogInfoResponse;
import com.evrilin.chargemap.bean.response.OrderPaySuccessResponse;
import com.evrilin.chargemap.contract.PaySuccessContract;
import com.evrilin.chargemap.model.base.BaseCanCommentModel;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;

public class PaySuccessModel extends BaseCanCommentModel implements PaySuccessContract.Model {

    public void getOrderPaySuccess(Context context, OrderDetailRequest request, EnergyCallback<OrderPaySuccessResponse> callback) {
        // The same OrderDetailRequest type as the order-detail screen is used here, but it is sent
        // to the pay-success endpoint.
        EnergyHttp.provide(ChargeMapApi.class).getOrderPaySuccess(request).call(context, callback);
    }


    public void requestActivityInfo(EnergyCallback<ActivityDialogInfoResponse> callback, Context mContext) {
        // This uses the same fixed code string as OrderDetailModel.requestActivityInfo, so
        // changing only one would make the two screens ask for different codes.
        EnergyHttp.provide(ChargeMapApi.class).getActivityDialogInfo("0101010003").call(mContext, callback);
    }
}
