/*
 * Holds one message-center entry that links a station, a provider and an order through ten fields,
 * all read and written by plain accessors with no checks. The int fields type and orderCount are 0
 * and the String fields are null until their setters run.
 */
package com.evrilin.chargemap.bean.response;

public class MessageCenterResponse {

    private String stationName;//充电站名称
    /**
     * Stored as a bare int, and no set of allowed values is checked, so any int is accepted.
     */
    private int type;
    private String remarks;
    private String tips;
    private int orderCount;
    private String providerNo;
    private String stationId;
    private String orderDetailId;
    private String orderBaseId;
    /**
     * orderNo is a separate String beside orderDetailId and orderBaseId, and none of the three is
     * checked against the others.
     */
    private String orderNo;

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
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
     * Joins the fields in the order written below, wrapping strings in single quotes and leaving
     * ints bare; a null string shows as 'null', so a null stationName with type 2 gives
     * stationName='null', type=2.
     */
    @Override
    public String toString() {
        return "MessageCenterResponse{" +
            "stationName='" + stationName + '\'' +
            ", type=" + type +
            ", remarks='" + remarks + '\'' +
            ", tips='" + tips + '\'' +
            ", orderCount=" + orderCount +
            ", providerNo='" + providerNo + '\'' +
            ", stationId='" + stationId + '\'' +
            ", orderDetailId='" + orderDetailId + '\'' +
            ", orderBaseId='" + orderBaseId + '\'' +
            '}';
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
