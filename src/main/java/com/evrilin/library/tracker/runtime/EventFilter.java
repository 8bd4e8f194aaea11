/*
 * Contract that takes an Event and returns a boolean verdict on it.
 */
package com.evrilin.library.tracker.runtime;

import com.evrilin.library.tracker.event.Event;

/**
 * 事件过滤器
 */
public interface EventFilter {

    boolean filter(Event event);
}
