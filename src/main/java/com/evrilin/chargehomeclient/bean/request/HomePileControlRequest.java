/*
 * Serializable command holder that pairs a holder id with a command state. The setter accepts any
 * int, and an unset state reads as 0.
 */
package com.evrilin.chargehomeclient.bean.request;

import java.io.Serializable;

/**
 * 远程控制请求
 */

public class HomePileControlRequest implements Serializable {

    private String holderId;
    private int commandState;// 0启动充电 1停止充电

    public String getHolderId() {
        return holderId;
    }

    public void setHolderId(String holderId) {
        this.holderId = holderId;
    }

    public int getCommandState() {
        return commandState;
    }

    public void setCommandState(int commandState) {
        this.commandState = commandState;
    }
}
