/*
 * Carries a yes/no canCharge result together with station, provider and order identifiers as a
 * mutable JavaBean. A caller builds it with the no-argument constructor, fills it through setters,
 * and reads each value back unchanged through the matching getter. Nothing validates or links the
 * fields, so setter order does not matter. Unset values keep their Java defaults: null for the
 * strings, false for canCharge and 0 for type and orderCount.
 */
package com.evrilin.chargemap.bean.response;

public class CanChargeResponse {

    private boolean canCharge;
    private String remarks;
    private String tips;
    private String stationName;
    /**
     * Because type and orderCount are primitives, an unset value reads as 0 and cannot be told
     * apart from a value explicitly set to 0.
     */
    private int type;
    private String extUid;
    private int orderCount;
    private String providerNo;
    private String stationId;
    private String orderDetailId;
    private String orderBaseId;
    private String orderNo;

    /**
     * Named isCanCharge rather than getCanCharge, which the JavaBeans convention allows for a
     * boolean, so bean-based tools expose the property as canCharge.
     */
    public boolean isCanCharge() {
        return canCharge;
    }

    public void setCanCharge(boolean canCharge) {
        this.canCharge = canCharge;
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

    public String getExtUid() {
        return extUid;
    }

    public void setExtUid(String extUid) {
        this.extUid = extUid;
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

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
