/*
 * Holds the details of one charging order: ids, station, status and timing, energy, fee breakdown,
 * payment, refund, rights and free-charge state, and the plate number. Some String getters, such
 * as those for times, fees, reasons and methods, return "- -" when the stored value is null or
 * empty. Ids other than orderId, amounts and status strings return the raw field. A few fields
 * carry initial values, so an instance built without them still reports payStatus 0, no free
 * charge, an empty plate, a "FAIL" free status and a default pay channel.
 */
package com.evrilin.charge.bean.response;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 充电订单详情
 *
 */
public class OrderDetailResponse implements Serializable {

    /**
     * Base and detail ids return raw values and may be null; among the ids only orderId gets the
     * placeholder.
     */
    private String orderBaseId;
    private String orderDetailId;
    private String orderId;

    private String stationId;
    private String stationName;
    private int status;

    private String beginTime;
    private String endTime;
    private String totalTimes;
    private String totalCharging;
    private String userTotalPrice;
    private String userTotalElectricFee;
    private String userTotalServiceFee;
    private String endOrderTime;
    private int payMode;
    private int tradeType;
    private String endChargingReason;
    private int chargingMode;
    private String chargingModeStr;
    private String payChannel;
    private String payAmount;
    private String freezeAmount;
    private boolean hasPre;
    private boolean hasRights;
    private String rightsAmount;
    private String refundAmount;
    private int refundStatus;

    /**
     * Explicitly 0, the same as the int default, so an unset status reads as 0.
     */
    private int payStatus = 0;
    private String payMethod;
    private String chargingMethod;

    private String alreadyPayAmount;
    private String totalTimesForm;
    private String customerTelephone;
    private String refundStatusInfo;
    private String defaultPayChannel = "ALIPAY"; //默认支付渠道为支付宝
    private boolean hasFree = false;
    /**
     * Starts as "" rather than null, so getPlateNumber returns an empty string until set, unless
     * it is set to null.
     */
    private String plateNumber = "";

    /**
     * getFreeStatus returns this "FAIL" value until a setter replaces it, so a response without
     * the field reads as failed.
     */
    private String freeStatus = "FAIL"; //免费成功状态
    private String freeFailReason;


    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getOrderBaseId() {
        return orderBaseId;
    }

    public void setOrderBaseId(String orderBaseId) {
        this.orderBaseId = orderBaseId;
    }

