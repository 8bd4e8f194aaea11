/*
 * Both methods pass only the failure's message to the owning callback's onToast hook, so what the
 * user sees depends on how that callback overrides it.
 */
package com.evrilin.module.http.config;

public class EnergyFailureHandler {

    private EnergyCallback<?> mCallback;

    public EnergyFailureHandler(EnergyCallback<?> callback) {
        mCallback = callback;
    }

    public <Data> void handleFailure(EnergyFailure failure) {
        failure.getCode();
        String info = failure.getMessage();
        mCallback.onToast(info);
    }

    public <Data> void handleError(EnergyError error) {
        error.getCode();
        String info = error.getMessage();
        mCallback.onToast(info);
    }
}
