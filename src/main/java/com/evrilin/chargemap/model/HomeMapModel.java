/*
 * Supplies the home map screen with its server data: recommended station cards for a map search
 * request, message center entries, the scan-charge check, the plug-and-pay entrance check,
 * activity dialog info, the function center list and feedback contacts. It extends
 * BaseChargeStationModel, so the station calls defined there are also available. Every method here
 * is one ChargeMapApi call fetched through EnergyHttp.provide. All of them except
 * requestMessageCenterInfo pass the Context to call along with the callback. The methods share no
 * state beyond the constant tag.
 */
package com.evrilin.chargemap.model;

import android.content.Context;

import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.FeedbackContactorBean;
import com.evrilin.chargemap.bean.request.SearchMapRequest;
import com.evrilin.chargemap.bean.response.ActivityDialogInfoResponse;
import com.evrilin.chargemap.bean.response.CanChargeResponse;
import com.evrilin.chargemap.bean.response.ChargeStationRecommendResponse;
import com.evrilin.chargemap.bean.response.CheckPlugPayEntranceResponse;
import com.evrilin.chargemap.bean.response.FunctionCenterListResponse;
import com.evrilin.chargemap.bean.response.MessageCenterResponse;
import com.evrilin.chargemap.contract.HomeMapContract;
import com.evrilin.chargemap.model.base.BaseChargeStationModel;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;

import java.util.List;

public class HomeMapModel extends BaseChargeStationModel implements HomeMapContract.Model {
    private static final String TAG = "LyHomeMapModel";


    public void getStationRecommendCard(Context context, SearchMapRequest stationListRequest, EnergyCallback<List<ChargeStationRecommendResponse>> requestCallback) {
        // The SearchMapRequest is sent unchanged, and the server replies with a list of
        // recommendation cards.
        EnergyHttp.provide(ChargeMapApi.class).getChargeStationRecommendCard(stationListRequest).call(context,requestCallback);
    }

    @Override
    public void requestMessageCenterInfo(EnergyCallback<List<MessageCenterResponse>> requestCallback) {
        EnergyHttp.provide(ChargeMapApi.class).requestMessageCenterInfo().call(requestCallback);
    }

    public void requestQueryCanCharge(Context context, EnergyCallback<CanChargeResponse> callback) {
        // This issues the same getCanScanCharge request as ConfirmModel.requestQueryCanCharge.
        EnergyHttp.provide(ChargeMapApi.class).getCanScanCharge().call(context,callback);
    }

    @Override
    public void requestCheckPlugPayEntrance(Context context,
                                            EnergyCallback<CheckPlugPayEntranceResponse> requestCallback) {
        EnergyHttp.provide(ChargeMapApi.class).requestCheckPlugPayEntrance().call(context,requestCallback);
    }

    @Override
    public void getActivityInfo(Context context, String code, EnergyCallback<ActivityDialogInfoResponse> requestCallback) {
        // The code string is the only argument sent to getActivityDialogInfo and is forwarded as
        // given.
        EnergyHttp.provide(ChargeMapApi.class).getActivityDialogInfo(code).call(context,requestCallback);
    }

    @Override
    public void getFunctionCenterList(Context context, EnergyCallback<FunctionCenterListResponse> callback) {
        EnergyHttp.provide(ChargeMapApi.class).getFunctionCenterList().call(context,callback);
    }

    @Override
    public void getFeedbackContactorList(Context context, EnergyCallback<FeedbackContactorBean> callback) {
        EnergyHttp.provide(ChargeMapApi.class).getFeedbackContactorList().call(context,callback);
    }

}
