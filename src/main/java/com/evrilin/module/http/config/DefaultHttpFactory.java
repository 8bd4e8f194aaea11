/*
 * Builds the EnergyHttp client the module uses: an OkHttp call factory with timeouts, a
 * token-refresh interceptor and a logging interceptor, EnergySource as the response source type,
 * and a failure factory that maps business codes, HTTP statuses and network exceptions to
 * EnergyFailure or EnergyError values carrying HttpStatusCode codes and user-facing messages.
 * Every non-download call is created as EncryptOkHttpCall, so request encryption and response
 * decryption sit between OkHttp and the library's parsing. Host and headers are read when create
 * runs, so HttpManager and ConfigProvider must be set up first.
 */
package com.evrilin.module.http.config;

import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.library.energyhttp.core.Call;
import com.evrilin.library.energyhttp.core.Caller;
import com.evrilin.library.energyhttp.core.CancelException;
import com.evrilin.library.energyhttp.core.EnergyHttpFactory;
import com.evrilin.library.energyhttp.core.IFailure;
import com.evrilin.library.energyhttp.core.ISource;
import com.evrilin.library.energyhttp.core.download.DownloadCaller;
import com.evrilin.library.energyhttp.core.download.DownloadException;
import com.evrilin.library.energyhttp.fastjson.FastJsonParserFactory;
import com.evrilin.library.energyhttp.okhttp3.OkHttpCall;
import com.evrilin.library.energyhttp.okhttp3.OkHttpCallFactory;
import com.evrilin.module.http.common.ConfigProvider;
import com.evrilin.module.http.common.HttpManager;
import com.evrilin.module.http.common.HttpStatusCode;
import com.evrilin.module.http.interceptor.CommonOkHttpLogInterceptor;
import com.evrilin.module.http.refreshtoken.RefreshTokenInterceptor;

import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class DefaultHttpFactory implements EnergyHttpFactory {

    @Override
    public EnergyHttp create() {
        /*OkHttp开启https访问 等请求属性设置*/
        Call.CallFactory callFactory = new OkHttpCallFactory() {

            @Override
            protected OkHttpClient createOkHttpClient() {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.readTimeout(20, TimeUnit.SECONDS);
                builder.connectTimeout(20, TimeUnit.SECONDS);
                builder.writeTimeout(20, TimeUnit.SECONDS);
                builder.followRedirects(true);

                // Added as an application interceptor, so it runs once per call rather than once
                // per redirect hop, ahead of the network interceptors.
                builder.addInterceptor(new RefreshTokenInterceptor());

                // As a network interceptor it sees each request actually sent, including redirect
                // follow-ups, with the headers OkHttp adds.
                builder.addNetworkInterceptor(new CommonOkHttpLogInterceptor());

                // Outside debug mode requests ignore any system proxy; the flag comes from
                // HttpLogger.init, so that must run before the client is built.
                if (!HttpLogger.isDebug()) {
                    builder.proxy(Proxy.NO_PROXY);
                }
                return builder.build();
            }

            // Only download callers get the plain OkHttpCall; every other caller goes through
            // EncryptOkHttpCall, which still decides per method whether to encrypt.
            @Override
            public Call<?> newCall(Caller<?> caller, OkHttpClient client) {
                /*是否加密，下载请求不加密*/
                if (caller instanceof DownloadCaller) {
                    return new OkHttpCall<>(caller, client);
                }
                return new EncryptOkHttpCall<>(caller, client);
            }
        };
        /*响应数据类型*/
        ISource.Factory<EnergySource> sourceFactory = new ISource.Factory<EnergySource>() {

            @Override
            public Class<EnergySource> getSourceType() {
                return EnergySource.class;
            }
        };
        /*访问失败及错误处理*/
        IFailure.Factory failureFactory = new IFailure.Factory<EnergyError, EnergyFailure>() {

            // Builds a business failure from a parsed source; the cast holds because sourceFactory
            // declares EnergySource as the source type.
            @Override
            public EnergyFailure create(ISource source) {
                EnergySource src = (EnergySource) source;
                EnergyFailure failure = new EnergyFailure();
                failure.setCode(src.getCode());
                failure.setMessage(src.getMsg());
                return failure;
            }

            // The status given to the constructor is overwritten by setErrorCode in both branches:
            // 404 gives CLIENT_ERROR 400 with a generic request message, 401 gets code 400 but no
            // message, and anything outside 400..499, such as 302 or 503, gives SERVER_ERROR 500
            // with a server message.
            @Override
            public EnergyFailure create(int httpCode, String httpMessage) {
                EnergyError error = new EnergyError(httpCode);
                if (httpCode >= HttpStatusCode.CLIENT_ERROR && httpCode < 500) {/*请求异常*/
                    error.setErrorCode(HttpStatusCode.CLIENT_ERROR);/*客户端异常*/
                    if (httpCode != 401) {
                        error.setMessage("请求异常");
                    }
                } else {/*服务器异常*/
                    error.setErrorCode(HttpStatusCode.SERVER_ERROR);
                    error.setMessage("服务器异常");
                }
                return error;
            }

            // Maps an exception by its type to a code and message; types not listed keep
            // SERVER_ERROR 500, and download failure and cancellation also keep 500, changing only
            // the message.
            @Override
            public EnergyError create(Exception exception) {
                EnergyError error = new EnergyError();
                int errorCode = HttpStatusCode.SERVER_ERROR;/*默认为服务器异常*/
                String message = "未知异常";
                if (exception instanceof SocketTimeoutException) {/*请求超时*/
                    errorCode = HttpStatusCode.REQUEST_TIME_OUT;
                    message = "请求超时";
                } else if (exception instanceof ConnectException) {/*网络连接异常*/
                    errorCode = HttpStatusCode.NETWORK_ERROR;
                    message = "网络中断，请检查您的网络状态";
                } else if (exception instanceof UnknownHostException) {/*未知主机*/
                    errorCode = HttpStatusCode.NETWORK_ERROR;
                    message = "网络异常，请检查您的网络状态";
                } else if (exception instanceof HttpRetryException) {/*网络重定向异常*/
                    errorCode = HttpStatusCode.REQUEST_REDIRECT_ERROR;
                    message = "网络重定向异常";
                } else if (exception instanceof UnknownServiceException) {/*未知服务异常*/
                    errorCode = HttpStatusCode.UNKNOWN_SERVICE_ERROR;
                    message = "未知服务异常";
                } else if (exception instanceof DownloadException) {/*文件下载失败*/
                    message = "下载失败";
                } else if (exception instanceof CancelException) {/*文件下载已取消*/
                    message = "下载已取消";
                }
                error.setErrorCode(errorCode);
                error.setMessage(message);
                return error;
            }
        };
        /*Application host init*/
        String host = HttpManager.INSTANCE.getAppHost();
        EnergyHttp.Builder builder = new EnergyHttp.Builder();
        return builder.baseUrl(host)
                .callFactory(callFactory)
                .sourceFactory(sourceFactory)
                .parserFactory(new FastJsonParserFactory())
                .failureFactory(failureFactory)
                .header("EnergyHttp", "2.3.11")
                .header(ConfigProvider.INSTANCE.getHeaderConfig())
                .debug(false)
                .build();
    }
}
