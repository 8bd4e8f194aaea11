/*
 * Message item with its content, order and parking references, a charge status and an int
 * messageType. The two-argument constructor sets only content and type, and leaves the other
 * strings at "".
 */
package com.evrilin.chargeserver.bean.response;

public class MessageInfo {

    /**
     * A negative type that stands apart from positive message-type codes and marks a
     * location-permission message.
     */
    public static final int TYPE_LOCATION_PERMISSION = -10000;

    public String msgContent = "";
    public String orderId = "";
    public String templateId = "";
    public String parkingId = "";
    public String parkingLocationUrl = "";
    public int mobileChargeStatus;

    public int messageType;

    public MessageInfo() {
    }

    public MessageInfo(String msgContent, int messageType) {
        this.msgContent = msgContent;
        this.messageType = messageType;
    }
}
