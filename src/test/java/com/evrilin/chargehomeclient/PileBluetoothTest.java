package com.evrilin.chargehomeclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.protocol.PileBluetoothProtocolManager;
import com.evrilin.chargehomeclient.bean.request.HomePileListSyncRequest;
import com.evrilin.chargehomeclient.bean.response.HomeChargeStateResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.common.ConstantManager;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.chargehomeclient.manager.ClientManager;
import com.evrilin.chargehomeclient.utils.AESUtils;
import com.evrilin.run.AppHarness;
import com.evrilin.stub.backend.Backend;
import com.evrilin.stub.backend.HomePileEndpoints;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The Bluetooth link as the connect screen drives it (HomeBluetoothActivity.connectDevice): connect to the pile
 * stand-in, MTU 185, key, read/write characteristics by ff01/ff02, auth (79 → 7A) and network (7f → 80);
 * then charge control over Bluetooth: start (07 → 08 AA), status (09 → 0A) charging with values that advance,
 * stop; and the same session seen over HTTP (holder/getStatus).
 */
@RunWith(RobolectricTestRunner.class)
public class PileBluetoothTest {
    private static final String MAC = "C8:47:8C:10:00:01";

    private static Backend backend;

    @BeforeClass
    public static void stubs() {
        backend = AppHarness.startStubs();
    }

    @Test
    public void connectAuthAndChargeOverBluetooth() {
        JSONObject pile = HomePileEndpoints.pile(backend, "HP20001");
        pile.put("bound", true);
        AppHarness h = new AppHarness();
        android.bluetooth.BluetoothAdapter.getDefaultAdapter().enable();   // the phone's Bluetooth is on

        final BleGattProfile[] profile = new BleGattProfile[1];
        final Integer[] mtu = new Integer[1];
        ClientManager.getClient().connect(MAC, new com.inuker.bluetooth.library.connect.options.BleConnectOptions.Builder()
                .setConnectRetry(3).setConnectTimeout(20000).build(), (code, p) -> {
            if (code == 0) profile[0] = p;
        });
        h.advance(1);
        assertNotNull("no connection", profile[0]);
        ClientManager.getClient().requestMtu(MAC, 185, (code, data) -> mtu[0] = data);
        h.settle(200);
        assertEquals(Integer.valueOf(185), mtu[0]);

        // connectDevice: current device, key, characteristics by ff01/ff02
        ConstantManager.CURRENT_DEVICE = new HomePileListSyncRequest();
        BluetoothManager bm = BluetoothManager.getInstance();
        bm.setCurrentMac(MAC);
        bm.setCurrentPileId("HP20001");
        PileBluetoothProtocolManager.getInstance().setKey(pile.getString("holderCode") + "0001");
        AESUtils.setKey(pile.getString("holderCode") + "0001");
        for (BleGattService s : profile[0].getServices()) {
            for (BleGattCharacter c : s.getCharacters()) {
                if (c.getUuid().toString().contains("ff01")) {
                    bm.setReadServiceUUID(s.getUUID());
                    bm.setReadCharacterUUID(c.getUuid());
                } else if (c.getUuid().toString().contains("ff02")) {
                    bm.setWriteServiceUUID(s.getUUID());
                    bm.setWriteCharacterUUID(c.getUuid());
                }
            }
        }
        bm.setNotify(false);
        bm.setBluetoothConnected(true);

        List<Object> results = new ArrayList<>();
        bm.setOnBluetoothResultCallback(new HomeEnergyCallback<Object>() {
            @Override
            public void onSuccessful(Object data) {
                results.add(data);
            }
        });
        bm.requestChargeAuth("10001");                                   // 79 → 7A AA
        h.settle(300);
        assertTrue(((HomeNormalResult) results.get(results.size() - 1)).data);
        bm.queryPileNetwork();                                           // 7f → 80 AA: online
        h.settle(300);
        assertEquals(1, bm.getCurPileNetwork());

        bm.switchCharge(true);                                           // 07 01 → 08 AA
        h.settle(300);
        HomeNormalResult started = (HomeNormalResult) results.get(results.size() - 1);
        assertTrue(started.msg, started.data);

        h.advance(60);                                                   // a minute of charging
        bm.queryPileStatus();                                            // 09 → 0A 02
        h.settle(300);
        HomeChargeStateResponse s1 = (HomeChargeStateResponse) results.get(results.size() - 1);
        assertEquals(3, s1.getChargeStatus());
        assertEquals("220.0", s1.getElectricVoltage());
        assertEquals("32.0", s1.getElectricCurrent());
        assertEquals(60, s1.getChargeDuration(), 2);
        h.advance(600);
        bm.queryPileStatus();
        h.settle(300);
        HomeChargeStateResponse s2 = (HomeChargeStateResponse) results.get(results.size() - 1);
        assertTrue(s2.getChargeDuration() > s1.getChargeDuration());
        assertTrue(Double.parseDouble(s2.getChargeElectricCount()) > Double.parseDouble(s1.getChargeElectricCount()));
        assertEquals(3, HomePileEndpoints.pile(backend, "HP20001").getIntValue("networkStatus") == 1
                ? com.evrilin.stub.device.HomePileDevice.appStatus(pile) : -1);

        bm.switchCharge(false);                                          // 07 02 → 08 AA, back to waiting
        h.settle(300);
        bm.queryPileStatus();
        h.settle(300);
        assertEquals(2, ((HomeChargeStateResponse) results.get(results.size() - 1)).getChargeStatus());
        ClientManager.getClient().disconnect(MAC);
        pile.put("bound", false);
    }
}
