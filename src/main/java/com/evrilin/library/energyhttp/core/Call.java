package com.evrilin.library.energyhttp.core;

/**
 * The call of the request.<br>
 * @param <Data> the data type of the response.
 */
public interface Call<Data> {
    /**
     * Invoke the call and executes handler in sequence via the callback interface.
     * @param callback The callback interface of request result.
     * @see Callback
     */
    void call(Callback<Data, ?> callback);

    /**
     * Synchronously send the request and return its response.
     * @return The success response.
     * @throws CallException if the request cannot be executed.
     */
    SuccessResult<Data> callSync() throws CallException;

    /**
     * Cancels the request, if possible.
     */
    void cancel();

    /**
     * @return {@code true} if the request has been canceled; {@code false} otherwise.
     */
    boolean isCanceled();

    /**
     * Called when all the callback functions have been executed.<br>
     * In general, you should not call this method.<br>
     * In some internal environment, if there's no strong reference to the caller,
     * it will call this method to clean the data.
     */
    void finish();

    /**
     * The metadata, parsers and factories below are what the call uses to build the request and
     * read the response.
     */
    Caller<Data> getCaller();

    MethodVisitor<Data> getMethodVisitor();

    DataParser getDataParser();

    JsonParser getJsonStringParser();

    IFailure.Factory getFailureFactory();

    ISource.Factory<? extends ISource> getSourceFactory();

    /**
     * Creates a writer tied to the given call.
     */
    ResponseWriter<Data> newResponseWriter(Call<Data> call);

    /**
     * Creates the Call that runs a Caller. Dynamic.callFactory can set a different factory for one
     * request instead of the client's default one.
     */
    interface CallFactory {
        Call<?> newCall(Caller<?> caller);
    }
}
