/*
 * Lazily builds one OkHttpClient and wraps each caller in an OkHttpCall over it; the two-argument
 * newCall lets a subclass pass another client.
 */
package com.evrilin.library.energyhttp.okhttp3;

import com.evrilin.library.energyhttp.core.Call;
import com.evrilin.library.energyhttp.core.Caller;

import okhttp3.OkHttpClient;

/**
 * Makes OkHttp calls over one client, built on first use by createOkHttpClient().
 */
public abstract class OkHttpCallFactory implements Call.CallFactory {

    private OkHttpClient mClient;

    protected abstract OkHttpClient createOkHttpClient();

    /**
     * Synchronized so concurrent first calls build the client once; later calls return the same
     * instance.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            mClient = createOkHttpClient();
        }
        return mClient;
    }

    @Override
    public Call<?> newCall(Caller<?> caller) {
        return newCall(caller, getOkHttpClient());
    }

    public Call<?> newCall(Caller<?> caller, OkHttpClient client) {
        return new OkHttpCall<>(caller, client);
    }
}
