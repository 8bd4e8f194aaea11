/*
 * Turns one reflected API interface method and its call arguments into a request description: URL
 * parts, HTTP method, merged headers, query or form params, file parts and body, plus the caller
 * and data types taken from the return type. Builder.build sets the client, then setMethod reads
 * class and method annotations and merges headers, then setArgs walks the parameter annotations;
 * each step reads state the one before it filled. createCaller instantiates the declared caller
 * class around this visitor, reuse re-runs header merging and argument parsing for another call,
 * and copy and convert produce visitors that share every mutable collection with the original.
 */
package com.evrilin.library.energyhttp.core;

import android.text.TextUtils;

import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.library.energyhttp.annotation.BaseUrl;
import com.evrilin.library.energyhttp.annotation.Body;
import com.evrilin.library.energyhttp.annotation.Client;
import com.evrilin.library.energyhttp.annotation.FileParam;
import com.evrilin.library.energyhttp.annotation.Get;
import com.evrilin.library.energyhttp.annotation.Headers;
import com.evrilin.library.energyhttp.annotation.IgnoreHeaders;
import com.evrilin.library.energyhttp.annotation.Param;
import com.evrilin.library.energyhttp.annotation.ParamMap;
import com.evrilin.library.energyhttp.annotation.Post;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * API方法解析器
 *
 * @param <Data> 返回数据的实际类型
 */
public final class MethodVisitor<Data> {
    private EnergyHttp mClient;
    private String mApiName;                // target api name
    private String mUrl;                    // final absolute url
    private String mBaseUrl;                // base url
    private String mRelativeUrl;            // relative url
    private HttpMethod mHttpMethod = HttpMethod.GET;
    private Call.CallFactory mCallFactory;  // call factory

    private Method mMethod;
    private Class<?> mCallerType;
    private Class<? extends ISource> mSourceType;   // 原始数据的类型，不一定设置
    private Type mDataType;                         // 数据类型

    /**
     * Client-wide headers plus any added through addStaticHeader while method annotations are
     * handled; mergeHeaders layers dynamic headers on top of these.
     */
    private Map<String, String> mStaticHeaders = new HashMap<>();
    private DynamicHeaders mDynamicHeaders;
    /**
     * Final headers, rebuilt from scratch by each mergeHeaders call; getHeaders hands out this
     * live map.
     */
    private Map<String, String> mHeaders = new HashMap<>();
    private List<String> mIgnoredHeaders = new ArrayList<>();

    private boolean mJsonBody = true;

    private Annotation[] mMethodAnnotations;
    private Annotation[][] mParamsAnnotations;

    // params
    private Object[] mArgs;
    /**
     * Cleared at the start of every setArgs call so a reused visitor carries no parameters from
     * the previous invocation.
     */
    private RequestParams mRequestParams = new RequestParams();
    private List<FilePart> mFileParts = new LinkedList<>();
    private BodyWrapper mBodyWrapper = new BodyWrapper();

    public EnergyHttp getClient() {
        return mClient;
    }

