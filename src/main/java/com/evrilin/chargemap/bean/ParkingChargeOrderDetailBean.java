/*
 * Holds the detail of a parking charge order as plain fields. These cover the order and station
 * identity, a status code with its display text, hold fee and hold time figures, the payable, paid
 * and coupon amounts, and the chosen pay channel and method. Four nested types carry the list
 * parts: pay channel options, per-channel discount lines, hold time spans and an appeal banner.
 * Every member is a stored value with a getter and setter and no checks, so a value comes back
 * exactly as it was last set, or as null or the field default if it was never set.
 */
package com.evrilin.chargemap.bean;

import java.util.List;

/**
 * 停车信息/详情
 */
public class ParkingChargeOrderDetailBean {
    private String orderNo;
    private String stationName;
    /**
     * orderStatus is a code string kept apart from orderStatusDesc. The setters do not keep the
     * two in step, so whoever fills one must also fill the other.
     */
    private String orderStatus;
    private String orderStatusDesc;
    private String startTime;
    private String holdFee;
    private String holdCostTime;
    /**
     * Money values in this class are Strings, stored and returned without parsing. Any sum,
     * comparison or formatting needs the caller to parse them first, and a value that was never
     * set returns null.
     */
    private String payableAmount;
    private String actuallyAmount;
    private String couponAmount;
    /**
     * Starts as "--" instead of null, so an order that never got a channel shows that placeholder.
     * Calling the setter with null replaces it and removes that guarantee.
     */
    private String payChannel = "--";
    private String payMethod;
    private String holdTimeDesc;
    private String holdPrice;
    private String holdPriceUnit;
    private String holdRuleFreeDuration;
    /**
     * The getter returns this same list object, not a copy, so changes a caller makes to it are
     * seen by every other holder of the bean.
     */
    private List<SupportPayChannelResVo> supportPayChannelRes;
    /**
     * Boxed Boolean that starts at false. setHasCoupon(null) is accepted, and after that, unboxing
     * getHasCoupon() in a condition throws NullPointerException.
     */
    private Boolean hasCoupon = false;
    private List<DiscountDetailResItem> discountDetailRes;
    /**
     * Coupon id kept at the order level, separate from the couponId carried by each
     * SupportPayChannelResVo. The bean does not link the two.
     */
    private String freezeCouponId;
    /**
     * Stored independently of holdTimeDesc; nothing here derives one from the other or from
     * holdTimeList.
     */
    private String holdTimeDescV2;
    /**
     * Each HoldTime keeps its start and end as raw strings. The list order and any overlap between
     * spans are whatever the setter was given.
     */
    private List<HoldTime> holdTimeList;
    /**
     * Its type is an inner, non-static class, so an instance needs an enclosing bean, as in
     * bean.new AppealBannerInfoRes().
     */
    private AppealBannerInfoRes appealBannerInfoRes;
    private String frozenDesc;

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public String getFreezeCouponId() {
        return freezeCouponId;
    }

