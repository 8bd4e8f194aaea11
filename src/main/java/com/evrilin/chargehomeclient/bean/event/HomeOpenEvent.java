/*
 * Event flag telling whether the home page is open; it stays false until setOpen is called.
 */
package com.evrilin.chargehomeclient.bean.event;

/**
 * @desc 首页-已打开
 */
public class HomeOpenEvent {
    private boolean isOpen;

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
