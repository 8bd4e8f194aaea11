/*
 * Click event whose type code "02" becomes the last segment of the point ID that Event.toPoint
 * builds.
 */
package com.evrilin.library.tracker.event;

/**
 * 点击事件
 */
public class Click extends Event {

    public Click(String eventId) {
        super(eventId);
    }

    @Override
    public final String getType() {
        return "02";
    }

}
