/*
 * Implemented by the host to receive a station's position, title and address, any of which may be
 * null.
 */
package com.evrilin.energesdk.entrance

/**
 * @des 向车端发送站点的相关信息
 */
interface SendToCarCallback {

    fun getChargeStationInfo(lng: Double?, lat: Double?, title: String?, address: String?)
}
