/*
 * Routes android.util.Log's d, i, w and e through the isDebug switch, which starts on; the
 * one-argument forms use the tag HHLog.
 */
package com.evrilin.library.utils.log

import android.util.Log

object HHLog {

    private const val TAG = "HHLog"

    @JvmStatic
    var isDebug = true

    @JvmStatic
    fun d(msg: String?) = d(TAG, msg)

    @JvmStatic
    fun d(tag: String, msg: String?) {
        // msg.toString() turns a null message into the text "null" instead of passing null to Log.
        if (isDebug) Log.d(tag, msg.toString())
    }

    @JvmStatic
    fun i(msg: String?) = i(TAG, msg)

    @JvmStatic
    fun i(tag: String, msg: String?) {
        if (isDebug) Log.i(tag, msg.toString())
    }

    @JvmStatic
    fun w(msg: String?) = w(TAG, msg)

    @JvmStatic
    fun w(tag: String, msg: String?) {
        if (isDebug) Log.w(tag, msg.toString())
    }

    @JvmStatic
    fun e(msg: String?) = e(TAG, msg)

    @JvmStatic
    fun e(tag: String, msg: String?) {
        if (isDebug) Log.e(tag, msg.toString())
    }
}
