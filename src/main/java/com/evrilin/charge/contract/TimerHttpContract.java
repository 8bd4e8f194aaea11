/*
 * Declares two order queries. The Model fetches charge state by order id and stop state by a
 * ChargeBillRequest, each answering through an EnergyCallback. IPresenter mirrors both calls with
 * the same arguments.
 */
package com.evrilin.charge.contract;

import com.evrilin.charge.bean.request.ChargeBillRequest;
import com.evrilin.charge.bean.response.ChargeStateResponse;
import com.evrilin.charge.bean.response.OrderDetailResponse;
import com.evrilin.module.http.config.EnergyCallback;

public interface TimerHttpContract {
    interface Model {

        void requestQueryChargeState(String orderId, EnergyCallback<ChargeStateResponse> callback);

        void requestQueryStopChargeState(ChargeBillRequest requestBean, EnergyCallback<OrderDetailResponse> callback);

    }

    interface IPresenter {

        void queryChargeState(String orderId);

        void queryStopChargeState(ChargeBillRequest requestBean);
    }
}
