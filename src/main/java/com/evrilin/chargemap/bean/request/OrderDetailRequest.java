/*
 * Request body naming an order by detail id and base id, set together by the only constructor.
 */
package com.evrilin.chargemap.bean.request;

/**
 * 充电详情
 */
public class OrderDetailRequest {

    /**
     * Either id may be passed as null; nothing here checks that at least one is set.
     */
    private String orderDetailId;
    private String orderBaseId;

    public OrderDetailRequest(String orderDetailId, String orderBaseId) {
        this.orderDetailId = orderDetailId;
        this.orderBaseId = orderBaseId;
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
}
