/*
 * Meepo processor that enforces @NetworkRequired on routes. Before the route runs, it checks each
 * annotation on the route. If one is NetworkRequired and the device has no network, it shows a
 * toast and ends the chain with an error Response. Otherwise the request passes unchanged to the
 * next interceptor.
 */
package com.evrilin.energesdk.meepo

import android.content.Context
import android.widget.Toast
import com.evrilin.common.meepo.NetworkRequired
import com.evrilin.library.meepo.Logger
import com.evrilin.library.meepo.client.Request
import com.evrilin.library.meepo.core.Interceptor
import com.evrilin.library.meepo.server.Processor
import com.evrilin.library.meepo.server.Response
import com.normelio.basework.utils.NetWorkUtils

/**
 * classDesc: 处理@NetworkRequired
 */

class ConditionChecker : Processor {
    override fun intercept(chain: Interceptor.Chain<Request, Response>): Response {
        val request = chain.source()
        val context = request.context
        for (annotation in request.route.annotations) {
            if (annotation is NetworkRequired) {
                if (!isNetworkAvailable(context)) {
                    Logger.w("Route stopped by @NetworkRequired")
                    Toast.makeText(context, "未连接到网络", Toast.LENGTH_SHORT).show()
                    // Returning here without calling chain.proceed stops the route. The Response
                    // carries the request, null as its second argument, and the message Network
                    // Required.
                    return Response(request, null, "Network Required.")
                }
            }
        }

        return chain.proceed(request)
    }

    private fun isNetworkAvailable(context: Context): Boolean {
        return NetWorkUtils.isNetworkAvailable(context)
    }
}
