/*
 * Holds the details of a paid charging order as plain mutable fields, each filled by its own
 * setter and read back by its getter with no calculation in between. Amounts, identifiers and
 * statuses are all kept as strings, so no getter parses, rounds or checks a number. Five getters
 * (station name, total price, electric fee, service fee and pay method) replace a null or empty
 * value with "- -" for display. Every other getter returns the stored value as is, which may be
 * null. Three fields are given explicit starting values, and those values hold until their setters
 * run.
 */
package com.evrilin.chargemap.bean.response;

import android.text.TextUtils;

/**
 * 订单已支付信息
 */
public class OrderPaySuccessResponse {

    /**
     * The explicit false equals the Java default, so an instance whose setter never runs reports
     * no parking relief.
     */
    private boolean hasFree = false;// 是否有停车减免
    private String userId;
    /**
     * The detail, base and order ids are stored independently; nothing here derives one from
     * another or checks that they name the same order.
     */
    private String orderDetailId;
    private String orderBaseId;
    private String orderId;
    private String stationId;
    private String stationName;
    /**
     * hasRights is never derived from rightsCharging or rightsAmount; each has its own setter, so
     * the flag and the amounts can disagree and should be read separately.
     */
    private String rightsCharging;// 权益充电费
    /**
     * payAmount and afterPayAmount have no display fallback, so a missing value reaches the caller
     * as null, unlike the totals further down.
     */
    private String payAmount;
    private String userTotalPrice;
    private String userTotalElectricFee;
    private String userTotalServiceFee;
    private String afterPayAmount;
    private String customerTelephone; //联系电话
    private boolean hasRights;
    private String rightsAmount;
    private String payMethod;
    /**
     * Starts as an empty string rather than null, so reading it before setPlateNumber gives "";
     * passing null to the setter replaces that default with null.
     */
    private String plateNumber = "";// 车牌号
    /**
     * Defaults to "FAIL", so an instance never given a status reads as failed; the setter stores
     * any string without checking it against a set of states.
     */
    private String freeStatus = "FAIL";// 减免状态
    private String freeFailReason;
    private boolean hasCombineOrder;
    private String memberOrderActuallyAmount;  //套餐内优惠金额（单位元）；
    private String goodsSpuName;  //商品名称；
    /**
     * hasIntegral is set on its own and is not computed from useIntegral or integralAmount, so a
     * true flag can sit beside null amounts.
     */
    private boolean hasIntegral; //是否存在积分抵扣
    private String useIntegral; //使用积分
    private String integralAmount; //积分抵扣金额（单位元）
    /**
     * The flag and preAlreadyUseAmount are independent fields; setting one never changes the
     * other.
     */
    private boolean preAlreadyUseFlag;// 预授权已完成：true，预授权未完成：false
    private String preAlreadyUseAmount;// 预授权完成金额（单位元）
    /**
     * hasCoupon is not tied to couponAmount; a caller should check the flag before showing the
     * amount.
     */
    private boolean hasCoupon; //是否使用代金券
    private String couponAmount; //使用代金券金额（单位元）
    private String rightsName; //权益名
    /**
     * 是否是车主
     */
    private boolean carOwner;
    /**
     * 车主是否开启了自动买单
     */
    private boolean openAutoDebit;

    /**
     * Kept as display text straight from its setter; no method here maps it to a code or to
     * refundAmount.
     */
    private String refundStatusDescUpgrade;// 退款状态{退款中、已退款、无需退款}
    private String refundAmount;// 真实退款金额（单位元）

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public boolean isHasCombineOrder() {
        return hasCombineOrder;
    }

    public void setHasCombineOrder(boolean hasCombineOrder) {
        this.hasCombineOrder = hasCombineOrder;
    }

    public String getMemberOrderActuallyAmount() {
        return memberOrderActuallyAmount;
    }

    public void setMemberOrderActuallyAmount(String memberOrderActuallyAmount) {
        this.memberOrderActuallyAmount = memberOrderActuallyAmount;
    }

    public String getGoodsSpuName() {
        return goodsSpuName;
    }

