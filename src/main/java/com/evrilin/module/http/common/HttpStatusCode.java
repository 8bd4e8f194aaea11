package com.evrilin.module.http.common;

/**
 * http错误码
 */
public final class HttpStatusCode {

    /**
     * 请求异常（客户端异常）
     * http 请求响应码 4xx 对应此错误码
     */
    public static final int CLIENT_ERROR = 400;
    /**
     * 服务器异常，也作为默认错误码
     */
    public static final int SERVER_ERROR = 500;

    /**
     * java.net.SocketTimeoutException
     */
    public static final int REQUEST_TIME_OUT = 501;

    /**
     * 网络重定向错误时
     * java.net.HttpRetryException 异常
     */
    public static final int REQUEST_REDIRECT_ERROR = 502;
    /**
     * java.net.UnknownServiceException
     */
    public static final int UNKNOWN_SERVICE_ERROR = 503;
    /**
     * 网络请求 java.net.ConnectException / java.net.UnknownHostException 异常
     */
    public static final int NETWORK_ERROR = 404;
}
