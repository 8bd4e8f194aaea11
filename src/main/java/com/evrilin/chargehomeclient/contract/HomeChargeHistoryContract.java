/*
 * Declares the charging history screen, which loads per-session detail and summed totals through
 * separate requests and view callbacks.
 */
package com.evrilin.chargehomeclient.contract;

import com.evrilin.chargehomeclient.bean.BaseListBean;
import com.evrilin.chargehomeclient.bean.request.HomeChargeHistoryDetailRequest;
import com.evrilin.chargehomeclient.bean.request.HomeChargeHistoryTotalRequest;
import com.evrilin.chargehomeclient.bean.response.HomeChargeHistoryDetailResponse;
import com.evrilin.chargehomeclient.bean.response.HomeChargeHistoryTotalResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.normelio.basework.listener.ILoadView;

import java.util.List;

/**
 * Detail requests travel wrapped in a BaseListBean, while the totals request is passed bare.
 * getHistoryDetailData takes the same wrapper type that requestHistoryDetailData expects.
 */
public interface HomeChargeHistoryContract {

    // 网络请求
    interface Model {

        // 获取充电历史记录明细
        void requestHistoryDetailData(BaseListBean<HomeChargeHistoryDetailRequest> listBean,
                                      HomeEnergyCallback<HomeChargeHistoryDetailResponse> callback);

        // 获取充电历史记录总和数据
        void requestHistoryTotalData(HomeChargeHistoryTotalRequest detailRequest,
                                     HomeEnergyCallback<List<HomeChargeHistoryTotalResponse>> callback);
    }


    // 网络请求回调
    interface IPresenter {
        // 获取充电历史记录详情
        void getHistoryDetailData(BaseListBean<HomeChargeHistoryDetailRequest> baseRefreshBean);

        // 获取历史记录总条数
        void getHistoryTotalData(HomeChargeHistoryTotalRequest totalRequest);
    }

    // 界面回调
    interface View extends ILoadView {
        /**
         * Gets one response object per detail request, while onHistoryTotal receives a list of
         * total entries.
         */
        void onHistoryDetail(HomeChargeHistoryDetailResponse detailResponse);

        void onHistoryTotal(List<HomeChargeHistoryTotalResponse> totalResponses);
    }

}
