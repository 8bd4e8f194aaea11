/*
 * Wraps the bill requests of BillModel for callers that register one listener per request type
 * through the setters. Each request method passes the model an anonymous callback, and that
 * callback forwards the outcome to the matching listener only if one is set when the result
 * arrives. Failures reach the listener through the same single success method, either as null or
 * as the marker string "key_http_result_error". interrupt cancels through the model, and
 * clearCallback detaches the listeners so that late results are dropped. The listener should be
 * set before the response comes back, or the result is lost.
 */
package com.evrilin.chargemap.http;

import android.content.Context;

import com.evrilin.chargemap.bean.request.BillConsumerListRequest;
import com.evrilin.chargemap.bean.request.BillHistoryListRequest;
import com.evrilin.chargemap.bean.response.BillConsumerListResponse;
import com.evrilin.chargemap.bean.response.BillHistoryDetailResponse;
import com.evrilin.chargemap.bean.response.BillHistoryListResponse;
import com.evrilin.chargemap.bean.response.BillInfoResponse;
import com.evrilin.chargemap.bean.response.CanChargeResponse;
import com.evrilin.chargemap.contract.BillContract;
import com.evrilin.chargemap.model.BillModel;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.bean.RequestCallback;

public class BillHttpUtils implements BillContract.IPresenter {

    /**
     * Created in the constructor and used by every request method below, and by interrupt to
     * cancel.
     */
    private BillModel mBillModel;
    private Context mContext;

    /**
     * One listener per request. Each is read when its response arrives, not when the request is
     * sent, so setting or clearing a listener in between decides who receives the result.
     */
    private BillCanImpl mBillCanImpl;
    private BillListImpl mBillListImpl;
    private BillInfoImpl mBillInfoImpl;
    private BillSaveImpl mBillSaveImpl;
    private BillHistoryListImpl mBillHistoryListImpl;
    private BillHistoryDetailImpl mBillHistoryDetailImpl;
    private BillCancelImpl mBillCancelImpl;

    public void setBillCanImpl(BillCanImpl billCanImpl) {
        mBillCanImpl = billCanImpl;
    }

    public void setBillListImpl(BillListImpl billListImpl) {
        mBillListImpl = billListImpl;
    }

    public void setBIllInfoImpl(BillInfoImpl bIllInfoImpl) {
        mBillInfoImpl = bIllInfoImpl;
    }

    public void setBillSaveImpl(BillSaveImpl billSaveImpl) {
        mBillSaveImpl = billSaveImpl;
    }

    public void setBillHistoryListImpl(BillHistoryListImpl billHistoryListImpl) {
        mBillHistoryListImpl = billHistoryListImpl;
    }

    public void setBillHistoryDetailImpl(BillHistoryDetailImpl billHistoryDetailImpl) {
        mBillHistoryDetailImpl = billHistoryDetailImpl;
    }

    public void setBillCancelImpl(BillCancelImpl billCancelImpl) {
        mBillCancelImpl = billCancelImpl;
    }

    /**
     * Builds the model here so the request methods can be called right after construction.
     */
    public BillHttpUtils(Context context) {
        mContext = context;
        mBillModel = new BillModel();
    }

    /**
     * Leaves the listeners registered. clearCallback is the separate step that stops results from
     * reaching them.
     */
    public void interrupt() {
        if (mBillModel != null) {
            mBillModel.cancel();
        }
    }

    /**
     * Drops all seven listeners but keeps the model, so requests can still be sent and new
     * listeners set afterwards. Results that arrive while no listener is set are skipped by the
     * null checks.
     */
    public void clearCallback() {
        mBillCanImpl = null;
        mBillListImpl = null;
        mBillInfoImpl = null;
        mBillSaveImpl = null;
        mBillHistoryListImpl = null;
        mBillHistoryDetailImpl = null;
        mBillCancelImpl = null;
    }

