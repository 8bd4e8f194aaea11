/*
 * Holds the details of one charging order as a Serializable bean whose fields are filled through
 * setters and read back through getters. Most getters return the stored value unchanged, but the
 * getters for order id, station name, begin and end time, charged amount, prices and fees, stop
 * reason, pay and charging method and formatted duration turn a null or zero-length value into the
 * placeholder "- -", so a screen can show them directly. Two static nested beans carry the appeal
 * banner block and the member product block and are serialized together with the order. No method
 * checks, parses or converts a value; each instance keeps only its own fields.
 */
package com.evrilin.chargemap.bean.response;

import android.text.TextUtils;

import com.evrilin.chargemap.bean.CouponBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance walks every non-transient field, so both nested beans and the
 * coupon list inside the member product must be serializable at run time as well, or writing the
 * object throws NotSerializableException.
 */
public class OrderDetailResponse implements Serializable {

    /**
     * The three id getters that follow return these fields raw and may give null; only getOrderId
     * masks an empty value.
     */
    private String userId;
    private String orderDetailId;
    private String orderBaseId;
    private String orderId;
    private String stationId;
    private String stationName;

    private boolean hasCoupon;//true 有优惠券（支付页） false 没有优惠券（支付页）
    private String couponAmount;//使用的优惠券金额（支付页）//订单明细优惠券
    private String topTips;
    /**
     * Null when no banner is set; getAppealBannerInfo returns it as is, so a caller must check it
     * before reading any of its fields.
     */
    private AppealBannerInfo appealBannerInfo;
    private String refundStatusDescUpgrade;
    private String refundStatusDesc;//退款状态描述
    private boolean hasFreezeRightAmount;//true 冻结权益金（当月全免、权益卡冻结权益金） false 不冻结权益金（停车减免）
    /**
     * 状态：100创建订单 200可用状态，可通知充电中第三方回调 300充电中 400停止充电 500无人机占位，无法使用
     */
    private int status;

    /**
     * The begin and end time getters mask an empty value with "- -", while endOrderTime and
     * payOrderTime are returned raw and may be null or empty.
     */
    private String beginTime;
    private String endTime;
    /**
     * getTotalTimes returns this raw value, unlike getTotalTimesForm, which falls back to "- -"; a
     * caller switching between the two also changes how a missing duration shows.
     */
    private String totalTimes;
    private String totalTimesForm;//充电时长带小数点 1.04小时
    /**
     * Amounts and quantities are kept as strings exactly as set, and nothing here parses them, so
     * any sum or comparison must parse them first and cope with the "- -" the getters may return.
     */
    private String totalCharging;
    private String userTotalPrice;
    private String userTotalElectricFee;
    private String userTotalServiceFee;

    private String endOrderTime;
    /**
     * An int left unset reads as 0, which is none of the listed modes, so a caller that branches
     * on the mode also needs a fallback case.
     */
    private int payMode;//支付模式:101按电量，201按时间，301不计费, 401分阶段按时
    private int tradeType;

    private String endChargingReason;//中止原因
    private int chargingMode;//用户选择免费、或者付费充电
    private String chargingModeStr;//充电方式：快充、慢充、双枪
    private String payChannel;//支付方式 ALIPAY:支付宝 APPLETS:微信 CARDPAY:银行卡(一网通) UNIONPAY:银联

    /**
     * Unlike the user price fields, these payment amounts have no placeholder in their getters and
     * come back null when unset.
     */
    private String payAmount;//支付金额
    private String freezeAmount;//冻结金额

    private boolean hasPre;//是否已经预支付
    private boolean hasRights;//是否冻结权益金

    private String rightsAmount;//权益金总数或者权益卡每次冻结的权益
    private String preAlreadyUseAmount;//已使用权益
    private String refundAmount;//退款金额
    /**
     * Left unset it stays 0, which is neither of the two listed states.
     */
    private int refundStatus;//退款状态：300已退款，500正在退款;
    /**
     * The explicit 0 matches Java's default for an int, so a fresh object and one whose status was
     * never set read the same.
     */
    private int payStatus = 0;

