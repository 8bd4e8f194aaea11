/*
 * Exposure event whose type code "01" becomes the last segment of the point ID that Event.toPoint
 * builds.
 */
package com.evrilin.library.tracker.event;

/**
 * 曝光事件
 */
public class Expose extends Event {

    public Expose(String eventId) {
        super(eventId);
    }

    @Override
    public final String getType() {
        return "01";
    }

}
