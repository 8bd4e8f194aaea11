/*
 * Base caller that holds one API method's request state and starts it. It lazily builds a single
 * Call from the method visitor's call factory, or from the client's factory when the visitor has
 * none. Dynamic setters such as url, param and header all forward to a DynamicCaller created on
 * first use. Once that exists, getMethodVisitor returns its visitor, so the factory lookup and tag
 * follow those overrides. The Context and Fragment call variants first bind the caller to a
 * lifecycle owner, which finish releases. cancel sets a flag and cancels the current Call, and
 * newResponseWriter decides how a response becomes a result.
 */
package com.evrilin.library.energyhttp.core;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.library.energyhttp.core.lifecycle.ILifecycleOwner;

import java.util.Map;

public abstract class StandardCaller<Data> implements Caller<Data>, Dynamic<Data> {

    /**
     * Created on the first call or callSync and reused by every later one.
     */
    private Call<Data> mCall;
    private MethodVisitor<Data> mVisitor;
    /**
     * Null until asDynamic runs; from then on it supplies the method visitor.
     */
    private DynamicCaller<Data> mDynamicCaller;
    private Mocker mMocker;
    /**
     * Set only by the Context and Fragment call variants and cleared by finish.
     */
    private ILifecycleOwner mLifecycleOwner;
    private boolean mCanceled;// 标记是否是人为取消

    public StandardCaller(MethodVisitor<Data> visitor) {
        mVisitor = visitor;
    }

    @Override
    public EnergyHttp getClient() {
        return mVisitor.getClient();
    }

    @Override
    public MethodVisitor<Data> getMethodVisitor() {
        if (mDynamicCaller != null) {
            return mDynamicCaller.getMethodVisitor();
        }
        return mVisitor;
    }

    @Override
    public final Dynamic<Data> asDynamic() {
        // Created once, so repeated setter calls accumulate on the same DynamicCaller.
        if (mDynamicCaller == null) {
            mDynamicCaller = new DynamicCaller<>(this);
        }
        return mDynamicCaller;
    }

    @Override
    public Dynamic<Data> mock(String content) {
        // Replaces any earlier mock and returns this caller rather than the dynamic one.
        mMocker = new Mocker(content);
        return this;
    }

    @Override
    public Mocker getMocker() {
        return mMocker;
    }

    private Call<Data> newCall() {
        // Cleared on every start, so the flag reflects only cancels made after this run begins.
        mCanceled = false;
        if (mCall == null) {
            // The visitor's factory wins, and the client's factory is used only when the visitor
            // has none.
            Call.CallFactory factory = getMethodVisitor().getCallFactory();
            if (factory == null) {
                factory = getClient().getCallFactory();
            }
            // The factory returns an untyped Call, which is cast here to this caller's Data type.
            mCall = (Call<Data>) factory.newCall(this);
        }
        return mCall;
    }

    @Override
    public void call(Callback<Data, ? extends IFailure> callback) {
        newCall().call(callback);
    }

    @Override
    public void call(Context context, Callback<Data, ? extends IFailure> callback) {
        // A null context skips lifecycle binding and just starts the call.
        if (context != null) {
            mLifecycleOwner = getClient().getLifecycleOwnerManager().findOrCreate(context);
            if (mLifecycleOwner != null) {
                // Bound before the call starts; finish() is the matching unbind.
                mLifecycleOwner.bind(this);
            }
        }
        newCall().call(callback);
    }

    @Override
    public void call(Fragment fragment, Callback<Data, ? extends IFailure> callback) {
        if (fragment != null) {
            mLifecycleOwner = getClient().getLifecycleOwnerManager().findOrCreate(fragment);
            if (mLifecycleOwner != null) {
                mLifecycleOwner.bind(this);
            }
        }
        newCall().call(callback);
    }

    @Override
    public final SuccessResult<Data> callSync() throws CallException {
        return newCall().callSync();
    }

