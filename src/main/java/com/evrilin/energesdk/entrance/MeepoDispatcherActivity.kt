/*
 * Acts as a blank step before a route opens: it checks privacy consent, then moves on to login or
 * navigation, or reports a denial to a waiting callback. onCreate picks the path by channel, and
 * checkPrivacy hands the decision to PrivacyChecker. Both result paths read the route from the
 * extras set by MeepoDispatcher.dispatch and end with finish().
 */
package com.evrilin.energesdk.entrance

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.evrilin.chargemap.utils.ChannelUtils
import com.evrilin.common.config.Channel
import com.evrilin.common.utils.SharedPreferenceUtils
import com.evrilin.energesdk.BuildConfig
import com.evrilin.energesdk.manager.EnergyManager
import com.evrilin.library.meepo.Meepo

/**
 * 路由分发中转页，先校验隐私协议再进行跳转
 */
class MeepoDispatcherActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.d("MeepoDispatcher", "start dispatch")

        // For the channel compared here, consent is not asked and the agreed path runs at once.
        if (Channel.ZEEKR == Channel.current()) {
            onPrivacyAgreed()
        } else {
            checkPrivacy()
        }
    }

    private fun checkPrivacy() {
        val type = Channel.current().channelName!!.lowercase()

        PrivacyChecker.check(this, type, object : PrivacyChecker.OnConfirmListener {
            override fun onResult(confirm: Boolean, click: Boolean) {
                if (confirm) {
                    // Only a choice the user actually clicked is reported to EnergyManager; a
                    // result without a click just continues.
                    if (click) {
                        EnergyManager.notifyPrivacyAgreed(true)
                    }
                    onPrivacyAgreed()
                } else {
                    if (click) {
                        EnergyManager.notifyPrivacyAgreed(false)
                    }
                    onPrivacyDenied()
                }
            }
        })
    }

    private fun onPrivacyAgreed() {
        EnergyManager.initInternal()
        // A missing extra becomes an empty route.
        val routePath = intent.getStringExtra("route") ?: ""
        if (isLogin()) {
            Log.e("hwj", "onPrivacyAgreed")
            //匹配处理自动登录的直接去登录
            if (TextUtils.isEmpty(SharedPreferenceUtils.getString("user_id")) && ChannelUtils.isZeekr() && !BuildConfig.IS_EVRILIN_SDK) {
                EnergyManager.login(this, routePath)
            } else {
                Meepo.navigate(this, routePath)
            }
        } else {
            EnergyManager.notifyProcessorLogin(this, routePath)
        }
        finish()
    }

    private fun onPrivacyDenied() {
        val routePath = intent.getStringExtra("route") ?: ""
        val useCallback = intent.getBooleanExtra("hasCallback", false)
        if (useCallback) {
            MeepoDispatcher.getRouteCallback(routePath)?.let {
                // Only routes containing scanToCharge report failure code 2 with an empty message;
                // other routes just lose their callback.
                if (routePath.contains("scanToCharge")) {
                    it.onFailed(2, "")
                }
                MeepoDispatcher.unregisterRouteCallback(it)
            }
        }
        finish()
    }

    /**
     * 禁止点击返回键
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("MeepoDispatcher", "finish dispatch")
    }

}
