/*
 * Models a trial payment calculation for an order. It holds an order detail id, two amount strings
 * and a list of per-channel deduction entries. All amounts are strings, so any arithmetic must
 * parse them first. Each list entry is an instance of the nested PayChannelCalculateVoList class.
 */
package com.evrilin.chargemap.bean;

import java.util.List;

public class TryCalculateBean {

    private String orderDetailId;
    private String leftCashAmount;
    private String preExpectUseAmount;
    /**
     * Null until set, so callers iterating it should expect null as well as an empty list.
     */
    private List<PayChannelCalculateVoList> payChannelCalculateVoList;

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getLeftCashAmount() {
        return leftCashAmount;
    }

    public void setLeftCashAmount(String leftCashAmount) {
        this.leftCashAmount = leftCashAmount;
    }
    /**
     * Non-static inner class, so code constructing it directly needs an enclosing instance,
     * written outer.new PayChannelCalculateVoList(). Despite the List suffix, each instance is one
     * channel entry.
     */
    public class PayChannelCalculateVoList{
        /**
         * payChannel : 1
         * deductionAmount : 1.00
         * useQuantity : 0.00
         */
        private String payChannel;
        /**
         * Amounts are decimal strings such as 1.00 in the sample above; parse them before
         * comparing or adding.
         */
        private String deductionAmount;
        private String useQuantity;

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

    public List<PayChannelCalculateVoList> getPayChannelCalculateVoList() {
        return payChannelCalculateVoList;
    }

    public void setPayChannelCalculateVoList(List<PayChannelCalculateVoList> payChannelCalculateVoList) {
        this.payChannelCalculateVoList = payChannelCalculateVoList;
    }


    public String getPreExpectUseAmount() {
        return preExpectUseAmount;
    }

    public void setPreExpectUseAmount(String preExpectUseAmount) {
        this.preExpectUseAmount = preExpectUseAmount;
    }
}
