/*
 * Data holder for a message pushed by the server. It has the same header fields as SocketIOACKBean
 * plus body, ack and serverId. Because body is typed Object, Gson, as used by JsonUtils, fills it
 * with maps, lists, strings, doubles or booleans instead of a specific class. Reading body as a
 * bean therefore needs a second conversion.
 */
package com.evrilin.socketio.bean.response;

/**
 * 服务端推送消息
 */
public class SocketIOMessageResponseBean {
    private Object body;
    /**
     * Defaults to false when the JSON has no ack field.
     */
    private boolean ack;
    private String source;
    private String version;
    private String endpoint;
    private String channelId;
    /**
     * Defaults to 0 when the JSON has no messageType field.
     */
    private int messageType;
    private String connectId;
    /**
     * Goes back to the server as ackId in a SocketIOACKBean.
     */
    private String serverId;

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public boolean isAck() {
        return ack;
    }

    public void setAck(boolean ack) {
        this.ack = ack;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getConnectId() {
        return connectId;
    }

    public void setConnectId(String connectId) {
        this.connectId = connectId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
}
