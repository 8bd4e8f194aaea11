/*
 * Turns annotated API interfaces into dynamic proxies whose method calls are served by cached
 * MethodVisitor objects. A static Provider keeps one EnergyHttp per factory class name and one
 * proxy per API key, so provide hands back the same proxy for a key until clear empties both maps.
 * Each EnergyHttp is configured once from its Builder and takes its data and string parsers from
 * the parser factory at construction. On every proxied call the handler holds the method cache
 * lock while it builds or reuses a visitor, passing this instance along, and asks the visitor for
 * a caller.
 */
package com.evrilin.library.energyhttp;

import android.text.TextUtils;

import com.evrilin.library.energyhttp.annotation.Client;
import com.evrilin.library.energyhttp.core.Call;
import com.evrilin.library.energyhttp.core.DataParser;
import com.evrilin.library.energyhttp.core.DynamicHeaders;
import com.evrilin.library.energyhttp.core.EnergyHttpFactory;
import com.evrilin.library.energyhttp.core.IFailure;
import com.evrilin.library.energyhttp.core.ISource;
import com.evrilin.library.energyhttp.core.JsonParser;
import com.evrilin.library.energyhttp.core.Logger;
import com.evrilin.library.energyhttp.core.MethodVisitor;
import com.evrilin.library.energyhttp.core.ParserFactory;
import com.evrilin.library.energyhttp.core.UiThreadDispatcher;
import com.evrilin.library.energyhttp.core.Utils;
import com.evrilin.library.energyhttp.core.lifecycle.LifecycleOwnerManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * EnergyHttp入口方法类
 * 调用 {@link EnergyHttp#provide(Class)}方法创建Api实例
 * 调用 {@link Builder#build()} 方法可直接返回EnergyHttp实例
 * 目前支持全局配置信息如下
 * <ul>
 * <li>是否在Debug模式{@link Builder#debug(boolean)}</li>
 * <li>基地址 {@link Builder#baseUrl(String)}</li>
 * <li>静态Header {@link Builder#header(String, String)}</li>
 * <li>动态Header {@link Builder#header(DynamicHeaders)}</li>
 * <li>{@link Call.CallFactory} {@link Builder#callFactory(Call.CallFactory)}</li>
 * <li>{@link ISource.Factory} {@link Builder#sourceFactory(ISource.Factory)}</li>
 * <li>{@link ParserFactory}数据解析器，分别对应数据的
 * {@link ParserFactory#dataParser()}和
 * {@link ParserFactory#stringParser()}</li>
 * <li>错误信息解析工厂{@link Builder#failureFactory(IFailure.Factory)}</li>
 * </ul>
 * <p>
 * @see Builder
 */
public final class EnergyHttp {
    public static final String RELEASE_VERSION = "2.3.11";

    /**
     * Holds one visitor per interface Method, reused with fresh arguments on later calls; access
     * happens only under a lock on this map, since HashMap is not thread-safe.
     */
    private final Map<Method, MethodVisitor<?>> mMethodCache = new HashMap<>();
    private UiThreadDispatcher mDispatcher;
    private LifecycleOwnerManager mOwnerManager;

    private boolean mDebug;
    private String mBaseUrl;
    private Map<String, String> mStaticHeaders;
    private DynamicHeaders mDynamicHeaders;
    private Call.CallFactory mCallFactory;
    private ISource.Factory<? extends ISource> mSourceFactory;
    private ParserFactory mParserFactory;

    private DataParser mDataParser;
    private JsonParser mJsonParser;
    private IFailure.Factory mFailureFactory;

    private EnergyHttp(Builder builder) {
        // 线程调度器
        this.mDispatcher = new UiThreadDispatcher();
        // 生命周期管理器
        mOwnerManager = new LifecycleOwnerManager();

        mDebug = builder.mDebug;
        mBaseUrl = builder.mBaseUrl;
        // The builder's map is shared, not copied, so header calls on the same Builder after build
        // change this instance's static headers.
        mStaticHeaders = builder.mStaticHeaders;
        mDynamicHeaders = builder.mDynamicHeaders;
        mCallFactory = builder.mCallFactory;
        mSourceFactory = builder.mSourceFactory;
        mParserFactory = builder.mParserFactory;

        // 从解析器工厂类中获取解析器，统一管理
        mDataParser = builder.mParserFactory.dataParser();
        mJsonParser = builder.mParserFactory.stringParser();
        mFailureFactory = builder.mFailureFactory;

        Logger.setDebug(mDebug);
    }

    public static <T> T provide(Class<T> api) {
        return Provider.provide(api);
    }

    /**
     * 根据传入类类型,返回代理对象
     * <p>
     * 代理类实现了调用对应Api对应方法,
     * 并将其封装成{@link Call}的对象
     *
     * @param api 对应请求类型
     * @param <T> 泛型
     * @return 返回代理对象
     */
    @SuppressWarnings("unchecked")
    private <T> T provideInternal(final Class<T> api) {
        // The proxy implements only the given interface; calls to equals, hashCode and toString
        // also reach this handler and go through createMethodVisitor like any API method.
        return (T) Proxy.newProxyInstance(
                api.getClassLoader(),
                new Class<?>[]{api},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // The lock spans lookup, reuse and createCaller because reuse changes the
                        // arguments held by a shared visitor; without it another thread could swap
                        // them in before createCaller runs.
                        synchronized (mMethodCache) {
                            MethodVisitor<?> visitor = createMethodVisitor(method, args);
                            return visitor.createCaller();
                        }
                    }

                }
        );
    }

    public boolean isDebug() {
        return mDebug;
    }

    public String getBaseUrl() {
        // A null base address is reported as an empty string.
        return mBaseUrl == null ? "" : mBaseUrl;
    }

    public Map<String, String> getStaticHeaders() {
        return mStaticHeaders;
    }

    public DynamicHeaders getDynamicHeaders() {
        return mDynamicHeaders;
    }

    public Call.CallFactory getCallFactory() {
        return mCallFactory;
    }

    public ISource.Factory<? extends ISource> getSourceFactory() {
        return mSourceFactory;
    }

    public ParserFactory getParserFactory() {
        return mParserFactory;
    }

    public DataParser getDataParser() {
        return mDataParser;
    }

    public JsonParser getStringParser() {
        return mJsonParser;
    }

    public IFailure.Factory getFailureFactory() {
        return mFailureFactory;
    }

    public UiThreadDispatcher getDispatcher() {
        return mDispatcher;
    }

    public LifecycleOwnerManager getLifecycleOwnerManager() {
        return mOwnerManager;
    }

    /**
     * Must run under the mMethodCache lock. The first call of a method builds and caches a
     * visitor; later calls only hand it the new arguments, e.g. getInfo(1) builds one, then
     * getInfo(2) calls reuse with [2] on that same visitor.
     */
    private MethodVisitor<?> createMethodVisitor(Method pMethod, Object[] pArgs) {
        MethodVisitor<?> visitor = mMethodCache.get(pMethod);
        if (visitor == null) {
            visitor = new MethodVisitor.Builder<>(this, pMethod, pArgs).build();
            mMethodCache.put(pMethod, visitor);
        } else {
            visitor.reuse(pArgs);
        }
        return visitor;
    }

    /**
     * 清理已存在的Api实例
     */
    public static void clear() {
        // Drops cached EnergyHttp instances and proxies; proxies already returned keep their own
        // EnergyHttp, while the next provide runs the factory again.
        Provider.clear();
    }

    /**
     * All settings start as null or false; only parserFactory must be set before build.
     */
    public static final class Builder {
        private boolean mDebug;
        private String mBaseUrl;
        private Map<String, String> mStaticHeaders;
        private DynamicHeaders mDynamicHeaders;
        private Call.CallFactory mCallFactory;
        private ISource.Factory<? extends ISource> mSourceFactory;
        private ParserFactory mParserFactory;
        private IFailure.Factory mFailureFactory;

        public Builder() {
        }

        /**
         * 设置是否处于Debug模式
         *
         * @param pDebug 是否处于Debug模式
         * @return {@link Builder}
         */
        public Builder debug(boolean pDebug) {
            this.mDebug = pDebug;
            return this;
        }

        /**
         * 设置基地址
         *
         * @param pBaseUrl 基地址
         * @return {@link Builder}
         */
        public Builder baseUrl(String pBaseUrl) {
            mBaseUrl = pBaseUrl;
            return this;
        }

        /**
         * 设置全局静态请求Header
         *
         * @param pName  键
         * @param pValue 值
         * @return {@link Builder}
         */
        public Builder header(String pName, String pValue) {
            // A null name or value is silently ignored; repeating a name overwrites its earlier
            // value.
            if (pName == null || pValue == null)
                return this;
            if (mStaticHeaders == null)
                mStaticHeaders = new HashMap<>();
            mStaticHeaders.put(pName, pValue);
            return this;
        }

        /**
         * 设置全局请求Header
         * 以Map形式传入
         *
         * @param pStaticHeaders Map
         * @return {@link Builder}
         */
        public Builder header(Map<String, String> pStaticHeaders) {
            // Merges into any headers added earlier, with entries from this map replacing ones of
            // the same name.
            if (pStaticHeaders == null) return this;
            if (mStaticHeaders == null)
                mStaticHeaders = new HashMap<>();
            mStaticHeaders.putAll(pStaticHeaders);
            return this;
        }


        /**
         * 设置全局动态请求Header
         *
         * @param pDynamicHeaders 动态Header
         * @return {@link Builder}
         */
        public Builder header(DynamicHeaders pDynamicHeaders) {
            // Null leaves any earlier dynamic headers in place; a non-null value replaces them, so
            // only one is kept.
            if (pDynamicHeaders == null) return this;
            mDynamicHeaders = pDynamicHeaders;
            return this;
        }


        /**
         * 设置自定义{@link Call}工厂
         *
         * @param pFactory 自定义{@link Call}工厂
         * @return {@link Builder}
         */
        public Builder callFactory(Call.CallFactory pFactory) {
            this.mCallFactory = pFactory;
            return this;
        }

        public Builder sourceFactory(ISource.Factory<? extends ISource> pFactory) {
            this.mSourceFactory = pFactory;
            return this;
        }

        /**
         * 设置请求解析器工厂
         *
         * @param pFactory 自定义数据解析工厂
         * @return {@link Builder}
         */
        public Builder parserFactory(ParserFactory pFactory) {
            this.mParserFactory = pFactory;
            return this;
        }

        /**
         * 设置数据错误解析工厂
         *
         * @param pFactory 失败解析工厂
         * @return {@link Builder}
         */
        public Builder failureFactory(IFailure.Factory pFactory) {
            this.mFailureFactory = pFactory;
            return this;
        }

        /**
         * Every build makes a new instance; instances reached through provide are instead made by
         * an EnergyHttpFactory and cached by Provider.
         */
        public EnergyHttp build() {
            return new EnergyHttp(this);
        }
    }


    /**
     * Both maps are static and touched only inside the synchronized provide and clear; create is
     * called only from provide, so it also runs under that lock.
     */
    private static class Provider<Api> {

        static final Map<String, EnergyHttp> mFactoryMap = new HashMap<>();
        static final Map<String, Object> mApiMap = new HashMap<>();

        static synchronized <Api> Api provide(Class<Api> pApi) {
            // Dynamic proxies can only implement interfaces, so class types are reported through
            // Utils.error.
            if (!pApi.isInterface()) {
                Utils.error("Cannot provide api for a class type: " + pApi.getName());
            }
            Client client = pApi.getAnnotation(Client.class);
            Utils.checkNull(client, "@Client not found on class: " + pApi.getName());

            // key 值优先为Api上注解中的name值
            String key = client.name();
            if (TextUtils.isEmpty(key)) {
                key = pApi.getName();
            }

            Object o = mApiMap.get(key);
            if (o == null) {
                Class<? extends EnergyHttpFactory> factory = client.value();

                o = create(pApi, factory);
                // A failed create yields null, which is not cached, so the next provide for this
                // key tries again.
                if (o != null) {
                    mApiMap.put(key, o);
                }
            }
            return (Api) o;
        }

        /**
         * One EnergyHttp per factory class name: APIs naming the same factory share its settings
         * and method cache. The factory is made reflectively, needing an accessible no-argument
         * constructor; any exception from that, from create or from proxying is printed and null
         * returned.
         */
        static <Api> Api create(Class<Api> pApi, Class<? extends EnergyHttpFactory> pFactory) {
            try {
                String key = pFactory.getName();

                EnergyHttp adapter = mFactoryMap.get(key);
                if (adapter == null) {
                    EnergyHttpFactory factory = pFactory.newInstance();
                    adapter = factory.create();
                    mFactoryMap.put(key, adapter);
                }
                return adapter.provideInternal(pApi);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Synchronized with provide so a clear cannot interleave with a lookup and cache insert.
         */
        static synchronized void clear() {
            mFactoryMap.clear();
            mApiMap.clear();
        }
    }
}
