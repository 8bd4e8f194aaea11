package com.evrilin.chargemap.contract;

import android.content.Context;

import com.evrilin.chargemap.bean.AfterPaySignBean;
import com.evrilin.chargemap.bean.PayRightsListBean;
import com.evrilin.chargemap.bean.TryCalculateBean;
import com.evrilin.chargemap.bean.request.CanCommentRequest;
import com.evrilin.chargemap.bean.response.ActivityDialogInfoResponse;
import com.evrilin.chargemap.bean.response.BannerInfoResponse;
import com.evrilin.chargemap.bean.response.PayResultResponse;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.listener.ILoadView;

import java.util.HashMap;
import java.util.List;

/**
 * The View methods receive results, the IPresenter methods start requests, and the Model methods
 * perform them and answer only through EnergyCallback.
 */
public interface OrderDetailContract {

    interface View extends ILoadView {

        /**
         * 请求尝试计费成功
         *
         * @param bean bean
         */
        void tryCalculateSuccess(TryCalculateBean bean);

        /**
         * 请求尝试计费失败
         */
        void tryCalculateFail();

        /**
         * 请求获取用户权益成功
         *
         * @param list 权益列表
         */
        void getRightsListSuccess(List<PayRightsListBean.PayRightsListItem> list);

        /**
         * 获取订单支付结果
         *
         * @param response 结果
         */
        void onPayStatusResult(PayResultResponse response);

        /**
         * 获取订单是否可以评价
         *
         * @param canComment 结果
         */
        void onCanCommentSuccess(boolean canComment);

        /**
         * 获取连续余额支付结果
         *
         * @param result 结果
         */
        void onCollectionPayOrder(boolean result);

        /**
         * 合作方后续支付签约接口成功
         *
         */
        void getAfterPaySignSuccess();
    }

    interface IPresenter {

        /**
         * 根据订单id获取订单支付结果
         *
         * @param id 订单id
         */
        void getPayStatus(String id);

        /**
         * 获取订单是否可以评价
         *
         * @param request
         */
        void getCanCommentResult(CanCommentRequest request);

        /**
         * 获取用户权益
         *
         * @param context context上下文
         * @param id 订单id
         */
        void getRightsList(Context context, String id);

        /**
         * 获取连续余额支付结果
         *
         * @param id 订单id
         */
        void getCollectionPayResult(String id);

        /**
         * 请求活动弹框数据
         *
         * @param context context上下文
         */
        void requestActivityInfo(Context context);

        /**
         * 广告图
         *
         * @param context
         */
        void requestBanner(Context context);

        /**
         * 调用尝试计费
         *
         * @param context context上下文
         * @param request 请求参数
         */
        void tryCalculate(Context context, HashMap<String, Object> request);

        /**
         * 获取支付签约结果
         *
         * @param context
         * @param request
         */
        void getAfterPaySign(Context context, HashMap<String, Object> request);
    }

    interface Model {

        /**
         * 请求活动数据
         *
         * @param callback 回调
         * @param context
         */
        void requestActivityInfo(EnergyCallback<ActivityDialogInfoResponse> callback, Context context);

        /**
         * The callback comes before the context, as in requestActivityInfo. The other Model
         * methods here take the context first, so check the order when adding an implementation.
         */
        void requestBanner(EnergyCallback<List<BannerInfoResponse>> callback, Context context);

        /**
         * 调用尝试计费接口
         *
         * @param context context上下文
         * @param params  请求参数
         * @param callback
         */
        void requestTryCalculate(Context context, HashMap<String, Object> params, EnergyCallback<TryCalculateBean> callback);

        /**
         * 获取用户权益
         *
         * @param context
         * @param id      订单id
         * @param callback
         */
        void requestRightsList(Context context, String id, EnergyCallback<PayRightsListBean> callback);

        /**
         * 获取订单支付结果
         * @param id
         * @param callback
         */
        void requestPayStatusData(String id, EnergyCallback<PayResultResponse> callback);

        /**
         * 获取连续余额支付结果
         *
         * @param id
         * @param callback
         */
        void requestCollectionPayData(String id, EnergyCallback<Boolean> callback);

        /**
         * 签约支付接口
         *
         * @param context
         * @param params
         * @param callback
         */
        void requestAfterPaySign(Context context, HashMap<String, Object> params, EnergyCallback<AfterPaySignBean> callback);

    }

}
