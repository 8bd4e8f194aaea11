/*
 * Carries two string identifiers, the base order id and the order detail id, each null until its
 * setter is called.
 */
package com.evrilin.charge.bean.request;

/**
 * 账单查询请求
 */
public class ChargeBillRequest {
    private String orderBaseId;
    private String orderDetailId;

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
}
