/*
 * Holds one snapshot of a charging session: order, station and connector ids, an int status and
 * charge type, power, energy charged, percent done, elapsed time, price, current and voltage, plus
 * a list of per-period fee entries. Several String getters return the placeholder "- -" when the
 * stored value is null or empty, while the rest return the raw field, which may be null. Both this
 * class and its nested entry type implement Serializable, so a snapshot can be serialized whole
 * with its list, provided the list implementation is serializable too.
 */
package com.evrilin.charge.bean.response;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ChargeStateResponse implements Serializable {

    private String orderId;
    private String orderBaseId;
    private String orderDetailId;
    private String providerNo;
    private String stationId;
    private String stationName;
    private String connectorId;
    private String connectorNo;
    private int status;
    private String outOrderId;
    private int chargeType;
    private String power;
    private String haveCharged;
    /**
     * Starts at 0.0, so an unset value reads as zero percent.
     */
    private double chargePercent = 0.0;
    /**
     * Held apart from chargePercent; neither is derived from the other, so both must be set to
     * stay in step.
     */
    private String chargePercentStr;
    private String totalTimes;
    private List<DetailListBean> detailList;

    private String userTotalPrice;
    private String userId;
    private String chargingCurrent; //充电电流
    private String chargingVoltage; //充电电压
    private boolean stopCodeFlag;//是否有停止码

    /**
     * TextUtils.isEmpty counts both null and "" as empty, so either returns "- -"; a blank " " is
     * not empty and is returned unchanged.
     */
    public String getHaveCharged() {
        return TextUtils.isEmpty(haveCharged) ? "- -" : haveCharged;
    }

    public void setHaveCharged(String haveCharged) {
        this.haveCharged = haveCharged;
    }

    public String getChargingVoltage() {
        return TextUtils.isEmpty(chargingVoltage) ? "- -" : chargingVoltage;
    }

    public void setChargingVoltage(String chargingVoltage) {
        this.chargingVoltage = chargingVoltage;
    }

    public String getChargingCurrent() {
        return TextUtils.isEmpty(chargingCurrent) ? "- -" : chargingCurrent;
    }

    public void setChargingCurrent(String chargingCurrent) {
        this.chargingCurrent = chargingCurrent;
    }

    public String getUserTotalPrice() {
        return TextUtils.isEmpty(userTotalPrice) ? "- -" : userTotalPrice;
    }

    public void setUserTotalPrice(String userTotalPrice) {
        this.userTotalPrice = userTotalPrice;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * No placeholder here: the raw double is returned, or 0.0 if it was never set.
     */
    public double getChargePercent() {
        return chargePercent;
    }

    public void setChargePercent(double chargePercent) {
        this.chargePercent = chargePercent;
    }


    /**
     * Unlike the other display strings, the elapsed time has no fallback and can return null.
     */
    public String getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(String totalTimes) {
        this.totalTimes = totalTimes;
    }

    /**
     * Defaults to 0 when never set, and the value is returned without any checking.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOutOrderId() {
        return outOrderId;
    }

    public void setOutOrderId(String outOrderId) {
        this.outOrderId = outOrderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    /**
     * Power is a String here, unlike the double power of each detail entry.
     */
    public String getPower() {
        return TextUtils.isEmpty(power) ? "- -" : power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    /**
     * Only the string percent gets the "- -" fallback; getChargePercent has none.
     */
    public String getChargePercentStr() {
        return TextUtils.isEmpty(chargePercentStr) ? "- -" : chargePercentStr;
    }

    public void setChargePercentStr(String chargePercentStr) {
        this.chargePercentStr = chargePercentStr;
    }

    /**
     * Returns the stored list itself, or null when none was set, so callers must check before
     * iterating.
     */
    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    /**
     * The ids from here down return raw values with no placeholder, so each may be null.
     */
    public String getOrderBaseId() {
        return orderBaseId;
    }

    public void setOrderBaseId(String orderBaseId) {
        this.orderBaseId = orderBaseId;
    }

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getProviderNo() {
        return providerNo;
    }

    public void setProviderNo(String providerNo) {
        this.providerNo = providerNo;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getConnectorId() {
        return connectorId;
    }

    public void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
    }

    public String getConnectorNo() {
        return connectorNo;
    }

    public void setConnectorNo(String connectorNo) {
        this.connectorNo = connectorNo;
    }

    /**
     * False unless set, since a boolean field starts false.
     */
    public boolean isStopCodeFlag() {
        return stopCodeFlag;
    }

    public void setStopCodeFlag(boolean stopCodeFlag) {
        this.stopCodeFlag = stopCodeFlag;
    }

    /**
     * One fee period with string start and end times, a double electric fee, power and service
     * fee, and an int flag. The numbers default to 0, and no getter substitutes a placeholder.
     */
    public static class DetailListBean implements Serializable {

        private String endTime;
        private String startTime;
        private double showElectricFee;
        private double power;
        private double showServiceFee;
        private int flag;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public double getShowElectricFee() {
            return showElectricFee;
        }

        public void setShowElectricFee(double showElectricFee) {
            this.showElectricFee = showElectricFee;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public double getPower() {
            return power;
        }

        public void setPower(double power) {
            this.power = power;
        }

        public double getShowServiceFee() {
            return showServiceFee;
        }

        public void setShowServiceFee(double showServiceFee) {
            this.showServiceFee = showServiceFee;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }
    }

}
