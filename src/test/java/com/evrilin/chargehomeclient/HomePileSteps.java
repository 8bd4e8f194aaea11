package com.evrilin.chargehomeclient;

import android.app.Activity;

import com.evrilin.run.AppHarness;

/** Steps the home-pile tests share. */
final class HomePileSteps {
    private HomePileSteps() {
    }

    static String current(AppHarness h) {
        Activity a = h.current();
        return a == null ? "" : a.getClass().getSimpleName();
    }
}
