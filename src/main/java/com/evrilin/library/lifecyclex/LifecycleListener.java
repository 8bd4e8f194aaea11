/*
 * Callbacks for activity lifecycle events and app foreground/background changes. LifecycleX skips
 * every callback for an activity when filter returns true for it.
 */
package com.evrilin.library.lifecyclex;

import android.app.Activity;

public interface LifecycleListener {
    boolean filter(Activity activity);

    void onCreated(ActivityRefer reference);

    void onResumed(ActivityRefer reference);

    void onPaused(ActivityRefer reference);

    void onDestroyed(ActivityRefer reference);

    void onTopChanged(ActivityRefer current);

    void onForeground(ActivityRefer reference);

    void onBackground(ActivityRefer reference);
}
