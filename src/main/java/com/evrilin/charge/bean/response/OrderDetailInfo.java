/*
 * Plain holder of five string fields: base order id, order detail id, order id, station id and
 * station name. Each has a getter and setter and stays null until set.
 */
package com.evrilin.charge.bean.response;

/**
 * 充电中页面打开前查询的订单信息
 */
public class OrderDetailInfo {
    /**
     * orderBaseId and orderDetailId use the same names as the pair in ChargeBillRequest, and
     * orderDetailId matches the field in SocketStopChargeResult.
     */
    private String orderBaseId;
    private String orderDetailId;
    private String orderId;
    private String stationId;
    private String stationName;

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

    public String getOrderId() {
        return orderId;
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
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
}
