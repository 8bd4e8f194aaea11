/*
 * Reports which build channel is active by comparing Channel.current() with fixed Channel
 * constants, reading the current channel again on each call.
 */
package com.evrilin.chargemap.utils

import com.evrilin.common.config.Channel

object ChannelUtils {

    fun isCommonChannel(): Boolean {
        // True only for SMART and RADAR. ZEEKR and every other channel give false.
        return when (Channel.current()) {
            Channel.SMART,
            Channel.RADAR -> true
            else -> false
        }
    }

    fun isRadar(): Boolean {
        return Channel.RADAR == Channel.current()
    }

    fun isZeekr(): Boolean {
        return Channel.ZEEKR == Channel.current()
    }

    fun isSmart(): Boolean {
        return Channel.SMART == Channel.current()
    }
}
