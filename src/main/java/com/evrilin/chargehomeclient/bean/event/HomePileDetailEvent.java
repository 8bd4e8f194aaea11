/*
 * Event holding three values: an int tag, an int position and a HomePileInfoResponse payload. It
 * has no constructor arguments, so senders fill each field through setters; the ints default to 0
 * and the response to null.
 */
package com.evrilin.chargehomeclient.bean.event;

import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;

/**
 * @desc 桩详情变化事件
 */
public class HomePileDetailEvent {
    private int tag;
    private int position;
    private HomePileInfoResponse response;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public HomePileInfoResponse getResponse() {
        return response;
    }

    public void setResponse(HomePileInfoResponse response) {
        this.response = response;
    }
}
