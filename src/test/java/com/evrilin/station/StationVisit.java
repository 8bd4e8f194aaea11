package com.evrilin.station;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evrilin.run.AppHarness;
import com.evrilin.station.guide.HHGuideActivity;

import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * A visit to a station with the guide on, as the user and the device live it: the server's global config has the
 * guide on (set before the app starts), Bluetooth is on and allowed, the speech engine has Chinese; the user logs
 * in from the start; the station's iBeacons are heard by the scanner.
 */
final class StationVisit {
    private static final String UUID = "E621E1F8-C36C-495A-93FC-0C247A3E6E5A";
    final AppHarness h = new AppHarness();
    final Application app = AppHarness.app();
    ShadowTextToSpeech tts;

    /** The server-side switch, before the app starts (@BeforeClass). */
    static void guideOnInGlobalConfig() {
        AppHarness.startStubs();
        AppHarness.seed("foundation.config.DEFAULT_GROUP.android-sdk-config.stationGuide",
                "{\"enable\":true,\"channelConfig\":[{\"channelId\":\"100000001\",\"enable\":true}]}");
    }

    /** The device (Bluetooth on and allowed, Chinese speech) and the user's login from the start. */
    StationVisit loggedIn() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(adapter()).setEnabled(true);
        h.login("13800000000");
        return this;
    }

    private BluetoothAdapter adapter() {
        return ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    private ShadowBluetoothLeScanner scanner() {
        return shadowOf(adapter().getBluetoothLeScanner());
    }

    /** The beacon of a station: the advertisement its iBeacon sends, as the scanner hands it over. */
    void seeBeacon(int major, int minor, int rssi) {
        byte[] frame = StationRulesTest.beaconFrame(UUID, major, minor, 90);
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ClassParameter.from(byte[].class, frame));
        String mac = String.format("AA:BB:CC:DD:%02X:%02X", major & 0xFF, minor & 0xFF);
        ScanResult result = new ScanResult(adapter().getRemoteDevice(mac), record, rssi, SystemClock.elapsedRealtimeNanos());
        for (android.bluetooth.le.ScanCallback cb : scanner().getScanCallbacks()) {
            cb.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** Advances the clock a second at a time until the condition holds (at most the given real time). */
    boolean within(java.util.function.BooleanSupplier condition, long ms) {
        return h.waitFor(() -> {
            h.advance(1);
            return condition.getAsBoolean();
        }, ms);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The start sent the station init: the city package downloaded and unzipped, the speech engine ready, the beacon
     * scan running; the station's entrance beacon → the guide, its intro spoken, the countdown, then the guide view
     * with the cached prompt.
     */
    Activity enterGuide() throws Exception {
        File json = new File(app.getFilesDir(), "station/resource.json");
        assertTrue(h.waitFor(json::exists, 5000));
        assertTrue(JSONObject.parseObject(new String(Files.readAllBytes(json.toPath()))).getJSONObject("stationFieldMap").containsKey("101"));
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotNull("TTS created", engine);
        tts = shadowOf(engine);
        assertTrue("beacon scan started", within(() -> !scanner().getScanCallbacks().isEmpty(), 8000));

        seeBeacon(101, 1, -60);
        assertTrue(within(() -> h.current() instanceof HHGuideActivity, 15000));
        Activity guide = h.current();
        h.advance(1);
        List<String> spoken = tts.getSpokenTextList();
        assertTrue(spoken.toString(), spoken.contains("您已进入西湖文化广场站智慧引导区域\n正在为您规划路径"));
        assertTrue(text(guide, R.id.tv_dialog_time), text(guide, R.id.tv_dialog_time).endsWith("秒后为您自动开启智慧引导功能"));
        h.advance(6);
        assertTrue(within(() -> "请保持直行".equals(text(guide, R.id.tv_tip)), 10000));
        return guide;
    }
}
