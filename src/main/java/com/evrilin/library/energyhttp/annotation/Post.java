package com.evrilin.library.energyhttp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Post请求注解
 * 标示方法的为POST请求方式
 * <p>
 * <pre class="code">
 *     &#64;Post(value = "/path")
 *     Call <ResponseBody> g(@Param(value = 'id') id: int)
 * </pre>
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Post {

    String value();

    /**
     * 是否是Json类型的Body
     */
    boolean isJsonBody() default true;
}
