/*
 * Network access for an order-detail screen. Each method gets the ChargeMapApi service from
 * EnergyHttp, calls one endpoint and hands the given EnergyCallback to call, so results reach the
 * caller only through that callback and nothing is returned or stored. The class declares no
 * fields, so its methods can be called in any order. Most methods pass a Context into call, while
 * the pay-status and collection-pay requests use the overload without one.
 */
package com.evrilin.chargemap.model;

import android.content.Context;

import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.AfterPaySignBean;
import com.evrilin.chargemap.bean.PayRightsListBean;
import com.evrilin.chargemap.bean.TryCalculateBean;
import com.evrilin.chargemap.bean.request.OrderDetailRequest;
import com.evrilin.chargemap.bean.response.ActivityDialogInfoResponse;
import com.evrilin.chargemap.bean.response.BannerInfoResponse;
import com.evrilin.chargemap.bean.response.OrderDetailResponse;
import com.evrilin.chargemap.bean.response.PayResultResponse;
import com.evrilin.chargemap.contract.OrderDetailContract;
import com.evrilin.chargemap.model.base.BaseCanCommentModel;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;

import java.util.HashMap;
import java.util.List;

public class OrderDetailModel extends BaseCanCommentModel implements OrderDetailContract.Model {

    /**
     * The request object goes to the endpoint exactly as the caller built it; this method adds
     * nothing to it.
     */
    public void getOrderDetailData(Context context, OrderDetailRequest request, EnergyCallback<OrderDetailResponse> energyCallback) {
        EnergyHttp.provide(ChargeMapApi.class).getOrderDetail(request).call(context, energyCallback);
    }

    @Override
    public void requestPayStatusData(String orderId, EnergyCallback<PayResultResponse> requestCallback) {
        // The order id is wrapped under the key orderDetailId. A null orderId is stored as a null
        // value, because HashMap allows null values.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderDetailId", orderId);
        // This uses the call overload without a Context, unlike getOrderDetailData above.
        EnergyHttp.provide(ChargeMapApi.class).getPayStatusData(params).call(requestCallback);
    }

    @Override
    public void requestCollectionPayData(String orderId, EnergyCallback<Boolean> requestCallback) {
        // The map uses the same orderDetailId key as the pay-status request, so one id serves both
        // calls.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderDetailId", orderId);
        EnergyHttp.provide(ChargeMapApi.class).requestCollectionPayData(params).call(requestCallback);
    }

    @Override
    public void requestRightsList(Context context, String orderId, EnergyCallback<PayRightsListBean> requestCallback) {
        // Here the id is passed straight to the endpoint rather than inside a map.
        EnergyHttp.provide(ChargeMapApi.class).getRightsList(orderId).call(context, requestCallback);
    }

    @Override
    public void requestTryCalculate(Context context, HashMap<String, Object> params, EnergyCallback<TryCalculateBean> requestCallback) {
        // No keys are added to params here, so the caller must supply every field the calculation
        // needs.
        EnergyHttp.provide(ChargeMapApi.class).tryCalculate(params).call(context, requestCallback);
    }

    @Override
    public void requestAfterPaySign(Context context, HashMap<String, Object> params, EnergyCallback<AfterPaySignBean> requestCallback) {
        EnergyHttp.provide(ChargeMapApi.class).getAfterPaySign(params).call(context, requestCallback);
    }

    @Override
    public void requestBanner(EnergyCallback<List<BannerInfoResponse>> energyCallback, Context context) {
        // The banner endpoint always gets the same fixed code string, so the result does not
        // depend on the order being shown.
        EnergyHttp.provide(ChargeMapApi.class).getBannerInfo("0101020003").call(context, energyCallback);
    }

    @Override
    public void requestActivityInfo(EnergyCallback<ActivityDialogInfoResponse> callback, Context mContext) {
        // This code string is the same as the one in PaySuccessModel.requestActivityInfo, so
        // change both together if the two screens should keep asking for the same dialog.
        EnergyHttp.provide(ChargeMapApi.class).getActivityDialogInfo("0101010003").call(mContext, callback);
    }

}
