/*
 * Gives the tracker library its HTTP setup: a logging OkHttpClient with 10-second timeouts, the
 * report URL on the current host, the shared business headers, and fastjson serialisation of each
 * report.
 */
package com.evrilin.energesdk.tracker

import com.alibaba.fastjson.JSON
import com.evrilin.library.tracker.Tracker
import com.evrilin.library.tracker.runtime.ReportData
import com.evrilin.module.http.common.ConfigProvider
import com.evrilin.module.http.common.HttpManager
import com.evrilin.module.http.interceptor.CommonOkHttpLogInterceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * 埋点上报：地址随当前环境，头部与业务请求相同。
 */
class TrackerHttpConfig : Tracker.HttpConfig {

    /**
     * Built on the first client() call and reused after that.
     */
    private val mClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(CommonOkHttpLogInterceptor())
            .build()
    }

    override fun client(): OkHttpClient = mClient

    /**
     * Read on each call, so a host switch applies to the next report.
     */
    override fun url(): String = HttpManager.getAppHost() + REPORT_PATH

    override fun headers(): HashMap<String, String> {
        // Returns a new mutable copy, which is empty when no shared header config is set.
        return HashMap(ConfigProvider.headerConfig?.get(REPORT_PATH) ?: emptyMap())
    }

    override fun toJson(reportData: ReportData): String = JSON.toJSONString(reportData)

    companion object {
        const val REPORT_PATH = "evrilin-data/buriedPoint/report"
    }
}
