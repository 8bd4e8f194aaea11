/*
 * A failure that also carries an integer error code, set by constructor or setter; the no-argument
 * constructor leaves it at zero.
 */
package com.evrilin.module.http.config;

import com.evrilin.library.energyhttp.core.IError;

public class EnergyError extends EnergyFailure implements IError {

    private int mErrorCode;

    public EnergyError() {
    }

    public EnergyError(int errorCode) {
        mErrorCode = errorCode;
    }

    @Override
    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    @Override
    public int getErrorCode() {
        return mErrorCode;
    }
}
