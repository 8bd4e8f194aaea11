/*
 * Carries the live state of a charging session: energy charged, voltage, current, power, amount
 * spent, progress, order and station identifiers, a stop-code flag and a list of DetailListBean
 * entries with per-period fees. The class is a mutable, serializable holder with one getter and
 * setter per field and no logic beyond display fallbacks. Most measurement getters return the
 * placeholder "- -" when their string field is null or empty, while identifier getters return the
 * raw value, possibly null. Progress is kept twice, as a numeric chargePercent and as a
 * preformatted chargePercentStr, and neither is derived from the other.
 */
package com.evrilin.chargemap.bean.response;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 充电状态
 */

public class ChargeStateResponse implements Serializable {

    private String haveCharged;
    private String chargingVoltage;
    private String chargingCurrent;
    //充电消费金额
    private String userTotalPrice;
    private String userId;
    private String power;//功率
    private String chargePercentStr;
    private List<DetailListBean> detailList;
    private String orderBaseId;
    private String orderDetailId;
    private String providerNo;
    private String stationId;
    private String stationName;
    private String connectorId;
    private boolean stopCodeFlag;//桩主动停止码标记 true是 false否

    /**
     * The explicit 0 matches the default for a double, so a state whose percent was never set
     * reads 0.0 and cannot be told apart from a real 0% through this field alone.
     */
    private double chargePercent = 0;
    private String totalTimes;
    /**
     * A primitive int, so an unset status reads 0; this class gives no meaning to any value, and
     * chargeType below behaves the same way.
     */
    private int status;

    private String outOrderId;
    private String orderId;
    private int chargeType;

    /**
     * Shared fallback: null or empty gives "- -", so haveCharged "" gives "- -" while "12.5" gives
     * "12.5". The voltage, current, price, power and percent-string getters use the same rule.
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
     * Returns the number as stored; it is not parsed from chargePercentStr, so the two can
     * disagree when only one is set.
     */
    public double getChargePercent() {
        return chargePercent;
    }

    public void setChargePercent(double chargePercent) {
        this.chargePercent = chargePercent;
    }

    public String getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(String totalTimes) {
        this.totalTimes = totalTimes;
    }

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

    public String getPower() {
        return TextUtils.isEmpty(power) ? "- -" : power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    /**
     * Falls back to "- -" on null or empty and is never computed from chargePercent, so set both
     * when building a state by hand.
     */
    public String getChargePercentStr() {
        return TextUtils.isEmpty(chargePercentStr) ? "- -" : chargePercentStr;
    }

    public void setChargePercentStr(String chargePercentStr) {
        this.chargePercentStr = chargePercentStr;
    }

    /**
     * Returns the stored list, possibly null; unlike the pile response there is no emptiness
     * helper here.
     */
    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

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

    /**
     * Unlike the measurement getters, the station name has no fallback and may return null.
     */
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

    /**
     * Reads false when never set, the same as an explicit false.
     */
    public boolean isStopCodeFlag() {
        return stopCodeFlag;
    }

    public void setStopCodeFlag(boolean stopCodeFlag) {
        this.stopCodeFlag = stopCodeFlag;
    }

    /**
     * One time slice of the session, with start and end times as strings and energy and fees as
     * numbers; the primitive doubles and int read 0 when unset, so a missing fee looks the same as
     * a zero fee.
     */
    public static class DetailListBean implements Serializable {

        private String endTime;
        private double showElectricFee;
        private String startTime;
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
