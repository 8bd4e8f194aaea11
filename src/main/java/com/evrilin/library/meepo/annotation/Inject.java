package com.evrilin.library.meepo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * {@link Inject} marks a field to be filled from the route parameters.
 *
 * Example:
 *
 * <pre>
 * {@code
 * // userId is injected from the parameter "second",
 * // The default value of userId is 0
 * @Inject(value = "second", defaultValue = "0")
 * String userId;
 * }
 * </pre>
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD})
public @interface Inject {

    // CLASS retention: only visible at build time. The default value is given as a string even for
    // non-string fields, e.g. "0".
    String value() default "";

    String defaultValue() default "";

}
