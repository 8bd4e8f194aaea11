// Stand-in for the phone's Bluetooth radio as the platform LE scanner sees it: the simulated devices in range
// (BluetoothKit stand-in's DeviceRegistry: home piles, parking locks) are the scan results a started scan reports.
package com.evrilin.stub.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.SystemClock;

import com.inuker.bluetooth.library.sim.DeviceRegistry;
import com.inuker.bluetooth.library.sim.SimDevice;

import org.robolectric.Shadows;

public final class BleRadio {
    private BleRadio() {
    }

    private static final java.util.Map<Object, Boolean> sInstalled = new java.util.WeakHashMap<>();

    /** puts each simulated device in range of the platform scanner, once per scanner (the radio must be on) */
    public static void install(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || adapter.getBluetoothLeScanner() == null) return;
        if (sInstalled.put(adapter.getBluetoothLeScanner(), true) != null) return;
        for (SimDevice d : DeviceRegistry.all()) {
            BluetoothDevice device = adapter.getRemoteDevice(d.getAddress());
            Shadows.shadowOf(device).setName(d.getName());
            Shadows.shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                    new ScanResult(device, null, d.getRssi(), SystemClock.elapsedRealtimeNanos()));
        }
    }
}
