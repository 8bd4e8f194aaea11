/*
 * Runtime-retained method marker listing remote route patterns, with host defaulting to "remote"
 * and an empty default group.
 */
package com.evrilin.library.meepo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Remote {

    String[] value();

    String host() default "remote";

    String group() default "";

}
