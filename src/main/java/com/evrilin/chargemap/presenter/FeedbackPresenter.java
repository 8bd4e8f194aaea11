/*
 * Loads feedback tags for a document type and submits feedback through FeedbackModel, reporting
 * success to the attached view. This class extends BasePresenter directly and does not implement a
 * contract interface. Failure and error callbacks only call their base implementations, so the
 * view hears only about success. interrupt is empty and does not call into mFeedbackModel.
 */
package com.evrilin.chargemap.presenter;

import android.content.Context;

import com.evrilin.chargemap.bean.FeedbackTagListBean;
import com.evrilin.chargemap.contract.FeedbackContract;
import com.evrilin.chargemap.model.FeedbackModel;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.presenter.BasePresenter;

import java.util.HashMap;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.View>{

    private FeedbackModel mFeedbackModel;

    public FeedbackPresenter(){
        mFeedbackModel = new FeedbackModel();
    }

    /**
     * Nothing is cancelled here, unlike the other presenters, which call cancel on their model.
     */
    @Override
    public void interrupt() {

    }

    public void getFeedbackTagList(Context context, String docType){
        // docType and context are forwarded to the model unchanged. The tag bean reaches
        // getTagListSuccess as delivered, without a null check.
        mFeedbackModel.getFeedbackTagList(context, docType, new EnergyCallback<FeedbackTagListBean>() {
            @Override
            public void onSuccessful(FeedbackTagListBean feedbackContactorBeans) {
                super.onSuccessful(feedbackContactorBeans);
                if (getView() != null){
                    getView().getTagListSuccess(feedbackContactorBeans);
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

    public void commitFeedback(Context context, HashMap<String, Object> parames){
        // The caller's parameter map is passed to the model as the request body source. The view's
        // loading is hidden in onBefore, so it is hidden whatever the outcome turns out to be.
        mFeedbackModel.commitFeedback(context, parames, new EnergyCallback<Object>() {
            @Override
            public void onBefore() {
                super.onBefore();
                if (getView() != null){
                    getView().hideLoading();
                }
            }

            @Override
            public void onSuccessful(Object o) {
                super.onSuccessful(o);
                if (getView() != null){
                    getView().commitSuccess();
                }
            }

            // Only the base handler runs on failure and error. commitSuccess is never called on
            // these paths, and no message is shown from this class.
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
