/*
 * Fills a ScanActivity's type and mFromType fields from the Intent that started it. A bundled
 * Params parcelable is used when one is present; otherwise plain int extras are read. Any key that
 * is missing yields 0.
 */
package com.evrilin.scan.ui;

import android.content.Intent;
import android.util.Log;

import com.evrilin.library.meepo.core.Injector;
import com.evrilin.library.meepo.core.Params;

public final class Meepo$$Injector$$ScanActivity implements Injector {
    @Override public void inject(Object object) {
        if (object instanceof ScanActivity) {
            ScanActivity activity = (ScanActivity)object;
            try {
                Intent intent = activity.getIntent();
                // Only whether the parcelable is there decides which source is read. The two
                // sources are never mixed.
                if (intent.getParcelableExtra("meepo_entry_params") != null) {
                    Params params = intent.getParcelableExtra("meepo_entry_params");
                    activity.type = params.getInt("type", 0);
                    activity.mFromType = params.getInt("fromType", 0);
                } else {
                    activity.type = intent.getIntExtra("type", 0);
                    activity.mFromType = intent.getIntExtra("fromType", 0);
                }
            } catch (Exception e) {
                // Exceptions are logged as warnings and not rethrown, so any field not yet
                // assigned keeps its earlier value.
                Log.w("MeepoInjectException", e.getMessage());
            }
        }
    }
}
