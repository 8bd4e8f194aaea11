/*
 * Adapts an OkHttp Response to ContentResponse, answering each query with a fallback value when
 * the response or its body is null.
 */
package com.evrilin.library.energyhttp.okhttp3;

import com.evrilin.library.energyhttp.core.ContentResponse;

import java.io.InputStream;

import okhttp3.Response;

class OkHttpResponse implements ContentResponse {

    private Response mResponse;

    public OkHttpResponse(Response response) {
        mResponse = response;
    }

    @Override
    public boolean isSuccessful() {
        return mResponse != null && mResponse.isSuccessful();
    }

    @Override
    public int httpCode() {
        return mResponse != null ? mResponse.code() : 0;
    }

    @Override
    public String httpMessage() {
        return mResponse != null ? mResponse.message() : "";
    }

    @Override
    public String httpHeader(String name) {
        // The empty string appears only for a null response; a missing header gives OkHttp's null.
        return mResponse != null ? mResponse.headers().get(name) : "";
    }

    @Override
    public long contentLength() {
        // Read failures report 0, while OkHttp's -1 for an unknown length passes through.
        try {
            return mResponse != null && mResponse.body() != null ?
                    mResponse.body().contentLength() : 0L;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public InputStream stream() {
        return mResponse != null && mResponse.body() != null ?
                mResponse.body().byteStream() : null;
    }

    @Override
    public String string() {
        // OkHttp's string() reads and closes the body, so it succeeds once per response; errors
        // give an empty string.
        try {
            return mResponse != null && mResponse.body() != null ?
                    mResponse.body().string() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
