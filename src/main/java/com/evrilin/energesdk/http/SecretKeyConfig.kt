/*
 * Supplies SecretKeyManager with the URL and headers of the key refresh request. It also stores
 * the key string it receives in SharedPreferences under HTTP_SECRET_KEY.
 */
package com.evrilin.energesdk.http

import android.app.Application
import com.evrilin.common.utils.SharedPreferenceUtils
import com.evrilin.energesdk.entrance.LoginAgent
import com.evrilin.module.http.common.ConfigProvider
import com.evrilin.module.http.common.HttpManager
import com.evrilin.module.http.encrypt.SecretKeyManager

/**
 * API 加密密钥的刷新地址、请求头与本地缓存（缓存的是服务端返回的加密串）。
 */
class SecretKeyConfig(private val mApplication: Application, private val mLoginAgent: LoginAgent) : SecretKeyManager.Config {

    override fun getRefreshUrl(): String {
        return HttpManager.getAppHost() + REFRESH_PATH
    }

    override fun getHeaders(): Map<String, String> {
        // Uses the shared header config when one is set; otherwise it builds a HeaderConfig from
        // the application and login agent for this call.
        val config = ConfigProvider.headerConfig ?: HeaderConfig(mApplication, mLoginAgent)
        return config.get(REFRESH_PATH)
    }

    override fun isSupportEnvironment(): Boolean {
        return true
    }

    override fun saveSecretKey(encrypted: String?) {
        // Null is stored as an empty string, which restoreSecretKey also returns when nothing was
        // saved.
        SharedPreferenceUtils.put(SecretKeyManager.HTTP_SECRET_KEY, encrypted ?: "")
    }

    override fun restoreSecretKey(): String? {
        return SharedPreferenceUtils.getString(SecretKeyManager.HTTP_SECRET_KEY, "")
    }

    companion object {
        const val REFRESH_PATH = "evrilin-user/secretKey/refresh"
    }
}
