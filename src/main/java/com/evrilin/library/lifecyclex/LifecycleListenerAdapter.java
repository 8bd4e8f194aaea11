/*
 * Gives every listener callback an empty body, so a subclass overrides only the events it cares
 * about.
 */
package com.evrilin.library.lifecyclex;

import android.app.Activity;

public class LifecycleListenerAdapter implements LifecycleListener {
    @Override
    public boolean filter(Activity activity) {
        return false;
    }

    @Override
    public void onCreated(ActivityRefer reference) {

    }

    @Override
    public void onResumed(ActivityRefer reference) {

    }

    @Override
    public void onPaused(ActivityRefer reference) {

    }

    @Override
    public void onDestroyed(ActivityRefer reference) {

    }

    @Override
    public void onTopChanged(ActivityRefer current) {

    }

    @Override
    public void onForeground(ActivityRefer reference) {

    }

    @Override
    public void onBackground(ActivityRefer reference) {

    }
}
