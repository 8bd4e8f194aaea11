package com.evrilin.chargemap.bean.response;

/**
 * 充电启动结果：开始充电后创建的订单
 */
public class StartChargeResponse {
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
