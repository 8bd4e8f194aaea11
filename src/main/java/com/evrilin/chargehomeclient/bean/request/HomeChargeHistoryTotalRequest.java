/*
 * Mutable query holder for a history total. It uses the holder id and the stat type, charge way
 * and account filters of the detail request, but has no order start time.
 */
package com.evrilin.chargehomeclient.bean.request;

/**
 * 详细订单总数request
 */

public class HomeChargeHistoryTotalRequest {

    private String holderId;
    /**
     * Unset int fields read as 0, the same as an explicit 0.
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
