/*
 * Sends the login parameters to the smart login endpoint when the current channel is SMART, and to
 * the regular endpoint otherwise. It then forwards the outcome to a LoginResponseListener. A
 * response only counts as a success if it carries an access token.
 */
package com.evrilin.energesdk.entrance

import android.content.Context
import com.evrilin.common.config.Channel
import com.evrilin.energesdk.bean.LoginResponse
import com.evrilin.energesdk.manager.EnergySDKApi
import com.evrilin.library.energyhttp.EnergyHttp
import com.evrilin.module.http.config.EnergyCallback
import com.evrilin.module.http.config.EnergyFailure

/**
 * 登录类，通过实现LoginResponseListener接口来获取登录结果
 */
class SdkLogin(var isRefresh: Boolean) {
    fun login(context: Context?=null, params: HashMap<String, Any>, responseListener: LoginResponseListener) {
        (if (Channel.SMART == Channel.current())
            EnergyHttp.provide(EnergySDKApi::class.java).smartLogin(params)
        else EnergyHttp.provide(EnergySDKApi::class.java).login(params))
            .call(object : EnergyCallback<LoginResponse>() {
                override fun onSuccessful(data: LoginResponse?) {
                    // A null body or an empty accessToken is reported as a failure with an empty
                    // code.
                    if (data == null || data.accessToken.isNullOrEmpty()) {
                        responseListener.onFailure("", "登录失败")
                    } else {
                        responseListener.onSuccess(data)
                    }
                }

                override fun onFailure(failure: EnergyFailure) {
                    // Server and network failures pass on their own code and message unchanged.
                    responseListener.onFailure(failure.code, failure.message)
                }
            })
    }

    /**
     * Returns true whatever the value of isRefresh.
     */
    fun isAutoProcess(): Boolean {
        return true
    }
}
