package com.evrilin.library.energyhttp.core;

/**
 * The interface receives the success or failure result of the request.<br>
 * @param <Data> the data type of the response.
 * @param <F> the failure info of the response.
 */
public interface Callback<Data, F extends IFailure> {

    /**
     * Called on success response.
     * @param result The result of this request, including success result info.
     */
    void onSuccess(SuccessResult<Data> result);

    /**
     * Called on failed response.
     * Including None 2xx responses,
     * Failed parsed responses or
     * IOExceptions.
     * @param result The result of this request, including failure result info.
     */
    void onFailure(FailureResult<F> result);

}
