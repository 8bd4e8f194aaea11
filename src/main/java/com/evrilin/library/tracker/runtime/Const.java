/*
 * Shared string codes. The point ID prefix and command ID equal the literals used in
 * Event.toPoint, and the event types equal the codes returned by Expose and Click; platform and
 * channel codes sit alongside them.
 */
package com.evrilin.library.tracker.runtime;

/**
 * 常量
 */
public interface Const {

    // 公用类型常量
    String PREFIX_POINT_ID = "hh.00.01.6";
    String CMD_ID = "6";

    interface PlatformType {
        String PLATFORM_SDK = "01";
        String PLATFORM_MATE = "02";
    }

    interface ChannelType {
        String CHANNEL_EVRILIN = "1";
        String CHANNEL_ZEEKR = "100000001";
        String CHANNEL_NORMELIO = "100000002";
    }

    // 本地类型常量
    interface EventType {
        /**
         * 曝光事件
         */
        String EXPOSE = "01";
        /**
         * 点击事件
         */
        String CLICK = "02";
    }

}
