package com.evrilin.library.energyhttp.core;

/**
 * A failure of the transport (HTTP status or exception) with a numeric error code.
 */
public interface IError extends IFailure {
    void setErrorCode(int errorCode);

    int getErrorCode();
}
