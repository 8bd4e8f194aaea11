/*
 * Drives the home pile settings screen through one model: adding a pile, loading the pile list,
 * and setting power regulation. The add request returns raw JSON text that is parsed here into a
 * HomeNormalResult, while the list and regulation requests arrive already typed. Each callback
 * skips the view when none is attached. The add and list paths hide the loading indicator before
 * reporting. Failures map to the same view method with null or false, or to the add-failed hook.
 */
package com.evrilin.chargehomeclient.presenter;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.request.HomeAddPileRequest;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomePileSettingContract;
import com.evrilin.chargehomeclient.model.HomePileSettingModel;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.presenter.BasePresenter;
import com.normelio.basework.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;

/**
 * @desc: 家充桩 Presenter
 **/
public class HomePileSettingPresenter extends BasePresenter<HomePileSettingContract.View> implements HomePileSettingContract.IPresenter {
    /**
     * One model instance per presenter, shared by all three requests so interrupt can cancel them
     * through one reference.
     */
    private HomePileSettingModel mHomePileSettingModel = new HomePileSettingModel();

    @Override
    public void interrupt() {
        if (mHomePileSettingModel != null) {
            mHomePileSettingModel.cancel();
        }
    }

    @Override
    public void getAddPileData(HomeAddPileRequest request) {
        mHomePileSettingModel.requestHttpAddPileData(request, new HomeEnergyCallback<String>(getView()) {
            @Override
            public void onSuccessful(String data) {
                if (getView() != null) {
                    getView().hideLoading();
                    // A null parse result is handled as a failed add, through the same
                    // onAddPileFailed hook used for network failures, so the view cannot tell the
                    // two apart.
                    HomeNormalResult homeNormalResult = JsonUtils.fromJsonString(data, HomeNormalResult.class);
                    if (homeNormalResult != null) {
                        getView().onAddPileSuccess(homeNormalResult);
                    } else {
                        getView().onAddPileFailed();
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onAddPileFailed();
                }
            }
        });
    }

    @Override
    public void getPileData() {
        mHomePileSettingModel.requestHttpPileData(new HomeEnergyCallback<List<HomePileInfoResponse>>(getView()) {
            @Override
            public void onSuccessful(List<HomePileInfoResponse> data) {
                if (getView() != null) {
                    getView().hideLoading();
                    // data is forwarded unchecked, so the view may receive null here as well as on
                    // failure.
                    getView().onPileSuccess(data);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onPileSuccess(null);
                }
            }
        });
    }

    @Override
    public void setPowerRegulation(HashMap<String, Object> map, int currentType) {
        // currentType is not used by the callback; it is handed to the model as the last argument,
        // after the callback.
        mHomePileSettingModel.setPowerRegulation(map, new HomeEnergyCallback<Boolean>(getView()) {
            @Override
            public void onSuccessful(Boolean aBoolean) {
                // The base callback's own success handling runs before the view is told, and this
                // path makes no hideLoading call of its own.
                super.onSuccessful(aBoolean);
                if (getView() != null) {
                    getView().onSetPowerRegulationFinish(aBoolean);
                }

            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);
                if (getView() != null) {
                    // Any failure is reported to the view as false, the same value a successful
                    // call could deliver.
                    getView().onSetPowerRegulationFinish(false);
                }
            }
        }, currentType);
    }
}
