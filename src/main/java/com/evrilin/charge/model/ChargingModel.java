/*
 * Bridges the charging screen's contract to HHChargeApi. Each method obtains the API through
 * EnergyHttp.provide, builds one call and starts it with the caller's callback. There is no
 * caching or transformation, so results and failures reach the caller's callback unchanged.
 */
package com.evrilin.charge.model;

import com.evrilin.charge.bean.FeedbackContactorBean;
import com.evrilin.charge.bean.request.StopChargeRequest;
import com.evrilin.charge.bean.response.StopChargeResponse;
import com.evrilin.charge.bean.response.StopCodeResponse;
import com.evrilin.charge.contract.ChargingContract;
import com.evrilin.charge.http.HHChargeApi;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.model.BaseModelImpl;

public class ChargingModel extends BaseModelImpl implements ChargingContract.Model {

    @Override
    public void requestIsDc(String orderBaseId, EnergyCallback<Boolean> requestCallback) {
        EnergyHttp.provide(HHChargeApi.class)
                .requestIsDc(orderBaseId)
                .call(requestCallback);
    }

    @Override
    public void requestStopCharge(StopChargeRequest stopChargeRequest, EnergyCallback<StopChargeResponse> requestCallback) {
        EnergyHttp.provide(HHChargeApi.class)
                .requestStopCharge(stopChargeRequest)
                .call(requestCallback);
    }

    @Override
    public void requestStopCode(String orderId, EnergyCallback<StopCodeResponse> requestCallback) {
        // The value named orderId here is sent as the orderDetailId parameter of the stop-code
        // endpoint.
        EnergyHttp.provide(HHChargeApi.class)
                .requestStopCode(orderId)
                .call(requestCallback);
    }

    @Override
    public void getFeedbackContactorList(EnergyCallback<FeedbackContactorBean> requestCallback) {
        EnergyHttp.provide(HHChargeApi.class)
                .getFeedbackContactorList()
                .call(requestCallback);
    }
}
