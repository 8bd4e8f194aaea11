/*
 * Carries a customer service telephone and hold-fee pop-up text; GlobalConfigManager stores both
 * in shared preferences and also passes the telephone to the SDK builder.
 */
package com.evrilin.energesdk.bean;

public class CMServicePhoneResponse {
    private String customerTelephone;
    private String holdFeePopContent;

    public String getCustomerTelephone() {
        return customerTelephone;
    }

    public void setCustomerTelephone(String customerTelephone) {
        this.customerTelephone = customerTelephone;
    }

    public String getHoldFeePopContent() {
        return holdFeePopContent;
    }

    public void setHoldFeePopContent(String holdFeePopContent) {
        this.holdFeePopContent = holdFeePopContent;
    }
}
