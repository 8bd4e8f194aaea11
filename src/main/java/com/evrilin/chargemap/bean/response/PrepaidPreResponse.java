/*
 * Holds the order ids and a can-charge flag. It has the same three fields as StartChargeResponse
 * but, unlike it, implements Serializable.
 */
package com.evrilin.chargemap.bean.response;

public class PrepaidPreResponse implements java.io.Serializable {
    private String orderBaseId;
    private String orderDetailId;
    /**
     * A primitive, so it reads false when the source omits it.
     */
    private boolean canCharge;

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

    public boolean isCanCharge() {
        return canCharge;
    }

    public void setCanCharge(boolean canCharge) {
        this.canCharge = canCharge;
    }


}
