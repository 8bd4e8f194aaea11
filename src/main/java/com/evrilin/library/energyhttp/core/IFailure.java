package com.evrilin.library.energyhttp.core;

/**
 * The interface for the failure info of the request result,
 * including timeout or IOExceptions,
 * non-200 response,
 * or errors in response body.
 */
public interface IFailure {

    String getMessage();
    void setMessage(String message);

    /**
     * Builds a failure F from a code and message or from a source, and an error E from an exception.
     */
    interface Factory<E extends IError, F extends IFailure> {
        F create(int code, String message);
        F create(ISource source);
        E create(Exception e);
    }

}
