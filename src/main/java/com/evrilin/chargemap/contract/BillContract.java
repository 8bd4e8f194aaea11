/*
 * Declares the bill presenter and model pair. Each presenter call has a matching model request
 * that returns its result through a callback rather than a return value. Five model methods use
 * RequestCallback, while requestCanBillResult and requestBillConsumerData use EnergyCallback, so
 * an implementation must handle both callback types.
 */
package com.evrilin.chargemap.contract;

import com.evrilin.chargemap.bean.request.BillConsumerListRequest;
import com.evrilin.chargemap.bean.request.BillHistoryListRequest;
import com.evrilin.chargemap.bean.response.BillConsumerListResponse;
import com.evrilin.chargemap.bean.response.BillHistoryDetailResponse;
import com.evrilin.chargemap.bean.response.BillHistoryListResponse;
import com.evrilin.chargemap.bean.response.BillInfoResponse;
import com.evrilin.chargemap.bean.response.CanChargeResponse;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.bean.RequestCallback;

public interface BillContract {
    interface IPresenter {
        void getBillInfo();

        void getCanBillResult();

        void getBillConsumerData(BillConsumerListRequest request);

        /**
         * Sends back the same BillInfoResponse type that requestBillInfoData yields, and gets only
         * a String result.
         */
        void billSave(BillInfoResponse response);

        void getBillHistory(BillHistoryListRequest request);

        /**
         * Detail and cancel identify a bill by an int id, unlike the list calls, which take
         * request objects.
         */
        void getBillHistoryDetail(int id);

        void cancelBill(int id);
    }

    interface Model {
        void requestBillInfoData(RequestCallback<BillInfoResponse> callback);

        void requestCanBillResult(EnergyCallback<CanChargeResponse> callback);

        void requestBillConsumerData(BillConsumerListRequest request, EnergyCallback<BillConsumerListResponse> callback);

        void requestBillSaveData(BillInfoResponse response, RequestCallback<String> callback);

        void requestBillHistoryData(BillHistoryListRequest request, RequestCallback<BillHistoryListResponse> callback);

        void requestBillHistoryDetailData(int id, RequestCallback<BillHistoryDetailResponse> callback);

        void requestBillCancel(int id, RequestCallback<String> callback);
    }
}
