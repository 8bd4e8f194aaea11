package com.evrilin.module.http.config;

import com.evrilin.library.energyhttp.core.IError;
import com.evrilin.library.energyhttp.core.IFailure;

/**
 * A business failure from the reply envelope: its code and msg. EnergyError, the transport
 * failure, extends it.
 */
public class EnergyFailure implements IFailure {

    private String mCode;
    private String mMessage;

    public EnergyFailure() {
    }

    public EnergyFailure(String code, String message) {
        mCode = code;
        mMessage = message;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }

    @Override
    public void setMessage(String message) {
        mMessage = message;
    }

    /**
     * True for a transport error (EnergyError), false for a business failure.
     */
    public boolean isError() {
        return this instanceof IError;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + mCode + ", message=" + mMessage + "}";
    }
}
