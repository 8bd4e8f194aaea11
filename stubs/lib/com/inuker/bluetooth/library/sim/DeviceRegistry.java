// Part of the BluetoothKit stand-in: the simulated devices in range, by MAC. Stand-in servers and tests
// register devices here; the stand-in client scans, connects and writes to them.
package com.inuker.bluetooth.library.sim;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DeviceRegistry {
    private static final Map<String, SimDevice> DEVICES = new LinkedHashMap<>();

    private DeviceRegistry() {
    }

    private static String key(String mac) {
        return mac == null ? "" : mac.trim().toUpperCase(Locale.ROOT);
    }

    public static synchronized void register(SimDevice device) {
        DEVICES.put(key(device.getAddress()), device);
    }

    public static synchronized void unregister(String mac) {
        DEVICES.remove(key(mac));
    }

    public static synchronized SimDevice get(String mac) {
        return DEVICES.get(key(mac));
    }

    public static synchronized List<SimDevice> all() {
        return new ArrayList<>(DEVICES.values());
    }

    public static synchronized void clear() {
        DEVICES.clear();
    }
}
