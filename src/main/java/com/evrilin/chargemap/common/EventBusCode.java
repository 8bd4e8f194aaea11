/*
 * Integer codes that identify event-bus messages by purpose, such as permissions, location,
 * search, map actions, payment settings, feedback and parking-lock refresh. Each purpose has its
 * own number. The values are unique but not contiguous: 10, 11 and 17 to 20 are unused, so a new
 * code must avoid every number already taken.
 */
package com.evrilin.chargemap.common;

/**
 * Public static final ints are copied into calling code at compile time, so changing a value takes
 * effect only where that code is recompiled.
 */
public class EventBusCode {
    public static final int EVENT_BUS_PERMISSION = 1;
    public static final int EVENT_BUS_LOCATION_SERVICE_PERMISSION = 2;
    public static final int EVENT_BUS_CLOSE = 3;
    public static final int EVENT_BUS_SEARCH = 4;
    public static final int EVENT_BUS_ROUTE_PLAN = 5;
    public static final int EVENT_BUS_CAN_CHARGE = 6;
    public static final int EVENT_BUS_RESET_LOCATION = 7;
    public static final int EVENT_BUS_CHARGE_NEARBY = 8;
    public static final int EVENT_BUS_MY_ORDER = 9;
    public static final int EVENT_BUS_CHARGE_LIST = 12;

    /** 注册/登录后需要跳转充电详情 */
    public static final int EVENT_BUS_CHARGE_DETAIL = 13;
    /** 显示充电站列表 */
    public static final int EVENT_BUS_SHOW_CHARGE_LIST = 14;

    public static final int EVENT_BUS_LOCATION = 15;

    public static final int EVENT_BUS_PLUG_PAY_ENTRANCE = 16;
    /**
     * 地图气泡点击跳转
     */
    public static final int EVENT_BUS_STATION_BUBBLE = 21;
    public static final int EVENT_BUS_MAP_DISTANCE = 22;
    public static final int EVENT_BUS_MAP_RECOMMEND_CARD = 23;
    public static final int EVENT_BUS_MAP_FILTER = 24;
    /**
     * The value 25 is what distinguishes this event, so it must be referenced by this exact
     * constant name.
     */
    public static final int EVENT_BUG_MAP_CARD_FOR_BUBBLE = 25;
    public static final int EVENT_BUS_DRAG_PAY_ORDER_FINISH = 26;
    /** 升级至按量加权益会员成功 */
    public static final int EVENT_BUS_CHOOSE_RIGHTS = 27;
    public static final int EVENT_BUS_PAY_SETTING_CHANGED = 28;
    public static final int EVENT_BUS_PAY_WITHOUT_PSW_AUTH_SUCCESS = 29;
    public static final int EVENT_BUS_REFRESH_ELECTRIC_QUALITY = 30;
    /** 意见/申诉等反馈问题成功 */
    public static final int EVENT_BUS_FEEDBACK_SYSTEM = 31;
    /**
     * 已生成订单标识单回退
     */
    public static final int EVENT_BUS_CHARGING_NO_RESPONSE_CONFIRM = 32;
    /**
     * 预付单：已经生成订单回退
     */
    public static final int EVENT_BUS_CHARGING_NO_RESPONSE_PREPAID = 33;
    /**
     * 注册停车桩成功刷新
     */
    public static final int EVENT_BUS_PARKING_LOCK_SUCCESS_REFRESH = 34;
    /**
     * 删除充电评论
     */
    public static final int EVENT_BUS_DELETE_COMMENT = 35;
}