    public void setGoodsSpuName(String goodsSpuName) {
        this.goodsSpuName = goodsSpuName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getOrderBaseId() {
        return orderBaseId;
    }

    public void setOrderBaseId(String orderBaseId) {
        this.orderBaseId = orderBaseId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStationName() {
        // TextUtils.isEmpty treats both null and "" as empty, so null or "" comes back as "- -"
        // and "A" as "A". A string of spaces is not empty and is returned unchanged.
        return TextUtils.isEmpty(stationName) ? "- -" : stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getUserTotalPrice() {
        // Uses the same fallback as the station name, so once read, a missing total cannot be told
        // apart from a stored literal "- -".
        return TextUtils.isEmpty(userTotalPrice) ? "- -" : userTotalPrice;
    }

    public void setUserTotalPrice(String userTotalPrice) {
        this.userTotalPrice = userTotalPrice;
    }

    public String getUserTotalElectricFee() {
        // Returns "- -" for a null or empty fee; any other text, including "0", passes through
        // untouched.
        return TextUtils.isEmpty(userTotalElectricFee) ? "- -" : userTotalElectricFee;
    }

    public void setUserTotalElectricFee(String userTotalElectricFee) {
        this.userTotalElectricFee = userTotalElectricFee;
    }

    public String getUserTotalServiceFee() {
        // Returns "- -" for a null or empty value, so the electric and service fees each fall back
        // on their own.
        return TextUtils.isEmpty(userTotalServiceFee) ? "- -" : userTotalServiceFee;
    }

    public void setUserTotalServiceFee(String userTotalServiceFee) {
        this.userTotalServiceFee = userTotalServiceFee;
    }

    public String getAfterPayAmount() {
        return afterPayAmount;
    }

    public void setAfterPayAmount(String afterPayAmount) {
        this.afterPayAmount = afterPayAmount;
    }

    public boolean isHasRights() {
        return hasRights;
    }

    public void setHasRights(boolean hasRights) {
        this.hasRights = hasRights;
    }

    public String getRightsAmount() {
        return rightsAmount;
    }

    public void setRightsAmount(String rightsAmount) {
        this.rightsAmount = rightsAmount;
    }

    public String getPayMethod() {
        // With no method stored, the caller gets "- -" rather than null, so display code needs no
        // null check here.
        return TextUtils.isEmpty(payMethod) ? "- -" : payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public boolean isHasFree() {
        return hasFree;
    }

    public void setHasFree(boolean hasFree) {
        this.hasFree = hasFree;
    }

    public String getPlateNumber() {
        // Returns "" until a setter runs, because of the field's initial value.
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getFreeStatus() {
        // Returns "FAIL" when no status was ever set.
        return freeStatus;
    }

    public void setFreeStatus(String freeStatus) {
        this.freeStatus = freeStatus;
    }

    public String getFreeFailReason() {
        return freeFailReason;
    }

    public void setFreeFailReason(String freeFailReason) {
        this.freeFailReason = freeFailReason;
    }

    public String getCustomerTelephone() {
        return customerTelephone;
    }

    public void setCustomerTelephone(String customerTelephone) {
        this.customerTelephone = customerTelephone;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getRightsCharging() {
        return rightsCharging;
    }

    public void setRightsCharging(String rightsCharging) {
        this.rightsCharging = rightsCharging;
    }

    public boolean isHasIntegral() {
        return hasIntegral;
    }

    public void setHasIntegral(boolean hasIntegral) {
        this.hasIntegral = hasIntegral;
    }

    public String getUseIntegral() {
        return useIntegral;
    }

    public void setUseIntegral(String useIntegral) {
        this.useIntegral = useIntegral;
    }

    public String getIntegralAmount() {
        return integralAmount;
    }

    public void setIntegralAmount(String integralAmount) {
        this.integralAmount = integralAmount;
    }

    public boolean isCarOwner() {
        return carOwner;
    }

    public void setCarOwner(boolean carOwner) {
        this.carOwner = carOwner;
    }

    public boolean isOpenAutoDebit() {
        return openAutoDebit;
    }

    public void setOpenAutoDebit(boolean openAutoDebit) {
        this.openAutoDebit = openAutoDebit;
    }

    public String getRefundStatusDescUpgrade() {
        return refundStatusDescUpgrade;
    }

    public void setRefundStatusDescUpgrade(String refundStatusDescUpgrade) {
        this.refundStatusDescUpgrade = refundStatusDescUpgrade;
    }

    public boolean isPreAlreadyUseFlag() {
        return preAlreadyUseFlag;
    }

    public void setPreAlreadyUseFlag(boolean preAlreadyUseFlag) {
        this.preAlreadyUseFlag = preAlreadyUseFlag;
    }

    public String getPreAlreadyUseAmount() {
        return preAlreadyUseAmount;
    }

    public void setPreAlreadyUseAmount(String preAlreadyUseAmount) {
        this.preAlreadyUseAmount = preAlreadyUseAmount;
    }

    public boolean isHasCoupon() {
        return hasCoupon;
    }

    public void setHasCoupon(boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getRightsName() {
        return rightsName;
    }

    public void setRightsName(String rightsName) {
        this.rightsName = rightsName;
    }
}
