/*
 * Holds a total and the latest position and, when run as a Runnable, passes both to
 * notifyProgress, which does nothing unless overridden.
 */
package com.evrilin.library.energyhttp.core;

/**
 * 进度监控
 */

public class Progress implements Runnable {
    long mTotal;
    long mCurrent;
    long mLast;
    long speed;

    public Progress(long total) {
        mTotal = total;
    }

    public void update(long current) {
        mLast = mCurrent;
        mCurrent = current;
    }

    public void notifyProgress(long total, long current) {

    }

    @Override
    public void run() {
        notifyProgress(mTotal, mCurrent);
    }
}
