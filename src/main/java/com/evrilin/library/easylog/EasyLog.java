/*
 * Implements Loggable over android.util.Log. The one-argument methods use the tag given at
 * construction, and the two-argument ones drop every message unless debug was true at
 * construction.
 */
package com.evrilin.library.easylog;

import android.util.Log;

/**
 * Logcat logger with a default tag; writes only while debug is on.
 */
public class EasyLog implements Loggable {

    private final String mTag;
    /**
     * Fixed at construction; no setter changes it later.
     */
    private final boolean mDebug;

    public EasyLog(String tag, boolean debug) {
        mTag = tag;
        mDebug = debug;
    }

    @Override
    public void d(String content) {
        d(mTag, content);
    }

    @Override
    public void d(String tag, String content) {
        if (mDebug) {
            // String.valueOf turns a null message into "null" before it reaches Log.
            Log.d(tag, String.valueOf(content));
        }
    }

    @Override
    public void e(String content) {
        e(mTag, content);
    }

    @Override
    public void e(String tag, String content) {
        if (mDebug) {
            Log.e(tag, String.valueOf(content));
        }
    }

    @Override
    public void w(String content) {
        w(mTag, content);
    }

    @Override
    public void w(String tag, String content) {
        if (mDebug) {
            Log.w(tag, String.valueOf(content));
        }
    }
}
