/*
 * Runtime-retained annotation for classes or methods that carries one flag per environment (dev,
 * test, pre, prod), each defaulting to true.
 */
package com.evrilin.module.http.encrypt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Encrypt {

    boolean dev() default true;

    boolean test() default true;

    boolean pre() default true;

    boolean prod() default true;

}
