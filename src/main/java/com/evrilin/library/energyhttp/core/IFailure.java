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
     * Builds a failure from a code and message, from a source, or from an exception.
     */
    interface Factory {
        IFailure create(int code, String message);
        IFailure create(ISource source);
        IFailure create(Exception e);
    }

}
