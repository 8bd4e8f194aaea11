/*
 * Drives the app from its launcher through AppHarness against a Backend started once before any
 * test. It checks the main screen's entries and that a late customer-service reply still reaches
 * the SDK. It also follows the logout-then-SMS-login path. Each test is skipped through assumeTrue
 * when the main or login activity class is not on the classpath. Screens are recognised by the
 * current activity's class name, and login state by the user_token and key_login_status
 * preferences.
 */
package com.evrilin.hhenergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.energesdk.globalconfig.GlobalConfigManager;
import com.evrilin.run.AppHarness;
import com.evrilin.stub.backend.Backend;
import com.evrilin.stub.backend.FoundationEndpoints;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (main screen and its entries) and logout → login with an SMS code, from the manifest's launcher,
 * against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    /**
     * Fully qualified names, both compared with current() and loaded by Class.forName, so they
     * must match the classes exactly.
     */
    private static final String MAIN = "com.evrilin.hhenergy.activity.MainActivity";
    private static final String LOGIN = "com.evrilin.hhloginmodel.activity.HHLoginActivity";

    private static Backend backend;

    @BeforeClass
    public static void stubs() {
        backend = AppHarness.startStubs();         // before the app starts, so it talks to the stand-ins
    }
    private final AppHarness h = new AppHarness();

    @Before
    public void startPathInBuild() {
        boolean built;
        // Class.forName throws ClassNotFoundException if either class is missing; assumeTrue then
        // reports the test as skipped rather than failed.
        try {
            Class.forName(MAIN);
            Class.forName(LOGIN);
            built = true;
        } catch (ClassNotFoundException e) {
            built = false;
        }
        assumeTrue("the start path is not in the build yet", built);
    }

    private String current() {
        return h.current().getClass().getName();
    }

    @Test
    public void startShowsTheMainEntries() {
        h.launchLauncher();
        assertEquals(MAIN, current());
        // h.need fails the test when no view matches, so every id and every label must be on the
        // main screen.
        for (String id : new String[]{"iv_charge_map_zeekr", "iv_home_pile", "iv_home_pile_bill", "iv_charge_server", "tv_test"}) {
            h.need(id);
        }
        for (String label : new String[]{"充电地图", "家充桩", "工单", "充电服务", "退出登录"}) {
            h.need(label);
        }
        // Both the key refresh and the common config request must reach the backend within five
        // seconds of launch.
        assertTrue(h.waitFor(() -> !backend.requests("evrilin-user/secretKey/refresh").isEmpty()
                && !backend.requests("evrilin-system/config/common").isEmpty(), 5000));
    }

    /** A fresh install whose customer-service number is answered after the config: the SDK still gets it. */
    @Test
    public void servicePhoneAnsweredAfterTheConfigReachesTheSdk() {
        h.launchLauncher();
        // The launch's own customer-service request is awaited and pending work settled, so the
        // delayed handler below answers only the re-run init.
        assertTrue(h.waitFor(() -> !backend.requests("evrilin-charge/config/customerService").isEmpty(), 5000));
        h.settle();
        // Clearing both the stored value and the SDK's copy leaves the delayed reply as the only
        // source of the number.
        SharedPreferenceUtils.remove("cm_service_phone");                 // nothing stored yet
        EvriLinApi.buildSdk().setServicePhone(null);
        backend.on("evrilin-charge/config/customerService", req -> {
            Thread.sleep(1500);                                           // a slower answer than the config's
            JSONObject o = new JSONObject();
            o.put("customerTelephone", "400-000-0001");
            return o;
        });
        // Re-running init requests the config and the customer-service number again; the wait
        // passes only if the slower reply is still written to the SDK.
        GlobalConfigManager.getInstance().init();
        assertTrue(h.waitFor(() -> "400-000-0001".equals(EvriLinApi.buildSdk().getServicePhone()), 5000));
    }

    @Test
    public void logoutThenLoginWithTheSmsCode() {
        String phone = "13800000000";
        h.launchLauncher();
        h.tap("退出登录");
        assertEquals(LOGIN, current());
        // Logout leaves an empty stored token.
        assertEquals("", SharedPreferenceUtils.getString("user_token", ""));

        assertFalse(h.need("login_send_code").isEnabled());      // empty phone: no code can be asked for
        h.type("login_input_phone", "1380000000");               // 10 digits: refused too, the tap does nothing
        assertFalse(h.need("login_send_code").isEnabled());
        // h.tap on the disabled button throws AssertionError, and no SMS request is made.
        assertThrows(AssertionError.class, () -> h.tap("login_send_code"));
        assertTrue(backend.requests("houseCharge/oauth/sendSms").isEmpty());

        h.type("login_input_phone", phone);                      // 11 digits: the code is sent, the countdown runs
        h.tap("login_send_code");
        assertTrue(h.waitFor(() -> FoundationEndpoints.of(backend).smsCodes.containsKey(phone), 5000));
        TextView sendCode = (TextView) h.need("login_send_code");
        // Once sent, the button text starts with the sent prefix; advancing the clock three
        // seconds must change it, showing the countdown ticks.
        assertTrue(h.waitFor(() -> sendCode.getText().toString().startsWith("验证码已发送"), 3000));
        String before = sendCode.getText().toString();
        h.advance(3);
        assertNotEquals(before, sendCode.getText().toString());

        h.type("edt_login_sms", "000000");                      // wrong code: the server's message
        h.tap("login_sure");
        assertTrue(h.waitFor(() -> "验证码错误".equals(h.latestToast()), 5000));
        assertEquals(LOGIN, current());

        // A one-second pause so the second tap on login_sure is not ignored as too close to the
        // first.
        h.advance(1);
        h.type("edt_login_sms", FoundationEndpoints.of(backend).smsCodes.get(phone));
        h.tap("login_sure");                                     // right code: logged in, back on the main screen
        assertTrue(h.waitFor(() -> MAIN.equals(current()), 5000));
        // A successful login stores the token with the bearer prefix and sets the login flag.
        assertTrue(SharedPreferenceUtils.getString("user_token", "").startsWith("bearer "));
        assertTrue(SharedPreferenceUtils.getBoolean("key_login_status", false));
    }
}
