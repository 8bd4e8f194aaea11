/*
 * Presenter that sends one open-or-close plug-pay request per call for a vehicle and reports back
 * to the attached view. It hides the view's loading state on every outcome. On success it passes
 * the requested state to handleOpenAndClose, and on failure or error it shows the message as an
 * error toast.
 */
package com.evrilin.chargemap.plug_pay;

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

/**
 * @Describe 即电免密 MVP 实现
 */
public class PlugPayPresenter extends BasePresenter<PlugPayContract.View> implements PlugPayContract.Presenter {

    /**
     * interrupt cancels through this model, while openAndClosePlugPay issues its call directly
     * through EnergyHttp.
     */
    private BaseModelImpl mModel = new BaseModelImpl();

    @Override
    public void interrupt() {
        if (mModel != null) {
            mModel.cancel();
        }
    }


    @Override
    public void openAndClosePlugPay(Context context, String vehicleId, boolean type) {
        // Sends vehicleId as given and maps type true to "open" and false to "close".
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("vehicleId", vehicleId);
        paramMap.put("type", type ? "open" : "close");
        EnergyHttp.provide(ChargeMapApi.class).openAndClosePlugPay(paramMap).call(context, new EnergyCallback<String>() {
            @Override
            public void onSuccessful(String data) {
                super.onSuccessful(data);
                // If the view has been detached, the result is dropped, including any toast.
                if (getView() != null) {
                    getView().hideLoading();
                    // Passes back the state that was requested, because the String body of the
                    // response is not read.
                    getView().handleOpenAndClose(type);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);
                // The error toast is shown only while a view is attached, and it uses the
                // failure's message unchanged.
                if (getView() != null) {
                    getView().hideLoading();
                    ToastManager.buildManager().showErrorToast(failure.getMessage());
                }
            }

            @Override
            public void onError(EnergyError error) {
                super.onError(error);
                if (getView() != null) {
                    getView().hideLoading();
                    ToastManager.buildManager().showErrorToast(error.getMessage());
                }
            }
        });
    }
}
