/*
 * Holds a single process-wide SendToCarCallback. Registering replaces the previous one, and
 * getSendToCarCallback returns null until one is registered or after it is unregistered.
 */
package com.evrilin.energesdk.entrance

object SendToCarCallbackManager {

    private var mCallback: SendToCarCallback? = null

    internal fun getSendToCarCallback(): SendToCarCallback? = mCallback

    internal fun registerSendToCarCallback(callback: SendToCarCallback?) {
        mCallback = callback
    }

    internal fun unregisterSendToCarCallback() {
        mCallback = null
    }
}
