/*
 * Fetches prepaid information through a PrepaidModel created with the presenter and reports it to
 * the view's onPrepaidSuccess. Every outcome reaches that same view method: the response on
 * success, or null on a null response, a failure or an error. Each null case also shows an error
 * toast. interrupt() cancels the model's work.
 */
package com.evrilin.chargemap.presenter;

import android.content.Context;

import com.evrilin.chargemap.bean.response.PrepaidInfoResponse;
import com.evrilin.chargemap.contract.PrepaidContract;
import com.evrilin.chargemap.model.PrepaidModel;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.presenter.BasePresenter;

public class PrepaidPresent extends BasePresenter<PrepaidContract.View> implements PrepaidContract.IPresenter {


    private PrepaidModel mPrepaidModel;


    public PrepaidPresent() {
        mPrepaidModel = new PrepaidModel();
    }


    @Override
    public void interrupt() {
        if (mPrepaidModel != null) {
            mPrepaidModel.cancel();
        }
    }

    @Override
    public void getPrepaidInfo(Context context) {
        // Each callback checks getView() first, so a response that arrives after the view has
        // detached is dropped, toast included.
        mPrepaidModel.requestPrepaid(context, new EnergyCallback<PrepaidInfoResponse>() {
            @Override
            public void onSuccessful(PrepaidInfoResponse data) {
                super.onSuccessful(data);
                if (getView() != null) {
                    // A null payload is handled like a failure: the view still gets null so it can
                    // reset, and a fixed message is toasted.
                    if (data == null) {
                        getView().onPrepaidSuccess(null);
                        ToastManager.buildManager().showErrorToast("预支付数据获取失败");
                    } else {
                        getView().onPrepaidSuccess(data);
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);
                if (getView() != null) {
                    getView().onPrepaidSuccess(null);
                    ToastManager.buildManager().showErrorToast(failure.getMessage());
                }
            }

            @Override
            public void onError(EnergyError error) {
                super.onError(error);
                if (getView() != null) {
                    getView().onPrepaidSuccess(null);
                    ToastManager.buildManager().showErrorToast(error.getMessage());
                }
            }

            @Override
            public void onBefore() {
                // Before the request runs, the view's loading indicator is hidden.
                super.onBefore();
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }
}
