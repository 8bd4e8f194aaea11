/*
 * Contract for any object that can supply an event ID string.
 */
package com.evrilin.library.tracker.runtime;

/**
 * 埋点目标
 */
public interface Trackable {

    String getEventId();

}
