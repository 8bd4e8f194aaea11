/*
 * Holds one provider set through setConfig; getCarInfo returns null until a provider is set, and
 * the provider's carInfo map after that.
 */
package com.evrilin.common.manager

/**
 * 车辆信息提供者：由 EnergyManager 设置，读取时每次向宿主取最新的车辆信息。
 */
object ZeekrDataManager {

    private var mConfig: ZeekrInfoConfig? = null

    fun setConfig(config: ZeekrInfoConfig) {
        mConfig = config
    }

    fun getCarInfo(): HashMap<String, Any>? = mConfig?.carInfo

    interface ZeekrInfoConfig {
        val carInfo: HashMap<String, Any>
    }
}
