package com.evrilin.chargemap;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.common.config.Channel;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.library.utils.AppCache;
import com.evrilin.module.http.common.HttpManager;
import com.evrilin.module.http.encrypt.SecretKeyManager;
import com.evrilin.run.AppHarness;
import com.evrilin.stub.backend.FoundationEndpoints;

import java.util.Collections;
import java.util.Map;

/**
 * The steps the account tests share. With the app's start path in the build: the launcher, log out
 * and log in with the code the stand-in sent, then a link opened as the app's own entry does. Until
 * then: the SDK set up as the start path sets it up (channel, storage, hosts, API keys) and the
 * link's page started with the route's parameters as its extras.
 */
final class AccountSteps {
    static final String PHONE = "13800000000";

    private AccountSteps() {
    }

    static boolean startPathInBuild() {
        try {
            Class.forName("com.evrilin.hhenergy.activity.MainActivity");
            Class.forName("com.evrilin.energesdk.manager.EnergyManager");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    static AppHarness loggedIn() {
        AppHarness.startStubs();
        AppHarness h = new AppHarness();
        if (startPathInBuild()) {
            h.launchLauncher();
            h.tap("退出登录");
            h.type("login_input_phone", PHONE);
            h.tap("login_send_code");
            String code = FoundationEndpoints.current.smsCodes.get(PHONE);
            assertNotNull("no SMS code issued", code);
            h.type("edt_login_sms", code);
            h.tap("login_sure");
            return h;
        }
        AppCache.context = AppHarness.app();
        Channel.INSTANCE.init("Zeekr");
        SharedPreferenceUtils.init(AppHarness.app(), "energysdk");
        SharedPreferenceUtils.put("user_token", "Bearer account-test");
        EvriLinApi.buildSdk().init(AppHarness.app());
        HttpManager.INSTANCE.init(3);
        SecretKeyManager.init(new SecretKeyManager.Config() {
            String saved;

            @Override public String getRefreshUrl() {
                return AppHarness.backend().baseUrl() + "evrilin-user/secretKey/refresh";
            }

            @Override public Map<String, String> getHeaders() {
                return Collections.emptyMap();
            }

            @Override public boolean isSupportEnvironment() {
                return true;
            }

            @Override public void saveSecretKey(String encrypted) {
                saved = encrypted;
            }

            @Override public String restoreSecretKey() {
                return saved;
            }
        });
        SecretKeyManager.getInstance().refreshSecretKeySync();
        return h;
    }

    /** Opens a page link: through the app's entry when it is in the build, else its page with the link's parameters. */
    static Activity open(AppHarness h, String link, Class<? extends Activity> page) {
        if (startPathInBuild()) {
            h.open(link);
            return h.current();
        }
        Intent intent = new Intent(AppHarness.app(), page);
        android.net.Uri uri = android.net.Uri.parse(link);
        for (String k : uri.getQueryParameterNames()) {
            String v = uri.getQueryParameter(k);
            if (v.matches("-?\\d{1,9}")) intent.putExtra(k, Integer.parseInt(v));
            else intent.putExtra(k, v);
        }
        return h.launch(intent);
    }

    /** Lays a list out tall enough to bind every row and returns it. */
    static RecyclerView list(AppHarness h, String id) {
        RecyclerView rv = (RecyclerView) h.need(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        AppHarness.idle();
        return rv;
    }

    /** The row's view with the given id name, or null. */
    static View inRow(RecyclerView rv, int position, String idName) {
        RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(position);
        return vh == null ? null : find(vh.itemView, idName);
    }

    static View find(View v, String idName) {
        if (idName.equals(AppHarness.idName(v))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), idName);
                if (r != null) return r;
            }
        }
        return null;
    }
}
