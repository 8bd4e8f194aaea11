// Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served): written from the callers in this tree; reaches simulated devices (sim/).
package com.inuker.bluetooth.library.model;

import java.util.ArrayList;
import java.util.List;

public class BleGattProfile {
    private final List<BleGattService> services = new ArrayList<>();

    public BleGattProfile(List<BleGattService> services) {
        if (services != null) this.services.addAll(services);
    }

    public List<BleGattService> getServices() { return services; }

    @Override
    public String toString() { return "Profile" + services; }
}
