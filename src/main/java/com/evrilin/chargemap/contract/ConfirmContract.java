/*
 * Contract for the charge confirmation flow across view, presenter and model. Presenter calls such
 * as startCharge, getPrepaidPreSuccess, setDeductionSwitch and requestBanner each have a model
 * counterpart that answers through an EnergyCallback. The outcomes reach the view through success
 * or failure methods, some of which carry a list position. Several presenter requests take a
 * Context, and requestQueryCanCharge also takes a flag for showing the loading state.
 */
package com.evrilin.chargemap.contract;

import android.content.Context;

import com.evrilin.chargemap.bean.request.ChargeConfirmRequest;
import com.evrilin.chargemap.bean.request.PrepaidPreRequest;
import com.evrilin.chargemap.bean.request.StartChargeRequest;
import com.evrilin.chargemap.bean.response.BannerInfoResponse;
import com.evrilin.chargemap.bean.response.CanChargeResponse;
import com.evrilin.chargemap.bean.response.ChargeConfirmResponse;
import com.evrilin.chargemap.bean.response.PrepaidPreResponse;
import com.evrilin.chargemap.bean.response.StartChargeResponse;
import com.evrilin.chargemap.plug_pay.channel.PlugPayAuthInfo;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.listener.ILoadView;

import java.util.List;

public interface ConfirmContract {
    interface View extends ILoadView {

        void requestChargeConfirmInfoSuccess(ChargeConfirmResponse response);

        void onPrepaidPreSuccess(PrepaidPreResponse bean);

        /**
         * Along with the response, the view receives a platform string; a failure instead arrives
         * as a separate error code and message.
         */
        void onStartCharge(StartChargeResponse data, String platform);

        void onStartChargeFail(String errorCode, String errorMsg);

        /**
         * The int position is carried through so the view can tie the result back to the entry
         * that started the request.
         */
        void queryPayUserAuth(PlugPayAuthInfo info, int position);

        void requestQueryCanChargeSuccess(CanChargeResponse data, boolean isCanCharge);

        void handleSwitchDeduction(boolean isOn, int position);

        void closePayFreeSuccess(boolean success, int position);

        void onPrepaidPreFail(String errorMsg);

        void onBannerSuccess(List<BannerInfoResponse> list);
    }

    interface IPresenter {
        void requestChargeConfirmInfo(Context context, ChargeConfirmRequest request);

        void getPrepaidPreSuccess(PrepaidPreRequest request);

        void startCharge(StartChargeRequest request);

        void requestQueryCanCharge(Context context,boolean isVisibleLoading);

        void setDeductionSwitch(Context context, String billingType, String contractId, int position);

        void requestBanner(Context context);
    }

    interface Model {
        void requestPrepaidPreSuccess(PrepaidPreRequest request, EnergyCallback<PrepaidPreResponse> callback);

        void requestStartCharge(StartChargeRequest request, EnergyCallback<StartChargeResponse> callback);

        /**
         * Unlike the presenter method, this one takes no position. The presenter must therefore
         * keep the position from its own call and hand it to the view when the callback fires. The
         * intent string is an extra argument that the presenter supplies.
         */
        void setDeductionSwitch(Context context, String intent, String billingType, EnergyCallback<String> callback);

        /**
         * Here the callback comes first and the Context second, the reverse of the other
         * Context-taking methods.
         */
        void requestBanner(EnergyCallback<List<BannerInfoResponse>> callback, Context context);
    }
}
