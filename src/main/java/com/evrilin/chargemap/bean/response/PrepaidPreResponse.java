package com.evrilin.chargemap.bean.response;

import java.io.Serializable;

/**
 * 预付费预下单结果
 */
public class PrepaidPreResponse implements Serializable {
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
