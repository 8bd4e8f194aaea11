/*
 * Creates an instance of one of the type arguments that the object's direct superclass was
 * declared with, for example the T in a subclass of Base<T>, by calling its no-argument
 * constructor. It returns null when the superclass has no type arguments, and also when any step
 * of the lookup or construction throws.
 */
package com.normelio.basework.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ClassCreateUtils {

    private ClassCreateUtils() {
    }

    public static <T> T create(Object object, int index) {

        try {
            Type mType = object.getClass().getGenericSuperclass();
            if (mType instanceof ParameterizedType) {
                ParameterizedType pType = (ParameterizedType) mType;
                Type[] types = pType.getActualTypeArguments();

                if (index > types.length) {
                    return null;
                }

                // The cast only works when that type argument is a concrete class; a type variable
                // or nested generic type throws here, the catch swallows it and null is returned.
                T t = ((Class<T>) types[index]).newInstance();
                return t;
            }
        } catch (Exception e) {}

        return null;
    }
}
