/*
 * Carries one success flag, fixed when the object is built and read through isSuccess; there is no
 * setter.
 */
package com.evrilin.common.bean;

/**
 * EventBus 事件：支付 SDK 返回的支付结果
 */
public class PayResultEvent {
    private boolean success;

    public PayResultEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
