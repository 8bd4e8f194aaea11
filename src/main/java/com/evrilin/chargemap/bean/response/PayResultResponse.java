/*
 * Holds a payment status code and a frozen-funds flag, both plain fields with direct accessors.
 */
package com.evrilin.chargemap.bean.response;

/**
 * 支付结果返回类
 */
public class PayResultResponse {
    // 支付状态 1--等待支付，2--支付中，3--部分支付，4--支付关闭，5--支付失败 6-- 全部支付 13－支付预授权完成（统一支付结果：- -）
    private int payStatus = 13;
    // 是否有免密支付冻结资金 true:有， false:无
    private boolean hasFreezeAmount;

    /**
     * Returns 13 unless setPayStatus has run, because the field starts at 13 rather than the int
     * default 0.
     */
    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public boolean isHasFreezeAmount() {
        return hasFreezeAmount;
    }

    public void setHasFreezeAmount(boolean hasFreezeAmount) {
        this.hasFreezeAmount = hasFreezeAmount;
    }
}
