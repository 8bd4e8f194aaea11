package com.evrilin.chargemap.contract;

import android.content.Context;

import com.evrilin.chargemap.bean.response.ChargeStateResponse;
import com.evrilin.chargemap.bean.response.PayFreezeBean;
import com.evrilin.module.http.config.EnergyCallback;

public interface TimerHttpContract {

    /**
     * queryChargeState takes no Context, but Model.requestQueryChargeState needs one, so an
     * implementation must supply its own.
     */
    interface IPresenter {
        /**
         * 调用充电状态查询接口
         *
         * @param id
         */
        void queryChargeState(String id);

        /**
         * 调用余额冻结状态查询接口
         *
         * @param context
         * @param id
         */
        void getPayFreezeStatus(Context context, String id);
    }

    interface Model {

        /**
         * 充电状态查询
         *
         * @param context  上下文
         * @param id
         * @param callback 请求结果回调
         */
        void requestQueryChargeState(Context context, String id, EnergyCallback<ChargeStateResponse> callback);

        /**
         * 余额冻结查询
         *
         * @param context
         * @param id
         * @param callback
         */
        void requestPayFreezeStatus(Context context, String id, EnergyCallback<PayFreezeBean> callback);

    }

}
