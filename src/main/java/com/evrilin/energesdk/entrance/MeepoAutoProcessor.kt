/*
 * Implements AutoProcessor by opening the stored route through Meepo when process() is called.
 */
package com.evrilin.energesdk.entrance

import android.content.Context

import com.evrilin.library.meepo.Meepo

/**
 * 通用Meepo页面跳转路由
 * @param context
 * @param route 路由param
 * @param requestCode 可用于跳转后接收回传数据
 */
class MeepoAutoProcessor(val context: Context, private val route: String, private val requestCode: Int = -1): AutoProcessor {

    override fun process() {
        // The default -1 goes straight to navigate, while 0 or more (for example 0) attaches the
        // request code so data can come back.
        if (requestCode >= 0) {
            Meepo.build(context, route)
                .requestCode(requestCode)
                .navigate()
        } else {
            Meepo.navigate(context, route)
        }
    }
}
