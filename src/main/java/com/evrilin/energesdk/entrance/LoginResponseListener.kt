/*
 * Success delivers a LoginResponse; failure gives a nullable code and message.
 */
package com.evrilin.energesdk.entrance

import com.evrilin.energesdk.bean.LoginResponse

interface LoginResponseListener {
    fun onSuccess(data: LoginResponse)

    fun onFailure(code: String?, msg: String?)
}
