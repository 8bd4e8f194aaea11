/*
 * Carries the station comment requests: the radar and label summaries for a station, a comment
 * list, liking a comment and deleting one. Requests keyed by a single id wrap it in a fresh
 * one-entry HashMap whose key names the field the server expects. The list and like requests
 * instead pass their request beans unchanged. No state is kept between calls, so each method works
 * on its own and in any order.
 */
package com.evrilin.chargemap.model;

import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.request.BaseListRequest;
import com.evrilin.chargemap.bean.request.CommentLikeRequest;
import com.evrilin.chargemap.bean.request.CommentListRequest;
import com.evrilin.chargemap.bean.response.CommentLabelResponse;
import com.evrilin.chargemap.bean.response.CommentListResponse;
import com.evrilin.chargemap.bean.response.CommentRadarResponse;
import com.evrilin.chargemap.contract.CommentHttpContract;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.model.BaseModelImpl;

import java.util.HashMap;
import java.util.List;

public class CommentHttpModel extends BaseModelImpl implements CommentHttpContract.Model {
    @Override
    public void requestCommentRadarData(String stationId,
            EnergyCallback<CommentRadarResponse> requestCallback) {
        // The key "stationId" must match the server's parameter name; the label request below uses
        // the same key for the same id.
        HashMap<String, Object> requsetMap = new HashMap<>();
        requsetMap.put("stationId", stationId);
        EnergyHttp.provide(ChargeMapApi.class).requestCommentRadarData(requsetMap).call(requestCallback);
    }

    @Override
    public void requestCommentLabelData(String stationId,
            EnergyCallback<List<CommentLabelResponse>> requestCallback) {
        HashMap<String, Object> requsetMap = new HashMap<>();
        requsetMap.put("stationId", stationId);
        EnergyHttp.provide(ChargeMapApi.class).requestCommentLabelData(requsetMap).call(requestCallback);
    }

    @Override
    public void requestCommentListData(BaseListRequest<CommentListRequest> commentRequest,
            EnergyCallback<CommentListResponse> requestCallback) {
        // The generic BaseListRequest wrapping the CommentListRequest travels exactly as the
        // caller built it, with no defaults added here.
        EnergyHttp.provide(ChargeMapApi.class).requestCommentListData(commentRequest).call(requestCallback);
    }

    @Override
    public void requestCommentLikeData(CommentLikeRequest commentRequest,
            EnergyCallback<String> requestCallback) {
        EnergyHttp.provide(ChargeMapApi.class).requestCommentLikeData(commentRequest).call(requestCallback);
    }

    @Override
    public void requestCommentDeleteData(String remarkId, EnergyCallback<String> requestCallback) {
        // Deletion is identified only by remarkId, and the outcome comes back as a String through
        // requestCallback.
        HashMap<String, Object> requsetMap = new HashMap<>();
        requsetMap.put("remarkId", remarkId);
        EnergyHttp.provide(ChargeMapApi.class).requestCommentDeleteData(requsetMap).call(requestCallback);
    }
}
