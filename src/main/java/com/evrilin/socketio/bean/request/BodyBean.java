/*
 * Plain bean whose token and sessionId map by name to the fields of the login JSON body. Any field
 * that is not set stays null.
 */
package com.evrilin.socketio.bean.request;

/**
 * 登录消息体：发送时带 token，服务端回复时带 sessionId
 */
public class BodyBean {
    private String token;
    private String sessionId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
