/*
 * Carries the order detail id of the charge to stop and a stop reason, both plain strings that
 * stay null until set.
 */
package com.evrilin.charge.bean.request;

public class StopChargeRequest {

    private String orderDetailId;
    private String stopReason;

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getStopReason() {
        return stopReason;
    }

    public void setStopReason(String stopReason) {
        this.stopReason = stopReason;
    }

}
