/*
 * Serializable query holder for charge-history detail: a holder id, an order start time, and stat
 * type, charge way and account filters. All values are kept as given, without validation.
 */
package com.evrilin.chargehomeclient.bean.request;

import java.io.Serializable;

/**
 * 家充记录明细
 */

public class HomeChargeHistoryDetailRequest implements Serializable {

    private String holderId;
    /**
     * The start time is kept as a String, so its time format is not checked here.
     */
    private String orderStartTime;
    /**
     * The int filters default to 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int statType;
    private int chargeWay;
    private String chargeAccountId;

    public String getHolderId() {
        return holderId;
    }

    public void setHolderId(String holderId) {
        this.holderId = holderId;
    }

    public String getOrderStartTime() {
        return orderStartTime;
    }

    public void setOrderStartTime(String orderStartTime) {
        this.orderStartTime = orderStartTime;
    }

    public int getStatType() {
        return statType;
    }

    public void setStatType(int statType) {
        this.statType = statType;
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
}
