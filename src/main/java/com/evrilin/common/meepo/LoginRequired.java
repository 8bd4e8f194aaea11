package com.evrilin.common.meepo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 是否需要“登录”才能打开
 * <p>
 * Annotation for interceptor
 * Should use in class or method
 * <p>
 * "@member boolean autoProcess" 默认值false
 * <p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface LoginRequired {
    // Defaults to false. Runtime retention lets an interceptor read the value by reflection on
    // classes or methods.
    boolean autoProcess() default false;
}
