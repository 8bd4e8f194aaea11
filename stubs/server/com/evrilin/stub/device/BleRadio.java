// Stand-in for the phone's Bluetooth radio as the platform LE scanner sees it: the simulated devices in range
// (BluetoothKit stand-in's DeviceRegistry: home piles, parking locks) are the scan results a started scan reports.
package com.evrilin.stub.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.SystemClock;

import com.inuker.bluetooth.library.sim.DeviceRegistry;
import com.inuker.bluetooth.library.sim.SimDevice;

import org.robolectric.Shadows;

import java.nio.charset.StandardCharsets;

public final class BleRadio {
    private BleRadio() {
    }

    /** the advertisement a connectable peripheral sends: flags and its complete local name */
    private static ScanRecord advertisement(String name) {
        byte[] n = name == null ? new byte[0] : name.getBytes(StandardCharsets.UTF_8);
        byte[] adv = new byte[3 + 2 + n.length];
        adv[0] = 2;
        adv[1] = 0x01;
        adv[2] = 0x06;
        adv[3] = (byte) (n.length + 1);
        adv[4] = 0x09;
        System.arraycopy(n, 0, adv, 5, n.length);
        try {
            return (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, (Object) adv);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static final java.util.Map<Object, Boolean> sInstalled = new java.util.WeakHashMap<>();

    /** puts each simulated device in range of the platform scanner, once per scanner (the radio must be on) */
    public static void install(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || adapter.getBluetoothLeScanner() == null) return;
        if (sInstalled.put(adapter.getBluetoothLeScanner(), true) != null) return;
        for (SimDevice d : DeviceRegistry.all()) {
            // devices that advertise a frame of their own (beacons) are heard by the searcher stand-in
            if (d.getScanRecord() != null && d.getScanRecord().length > 0) continue;
            BluetoothDevice device = adapter.getRemoteDevice(d.getAddress());
            Shadows.shadowOf(device).setName(d.getName());
            Shadows.shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                    new ScanResult(device, advertisement(d.getName()), d.getRssi(), SystemClock.elapsedRealtimeNanos()));
        }
    }
}
