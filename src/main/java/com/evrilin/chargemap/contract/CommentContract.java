/*
 * The presenter asks whether commenting is allowed for a CanCommentRequest, and the view receives
 * only the boolean answer.
 */
package com.evrilin.chargemap.contract;

import com.evrilin.chargemap.bean.request.CanCommentRequest;
import com.normelio.basework.listener.ILoadView;

public interface CommentContract {
    interface View extends ILoadView {
        void onCanCommentSuccess(boolean canComment);
    }

    interface IPresenter {
        void getCanCommentResult(CanCommentRequest request);
    }
}
