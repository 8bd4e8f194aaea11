package com.evrilin.library.meepo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * {@link Page} marks a class or method as the target of page routes.
 *
 * Example:
 *
 * <pre>
 * {@code
 * // The same as assign group to "demo", owner to "call",target to "taxi".
 * @Page("demo/call/taxi")
 * public class CallTaxiActivity extends Activity {
 *
 * }
 * }
 * </pre>
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Page {

    /**
     * Route url patterns
     */
    String[] value();

    /**
     * Host of route url pattern
     */
    String host() default "page";

    String group() default "";

}
