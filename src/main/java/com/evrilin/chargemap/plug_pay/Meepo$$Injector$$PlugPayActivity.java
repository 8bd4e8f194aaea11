/*
 * Fills PlugPayActivity.vinCode from its launching Intent. It prefers the "vinCode" entry of the
 * Params parcel stored under "meepo_entry_params", and otherwise uses the plain "vinCode" string
 * extra.
 */
package com.evrilin.chargemap.plug_pay;

import android.content.Intent;
import android.util.Log;

import com.evrilin.library.meepo.core.Injector;
import com.evrilin.library.meepo.core.Params;

public final class Meepo$$Injector$$PlugPayActivity implements Injector {
    @Override
    public void inject(final Object objectTarget) {
        // Any other target type is ignored.
        if (objectTarget instanceof PlugPayActivity) {
            final PlugPayActivity target = (PlugPayActivity) objectTarget;
            try {
                Intent intent = target.getIntent();
                if (intent.getParcelableExtra("meepo_entry_params") != null) {
                    Params params = intent.getParcelableExtra("meepo_entry_params");
                    target.vinCode = params.getString("vinCode");
                } else {
                    target.vinCode = ((String) intent.getStringExtra("vinCode"));
                }
            } catch (Exception exception) {
                Log.w("MeepoInjectException", exception.getMessage());
            }
        }
    }

}
