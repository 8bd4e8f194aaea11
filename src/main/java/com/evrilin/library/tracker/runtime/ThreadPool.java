/*
 * Lazily created, single shared executor for background work. It keeps no idle core threads, runs
 * up to 32 named workers that end after 60 idle seconds, and uses a SynchronousQueue that hands
 * each task straight to a thread. When all 32 workers are busy, DiscardPolicy drops the new task
 * without any error.
 */
package com.evrilin.library.tracker.runtime;

import com.evrilin.library.tracker.Tracker;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池代理
 */
public final class ThreadPool {
    private static ThreadPool sThreadPool;
    private ThreadPoolExecutor mExecutor;

    private ThreadPool() {

        mExecutor = new ThreadPoolExecutor(0, 32,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new ThreadFactory() {
                    private AtomicInteger number = new AtomicInteger();

                    @Override
                    public Thread newThread(Runnable r) {
                        // Names run Evrilin-Tracker-1, -2 and so on from a counter kept by the
                        // factory, so numbers keep rising as threads are recreated after timeouts.
                        String name = "Evrilin-Tracker-" + number.incrementAndGet();
                        Tracker.getLogger().d("创建数据收集线程：" + name);
                        return new Thread(r, name);
                    }
                }, new ThreadPoolExecutor.DiscardPolicy());
    }

    /**
     * Synchronized so that concurrent first calls build only one pool.
     */
    private static synchronized ThreadPool get() {
        if (sThreadPool == null) {
            sThreadPool = new ThreadPool();
        }
        return sThreadPool;
    }

    public static void execute(Runnable runnable) {
        get().mExecutor.execute(runnable);
    }
}
