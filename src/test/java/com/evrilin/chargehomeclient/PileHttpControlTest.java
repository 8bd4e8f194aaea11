package com.evrilin.chargehomeclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evrilin.run.AppHarness;
import com.evrilin.stub.backend.Backend;
import com.evrilin.stub.backend.HomePileEndpoints;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Charge control on the home screen with the phone's Bluetooth off, over the network (manage/holder/control
 * 1/2; status by holder/getStatus every 5 s or pushed to the socket): main → 家充桩 with a bound pile opens the home screen; 开始充电, live
 * values while charging, 停止充电 confirmed, back to waiting; a pile fault shows as the code maps it.
 */
@RunWith(RobolectricTestRunner.class)
public class PileHttpControlTest {
    private static Backend backend;
    private final AppHarness h = new AppHarness();
    private final Runnable restore = HomePileSteps.keep(HomePileEndpoints.pile(AppHarness.startStubs(), "HP20001"));

    @BeforeClass
    public static void stubs() {
        backend = AppHarness.startStubs();
    }

    @After
    public void reset() {
        restore.run();
    }

    private String text(String id) {
        return h.find(id) instanceof TextView ? ((TextView) h.find(id)).getText().toString() : "";
    }

    @Test
    public void startLiveValuesStopAndFaultOverNetwork() {
        JSONObject pile = HomePileEndpoints.pile(backend, "HP20001");
        pile.put("bound", true);
        pile.put("ownerMobile", "13800000000");
        pile.put("powerLimit", "3.5");                             // as 调节电流 3.5kW left it: the pile charges at 16 A
        h.login("13800000000");
        h.advance(1);
        h.tap("家充桩");                                            // a pile is bound: straight to the home screen
        assertTrue(h.dump(), h.waitFor(() -> "HomeChargeActivity".equals(HomePileSteps.current(h)), 8000));
        assertTrue(h.dump(), h.waitFor(() -> "开始充电".equals(text("btn_charge_stop")), 5000));
        if (h.find("去升级") != null) h.tap("取消");                   // the version notice

        h.advance(1);
        h.tap("开始充电");
        h.advance(60);                                              // polling every 5 s shows the session
        assertEquals(h.dump(), "充电中", text("tv_charge_wait"));
        assertEquals("220.0", text("tv_charge_voltage"));
        assertEquals("16.0", text("tv_charge_electric"));
        assertTrue(text("tv_charging_time"), text("tv_charging_time").startsWith("00:01:"));
        assertEquals("3.5", text("tv_charge_power"));

        h.tap("停止充电");                                            // confirm, then back to waiting
        h.advance(1);
        h.tap("btn_confirm_sure");
        h.advance(6);
        assertEquals(h.dump(), "等待中", text("tv_charge_wait"));
        assertEquals("idle", pile.getString("state"));

        pile.put("fault", true);                                    // the pile reports a fault
        HomePileEndpoints.pushStatus(backend, pile);
        h.advance(6);
        assertEquals(h.dump(), "故障", text("tv_charge_wait"));
        assertEquals("急停故障", text("tv_charge_bottom_tips"));
        assertEquals("联系客服", text("btn_charge_stop"));
    }
}
