/*
 * Gathers invoice data as thirteen mutable fields: a title type int, title and tax number, email,
 * address, contact and bank details, remarks, three total price strings and an order id string,
 * each with a plain getter and setter.
 */
package com.evrilin.chargemap.bean.response;

public class BillInfoResponse {

    /**
     * An int code with no allowed values listed here; it reads 0 if never set.
     */
    private int invoiceTitleType;
    private String invoiceTitle;
    private String taxNumber;
    private String emailAddress;
    private String address;
    private String bankCard;
    private String contact;
    private String depositBank;
    private String invoiceRemarks;
    /**
     * The three totals are Strings, so they are neither parsed nor checked against each other;
     * totalPrice is not derived from the other two.
     */
    private String totalPrice;
    private String totalElectricPrice;
    private String totalServicePrice;
    /**
     * Held as one String, not a collection; any splitting into separate ids is up to callers.
     */
    private String orderIds;

    public int getInvoiceTitleType() {
        return invoiceTitleType;
    }

    public void setInvoiceTitleType(int invoiceTitleType) {
        this.invoiceTitleType = invoiceTitleType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getDepositBank() {
        return depositBank;
    }

    public void setDepositBank(String depositBank) {
        this.depositBank = depositBank;
    }

    public String getInvoiceRemarks() {
        return invoiceRemarks;
    }

    public void setInvoiceRemarks(String invoiceRemarks) {
        this.invoiceRemarks = invoiceRemarks;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalElectricPrice() {
        return totalElectricPrice;
    }

    public void setTotalElectricPrice(String totalElectricPrice) {
        this.totalElectricPrice = totalElectricPrice;
    }

    public String getTotalServicePrice() {
        return totalServicePrice;
    }

    public void setTotalServicePrice(String totalServicePrice) {
        this.totalServicePrice = totalServicePrice;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }
}
