package com.evrilin.library.meepo.core;

/**
 * An interceptor may replace the source and pass it on through chain.proceed to obtain the result.
 */
public interface Interceptor<Source, Result> {

    Result intercept(Chain<Source, Result> chain);

    /**
     * 分发链接口
     * <br></br>
     *
     * @param <S> the type parameter 原本请求类型
     * @param <R> the type parameter 期望返回的结果类型
     */
    interface Chain<S, R> {
        /**
         * 返回 原请求
         *
         * @return 原请求 s
         */
        S source();

        /**
         * 根据 下一个拦截器拦截后的请求，返回结果
         *
         * @param s 下一个拦截器拦截后的请求
         * @return 结果 r
         */
        R proceed(S s);
    }
}
