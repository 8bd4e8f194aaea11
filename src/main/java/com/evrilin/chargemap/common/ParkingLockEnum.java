/*
 * Enum of three source contexts for parking-lock handling, listed per screen group.
 */
package com.evrilin.chargemap.common;

public enum ParkingLockEnum {

    CH_READY,//首页、充电确认页
    ST_DETAIL,//充电站列表、充电站详情
    ST_QR,
}
