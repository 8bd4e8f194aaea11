/*
 * Holds one charge-order record as a mutable, serializable data object. Each private field has a
 * plain getter and setter with no checks, conversion or side effects, so any value, null strings
 * included, passes through unchanged. No constructor is declared, so a new instance has null
 * strings, status 0 and stopCodeFlag false until the setters run.
 */
package com.evrilin.chargemap.bean.socket;

import java.io.Serializable;

/**
 * Implementing Serializable means every field must stay serializable. All current fields are
 * String, int or boolean, so any new field must also be of a serializable type.
 */
public class SocketChargeSuccessBean implements Serializable {
    private String orderId;
    private String connectorId;
    private String providerNo;
    /**
     * Plain int code with no mapping defined here; it reads 0 when never set.
     */
    private int status;
    private String userId;
    private String cecOrderNo;
    private String orderDetailId;
    /**
     * Primitive, so it can never be null and reads false until setStopCodeFlag(true) is called;
     * its getter uses the isX form rather than getX.
     */
    private boolean stopCodeFlag;

    /**
     * Both time values are kept as raw strings that nothing here parses or checks, so callers must
     * cope with null or non-numeric text.
     */
    private String totalTimes;
    private String formTotalTimes;

    private String orderBaseId;
    private String stationName;
    private String stationId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getConnectorId() {
        return connectorId;
    }

    public void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
    }

    public String getProviderNo() {
        return providerNo;
    }

    public void setProviderNo(String providerNo) {
        this.providerNo = providerNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCecOrderNo() {
        return cecOrderNo;
    }

    public void setCecOrderNo(String cecOrderNo) {
        this.cecOrderNo = cecOrderNo;
    }

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public boolean isStopCodeFlag() {
        return stopCodeFlag;
    }

    public void setStopCodeFlag(boolean stopCodeFlag) {
        this.stopCodeFlag = stopCodeFlag;
    }

    public String getFormTotalTimes() {
        return formTotalTimes;
    }

    public void setFormTotalTimes(String formTotalTimes) {
        this.formTotalTimes = formTotalTimes;
    }

    public String getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(String totalTimes) {
        this.totalTimes = totalTimes;
    }

    public String getOrderBaseId() {
        return orderBaseId;
    }


    public void setOrderBaseId(String orderBaseId) {
        this.orderBaseId = orderBaseId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
