package com.evrilin.library.meepo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * {@link Action} marks a method as the handler of action routes.
 * {@link #value} holds the route patterns, {@link #host} defaults to "action".
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface Action {

    // CLASS retention keeps this out of reach of reflection at run time. It is read at build time.
    String[] value();

    String host() default "action";

    String group() default "";

}
