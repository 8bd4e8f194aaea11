/*
 * Carries a pay method and a pay sign as two strings through plain getters and setters, and both
 * stay null until set.
 */
package com.evrilin.chargemap.bean;

public class AfterPaySignBean {
    private String payMethod;
    private String paySign;

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }
}
