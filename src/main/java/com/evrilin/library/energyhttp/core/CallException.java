package com.evrilin.library.energyhttp.core;

/**
 * Thrown by a synchronous call that ended in a failure; carries that failure.
 */
public class CallException extends Exception {

    private final FailureResult<?> mFailure;

    public CallException(FailureResult<?> failure) {
        super(failure != null && failure.getFailure() != null ? failure.getFailure().getMessage() : null);
        mFailure = failure;
    }

    public FailureResult<?> getFailure() {
        return mFailure;
    }
}
