/*
 * Moves callback delivery onto the Android main thread by posting to a Handler on the main looper;
 * each result dispatch calls the callback and then finishes the result's caller, while progress
 * objects are posted as they are.
 */
package com.evrilin.library.energyhttp.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands results and progress to the main thread. After a result's callback has run, its caller is
 * finished.
 */
public class UiThreadDispatcher {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <Data> void dispatch(final Callback<Data, ?> callback, final SuccessResult<Data> result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The finally block finishes the caller even when the callback is null or throws,
                // so a failing callback cannot leave it unfinished.
                try {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } finally {
                    finish(result);
                }
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void dispatch(final Callback callback, final FailureResult result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (callback != null) {
                        callback.onFailure(result);
                    }
                } finally {
                    finish(result);
                }
            }
        });
    }

    public void dispatch(Progress progress) {
        // A null progress is dropped; otherwise it runs as a Runnable on the main thread.
        if (progress != null) {
            mHandler.post(progress);
        }
    }

    private static void finish(Result result) {
        if (result != null && result.getCaller() != null) {
            result.getCaller().finish();
        }
    }
}
