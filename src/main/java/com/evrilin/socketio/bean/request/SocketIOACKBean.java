/*
 * Data holder for an acknowledgement sent to the server. Its fields mirror the header fields of
 * SocketIOMessageResponseBean, with ackId standing where that bean has serverId. Fields are filled
 * through setters. Gson, as used by JsonUtils, writes each field under its own name and leaves out
 * any string that is still null, while messageType is written as 0 if it was never set.
 */
package com.evrilin.socketio.bean.request;

/**
 * Ack 应答消息，ackId 为服务端消息的 serverId
 */
public class SocketIOACKBean {
    private String source;
    private String version;
    private String endpoint;
    private String channelId;
    private int messageType;
    private String connectId;
    private String ackId;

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

    public String getAckId() {
        return ackId;
    }

    public void setAckId(String ackId) {
        this.ackId = ackId;
    }
}