    /**
     * A missing order id comes back as the literal "- -", so callers cannot tell it apart from a
     * real value equal to that text.
     */
    public String getOrderId() {
        return TextUtils.isEmpty(orderId) ? "- -" : orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return  TextUtils.isEmpty(stationName) ? "- -" : stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Begin and end times are stored as strings exactly as received; no parsing or formatting
     * happens here.
     */
    public String getBeginTime() {
        return TextUtils.isEmpty(beginTime) ? "- -" : beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return TextUtils.isEmpty(endTime) ? "- -" : endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Raw elapsed time with no fallback; the separately stored totalTimesForm is the one that gets
     * "- -".
     */
    public String getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(String totalTimes) {
        this.totalTimes = totalTimes;
    }

    public String getTotalCharging() {
        return TextUtils.isEmpty(totalCharging) ? "- -" : totalCharging;
    }

    public void setTotalCharging(String totalCharging) {
        this.totalCharging = totalCharging;
    }

    public String getUserTotalPrice() {
        return TextUtils.isEmpty(userTotalPrice) ? "- -" : userTotalPrice;
    }

    public void setUserTotalPrice(String userTotalPrice) {
        this.userTotalPrice = userTotalPrice;
    }

    public String getUserTotalElectricFee() {
        return TextUtils.isEmpty(userTotalElectricFee) ? "- -" : userTotalElectricFee;
    }

    public void setUserTotalElectricFee(String userTotalElectricFee) {
        this.userTotalElectricFee = userTotalElectricFee;
    }

    public String getUserTotalServiceFee() {
        return TextUtils.isEmpty(userTotalServiceFee) ? "- -" : userTotalServiceFee;
    }

    public void setUserTotalServiceFee(String userTotalServiceFee) {
        this.userTotalServiceFee = userTotalServiceFee;
    }

    public String getEndOrderTime() {
        return endOrderTime;
    }

    public void setEndOrderTime(String endOrderTime) {
        this.endOrderTime = endOrderTime;
    }

    /**
     * Pay mode, trade type, charging mode and refund status are bare ints that default to 0 when
     * unset.
     */
    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public String getEndChargingReason() {
        return TextUtils.isEmpty(endChargingReason) ? "- -" : endChargingReason;
    }

    public void setEndChargingReason(String endChargingReason) {
        this.endChargingReason = endChargingReason;
    }

    public int getChargingMode() {
        return chargingMode;
    }

    public void setChargingMode(int chargingMode) {
        this.chargingMode = chargingMode;
    }

    /**
     * The string form of the charging mode is stored separately from the int and returned raw,
     * possibly null.
     */
    public String getChargingModeStr() {
        return chargingModeStr;
    }

    public void setChargingModeStr(String chargingModeStr) {
        this.chargingModeStr = chargingModeStr;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    /**
     * The amount fields from here on (pay, freeze, rights, refund) are Strings returned as stored,
     * with no numeric check or placeholder.
     */
    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getFreezeAmount() {
        return freezeAmount;
    }

    public void setFreezeAmount(String freezeAmount) {
        this.freezeAmount = freezeAmount;
    }

    /**
     * hasPre, hasRights and hasFree are plain booleans, false unless set.
     */
    public boolean isHasPre() {
        return hasPre;
    }

    public void setHasPre(boolean hasPre) {
        this.hasPre = hasPre;
    }

    public boolean isHasRights() {
        return hasRights;
    }

    public void setHasRights(boolean hasRights) {
        this.hasRights = hasRights;
    }

    public String getRightsAmount() {
        return rightsAmount;
    }

    public void setRightsAmount(String rightsAmount) {
        this.rightsAmount = rightsAmount;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public int getPayStatus() { return payStatus; }

    public void setPayStatus(int payStatus) { this.payStatus = payStatus; }

    /**
     * Pay and charging methods get the "- -" fallback, unlike payChannel and defaultPayChannel.
     */
    public String getPayMethod() { return TextUtils.isEmpty(payMethod) ? "- -" : payMethod; }

    public void setPayMethod(String payMethod) { this.payMethod = payMethod; }

    public String getChargingMethod() { return TextUtils.isEmpty(chargingMethod) ? "- -" : chargingMethod; }

    public void setChargingMethod(String chargingMethod) { this.chargingMethod = chargingMethod; }

    /**
     * The already-paid amount is returned raw and may be null.
     */
    public String getAlreadyPayAmount() { return alreadyPayAmount; }

    public void setAlreadyPayAmount(String alreadyPayAmount) { this.alreadyPayAmount = alreadyPayAmount; }

    /**
     * This formatted time is the display counterpart to totalTimes, and it is the only one of the
     * two with a fallback.
     */
    public String getTotalTimesForm() {
        return TextUtils.isEmpty(totalTimesForm) ? "- -" : totalTimesForm;
    }

    public void setTotalTimesForm(String totalTimesForm) {
        this.totalTimesForm = totalTimesForm;
    }

    /**
     * Telephone and refund status info are returned raw and may be null.
     */
    public String getCustomerTelephone() {
        return customerTelephone;
    }

    public void setCustomerTelephone(String customerTelephone) {
        this.customerTelephone = customerTelephone;
    }

    public String getRefundStatusInfo() {
        return refundStatusInfo;
    }

    public void setRefundStatusInfo(String refundStatusInfo) {
        this.refundStatusInfo = refundStatusInfo;
    }

    /**
     * Returns "ALIPAY" until changed; setting null makes it return null, since there is no
     * fallback here.
     */
    public String getDefaultPayChannel() {
        return defaultPayChannel;
    }

    public void setDefaultPayChannel(String defaultPayChannel) {
        this.defaultPayChannel = defaultPayChannel;
    }

    public boolean isHasFree() {
        return hasFree;
    }

    public void setHasFree(boolean hasFree) {
        this.hasFree = hasFree;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    /**
     * Setting null here makes the getter return null, since "FAIL" exists only as the field's
     * initial value.
     */
    public String getFreeStatus() {
        return freeStatus;
    }

    public void setFreeStatus(String freeStatus) {
        this.freeStatus = freeStatus;
    }

    /**
     * The reason is returned raw and stays null until set, even while freeStatus still reads
     * "FAIL".
     */
    public String getFreeFailReason() {
        return freeFailReason;
    }

    public void setFreeFailReason(String freeFailReason) {
        this.freeFailReason = freeFailReason;
    }
}
