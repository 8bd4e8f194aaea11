/*
 * Runtime-retained annotation for types or methods whose single required value holds a base
 * address string.
 */
package com.evrilin.library.energyhttp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Base Url 设置注解
 * <p>
 * 适用方法,类上
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface BaseUrl {
    String value();
}
