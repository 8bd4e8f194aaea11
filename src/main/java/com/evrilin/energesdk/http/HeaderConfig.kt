/*
 * Builds the common header map added to every network request through the
 * ConfigProvider.HeaderConfig hook. Channel, device, app and network values are read fresh on each
 * call, and each call also gets a new random requestId. An Authorization header is added from the
 * login agent's token unless the request path matches one of the oauth endpoints in
 * ignoreTokenApi.
 */
package com.evrilin.energesdk.http

import android.app.Application
import android.os.Build
import com.evrilin.chargemap.utils.ChannelUtils
import com.evrilin.common.config.Channel
import com.evrilin.common.manager.EvriLinApi
import com.evrilin.common.utils.SystemUtils
import com.evrilin.energesdk.BuildConfig
import com.evrilin.energesdk.entrance.LoginAgent
import com.evrilin.module.http.common.ConfigProvider
import com.normelio.basework.utils.NetWorkUtils
import com.ut.device.UTDevice
import java.util.HashMap
import java.util.UUID

/**
 * classDesc: 网络请求的公共Header
 */

class HeaderConfig(private val mApplication: Application, private val mLoginAgent: LoginAgent) : ConfigProvider.HeaderConfig {

    override fun get(relativeUrl: String?): Map<String, String> {
        val data = HashMap<String, String>()
        data["channelId"] = Channel.current().channelId
        data["sourceCode"] = "1"
        data["deviceType"] = "ANDROID"
        data["deviceCode"] = UTDevice.getUtdid(mApplication)
        // Falls back to the fixed SDK version string when the app version name cannot be read.
        data["version"] = SystemUtils.getAppVersionName(mApplication) ?: "1.1.67.1"
        data["sdkVersion"] = "1.1.67.1"
        data["system"] = Build.VERSION.RELEASE
        data["appUser"] = EvriLinApi.buildSdk().configManager.appUser
        data["appId"] = "21001"
        // A null network type becomes an empty string, so the map never holds null.
        data["network"] = NetWorkUtils.getNetworkType(mApplication) ?: ""
        data["device"] = Build.MANUFACTURER + " " + Build.PRODUCT
        data["requestId"] = UUID.randomUUID().toString()

        // A null relativeUrl gets no Authorization header at all. A null or empty token is also
        // left out rather than sent blank.
        if (relativeUrl != null) {
            if (!ignoreToken(relativeUrl)) {
                val token = mLoginAgent.getToken()
                if (token?.isNotEmpty() == true) {
                    data["Authorization"] = token
                }
            }
        }

        // 非海汉SDK需加上请求源，标识为zeekr-app
        if (ChannelUtils.isZeekr() && !BuildConfig.IS_EVRILIN_SDK) {
            data["request-original"] = "zeekr-app"
        }

        return data
    }

    /**
     * 不需要token的api
     */
    private val ignoreTokenApi = arrayOf("oauth/sdk/login", "oauth/login", "oauth/refresh",
            "oauth/registry", "oauth/sendSms")

    /**
     * This is a substring match, so any URL that contains oauth/login anywhere skips the token,
     * including a longer path such as oauth/login/x.
     */
    private fun ignoreToken(url: String): Boolean {
        for (api in ignoreTokenApi) {
            if (url.contains(api)) return true
        }
        return false
    }
}
