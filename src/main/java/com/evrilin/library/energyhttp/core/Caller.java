package com.evrilin.library.energyhttp.core;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.evrilin.library.energyhttp.EnergyHttp;

/**
 * The caller of the request.<br>
 * @param <Data> the data type of the response.
 */
public interface Caller<Data> {
    /**
     * @return The client to perform this service.
     */
    EnergyHttp getClient();

    /**
     * @return The basic method metadata.
     */
    MethodVisitor<Data> getMethodVisitor();

    /**
     * Cast to {@link Dynamic}
     * @return The {@link Dynamic}
     */
    Dynamic<Data> asDynamic();

    /**
     * Assign response content for mock calling.
     *
     * @param content Response content for mock calling.
     * @return Current caller.
     */
    Caller<Data> mock(String content);

    /**
     * @return The {@link Mocker}.
     */
    Mocker getMocker();

    /**
     * Invoke the call and executes handler in sequence.
     * @param callback The callback interface of the request result.
     * @see Callback
     */
    void call(Callback<Data, ? extends IFailure> callback);

    /**
     * Invoke the call and executes handler in sequence.
     * @param context The context to bind the lifecycle.
     * @param callback The callback interface of the request result.
     * @see Callback
     */
    void call(Context context, Callback<Data, ? extends IFailure> callback);

    /**
     * Invoke the call and executes handler in sequence.
     * @param fragment The fragment to bind the lifecycle.
     * @param callback The callback interface of the request result.
     * @see Callback
     */
    void call(Fragment fragment, Callback<Data, ? extends IFailure> callback);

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
     * @return The tag of this caller.
     */
    String getTag();

    /**
     * @return A new response writer for the given call.
     */
    ResponseWriter<Data> newResponseWriter(Call<Data> call);

}
