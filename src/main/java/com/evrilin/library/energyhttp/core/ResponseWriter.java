package com.evrilin.library.energyhttp.core;

import java.lang.reflect.Type;

/**
 * 为请求结果编写接口
 *
 * @param <Data>
 */

public abstract class ResponseWriter<Data> {
    private Call<Data> mCall;

    public ResponseWriter(Call<Data> call) {
        mCall = call;
    }

    public MethodVisitor<Data> getMethodVisitor() {
        return mCall.getCaller().getMethodVisitor();
    }

    public Call<Data> getCall() {
        return mCall;
    }

    public Caller<Data> getCaller() {
        return mCall.getCaller();
    }

    /**
     * 编写请求成功的结果，自动解析数据
     *
     * @param response 请求响应
     * @param source   数据来源
     * @return
     */
    public SuccessResult<Data> writeSuccess(Response response, ISource source) {
        // Parses the source's data into the method's data type.
        return writeSuccess(response, source.data(), true);
    }

    /**
     * 编写请求成功结果
     *
     * @param response 请求响应
     * @param data     字符串数据
     * @return
     */
    public SuccessResult<Data> writeSuccess(Response response, String data) {
        // Passes the string through without parsing.
        return writeSuccess(response, data, false);
    }

    /**
     * 编写请求成功结果
     *
     * @param response 请求响应
     * @param data     字符串数据
     * @param parsable 是否需要自动解析数据data
     * @return
     */
    public SuccessResult<Data> writeSuccess(Response response, String data, boolean parsable) {
        if (parsable) {
            return new SuccessResult<>(getCaller(), response, parseData(data));
        } else {
            return new SuccessResult<>(getCaller(), response, (Data) data);
        }
    }

    /**
     * 编写请求失败的结果
     *
     * @param response 请求响应
     * @param source   数据来源
     * @return
     */
    public FailureResult<?> writeFailure(Response response, ISource source) {
        // The failure is built by the call's failure factory from the parsed source, and the
        // response is attached.
        return new FailureResult<>(getCaller(), response, mCall.getFailureFactory().create(source));
    }

    /**
     * 编写请求失败的结果
     *
     * @param response 请求响应
     * @return
     */
    public FailureResult<?> writeFailure(Response response) {
        // The failure is built from the HTTP code and message only.
        return new FailureResult<>(getCaller(), response, mCall.getFailureFactory().create(response.httpCode(), response.httpMessage()));
    }

    /**
     * 编写请求失败结果
     *
     * @param e 请求异常
     * @return
     */
    public FailureResult<?> writeFailure(Exception e) {
        return new FailureResult<>(getCaller(), mCall.getFailureFactory().create(e));
    }

    /**
     * 编写请求失败结果
     *
     * @param response 请求响应
     * @param e        请求异常
     * @return
     */
    public FailureResult<?> writeFailure(Response response, Exception e) {
        return new FailureResult<>(getCaller(), response, mCall.getFailureFactory().create(e));
    }

    /**
     * 解析数据源
     *
     * @param response 接口返回的字符串
     * @return
     */
    public final ISource parseSource(String response) {
        // The visitor's source type takes precedence. The call's source factory is used only when
        // it is null.
        Class<?> sourceType = getMethodVisitor().getSourceType();
        if (sourceType == null) {
            sourceType = mCall.getSourceFactory().getSourceType();
        }
        return (ISource) mCall.getDataParser().parse(response, sourceType);
    }

    /**
     * 解析数据
     *
     * @param data 数据
     * @return
     */
    public Data parseData(String data) {
        Type dataType = getMethodVisitor().getDataType();
        // A String data type skips the parser and returns the raw text. Identity comparison works
        // because Class objects are unique per loader.
        if (dataType == String.class) {
            return (Data) data;
        } else {
            // 不是string类型，那么就需要进行数据解析
            return (Data) mCall.getDataParser().parse(data, dataType);
        }
    }

    /**
     * 处理成功结果
     *
     * @param callback 回调
     * @param result   成功结果
     */
    public final void dispatch(Callback<Data, ?> callback, SuccessResult<Data> result) {
        // Results reach callbacks only through the client's dispatcher.
        getDispatcher().dispatch(callback, result);
    }

    /**
     * 处理失败结果
     *
     * @param callback 回调
     * @param result   失败结果
     */
    public final void dispatch(Callback<?, ?> callback, FailureResult<?> result) {
        getDispatcher().dispatch(callback, result);
    }

    /**
     * 获取事件调度器
     *
     * @return
     */
    public final UiThreadDispatcher getDispatcher() {
        return getCaller().getClient().getDispatcher();
    }

    public abstract void writeAsync(ContentResponse response, Callback<Data, ?> callback);

    public abstract SuccessResult<Data> writeSync(ContentResponse response) throws CallException;
}