    private String payMethod;
    private String chargingMethod;
    /**
     * Returned raw by its getter, so it may be null.
     */
    private String alreadyPayAmount;

    private String customerTelephone;//支付时预付的手机
    private String refundStatusInfo;//退款描述
    /**
     * The default holds only until setDefaultPayChannel is called; that setter accepts null and
     * would then make the getter return null.
     */
    private String defaultPayChannel = "ALIPAY";//默认支付方式 ALIPAY:支付宝 APPLETS:微信 CARDPAY:银行卡(一网通) UNIONPAY:银联
    private boolean hasFree = false;//是否有停车减免业务，true 有，false 无
    /**
     * Starts as an empty string rather than null, and getPlateNumber does not mask it, so an unset
     * plate reads as "" and not "- -"; calling the setter with null replaces that default.
     */
    private String plateNumber = "";//车牌号码
    /**
     * SUCCESS：成功
     * FAIL：失败
     * UNFREE:未进行过申请免费
     */
    private String freeStatus = "FAIL";//定向减免状态，SUCCESS：成功，FAIL：失败，UNFREE:未进行过申请免费
    /**
     * Returned raw, like preAlreadyUseAmount, with no placeholder for an empty value.
     */
    private String preExpectUseAmount;
    private String freeFailReason;//定向减免失败原因
    private String rightsCharging;//权益行描述
    private boolean hasIntegral;//是否使用积分
    private String useIntegral;//积分数
    private String integralAmount;//积分抵扣额度
    /**
     * The flag and its warning text are stored apart, and nothing here makes a warning exist when
     * the flag is true, so a caller showing the warning should check both.
     */
    private boolean rightsRiskTag;
    private String rightsRiskWarn;
    private String rightsName;
    private String payFreezeTips;
    /**
     * Null when no member product block is set; the getter returns it unchanged.
     */
    private MemberProductDetailResponseVo memberProductDetailResponse;
    private String payOrderTime;//支付时间

    /**
     * Static, so it needs no enclosing order to exist and is serialized as its own object in the
     * parent's graph. Every getter returns its field raw, with no placeholder for an empty value.
     */
    public static class AppealBannerInfo implements Serializable {
        private String appealFrontStatusDesc;
        private String orderPlateNumber;
        private String jumpUrl;
        private String parkFreeResultDesc;
        private String appealLabel;
        private String freeDescription;//  减免的申请状态、减免最高次数、减免单次上限的描述
        private String unAppealDescription;

        public String getUnAppealDescription() {
            return unAppealDescription;
        }

        public void setUnAppealDescription(String unAppealDescription) {
            this.unAppealDescription = unAppealDescription;
        }

        public String getAppealLabel() {
            return appealLabel;
        }

        public void setAppealLabel(String appealLabel) {
            this.appealLabel = appealLabel;
        }

        public String getFreeDescription() {
            return freeDescription;
        }

        public void setFreeDescription(String freeDescription) {
            this.freeDescription = freeDescription;
        }

        public String getAppealFrontStatusDesc() {
            return appealFrontStatusDesc;
        }

        public void setAppealFrontStatusDesc(String appealFrontStatusDesc) {
            this.appealFrontStatusDesc = appealFrontStatusDesc;
        }

        public String getOrderPlateNumber() {
            return orderPlateNumber;
        }

