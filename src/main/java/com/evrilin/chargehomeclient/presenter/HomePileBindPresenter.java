/*
 * Presenter for binding a pile. getAddPileData sends the request through a HomeBasePileModel,
 * parses the JSON string reply into HomeNormalResult, and reports either onAddPileSuccess with
 * that result or onAddPileFailed. A null parse result and a request failure both lead to
 * onAddPileFailed after hideLoading, and nothing reaches the view when getView() is null.
 * interrupt() forwards to the model's cancel().
 */
package com.evrilin.chargehomeclient.presenter;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.request.HomeAddPileRequest;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomePileBindContract;
import com.evrilin.chargehomeclient.model.HomeBasePileModel;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.presenter.BasePresenter;
import com.normelio.basework.utils.JsonUtils;

public class HomePileBindPresenter extends BasePresenter<HomePileBindContract.View>
        implements HomePileBindContract.IPresenter {
    /**
     * Holds a HomeBasePileModel created in the constructor; getAddPileData and interrupt() both
     * use it.
     */
    private HomeBasePileModel mHomePileBindModel;

    public HomePileBindPresenter() {
        mHomePileBindModel = new HomeBasePileModel();
    }

    @Override
    public void interrupt() {
        if (mHomePileBindModel != null) {
            mHomePileBindModel.cancel();
        }
    }

    @Override
    public void getAddPileData(HomeAddPileRequest request) {
        mHomePileBindModel.requestHttpAddPileData(request, new HomeEnergyCallback<String>(this.getView()) {
            @Override
            public void onSuccessful(String jsonStr) {
                if (HomePileBindPresenter.this.getView() != null) {
                    HomePileBindPresenter.this.getView().hideLoading();
                    HomeNormalResult result =
                            JsonUtils.fromJsonString(jsonStr, HomeNormalResult.class);
                    // Any non-null parse result counts as success here; its contents are not
                    // checked before it is handed to the view.
                    if (result != null) {
                        HomePileBindPresenter.this.getView().onAddPileSuccess(result);
                    } else {
                        HomePileBindPresenter.this.getView().onAddPileFailed();
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (HomePileBindPresenter.this.getView() != null) {
                    HomePileBindPresenter.this.getView().hideLoading();
                    // The failure path carries no message or result; the view only learns that
                    // adding the pile failed.
                    HomePileBindPresenter.this.getView().onAddPileFailed();
                }
            }
        });
    }
}
