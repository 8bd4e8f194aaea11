/*
 * Copies the title and user-manual URL from the launch intent into HomePileUserManualActivity's
 * fields, taking them from a Meepo params bundle when one is present and from plain string extras
 * otherwise.
 */
package com.evrilin.chargehomeclient.activity;

import android.content.Intent;
import android.util.Log;

import com.evrilin.library.meepo.core.Injector;
import com.evrilin.library.meepo.core.Params;

public final class Meepo$$Injector$$HomePileUserManualActivity
     implements Injector
{
  @Override
  public void inject(Object target)
  {
    // Any other target type is ignored and left untouched.
    if (target instanceof HomePileUserManualActivity)
    {
      HomePileUserManualActivity homePileUserManualActivity = (HomePileUserManualActivity)target;
      try
      {
        Intent intent = homePileUserManualActivity.getIntent();
        // The parcelable under "meepo_entry_params" takes precedence; the plain "title" and
        // "user_manual" extras are read only when it is absent.
        if (intent.getParcelableExtra("meepo_entry_params") != null)
        {
          Params params = (Params)intent.getParcelableExtra("meepo_entry_params");
          homePileUserManualActivity.mTitle = params.getString("title");
          homePileUserManualActivity.mUrl = params.getString("user_manual");
          return;
        }
        homePileUserManualActivity.mTitle = intent.getStringExtra("title");
        homePileUserManualActivity.mUrl = intent.getStringExtra("user_manual");
        return;
      }
      catch (Exception e)
      {
        // Any exception, such as a null intent, is logged and leaves both fields unchanged.
        Log.w("MeepoInjectException", e.getMessage());
      }
    }
  }
}
