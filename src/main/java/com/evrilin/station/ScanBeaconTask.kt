/*
 * Wraps one HHStationManager.searchStationInfo call in a Runnable, so a beacon lookup with its
 * captured arguments can be scheduled and run later.
 */
package com.evrilin.station

import com.evrilin.station.utils.HHBeaconUtil
import kotlin.jvm.internal.Ref

class ScanBeaconTask(
    private val manager: HHStationManager, private val stationCode: String?,
    private val result: Ref.ObjectRef<HHBeaconUtil.IBeacon>, private val beacon: HHBeaconUtil.IBeacon?,
    private val callback: HHStationManager.ScanBeaconCallback?
) : Runnable {
    override fun run() {
        manager.searchStationInfo(stationCode, result, beacon, callback)
    }
}
