package com.evrilin.chargeserver.util

import com.evrilin.module.http.common.HttpManager

/**
 * Each call reads HttpManager anew; nothing is cached here.
 */
fun getWorkOrderHost() = HttpManager.workOrderHost

fun getMiniH5Host() = HttpManager.miniH5Host