    public void setFreezeCouponId(String freezeCouponId) {
        this.freezeCouponId = freezeCouponId;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getFrozenDesc() {
        return frozenDesc;
    }

    public Boolean getHasCoupon() {
        return hasCoupon;
    }

    public void setHasCoupon(Boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public void setFrozenDesc(String frozenDesc) {
        this.frozenDesc = frozenDesc;
    }

    public AppealBannerInfoRes getAppealBannerInfoRes() {
        return appealBannerInfoRes;
    }

    public void setAppealBannerInfoRes(AppealBannerInfoRes appealBannerInfoRes) {
        this.appealBannerInfoRes = appealBannerInfoRes;
    }

    public String getHoldTimeDescV2() {
        return holdTimeDescV2;
    }

    public void setHoldTimeDescV2(String holdTimeDescV2) {
        this.holdTimeDescV2 = holdTimeDescV2;
    }

    public List<HoldTime> getHoldTimeList() {
        return holdTimeList;
    }

    public void setHoldTimeList(List<HoldTime> holdTimeList) {
        this.holdTimeList = holdTimeList;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getHoldFee() {
        return holdFee;
    }

    public void setHoldFee(String holdFee) {
        this.holdFee = holdFee;
    }

    public String getHoldCostTime() {
        return holdCostTime;
    }

    public void setHoldCostTime(String holdCostTime) {
        this.holdCostTime = holdCostTime;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getHoldTimeDesc() {
        return holdTimeDesc;
    }

    public void setHoldTimeDesc(String holdTimeDesc) {
        this.holdTimeDesc = holdTimeDesc;
    }

    public String getHoldPrice() {
        return holdPrice;
    }

    public void setHoldPrice(String holdPrice) {
        this.holdPrice = holdPrice;
    }

    public String getHoldPriceUnit() {
        return holdPriceUnit;
    }

    public void setHoldPriceUnit(String holdPriceUnit) {
        this.holdPriceUnit = holdPriceUnit;
    }

    public String getHoldRuleFreeDuration() {
        return holdRuleFreeDuration;
    }

    public void setHoldRuleFreeDuration(String holdRuleFreeDuration) {
        this.holdRuleFreeDuration = holdRuleFreeDuration;
    }

    public List<SupportPayChannelResVo> getSupportPayChannelRes() {
        return supportPayChannelRes;
    }

    public void setSupportPayChannelRes(List<SupportPayChannelResVo> supportPayChannelRes) {
        this.supportPayChannelRes = supportPayChannelRes;
    }

    public List<DiscountDetailResItem> getDiscountDetailRes() {
        return discountDetailRes;
    }

    public void setDiscountDetailRes(List<DiscountDetailResItem> discountDetailRes) {
        this.discountDetailRes = discountDetailRes;
    }

    public String getActuallyAmount() {
        return actuallyAmount;
    }

    public void setActuallyAmount(String actuallyAmount) {
        this.actuallyAmount = actuallyAmount;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    /**
     * Static nested, so it can be built without an outer bean. Describes one pay channel option
     * with its own selected flag and coupon; nothing here limits how many entries in a list are
     * selected.
     */
    public static class SupportPayChannelResVo {
        private String payChannel;
        private String payChannelDesc;
        /**
         * An int, unlike deductionAmount, which is a String. So it defaults to 0 instead of null
         * and cannot express a missing value.
         */
        private int availableAmount;
        private String deductionAmount;
        /**
         * Defaults to false. setSelected changes only this entry, so clearing an earlier choice in
         * the list is left to the caller.
         */
        private boolean selected;
        private String couponId;
        private String couponTypeDesc;

        public String getPayChannel() {
            return payChannel;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        public String getPayChannelDesc() {
            return payChannelDesc;
        }

        public void setPayChannelDesc(String payChannelDesc) {
            this.payChannelDesc = payChannelDesc;
        }

        public int getAvailableAmount() {
            return availableAmount;
        }

        public void setAvailableAmount(int availableAmount) {
            this.availableAmount = availableAmount;
        }

        public String getDeductionAmount() {
            return deductionAmount;
        }

        public void setDeductionAmount(String deductionAmount) {
            this.deductionAmount = deductionAmount;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getCouponTypeDesc() {
            return couponTypeDesc;
        }

        public void setCouponTypeDesc(String couponTypeDesc) {
            this.couponTypeDesc = couponTypeDesc;
        }
    }

    /**
     * One discount line tied to a pay channel by its payChannel string. Nothing in the bean checks
     * that string against the entries of supportPayChannelRes.
     */
    public static class DiscountDetailResItem {
        private String payChannel;
        private String discountDesc;
        private String discountAmount;

        public String getPayChannel() {
            return payChannel;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        public String getDiscountDesc() {
            return discountDesc;
        }

        public void setDiscountDesc(String discountDesc) {
            this.discountDesc = discountDesc;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }
    }

    /**
     * A single hold span with start and end as unparsed strings; no order between the two is
     * checked.
     */
    public static class HoldTime {
        private String startTime;
        private String endTime;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * Non-static inner class, unlike the three static nested types above. Each instance is bound
     * to an enclosing ParkingChargeOrderDetailBean and cannot be created from a static context
     * without one.
     */
    public class AppealBannerInfoRes {

        private String appealLabel;
        private String appealFrontStatusDesc;
        /**
         * Boxed Boolean with no default, so it is null until set, and unboxing it while unset
         * throws NullPointerException.
         */
        private Boolean appealable;
        private String jumpUrl;
        private String upAppealDesc;

        public String getUpAppealDesc() {
            return upAppealDesc;
        }

        public void setUpAppealDesc(String upAppealDesc) {
            this.upAppealDesc = upAppealDesc;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public Boolean getAppealable() {
            return appealable;
        }

        public void setAppealable(Boolean appealable) {
            this.appealable = appealable;
        }

        public String getAppealLabel() {
            return appealLabel;
        }

        public void setAppealLabel(String appealLabel) {
            this.appealLabel = appealLabel;
        }

        public String getAppealFrontStatusDesc() {
            return appealFrontStatusDesc;
        }

        public void setAppealFrontStatusDesc(String appealFrontStatusDesc) {
            this.appealFrontStatusDesc = appealFrontStatusDesc;
        }
    }

}
