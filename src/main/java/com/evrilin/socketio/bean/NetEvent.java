/*
 * Event that carries a network type code. The codes are the same as those returned by
 * NetWorkUtils.getNetWorkState.
 */
package com.evrilin.socketio.bean;

/**
 * 网络变化事件：-1 无网络，0 WIFI，1 移动数据
 */
public class NetEvent {
    private int netType;

    public NetEvent(int netType) {
        this.netType = netType;
    }

    public int getNetType() {
        return netType;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }
}
