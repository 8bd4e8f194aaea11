/*
 * Asks CommentModel whether the user may comment, using a CanCommentRequest, and reports the
 * answer to the attached view. Each callback checks for a live view before hiding loading. On
 * failure or error the message is only toasted, so onCanCommentSuccess is called only on the
 * success path. interrupt cancels pending model work.
 */
package com.evrilin.chargemap.presenter;

import com.evrilin.chargemap.bean.request.CanCommentRequest;
import com.evrilin.chargemap.contract.CommentContract;
import com.evrilin.chargemap.model.CommentModel;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.presenter.BasePresenter;

/**
 * 充电评论Presenter
 */
public class CommentPresenter extends BasePresenter<CommentContract.View> implements CommentContract.IPresenter {
    /**
     * Set once in the constructor. interrupt still guards it against null before cancelling.
     */
    private CommentModel mCommentModel;

    public CommentPresenter() {
        mCommentModel = new CommentModel();
    }

    @Override
    public void interrupt() {
        if (mCommentModel != null) {
            mCommentModel.cancel();
        }
    }

    @Override
    public void getCanCommentResult(CanCommentRequest canCommentRequest) {
        // The request object is forwarded to the model unchanged. The Boolean result reaches the
        // view as delivered, without unboxing or a null check here.
        mCommentModel.requestCanCommentRequest(canCommentRequest, new EnergyCallback<Boolean>() {
            @Override
            public void onSuccessful(Boolean result) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onCanCommentSuccess(result);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (getView() != null) {
                    getView().hideLoading();
                    // Unlike the success path, the view gets no result call here. It only sees
                    // loading hidden and a toast with the failure message.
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
}
