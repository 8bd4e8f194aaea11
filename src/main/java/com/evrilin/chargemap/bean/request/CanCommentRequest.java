/*
 * Pairs a station id with an order detail id as two nullable strings, set and read through plain
 * accessors with no validation.
 */
package com.evrilin.chargemap.bean.request;

public class CanCommentRequest {

    private String stationId;
    private String orderDetailId;

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }
}
