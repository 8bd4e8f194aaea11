/*
 * A thin wrapper over android.util.Log that drops every message while one static flag is off. The
 * flag starts on, so output appears until init(false) is called. Messages of any type become text
 * through String.valueOf, so null logs as "null".
 */
package com.evrilin.common.utils;

import android.util.Log;

/**
 * 日志工具：init(true) 后输出，默认标签 HHLog。
 */
public class HHLog {

    private static final String TAG = "HHLog";
    private static boolean sDebug = true;

    public static void init(boolean debug) {
        sDebug = debug;
    }

    public static void d(Object msg) {
        d(TAG, msg);
    }

    public static void d(String tag, Object msg) {
        if (sDebug) Log.d(tag, String.valueOf(msg));
    }

    public static void i(Object msg) {
        i(TAG, msg);
    }

    public static void i(String tag, Object msg) {
        if (sDebug) Log.i(tag, String.valueOf(msg));
    }

    public static void w(Object msg) {
        w(TAG, msg);
    }

    public static void w(String tag, Object msg) {
        if (sDebug) Log.w(tag, String.valueOf(msg));
    }

    public static void e(Object msg) {
        e(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        if (sDebug) Log.e(tag, String.valueOf(msg));
    }
}
