// Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served): written from the callers in this tree; reaches simulated devices (sim/).
package com.inuker.bluetooth.library.model;

import java.util.UUID;

public class BleGattCharacter {
    private final UUID uuid;

    public BleGattCharacter(UUID uuid) { this.uuid = uuid; }

    public UUID getUuid() { return uuid; }

    @Override
    public String toString() { return "Character{" + uuid + "}"; }
}
