/*
 * Serves the pay success screen with two requests through one PaySuccessModel: a comment
 * eligibility check and an activity dialog lookup. The eligibility check hides loading and
 * forwards the answer, or shows the failure message as a toast. The activity lookup handles only
 * success.
 */
package com.evrilin.chargemap.presenter;

import android.content.Context;

import com.evrilin.chargemap.bean.request.CanCommentRequest;
import com.evrilin.chargemap.bean.response.ActivityDialogInfoResponse;
import com.evrilin.chargemap.contract.PaySuccessContract;
import com.evrilin.chargemap.model.PaySuccessModel;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.presenter.BasePresenter;

public class OrderPaySuccessPresenter extends BasePresenter<PaySuccessContract.View> implements PaySuccessContract.IPresenter {
    /**
     * Created with the presenter and shared by both requests; interrupt() cancels through it.
     */
    private PaySuccessModel mPaySuccessModel = new PaySuccessModel();



    @Override
    public void interrupt() {
        if (mPaySuccessModel != null) mPaySuccessModel.cancel();
    }

    @Override
    public void getCanCommentResult(CanCommentRequest commentRequest) {
        // The Boolean answer is forwarded as received. Failure and error never reach
        // onCanCommentSuccess; they only hide loading and show a toast.
        mPaySuccessModel.requestCanCommentRequest(commentRequest, new EnergyCallback<Boolean>(){
            @Override
            public void onSuccessful(Boolean aBoolean) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onCanCommentSuccess(aBoolean);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (getView() != null) {
                    getView().hideLoading();
                    ToastManager.buildManager().showErrorToast(failure.getMessage());
                }
            }

            @Override
            public void onError(EnergyError error) {
                if (getView() != null) {
                    getView().hideLoading();
                    ToastManager.buildManager().showErrorToast(error.getMessage());
                }
            }
        });
    }


    @Override
    public void requestActivityInfo(Context context) {
        // This model method takes the callback before the context. Only onSuccessful is
        // overridden, so failure and error go to EnergyCallback's own handlers and the view hears
        // nothing. The whole response is forwarded without a null check.
        mPaySuccessModel.requestActivityInfo(new EnergyCallback<ActivityDialogInfoResponse>(){

            @Override
            public void onSuccessful(ActivityDialogInfoResponse activityDialogInfoResponse) {
                super.onSuccessful(activityDialogInfoResponse);
                if (getView() != null) {
                    getView().onActivityInfSuccess(activityDialogInfoResponse);
                }
            }
        }, context);
    }
}
