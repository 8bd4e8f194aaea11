/*
 * Serializable snapshot of a home pile's live charging state. It holds status and charge way
 * codes, duration, start time, account id, measured values as Strings, network status, a
 * stop-allowed flag, signal values and a fault description. Accessors only store and return
 * values, so keeping fields such as status and canStopCharge consistent is up to the code that
 * fills the object.
 */
package com.evrilin.chargehomeclient.bean.response;

import java.io.Serializable;

/**
 * 家充桩实时状态
 */

public class HomeChargeStateResponse implements Serializable {

    private String holderId;// 桩id
    /**
     * Starts at 1, so a newly built object reads as idle before any update. The setter accepts any
     * int, including values outside 1 to 7.
     */
    private int chargeStatus = 1;// 充电状态:1:空闲中	2:充电中	3:充电完成	4:故障!	5:正在停止	6:开始充电	7:当前不能充电!
    /**
     * Holds whole seconds; for example, 3725 is 1 h 2 min 5 s.
     */
    private int chargeDuration = 0;// 充电持续时长:单位:s
    private String chargeStartTime; // 充电开始时间
    /**
     * Starts at 1, not the int default 0, so an unset object reports app scan charging.
     */
    private int chargeWay = 1;   //  充电方式:    0:刷卡充电  1:app扫码充电  2:二维码充电
    private String chargeAccountId; // 充电用户账号:刷卡充电为用户卡号     APP扫码充电为用户手机号
    /**
     * SOC, current, voltage, power and energy are Strings, so their units and number format are
     * neither checked nor parsed here.
     */
    private String soc; // soc
    private String electricCurrent; // 电流:单位：A
    private String electricVoltage; // 电压:单位:V
    private String power; // 功率:单位:kW
    /**
     * Starts at 0, so an unset object reads as offline.
     */
    private int  networkStatus = 0;  //     充电桩联网状态:0:离线   1:在线
    private String chargeElectricCount; //   本次充电电量:单位：度
    private boolean canStopCharge = false; // 是否能停止充电
    /**
     * The signal value and its level are separate ints. Nothing here derives the level from the
     * value, so both must be set.
     */
    private int dbm;// 实时信号量值
    private int dbmLevel;// 信号等级
    /**
     * Null when never set.
     */
    private String faultTypeDesc;// 家充桩故障原因描述

    public String getHolderId() {
        return holderId;
    }

    public void setHolderId(String holderId) {
        this.holderId = holderId;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public String getElectricCurrent() {
        return electricCurrent;
    }

    public void setElectricCurrent(String electricCurrent) {
        this.electricCurrent = electricCurrent;
    }

    public String getElectricVoltage() {
        return electricVoltage;
    }

    public void setElectricVoltage(String electricVoltage) {
        this.electricVoltage = electricVoltage;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public int getChargeDuration() {
        return chargeDuration;
    }

    public void setChargeDuration(int chargeDuration) {
        this.chargeDuration = chargeDuration;
    }

    public String getChargeStartTime() {
        return chargeStartTime;
    }

    public void setChargeStartTime(String chargeStartTime) {
        this.chargeStartTime = chargeStartTime;
    }

    public int getChargeWay() {
        return chargeWay;
    }

    public void setChargeWay(int chargeWay) {
        this.chargeWay = chargeWay;
    }

    public String getChargeAccountId() {
        return chargeAccountId;
    }

    public void setChargeAccountId(String chargeAccountId) {
        this.chargeAccountId = chargeAccountId;
    }

    public int getNetworkStatus() {
        return networkStatus;
    }

    public void setNetworkStatus(int networkStatus) {
        this.networkStatus = networkStatus;
    }

    public String getChargeElectricCount() {
        return chargeElectricCount;
    }

    public void setChargeElectricCount(String chargeElectricCount) {
        this.chargeElectricCount = chargeElectricCount;
    }

    public boolean isCanStopCharge() {
        return canStopCharge;
    }

    public void setCanStopCharge(boolean canStopCharge) {
        this.canStopCharge = canStopCharge;
    }

    public int getDbm() {
        return dbm;
    }

    public void setDbm(int dbm) {
        this.dbm = dbm;
    }

    public int getDbmLevel() {
        return dbmLevel;
    }

    public void setDbmLevel(int dbmLevel) {
        this.dbmLevel = dbmLevel;
    }

    public String getFaultTypeDesc() {
        return faultTypeDesc;
    }

    public void setFaultTypeDesc(String faultTypeDesc) {
        this.faultTypeDesc = faultTypeDesc;
    }

    public String getSoc() {
        return soc;
    }

    public void setSoc(String soc) {
        this.soc = soc;
    }
}
