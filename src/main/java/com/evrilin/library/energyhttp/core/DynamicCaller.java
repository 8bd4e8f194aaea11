/*
 * Gives a per-call editable view of another Caller. The constructor copies the origin's
 * MethodVisitor, and every setter (HTTP method, URLs, params, headers, source type, call factory)
 * writes to that copy rather than to the origin's visitor. All sending, cancelling, mocking,
 * tagging and response-writer work is forwarded unchanged to the origin. Each setter returns this,
 * so changes can be chained before a call.
 */
package com.evrilin.library.energyhttp.core;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.evrilin.library.energyhttp.EnergyHttp;

import java.util.Map;

public class DynamicCaller<Data> implements Dynamic<Data> {

    private Caller<Data> mOrigin;
    private MethodVisitor<Data> mMethodVisitor;

    /**
     * origin must be non-null and must return a method visitor, or this constructor throws
     * NullPointerException.
     */
    public DynamicCaller(Caller<Data> origin) {
        mOrigin = origin;
        // The copy is taken once, so later edits to the origin's visitor are not seen here, and
        // edits here go to the copy only.
        mMethodVisitor = origin.getMethodVisitor().copy();
    }

    @Override
    public EnergyHttp getClient() {
        return mOrigin.getClient();
    }

    @Override
    public MethodVisitor<Data> getMethodVisitor() {
        // This returns the edited copy, not the origin's visitor.
        return mMethodVisitor;
    }

    @Override
    public Dynamic<Data> asDynamic() {
        return this;
    }

    /**
     * Unlike the setters, mock content is stored on the origin, which also owns the Mocker that
     * getMocker returns.
     */
    @Override
    public Dynamic<Data> mock(String content) {
        mOrigin.mock(content);
        return this;
    }

    @Override
    public Mocker getMocker() {
        return mOrigin.getMocker();
    }

    /**
     * All three call overloads forward to the origin unchanged, with no lifecycle or callback
     * wrapping added here.
     */
    @Override
    public void call(Callback<Data, ? extends IFailure> callback) {
        mOrigin.call(callback);
    }

    @Override
    public void call(Context context, Callback<Data, ? extends IFailure> callback) {
        mOrigin.call(context, callback);
    }

    @Override
    public void call(Fragment fragment, Callback<Data, ? extends IFailure> callback) {
        mOrigin.call(fragment, callback);
    }

    @Override
    public SuccessResult<Data> callSync() throws CallException {
        return mOrigin.callSync();
    }

    @Override
    public void cancel() {
        mOrigin.cancel();
    }

    @Override
    public boolean isCanceled() {
        return mOrigin.isCanceled();
    }

    @Override
    public void finish() {
        mOrigin.finish();
    }

    @Override
    public String getTag() {
        return mOrigin.getTag();
    }

    @Override
    public ResponseWriter<Data> newResponseWriter(Call<Data> call) {
        return mOrigin.newResponseWriter(call);
    }

    @Override
    public Dynamic<Data> httpMethod(HttpMethod method) {
        mMethodVisitor.setHttpMethod(method);
        return this;
    }

    @Override
    public Dynamic<Data> url(String url) {
        mMethodVisitor.setUrl(url);
        return this;
    }

    @Override
    public Dynamic<Data> baseUrl(String baseUrl) {
        mMethodVisitor.setBaseUrl(baseUrl);
        return this;
    }

    @Override
    public Dynamic<Data> relativeUrl(String relativeUrl) {
        mMethodVisitor.setRelativeUrl(relativeUrl);
        return this;
    }

    /**
     * Values added without a flag are never encoded: param("a", 1) behaves exactly like param("a",
     * 1, false).
     */
    @Override
    public Dynamic<Data> param(String name, Object value) {
        return param(name, value, false);
    }

    @Override
    public Dynamic<Data> param(String name, Object value, boolean encode) {
        mMethodVisitor.getRequestParams().addOrSet(name, value, encode);
        return this;
    }

    @Override
    public Dynamic<Data> param(Map<String, Object> params) {
        return param(params, false);
    }

    @Override
    public Dynamic<Data> param(Map<String, Object> params, boolean encode) {
        mMethodVisitor.getRequestParams().addAll(params, encode);
        return this;
    }

    /**
     * Overload resolution matters here: param("g", "n", true) picks the name/value/encode
     * overload, because a boolean literal matches boolean without boxing, so it is not treated as
     * group "g".
     */
    @Override
    public Dynamic<Data> param(String group, String name, Object value) {
        return param(group, name, value, false);
    }

    @Override
    public Dynamic<Data> param(String group, String name, Object value, boolean encode) {
        mMethodVisitor.getRequestParams().addOrSet(group, name, value, encode);
        return this;
    }

    @Override
    public Dynamic<Data> param(String group, Map<String, Object> params) {
        return param(group, params, false);
    }

    @Override
    public Dynamic<Data> param(String group, Map<String, Object> params, boolean encode) {
        mMethodVisitor.getRequestParams().addAll(group, params, encode);
        return this;
    }

    @Override
    public Dynamic<Data> removeParam(String name) {
        mMethodVisitor.getRequestParams().remove(name);
        return this;
    }

    @Override
    public Dynamic<Data> removeParam(String group, String name) {
        mMethodVisitor.getRequestParams().remove(group, name);
        return this;
    }

    /**
     * Map.put replaces any header already stored under the same name.
     */
    @Override
    public Dynamic<Data> header(String name, String value) {
        mMethodVisitor.getHeaders().put(name, value);
        return this;
    }

    @Override
    public Dynamic<Data> header(Map<String, String> headers) {
        // Entries are copied one by one, so a name already present is overwritten. A null map
        // throws NullPointerException.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            mMethodVisitor.getHeaders().put(entry.getKey(), entry.getValue());
        }
        return this;
    }

    @Override
    public Dynamic<Data> removeHeader(String name) {
        mMethodVisitor.getHeaders().remove(name);
        return this;
    }

    @Override
    public Dynamic<Data> sourceType(Class<? extends ISource> sourceType) {
        mMethodVisitor.setSourceType(sourceType);
        return this;
    }

    @Override
    public Dynamic<Data> callFactory(Call.CallFactory callFactory) {
        mMethodVisitor.setCallFactory(callFactory);
        return this;
    }
}
