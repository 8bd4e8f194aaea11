/*
 * Holds the order detail id of a stop-status socket event, under the same field name that
 * StartChargeResponse and PrepaidPreResponse use.
 */
package com.evrilin.chargemap.bean.socket;

/**
 * socket 事件 chargeOrderStopStatusChange 的 body
 */
public class SocketStopChargeResult {
    private String orderDetailId;

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }
}
