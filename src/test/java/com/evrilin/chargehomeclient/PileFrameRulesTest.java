package com.evrilin.chargehomeclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.evrilin.chargehomeclient.bean.protocol.PileBluetoothProtocolManager;
import com.evrilin.chargehomeclient.bean.response.HomeCardSwipeHistoryResponse;
import com.evrilin.chargehomeclient.bean.response.HomeChargeStateResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.chargehomeclient.utils.AESUtils;
import com.evrilin.stub.device.HomePileDevice;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Bluetooth frame rules: 68 | SN | LEN | AES(PKCS7(body)) | CS built by the app is opened by the pile with
 * the pile's key (holder code + "0001"); a pile reply is opened by the app, and a 0A status maps as the app
 * reads it (02 charging → 3, voltage/current in tenths, energy in thousandths).
 */
@RunWith(RobolectricTestRunner.class)
public class PileFrameRulesTest {
    private static final String CODE = "EV2023000101";

    private HomePileDevice pile() {
        JSONObject p = new JSONObject();
        p.put("holderCode", CODE);
        p.put("bluetoothAddress", "C8:47:8C:10:00:99");
        return new HomePileDevice(p);
    }

    /** The app's protocol and the pile's frames under the same session key. */
    private PileBluetoothProtocolManager keyedProtocol() {
        PileBluetoothProtocolManager m = PileBluetoothProtocolManager.getInstance();
        m.setKey(CODE + "0001");
        AESUtils.setKey(CODE + "0001");
        return m;
    }

    @Test
    public void appFrameOpensAtThePileAndChecksums() throws Exception {
        PileBluetoothProtocolManager m = keyedProtocol();
        String hex = m.queryChargeStatus();
        assertTrue(hex.startsWith("68"));
        assertEquals("01", hex.substring(4, 6));                    // LEN counts the plain body (09): one byte
        assertEquals("09", pile().openFrame(AESUtils.Hex2Bytes(hex)));
        String auth = m.requestChargeAuth("10001");
        assertEquals("790531303030310".substring(0, 14), pile().openFrame(AESUtils.Hex2Bytes(auth)));
        byte[] bad = AESUtils.Hex2Bytes(hex);
        bad[bad.length - 1] ^= 1;                                   // a wrong checksum is not taken
        assertEquals(null, pile().openFrame(bad));
    }

    @Test
    public void aLongerKeyIsCutTo16BytesAsThePileCutsIt() throws Exception {
        String code = "EV20230001011";                              // 17 key bytes with the suffix
        JSONObject p = new JSONObject();
        p.put("holderCode", code);
        p.put("bluetoothAddress", "C8:47:8C:10:00:98");
        PileBluetoothProtocolManager m = PileBluetoothProtocolManager.getInstance();
        m.setKey(code + "0001");
        AESUtils.setKey(code + "0001");
        assertEquals("09", new HomePileDevice(p).openFrame(AESUtils.Hex2Bytes(m.queryChargeStatus())));
    }

    @Test
    public void pileStatusReplyParsesAsTheAppReadsIt() throws Exception {
        PileBluetoothProtocolManager m = keyedProtocol();
        // a connect sets the current device (HomeBluetoothActivity.connectDevice)
        com.evrilin.chargehomeclient.common.ConstantManager.CURRENT_DEVICE = new com.evrilin.chargehomeclient.bean.request.HomePileListSyncRequest();
        // 02 charging, 220.0 V, 32.0 A, 12345 Wh, 600 s, 2 unused, single phase
        byte[] reply = pile().frame("0A02" + "9808" + "4001" + "39300000" + "58020000" + "0000" + "01");
        String body = m.parseProtocol2Body(reply);
        assertTrue(body, body.startsWith("0A029808400139300000580200000000"));
        final HomeChargeStateResponse[] got = new HomeChargeStateResponse[1];
        BluetoothManager.getInstance().parseCmdProtocol(body, new HomeEnergyCallback<Object>() {
            @Override
            public void onSuccessful(Object data) {
                got[0] = (HomeChargeStateResponse) data;
            }
        });
        assertEquals(3, got[0].getChargeStatus());
        assertEquals("220.0", got[0].getElectricVoltage());
        assertEquals("32.0", got[0].getElectricCurrent());
        assertEquals("12.3", got[0].getChargeElectricCount());
        assertEquals(600, got[0].getChargeDuration());
    }

    @Test
    public void startFrameForThreePartVersionCarriesTheTime() throws Exception {
        PileBluetoothProtocolManager m = keyedProtocol();
        String before = BluetoothManager.getInstance().getSoftVersion();
        BluetoothManager.getInstance().setSoftVersion("V030_V3.6.1");
        try {
            // 3.6 and up: 07 01, then ss mm HH dd (week << 5 | month) yy
            String body = pile().openFrame(AESUtils.Hex2Bytes(m.switchPileCharge(true)));
            assertTrue(body, body.startsWith("0701"));
            assertEquals(body, 16, body.length());
        } finally {
            BluetoothManager.getInstance().setSoftVersion(before);
        }
    }

    @Test
    public void swipeRecordShowsHourAndMinute() throws Exception {
        PileBluetoothProtocolManager m = keyedProtocol();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        // one record: ss mm HH dd, (week << 5 | month), yy, UID; here 09:05:07 yesterday
        String record = String.format(Locale.ROOT, "070509%02d%02X%02d", c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR) % 100) + "1A2B3C4D";
        String body = m.parseProtocol2Body(pile().frame("72" + record));
        final List<?>[] got = new List<?>[1];
        BluetoothManager.getInstance().parseCmdProtocol(body, new HomeEnergyCallback<Object>() {
            @Override
            public void onSuccessful(Object data) {
                got[0] = (List<?>) data;
            }
        });
        String day = String.format(Locale.ROOT, "%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH));
        assertEquals(day + " 09:05", ((HomeCardSwipeHistoryResponse) got[0].get(0)).getTime());
    }
}
