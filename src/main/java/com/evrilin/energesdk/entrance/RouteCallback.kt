/*
 * Callback carrying a route string; both outcome hooks do nothing by default.
 */
package com.evrilin.energesdk.entrance

abstract class RouteCallback(var route: String) {

    open fun onSuccess() {

    }

    open fun onFailed(code: Int, message: String?) {

    }

}
