/*
 * Result of creating an order: ids, the booking window, parking-payment details and cash-payment
 * fields. The string fields of the booking and parking groups default to "" and hasParkingToPay to
 * false. needCashPay, payChannel and cashPayAmount have no initializer.
 */
package com.evrilin.chargeserver.bean.response;

public class CreateOrderResponse {
    public String orderId = "";
    public String mobileChargeOrderId = "";
    public String orderNo = "";
    public String bookingStartTime = "";
    public String bookingEndTime = "";
    public boolean hasParkingToPay = false;
    public String parkingLocationUrl = "";
    public String parkingId = "";

    /**
     * Defaults to false; payChannel and cashPayAmount stay null unless set.
     */
    public boolean needCashPay;
    public String payChannel;// 支付方式，若需支付流程的是必传，1微信，2支付宝
    public String cashPayAmount;
}
