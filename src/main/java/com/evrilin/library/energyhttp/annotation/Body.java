package com.evrilin.library.energyhttp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注请求Body参数的注解
 */
@Target(ElementType.PARAMETER) //定义被修饰符的使用范围
@Retention(RetentionPolicy.RUNTIME) //定义注解的有效范围
public @interface Body {
    /**
     * 是否对值进行encode操作
     *
     * @return boolean
     */
    boolean encode() default false;
}
