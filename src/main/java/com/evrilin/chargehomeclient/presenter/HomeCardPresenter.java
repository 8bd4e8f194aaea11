/*
 * Loads the charging-card list for a phone number through HomeCardModel, either over HTTP or over
 * Bluetooth. Each result is handed to the view's matching callback once loading is hidden, and a
 * null list is never forwarded.
 */
package com.evrilin.chargehomeclient.presenter;

import com.evrilin.chargehomeclient.bean.response.HomeCardListInfoResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomeCardContract;
import com.evrilin.chargehomeclient.model.HomeCardModel;
import com.normelio.basework.presenter.BasePresenter;

import java.util.List;

public class HomeCardPresenter extends BasePresenter<HomeCardContract.View> implements HomeCardContract.IPresenter {

    /**
     * interrupt() cancels pending work through this instance.
     */
    private HomeCardModel homeCardModel=new HomeCardModel();

    @Override
    public void interrupt() {
        if (homeCardModel != null) {
            homeCardModel.cancel();
        }
    }

    @Override
    public void queryCardListInfo(String phoneNumber) {
        // A null list is not forwarded, but an empty one is.
        homeCardModel.requestHttpCardListInfo(phoneNumber, new HomeEnergyCallback<List<HomeCardListInfoResponse>>(getView()) {
            @Override
            public void onSuccessful(List<HomeCardListInfoResponse> data) {
                if (getView()!=null){
                    getView().hideLoading();
                    if (data!=null){
                        getView().onCardListData(data);
                    }
                }
            }
        });
    }

    @Override
    public void queryBleCardListInfo(String phoneNumber) {
        // Same flow as queryCardListInfo, except the model's Bluetooth request is used and results
        // go to onBleCardListData.
        homeCardModel.requestBleCardListInfo(phoneNumber,new HomeEnergyCallback<List<HomeCardListInfoResponse>>(getView()){
            @Override
            public void onSuccessful(List<HomeCardListInfoResponse> data) {
                if (getView()!=null){
                    getView().hideLoading();
                    if (data!=null){
                        getView().hideLoading();
                        getView().onBleCardListData(data);
                    }
                }
            }
        });
    }
}
