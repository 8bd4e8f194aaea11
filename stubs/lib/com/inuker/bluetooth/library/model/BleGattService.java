// Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served): written from the callers in this tree; reaches simulated devices (sim/).
package com.inuker.bluetooth.library.model;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleGattService {
    private final UUID uuid;
    private final List<BleGattCharacter> characters = new ArrayList<>();

    public BleGattService(UUID uuid, List<BleGattCharacter> characters) {
        this.uuid = uuid;
        if (characters != null) this.characters.addAll(characters);
    }

    public UUID getUUID() { return uuid; }

    public List<BleGattCharacter> getCharacters() { return characters; }

    @Override
    public String toString() { return "Service{" + uuid + ", " + characters + "}"; }
}
