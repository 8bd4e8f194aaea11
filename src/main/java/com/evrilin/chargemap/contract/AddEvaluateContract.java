/*
 * Ties an evaluation view, presenter and model together. The presenter's two no-argument requests
 * match the model's two callback methods, requestRemarkUlr and requestEvaluateRemark, and their
 * results reach the view as a URL string and an EvaluateRemarkResponse list.
 */
package com.evrilin.chargemap.contract;

import com.evrilin.chargemap.bean.response.EvaluateRemarkResponse;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.listener.ILoadView;

import java.util.List;

public interface AddEvaluateContract {
    interface View extends ILoadView {
        void onRemarkUrlSuccess(String url);

        void onEvaluateRemarkList(List<EvaluateRemarkResponse> data);
    }

    interface IPresenter {
        void getRemarkUrl();

        void getEvaluateRemark();
    }

    interface Model {
        void requestRemarkUlr(EnergyCallback<String> callback);

        void requestEvaluateRemark(EnergyCallback<List<EvaluateRemarkResponse>> callback);
    }
}
