/*
 * Carries a deduction plan result for one order: the order number, a list of per-pay-channel
 * lines, and two cash figures kept as Strings. Each line pairs a payChannel with its deduction
 * amount and quantity, all as unparsed text.
 */
package com.evrilin.chargemap.bean;

import java.util.List;

/**
 * 权益、优惠券、会员信息抵扣明细
 */
public class PlanCalculateBean {
    private String orderNo;
    /**
     * Returned as the stored list itself, so edits made through the getter change this bean.
     */
    private List<PayChannelCalculateVoList> payChannelCalculateRes;
    /**
     * Both cash values are Strings. Any comparison, such as whether the expected use exceeds the
     * balance, requires parsing them first.
     */
    private String leftCashAmount;       //可用现金余额
    private String preExpectUseAmount;   //预计使用现金


    public String getLeftCashAmount() {
        return leftCashAmount;
    }

    public void setLeftCashAmount(String leftCashAmount) {
        this.leftCashAmount = leftCashAmount;
    }

    public String getPreExpectUseAmount() {
        return preExpectUseAmount;
    }

    public void setPreExpectUseAmount(String preExpectUseAmount) {
        this.preExpectUseAmount = preExpectUseAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public List<PayChannelCalculateVoList> getPayChannelCalculateRes() {
        return payChannelCalculateRes;
    }

    public void setPayChannelCalculateRes(List<PayChannelCalculateVoList> payChannelCalculateRes) {
        this.payChannelCalculateRes = payChannelCalculateRes;
    }

    /**
     * Inner, non-static class, so each line must be created through an enclosing
     * PlanCalculateBean, as in plan.new PayChannelCalculateVoList().
     */
    public class PayChannelCalculateVoList {

        private String payChannel; //支付渠道
        private String deductionAmount; //优惠金额
        private String useQuantity;  //优惠电量

        public String getPayChannel() {
            return payChannel;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        public String getDeductionAmount() {
            return deductionAmount;
        }

        public void setDeductionAmount(String deductionAmount) {
            this.deductionAmount = deductionAmount;
        }

        public String getUseQuantity() {
            return useQuantity;
        }

        public void setUseQuantity(String useQuantity) {
            this.useQuantity = useQuantity;
        }

    }
}
