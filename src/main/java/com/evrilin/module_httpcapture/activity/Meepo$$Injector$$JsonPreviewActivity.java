/*
 * Fills a JsonPreviewActivity's mHarContent from the intent that started it. A Params parcelable
 * under "meepo_entry_params" takes precedence; otherwise the plain "harContent" string extra is
 * used.
 */
package com.evrilin.module_httpcapture.activity;

import android.content.Intent;
import android.util.Log;

import com.evrilin.library.meepo.core.Injector;
import com.evrilin.library.meepo.core.Params;

public final class Meepo$$Injector$$JsonPreviewActivity implements Injector {
  @Override public void inject(Object object) {
    // Objects of any other type are ignored.
    if (object instanceof JsonPreviewActivity) {
      JsonPreviewActivity activity = (JsonPreviewActivity) object;
      try {
        Intent intent = activity.getIntent();
        if (intent.getParcelableExtra("meepo_entry_params") != null) {
          Params params = intent.getParcelableExtra("meepo_entry_params");
          activity.mHarContent = params.getString("harContent");
        } else {
          activity.mHarContent = intent.getStringExtra("harContent");
        }
      } catch (Exception e) {
        // Failures such as a null intent are logged, not rethrown, and mHarContent keeps its prior
        // value.
        Log.w("MeepoInjectException", e.getMessage());
      }
    }
  }
}
