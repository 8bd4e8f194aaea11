package com.evrilin.library.energyhttp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 忽略请求Header注解
 * <p>
 * 可以同时设置多个Header
 *
 * <pre class="code">
 *     &#64;Get(value = "user/info")
 *     &#64;IgnoreHeaders(value = {"key1", "key2"})
 *     Call<ResponseBody> getUserInfo();
 * </pre>
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface IgnoreHeaders {
    // Defaults to an empty array, so a bare @IgnoreHeaders names no header.
    String[] value() default {};
}
