/*
 * Sends three requests through one model instance (an authorization request for a holder id and
 * account, a fetch of the list of sync records, and a delete) and hands each outcome to the
 * attached view. Every callback first checks that a view is still attached, then hides the loading
 * indicator before delivering the result, so a view detached mid-request gets nothing. Failures
 * are reported by passing null to the same view method that receives successes. interrupt cancels
 * whatever the model has in flight.
 */
package com.evrilin.chargehomeclient.presenter;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.request.HomePileListSyncRequest;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomePileBleConnectContract;
import com.evrilin.chargehomeclient.model.HomePileBleConnectModel;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.presenter.BasePresenter;

import java.util.List;

/**
 * @desc: 蓝牙连接桩授权 Presenter
 **/
public class HomePileBleConnectAuthPresenter extends BasePresenter<HomePileBleConnectContract.View> implements HomePileBleConnectContract.IPresenter {
    /**
     * Created with the presenter and shared by all three requests, so interrupt cancels any of
     * them through this one reference.
     */
    private HomePileBleConnectModel connectModel = new HomePileBleConnectModel();

    @Override
    public void requestConnectAuth(String holderId, String account) {
        // holderId and account are passed straight to the model unchecked, and a success result is
        // forwarded as is, even if null.
        connectModel.requestBleConnectAuth(holderId, account, new HomeEnergyCallback<HomeNormalResult>(getView()) {

            @Override
            public void onSuccessful(HomeNormalResult data) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onBleConnectAuth(data);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onBleConnectAuth(null);
                }
            }
        });
    }

    @Override
    public void requestBleConnectList() {
        connectModel.requestBleConnectList(new HomeEnergyCallback<List<HomePileListSyncRequest>>(getView()) {
            @Override
            public void onSuccessful(List<HomePileListSyncRequest> data) {
                if (getView() != null) {
                    getView().hideLoading();
                    // A null success list is swallowed and only hideLoading runs, so
                    // onBleConnectListResult receives null only on failure.
                    if (data != null) {
                        getView().onBleConnectListResult(data);
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onBleConnectListResult(null);
                }
            }
        });
    }

    @Override
    public void requestBleDeleteData() {
        connectModel.requestDeleteBleData(new HomeEnergyCallback<HomeNormalResult>(getView()) {
            @Override
            public void onSuccessful(HomeNormalResult data) {
                if (getView() != null) {
                    getView().hideLoading();
                    // Same rule as the list: null success data reaches no view method, so
                    // onBleDeleteData sees null only on failure.
                    if (data != null) {
                        getView().onBleDeleteData(data);
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onBleDeleteData(null);
                }
            }
        });
    }

    @Override
    public void interrupt() {
        if (connectModel != null) {
            connectModel.cancel();
        }
    }
}
