/*
 * Home map contract. Presenter methods request message center, plug-pay entrance, function center,
 * activity info, feedback contacts, comment permission and station bubble data, and view methods
 * receive each result. Five of these seven requests have a model method answering through an
 * EnergyCallback; getCanCommentResult and getStationBubbleInfo have none here. The
 * ChargeStationDetailResponse given to getCanCommentResult is the same type that
 * onCanCommentSuccess receives beside the boolean.
 */
package com.evrilin.chargemap.contract;

import android.content.Context;

import com.evrilin.chargemap.bean.FeedbackContactorBean;
import com.evrilin.chargemap.bean.request.CanCommentRequest;
import com.evrilin.chargemap.bean.response.ActivityDialogInfoResponse;
import com.evrilin.chargemap.bean.response.ChargeStationDetailResponse;
import com.evrilin.chargemap.bean.response.CheckPlugPayEntranceResponse;
import com.evrilin.chargemap.bean.response.FunctionCenterListResponse;
import com.evrilin.chargemap.bean.response.MessageCenterResponse;
import com.evrilin.chargemap.bean.response.StationBubbleResponse;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.listener.ILoadView;

import java.util.List;

public interface HomeMapContract {

    interface View extends ILoadView {

        void onMessageCenterData(List<MessageCenterResponse> data);

        void handleCheckPlugPayEntrance(CheckPlugPayEntranceResponse data);

        void onFunctionCenterListResult(FunctionCenterListResponse data);

        /**
         * The view takes an ActivityInfo list, while the model's callback yields a whole
         * ActivityDialogInfoResponse, so the presenter must pass on the list rather than the
         * response.
         */
        void onActivityInfoResult(List<ActivityDialogInfoResponse.ActivityInfo> data);

        void getFeedbackContactorListSuccess(FeedbackContactorBean data);

        void onCanCommentSuccess(boolean isCanComment, ChargeStationDetailResponse data);

        /**
         * 气泡内容
         */
        void onStationBubbleResult(StationBubbleResponse data);
    }

    interface IPresenter {

        void checkPlugPayEntrance(Context context);

        void getMessageCenterInfo();

        void getFunctionCenterList(Context context);

        void getActivityInfo(Context context, String type);

        void getFeedbackContactorList(Context context);

        void getCanCommentResult(CanCommentRequest request, ChargeStationDetailResponse bean);

        /**
         * This version takes coordinates as well as the station id, unlike MapHttpContract's
         * getStationBubbleInfo, which takes only a Context and a station id.
         */
        void getStationBubbleInfo(Context context, String stationId, double lat, double lng);
    }

    interface Model {

        void requestMessageCenterInfo(EnergyCallback<List<MessageCenterResponse>> callback);

        void requestCheckPlugPayEntrance(Context context, EnergyCallback<CheckPlugPayEntranceResponse> callback);

        void getFunctionCenterList(Context context, EnergyCallback<FunctionCenterListResponse> callback);

        void getActivityInfo(Context context, String type, EnergyCallback<ActivityDialogInfoResponse> callback);

        void getFeedbackContactorList(Context context, EnergyCallback<FeedbackContactorBean> callback);
    }

}
