/*
 * Static logging front that forwards every call to one shared EasyLog tagged with Meepo.TAG,
 * optionally with a caller-supplied tag.
 */
package com.evrilin.library.meepo;

import com.evrilin.library.easylog.EasyLog;

public class Logger {

    /**
     * Created with debug false so calls made before init still have an instance; init replaces it
     * with the configured flag.
     */
    private static EasyLog sEasyLog = new EasyLog(Meepo.TAG, false);

    public static void init(boolean debug) {
        sEasyLog = new EasyLog(Meepo.TAG, debug);
    }

    public static void d(String content) {
        sEasyLog.d(content);
    }

    public static void d(String tag, String content) {
        sEasyLog.d(tag, content);
    }

    public static void w(String content) {
        sEasyLog.w(content);
    }

    public static void w(String tag, String content) {
        sEasyLog.w(tag, content);
    }

    public static void e(String content) {
        sEasyLog.e(content);
    }

    public static void e(String tag, String content) {
        sEasyLog.e(tag, content);
    }
}
