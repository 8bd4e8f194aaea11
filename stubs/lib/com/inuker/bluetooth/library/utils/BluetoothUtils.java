// Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served): written from the callers in this tree; reaches simulated devices (sim/).
package com.inuker.bluetooth.library.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

public class BluetoothUtils {
    public static BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter a = getBluetoothAdapter();
        return a != null && a.isEnabled();
    }

    public static BluetoothDevice getRemoteDevice(String mac) {
        BluetoothAdapter a = getBluetoothAdapter();
        if (a == null || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) return null;
        return a.getRemoteDevice(mac);
    }
}
