/*
 * Holds the customer service phone number from the server as one string.
 */
package com.evrilin.energesdk.bean;

/**
 * 客服电话
 */
public class ServicePhoneResponse {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
