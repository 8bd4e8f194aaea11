/*
 * Fetches charge history totals and details over HTTP through EnergyHttp and HomePileApi, handing
 * parsed replies to the callbacks. It extends BaseModelImpl directly rather than a pile base
 * model.
 */
package com.evrilin.chargehomeclient.model;

import com.evrilin.chargehomeclient.bean.BaseListBean;
import com.evrilin.chargehomeclient.bean.request.HomeChargeHistoryDetailRequest;
import com.evrilin.chargehomeclient.bean.request.HomeChargeHistoryTotalRequest;
import com.evrilin.chargehomeclient.bean.response.HomeChargeHistoryDetailResponse;
import com.evrilin.chargehomeclient.bean.response.HomeChargeHistoryTotalResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomeChargeHistoryContract;
import com.evrilin.chargehomeclient.http.HomePileApi;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.normelio.basework.model.BaseModelImpl;

import java.util.List;

public class HomeChargeHistoryModel extends BaseModelImpl implements HomeChargeHistoryContract.Model{
    @Override
    public void requestHistoryTotalData(HomeChargeHistoryTotalRequest request, HomeEnergyCallback<List<HomeChargeHistoryTotalResponse>> callback) {
        EnergyHttp.provide(HomePileApi.class)
                .requestHistoryTotalData(request)
                .call(callback);
    }

    @Override
    public void requestHistoryDetailData(BaseListBean<HomeChargeHistoryDetailRequest> list, HomeEnergyCallback<HomeChargeHistoryDetailResponse> callback) {
        // Passes the BaseListBean wrapper of detail requests to the HomePileApi overload that
        // accepts that type. The reply is parsed as one HomeChargeHistoryDetailResponse rather
        // than a list.
        EnergyHttp.provide(HomePileApi.class)
                .requestHistoryTotalData(list)
                .call(callback);
    }

}
