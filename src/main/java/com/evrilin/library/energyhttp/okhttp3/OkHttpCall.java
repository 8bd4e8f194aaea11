/*
 * Each call reads its settings from the caller's method visitor and its parsers and factories from
 * the caller's client, and routes every outcome through the caller's ResponseWriter: call enqueues
 * on OkHttp and lets the writer deliver success or failure to the callback, while callSync blocks
 * and returns the writer's result or throws CallException. A caller with a Mocker skips the
 * request and the network entirely. cancel may come from another thread, so the raw OkHttp call
 * and the canceled flag are volatile.
 */
package com.evrilin.library.energyhttp.okhttp3;

import android.text.TextUtils;

import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.library.energyhttp.core.BodyWrapper;
import com.evrilin.library.energyhttp.core.Call;
import com.evrilin.library.energyhttp.core.CallException;
import com.evrilin.library.energyhttp.core.Caller;
import com.evrilin.library.energyhttp.core.Callback;
import com.evrilin.library.energyhttp.core.DataParser;
import com.evrilin.library.energyhttp.core.FilePart;
import com.evrilin.library.energyhttp.core.HttpMethod;
import com.evrilin.library.energyhttp.core.IFailure;
import com.evrilin.library.energyhttp.core.ISource;
import com.evrilin.library.energyhttp.core.JsonParser;
import com.evrilin.library.energyhttp.core.Logger;
import com.evrilin.library.energyhttp.core.MethodVisitor;
import com.evrilin.library.energyhttp.core.Mocker;
import com.evrilin.library.energyhttp.core.RequestParam;
import com.evrilin.library.energyhttp.core.RequestParams;
import com.evrilin.library.energyhttp.core.ResponseWriter;
import com.evrilin.library.energyhttp.core.SuccessResult;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Runs one caller's request over OkHttp. The url is the visitor's absolute url, else base url +
 * relative url. GET sends the params as the query; POST sends one JSON body (the @Body object, else
 * the params as a JSON object), a form, or a multipart form when files are attached.
 */
public class OkHttpCall<Data> implements Call<Data> {

    /**
     * Content type of every JSON body built by requestBody.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Caller<Data> mCaller;
    private final OkHttpClient mClient;
    /**
     * The latest OkHttp call, stored before it starts so cancel can reach it; null until the first
     * request is built.
     */
    private volatile okhttp3.Call mRawCall;
    private volatile boolean mCanceled;

    @SuppressWarnings("unchecked")
    public OkHttpCall(Caller<?> caller, OkHttpClient client) {
        mCaller = (Caller<Data>) caller;
        mClient = client;
    }

