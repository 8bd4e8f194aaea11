package com.evrilin.chargehomeclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.common.ConstantManager;
import com.evrilin.chargehomeclient.database.HomePileDatabase;
import com.evrilin.chargehomeclient.manager.HomePileManager;
import com.evrilin.run.AppHarness;
import com.evrilin.stub.backend.Backend;
import com.evrilin.stub.backend.HomePileEndpoints;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * main → 家充桩 (showHomePileEntrance): with no bound pile the bind screen, where an empty code and a wrong key
 * get the server's message and the right key binds the pile and opens the home screen showing it; with the
 * entrance flag off, the advertising page, or without one the offline landing.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePileEntranceTest {
    private static Backend backend;
    private final AppHarness h = new AppHarness();
    private final Runnable restore = HomePileSteps.keep(HomePileEndpoints.store(AppHarness.startStubs()));

    @BeforeClass
    public static void stubs() {
        backend = AppHarness.startStubs();
    }

    @After
    public void reset() {
        restore.run();
    }

    private String dialogTitle() {
        Dialog d = h.latestDialog();
        return d == null || !d.isShowing() ? "" : ((TextView) d.findViewById(com.evrilin.common.R.id.confirm_title)).getText().toString();
    }

    private String text(String id) {
        return h.find(id) instanceof TextView ? ((TextView) h.find(id)).getText().toString() : "";
    }

    private void bindWith(String code, String key) {
        h.type("et_bind_account", code);
        h.type("et_bind_pwd", key);
        h.advance(1);
        h.tap("btn_bind_pile");
    }

    @Test
    public void noPileBindsThenHome() {
        h.login("13800000000");
        h.advance(1);
        h.tap("家充桩");
        assertTrue(h.dump(), h.waitFor(() -> "HomePileBindActivity".equals(HomePileSteps.current(h)), 8000));

        h.tap("btn_bind_pile");                                    // empty code: the server's message
        assertTrue(h.waitFor(() -> "桩编码不能为空".equals(dialogTitle()), 5000));
        h.advance(1);
        h.tap("btn_confirm_cancel");
        bindWith("EV2023000101", "000000");                       // wrong key: the server's message
        assertTrue(h.waitFor(() -> "绑定密钥错误".equals(dialogTitle()), 5000));
        assertFalse(HomePileEndpoints.pile(backend, "HP20001").getBooleanValue("bound"));
        h.advance(1);
        h.tap("btn_confirm_cancel");

        bindWith("EV2023000101", "600101");                       // bound: the home screen shows the pile
        assertTrue(h.waitFor(() -> "绑定成功".equals(h.latestToast()), 5000));
        assertTrue(HomePileEndpoints.pile(backend, "HP20001").getBooleanValue("bound"));
        assertTrue(h.dump(), h.waitFor(() -> "HomeChargeActivity".equals(HomePileSteps.current(h)), 5000));
        h.advance(2);
        assertTrue(h.dump(), h.waitFor(() -> "等待中".equals(text("tv_charge_wait")) && "开始充电".equals(text("btn_charge_stop")), 5000));
    }

    @Test
    public void anotherUsersPileIsNotListed() {
        JSONObject p = HomePileEndpoints.pile(backend, "HP20001");
        p.put("bound", true);                                       // bound by another user, not shared
        p.put("ownerMobile", "13322225555");
        h.login("13533336666");
        h.advance(1);
        h.tap("家充桩");
        assertTrue(h.dump(), h.waitFor(() -> "HomePileBindActivity".equals(HomePileSteps.current(h)), 8000));
    }

    @Test
    public void flagOffShowsAdvertOrOfflineLanding() {
        JSONObject e = HomePileEndpoints.store(backend).getJSONObject("entrance");
        e.put("houseChargeFlag", false);
        h.login("13800000000");
        h.advance(1);
        h.tap("家充桩");
        assertTrue(h.dump(), h.waitFor(() -> "WebViewActivity".equals(HomePileSteps.current(h)), 8000));
        assertTrue(h.dump(), h.dump().contains(backend.baseUrl() + "h5/homepile/advert.html"));
        h.back();
        assertTrue(h.waitFor(() -> "MainActivity".equals(HomePileSteps.current(h)), 5000));

        e.put("advertisingPage", null);                            // no advertising page: the offline landing
        h.advance(1);
        h.tap("家充桩");
        assertTrue(h.dump(), h.waitFor(() -> "HomeNetworkDefaultActivity".equals(HomePileSteps.current(h)), 8000));
    }

    /** main → 家充桩 with the user's piles bound, up to the home screen showing them. */
    private void openHome() {
        h.advance(1);
        h.tap("家充桩");
        assertTrue(h.dump(), h.waitFor(() -> "HomeChargeActivity".equals(HomePileSteps.current(h)) && h.find("tv_charge_pile_info") != null, 8000));
    }

    /** The cache holds more piles than the server lists: the server's piles take their place, once each. */
    @Test
    public void pileRenamedElsewhereStaysInTheOfflineCache() {
        HomePileEndpoints.pile(backend, "HP20001").put("bound", true);
        HomePileEndpoints.pile(backend, "HP20002").put("bound", true);
        h.login("13800138000");
        openHome();                                                 // both piles cached
        List<HomePileInfoResponse>[] cached = new List[1];
        Runnable read = () -> cached[0] = HomePileDatabase.getInstance(AppHarness.app()).getHomePileDao()
                .queryHomePileInfo(ConstantManager.CURRENT_URL_STATE, HomePileManager.buildSdk().getUserId());
        assertTrue(h.waitFor(() -> { read.run(); return cached[0].size() == 2; }, 5000));
        h.back();
        HomePileEndpoints.pile(backend, "HP20001").put("holderCustomName", "车库桩");   // renamed on another phone
        HomePileEndpoints.pile(backend, "HP20002").put("bound", false);                // and the other one unbound
        openHome();
        h.settle(1500);
        read.run();
        assertEquals(1, cached[0].size());
        assertEquals("车库桩", cached[0].get(0).getHolderCustomName());
    }
}
