/*
 * Buffers tracked events as points in a collector and sends them in batches, driven by a one-shot
 * timer that re-arms itself. Each timer or full-collector flush cancels the pending run, sends the
 * stored cache, schedules the next run DURATION ms from now, then drains the collector and reports
 * the batch, writing any failed payload to storage. Going to the background cancels the timer and
 * flushes cache and collector on the thread pool without re-arming; onForeground arms it again.
 * Flushing, starting and stopping are synchronized on the instance, so a timer flush and a size
 * flush cannot interleave.
 */
package com.evrilin.library.tracker.strategy;

import com.evrilin.library.tracker.Tracker;
import com.evrilin.library.tracker.event.Event;
import com.evrilin.library.tracker.runtime.Collector;
import com.evrilin.library.tracker.runtime.Point;
import com.evrilin.library.tracker.runtime.ReportCallback;
import com.evrilin.library.tracker.runtime.Reporter;
import com.evrilin.library.tracker.runtime.Storage;
import com.evrilin.library.tracker.runtime.ThreadPool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * description: 调度策略，将{@link Event}收集到{@link Collector}后批量上报。
 * 上报时机分三类：
 * <ul>
 * <li>定时器：每隔上报时间间隔上报一次；</li>
 * <li>容量满：收集数量达到采集容量时上报；</li>
 * <li>应用到后台：停止定时任务并上报。</li>
 * </ul>
 */
public class ScheduleStrategy extends Strategy implements Collector.OnSizeChangedListener {

    /**
     * 上报时间间隔
     */
    private static final long DURATION = Tracker.getReportDuration();
    /**
     * 采集容量
     */
    private static final long SIZE = Tracker.getCollectorSize();
    /**
     * Used only to format times for debug logs, and every use sits in a try block that swallows
     * exceptions, so a formatting failure never stops a flush or a timer start.
     */
    private final SimpleDateFormat FORMATTER = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Single-thread scheduler, so timer-driven flushes run one at a time on the thread its factory
     * creates.
     */
    private ScheduledThreadPoolExecutor mCleaner;
    /**
     * Holds points between flushes; it reports its size through onSizeChanged, and releaseAll
     * drains it for each batch.
     */
    private Collector mCollector;
    /**
     * 定时任务标识
     */
    private volatile ScheduledFuture<?> mScheduledFuture;
    /**
     * Runs on the scheduler thread. It catches Throwable and logs only the message. The chain
     * continues only if reportByTimer gets past its own startTimer call, because no fixed-rate
     * schedule exists.
     */
    private final Runnable CLEANER_TASK = new Runnable() {
        @Override public void run() {
            try {
                reportByTimer();
            } catch (Throwable e) {
                Tracker.getLogger().e(e.getMessage());
            }
        }
    };

    public ScheduleStrategy(Reporter reporter, Storage storage) {
        super(reporter, storage);
        // Arms the first timer run during construction, so batching starts as soon as the strategy
        // exists without any onForeground call.
        start();
    }

