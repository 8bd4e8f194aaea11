/*
 * Station comment contract. Each of the presenter's five calls (label, radar, list, like and
 * delete) pairs with one model request that answers through an EnergyCallback. Label and radar
 * lookups take a bare station id, listing wraps a CommentListRequest in a BaseListRequest, and
 * delete takes a comment id string. View declares no methods of its own.
 */
package com.evrilin.chargemap.contract;

import com.evrilin.chargemap.bean.request.BaseListRequest;
import com.evrilin.chargemap.bean.request.CommentLikeRequest;
import com.evrilin.chargemap.bean.request.CommentListRequest;
import com.evrilin.chargemap.bean.response.CommentLabelResponse;
import com.evrilin.chargemap.bean.response.CommentListResponse;
import com.evrilin.chargemap.bean.response.CommentRadarResponse;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.listener.ILoadView;

import java.util.List;

public interface CommentHttpContract {
    interface View extends ILoadView {

    }

    interface IPresenter {
        void getCommentLabel(String stationId);

        void getRadarData(String stationId);

        void getCommentList(BaseListRequest<CommentListRequest> request);

        void getCommentLike(CommentLikeRequest request);

        void goCommentDelete(String id);
    }

    interface Model {
        void requestCommentLabelData(String stationId, EnergyCallback<List<CommentLabelResponse>> callback);

        void requestCommentRadarData(String stationId, EnergyCallback<CommentRadarResponse> callback);

        void requestCommentListData(BaseListRequest<CommentListRequest> request, EnergyCallback<CommentListResponse> callback);

        /**
         * Although the parameter is named id, it is a CommentLikeRequest object, the same type
         * getCommentLike passes in.
         */
        void requestCommentLikeData(CommentLikeRequest id, EnergyCallback<String> callback);

        void requestCommentDeleteData(String id, EnergyCallback<String> callback);
    }
}
