/*
 * Splits stopping a charge and its related lookups into three roles. Model methods take an order
 * id or request and report back through an EnergyCallback instead of a return value. View receives
 * the outcomes, and IPresenter exposes the calls a screen makes. Each presenter method has a
 * same-named counterpart request in Model and a result callback in View.
 */
package com.evrilin.charge.contract;

import com.evrilin.charge.bean.FeedbackContactorBean;
import com.evrilin.charge.bean.request.StopChargeRequest;
import com.evrilin.charge.bean.response.StopChargeResponse;
import com.evrilin.charge.bean.response.StopCodeResponse;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.listener.ILoadView;

public interface ChargingContract {
    interface Model {
        void requestStopCharge(StopChargeRequest requestBean, EnergyCallback<StopChargeResponse> callback);

        void requestIsDc(String orderId, EnergyCallback<Boolean> callback);

        void getFeedbackContactorList(EnergyCallback<FeedbackContactorBean> callback);

        void requestStopCode(String orderId, EnergyCallback<StopCodeResponse> callback);

    }

    interface View extends ILoadView {

        void onStopCharge(StopChargeResponse responseBean);

        /**
         * This is the only failure callback in this View; the other three operations have a
         * success callback alone.
         */
        void onStopChargeFailed(String errMsg);

        void onIsDc(boolean isDc);

        void getFeedbackContactorListSuccess(FeedbackContactorBean responseBean);

        void onStopCode(StopCodeResponse responseBean);
    }

    interface IPresenter {

        void stopCharge(StopChargeRequest requestBean);

        void isDc(String orderId);

        void getFeedbackContactorList();

        void getStopCode(String orderId);
    }
}
