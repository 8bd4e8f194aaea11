/*
 * Runs the lock manager against a simulated lock registered in the Bluetooth library's device
 * registry, and checks the raw frames the device received, in order. unlock() starts a scan and
 * pumps the main looper until a callback records the outcome.
 */
package com.evrilin.chargemap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import com.alibaba.fastjson.JSONObject;
import com.evrilin.chargemap.manage.BlueToothLockManager;
import com.evrilin.library.utils.AppCache;
import com.evrilin.stub.device.ParkingLockDevice;
import com.inuker.bluetooth.library.sim.DeviceRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * The parking lock's Bluetooth frames as the app builds them: the time (0x02, century, year, month,
 * day, h, m, s), the password (0x04 0x12 + three bytes from the six hex digits) after the lock's 0x03,
 * the drop command (0x05 0x10 0x02) after the 0x04 0x12 acknowledgement; a wrong password fails.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkingLockProtocolTest {
    private ParkingLockDevice device;
    /**
     * A one-element array, so the anonymous callback can write it; null means no callback has run
     * yet.
     */
    private final String[] outcome = new String[1];

    @Before
    public void lockInRange() {
        // The context is set and the adapter enabled before the manager is used, so its scan can
        // start.
        AppCache.context = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        JSONObject lock = new JSONObject();
        lock.put("mac", "C4:7C:8D:99:00:01");
        lock.put("bluetoothName", "HHLOCK-T01");
        lock.put("bluetoothPassword", "0A1BFF");
        device = new ParkingLockDevice(lock);
        DeviceRegistry.register(device);
    }

    private void unlock(String password) {
        BlueToothLockManager.getInstance().setData("HHLOCK-T01", password).addLockCallback(new BlueToothLockManager.LockCallback() {
            @Override public void success() { outcome[0] = "success"; }
            @Override public void scanNotFounded() { outcome[0] = "notFound"; }
            @Override public void failed() { outcome[0] = "failed"; }
        }).init().startScan();
        // At most 20 rounds of 500 ms of main-looper time, 10 s in all, stopping at the first
        // outcome.
        for (int i = 0; i < 20 && outcome[0] == null; i++) ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void timePasswordDrop() {
        unlock("0A1BFF");
        assertEquals("success", outcome[0]);
        assertTrue(device.isLowered());
        assertEquals(3, device.received.size());
        byte[] time = device.received.get(0);
        Calendar now = Calendar.getInstance();
        assertEquals(8, time.length);
        assertEquals(0x02, time[0]);
        // The year goes in two bytes, YEAR / 100 then YEAR % 100; the month is stored 1-based,
        // from Calendar's 0-based value plus one.
        assertEquals(now.get(Calendar.YEAR) / 100, time[1]);
        assertEquals(now.get(Calendar.YEAR) % 100, time[2]);
        assertEquals(now.get(Calendar.MONTH) + 1, time[3]);
        // Each hex pair of "0A1BFF" is one byte: 0x0A, 0x1B, 0xFF; 0xFF needs the cast since it is
        // above the byte range.
        assertArrayEquals(new byte[]{0x04, 0x12, 0x0A, 0x1B, (byte) 0xFF}, device.received.get(1));
        assertArrayEquals(new byte[]{0x05, 0x10, 0x02}, device.received.get(2));
    }

    @Test
    public void wrongPasswordFails() {
        unlock("0A1B00");
        assertEquals("failed", outcome[0]);
        assertFalse(device.isLowered());
        // Only the time and password frames arrive: after the wrong password no drop frame is
        // sent.
        assertEquals(2, device.received.size());
    }
}