    /**
     * These accessors return an empty string instead of null for an unset URL part or api name.
     */
    public String getUrl() {
        return mUrl == null ? "" : mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getBaseUrl() {
        return mBaseUrl == null ? "" : mBaseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    public String getRelativeUrl() {
        return mRelativeUrl == null ? "" : mRelativeUrl;
    }

    public void setRelativeUrl(String relativeUrl) {
        mRelativeUrl = relativeUrl;
    }

    public HttpMethod getHttpMethod() {
        return mHttpMethod;
    }

    public void setHttpMethod(HttpMethod httpMethod) {
        mHttpMethod = httpMethod;
    }

    public Class<? extends ISource> getSourceType() {
        return mSourceType;
    }

    public void setSourceType(Class<? extends ISource> sourceType) {
        mSourceType = sourceType;
    }

    public Call.CallFactory getCallFactory() {
        return mCallFactory;
    }

    public void setCallFactory(Call.CallFactory callFactory) {
        mCallFactory = callFactory;
    }

    public Method getMethod() {
        return mMethod;
    }

    public String getApiName() {
        return mApiName == null ? "" : mApiName;
    }

    /**
     * Reads everything that depends only on the method, not its arguments. mClient must already be
     * set, because the source type, static headers and dynamic headers all come from it.
     */
    private void setMethod(Method method) {
        mMethod = method;

        Class<?> apiClass = method.getDeclaringClass();
        // 检查是否有对该类进行注释
        Client client = apiClass.getAnnotation(Client.class);
        if (client != null) {
            mApiName = client.name();
        }
        // Covers both a missing @Client and one whose name is empty; an interface named UserApi
        // with neither gets the api name "UserApi".
        if (TextUtils.isEmpty(mApiName)) {
            mApiName = apiClass.getSimpleName();   // 没有注释则用类名作为api名称
        }

        // The class-level base URL is read first, and the loop below may then apply a method-level
        // @BaseUrl after it.
        BaseUrl baseUrl = apiClass.getAnnotation(BaseUrl.class);
        if (baseUrl != null) {
            mBaseUrl = baseUrl.value();
        }

        // The raw return class is the caller type that createCaller instantiates; the data type
        // comes from the generic return type and later decides how ResponseWriter.parseData parses
        // the response.
        mCallerType = method.getReturnType();
        mDataType = Utils.getActualGenericType(method.getGenericReturnType());
        mSourceType = mClient.getSourceFactory().getSourceType();

        // Copied into this visitor's own map, so headers added for this method don't change the
        // client's global map.
        if (mClient.getStaticHeaders() != null) {
            // 添加基础全局头部信息
            mStaticHeaders.putAll(mClient.getStaticHeaders());
        }

        mDynamicHeaders = mClient.getDynamicHeaders();

        mMethodAnnotations = method.getAnnotations();
        mParamsAnnotations = method.getParameterAnnotations();

        // Annotations other than these five are ignored; each matched one is passed to its handler
        // together with this visitor.
        for (Annotation a : mMethodAnnotations) {
            if (a instanceof BaseUrl) {
                IMethodAnnotationHandler.BASE_URL.handle(a, this);
            } else if (a instanceof Get) {
                IMethodAnnotationHandler.GET.handle(a, this);
            } else if (a instanceof Post) {
                IMethodAnnotationHandler.POST.handle(a, this);
            } else if (a instanceof Headers) {
                IMethodAnnotationHandler.HEADERS.handle(a, this);
            } else if (a instanceof IgnoreHeaders) {
                IMethodAnnotationHandler.IGNORE_HEADERS.handle(a, this);
            }
        }

        // build the final headers
        mergeHeaders();
    }

    public Type getDataType() {
        return mDataType;
    }

    protected void addStaticHeader(String name, String value) {
        mStaticHeaders.put(name, value);
    }

    protected void addIgnoredHeader(String name) {
        mIgnoredHeaders.add(name);
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    /**
     * Precedence is static, then dynamic, then removal: dynamic headers for the relative URL
     * overwrite static ones of the same name, and ignored names are removed last whichever layer
     * they came from. Example: static {A:1, B:2}, dynamic {B:3}, ignored [A] gives {B:3}.
     */
    private void mergeHeaders() {
        mHeaders.clear();
        mHeaders.putAll(mStaticHeaders);

        // merge dynamic headers
        if (mDynamicHeaders != null) {
            // Fetched again on every merge, so each reuse picks up the dynamic values current at
            // that call.
            Map<String, String> headers = mDynamicHeaders.get(mRelativeUrl);
            if (headers != null) {
                mHeaders.putAll(headers);
            }
        }

        // remove some headers if needed
        for (String header : mIgnoredHeaders) {
            mHeaders.remove(header);
        }
    }

    public boolean isJsonBody() {
        return mJsonBody;
    }

    protected void setJsonBody(boolean jsonBody) {
        mJsonBody = jsonBody;
    }

    public BodyWrapper getBodyWrapper() {
        return mBodyWrapper;
    }

    /**
     * args is indexed in parallel with mParamsAnnotations, so it needs an entry for each method
     * parameter; a method with no parameters never reads args. Each parameter must carry one of
     * the four supported annotations.
     */
    private void setArgs(Object[] args) {
        mArgs = args;

        mRequestParams.clear();
        mFileParts.clear();

        // read params from the method
        int paramsCount = mParamsAnnotations.length;
        for (int i = 0; i < paramsCount; i++) {
            boolean containAnnotation = false;
            Annotation[] annotations = mParamsAnnotations[i];

            for (Annotation a : annotations) {
                // The flag is set only after a recognised annotation was handled, so any further
                // annotation on the same parameter, recognised or not, reaches this error.
                if (containAnnotation) {
                    Utils.error("Not support more than 2 parameter annotation on method: " + mMethod.getName());
                }
                if (a instanceof Body) {
                    if (mHttpMethod == HttpMethod.GET) {
                        Utils.error("@Body is not supported by @Get on method: " + mMethod.getName());
                    }

                    // The JSON or form choice depends on mJsonBody as left by setMethod, which is
                    // why setArgs must run after the method annotations are processed.
                    if (mJsonBody) {
                        IParamAnnotationHandler.JSON_BODY.handle(a, args[i], mBodyWrapper);
                    } else {
                        IParamAnnotationHandler.FORM_BODY.handle(a, args[i], mBodyWrapper);
                    }
                    containAnnotation = true;
                } else if (a instanceof Param) {
                    IParamAnnotationHandler.PARAM.handle(a, args[i], mRequestParams);
                    containAnnotation = true;
                } else if (a instanceof ParamMap) {
                    IParamAnnotationHandler.PARAM_MAP.handle(a, args[i], mRequestParams);
                    containAnnotation = true;
                } else if (a instanceof FileParam) {
                    if (mHttpMethod == HttpMethod.GET) {
                        Utils.error("@FileParam is not supported by @Get on method: " + mMethod.getName());
                    }
                    if (mJsonBody) {
                        Utils.error("@FileParam is not supported by JsonBody on method: " + mMethod.getName());
                    }
                    IParamAnnotationHandler.FILE.handle(a, args[i], mFileParts);
                    containAnnotation = true;
                }
            }

            // A parameter with no annotation, or with only unrecognised ones, reaches this error.
            if (!containAnnotation) {
                Utils.error("No parameter annotation was found on method: " + mMethod.getName());
            }
        }
    }

    public RequestParams getRequestParams() {
        return mRequestParams;
    }

    public List<FilePart> getFileParts() {
        return mFileParts;
    }

    /**
     * The class is loaded by the name of the method's return type and must be concrete and extend
     * StandardCaller; getConstructor only finds public constructors, so it also needs a public one
     * taking a MethodVisitor, which receives this visitor.
     */
    public Caller<Data> createCaller() throws Exception {
        Class<?> c = Class.forName(mCallerType.getName());
        if (Modifier.isInterface(c.getModifiers())) {
            Utils.error("Caller cannot be a interface: " + c.getName());
        }
        if (Modifier.isAbstract(c.getModifiers())) {
            Utils.error("Caller cannot be a abstract class: " + c.getName());
        }
        if (!StandardCaller.class.isAssignableFrom(c)) {
            Utils.error("Caller must be a sub class of " + StandardCaller.class.getName());
        }

        Constructor<?> constructor = c.getConstructor(MethodVisitor.class);
        return (Caller<Data>) constructor.newInstance(this);
    }

    /**
     * Prepares this visitor for another invocation of the same method: headers are merged again so
     * dynamic headers are refetched, then the new arguments replace the params and file parts.
     */
    public void reuse(Object[] args) {
        mergeHeaders();
        setArgs(args);
    }

    /**
     * The result shares every map, list and wrapper with this visitor, so reuse or header changes
     * made through either one are seen by both.
     */
    public <T> MethodVisitor<T> copy() {
        return new Copy(this).copy();
    }

    /**
     * Same sharing as copy, but the caller type becomes the given class and the data type is
     * derived from that class.
     */
    public <T> MethodVisitor<T> convert(Class<?> type) {
        return new Copy(this, type).convert();
    }

    @Override
    public String toString() {
        return "MethodVisitor: \n" +
                "{\n" +
                "   mClient=" + mClient.getClass().getSimpleName() + "\n" +
                "   mApiName=" + mApiName + "\n" +
                "   mMethod=" + mMethod.getName() + "\n" +
                "   mUrl=" + mUrl + "\n" +
                "   mBaseUrl=" + mBaseUrl + "\n" +
                "   mRelativeUrl=" + mRelativeUrl + "\n" +
                "   mHttpMethod=" + mHttpMethod + "\n" +
                "   mCallerType=" + mCallerType + "\n" +
                "   mSourceType=" + mSourceType + "\n" +
                "   mDataType=" + mDataType + "\n" +
                "   mJsonBody=" + mJsonBody + "\n" +
                "}";
    }

    /**
     * Field-by-field copier; being nested in MethodVisitor lets it read and write the private
     * fields of both visitors directly.
     */
    private static class Copy {
        private MethodVisitor<?> mOrigin;
        private Class<?> mTargetCallerType;
        private Type mTargetDataType;

        public Copy(MethodVisitor<?> origin) {
            mOrigin = origin;
            mTargetCallerType = origin.mCallerType;
            mTargetDataType = origin.mDataType;
        }

        public Copy(MethodVisitor<?> origin, Class<?> type) {
            mOrigin = origin;
            mTargetCallerType = type;
            mTargetDataType = Utils.getActualGenericType(type);
        }

        /**
         * Copies first, then overwrites only the caller and data types; every other field still
         * comes from the origin.
         */
        public <T> MethodVisitor<T> convert() {
            MethodVisitor<T> visitor = copy();
            visitor.mCallerType = mTargetCallerType;
            visitor.mDataType = mTargetDataType;
            return visitor;
        }

        public <T> MethodVisitor<T> copy() {
            MethodVisitor<T> visitor = new MethodVisitor<>();
            visitor.mClient = mOrigin.mClient;
            visitor.mApiName = mOrigin.mApiName;
            visitor.mUrl = mOrigin.mUrl;
            visitor.mBaseUrl = mOrigin.mBaseUrl;
            visitor.mRelativeUrl = mOrigin.mRelativeUrl;
            visitor.mHttpMethod = mOrigin.mHttpMethod;
            visitor.mMethod = mOrigin.mMethod;
            visitor.mCallerType = mOrigin.mCallerType;
            visitor.mSourceType = mOrigin.mSourceType;
            visitor.mDataType = mOrigin.mDataType;
            visitor.mCallFactory = mOrigin.mCallFactory;
            visitor.mStaticHeaders = mOrigin.mStaticHeaders;
            visitor.mDynamicHeaders = mOrigin.mDynamicHeaders;
            visitor.mHeaders = mOrigin.mHeaders;
            visitor.mIgnoredHeaders = mOrigin.mIgnoredHeaders;
            visitor.mJsonBody = mOrigin.mJsonBody;
            visitor.mMethodAnnotations = mOrigin.mMethodAnnotations;
            visitor.mParamsAnnotations = mOrigin.mParamsAnnotations;
            visitor.mArgs = mOrigin.mArgs;
            visitor.mRequestParams = mOrigin.mRequestParams;
            visitor.mFileParts = mOrigin.mFileParts;
            visitor.mBodyWrapper = mOrigin.mBodyWrapper;

            return visitor;
        }
    }

    /**
     * Holds the client, reflected method and call arguments needed to build a visitor for one
     * call.
     */
    public static class Builder<Data> {
        private EnergyHttp mClient;
        private Method mMethod;
        private Object[] mArgs;

        public Builder(EnergyHttp client, Method method, Object[] args) {
            mClient = client;
            mMethod = method;
            mArgs = args;
        }

        /**
         * Order matters: mClient must be set before setMethod, which reads the client, and
         * setMethod must run before setArgs, which needs the parameter annotations, HTTP method
         * and body mode.
         */
        public MethodVisitor<Data> build() {
            MethodVisitor<Data> visitor = new MethodVisitor<>();
            visitor.mClient = mClient;
            visitor.setMethod(mMethod);
            visitor.setArgs(mArgs);
            return visitor;
        }
    }
}
