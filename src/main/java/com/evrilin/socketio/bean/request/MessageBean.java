/*
 * Holds an event name together with the request bean sent under it; both are set in the
 * constructor and can be replaced through the setters without null checks.
 */
package com.evrilin.socketio.bean.request;

public class MessageBean {

    private String event;

    private SocketIOMessageRequestBean bean;

    public MessageBean(String event, SocketIOMessageRequestBean bean) {
        this.event = event;
        this.bean = bean;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public SocketIOMessageRequestBean getBean() {
        return bean;
    }

    public void setBean(SocketIOMessageRequestBean bean) {
        this.bean = bean;
    }
}