    @Override
    public void getCanBillResult() {
        // Failure and error both end in onBillCanSuccess(null), so the listener must treat a null
        // response as the failure signal.
        mBillModel.requestCanBillResult(new EnergyCallback<CanChargeResponse>() {
            @Override
            public void onSuccessful(CanChargeResponse canChargeResponse) {
                if (mBillCanImpl != null) {
                    mBillCanImpl.onBillCanSuccess(canChargeResponse);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (mBillCanImpl != null) {
                    mBillCanImpl.onBillCanSuccess(null);
                }
            }

            @Override
            public void onError(EnergyError error) {

                if (mBillCanImpl != null) {
                    mBillCanImpl.onBillCanSuccess(null);
                }
            }
        });
    }

    @Override
    public void getBillConsumerData(BillConsumerListRequest request) {
        mBillModel.requestBillConsumerData(request, new EnergyCallback<BillConsumerListResponse>() {
            @Override
            public void onSuccessful(BillConsumerListResponse billConsumerListResponse) {
                if (mBillListImpl != null) {
                    // The listener is still called after this toast, with either a null response
                    // or a response whose records are null, so it has to handle both.
                    if (billConsumerListResponse == null || billConsumerListResponse.getRecords() == null) {
                        ToastManager.buildManager().showErrorToast("可开票数据获取错误");
                    }
                    mBillListImpl.onBillListSuccess(billConsumerListResponse);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                // The listener is told first with null, then the failure message is shown as an
                // error toast; onError below does the same.
                if (mBillListImpl != null) {
                    mBillListImpl.onBillListSuccess(null);
                    ToastManager.buildManager().showErrorToast(failure.getMessage());
                }
            }

            @Override
            public void onError(EnergyError error) {
                if (mBillListImpl != null) {
                    mBillListImpl.onBillListSuccess(null);
                    ToastManager.buildManager().showErrorToast(error.getMessage());
                }
            }
        });
    }

    @Override
    public void getBillInfo() {
        // This request uses RequestCallback, which has only success and fail. The error text from
        // onFail is not passed on, and the listener sees null.
        mBillModel.requestBillInfoData(new RequestCallback<BillInfoResponse>() {
            @Override
            public void onSuccess(BillInfoResponse data) {
                if (mBillInfoImpl != null) {
                    mBillInfoImpl.onBillInfoSuccess(data);
                }
            }

            @Override
            public void onFail(String error) {
                if (mBillInfoImpl != null) {
                    mBillInfoImpl.onBillInfoSuccess(null);
                }
            }
        });
    }

    @Override
    public void billSave(BillInfoResponse data) {
        // The result of a save is a plain string that goes to the listener unchanged.
        mBillModel.requestBillSaveData(data, new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (mBillSaveImpl != null) {
                    mBillSaveImpl.onBillSaveSuccess(data);
                }
            }

            @Override
            public void onFail(String error) {
                if (mBillSaveImpl != null) {
                    // On failure the listener gets the literal "key_http_result_error" instead of
                    // null. It must compare against that literal to tell a failure from a server
                    // reply.
                    mBillSaveImpl.onBillSaveSuccess("key_http_result_error");
                }
            }
        });
    }

    @Override
    public void getBillHistory(BillHistoryListRequest billHistoryRequest) {
        // Same pattern as getBillInfo: the data on success, null on failure with the error text
        // dropped.
        mBillModel.requestBillHistoryData(billHistoryRequest, new RequestCallback<BillHistoryListResponse>() {
            @Override
            public void onSuccess(BillHistoryListResponse data) {
                if (mBillHistoryListImpl != null) {
                    mBillHistoryListImpl.onBillHistorySuccess(data);
                }
            }

            @Override
            public void onFail(String error) {
                if (mBillHistoryListImpl != null) {
                    mBillHistoryListImpl.onBillHistorySuccess(null);
                }
            }
        });
    }

    @Override
    public void getBillHistoryDetail(int id) {
        // Fetches the detail of one history record by its id. A failure reaches the listener as
        // null.
        mBillModel.requestBillHistoryDetailData(id, new RequestCallback<BillHistoryDetailResponse>() {
            @Override
            public void onSuccess(BillHistoryDetailResponse data) {
                if (mBillHistoryDetailImpl != null) {
                    mBillHistoryDetailImpl.onBillHistoryDetailSuccess(data);
                }
            }

            @Override
            public void onFail(String error) {
                if (mBillHistoryDetailImpl != null) {
                    mBillHistoryDetailImpl.onBillHistoryDetailSuccess(null);
                }
            }
        });
    }

    @Override
    public void cancelBill(int id) {
        // On success the server's string is forwarded; on failure the same "key_http_result_error"
        // marker as billSave is used.
        mBillModel.requestBillCancel(id, new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (mBillCancelImpl != null) {
                    mBillCancelImpl.onBillCancelImplSuccess(data);
                }
            }

            @Override
            public void onFail(String error) {
                if (mBillCancelImpl != null) {
                    mBillCancelImpl.onBillCancelImplSuccess("key_http_result_error");
                }
            }
        });
    }

    /**
     * Each listener interface has only a success method that also carries failures, as null for
     * object results or the marker string for string results.
     */
    public interface BillCanImpl {
        void onBillCanSuccess(CanChargeResponse canChargeResponse);

    }

    public interface BillListImpl {
        void onBillListSuccess(BillConsumerListResponse billConsumerListResponse);

    }

    public interface BillInfoImpl {
        void onBillInfoSuccess(BillInfoResponse billInfoResponse);
    }

    public interface BillSaveImpl {
        void onBillSaveSuccess(String info);
    }

    public interface BillHistoryListImpl {
        void onBillHistorySuccess(BillHistoryListResponse billHistoryListResponses);
    }

    public interface BillHistoryDetailImpl {
        void onBillHistoryDetailSuccess(BillHistoryDetailResponse billHistoryDetailResponse);
    }

    public interface BillCancelImpl {
        void onBillCancelImplSuccess(String msg);
    }
}
