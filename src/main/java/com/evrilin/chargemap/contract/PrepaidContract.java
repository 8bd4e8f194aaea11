/*
 * Pairs a presenter request for prepaid info with a model request that reports a
 * PrepaidInfoResponse through an EnergyCallback, and with a view callback that takes that same
 * response type.
 */
package com.evrilin.chargemap.contract;

import android.content.Context;

import com.evrilin.chargemap.bean.response.PrepaidInfoResponse;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.listener.ILoadView;

/**
 * 预付信息
 */
public interface PrepaidContract {

    interface View extends ILoadView {

        void onPrepaidSuccess(PrepaidInfoResponse response);
    }

    interface IPresenter {
        void getPrepaidInfo(Context context);
    }

    interface Model {

        void requestPrepaid(Context context, EnergyCallback<PrepaidInfoResponse> callback);
    }
}
