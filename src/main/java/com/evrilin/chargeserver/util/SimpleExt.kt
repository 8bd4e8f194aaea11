/*
 * Top-level shortcuts that return the work-order host and the mini H5 host straight from
 * HttpManager.
 */
package com.evrilin.chargeserver.util

import com.evrilin.module.http.common.HttpManager

fun getWorkOrderHost() = HttpManager.getWorkOrderHost()

fun getMiniH5Host() = HttpManager.getMiniH5Host()
