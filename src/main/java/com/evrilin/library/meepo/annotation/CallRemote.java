package com.evrilin.library.meepo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * {@link CallRemote} Mainly used for assigned the route of remote behavior request.
 *
 * for example:
 * <pre>
 * {@code
 * // Remote method declaration
 * public interface RemoteCase {
 *
 *      @CallRemote("remote://demo/call/taxi?action=Alarm")
 *      void alarm();
 *
 * }
 *
 * {@link com.evrilin.library.meepo.Meepo#proxy(Class)} Create delegate
 * public class Demo {
 *      RemoteCase remoteCase = Meepo.proxy(RemoteCase.class);
 * }
 *
 * }
 * </pre>
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface CallRemote {

    String value();

}
