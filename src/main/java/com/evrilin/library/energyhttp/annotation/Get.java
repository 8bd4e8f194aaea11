package com.evrilin.library.energyhttp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * GET请求注解
 * 标示方法的为GET请求方式
 * <p>
 * <pre class="code">
 *     &#64;Get(value = "/path")
 *     Call<ResponseBody> getInfo();
 * </pre>
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Get {
    String value();
}
