/*
 * Wraps a list of pay channel entries, each described by the inner PayRightsListItem. An entry is
 * a rights account, coupon or pay channel option with its quantities, deduction amount,
 * availability code and a selected flag. The outer class only stores and returns the list, and the
 * items only store and return their fields, with no checks between them.
 */
package com.evrilin.chargemap.bean;

import java.util.List;

public class PayRightsListBean {

    /**
     * Returned as the same list object, not a copy, so a caller's edits are visible through this
     * bean.
     */
    private List<PayRightsListItem> payChannelVoList;

    public List<PayRightsListItem> getPayChannelVoList() {
        return payChannelVoList;
    }

    public void setPayChannelVoList(List<PayRightsListItem> payChannelVoList) {
        this.payChannelVoList = payChannelVoList;
    }

    /**
     * Inner, not static, class. Each item holds a reference to an enclosing PayRightsListBean and
     * must be created through one, as in bean.new PayRightsListItem().
     */
    public class PayRightsListItem {
        private String rightsAccountId;//权益账户ID
        /**
         * This field and rightsType, availableStatus and channlStatus are ints, so they read 0
         * when never set. For rightsAccountType, rightsType and availableStatus, 0 is also one of
         * the listed codes, so an unset value looks like a real one.
         */
        private int rightsAccountType; //权益账户类型 0-车及人，1-车零人有，2-车及人零，3-车零人零
        private String rightsNameShort;//权益名称
        private int rightsCountTotal;  //权益张数
        /**
         * Amounts and quantities are Strings and are not parsed here. With denomination in units
         * of 0.01, a value of "500" stands for 5.00 once the caller parses it and divides by 100.
         */
        private String denomination;   //面额(0.01元)
        private String availableQuantity; //可用电量(KWh)
        private String useQuantity;    //本次可用电量
        private String deductionAmount;//本次优惠金额
        private int rightsType;        //权益客户类型 0-车主，1-员工，2-普通用户
        private int rightsCount;       //该权益可使用的张数
        private String vinCode;        //车辆VIN码，rightsType=0，返回
        /**
         * type is a free String, separate from the numeric rightsType and couponType codes.
         */
        private String type;           //权益类型
        private int availableStatus;   //可用状态 0不可交易 1可交易
        /**
         * couponCount, rightsCount and rightsCountTotal are independent ints; nothing keeps the
         * usable counts at or below the total.
         */
        private int couponCount;       //可用张数
        private String couponId;       //优惠券ID
        /**
         * couponType is a String even though the codes it takes are numbers. Comparisons against
         * it must be string comparisons, such as "0".equals(couponType).
         */
        private String couponType;     //优惠券种 0电量城市卡 1金额城市卡 2折扣城市卡 3用户基础 5企业折扣

        private String payChannel;  //支付渠道
        private String payChannelDesc;//支付渠道描述
        /**
         * The accessors are isVirtualCoupon() and setVirtualCoupon(), so JavaBeans naming exposes
         * the property as virtualCoupon, while the field is called isVirtualCoupon. Field-based
         * and accessor-based mapping therefore use different names.
         */
        private boolean isVirtualCoupon;   //是否为虚拟优惠券，true:虚拟券，false:通用券
        /**
         * Defaults to false and changes only this item; nothing here stops several items in the
         * list from being selected at once.
         */
        private boolean selected;//是否选中
        private int virtualAddNormalCouponCount;//虚拟优惠券抵换通用优惠券抵换张数
        private int channlStatus;  //支付渠道订单状态

        public String getPayChannel() {
            return payChannel;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        public String getAvailableQuantity() {
            return availableQuantity;
        }

        public void setAvailableQuantity(String availableQuantity) {
            this.availableQuantity = availableQuantity;
        }

        public int getChannlStatus() {
            return channlStatus;
        }

        public void setChannlStatus(int channlStatus) {
            this.channlStatus = channlStatus;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getPayChannelDesc() {
            return payChannelDesc;
        }

        public void setPayChannelDesc(String payChannelDesc) {
            this.payChannelDesc = payChannelDesc;
        }

        public int getAvailableStatus() {
            return availableStatus;
        }

        public void setAvailableStatus(int availableStatus) {
            this.availableStatus = availableStatus;
        }

        public int getCouponCount() {
            return couponCount;
        }

        public void setCouponCount(int couponCount) {
            this.couponCount = couponCount;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getDenomination() {
            return denomination;
        }

        public void setDenomination(String denomination) {
            this.denomination = denomination;
        }

        public String getUseQuantity() {
            return useQuantity;
        }

        public void setUseQuantity(String useQuantity) {
            this.useQuantity = useQuantity;
        }

        public String getDeductionAmount() {
            return deductionAmount;
        }

        public void setDeductionAmount(String deductionAmount) {
            this.deductionAmount = deductionAmount;
        }

        public int getRightsType() {
            return rightsType;
        }

        public void setRightsType(int rightsType) {
            this.rightsType = rightsType;
        }

        public int getRightsCount() {
            return rightsCount;
        }

        public void setRightsCount(int rightsCount) {
            this.rightsCount = rightsCount;
        }

        public String getVinCode() {
            return vinCode;
        }

        public void setVinCode(String vinCode) {
            this.vinCode = vinCode;
        }

        public String getRightsAccountId() {
            return rightsAccountId;
        }

        public void setRightsAccountId(String rightsAccountId) {
            this.rightsAccountId = rightsAccountId;
        }

        public int getRightsAccountType() {
            return rightsAccountType;
        }

        public void setRightsAccountType(int rightsAccountType) {
            this.rightsAccountType = rightsAccountType;
        }

        public String getRightsNameShort() {
            return rightsNameShort;
        }

        public void setRightsNameShort(String rightsNameShort) {
            this.rightsNameShort = rightsNameShort;
        }

        public int getRightsCountTotal() {
            return rightsCountTotal;
        }

        public void setRightsCountTotal(int rightsCountTotal) {
            this.rightsCountTotal = rightsCountTotal;
        }

        /**
         * Declared among the methods, but it is an ordinary instance field like the others and is
         * null until set.
         */
        private String goodsSpuNo;

        public String getGoodsSpuNo() {
            return goodsSpuNo;
        }

        public void setGoodsSpuNo(String goodsSpuNo) {
            this.goodsSpuNo = goodsSpuNo;
        }

        public boolean isVirtualCoupon() {
            return isVirtualCoupon;
        }

        public void setVirtualCoupon(boolean virtualCoupon) {
            isVirtualCoupon = virtualCoupon;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getVirtualAddNormalCouponCount() {
            return virtualAddNormalCouponCount;
        }

        public void setVirtualAddNormalCouponCount(int virtualAddNormalCouponCount) {
            this.virtualAddNormalCouponCount = virtualAddNormalCouponCount;
        }
    }
}
