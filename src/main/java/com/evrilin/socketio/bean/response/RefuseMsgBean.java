/*
 * Holds the code of a server refusal message. The code is null when the JSON has no such field.
 */
package com.evrilin.socketio.bean.response;

/**
 * 服务端拒绝消息
 */
public class RefuseMsgBean {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
