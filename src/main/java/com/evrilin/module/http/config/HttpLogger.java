/*
 * Static logging facade over one shared EasyLog tagged EnergyHttp; init replaces that logger and
 * records the debug flag, which DefaultHttpFactory reads to choose the proxy setting. Until init
 * runs, logging goes through a logger built with false, and isDebug returns false.
 */
package com.evrilin.module.http.config;

import com.evrilin.library.easylog.EasyLog;

@Deprecated
public final class HttpLogger {

    private static EasyLog sEasyLog = new EasyLog("EnergyHttp", false);
    private static boolean sDebug;

    public static void init(boolean debug) {
        sDebug = debug;
        sEasyLog = new EasyLog("EnergyHttp", debug);
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void d(String msg) {
        sEasyLog.d(msg);
    }

    public static void d(String tag, String msg) {
        sEasyLog.d(tag, msg);
    }

    public static void w(String msg) {
        sEasyLog.w(msg);
    }

    public static void w(String tag, String msg) {
        sEasyLog.w(tag, msg);
    }

    public static void e(String msg) {
        sEasyLog.e(msg);
    }

    public static void e(String tag, String msg) {
        sEasyLog.e(tag, msg);
    }
}
