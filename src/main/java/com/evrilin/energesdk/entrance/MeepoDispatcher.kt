/*
 * Keeps one RouteCallback per route string in a process-wide map and starts
 * MeepoDispatcherActivity to run a route. The activity later finds the callback by the route
 * extra, so the route passed to dispatch must match the one used when registering.
 */
package com.evrilin.energesdk.entrance

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * 按路由保存回调，并通过中转页分发路由
 */
object MeepoDispatcher {

    private val mCallbacks: MutableMap<String, RouteCallback> = mutableMapOf()

    internal fun registerRouteCallback(callback: RouteCallback) {
        // A second callback for the same route replaces the first one.
        mCallbacks[callback.route] = callback
    }

    internal fun unregisterRouteCallback(callback: RouteCallback) {
        // Removal is by route, so whatever callback is stored under that route is dropped.
        mCallbacks.remove(callback.route)
    }

    internal fun getRouteCallback(route: String): RouteCallback? {
        return mCallbacks[route]
    }

    internal fun clearRouteCallbacks() {
        mCallbacks.clear()
    }

    internal fun clearRouteCallbacks(code: Int, msg: String?) {
        val iterator = mCallbacks.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            iterator.remove()
            // Each entry leaves the map before its onFailed runs, and the map is empty once the
            // loop ends.
            item.value.onFailed(code, msg)
        }
    }

    internal fun dispatch(context: Context, route: String, useCallback: Boolean = false) {
        val intent = Intent(context, MeepoDispatcherActivity::class.java)
        intent.putExtra("route", route)
        if (useCallback) {
            intent.putExtra("hasCallback", true)
        }
        if (context !is Activity) {
            // Starting an activity from a non-Activity context requires a new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
