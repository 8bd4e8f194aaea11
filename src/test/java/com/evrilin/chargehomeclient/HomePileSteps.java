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

    /**
     * What the app's start (EnergyManager.init → preInitService, not in the build yet) runs before the home pile
     * opens, in its order, then the route's action/familyPile/init.
     */
    static void appStart() {
        AppHarness.startStubs();
        String flavor = TextUtils.equals(com.evrilin.energesdk.BuildConfig.FLAVOR, "official")
                ? Channel.ZEEKR.getChannelName() : com.evrilin.energesdk.BuildConfig.FLAVOR;
        Channel.INSTANCE.init(flavor);
        SharedPreferenceUtils.init(AppHarness.app(), "energysdk", 0);
        com.evrilin.socketio.utils.SharedPreferenceUtils.init(AppHarness.app(), "energysdk");
        EvriLinApi.buildSdk().init(AppHarness.app());
        // EnergyManager.setRefreshTokenConfig, with the host login agent's token (the stored one)
        com.evrilin.module.http.refreshtoken.RefreshTokenManager.getInstance().setRefreshConfig(
                new com.evrilin.module.http.refreshtoken.RefreshTokenManager.Config() {
                    @Override
                    public String getRefreshUrl() {
                        return com.evrilin.module.http.common.HttpManager.INSTANCE.getAppHost() + "evrilin-user/oauth/refresh";
                    }

                    @Override
                    public java.util.Map<String, String> getHeaders() {
                        return new java.util.HashMap<>();
                    }

                    @Override
                    public boolean getChannel() {
                        return false;
                    }

                    @Override
                    public String getRefreshToken() {
                        return SharedPreferenceUtils.getString("user_refresh_token", "");
                    }

                    @Override
                    public String getToken() {
                        return SharedPreferenceUtils.getString("user_token", "");
                    }

                    @Override
                    public void onRefreshed(String data) {
                    }

                    @Override
                    public void onGoLogin() {
                    }
                });
        HomePileManagerFunction.init(AppHarness.app(), null);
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
