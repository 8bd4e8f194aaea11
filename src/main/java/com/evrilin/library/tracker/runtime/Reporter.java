/*
 * Uploads tracking data over HTTP with OkHttp. report wraps one Point in a list, reportAll wraps a
 * list in ReportData, and reportFile passes a cached file along. Each one returns early on empty
 * input and otherwise hands off to the inner HttpProxy. HttpProxy turns the data into a JSON
 * string, POSTs it to the configured URL with the configured headers, and enqueues the call. The
 * result is forwarded to the optional ReportCallback, with the body text passed along on failure.
 */
package com.evrilin.library.tracker.runtime;

import android.text.TextUtils;

import com.evrilin.library.tracker.Tracker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 执行上报
 */
public final class Reporter {
    private HttpProxy mHttpProxy;

    /**
     * The client, URL, headers and JSON conversion all come from this config; the client is read
     * once here and reused for every request.
     */
    public Reporter(Tracker.HttpConfig factory) {
        mHttpProxy = new HttpProxy(factory);
    }

    public void report(Point point, ReportCallback callback) {
        // A null point returns silently, and the callback is not called.
        if (point == null) {
            return;
        }
        List<Point> list = new ArrayList<>();
        list.add(point);
        reportAll(list, callback);
    }

    public void reportAll(List<Point> points, ReportCallback callback) {
        // Null or empty input is only logged; the callback is never invoked, so a caller waiting
        // on it gets no signal.
        if (points == null || points.isEmpty()) {
            Tracker.getLogger().d("内存数据为空，已过滤");
            return;
        }
        String name = Thread.currentThread().getName();
        Tracker.getLogger().w("正在发起内存数据上报任务... 发起线程：" + name);
        mHttpProxy.reportAsync(new ReportData(points), callback);
    }

    public void reportFile(File file, ReportCallback callback) {
        // File.length() also returns 0 for a file that does not exist, so missing and empty files
        // are both skipped without a callback.
        if (file == null || file.length() == 0) {
            Tracker.getLogger().d("文件为空，已过滤");
            return;
        }
        String name = Thread.currentThread().getName();
        Tracker.getLogger().w("正在发起文件 " + file.getName() + "上报任务... 发起线程：" + name);
        mHttpProxy.reportAsync(file, callback);
    }

    private static final class HttpProxy {
        private OkHttpClient mOkHttpClient;
        private Tracker.HttpConfig mHttpConfig;

        public HttpProxy(Tracker.HttpConfig factory) {
            mHttpConfig = factory;
            mOkHttpClient = factory.client();
        }

        /**
         * Builds a POST to the configured URL whose body is sent as UTF-8 JSON; header() replaces
         * any earlier value under the same name, so each map key yields one header.
         */
        private Request buildRequest(String log) {
            Request.Builder builder = new Request.Builder();
            // 设置地址
            builder.url(mHttpConfig.url());
            // 设置head参数
            HashMap<String, String> headers = mHttpConfig.headers();
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
            // 设置post内容
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody postBody = RequestBody.create(mediaType, log);
            builder.post(postBody);
            return builder.build();
        }

        public void reportAsync(ReportData data, ReportCallback callback) {
            // If toJson returns null or an empty string, nothing is sent and the callback is not
            // called.
            String log = mHttpConfig.toJson(data);
            if (TextUtils.isEmpty(log)) {
                Tracker.getLogger().d("数据为空！");
                return;
            }
            Tracker.getLogger().d("正在上报：" + log);
            // 执行上报
            Call call = mOkHttpClient.newCall(buildRequest(log));
            // enqueue returns at once; the methods below run later on an OkHttp worker thread, not
            // on the caller's thread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Tracker.getLogger().e("内存数据上报失败：" + log);
                    if (callback != null) {
                        callback.onFailure(log);
                    }
                }

                // Only a 2xx response counts as success; any other status is reported as a failure.
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Closing first releases the connection on every path; the status code can
                    // still be read after close.
                    response.close();
                    if (!response.isSuccessful()) {
                        // This routes through the callback's own onFailure, so it logs and
                        // notifies exactly as a network error would; e.g. a 500 reaches
                        // callback.onFailure with the body text.
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    Tracker.getLogger().w("内存数据上报成功：" + log);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        }

        public void reportAsync(File file, ReportCallback callback) {
            // Storage.read returns an empty string when the file cannot be read, and the empty
            // check below then stops the upload.
            String log = Storage.read(file);
            if (TextUtils.isEmpty(log)) {
                Tracker.getLogger().d("文件为空！");
                return;
            }
            Tracker.getLogger().d("正在上报：" + log);
            // 执行上报
            Call call = mOkHttpClient.newCall(buildRequest(log));
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Tracker.getLogger().e("文件上报失败：" + log);
                    if (callback != null) {
                        callback.onFailure(log);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Same close-then-check order as the in-memory path; Storage deletes a file
                    // only from onSuccess, so after a failed upload the file stays for the next
                    // reportAllCache.
                    response.close();
                    if (!response.isSuccessful()) {
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    Tracker.getLogger().w("文件上报成功：" + log);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        }
    }
}