        public void setOrderPlateNumber(String orderPlateNumber) {
            this.orderPlateNumber = orderPlateNumber;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getParkFreeResultDesc() {
            return parkFreeResultDesc;
        }

        public void setParkFreeResultDesc(String parkFreeResultDesc) {
            this.parkFreeResultDesc = parkFreeResultDesc;
        }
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

    public String getTopTips() {
        return topTips;
    }

    public void setTopTips(String topTips) {
        this.topTips = topTips;
    }

    public AppealBannerInfo getAppealBannerInfo() {
        return appealBannerInfo;
    }

    public void setAppealBannerInfo(AppealBannerInfo appealBannerInfo) {
        this.appealBannerInfo = appealBannerInfo;
    }

    public String getRefundStatusDescUpgrade() {
        return refundStatusDescUpgrade;
    }

    public void setRefundStatusDescUpgrade(String refundStatusDescUpgrade) {
        this.refundStatusDescUpgrade = refundStatusDescUpgrade;
    }

    public String getPreAlreadyUseAmount() {
        return preAlreadyUseAmount;
    }

    public void setPreAlreadyUseAmount(String preAlreadyUseAmount) {
        this.preAlreadyUseAmount = preAlreadyUseAmount;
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
        // TextUtils.isEmpty is true for null or length 0, so null or "" gives "- -", while " " is
        // returned as " " because nothing is trimmed. A caller can't tell a missing id from one
        // really stored as "- -" through this getter.
        return TextUtils.isEmpty(orderId) ? "- -" : orderId;
    }

    public void setOrderId(String orderId) {
        // Stores the value as given; the placeholder exists only on reading, so a later setOrderId
        // with a real id makes getOrderId return it again.
        this.orderId = orderId;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        // Same rule as getOrderId: null or "" gives "- -", any other text, blanks included, comes
        // back unchanged.
        return TextUtils.isEmpty(stationName) ? "- -" : stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBeginTime() {
        // Returns "- -" for a null or zero-length begin time, otherwise the stored string in
        // whatever format it was set.
        return TextUtils.isEmpty(beginTime) ? "- -" : beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        // Masks an empty end time the same way, so a caller can't use null here to learn that
        // charging has not ended.
        return TextUtils.isEmpty(endTime) ? "- -" : endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTotalTimes() {
        // No fallback, so this may be null, in contrast to getTotalTimesForm.
        return totalTimes;
    }

    public void setTotalTimes(String totalTimes) {
        this.totalTimes = totalTimes;
    }

    public String getTotalCharging() {
        // An unset charged amount reads as "- -", so parsing this as a number needs a guard for
        // that text.
        return TextUtils.isEmpty(totalCharging) ? "- -" : totalCharging;
    }

    public void setTotalCharging(String totalCharging) {
        this.totalCharging = totalCharging;
    }

    public String getUserTotalPrice() {
        // The total price and the two fee getters below each mask independently, so one can read
        // "- -" while the others hold numbers.
        return TextUtils.isEmpty(userTotalPrice) ? "- -" : userTotalPrice;
    }

    public void setUserTotalPrice(String userTotalPrice) {
        this.userTotalPrice = userTotalPrice;
    }

    public String getUserTotalElectricFee() {
        return TextUtils.isEmpty(userTotalElectricFee) ? "- -" : userTotalElectricFee;
    }

    public void setUserTotalElectricFee(String userTotalElectricFee) {
        this.userTotalElectricFee = userTotalElectricFee;
    }

    public String getUserTotalServiceFee() {
        return TextUtils.isEmpty(userTotalServiceFee) ? "- -" : userTotalServiceFee;
    }

    public void setUserTotalServiceFee(String userTotalServiceFee) {
        this.userTotalServiceFee = userTotalServiceFee;
    }

    public String getEndOrderTime() {
        // Raw value, possibly null, unlike getEndTime.
        return endOrderTime;
    }

    public void setEndOrderTime(String endOrderTime) {
        this.endOrderTime = endOrderTime;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public String getEndChargingReason() {
        // A missing stop reason reads as "- -" rather than null.
        return TextUtils.isEmpty(endChargingReason) ? "- -" : endChargingReason;
    }

    public void setEndChargingReason(String endChargingReason) {
        this.endChargingReason = endChargingReason;
    }

    public int getChargingMode() {
        return chargingMode;
    }

    public void setChargingMode(int chargingMode) {
        this.chargingMode = chargingMode;
    }

    public String getChargingModeStr() {
        return chargingModeStr;
    }

    public void setChargingModeStr(String chargingModeStr) {
        this.chargingModeStr = chargingModeStr;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getPayAmount() {
        // Raw value; may be null when no payment amount was set.
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getFreezeAmount() {
        return freezeAmount;
    }

    public void setFreezeAmount(String freezeAmount) {
        this.freezeAmount = freezeAmount;
    }

    public boolean isHasPre() {
        return hasPre;
    }

    public void setHasPre(boolean hasPre) {
        this.hasPre = hasPre;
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

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public int getRefundStatus() {
        // Returns 0 when never set.
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayMethod() {
        // Both the pay method and charging method getters fall back to "- -" for null or "".
        return TextUtils.isEmpty(payMethod) ? "- -" : payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getChargingMethod() {
        return TextUtils.isEmpty(chargingMethod) ? "- -" : chargingMethod;
    }

    public void setChargingMethod(String chargingMethod) {
        this.chargingMethod = chargingMethod;
    }

    public String getAlreadyPayAmount() {
        return alreadyPayAmount;
    }

    public void setAlreadyPayAmount(String alreadyPayAmount) {
        this.alreadyPayAmount = alreadyPayAmount;
    }

    public String getTotalTimesForm() {
        // The formatted duration is masked, so an empty value shows as "- -" while getTotalTimes
        // stays raw.
        return TextUtils.isEmpty(totalTimesForm) ? "- -" : totalTimesForm;
    }

    public void setTotalTimesForm(String totalTimesForm) {
        this.totalTimesForm = totalTimesForm;
    }

    public String getCustomerTelephone() {
        return customerTelephone;
    }

    public void setCustomerTelephone(String customerTelephone) {
        this.customerTelephone = customerTelephone;
    }

    public String getRefundStatusInfo() {
        return refundStatusInfo;
    }

    public void setRefundStatusInfo(String refundStatusInfo) {
        this.refundStatusInfo = refundStatusInfo;
    }

    public String getDefaultPayChannel() {
        // Gives "ALIPAY" unless a setter call replaced it, even with null.
        return defaultPayChannel;
    }

    public void setDefaultPayChannel(String defaultPayChannel) {
        this.defaultPayChannel = defaultPayChannel;
    }

    public boolean isHasFree() {
        return hasFree;
    }

    public void setHasFree(boolean hasFree) {
        this.hasFree = hasFree;
    }

    public String getPlateNumber() {
        // Returns "" for a fresh object, not "- -".
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getFreeStatus() {
        // Reads "FAIL" until a setter call replaces it, so an object whose status was never set
        // looks like a failed request.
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

    public String getRefundStatusDesc() {
        return refundStatusDesc;
    }

    public void setRefundStatusDesc(String refundStatusDesc) {
        this.refundStatusDesc = refundStatusDesc;
    }

    public boolean isHasFreezeRightAmount() {
        // Separate from hasRights; the two flags are set independently and nothing here keeps them
        // in agreement.
        return hasFreezeRightAmount;
    }

    public void setHasFreezeRightAmount(boolean hasFreezeRightAmount) {
        this.hasFreezeRightAmount = hasFreezeRightAmount;
    }

    public String getPreExpectUseAmount() {
        return preExpectUseAmount;
    }

    public void setPreExpectUseAmount(String preExpectUseAmount) {
        this.preExpectUseAmount = preExpectUseAmount;
    }

    public boolean isRightsRiskTag() {
        return rightsRiskTag;
    }

    public void setRightsRiskTag(boolean rightsRiskTag) {
        this.rightsRiskTag = rightsRiskTag;
    }

    public String getRightsRiskWarn() {
        return rightsRiskWarn;
    }

    public void setRightsRiskWarn(String rightsRiskWarn) {
        this.rightsRiskWarn = rightsRiskWarn;
    }

    public String getRightsName() {
        return rightsName;
    }

    public void setRightsName(String rightsName) {
        this.rightsName = rightsName;
    }

    public String getPayFreezeTips() {
        return payFreezeTips;
    }

    public void setPayFreezeTips(String payFreezeTips) {
        this.payFreezeTips = payFreezeTips;
    }

    public MemberProductDetailResponseVo getMemberProductDetailResponse() {
        // Returns the nested bean or null, with no copy made.
        return memberProductDetailResponse;
    }

    public void setMemberProductDetailResponse(MemberProductDetailResponseVo memberProductDetailResponse) {
        this.memberProductDetailResponse = memberProductDetailResponse;
    }

    /**
     * Static nested bean for the member product block; its getters all return fields raw. The
     * boolean flags default to false and the strings to null until set.
     */
    public static class MemberProductDetailResponseVo implements Serializable {
        private String goodsSpuNo;
        private String agreementName;
        private String agreementUrl;
        private String goodsSpuName;
        private String title;
        /**
         * Serializing this bean also serializes the list, so both the list implementation and each
         * CouponBean in it must be serializable at run time.
         */
        private List<CouponBean> virtualCouponList;
        private String salePrice;
        /**
         * The flag and the price are independent fields, so linePrice may hold a value while
         * hasLinePrice is false; a caller should check the flag before showing the price.
         */
        private boolean hasLinePrice;
        private String linePrice;
        /**
         * Both flags start false, so a product that was never filled in reads as not displayed and
         * not greyed out.
         */
        private boolean displayFlag;
        private boolean greyOutFlag;
        private String discountExplain;
        private String description;//tag
        private String goodsPicture;

        private String memberJumpUrl;

        public String getMemberJumpUrl() {
            return memberJumpUrl;
        }

        public void setMemberJumpUrl(String memberJumpUrl) {
            this.memberJumpUrl = memberJumpUrl;
        }

        public String getGoodsPicture() {
            return goodsPicture;
        }

        public void setGoodsPicture(String goodsPicture) {
            this.goodsPicture = goodsPicture;
        }

        public String getGoodsSpuNo() {
            return goodsSpuNo;
        }

        public void setGoodsSpuNo(String goodsSpuNo) {
            this.goodsSpuNo = goodsSpuNo;
        }

        public String getDiscountExplain() {
            return discountExplain;
        }

        public void setDiscountExplain(String discountExplain) {
            this.discountExplain = discountExplain;
        }

        public String getAgreementName() {
            return agreementName;
        }

        public void setAgreementName(String agreementName) {
            this.agreementName = agreementName;
        }

        public String getAgreementUrl() {
            return agreementUrl;
        }

        public void setAgreementUrl(String agreementUrl) {
            this.agreementUrl = agreementUrl;
        }

        public String getGoodsSpuName() {
            return goodsSpuName;
        }

        public void setGoodsSpuName(String goodsSpuName) {
            this.goodsSpuName = goodsSpuName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<CouponBean> getVirtualCouponList() {
            // Returns the stored list itself, so any change a caller makes to it shows in this
            // bean, and it may be null.
            return virtualCouponList;
        }

        public void setVirtualCouponList(List<CouponBean> virtualCouponList) {
            // Keeps the reference passed in, so later changes to that list by the caller also
            // change this bean.
            this.virtualCouponList = virtualCouponList;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public boolean isHasLinePrice() {
            return hasLinePrice;
        }

        public void setHasLinePrice(boolean hasLinePrice) {
            this.hasLinePrice = hasLinePrice;
        }

        public String getLinePrice() {
            return linePrice;
        }

        public void setLinePrice(String linePrice) {
            this.linePrice = linePrice;
        }

        public boolean isDisplayFlag() {
            return displayFlag;
        }

        public void setDisplayFlag(boolean displayFlag) {
            this.displayFlag = displayFlag;
        }

        public boolean isGreyOutFlag() {
            return greyOutFlag;
        }

        public void setGreyOutFlag(boolean greyOutFlag) {
            this.greyOutFlag = greyOutFlag;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /**
     * Raw value, possibly null or empty, with no placeholder.
     */
    public String getPayOrderTime() {
        return payOrderTime;
    }

    public void setPayOrderTime(String payOrderTime) {
        this.payOrderTime = payOrderTime;
    }
}
