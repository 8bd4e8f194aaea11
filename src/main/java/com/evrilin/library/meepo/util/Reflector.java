/*
 * Checks a method's parameter list against expected types.
 */
package com.evrilin.library.meepo.util;

import java.lang.reflect.Method;

public class Reflector {

    public static boolean checkParamsType(Method method, Class<?>... targets) {
        Class<?>[] types = method.getParameterTypes();
        boolean same = types.length == targets.length;
        if (same) {
            for (int i = 0; i < types.length; i++) {
                Class<?> type = types[i];
                // Each declared type must equal or extend its target, so a String parameter
                // matches an Object target but not the reverse.
                if (!targets[i].isAssignableFrom(type)) {
                    same = false;
                    break;
                }
            }
        }
        return same;
    }

}
