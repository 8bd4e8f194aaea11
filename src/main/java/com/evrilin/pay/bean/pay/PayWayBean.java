/*
 * Pairs a payment way string with a mutable selected flag; the constructor sets both and the
 * setters change either one without checks.
 */
package com.evrilin.pay.bean.pay;

public class PayWayBean {
    private String payWay;
    private boolean isSelected;

    public PayWayBean(String payWay, boolean isSelected) {
        this.payWay = payWay;
        this.isSelected = isSelected;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Writes the isSelected field that isSelected() reads.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
