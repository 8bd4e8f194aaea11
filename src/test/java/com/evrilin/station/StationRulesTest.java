/*
 * Checks the parsing and storage rules that the station and charge-service code leans on, each
 * test feeding one input and asserting on the result. beaconFrame builds an advertisement byte by
 * byte and also feeds the fake scans of the station visit. Other tests cover unzipping the city
 * package, counting accelerometer shakes through Robolectric's sensor shadows, the city support
 * rule, and how long a dismissed lock prompt stays away.
 */
package com.evrilin.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrilin.chargeserver.bean.response.ChargeServerInitResponse;
import com.evrilin.station.lock.HHLockManager;
import com.evrilin.station.net.HHStationInfo;
import com.evrilin.station.utils.HHBeaconUtil;
import com.evrilin.station.utils.HHFIleUtil;
import com.inuker.bluetooth.library.search.SearchResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The rules the station and charge-service jobs rest on: beacon frames, the city package, the city rule. */
@RunWith(RobolectricTestRunner.class)
public class StationRulesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** An iBeacon advertisement: flags, Apple manufacturer data (uuid, major, minor, tx), tx power and the battery service data. */
    static byte[] beaconFrame(String uuid, int major, int minor, int battery) {
        byte[] u = new byte[16];
        // The 36-character UUID loses its four dashes, leaving 32 hex digits that fill the 16
        // bytes two digits at a time.
        String hex = uuid.replace("-", "");
        for (int i = 0; i < 16; i++) u[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Each structure written starts with a length byte counting the bytes after it: 2 covers
        // the two that follow, and 26 covers the type, company id, two prefix bytes, 16 UUID
        // bytes, major, minor and tx.
        out.write(new byte[]{2, 0x01, 0x06}, 0, 3);
        out.write(new byte[]{26, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15}, 0, 6);
        out.write(u, 0, 16);
        // Major and minor go high byte first: major 101 is 0x00 0x65, minor 300 is 0x01 0x2C.
        out.write(new byte[]{(byte) (major >> 8), (byte) major, (byte) (minor >> 8), (byte) minor, (byte) 0xC5}, 0, 5);
        out.write(new byte[]{2, 0x0A, (byte) 0xC5}, 0, 3);
        out.write(new byte[]{4, 0x16, (byte) battery, 0x73, 10}, 0, 5);
        return out.toByteArray();
    }

    @Test
    public void beaconFrameGivesUuidMajorMinorAndBattery() {
        byte[] frame = beaconFrame("E621E1F8-C36C-495A-93FC-0C247A3E6E5A", 101, 300, 200);
        HHBeaconUtil.IBeacon b = HHBeaconUtil.INSTANCE.fromScanData(new SearchResult(null, "B", "AA:BB:CC:DD:EE:01", -60, frame));
        assertEquals("E621E1F8-C36C-495A-93FC-0C247A3E6E5A", b.getUuid());
        assertEquals(101, b.getMajor());
        assertEquals(300, b.getMinor());
        // The tx byte 0xC5, read as a signed byte, is -59.
        assertEquals(-59, b.getTxPowerLevel());
        // Battery 200 is written as (byte) 200, which is -56 when signed, so the parser has to
        // read that byte unsigned to return 200.
        assertEquals(200, b.getBattery());
        assertEquals(1000, b.getInterval());
        assertEquals(-60, b.getRssi());
    }

    @Test
    public void frameThatIsNoIBeaconLeavesDefaults() {
        // The manufacturer structure here is five bytes long and has 0x09 0x01 where beaconFrame
        // writes 0x02 0x15, so the UUID and major keep their defaults.
        byte[] frame = {2, 0x01, 0x06, 5, (byte) 0xFF, 0x4C, 0x00, 0x09, 0x01};
        HHBeaconUtil.IBeacon b = HHBeaconUtil.INSTANCE.fromScanData(new SearchResult(null, "X", "AA:BB:CC:DD:EE:02", -70, frame));
        assertEquals("", b.getUuid());
        assertEquals(0, b.getMajor());
    }

    @Test
    public void cityPackageUnzipsAndKeepsEntriesInside() throws Exception {
        File zip = tmp.newFile("330100-3.zip");
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
            z.putNextEntry(new ZipEntry("resource.json"));
            z.write("{\"version\":\"3\"}".getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
            // This entry's name climbs one level up; written as named, it would land beside dest
            // in dest's parent folder.
            z.putNextEntry(new ZipEntry("../outside.json"));
            z.write("x".getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        }
        File dest = tmp.newFolder("station");
        // Unpacking still reports success with that entry in the zip.
        assertTrue(HHFIleUtil.unZipFile(zip.getPath(), dest.getPath()));
        assertEquals("{\"version\":\"3\"}", new String(Files.readAllBytes(new File(dest, "resource.json").toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(dest.getParentFile(), "outside.json").exists());
        assertFalse(HHFIleUtil.unZipFile(new File(dest, "missing.zip").getPath(), dest.getPath()));
    }

    @Test
    public void aSharpMoveOfTheAccelerometerIsOneShake() throws InterruptedException {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.hardware.SensorManager sm = (android.hardware.SensorManager) app.getSystemService(android.content.Context.SENSOR_SERVICE);
        android.hardware.Sensor accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER);
        org.robolectric.Shadows.shadowOf(sm).addSensor(accelerometer);
        // A one-slot array lets the lambda raise the count, since captured locals must be
        // effectively final.
        int[] shakes = {0};
        com.evrilin.station.shake.HHShakeManager.Companion.getInstance().init(app, () -> {
            shakes[0]++;
            return kotlin.Unit.INSTANCE;
        });
        float[][] samples = {{0f, 0f, 9.8f}, {60f, 0f, 9.8f}, {60f, 0f, 9.8f}, {0f, 1f, 9.8f}};
        for (float[] values : samples) {
            org.robolectric.Shadows.shadowOf(sm).sendSensorEventToListeners(
                    org.robolectric.shadows.SensorEventBuilder.newBuilder(accelerometer, values).build());
            Thread.sleep(150);
        }
        // 60 m/s² in 150 ms is a shake; holding still is not, nor a second sharp move within the same second
        assertEquals(1, shakes[0]);
        // The manager is a singleton reached through Companion.getInstance(), so destroy is called
        // on it before the test ends.
        com.evrilin.station.shake.HHShakeManager.Companion.getInstance().destroy();
    }

    @Test
    public void cityIsSupportedByItsFirstFourDigitsAndServiceTypeOne() {
        ChargeServerInitResponse r = new ChargeServerInitResponse();
        r.serviceCityList = new ArrayList<>();
        ChargeServerInitResponse.ServiceCity hz = new ChargeServerInitResponse.ServiceCity();
        hz.cityCode = "330100";
        hz.serviceType = Collections.singletonList(1);
        ChargeServerInitResponse.ServiceCity sh = new ChargeServerInitResponse.ServiceCity();
        sh.cityCode = "310100";
        sh.serviceType = Collections.singletonList(2);
        r.serviceCityList.add(hz);
        r.serviceCityList.add(sh);
        // 330106 shares its first four digits, 3301, with 330100, whose service types include 1.
        assertTrue(r.checkCitySupported("330106"));
        assertFalse(r.checkCitySupported("310104"));
        // A bare four-digit code is refused, and so is null, without throwing.
        assertFalse(r.checkCitySupported("3301"));
        assertFalse(r.checkCitySupported(null));
    }

    @Test
    public void dismissedLockPromptStaysAwayForTheConfiguredHours() {
        HHStationInfo info = new HHStationInfo();
        info.setUseLock(true);
        info.setLockTriggerStartInterval(3);
        // The beacon sign forms the preference key startInterval101, under which the dismissal
        // time is stored.
        info.setStationBeaconSign("101");
        HHLockManager lock = HHLockManager.Companion.getInstance();
        lock.setMStationInfo(info);
        lock.setStartLock(false);
        lock.showTipToast();                                    // "3小时内不再唤起": the dismissal time is stored
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("hhny_station_lock_sp", Context.MODE_PRIVATE);
        long dismissed = sp.getLong("startInterval101", 0);
        // commit writes synchronously, so the next check reads the backdated time; 4 minutes,
        // 240,000 ms, is well inside 3 hours.
        sp.edit().putLong("startInterval101", dismissed - 4 * 60 * 1000L).commit();        // 4 minutes ago
        assertFalse(lock.isFunctionEnable());
        // 4 hours, 14,400,000 ms, is past the 3-hour window of 10,800,000 ms, so the function is
        // allowed again.
        sp.edit().putLong("startInterval101", dismissed - 4 * 60 * 60 * 1000L).commit();   // 4 hours ago
        assertTrue(lock.isFunctionEnable());
    }
}
