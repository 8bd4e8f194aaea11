/*
 * Rewrites the headers of each outgoing request. The request's existing headers are first
 * collapsed to one value per name. If a header config is present, the headers it returns for the
 * request URL are merged over them before the request proceeds.
 */
package com.evrilin.module.http.interceptor

import com.evrilin.module.http.common.ConfigProvider

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

object CommonHeaderInterceptor : Interceptor {

    /**
     * Lazy caches the result of the first read, null included, so a config set up after the first
     * request is never seen.
     */
    private val headerConfig : ConfigProvider.HeaderConfig? by lazy { ConfigProvider.headerConfig }

    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        val newBuilder = oldRequest.newBuilder()

        val oldHeaderMap = headersToMap(oldRequest.headers())

        //根据requestUrl添加header
        val config = headerConfig
        if (null != config) {
            val needHeaderMap = config.get(oldRequest.url().toString())
            // putAll lets a configured header replace a request header with the same name.
            oldHeaderMap.putAll(needHeaderMap)
        }

        for (e in oldHeaderMap.entries) {
            // header() replaces any value already on the builder, so a name that had several
            // values is sent with just the one kept in the map.
            newBuilder.header(e.key, e.value ?: "")
        }

        return chain.proceed(newBuilder.build())
    }

    private fun headersToMap(headers: okhttp3.Headers): HashMap<String, String> {
        val multiMap = HashMap<String, MutableList<String>>()
        val map = HashMap<String, String>()
        var i = 0
        val size = headers.size()
        while (i < size) {
            val name = headers.name(i)
            val value = headers.value(i)
            var values = multiMap[name]
            if (values == null) {
                values = ArrayList(2)
                multiMap[name] = values
            }
            values.add(value)
            i++
        }
        // Each later value overwrites the earlier one, so for a duplicated header name only the
        // last value survives.
        for (entry in multiMap) {
            val key = entry.key
            val values = entry.value
            values.forEach {
                map[key] = it
            }
        }
        return map
    }
}
