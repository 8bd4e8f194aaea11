/*
 * Wraps three HomePileApi calls made through EnergyHttp.provide: loading the pile list, reading
 * the user-agreement status and submitting the user's agreement choice. Each call turns the
 * library's success or failure result into a small two-method callback. On the success path, data
 * is passed on only when it is non-null and the result reports isSuccessful. Otherwise onFailed
 * receives an empty string, while transport failures pass the failure's own message. Each method
 * uses the callback given as its parameter, and calls are independent of each other.
 */
package com.evrilin.chargehomeclient.http;

import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.library.energyhttp.core.Callback;
import com.evrilin.library.energyhttp.core.FailureResult;
import com.evrilin.library.energyhttp.core.IFailure;
import com.evrilin.library.energyhttp.core.SuccessResult;

import java.util.List;

public class HttpDataUtils {
    private PileDataCallback callback;
    private UserProtocolCallback upCallback;
    private UserProtocolStatusCallback upStatusCallback;

    /**
     * The callback is invoked on every path without a null check, so it must be non-null.
     */
    public void getPileData(final PileDataCallback callback) {
        EnergyHttp.provide(HomePileApi.class).getPileData()
                .call(new Callback<List<HomePileInfoResponse>, IFailure>() {
                    @Override
                    public void onSuccess(SuccessResult<List<HomePileInfoResponse>> result) {
                        // Null data is checked before isSuccessful, so a response marked
                        // successful but carrying no data still fails. Both failure branches send
                        // "", so the caller cannot tell which case occurred.
                        if (result.getData() != null) {
                            if (result.isSuccessful()) {
                                callback.onSuccess(result.getData());
                            } else {
                                callback.onFailed("");
                            }
                        } else {
                            callback.onFailed("");
                        }
                    }

                    @Override
                    public void onFailure(FailureResult<IFailure> result) {
                        // Library or transport failure: here the message comes from IFailure,
                        // unlike the empty string used for rejected responses.
                        callback.onFailed(result.getFailure().getMessage());
                    }
                });

    }

    /**
     * The returned Integer is checked only for null and then discarded; onSuccess takes no
     * argument.
     */
    public void agreeProtocolChoice(int option, UserProtocolCallback callback) {
        EnergyHttp.provide(HomePileApi.class).agreeProtocolChoice(option)
                .call(new Callback<Integer, IFailure>() {
                    @Override
                    public void onSuccess(SuccessResult<Integer> result) {
                        if (result.getData() != null) {
                            if (result.isSuccessful()) {
                                callback.onSuccess();
                            } else {
                                callback.onFailed("");
                            }
                        } else {
                            callback.onFailed("");
                        }
                    }

                    @Override
                    public void onFailure(FailureResult<IFailure> result) {
                        callback.onFailed(result.getFailure().getMessage());
                    }
                });
    }

    /**
     * The returned Integer is unboxed to the int expected by onSuccess. The null check runs first,
     * so unboxing never sees null.
     */
    public void getProtocolStatus(UserProtocolStatusCallback callback) {
        EnergyHttp.provide(HomePileApi.class).getProtocolStatus()
                .call(new Callback<Integer, IFailure>() {
                    @Override
                    public void onSuccess(SuccessResult<Integer> result) {
                        if (result.getData() != null) {
                            if (result.isSuccessful()) {
                                callback.onSuccess(result.getData());
                            } else {
                                callback.onFailed("");
                            }
                        } else {
                            callback.onFailed("");
                        }
                    }

                    @Override
                    public void onFailure(FailureResult<IFailure> result) {
                        callback.onFailed(result.getFailure().getMessage());
                    }
                });
    }

    /**
     * onFailed receives either "" (data rejected or missing) or the failure message from the
     * library.
     */
    public interface PileDataCallback {
        void onSuccess(List<HomePileInfoResponse> datas);

        void onFailed(String failMsg);
    }

    public interface UserProtocolCallback {
        void onSuccess();

        void onFailed(String failMsg);
    }

    public interface UserProtocolStatusCallback {
        void onSuccess(int option);

        void onFailed(String failMsg);
    }
}
