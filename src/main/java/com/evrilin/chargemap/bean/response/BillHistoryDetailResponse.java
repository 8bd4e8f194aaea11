/*
 * Describes one bill history entry: int id, status and invoiceTitleType codes, title, tax number,
 * email, an invoice amount with electric and service fee strings, and remarks.
 */
package com.evrilin.chargemap.bean.response;

public class BillHistoryDetailResponse {

    private int id;
    /**
     * status and invoiceTitleType are plain ints with no set of allowed values declared here, so
     * any int is stored and unset ones read 0.
     */
    private int status;
    private int invoiceTitleType;
    private String invoiceTitle;
    private String taxNumber;
    private String emailAddress;
    /**
     * Amounts are Strings; nothing checks that invoiceAmount equals electricFee plus serviceFee,
     * and computing that requires parsing each value first.
     */
    private String invoiceAmount;
    private String electricFee;
    private String serviceFee;
    /**
     * Null until set, like the other String fields.
     */
    private String remarks;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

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

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getElectricFee() {
        return electricFee;
    }

    public void setElectricFee(String electricFee) {
        this.electricFee = electricFee;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
