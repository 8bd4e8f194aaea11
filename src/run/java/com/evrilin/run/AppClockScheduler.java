package com.evrilin.run;

import android.os.Looper;
import android.os.SystemClock;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * The app's Rx timers (interval, timer, delay: the computation scheduler) on the app's clock: their ticks are
 * posted to the main looper, delayed and measured by the device clock the harness advances (wait N), as the
 * app's handlers are. Without it they would tick in the host's real time, which the harness does not run.
 */
final class AppClockScheduler extends Scheduler {
    private final Scheduler main = AndroidSchedulers.from(Looper.getMainLooper());

    static long clock(TimeUnit unit) {
        return unit.convert(SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public long now(TimeUnit unit) {
        return clock(unit);
    }

    @Override
    public Worker createWorker() {
        final Worker w = main.createWorker();
        return new Worker() {
            @Override
            public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                return w.schedule(run, delay, unit);
            }

            @Override
            public long now(TimeUnit unit) {
                return clock(unit);
            }

            @Override
            public void dispose() {
                w.dispose();
            }

            @Override
            public boolean isDisposed() {
                return w.isDisposed();
            }
        };
    }
}
