/*
 * Mutable request envelope for socket messages. Several identity fields start with fixed defaults
 * that callers may overwrite, while source, connectId, clientId and body start unset.
 * SocketManager.initSocket builds one with empty source and channel id and passes it to the
 * service binder when connecting.
 */
package com.evrilin.socketio.bean.request;

public class SocketIOMessageRequestBean {
    private String source;
    private String version = "v1.0";
    private String endpoint = "android";
    /**
     * The default matches the first value in ConstantManager.Channel; SocketManager.initSocket
     * overwrites it with an empty string.
     */
    private String channelId = "100000001";
    private int messageType = 1;
    private String connectId;
    /**
     * A primitive, so it reads 0 until set and is never null.
     */
    private long clientId;
    /**
     * Untyped payload; toString prints it through its own toString, so a null body shows as null.
     */
    private Object body;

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

    public long getClientId() {
        return clientId;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers are not, so a null string field prints
        // as 'null'.
        return "SocketIOMessageRequestBean{" +
                "source='" + source + '\'' +
                ", version='" + version + '\'' +
                ", endpoint='" + endpoint + '\'' +
                ", channelId='" + channelId + '\'' +
                ", messageType=" + messageType +
                ", connectId='" + connectId + '\'' +
                ", clientId=" + clientId +
                ", body=" + body +
                '}';
    }
}
