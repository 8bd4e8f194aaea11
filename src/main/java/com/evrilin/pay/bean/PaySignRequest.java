/*
 * Carries the fields sent as the body of a signing call: order, pay type and channel, client IP,
 * amount, app id, a channel list, coupon, rights account and goods number.
 */
package com.evrilin.pay.bean;

import java.util.List;

/**
 * The class has no no-argument constructor, so every field is set once at creation and can be
 * changed later through its setter.
 */
public class PaySignRequest {
    private String orderDetailId;
    private String payType;
    private String payChannel;
    private String clientIp;
    /**
     * The amount is kept as text, so any numeric format or rounding is left to whoever builds the
     * request.
     */
    private String prePayAmount;
    private String subPayType;
    private String appId;
    /**
     * This is the only field that is not a single string, and it may hold several channels beside
     * the single payChannel.
     */
    private List<String> payChannelList;
    private String couponId;
    private String rightsAccountId;
    private String goodsSpuNo;



    /**
     * The arguments follow the field order, and ten of the eleven are Strings. A swapped pair
     * still compiles, so callers must keep this order. Nothing is validated, and nulls are stored
     * as given.
     */
    public PaySignRequest(String orderDetailId, String payType, String payChannel, String clientIp, String prePayAmount, String subPayType, String appId, List<String> payChannelList, String couponId, String rightsAccountId, String goodsSpuNo) {
        this.orderDetailId = orderDetailId;
        this.payType = payType;
        this.payChannel = payChannel;
        this.clientIp = clientIp;
        this.prePayAmount = prePayAmount;
        this.subPayType = subPayType;
        this.appId = appId;
        // The list reference itself is stored, so later changes to the caller's list show up in
        // this request.
        this.payChannelList = payChannelList;
        this.couponId = couponId;
        this.rightsAccountId = rightsAccountId;
        this.goodsSpuNo = goodsSpuNo;
    }

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getPrePayAmount() {
        return prePayAmount;
    }

    public void setPrePayAmount(String prePayAmount) {
        this.prePayAmount = prePayAmount;
    }

    public String getSubPayType() {
        return subPayType;
    }

    public void setSubPayType(String subPayType) {
        this.subPayType = subPayType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this request.
     */
    public List<String> getPayChannelList() {
        return payChannelList;
    }

    public void setPayChannelList(List<String> payChannelList) {
        this.payChannelList = payChannelList;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getRightsAccountId() {
        return rightsAccountId;
    }

    public void setRightsAccountId(String rightsAccountId) {
        this.rightsAccountId = rightsAccountId;
    }

    public String getGoodsSpuNo() {
        return goodsSpuNo;
    }

    public void setGoodsSpuNo(String goodsSpuNo) {
        this.goodsSpuNo = goodsSpuNo;
    }
}
