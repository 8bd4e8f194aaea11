/*
 * Declares the view and presenter sides of a screen shown after payment: the presenter asks for
 * activity dialog info and for whether the order can be commented on, and the view receives each
 * answer.
 */
package com.evrilin.chargemap.contract;

import android.content.Context;

import com.evrilin.chargemap.bean.request.CanCommentRequest;
import com.evrilin.chargemap.bean.response.ActivityDialogInfoResponse;
import com.normelio.basework.listener.ILoadView;

public interface PaySuccessContract {

    interface View extends ILoadView {

        /**
         * 请求活动信息成功
         *
         * @param response
         */
        void onActivityInfSuccess(ActivityDialogInfoResponse response);

        /**
         * Receives the boolean answer to getCanCommentResult.
         */
        void onCanCommentSuccess(boolean canComment);

    }

    interface IPresenter {
        /**
         * 查询活动信息
         */
        void requestActivityInfo(Context context);

        void getCanCommentResult(CanCommentRequest request);

    }

    interface Model {


    }

}
