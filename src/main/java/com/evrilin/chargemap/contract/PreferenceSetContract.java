package com.evrilin.chargemap.contract;

import android.content.Context;

import com.evrilin.chargemap.bean.request.PreferenceSetRequest;
import com.evrilin.chargemap.bean.response.PreferenceSetResponse;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.listener.ILoadView;

import java.util.List;

public interface PreferenceSetContract {
    interface View extends ILoadView {

        /**
         * 保存成功
         */
        void onSaveSuccess();

        /**
         * 获取成功
         * @param preference
         */
        void onGetSuccess(List<PreferenceSetResponse> preference);

        /**
         * 重置
         * @param response
         */
        void resetPreferenceSuccess(List<PreferenceSetResponse> response);
    }

    interface IPresenter {

        /**
         * 获取偏好设置
         * @param context
         */
        void getPreferenceSet(Context context);

        /**
         * 保存设置
         * @param request
         * @param context
         */
        void savePreferenceSet(PreferenceSetRequest request, Context context);

        /**
         * 重置偏好设置信息
         * @param context
         */
        void resetPreference(Context context);
    }

    /**
     * Both the read and the reset answer with the full preference list, so the View can redraw
     * from either. The save answers with an untyped body, and onSaveSuccess receives none of it.
     */
    interface Model {

        /**
         * 获取偏好
         * @param callback
         * @param context
         */
        void requestGetPreferenceSet(EnergyCallback<List<PreferenceSetResponse>> callback, Context context);

        /**
         * 偏好设置信息重置
         * @param callback
         * @param context
         */
        void requestResetPreferenceSet(EnergyCallback<List<PreferenceSetResponse>> callback, Context context);

        /**
         * 保存设置
         * @param request
         * @param callback
         * @param context
         */
        void requestSavePreferenceSet(PreferenceSetRequest request, EnergyCallback<Object> callback, Context context);
    }
}
