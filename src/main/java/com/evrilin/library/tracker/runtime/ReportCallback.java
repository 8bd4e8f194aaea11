/*
 * Outcome hooks with empty default bodies, so callers override only the ones they need; onFailure
 * receives the request body text.
 */
package com.evrilin.library.tracker.runtime;

/**
 * 上报回调
 */
public class ReportCallback {

    public void onSuccess() {
    }

    public void onFailure(String log) {
    }
}
