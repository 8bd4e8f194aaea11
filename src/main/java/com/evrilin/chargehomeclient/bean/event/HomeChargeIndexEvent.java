/*
 * Event object carrying one int position, given at construction and readable or replaceable
 * through its getter and setter.
 */
package com.evrilin.chargehomeclient.bean.event;

/**
 * @desc 首页切换到指定桩
 */
public class HomeChargeIndexEvent {
    private int position;

    public HomeChargeIndexEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
