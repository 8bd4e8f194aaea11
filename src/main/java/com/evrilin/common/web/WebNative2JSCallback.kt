/*
 * Receives native data as a map for delivery to script.
 */
package com.evrilin.common.web

/**
 * 原生跟js通信桥梁,用于原生调用js
 */
interface WebNative2JSCallback {
    fun onNativeCall(hashMap: Map<String, Any?>)
}
