/*
 * Loads two things through AddEvaluateModel for the add-evaluation screen: a single remark URL and
 * a list of evaluation remark tags. Each result goes to the attached view. Every callback first
 * checks that getView() is non-null, so nothing is delivered once the view has detached. Every
 * callback that reaches a live view also hides its loading indicator. interrupt cancels the
 * model's pending work, so results arriving after it are not expected to reach the view.
 */
package com.evrilin.chargemap.presenter;

import android.text.TextUtils;

import com.evrilin.chargemap.bean.response.EvaluateRemarkResponse;
import com.evrilin.chargemap.contract.AddEvaluateContract;
import com.evrilin.chargemap.model.AddEvaluateModel;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.presenter.BasePresenter;

import java.util.List;

public class AddEvaluatePresenter extends BasePresenter<AddEvaluateContract.View> implements AddEvaluateContract.IPresenter {
    /**
     * Created once in the constructor and never reassigned, so the other methods here call it
     * without a null check.
     */
    private AddEvaluateModel mAddEvaluateModel;

    public AddEvaluatePresenter() {
        mAddEvaluateModel = new AddEvaluateModel();
    }

    @Override
    public void interrupt() {
        if (mAddEvaluateModel != null) {
            mAddEvaluateModel.cancel();
        }
    }

    @Override
    public void getRemarkUrl() {
        // All three outcomes call the same onRemarkUrlSuccess method, so the view must treat a
        // null url as "no URL available". Failure and error pass null instead of their message,
        // and no toast is shown on those paths.
        mAddEvaluateModel.requestRemarkUlr(new EnergyCallback<String>() {
            @Override
            public void onSuccessful(String url) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onRemarkUrlSuccess(url);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onRemarkUrlSuccess(null);
                }
            }

            @Override
            public void onError(EnergyError error) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onRemarkUrlSuccess(null);
                }
            }
        });
    }

    @Override
    public void getEvaluateRemark() {
        mAddEvaluateModel.requestEvaluateRemark(new EnergyCallback<List<EvaluateRemarkResponse>>() {
            @Override
            public void onSuccessful(List<EvaluateRemarkResponse> remarkList) {
                if (getView() != null) {
                    getView().hideLoading();
                    // A null or empty list is treated as a failure and shows a fixed error toast,
                    // so onEvaluateRemarkList is only ever called with at least one element. For
                    // example, a response of [] produces the toast and no view call.
                    if (remarkList != null && remarkList.size() > 0) {
                        getView().onEvaluateRemarkList(remarkList);
                    } else {
                        ToastManager.buildManager().showErrorToast("评价标签获取失败");
                    }

                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (getView() != null) {
                    getView().hideLoading();
                    // The message is shown only when the failure object and its text are both
                    // present. With an empty message, loading is hidden and nothing else is shown.
                    if (failure != null && !TextUtils.isEmpty(failure.getMessage())) {
                        ToastManager.buildManager().showErrorToast(failure.getMessage());
                    }
                }
            }

            @Override
            public void onError(EnergyError error) {
                if (getView() != null) {
                    getView().hideLoading();
                    // This follows the same rule as onFailure. An error with a null or empty
                    // message only hides loading.
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        ToastManager.buildManager().showErrorToast(error.getMessage());
                    }
                }
            }
        });
    }
}
