/*
 * Exposes a key getter and setter from the native HttpSecretKey library, which loads when the
 * class initializes.
 */
package com.evrilin.module.http.encrypt;

public class HttpSecretKey {
    static {
        System.loadLibrary("HttpSecretKey");
    }
    public static native String getSecretKey();
    public static native void setSecretKey(String key);
}
