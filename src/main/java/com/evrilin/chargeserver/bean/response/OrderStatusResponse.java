package com.evrilin.chargeserver.bean.response;

public class OrderStatusResponse {
    public static final int PAY_PAYING = 10;//支付中
    public static final int PAY_SUCCESS = 12;//已支付
    public static final int PAY_FAILED = 13;//支付失败
    public String orderId = "";
    public String payType = "";// PAY_SUCCESS 支付成功展示银联还是微信支付方式
    /**
     * A new response reads as paying (10) until payStatus is set. 12 means paid and 13 means
     * failed.
     */
    public int payStatus = PAY_PAYING;// 支付状态
    public String serviceAmount = "";// 原价
    public String payment = "";// 支付金额
    public String deductAmount = "";// 已优惠
    public String address = "";// 充电地址
    public String payDesc = "";// 支付信息
}
