package com.evrilin.chargehomeclient;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.evrilin.chargehomeclient.manager.HomePileManagerFunction;
import com.evrilin.common.config.Channel;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.library.meepo.client.Entry;
import com.evrilin.library.meepo.core.Params;
import com.evrilin.run.AppHarness;

import org.robolectric.Shadows;

/** Steps the home-pile tests share. */
final class HomePileSteps {
    private HomePileSteps() {
    }

    /** The stand-ins; the app's own start (EnergyApplication → EnergyManager.init → action/familyPile/init) runs as Robolectric creates the app. */
    static void appStart() {
        AppHarness.startStubs();
    }

    /** action/familyPile/showHomePileEntrance as the route hands it over, then the screen it starts. */
    static void enter(AppHarness h) {
        Entry e = new Entry();
        e.params = new Params();
        HomePileManagerFunction.showHomePileEntrance(AppHarness.app(), e);
        followAppStart(h);
    }

    /** builds the activity the app context started (the harness follows activity-started ones) */
    static void followAppStart(AppHarness h) {
        for (int i = 0; i < 80; i++) {
            if (h.current() != null) return;                 // the harness followed it already
            Intent next = Shadows.shadowOf(AppHarness.app()).getNextStartedActivity();
            if (next != null) {
                h.launch(next);
                return;
            }
            h.settle(100);
        }
    }

    static String current(AppHarness h) {
        Activity a = h.current();
        return a == null ? "" : a.getClass().getSimpleName();
    }
}
