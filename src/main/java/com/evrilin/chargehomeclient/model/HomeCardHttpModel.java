/*
 * Manages a pile's cards over HTTP, mirroring HomeCardBleModel. It fetches the card list and swipe
 * history, changes the card mode, binds or unbinds, deletes a card and syncs a card list. Each
 * method builds a HomePileApi request through EnergyHttp and passes the callback to call(). Only
 * the delete uses sourceOnly() with a String callback; the rest get parsed replies.
 */
package com.evrilin.chargehomeclient.model;

import com.evrilin.chargehomeclient.bean.request.HomeCardListSyncRequest;
import com.evrilin.chargehomeclient.bean.response.HomeCardBindAndUnbindResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardChangeModeResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardListInfoResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardSwipeHistoryResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardSyncListResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomeCardHttpContract;
import com.evrilin.chargehomeclient.http.HomePileApi;
import com.evrilin.library.energyhttp.EnergyHttp;

import java.util.List;

public class HomeCardHttpModel extends HomeBasePileModel implements HomeCardHttpContract.Model{
    @Override
    public void requestHttpCardListInfo(String pileId, HomeEnergyCallback<List<HomeCardListInfoResponse>> callback) {
        EnergyHttp.provide(HomePileApi.class)
                .requestHttpCardListInfo(pileId)
                .call(callback);
    }

    @Override
    public void requestHttpCardSwipeHistoryInfo(String pileId, HomeEnergyCallback<List<HomeCardSwipeHistoryResponse>> callback) {
        EnergyHttp.provide(HomePileApi.class)
                .requestHttpCardSwipeHistoryInfo(pileId)
                .call(callback);
    }

    @Override
    public void requestHttpCardChangeMode(String pileId, int cardMode, HomeEnergyCallback<HomeCardChangeModeResponse> callback) {
        // cardMode is sent as an int with no check here, and the reply is parsed into a
        // HomeCardChangeModeResponse.
        EnergyHttp.provide(HomePileApi.class)
                .requestHttpCardChangeMode(pileId, cardMode)
                .call(callback);
    }

    @Override
    public void requestHttpCardBindAndUnbind(int operateType, String pileId, String operateTime, HomeEnergyCallback<List<HomeCardBindAndUnbindResponse>> callback) {
        // The argument order differs from this method's own parameters: the API takes pileId
        // first, then operateType and operateTime. If either signature changes, the mapping must
        // be kept in step.
        EnergyHttp.provide(HomePileApi.class)
                .requestHttpCardBindAndUnbind(pileId, operateType, operateTime)
                .call(callback);
    }

    @Override
    public void requestHttpCardDeleteByManual(String cardUid, String pileId, HomeEnergyCallback<String> callback) {
        // These arguments are swapped too: cardUid comes first in this method but second in the
        // API call.
        EnergyHttp.provide(HomePileApi.class)
                .requestHttpCardDeleteByManual(pileId, cardUid)
                .sourceOnly()
                .call(callback);
    }

    @Override
    public void requestHttpSyncCardList(HomeCardListSyncRequest request, HomeEnergyCallback<List<HomeCardSyncListResponse>> callback) {
        // Posts the whole sync request and parses the reply into a list of
        // HomeCardSyncListResponse.
        EnergyHttp.provide(HomePileApi.class)
                .requestHttpSyncCardList(request)
                .call(callback);
    }
}
