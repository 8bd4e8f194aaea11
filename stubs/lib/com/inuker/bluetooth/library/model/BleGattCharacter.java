// Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served): written from the callers in this tree; reaches simulated devices (sim/).
package com.inuker.bluetooth.library.model;

import java.util.UUID;

public class BleGattCharacter {
    private final UUID uuid;
    /** BluetoothGattCharacteristic.PROPERTY_* bits; a character made without them reads as none */
    private final int property;

    public BleGattCharacter(UUID uuid) { this(uuid, 0); }

    public BleGattCharacter(UUID uuid, int property) {
        this.uuid = uuid;
        this.property = property;
    }

    public UUID getUuid() { return uuid; }

    public int getProperty() { return property; }

    @Override
    public String toString() { return "Character{" + uuid + "}"; }
}
