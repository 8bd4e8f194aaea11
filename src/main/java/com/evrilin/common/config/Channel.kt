/*
 * Lists the build channels, each pairing a display name with a numeric-string id, and keeps the
 * channel chosen for the running build. init looks up the flavor by name and stores it. current
 * returns that value and throws UninitializedPropertyAccessException if init has not run first.
 * Both lookups scan in declaration order and throw IllegalArgumentException for a name that
 * matches no entry.
 */
package com.evrilin.common.config

enum class Channel(var channelName: String, var channelId: String) {
    EVRILIN("Evrilin", "1"),
    ZEEKR("Zeekr", "100000001"),
    NORMELIO("Normelio", "100000002"),
    GEO("Geo", "100000004"),
    GEELY("Geely", "100000005"),
    SMART("Smart", "100000006"),
    RADAR("Radar", "100000007");

    companion object INSTANCE {
        /**
         * Cached once, because values() returns a new array on every call.
         */
        private val CHANNELS = values()

        private lateinit var current: Channel

        /**
         *
         * 在此渠道包下, 初始化当前渠道
         */
        fun init(flavor: String) {
            current = channel(flavor)
        }

        fun current(): Channel {
            return current
        }

        /**
         * Matching is exact and case-sensitive, so "zeekr" throws while "Zeekr" returns ZEEKR.
         */
        fun channel(channelName: String): Channel {
            for (channel in CHANNELS) {
                if (channel.channelName == channelName) {
                    return channel
                }
            }
            throw IllegalArgumentException("Unknown channel name: $channelName")
        }

        fun channelId(channelName: String): String {
            for (channel in CHANNELS) {
                if (channel.channelName == channelName) {
                    return channel.channelId
                }
            }
            throw IllegalArgumentException("Unknown channel name: $channelName")
        }
    }
}
