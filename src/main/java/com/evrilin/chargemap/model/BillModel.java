/*
 * Serves the bill screen by issuing server requests through the ChargeMapApi obtained from
 * EnergyHttp.provide, and delivers each response to the supplied EnergyCallback. No state is kept
 * between calls, so the requests can be made in any order. The other contract methods take the
 * basework RequestCallback type instead of EnergyCallback.
 */
package com.evrilin.chargemap.model;

import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.request.BillConsumerListRequest;
import com.evrilin.chargemap.bean.request.BillHistoryListRequest;
import com.evrilin.chargemap.bean.response.BillConsumerListResponse;
import com.evrilin.chargemap.bean.response.BillHistoryDetailResponse;
import com.evrilin.chargemap.bean.response.BillHistoryListResponse;
import com.evrilin.chargemap.bean.response.BillInfoResponse;
import com.evrilin.chargemap.bean.response.CanChargeResponse;
import com.evrilin.chargemap.contract.BillContract;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.bean.RequestCallback;
import com.normelio.basework.model.BaseModelImpl;

/**
 * @description 账单
 */
public class BillModel extends BaseModelImpl implements BillContract.Model {
    @Override
    public void requestCanBillResult(EnergyCallback<CanChargeResponse> requestCallback) {
        // Takes no request body; the CanChargeResponse reaches the caller only through
        // requestCallback.
        EnergyHttp.provide(ChargeMapApi.class).requestCanBillResult().call(requestCallback);
    }

    @Override
    public void requestBillConsumerData(BillConsumerListRequest stationListRequest, EnergyCallback<BillConsumerListResponse> requestCallback) {
        // The parameter named stationListRequest is the BillConsumerListRequest, forwarded
        // unchanged as the body of requestBillConsumerData.
        EnergyHttp.provide(ChargeMapApi.class).requestBillConsumerData(stationListRequest).call(requestCallback);
    }
    
    @Override
    public void requestBillInfoData(RequestCallback<BillInfoResponse> requestCallback) {

    }

    @Override
    public void requestBillSaveData(BillInfoResponse billInfoResponse,
            RequestCallback<String> requestCallback) {

    }

    @Override
    public void requestBillHistoryData(BillHistoryListRequest historyListRequest,
            RequestCallback<BillHistoryListResponse> requestCallback) {

    }

    @Override
    public void requestBillHistoryDetailData(int orderId, RequestCallback<BillHistoryDetailResponse> requestCallback) {

    }

    @Override
    public void requestBillCancel(int orderId, RequestCallback<String> requestCallback) {

    }

}
