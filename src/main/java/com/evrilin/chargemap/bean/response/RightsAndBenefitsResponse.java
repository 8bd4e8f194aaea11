package com.evrilin.chargemap.bean.response;

import java.io.Serializable;

/**
 * Holds a benefit entry for a name and car number: an ownership flag and several double amounts,
 * including totals and a deduction total. No field is computed from another, so totalAmount is
 * whatever the source supplied, not a sum this class checks.
 */
public class RightsAndBenefitsResponse implements Serializable {

    private String name;
    private String carNo;
    private boolean own;
    /**
     * Amounts are doubles, so 0.1 + 0.2 gives 0.30000000000000004; round them before display or
     * equality checks.
     */
    private double amount;
    private double amountThird;
    private double totalAmount;
    private double totalAmountThird;
    private double totalDeductionAmount;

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

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getAmountThird() {
        return amountThird;
    }

    public void setAmountThird(double amountThird) {
        this.amountThird = amountThird;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getTotalAmountThird() {
        return totalAmountThird;
    }

    public void setTotalAmountThird(double totalAmountThird) {
        this.totalAmountThird = totalAmountThird;
    }

    public double getTotalDeductionAmount() {
        return totalDeductionAmount;
    }

    public void setTotalDeductionAmount(double totalDeductionAmount) {
        this.totalDeductionAmount = totalDeductionAmount;
    }
}
