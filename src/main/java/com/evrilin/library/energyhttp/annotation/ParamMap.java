package com.evrilin.library.energyhttp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 请求参数注解
 * <p>
 * <pre class="code">
 *     &#64;Get(value = '/path')
 *     Call <ResponseBody> get(@ParamMap params: Map)
 * </pre>
 */
@Target(ElementType.PARAMETER) //定义被修饰符的使用范围
@Retention(RetentionPolicy.RUNTIME) //定义注解的有效范围
public @interface ParamMap {
    String value() default "";

    boolean encode() default false;
}
