package com.evrilin.library.tracker.strategy;

import com.evrilin.library.tracker.event.Event;
import com.evrilin.library.tracker.runtime.Reporter;
import com.evrilin.library.tracker.runtime.Storage;

/**
 * description: {@link Event}处理策略基类，对{@link Event}进行不同的处理策略
 */
public abstract class Strategy {

    /**
     * These fields are package-private so subclasses read them directly. They are assigned once in
     * the constructor.
     */
    Reporter mReporter;
    Storage mStorage;

    public Strategy(Reporter reporter, Storage storage) {
        mReporter = reporter;
        mStorage = storage;
    }

    /**
     * 处理{@link Event}，现有实现为实时上报，调度上报
     *
     * @param event 要处理的事件
     * @see RealtimeStrategy#track(Event)
     * @see ScheduleStrategy#track(Event)
     */
    public abstract void track(Event event);
}
