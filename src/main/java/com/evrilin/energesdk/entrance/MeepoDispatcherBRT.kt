/*
 * Runs the same consent, login and navigation steps as MeepoDispatcherActivity, but directly on
 * the caller's context with no intermediate page. brt picks the path by channel. The agreed path
 * forwards requestCode to login, to EnergyManager.notifyProcessorLogin or to a Meepo navigation.
 * The denied path only touches a callback registered in MeepoDispatcher.
 */
package com.evrilin.energesdk.entrance

import android.content.Context
import android.text.TextUtils

import com.evrilin.chargemap.utils.ChannelUtils
import com.evrilin.common.config.Channel
import com.evrilin.common.utils.SharedPreferenceUtils
import com.evrilin.energesdk.BuildConfig
import com.evrilin.energesdk.manager.EnergyManager
import com.evrilin.library.meepo.Meepo

object MeepoDispatcherBRT {

    fun brt(context: Context, route: String, requestCode: Int, hasCallback: Boolean = false) {

        // The channel compared here skips PrivacyChecker entirely, so hasCallback is unused on
        // this path.
        if (Channel.ZEEKR == Channel.current()) {
            onPrivacyAgreed(context, route, requestCode)
        } else {
            checkPrivacy(context, route, requestCode, hasCallback)
        }
    }

    private fun checkPrivacy(context: Context, routePath: String, requestCode: Int, useCallback: Boolean) {
        val type = Channel.current().channelName!!.lowercase()

        PrivacyChecker.check(context, type, object : PrivacyChecker.OnConfirmListener {
            override fun onResult(confirm: Boolean, click: Boolean) {
                if (confirm) {
                    if (click) {
                        EnergyManager.notifyPrivacyAgreed(true)
                    }
                    onPrivacyAgreed(context, routePath, requestCode)
                } else {
                    if (click) {
                        EnergyManager.notifyPrivacyAgreed(false)
                    }
                    onPrivacyDenied(routePath, useCallback)
                }
            }
        })
    }

    private fun onPrivacyAgreed(context: Context, routePath: String, requestCode: Int) {
        EnergyManager.initInternal()
        if (isLogin()) {
            //匹配处理自动登录的直接去登录
            if (TextUtils.isEmpty(SharedPreferenceUtils.getString("user_id")) && ChannelUtils.isZeekr() && !BuildConfig.IS_EVRILIN_SDK) {
                EnergyManager.login(context, routePath, requestCode)
            } else if(requestCode >= 0){
                Meepo.build(context, routePath).requestCode(requestCode).navigate()
            } else {
                Meepo.page(context, routePath)
            }
        } else {
            EnergyManager.notifyProcessorLogin(context, routePath, requestCode)
        }
    }

    private fun onPrivacyDenied(routePath: String, useCallback: Boolean) {
        // With hasCallback false, a denial does nothing further: no navigation and no callback
        // change.
        if (useCallback) {
            MeepoDispatcher.getRouteCallback(routePath)?.let {
                // Failure code 2 goes only to scanToCharge routes, but the callback is removed for
                // any route.
                if (routePath.contains("scanToCharge")) {
                    it.onFailed(2, "")
                }
                MeepoDispatcher.unregisterRouteCallback(it)
            }
        }
    }
}
