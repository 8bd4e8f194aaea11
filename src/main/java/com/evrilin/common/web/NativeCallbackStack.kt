/*
 * Keeps one process-wide stack of result callbacks, reached through the lazily created instance.
 * WebViewActivity.show pushes a callback, callback2Native hands data to the newest one, and
 * WebViewActivity.finish clears them all.
 */
package com.evrilin.common.web

import com.evrilin.common.utils.HHLog
import java.util.Stack

class NativeCallbackStack private constructor() {

    interface NativeResultCallback {
        fun onCallback(data: HashMap<String, Any>?)
    }

    private object NativeCallbackHelper {
        val instance = NativeCallbackStack()
    }

    private val mPageCallBackStack = Stack<NativeResultCallback>()

    fun addNativeCallback(callback: NativeResultCallback) {
        HHLog.d("addNativeCallback: $callback")
        mPageCallBackStack.push(callback)
    }

    /**
     * The top callback is peeked, not popped, so it receives every later result until the stack is
     * cleared; on an empty stack the data is dropped.
     */
    fun callback2Native(data: HashMap<String, Any>?) {
        HHLog.d("callback2Native: $mPageCallBackStack")
        if (mPageCallBackStack.isNotEmpty()) {
            val callback = mPageCallBackStack.peek()
            HHLog.d("callback2Native: $callback")
            callback?.onCallback(data)
        }
    }

    fun removeAllNativeCallback() {
        HHLog.d("removeAllNativeCallback")
        mPageCallBackStack.clear()
    }


    companion object {
        val instance: NativeCallbackStack
            get() = NativeCallbackHelper.instance
    }

}
