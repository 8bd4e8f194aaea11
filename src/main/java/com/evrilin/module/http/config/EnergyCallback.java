/*
 * Adapts the library callback into ordered hooks: each result runs onBefore first and onDone last,
 * with onSuccessful for data, or onUnsuccessful followed by onError for failures reporting isError
 * and onFailure for the rest. By default an error falls through to onFailure, which passes the
 * message to onToast via EnergyFailureHandler.
 */
package com.evrilin.module.http.config;

import com.evrilin.library.energyhttp.core.Callback;
import com.evrilin.library.energyhttp.core.FailureResult;
import com.evrilin.library.energyhttp.core.SuccessResult;

public class EnergyCallback<Data> implements Callback<Data, EnergyFailure> {

    private EnergyFailureHandler mFailureHandler;

    @Override
    public void onSuccess(SuccessResult<Data> result) {
        onBefore();
        onSuccessful(result.getData());
        onDone();
    }

    @Override
    public final void onFailure(FailureResult<EnergyFailure> result) {
        onBefore();
        onUnsuccessful();
        // The handler is created only here, so the default onFailure(EnergyFailure) works only
        // when reached through this method.
        mFailureHandler = new EnergyFailureHandler(this);
        EnergyFailure failure = result.getFailure();
        if (failure.isError()) {
            onError((EnergyError) failure);
        } else {
            onFailure(failure);
        }
        onDone();
    }

    public void onSuccessful(Data data) {
    }

    public void onUnsuccessful() {
    }

    public void onFailure(EnergyFailure failure) {
        mFailureHandler.handleFailure(failure);
    }

    public void onError(EnergyError error) {
        onFailure(error);
    }

    public void onRetry() {
    }

    public void onToast(String info) {
    }

    public void onDataError() {
    }

    public void onNetError() {
    }

    public void onBefore() {
    }

    public void onDone() {
    }
}
