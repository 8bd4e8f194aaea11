package com.evrilin.chargeserver;

import android.app.Application;

import com.evrilin.common.config.Channel;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.library.lifecyclex.LifecycleX;
import com.evrilin.library.meepo.Meepo;
import com.evrilin.library.utils.AppCache;
import com.evrilin.module.http.common.HttpManager;
import com.evrilin.module.http.refreshtoken.RefreshTokenManager;

import java.util.Collections;
import java.util.Map;

/**
 * Until the app's own start (EnergyApplication → EnergyManager.init) is in the build, the tests of
 * these screens set up the pieces of it they read; with the real start present this does nothing.
 */
public final class ServicesTestStart {
    private static Application sStarted;

    private ServicesTestStart() {
    }

    public static void ensureStarted(Application app) {
        // taps of an earlier test (its clock started where this one's does) must not count as a double tap here
        org.robolectric.util.ReflectionHelpers.setStaticField(com.evrilin.common.utils.ButtonUtils.class, "lastClickTime", 0L);
        if (app.getClass().getName().equals("com.evrilin.hhenergy.EnergyApplication") || sStarted == app) {
            return;
        }
        sStarted = app;
        AppCache.context = app;
        LifecycleX.global().init(app);
        Channel.INSTANCE.init("Zeekr");
        SharedPreferenceUtils.init(app, "energysdk");
        com.evrilin.socketio.utils.SharedPreferenceUtils.init(app, "energysdk");
        SharedPreferenceUtils.put("user_token", "Bearer services-test");
        SharedPreferenceUtils.put("key_login_status", true);
        EvriLinApi.buildSdk().setConfigManager(new com.evrilin.common.manager.ConfigManager.Builder().build());
        EvriLinApi.buildSdk().init(app);
        HttpManager.INSTANCE.init(3);
        try {
            Meepo.init(new Meepo.Config() {
                @Override
                public String[] groups() {
                    return new String[]{"main", "common", "chargeServer", "familyPile", "charge", "chargeMap", "pay", "station", "httpCapture"};
                }
            });
        } catch (RuntimeException ignored) {
            // already started
        }
        RefreshTokenManager.getInstance().setRefreshConfig(new RefreshTokenManager.Config() {
            @Override
            public String getRefreshUrl() {
                return HttpManager.INSTANCE.getAppHost() + "evrilin-user/oauth/refresh";
            }

            @Override
            public Map<String, String> getHeaders() {
                return Collections.emptyMap();
            }

            @Override
            public boolean getChannel() {
                return true;
            }

            @Override
            public String getRefreshToken() {
                return "";
            }

            @Override
            public String getToken() {
                return SharedPreferenceUtils.getString("user_token");
            }

            @Override
            public void onRefreshed(String data) {
            }

            @Override
            public void onGoLogin() {
            }
        });
    }
}
