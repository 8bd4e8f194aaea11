/*
 * Serializable result of a card mode change: a start time and a success value. Both are plain
 * Strings, so success is text rather than a boolean.
 */
package com.evrilin.chargehomeclient.bean.response;

import java.io.Serializable;

/**
 * 更换卡模式
 */

public class HomeCardChangeModeResponse implements Serializable {

    String startTime;
    String success;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
