package com.evrilin.chargehomeclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evrilin.chargehomeclient.common.ConstantManager;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.run.AppHarness;
import com.evrilin.stub.backend.Backend;
import com.evrilin.stub.backend.HomePileEndpoints;
import com.evrilin.stub.device.HomePileDevice;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The Bluetooth link from the home screen: the connect screen lists the bound pile, a tap asks to turn Bluetooth
 * on (allowed) and, once the scan finds it, connects (MTU, key, auth 79, network 7f); the search screen lists
 * it; back home, charging starts over Bluetooth (07), the 09 status poll shows live values, and it stops;
 * offline, card authentication is switched over Bluetooth and pushed (holder/setting/sync) when the network is
 * back; Bluetooth switched off drops the link and the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
public class PileBluetoothTest {
    private static final String MAC = "C8:47:8C:10:00:01";
    private static Backend backend;
    private final AppHarness h = new AppHarness();
    private final Runnable restore = HomePileSteps.keep(HomePileEndpoints.pile(AppHarness.startStubs(), "HP20001"));

    @BeforeClass
    public static void stubs() {
        backend = AppHarness.startStubs();
    }

    @After
    public void reset() {
        com.evrilin.chargehomeclient.manager.ClientManager.getClient().disconnect(MAC);
        restore.run();
        HomePileDevice device = HomePileEndpoints.device(MAC);
        synchronized (device) {
            device.received.clear();
        }
        BluetoothManager.getInstance().setBluetoothConnected(false);
        BluetoothManager.getInstance().setClickConnected(false);
        ConstantManager.CURRENT_DEVICE = null;
    }

    private String text(String id) {
        return h.find(id) instanceof TextView ? ((TextView) h.find(id)).getText().toString() : "";
    }

    private List<String> sent(HomePileDevice d) {
        synchronized (d) {
            return new ArrayList<>(d.received);
        }
    }

    private boolean sentCommand(HomePileDevice d, String cmd) {
        for (String body : sent(d)) if (body.toUpperCase().startsWith(cmd)) return true;
        return false;
    }

    @Test
    public void connectSearchChargeAndBluetoothOff() {
        JSONObject pile = HomePileEndpoints.pile(backend, "HP20001");
        pile.put("bound", true);
        pile.put("ownerMobile", "13800000000");
        HomePileDevice device = HomePileEndpoints.device(MAC);
        synchronized (device) {
            device.received.clear();
        }
        h.login("13800000000");
        h.advance(1);
        h.tap("家充桩");
        assertTrue(h.dump(), h.waitFor(() -> "开始充电".equals(text("btn_charge_stop")), 8000));
        if (h.find("去升级") != null) h.tap("取消");

        h.tap("btn_index_charge_bluetooth");                        // the connect screen lists the bound pile
        assertTrue(h.dump(), h.waitFor(() -> "HomeBluetoothActivity".equals(HomePileSteps.current(h)), 5000));
        assertEquals(MAC, text("tv_bluetooth_code"));
        h.pick("rv_bluetooth", 0);                                  // Bluetooth is off: the request is allowed
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        h.advance(3);                                               // the scan finds the pile
        h.tap("ll_bluetooth");
        h.advance(6);
        assertEquals(h.dump(), "断开", text("tv_bluetooth_connect_state"));
        assertTrue(sent(device).toString(), sentCommand(device, "79") && sentCommand(device, "7F"));

        h.tap("蓝牙搜索");                                            // the search screen lists it
        h.advance(1);
        h.tap("tv_bluetooth_search_start_search");
        h.advance(2);
        assertNotNull(h.dump(), h.find("EV家充桩01"));
        h.back();
        h.back();
        h.advance(2);

        h.tap("开始充电");                                            // over Bluetooth: 07, then the 09 poll
        h.advance(30);
        assertEquals(h.dump(), "充电中", text("tv_charge_wait"));
        assertEquals("220.0", text("tv_charge_voltage"));
        assertEquals("32.0", text("tv_charge_electric"));
        assertTrue(sentCommand(device, "0701") && sentCommand(device, "09"));
        h.tap("停止充电");
        h.advance(1);
        h.tap("btn_confirm_sure");
        h.advance(6);
        assertEquals(h.dump(), "等待中", text("tv_charge_wait"));
        assertTrue(sentCommand(device, "0702"));

        h.device("network", false);                                // offline: card auth switched off over Bluetooth (05)
        h.tap("我的电桩");
        h.advance(2);
        h.tap("view_switch_device");
        h.advance(1);
        h.tap("btn_confirm_sure");
        h.advance(2);
        assertTrue(sentCommand(device, "0502"));
        assertFalse(pile.getBooleanValue("authenticationOpen"));
        h.device("network", true);                                 // back online: the changed setting is pushed
        assertTrue(h.waitFor(() -> pile.getBooleanValue("settingSynced"), 5000));
        h.back();
        h.advance(1);

        h.device("bluetooth", false);                              // the link drops; the screen says so
        assertEquals("蓝牙连接断开", h.latestToast());
        assertTrue(!BluetoothManager.getInstance().isBluetoothConnected("HP20001"));
        h.advance(6);
        assertEquals(h.dump(), "等待中", text("tv_charge_wait"));
    }
}
