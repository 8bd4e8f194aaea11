/*
 * Base listener with empty hooks that SocketManager invokes on the main thread; subclasses
 * override only the hooks they need. The events array decides which message types reach
 * onSocketMsg.
 */
package com.evrilin.socketio.callback;

import android.text.TextUtils;

public class SocketCallback {

    private String[] events;

    public String[] getEvents() {
        return events;
    }

    public void setEvents(String[] events) {
        this.events = events;
    }

    public void onInitFailed() {

    }

    public void onSocketParamsEmpty() {

    }

    /**
     * socket 正在连接
     */
    public void onSocketConnecting() {

    }

    /**
     * socket 连接成功
     */
    public void onSocketConnectSuccess() {

    }

    /**
     * socket 连接失败
     */
    public void onSocketConnectFailed() {

    }

    /**
     * socket 返回消息
     *
     */
    public void onSocketMsg(String type, String responseBody) {

    }

    /**
     * Uses TextUtils.equals, so a null type matches a null entry; an empty array matches nothing.
     */
    public final boolean handleEvent(String type) {
        // 未注册事件的回调不处理消息
        if (events == null)
            return false;
        for (String event : events) {
            if (TextUtils.equals(event, type))
                return true;
        }
        return false;
    }
}
