/*
 * Result of a price calculation: coupon discount and payable price as strings, each empty by
 * default.
 */
package com.evrilin.chargeserver.bean.response;

public class CalcPriceResponse {
    public String couponDiscountAmount = "";//优惠券优惠金额
    public String payPrice = "";//计算后的价格
}
