/*
 * Decides whether the station guide is on for the running channel and passes that decision to the
 * station module through a Meepo action URL. On each config change it looks up the current channel
 * id in the per-channel list and combines that switch with the global stationGuide switch. It then
 * sends the result as the configEnable query parameter.
 */
package com.evrilin.energesdk.globalconfig.guide

import com.evrilin.common.config.Channel
import com.evrilin.common.manager.EvriLinApi
import com.evrilin.common.utils.HHLog
import com.evrilin.common.web.UrlUtil
import com.evrilin.energesdk.globalconfig.GlobalConfig
import com.evrilin.energesdk.globalconfig.GlobalConfigObserver
import com.evrilin.library.meepo.Meepo

/**
 * classDesc: 充电站引导开关配置，按当前渠道决定是否开启
 */

object StationGuideConfig : GlobalConfigObserver {
    override fun onConfigChanged(config: GlobalConfig?) {
        // 查询当前渠道
        val channelId = Channel.current().channelId
        var configEnable = false
        val channelConfig = config?.stationGuide?.channelConfig
        if (channelConfig?.isNotEmpty() == true) {
            // The first entry with a matching channel id wins and any later duplicates are
            // ignored. A channel that is not listed keeps configEnable false.
            for (item in channelConfig) {
                if (item.channelId == channelId) {
                    configEnable = item.enable
                    HHLog.d("当前包渠道为：$channelId,开关状态${item.enable}")
                    break
                }
            }
        }
        // Both switches must be on. For example, a global enable of true with a channel enable of
        // false gives false, and a null config also gives false.
        val enable = config?.stationGuide?.enable == true && configEnable

        val url = "hh_energy://action/station/init"
        val realUrl = UrlUtil.addParam(url, "configEnable", enable.toString())
        Meepo.action(EvriLinApi.buildSdk().application, realUrl)
    }


    class StationGuide {
        var enable = false
        var channelConfig: List<ChannelConfig>? = null
    }

    class ChannelConfig {
        var channelId: String = "1"
        var enable = false
    }
}
