/*
 * Holds the failure message of the socket event named in the class comment; msg stays null when
 * the body has none.
 */
package com.evrilin.chargemap.bean.socket;

/**
 * socket 事件 chargeOrderStartFail 的 body
 */
public class SocketChargeFailBean {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
