/*
 * An OkHttp interceptor that works only while HttpLogger.isDebug() is on. It logs the request
 * line, headers and text body before sending, then logs the status, elapsed time and a text reply
 * body capped at MAX_BODY, and passes the exchange to HttpCaptureStore.record. When debug is off,
 * the request goes through with nothing logged or recorded. A failed call is logged and recorded
 * with a null response before its IOException is rethrown.
 */
package com.evrilin.module.http.interceptor;

import com.evrilin.module.http.config.HttpLogger;
import com.evrilin.module_httpcapture.common.HttpCaptureStore;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request (method, url, headers, body) and its reply (code, time, body) through
 * HttpLogger, and records it for the HTTP capture screens.
 */
public class CommonOkHttpLogInterceptor implements Interceptor {

    private static final String TAG = "HttpLog";
    private static final long MAX_BODY = 256 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!HttpLogger.isDebug()) {
            return chain.proceed(request);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("--> ").append(request.method()).append(' ').append(request.url()).append('\n');
        sb.append(request.headers());
        RequestBody body = request.body();
        if (body != null && isText(body.contentType())) {
            Buffer buffer = new Buffer();
            // Copies the body into a local buffer to read it as UTF-8 text; the request itself is
            // passed on as it was.
            body.writeTo(buffer);
            sb.append(buffer.readString(StandardCharsets.UTF_8)).append('\n');
        }
        HttpLogger.d(TAG, sb.toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            HttpLogger.e(TAG, "<-- HTTP FAILED: " + request.url() + " " + e);
            HttpCaptureStore.record(request, null, (System.nanoTime() - start) / 1_000_000L, e.toString());
            throw e;
        }
        // The nanoTime difference is truncated to whole milliseconds, so 1,234,567,890 ns gives
        // 1234 ms.
        long tookMs = (System.nanoTime() - start) / 1_000_000L;
        StringBuilder rsb = new StringBuilder();
        rsb.append("<-- ").append(response.code()).append(' ').append(response.message()).append(' ')
                .append(request.url()).append(" (").append(tookMs).append("ms)\n");
        if (response.body() != null && isText(response.body().contentType())) {
            // peekBody reads up to 256 KB into a copy, leaving the response body unread for the
            // caller.
            rsb.append(response.peekBody(MAX_BODY).string());
        }
        HttpLogger.d(TAG, rsb.toString());
        HttpCaptureStore.record(request, response, tookMs, null);
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            // A body with no content type is treated as text and logged.
            return true;
        }
        String subtype = type.subtype();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("plain");
    }
}
