/*
 * A Result for the failure path that carries a failure of type F, built with or without the
 * Response. The failure is stored as given.
 */
package com.evrilin.library.energyhttp.core;

public class FailureResult<F extends IFailure> extends Result {

    private F mFailure;

    public FailureResult(Caller<?> caller, F failure) {
        super(caller);
        mFailure = failure;
    }

    public FailureResult(Caller<?> caller, Response response, F failure) {
        super(caller, response);
        mFailure = failure;
    }

    public F getFailure() {
        return mFailure;
    }
}
