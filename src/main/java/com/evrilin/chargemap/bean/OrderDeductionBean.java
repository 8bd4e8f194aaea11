/*
 * Public fields carry coupon, rights account, goods and pay channel ids.
 */
package com.evrilin.chargemap.bean;

public class OrderDeductionBean {

    public String couponId;//优惠券ID，放在Body传递

    public String rightsAccountId;//权益ID，放在Body传递

    public String goodsSpuNo;//商品ID，放在Body传递

    public String payChannel; //支付渠道

}
