/*
 * Shared int codes that identify event-bus messages, covering a payment-success order refresh and
 * a login-status refresh.
 */
package com.evrilin.common.eventbus;

/**
 * 存放common层的eventbus code
 */
public class CommonEventBusCode {

    public static final int EVENT_BUS_PAY_SUCCESS_REFRESH_ORDER_DETAIL = 10001; //支付确认刷新订单页面
    public static final int EVENT_BUS_NEED_REFRESH_LOGIN_STATUS = 17;//需要刷新登录状态
}