    @Override
    public ResponseWriter<Data> newResponseWriter(Call<Data> call) {
        return new StringResponseWriter<>(call);
    }

    /**
     * Synchronized together with isCanceled, so a flag set on one thread is seen by another thread
     * polling it.
     */
    @Override
    public synchronized void cancel() {
        mCanceled = true;
        // Before the first call there is no Call yet, so only the flag is set.
        if (mCall != null) {
            mCall.cancel();
        }
    }

    @Override
    public synchronized boolean isCanceled() {
        return mCanceled;
    }

    @Override
    public void finish() {
        // After the first call the owner is null, so later calls do nothing.
        if (mLifecycleOwner != null) {
            mLifecycleOwner.unbind(this);
            mLifecycleOwner = null;
        }
    }

    /**
     * 同一个方法的标记, 相同
     */
    @Override
    public final String getTag() {
        // Uses the dynamic visitor when present; for example, api name UserApi and method login
        // give the tag UserApi.login.
        MethodVisitor<?> visitor = getMethodVisitor();
        return visitor.getApiName() + "." + visitor.getMethod().getName();
    }

    @Override
    public Dynamic<Data> httpMethod(HttpMethod method) {
        return asDynamic().httpMethod(method);
    }

    @Override
    public Dynamic<Data> url(String url) {
        return asDynamic().url(url);
    }

    @Override
    public Dynamic<Data> baseUrl(String baseUrl) {
        return asDynamic().baseUrl(baseUrl);
    }

    @Override
    public Dynamic<Data> relativeUrl(String relativeUrl) {
        return asDynamic().relativeUrl(relativeUrl);
    }

    @Override
    public Dynamic<Data> param(String key, Object value) {
        return asDynamic().param(key, value);
    }

    @Override
    public Dynamic<Data> param(String key, Object value, boolean encoded) {
        return asDynamic().param(key, value, encoded);
    }

    @Override
    public Dynamic<Data> param(Map<String, Object> params) {
        // The Map form without a flag passes encoded=false explicitly.
        return asDynamic().param(params, false);
    }

    @Override
    public Dynamic<Data> param(Map<String, Object> params, boolean encoded) {
        return asDynamic().param(params, encoded);
    }

    @Override
    public Dynamic<Data> param(String paramGroup, String key, Object value) {
        return asDynamic().param(paramGroup, key, value);
    }

    @Override
    public Dynamic<Data> param(String paramGroup, String key, Object value, boolean encoded) {
        return asDynamic().param(paramGroup, key, value, encoded);
    }

    @Override
    public Dynamic<Data> param(String paramGroup, Map<String, Object> params) {
        return asDynamic().param(paramGroup, params, false);
    }

    @Override
    public Dynamic<Data> param(String paramGroup, Map<String, Object> params, boolean encoded) {
        return asDynamic().param(paramGroup, params, encoded);
    }

    @Override
    public Dynamic<Data> removeParam(String key) {
        return asDynamic().removeParam(key);
    }

    @Override
    public Dynamic<Data> removeParam(String paramGroup, String key) {
        return asDynamic().removeParam(paramGroup, key);
    }

    @Override
    public Dynamic<Data> header(String key, String value) {
        return asDynamic().header(key, value);
    }

    @Override
    public Dynamic<Data> header(Map<String, String> headers) {
        return asDynamic().header(headers);
    }

    @Override
    public Dynamic<Data> removeHeader(String key) {
        return asDynamic().removeHeader(key);
    }

    @Override
    public Dynamic<Data> sourceType(Class<? extends ISource> sourceType) {
        return asDynamic().sourceType(sourceType);
    }

    @Override
    public Dynamic<Data> callFactory(Call.CallFactory callFactory) {
        // newCall reads a factory only when it first creates the Call, so a factory set after the
        // first call or callSync is not consulted there.
        return asDynamic().callFactory(callFactory);
    }
}
