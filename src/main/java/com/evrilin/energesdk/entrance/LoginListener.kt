/*
 * Reports a login result: success, or failure with nullable code and message.
 */
package com.evrilin.energesdk.entrance

interface LoginListener {
    fun onSuccess()

    fun onFailure(code: String?, msg: String?)
}
