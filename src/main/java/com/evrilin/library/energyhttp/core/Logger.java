/*
 * Static logging front for the http library: every d, w and e call goes to one shared EasyLog
 * instance tagged "EnergyHttp" unless another tag is given.
 */
package com.evrilin.library.energyhttp.core;

import com.evrilin.library.easylog.EasyLog;

/**
 * Log of the http library; quiet until setDebug(true).
 */
public class Logger {

    public static final String TAG = "EnergyHttp";

    private static boolean sDebug;
    private static EasyLog sEasyLog = new EasyLog(TAG, false);

    public static void setDebug(boolean debug) {
        // Rebuilds the shared EasyLog with the new flag, so later log calls use it; sDebug only
        // mirrors the flag for isDebug.
        sDebug = debug;
        sEasyLog = new EasyLog(TAG, debug);
    }

    public static boolean isDebug() {
        return sDebug;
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
