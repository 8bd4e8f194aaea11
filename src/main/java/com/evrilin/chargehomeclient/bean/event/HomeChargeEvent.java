/*
 * Mutable event pairing a position with a network state code. Both are plain ints, set at
 * construction and changeable through setters.
 */
package com.evrilin.chargehomeclient.bean.event;

public class HomeChargeEvent {
    private int position;
    private int netState;

    public HomeChargeEvent(int position, int netState) {
        this.position = position;
        this.netState = netState;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getNetState() {
        return netState;
    }

    public void setNetState(int netState) {
        this.netState = netState;
    }
}
