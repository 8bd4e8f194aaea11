// Part of the BluetoothKit stand-in: a simulated BLE peripheral (home pile, parking lock ...) that the
// stand-in client finds by MAC in DeviceRegistry; it answers writes with notifications through its Link.
package com.inuker.bluetooth.library.sim;

import com.inuker.bluetooth.library.model.BleGattService;

import java.util.List;
import java.util.UUID;

public interface SimDevice {
    String getAddress();

    String getName();

    default int getRssi() { return -60; }

    default byte[] getScanRecord() { return new byte[0]; }

    List<BleGattService> getServices();

    /** the client connected; keep the link to send notifications */
    void onConnect(Link link);

    void onDisconnect();

    /** a write on (service, character); answer through the link */
    void onWrite(UUID service, UUID character, byte[] value);

    interface Link {
        /** delivers a notification on (service, character) to the app's subscriber, on the main looper */
        void notify(UUID service, UUID character, byte[] value);

        /** runs r on the main looper after delayMs (device timers follow the app's clock) */
        void post(Runnable r, long delayMs);
    }
}
