package com.evrilin.common.meepo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 是否需要“网络”才能打开
 * <p>
 * Annotation for interceptor
 * Should use in class or method
 * <p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface NetworkRequired {
}
