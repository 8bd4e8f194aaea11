/*
 * Supplies the tracker's configuration: a debug flag taken from the build config, the current
 * channel id, a fixed platform code, a flush interval, a collector size, an HTTP config and a map
 * of common fields. The session id and device code are computed on first use and then cached in
 * this instance, while the user id, network type and app version are read again on every data()
 * call.
 */
package com.evrilin.energesdk.tracker

import android.app.Application
import android.os.Build
import com.evrilin.common.config.Channel
import com.evrilin.common.manager.EvriLinApi
import com.evrilin.common.utils.SharedPreferenceUtils
import com.evrilin.common.utils.SystemUtils
import com.evrilin.energesdk.BuildConfig
import com.evrilin.library.tracker.Tracker
import com.normelio.basework.utils.NetWorkUtils
import com.ut.device.UTDevice
import java.util.UUID

class TrackerConfig(private val context: Application) : Tracker.Config {

    override fun debug(): Boolean {
        return BuildConfig.IS_ENERGY_BETA
    }

    override fun channel(): String {
        return Channel.current().channelId
    }

    override fun platform(): String {
        return "01"
    }

    override fun timerDuration(): Long {
        // 3 × 60 × 1000 = 180000 ms, which is three minutes.
        return 3 * 60 * 1000L
    }

    override fun collectorSize(): Long {
        return 30L
    }

    /**
     * Builds a new map on each call; map values are non-null Any, so each nullable lookup falls
     * back to a string.
     */
    override fun data(): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            put("sessionId", sessionId())
            put("userId", userId())
            put("deviceCode", deviceCode())
            put("device", "${Build.MANUFACTURER} ${Build.PRODUCT}")
            put("network", NetWorkUtils.getNetworkType(context) ?: "")
            // When the version name is null, it falls back to the same literal that is sent as
            // sdkVersion.
            put("version", SystemUtils.getAppVersionName(context) ?: "1.1.67.1")
            put("sdkVersion", "1.1.67.1")
        }
    }

    override fun httpConfig(): Tracker.HttpConfig {
        return TrackerHttpConfig()
    }


    private var mSessionId: String? = null

    /**
     * A UUID is created on the first data() call and reused for this object's lifetime, so a new
     * TrackerConfig starts a new session id.
     */
    private fun sessionId(): String {
        if (mSessionId == null) {
            mSessionId = UUID.randomUUID().toString()
        }
        return mSessionId!!
    }

    private fun userId(): String {
        // Reads the key that HHLoginManager.saveLoginData writes; it is empty when nothing was
        // stored.
        val userId = SharedPreferenceUtils.getString("user_id", "")
        return userId ?: ""
    }

    private var mDeviceCode: String? = null
    private fun deviceCode(): String {
        if (mDeviceCode == null) {
            // Looked up once and then cached; it uses the application from EvriLinApi.buildSdk()
            // rather than the constructor's context.
            mDeviceCode = UTDevice.getUtdid(EvriLinApi.buildSdk().application)
        }
        return mDeviceCode!!
    }

}
