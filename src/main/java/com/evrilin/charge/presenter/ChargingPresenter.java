/*
 * Mediates between the charging screen and ChargingModel: each public method starts one model
 * request and gives the model an anonymous EnergyCallback that turns the result into calls on the
 * View. Every callback first checks getView() for null, so a response that arrives when no view is
 * attached is dropped without error. The request callbacks hide the loading indicator on both
 * success and failure, while the feedback-contact callback forwards only successes. interrupt()
 * cancels the model's outstanding work.
 */
package com.evrilin.charge.presenter;

import com.evrilin.charge.bean.FeedbackContactorBean;
import com.evrilin.charge.bean.request.StopChargeRequest;
import com.evrilin.charge.bean.response.StopChargeResponse;
import com.evrilin.charge.bean.response.StopCodeResponse;
import com.evrilin.charge.contract.ChargingContract;
import com.evrilin.charge.model.ChargingModel;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.presenter.BasePresenter;

public class ChargingPresenter extends BasePresenter<ChargingContract.View> implements ChargingContract.IPresenter {
    /**
     * Created once in the constructor and shared by all request methods; interrupt() is the only
     * place that checks it for null.
     */
    private ChargingModel mChargingModel;

    public ChargingPresenter() {
        mChargingModel = new ChargingModel();
    }

    @Override
    public void interrupt() {
        if (mChargingModel != null) {
            mChargingModel.cancel();
        }
    }

    @Override
    public void isDc(String orderBaseId) {
        mChargingModel.requestIsDc(orderBaseId, new EnergyCallback<Boolean>() {
            @Override
            public void onSuccessful(Boolean data) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onIsDc(data);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                // A failed lookup is reported to the view as true, so the screen takes the DC path
                // whenever the answer is unknown.
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onIsDc(true);
                }
            }
        });
    }

    @Override
    public void stopCharge(StopChargeRequest stopChargeRequest) {
        mChargingModel.requestStopCharge(stopChargeRequest, new EnergyCallback<StopChargeResponse>() {
            @Override
            public void onSuccessful(StopChargeResponse data) {
                if (getView() != null) {
                    getView().hideLoading();
                    // A successful call with an empty body is treated as a failure and reported
                    // with a fixed message instead of passing null to onStopCharge.
                    if (data != null) {
                        getView().onStopCharge(data);
                    } else {
                        getView().onStopChargeFailed("停止失败");
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onStopChargeFailed(failure.getMessage());
                }


            }
        });
    }

    @Override
    public void getStopCode(String orderId) {
        mChargingModel.requestStopCode(orderId, new EnergyCallback<StopCodeResponse>() {
            @Override
            public void onSuccessful(StopCodeResponse data) {
                if (getView() != null) {
                    getView().hideLoading();
                    // Both the response and its stop code must be present; otherwise the user only
                    // sees a toast and onStopCode is not called.
                    if (data != null && data.getStopCode() != null) {
                        getView().onStopCode(data);
                    } else {
                        ToastManager.buildManager().showToast("国网停止码获取失败");
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (getView() != null) {
                    getView().hideLoading();
                    ToastManager.buildManager().showToast(failure.getMessage());
                }
            }
        });

    }

    @Override
    public void getFeedbackContactorList() {
        mChargingModel.getFeedbackContactorList(new EnergyCallback<FeedbackContactorBean>() {

            @Override
            public void onSuccessful(FeedbackContactorBean feedbackContactorBean) {
                // The base EnergyCallback handling runs first; the failure and error overrides
                // below only run that base handling, so the view hears about successes alone and
                // loading is not hidden here.
                super.onSuccessful(feedbackContactorBean);
                if (getView() != null) {
                    getView().getFeedbackContactorListSuccess(feedbackContactorBean);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);


            }

            @Override
            public void onError(EnergyError error) {
                super.onError(error);
            }
        });

    }
}
