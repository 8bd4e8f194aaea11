/*
 * Base for request outcomes that pairs the caller with an optional response and forwards the
 * Response methods to it. Without a response, as with the caller-only constructor, the result
 * reports unsuccessful, code 0 and empty strings.
 */
package com.evrilin.library.energyhttp.core;

/**
 * 请求结果：请求的响应和处理结果
 */

public abstract class Result implements ResultResponse {
    private Caller<?> mCaller;
    private Response mResponse;

    public Result(Caller<?> caller) {
        mCaller = caller;
    }

    public Result(Caller<?> caller, Response response) {
        mCaller = caller;
        mResponse = response;
    }

    @Override
    public Caller<?> getCaller() {
        return mCaller;
    }

    @Override
    public boolean isSuccessful() {
        return mResponse != null && mResponse.isSuccessful();
    }

    @Override
    public int httpCode() {
        return mResponse != null ? mResponse.httpCode() : 0;
    }

    @Override
    public String httpMessage() {
        return mResponse != null ? mResponse.httpMessage() : "";
    }

    @Override
    public String httpHeader(String name) {
        return mResponse != null ? mResponse.httpHeader(name) : "";
    }
}