    @Override
    public void call(final Callback<Data, ?> callback) {
        // Clearing the flag lets this object run again after an earlier cancel.
        mCanceled = false;
        final ResponseWriter<Data> writer = newResponseWriter(this);
        Mocker mocker = mCaller.getMocker();
        // A mocker answers in place of the network, so no request is built and mRawCall stays as
        // it was.
        if (mocker != null) {
            writer.writeAsync(mocker, callback);
            return;
        }
        Request request;
        try {
            request = buildRequest();
        } catch (Exception e) {
            writer.dispatch(callback, writer.writeFailure(e));
            return;
        }
        okhttp3.Call rawCall = mClient.newCall(request);
        mRawCall = rawCall;
        rawCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // OkHttp reports a cancelled call as an IOException; after cancel, no failure
                // reaches the callback.
                if (isCanceled()) {
                    return;
                }
                Logger.w("request failed: " + e);
                writer.dispatch(callback, writer.writeFailure(e));
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) {
                // Any exception from the writer turns into a failure dispatch, and the response is
                // closed once writeAsync returns, whatever the outcome.
                try {
                    writer.writeAsync(new OkHttpResponse(response), callback);
                } catch (Exception e) {
                    writer.dispatch(callback, writer.writeFailure(e));
                } finally {
                    response.close();
                }
            }
        });
    }

    @Override
    public SuccessResult<Data> callSync() throws CallException {
        mCanceled = false;
        ResponseWriter<Data> writer = newResponseWriter(this);
        Mocker mocker = mCaller.getMocker();
        if (mocker != null) {
            return writer.writeSync(mocker);
        }
        // Null until execute succeeds, hence the check before closing; IOException and
        // RuntimeException from building, executing or writing become a CallException carrying the
        // writer's failure.
        Response response = null;
        try {
            okhttp3.Call rawCall = mClient.newCall(buildRequest());
            mRawCall = rawCall;
            response = rawCall.execute();
            return writer.writeSync(new OkHttpResponse(response));
        } catch (IOException | RuntimeException e) {
            throw new CallException(writer.writeFailure(e));
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * The request this call sends.
     */
    public Request buildRequest() {
        // Headers are copied into a new map so headersBuilder can add to it without changing the
        // visitor's map. For GET each param becomes a query parameter: encoded params are
        // URL-encoded here and added as already encoded, e.g. "a b" becomes "a+b", while the
        // others are encoded by OkHttp. Any other method posts the body from requestBody.
        MethodVisitor<Data> visitor = getMethodVisitor();
        HttpUrl.Builder url = HttpUrl.get(url(visitor)).newBuilder();
        Request.Builder builder = new Request.Builder();
        builder.headers(headersBuilder(new HashMap<>(visitor.getHeaders())).build());
        RequestParams params = visitor.getRequestParams();
        if (visitor.getHttpMethod() == HttpMethod.GET) {
            for (RequestParam param : params.toList()) {
                if (param.isEncode()) {
                    url.addEncodedQueryParameter(param.getName(), encode(param.getValueString()));
                } else {
                    url.addQueryParameter(param.getName(), param.getValueString());
                }
            }
            builder.get();
        } else {
            builder.post(requestBody(visitor, params));
        }
        return builder.url(url.build()).build();
    }

    private String url(MethodVisitor<Data> visitor) {
        String url = visitor.getUrl();
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        String base = visitor.getBaseUrl();
        if (TextUtils.isEmpty(base)) {
            base = getClient().getBaseUrl();
        }
        String relative = visitor.getRelativeUrl();
        if (relative.startsWith("http://") || relative.startsWith("https://")) {
            return relative;
        }
        if (base.endsWith("/") && relative.startsWith("/")) {
            return base + relative.substring(1);
        }
        if (!base.endsWith("/") && !relative.startsWith("/") && !base.isEmpty() && !relative.isEmpty()) {
            return base + "/" + relative;
        }
        return base + relative;
    }

    private RequestBody requestBody(MethodVisitor<Data> visitor, RequestParams params) {
        BodyWrapper bodyWrapper = visitor.getBodyWrapper();
        List<FilePart> fileParts = visitor.getFileParts();
        // A JSON body takes precedence over form fields and file parts.
        if (visitor.isJsonBody()) {
            return RequestBody.create(JSON, jsonBody(params, bodyWrapper));
        }
        Map<String, Object> fields = new HashMap<>();
        if (bodyWrapper.getFormBody() != null) {
            fields.putAll(bodyWrapper.getFormBody());
        }
        // Params go in after the form body, so a param replaces a form field of the same name;
        // null values are sent as empty strings, and field order follows the HashMap.
        for (RequestParam param : params.toList()) {
            fields.put(param.getName(), param.getValue());
        }
        // Any file part turns the whole body into multipart/form-data; without files it is an
        // urlencoded form.
        if (!fileParts.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                multipart.addFormDataPart(field.getKey(), field.getValue() == null ? "" : field.getValue().toString());
            }
            for (FilePart part : fileParts) {
                File file = new File(part.getPath());
                // An empty file name falls back to the file's own name, whose extension picks the
                // content type, e.g. "a.png" gives image/png; names with no known type are sent as
                // application/octet-stream.
                String fileName = TextUtils.isEmpty(part.getFileName()) ? file.getName() : part.getFileName();
                String type = URLConnection.guessContentTypeFromName(fileName);
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                multipart.addFormDataPart(part.getName(), fileName, RequestBody.create(mediaType, file));
            }
            return multipart.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            form.add(field.getKey(), field.getValue() == null ? "" : field.getValue().toString());
        }
        return form.build();
    }

    /**
     * The request headers; subclasses may add to the map first.
     */
    protected Headers.Builder headersBuilder(Map<String, String> headers) {
        // Entries with a null name or value are skipped.
        Headers.Builder builder = new Headers.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getKey() != null && header.getValue() != null) {
                builder.add(header.getKey(), header.getValue());
            }
        }
        return builder;
    }

    /**
     * The JSON text of the body: the @Body object (a String goes as it is), else the params as one
     * JSON object.
     */
    protected String jsonBody(RequestParams params, BodyWrapper bodyWrapper) {
        // With no @Body object the params map is serialized instead; when the wrapper asks for
        // encoding, the whole JSON text is URL-encoded, e.g. {"a":1} becomes %7B%22a%22%3A1%7D.
        Object body = bodyWrapper.getJsonBody();
        if (body == null) {
            body = params.toMap();
        }
        String json = body instanceof String ? (String) body : getJsonStringParser().parse(body);
        if (bodyWrapper.isEncode()) {
            json = encode(json);
        }
        return json;
    }

    private static String encode(String value) {
        try {
            // UTF-8 is a charset every JVM must support, so the fallback to the raw value is not
            // expected to run.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private EnergyHttp getClient() {
        return mCaller.getClient();
    }

    @Override
    public void cancel() {
        // The flag is set before the raw call is cancelled so onFailure sees it; the field is read
        // once into a local because it may be replaced concurrently.
        mCanceled = true;
        okhttp3.Call rawCall = mRawCall;
        if (rawCall != null) {
            rawCall.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        return mCanceled;
    }

    @Override
    public void finish() {
        mCaller.finish();
    }

    @Override
    public Caller<Data> getCaller() {
        return mCaller;
    }

    @Override
    public MethodVisitor<Data> getMethodVisitor() {
        return mCaller.getMethodVisitor();
    }

    /**
     * Parsers and factories are fetched from the caller's client on each call, not kept here.
     */
    @Override
    public DataParser getDataParser() {
        return getClient().getDataParser();
    }

    @Override
    public JsonParser getJsonStringParser() {
        return getClient().getStringParser();
    }

    @Override
    public IFailure.Factory getFailureFactory() {
        return getClient().getFailureFactory();
    }

    @Override
    public ISource.Factory<? extends ISource> getSourceFactory() {
        return getClient().getSourceFactory();
    }

    @Override
    public ResponseWriter<Data> newResponseWriter(Call<Data> call) {
        return mCaller.newResponseWriter(call);
    }
}
