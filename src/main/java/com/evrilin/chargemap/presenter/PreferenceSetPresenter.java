/*
 * Loads, saves and resets preference settings through one PreferenceSetModel and reports the
 * results to the view. Each model call takes its callback before the Context. Loading and saving
 * stop the global LoadingManager in onBefore, while reset does not touch loading. Failure or error
 * shows its message as a toast, only while a view is attached, and never calls a view failure
 * method.
 */
package com.evrilin.chargemap.presenter;

import android.content.Context;

import com.evrilin.chargemap.bean.request.PreferenceSetRequest;
import com.evrilin.chargemap.bean.response.PreferenceSetResponse;
import com.evrilin.chargemap.contract.PreferenceSetContract;
import com.evrilin.chargemap.model.PreferenceSetModel;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.presenter.BasePresenter;
import com.normelio.basework.utils.LoadingManager;

import java.util.List;

public class PreferenceSetPresenter extends BasePresenter<PreferenceSetContract.View> implements PreferenceSetContract.IPresenter {

    /**
     * Shared by all three requests; interrupt() cancels through it.
     */
    private PreferenceSetModel mPreferenceSetModel = new PreferenceSetModel();

    @Override
    public void interrupt() {
        if (mPreferenceSetModel != null) mPreferenceSetModel.cancel();
    }

    @Override
    public void getPreferenceSet(Context context) {
        mPreferenceSetModel.requestGetPreferenceSet(new EnergyCallback<List<PreferenceSetResponse>>() {
            @Override
            public void onBefore() {
                super.onBefore();
                // Stops the global LoadingManager instead of calling the view's hideLoading, so it
                // runs even when no view is attached.
                LoadingManager.INSTANCE.stopLoading();
            }
            @Override
            public void onSuccessful(List<PreferenceSetResponse> preferenceSetResponses) {
                super.onSuccessful(preferenceSetResponses);
                if (getView() != null) {
                    // A null or empty list counts as failure. onGetSuccess is called only with at
                    // least one entry; otherwise a fixed error toast is shown.
                    if (preferenceSetResponses != null && preferenceSetResponses.size() != 0) {
                        getView().onGetSuccess(preferenceSetResponses);
                    } else {
                        ToastManager.buildManager().showErrorToast("数据获取失败");
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);
                if (getView() != null) {
                    // The toast depends on an attached view, so a failure after the view has
                    // detached is not shown.
                    ToastManager.buildManager().showErrorToast(failure.getMessage());
                }
            }

            @Override
            public void onError(EnergyError error) {
                super.onError(error);
                if (getView() != null) {
                    ToastManager.buildManager().showErrorToast(error.getMessage());
                }
            }
        }, context);
    }

    @Override
    public void savePreferenceSet(PreferenceSetRequest preferenceSetRequest, Context context) {
        // The reply body is ignored. Success is reported through onSaveSuccess, which takes no
        // data.
        mPreferenceSetModel.requestSavePreferenceSet(preferenceSetRequest, new EnergyCallback<Object>() {
            @Override
            public void onSuccessful(Object o) {
                super.onSuccessful(o);
                if (getView() != null) {
                    getView().onSaveSuccess();
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);
                if (getView() != null) {
                    ToastManager.buildManager().showErrorToast(failure.getMessage());
                }
            }

            @Override
            public void onError(EnergyError error) {
                super.onError(error);
                if (getView() != null) {
                    ToastManager.buildManager().showErrorToast(error.getMessage());
                }
            }

            @Override
            public void onBefore() {
                super.onBefore();
                // Like getPreferenceSet, saving stops loading in onBefore rather than in the
                // result handlers.
                LoadingManager.INSTANCE.stopLoading();
            }
        }, context);
    }

    @Override
    public void resetPreference(Context context) {
        // Unlike getPreferenceSet, the returned list goes to the view unchecked, including null or
        // empty, and loading is not stopped.
        mPreferenceSetModel.requestResetPreferenceSet(new EnergyCallback<List<PreferenceSetResponse>>() {
            @Override
            public void onSuccessful(List<PreferenceSetResponse> preferenceSetResponses) {
                super.onSuccessful(preferenceSetResponses);
                if (getView() != null) {
                    getView().resetPreferenceSuccess(preferenceSetResponses);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);
                if (getView() != null) {
                    ToastManager.buildManager().showErrorToast(failure.getMessage());
                }
            }

            @Override
            public void onError(EnergyError error) {
                super.onError(error);
                if (getView() != null) {
                    ToastManager.buildManager().showErrorToast(error.getMessage());
                }
            }
        }, context);
    }
}
