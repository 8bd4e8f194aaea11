package com.evrilin.chargemap.bean.response;

public class RightsAndBenefitsResponse {
    private String name;
    private String carNo;
    private boolean own;
    private String amount;
    private String amountThird;
    private String totalAmount;
    private String totalAmountThird;
    private String totalDeductionAmount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public boolean isOwn() {
        return own;
    }

    public void setOwn(boolean own) {
        this.own = own;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmountThird() {
        return amountThird;
    }

    public void setAmountThird(String amountThird) {
        this.amountThird = amountThird;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalAmountThird() {
        return totalAmountThird;
    }

    public void setTotalAmountThird(String totalAmountThird) {
        this.totalAmountThird = totalAmountThird;
    }

    public String getTotalDeductionAmount() {
        return totalDeductionAmount;
    }

    public void setTotalDeductionAmount(String totalDeductionAmount) {
        this.totalDeductionAmount = totalDeductionAmount;
    }


}
