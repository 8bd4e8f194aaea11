/*
 * Stores one process-wide environment choice and resolves base addresses from it for five endpoint
 * groups: the API gateway, two H5 sites, mini-program H5 and socket. init picks the environment
 * from an int code and clears the IP. setIp then overrides only the mini-program address. Each
 * host getter first checks JVM system properties through local(), and a non-empty property
 * overrides the per-environment constants.
 */
package com.evrilin.module.http.common

import com.evrilin.library.energyhttp.EnergyHttp
import com.evrilin.module.http.config.HttpLogger

object HttpManager {
    /**
     * API基地址
     */
    private const val APP_DEV = "https://gateway.company.example/"
    private const val APP_RELEASE = "https://gateway-release.company.example/"
    private const val APP_PRE = "https://gateway-pre.company.example/"
    private const val APP_PROD = "https://gateway-prod.company.example/"

    /**
     * H5
     */
    private const val H5_B_DEV = "https://h5-dev.company.example/"
    private const val H5_B_RELEASE = "https://h5-release.company.example/"
    private const val H5_B_PRE = "https://h5-pre.company.example/"
    private const val H5_B_PROD = "https://h5-prod.company.example/"

    /**
     * H5 - 工单
     */
    private const val H5_C_DEV = "https://workorder-dev.company.example/"
    private const val H5_C_RELEASE = "https://workorder-release.company.example/"
    private const val H5_C_PRE = "https://workorder-pre.company.example/"
    private const val H5_C_PROD = "https://workorder-prod.company.example/"

    /**
     * H5 - 小程序
     */
    private const val H5_MINI_DEV = "https://mini-map-dev.company.example/"
    private const val H5_MINI_REL = "https://mini-map-release.company.example/"
    private const val H5_MINI_PRE = "https://mini-map-pre.company.example/"
    private const val H5_MINI_PROD = "https://mini-map-prod.company.example/"

    /**
     * socket 连接
     */
    private const val SOCKET_DEV = "https://socket-dev.company.example/"
    private const val SOCKET_REL = "https://socket-release.company.example/"
    private const val SOCKET_PRE = "https://socket-pre.company.example/"
    private const val SOCKET_PROD = "https://socket-prod.company.example/"


    /**
     * 请求的接口环境，开发环境、测试环境、生产环境
     */
    private var mEnvironment: Environment = Environment.PROD

    /**
     * 请求的接口环境，开发环境、测试环境、生产环境
     */
    enum class Environment {
        /**
         * The ordinals DEV 0, RELEASE 1, PRE 2 match the int codes that init accepts. PROD is both
         * ordinal 3 and the fallback.
         */
        DEV, RELEASE, PRE, PROD
    }

    /**
     * ip 地址，非空时作为小程序 H5 地址
     */
    private var mIp: String = ""

    /**
     * Maps 0 to DEV, 1 to RELEASE and 2 to PRE; any other value, such as 3 or -1, maps to PROD.
     * Before any call the environment is already PROD.
     */
    fun init(value: Int) {
        mEnvironment = when (value) {
            0 -> Environment.DEV
            1 -> Environment.RELEASE
            2 -> Environment.PRE
            else -> Environment.PROD
        }
        // Because the IP is reset here, a value from setIp survives only if setIp is called after
        // the last init.
        mIp = ""

        EnergyHttp.clear()
        HttpLogger.d(
            javaClass.simpleName,
            "当前环境：" + mEnvironment + ", ip: " + mIp
        )
    }

    fun setIp(ip: String) {
        mIp = ip
        HttpLogger.d(
            javaClass.simpleName,
            "当前环境：" + mEnvironment + ", ip: " + mIp
        )
    }

    fun getAppHost(): String {
        local()?.let { return it }
        return when (mEnvironment) {
            Environment.DEV -> APP_DEV
            Environment.RELEASE -> APP_RELEASE
            Environment.PRE -> APP_PRE
            Environment.PROD -> APP_PROD
        }
    }

    fun getH5Host(): String {
        local()?.let { return it }
        return when (mEnvironment) {
            Environment.DEV -> H5_B_DEV
            Environment.RELEASE -> H5_B_RELEASE
            Environment.PRE -> H5_B_PRE
            Environment.PROD -> H5_B_PROD
        }
    }

    fun getWorkOrderHost(): String {
        local()?.let { return it }
        return when (mEnvironment) {
            Environment.DEV -> H5_C_DEV
            Environment.RELEASE -> H5_C_RELEASE
            Environment.PRE -> H5_C_PRE
            Environment.PROD -> H5_C_PROD
        }
    }

    fun getMiniH5Host(): String {
        local()?.let { return it }
        // This is reached only when local() returned null, so a set system property takes priority
        // over setIp. An empty mIp falls through to the environment table.
        if (mIp.isNotEmpty()) {
            return mIp
        }
        return when (mEnvironment) {
            Environment.DEV -> H5_MINI_DEV
            Environment.RELEASE -> H5_MINI_REL
            Environment.PRE -> H5_MINI_PRE
            Environment.PROD -> H5_MINI_PROD
        }
    }

    fun getSocketHost(): String {
        // Reads evrilin.socket first and falls back to evrilin.host only when the socket property
        // is absent. If the socket property is set to an empty string, evrilin.host is not
        // consulted and the environment table is used.
        local("evrilin.socket")?.let { return it }
        return when (mEnvironment) {
            Environment.DEV -> SOCKET_DEV
            Environment.RELEASE -> SOCKET_REL
            Environment.PRE -> SOCKET_PRE
            Environment.PROD -> SOCKET_PROD
        }
    }

    /**
     * 本机地址：系统属性 evrilin.host（host:port）非空时，所有地址都指向它；evrilin.socket 另指 socket 地址
     */
    private fun local(key: String = "evrilin.host"): String? =
        (System.getProperty(key) ?: System.getProperty("evrilin.host"))?.takeIf { it.isNotEmpty() }?.let { "http://$it/" }

    fun environment(): Environment = mEnvironment

    fun isDev(): Boolean = mEnvironment == Environment.DEV

    /**
     * Returns true for RELEASE, which this class treats as the test environment.
     */
    fun isTest(): Boolean = mEnvironment == Environment.RELEASE

    fun isPre(): Boolean = mEnvironment == Environment.PRE

    fun isProd(): Boolean = mEnvironment == Environment.PROD

}
