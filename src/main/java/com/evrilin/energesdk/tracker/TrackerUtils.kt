/*
 * Two thin entry points into Tracker: one records the SDK-init exposure event, the other flushes
 * every cached event.
 */
package com.evrilin.energesdk.tracker

import com.evrilin.library.tracker.Tracker
import com.evrilin.library.tracker.runtime.Const

/**
 * SDK 级埋点：初始化完成时曝光一次；进入后台时上报缓存的埋点。
 */
object TrackerUtils {

    /** SDK 初始化完成 */
    private const val EVENT_SDK_INIT = "000001"

    fun trackerInit() {
        Tracker.build(EVENT_SDK_INIT).type(Const.EventType.EXPOSE).track()
    }

    fun trackerBackground() {
        Tracker.reportAllCache()
    }
}
