/*
 * Sends exposure events for the charging service entrance through Tracker, each under a fixed
 * event code. The entrance and relation events attach raw epoch milliseconds, while the
 * lock-entrance event attaches a formatted time string.
 */
package com.evrilin.station

import com.alibaba.fastjson.JSONObject
import com.evrilin.library.tracker.Tracker
import com.evrilin.library.utils.date.HHDateUtil

/**
 * @Description 充电服务自有埋点部分
 */
object HHStationTrackHelper {

    /**
     * 服务入口埋点
     */
    fun trackEntrance(success: String, reason: String? = "") {
        Tracker.buildExpose("020100").extra("success", success).extra("reason", reason)
                .extra("time", System.currentTimeMillis()).track()
    }

    /**
     * 服务入口-关联条件生成
     */
    fun trackRelation(trackObject: JSONObject) {
        // Every entry of the JSON object's inner map is attached as its own extra next to the
        // time.
        Tracker.buildExpose("020101").extra("time", System.currentTimeMillis())
                .extra(trackObject.innerMap).track()
    }

    /**
     * 服务入口-桩页场景
     */
    fun trackLockEntrance(launchWay: Int, preMinor: Int?, currentMinor: Int?, stationName: String? = "") {
        // The path records the minor transition. For example, preMinor 3 and currentMinor 5 give
        // "3-5". Without a preMinor it is just "5", and a null currentMinor is written as "null".
        val path = if (preMinor != null) "$preMinor-$currentMinor" else "$currentMinor"
        Tracker.buildExpose("020201").extra("launchTime", HHDateUtil.getTimeStrByLong(System.currentTimeMillis()))
                .extra("launchWay", launchWay).extra("path", path).extra("stationName", stationName).track()
    }
}
