/*
 * Immutable event naming the position of the pile to delete, fixed at construction.
 */
package com.evrilin.chargehomeclient.bean.event;

/**
 * @desc 删除桩
 */
public class HomePileDeleteEvent {

    private int position;

    public HomePileDeleteEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

}