    /**
     * 初始化
     */
    private void start() {
        mCollector = new Collector();
        mCollector.setOnSizeChangedListener(this);
        // The factory names the worker thread and logs a debug message whenever it creates one.
        mCleaner = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
            @Override public Thread newThread(Runnable r) {
                String name = "Evrilin-Cleaner";
                Tracker.getLogger().d("\u521b\u5efa\u6e05\u7a7a\u6536\u96c6\u5668\u7ebf\u7a0b\uff1a" + name);
                return new Thread(r, name);
            }
        });
        long now = System.currentTimeMillis();
        // If DURATION is 60000, the first timer flush fires one minute after construction.
        startTimer(now);
    }

    @Override public void track(final Event event) {
        // On the main thread, collection is moved to the thread pool; on other threads it happens
        // inline. In both cases an exception from toPoint or collect is printed and that event is
        // not collected.
        if (Tracker.checkMainThread()) {
            ThreadPool.execute(new Runnable() {
                @Override public void run() {
                    try {
                        mCollector.collect(event.toPoint());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            try {
                mCollector.collect(event.toPoint());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called with the collector's size. With a SIZE of 50, sizes 1 to 49 do nothing and 50 or more
     * flush the batch. Errors are caught and logged so they do not reach the caller.
     */
    @Override public void onSizeChanged(int size) {
        // 达到预设容量则进行上报
        if (size >= SIZE) {
            try {
                reportByFullSize();
            } catch (Throwable e) {
                Tracker.getLogger().e(e.getMessage());
            }
        }
    }

    /**
     * 应用到前台
     * <p>
     * 1、开启定时任务
     */
    public void onForeground() {
        try {
            long now = System.currentTimeMillis();
            // Schedules a fresh one-shot run DURATION ms from now.
            startTimer(now);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 应用到后台
     * <p>
     * 1、停止定时任务；
     * 2、上报全部缓存与内存数据。
     */
    public void onBackground() {
        try {
            reportBackground();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 容量满时上报
     * <p>
     * 停止定时任务，上报缓存，重置定时任务，再上报内存数据，失败的写回缓存
     */
    public synchronized void reportByFullSize() {
        // 停止当前定时任务
        stopTimer();

        // 上报缓存
        mStorage.reportAllCache();

        // The same timestamp serves the log line and the base of the next schedule.
        long now = System.currentTimeMillis();
        try {
            String currentTime = FORMATTER.format(new Date(now));
            Tracker.getLogger().d("\u6b63\u5728\u6e05\u7a7a\u6536\u96c6\u5668\uff08\u5bb9\u91cf\u6ee1\uff09\uff0c\u65f6\u95f4\uff1a" + currentTime);
        } catch (Exception ignore) {
        }

        // Re-arming comes before the collector is drained, so the next run counts DURATION from
        // here and not from when the report finishes.
        startTimer(now);
        // 上报内存数据
        List<Point> list = mCollector.releaseAll();

        // Payloads the reporter fails to send go to storage as strings rather than back into the
        // collector.
        mReporter.reportAll(list, new ReportCallback() {
            @Override public void onFailure(String json) {
                mStorage.write(json);
            }
        });
    }

    /**
     * 定时器触发的上报
     * <p>
     * 停止定时任务，上报缓存，重置定时任务，再上报内存数据，失败的写回缓存
     */
    private synchronized void reportByTimer() {
        // 停止当前定时任务
        stopTimer();

        // 上报缓存
        mStorage.reportAllCache();

        long now = System.currentTimeMillis();
        try {
            String currentTime = FORMATTER.format(new Date(now));
            Tracker.getLogger().d("\u6b63\u5728\u6e05\u7a7a\u6536\u96c6\u5668\uff08\u5b9a\u65f6\u5668\uff09\uff0c\u65f6\u95f4\uff1a" + currentTime);
        } catch (Exception ignore) {
        }

        // This follows the same order as the size flush. It runs inside CLEANER_TASK, and
        // stopTimer cancels its own future with cancel(false), so the running flush is not
        // interrupted.
        startTimer(now);
        // 上报内存数据
        List<Point> list = mCollector.releaseAll();

        mReporter.reportAll(list, new ReportCallback() {
            @Override public void onFailure(String json) {
                mStorage.write(json);
            }
        });
    }

    /**
     * 应用切换到后台时的上报
     * <p>
     * 停止定时任务，在线程池中上报缓存与内存数据，不重置定时任务
     */
    private synchronized void reportBackground() {
        // 停止当前定时任务
        stopTimer();

        // 上报缓存
        ThreadPool.execute(new Runnable() {
            // Cache and collector are sent as two separate pool tasks, so this method holds the
            // lock only while stopping the timer and submitting, and returns without waiting for
            // either send.
            @Override public void run() {
                mStorage.reportAllCache();
            }
        });

        try {
            long now = System.currentTimeMillis();
            Date date = new Date(now);
            String currentTime = FORMATTER.format(date);
            Tracker.getLogger().d("\u6b63\u5728\u6e05\u7a7a\u6536\u96c6\u5668\uff08\u5e94\u7528\u540e\u53f0\uff09\uff0c\u65f6\u95f4\uff1a" + currentTime);
        } catch (Exception ignore) {
        }

        // 上报内存数据
        ThreadPool.execute(new Runnable() {
            // releaseAll runs later on a pool thread, outside the lock, so points collected
            // between submission and execution still land in this batch.
            @Override public void run() {
                List<Point> list = mCollector.releaseAll();

                mReporter.reportAll(list, new ReportCallback() {
                    @Override public void onFailure(String json) {
                        mStorage.write(json);
                    }
                });
            }
        });
    }

    /**
     * 启动定时任务
     */
    private synchronized void startTimer(long now) {
        try {
            // 下次清理时间
            now += DURATION;
            // With now at 1000 and DURATION at 60000, the log shows 61000 as the next time;
            // changing the local now does not affect the schedule below.
            Date date = new Date(now);
            String nextTime = FORMATTER.format(date);
            Tracker.getLogger().d("\u5b9a\u65f6\u4efb\u52a1\u5df2\u5f00\u59cb\uff0c\u4e0b\u6b21\u6e05\u7406\u65f6\u95f4\uff1a" + nextTime);
        } catch (Exception ignore) {
        }

        // This is a one-shot schedule, not a fixed-rate one, and each flush calls startTimer again
        // to keep the chain going.
        mScheduledFuture = mCleaner.schedule(CLEANER_TASK, DURATION, TimeUnit.MILLISECONDS);
    }

    /**
     * 停止定时任务
     */
    private synchronized void stopTimer() {
        // With a pending future, cancel(false) lets a run that has already started finish, which
        // matters when the caller is that very run. With no future, tasks queued in the scheduler
        // are cleared instead.
        if (mScheduledFuture != null) {
            mScheduledFuture.cancel(false);
            // Nulling the field sends the next stopTimer down the queue-clearing branch until
            // startTimer stores a new future.
            mScheduledFuture = null;
        } else {
            // 清理当前等待队列
            mCleaner.getQueue().clear();
        }
        Tracker.getLogger().d("\u5b9a\u65f6\u4efb\u52a1\u5df2\u53d6\u6d88");
    }
}
