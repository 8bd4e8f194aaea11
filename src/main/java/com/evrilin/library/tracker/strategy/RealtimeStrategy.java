/*
 * Sends each tracked event to the reporter at once, one point per call, and writes the log passed
 * to the failure callback into storage. On the main thread the report is handed to the thread
 * pool; on any other thread it runs on the caller's thread.
 */
package com.evrilin.library.tracker.strategy;

import com.evrilin.library.tracker.Tracker;
import com.evrilin.library.tracker.event.Event;
import com.evrilin.library.tracker.runtime.ReportCallback;
import com.evrilin.library.tracker.runtime.Reporter;
import com.evrilin.library.tracker.runtime.Storage;
import com.evrilin.library.tracker.runtime.ThreadPool;

/**
 * description: 实时策略，对{@link Event}进行实时上报
 * <ul>
 * <li>如果在主线程执行，异步调用<code>Reporter#report</code>进行上报；</li>
 * <li>如果在子线程中执行，则直接调用<code>Reporter#report</code>进行上报</li>
 * </ul>
 * 上报失败时写入{@link Storage}。
 */
public class RealtimeStrategy extends Strategy {

    public RealtimeStrategy(Reporter reporter, Storage storage) {
        super(reporter, storage);
    }

    @Override public void track(final Event event) {
        // Only main-thread calls are moved to the pool, so a background caller runs report itself
        // before track returns.
        if (Tracker.checkMainThread()) {
            ThreadPool.execute(new Runnable() {
                @Override public void run() {
                    mReporter.report(event.toPoint(), new ReportCallback() {
                        @Override public void onFailure(String log) {
                            mStorage.write(log);
                        }
                    });
                }
            });
        } else {
            mReporter.report(event.toPoint(), new ReportCallback() {
                @Override public void onFailure(String log) {
                    mStorage.write(log);
                }
            });
        }
    }
}
