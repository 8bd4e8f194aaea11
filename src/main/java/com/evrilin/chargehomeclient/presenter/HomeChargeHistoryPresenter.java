/*
 * Presenter for the charge history screens. Each request method passes its request to
 * HomeChargeHistoryModel along with an anonymous HomeEnergyCallback. When that callback runs, it
 * hides the view's loading state and hands over the result. Failures are not reported through a
 * separate method: the view receives null in the same result method, so both onHistoryTotal and
 * onHistoryDetail must accept null. interrupt() forwards to the model's cancel().
 */
package com.evrilin.chargehomeclient.presenter;

import com.evrilin.chargehomeclient.bean.BaseListBean;
import com.evrilin.chargehomeclient.bean.request.HomeChargeHistoryDetailRequest;
import com.evrilin.chargehomeclient.bean.request.HomeChargeHistoryTotalRequest;
import com.evrilin.chargehomeclient.bean.response.HomeChargeHistoryDetailResponse;
import com.evrilin.chargehomeclient.bean.response.HomeChargeHistoryTotalResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomeChargeHistoryContract;
import com.evrilin.chargehomeclient.model.HomeChargeHistoryModel;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.presenter.BasePresenter;

import java.util.List;

public class HomeChargeHistoryPresenter extends BasePresenter<HomeChargeHistoryContract.View>
        implements HomeChargeHistoryContract.IPresenter {
    /**
     * Created once in the constructor and never reassigned in this class, so it is non-null for
     * the presenter's whole life.
     */
    private HomeChargeHistoryModel mHomeChargeHistoryModel;

    public HomeChargeHistoryPresenter() {
        mHomeChargeHistoryModel = new HomeChargeHistoryModel();
    }

    @Override
    public void interrupt() {
        if (mHomeChargeHistoryModel != null) {
            mHomeChargeHistoryModel.cancel();
        }
    }

    @Override
    public void getHistoryTotalData(HomeChargeHistoryTotalRequest request) {
        // The total request delivers a list of totals. Each handler reads getView() again when it
        // runs instead of holding a reference; if the view is null at that point, the branch makes
        // no view calls at all.
        mHomeChargeHistoryModel.requestHistoryTotalData(request, new HomeEnergyCallback<List<HomeChargeHistoryTotalResponse>>(this.getView()) {
            @Override
            public void onSuccessful(List<HomeChargeHistoryTotalResponse> data) {
                if (HomeChargeHistoryPresenter.this.getView() != null) {
                    HomeChargeHistoryPresenter.this.getView().hideLoading();
                    HomeChargeHistoryPresenter.this.getView().onHistoryTotal(data);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (HomeChargeHistoryPresenter.this.getView() != null) {
                    HomeChargeHistoryPresenter.this.getView().hideLoading();
                    HomeChargeHistoryPresenter.this.getView().onHistoryTotal(null);
                }
            }
        });
    }

    @Override
    public void getHistoryDetailData(BaseListBean<HomeChargeHistoryDetailRequest> request) {
        // The detail request takes a BaseListBean wrapping HomeChargeHistoryDetailRequest and
        // delivers a single response object, not a list. On failure the view gets
        // onHistoryDetail(null).
        mHomeChargeHistoryModel.requestHistoryDetailData(request, new HomeEnergyCallback<HomeChargeHistoryDetailResponse>(this.getView()) {
            @Override
            public void onSuccessful(HomeChargeHistoryDetailResponse data) {
                if (HomeChargeHistoryPresenter.this.getView() != null) {
                    HomeChargeHistoryPresenter.this.getView().hideLoading();
                    HomeChargeHistoryPresenter.this.getView().onHistoryDetail(data);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (HomeChargeHistoryPresenter.this.getView() != null) {
                    HomeChargeHistoryPresenter.this.getView().hideLoading();
                    HomeChargeHistoryPresenter.this.getView().onHistoryDetail(null);
                }
            }
        });
    }
}
