/*
 * Loads the vehicle list and saves a chosen vehicle through the ChargeMapApi service from
 * EnergyHttp, and passes the outcomes to the attached view. Each callback first checks that
 * getView() still returns a view, then hides the loading indicator. If the list cannot be loaded,
 * handleCartList receives null. If the save fails, an error toast is shown and handleUpdateCar is
 * not called, so the screen stays open.
 */
package com.evrilin.chargemap.plug_pay.car;

import android.content.Context;

import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.model.BaseModelImpl;
import com.normelio.basework.presenter.BasePresenter;

import java.util.HashMap;
import java.util.List;

public class CarListPresenter extends BasePresenter<CarListContract.View> implements CarListContract.Presenter {

    private BaseModelImpl mModel;

    public CarListPresenter() {
        mModel = new BaseModelImpl();
    }


    @Override
    public void getCarList(Context mContext) {
        EnergyHttp.provide(ChargeMapApi.class)
                .getCarList()
                .call(mContext, new EnergyCallback<List<CarInfo>>() {
                    @Override
                    public void onSuccessful(List<CarInfo> carList) {
                        super.onSuccessful(carList);
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().handleCartList(carList);
                        }
                    }

                    @Override
                    public void onFailure(EnergyFailure failure) {
                        super.onFailure(failure);
                        if (getView() != null) {
                            getView().hideLoading();
                            // Null tells the view there is nothing new to show, the same as in
                            // onError below.
                            getView().handleCartList(null);

                        }
                    }

                    @Override
                    public void onError(EnergyError error) {
                        super.onError(error);
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().handleCartList(null);
                        }
                    }
                });
    }


    @Override
    public void updateCar(CarInfo carInfo, Context context) {
        // The body carries the chosen car's id and plate, with modifySortFlag set to true. carInfo
        // must not be null, because getId is called on it.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", carInfo.getId());
        paramMap.put("plateNumber", carInfo.getPlateNumber());
        paramMap.put("modifySortFlag", true);

        EnergyHttp.provide(ChargeMapApi.class)
                .updateCar(paramMap)
                .call(context, new EnergyCallback<String>() {
                    @Override
                    public void onSuccessful(String s) {
                        super.onSuccessful(s);
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().handleUpdateCar();
                        }
                    }

                    @Override
                    public void onFailure(EnergyFailure failure) {
                        super.onFailure(failure);
                        if (getView() != null) {
                            getView().hideLoading();

                            // Toasts show only when a message exists. The view gets no failure
                            // callback, so the user can press the button again.
                            if (failure.getMessage() != null) {
                                ToastManager.buildManager().showErrorToast(failure.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(EnergyError error) {
                        super.onError(error);
                        if (getView() != null) {
                            getView().hideLoading();

                            if (error.getMessage() != null) {
                                ToastManager.buildManager().showErrorToast(error.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public void interrupt() {
        if (mModel != null) {
            mModel.cancel();
        }

    }
}
