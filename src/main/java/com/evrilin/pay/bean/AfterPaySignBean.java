/*
 * Holds the after-pay signing response: a payment method string and its signature string, with
 * plain getters and setters that do no checks.
 */
package com.evrilin.pay.bean;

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
