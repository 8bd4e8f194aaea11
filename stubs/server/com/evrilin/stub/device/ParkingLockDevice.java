// Stand-in for a parking lock's Bluetooth side: a simulated device (registered by MAC in the BluetoothKit
// stand-in's DeviceRegistry) answering the lock protocol: the app writes the time (0x02 ...), the lock asks
// for the password (notify 0x03), the app sends it (0x04 0x12 + 3 bytes), the lock acknowledges
// (notify 0x04 0x12, or 0x04 0x00 when wrong), the app sends the drop command (0x05 0x10 0x02) and the
// lock reports it is down (notify 0x05 0x00). The lock's state is the seed entry shared with AccountEndpoints.
package com.evrilin.stub.device;

import android.bluetooth.BluetoothGattCharacteristic;

import com.alibaba.fastjson.JSONObject;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.sim.SimDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class ParkingLockDevice implements SimDevice {
    public static final UUID SERVICE = UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("000036f5-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("000036f6-0000-1000-8000-00805f9b34fb");

    private final JSONObject lock;
    private Link link;
    private boolean timeSet;
    private boolean authorised;
    /** every frame the app wrote, in order */
    public final List<byte[]> received = new ArrayList<>();

    /** lock: the seed entry {mac, bluetoothName, bluetoothPassword (6 hex digits), lowered} */
    public ParkingLockDevice(JSONObject lock) {
        this.lock = lock;
    }

    @Override
    public String getAddress() {
        return lock.getString("mac");
    }

    @Override
    public String getName() {
        return lock.getString("bluetoothName");
    }

    @Override
    public List<BleGattService> getServices() {
        List<BleGattCharacter> chars = new ArrayList<>();
        chars.add(new BleGattCharacter(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE));
        chars.add(new BleGattCharacter(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY));
        List<BleGattService> services = new ArrayList<>();
        services.add(new BleGattService(SERVICE, chars));
        return services;
    }

    @Override
    public void onConnect(Link link) {
        this.link = link;
        timeSet = false;
        authorised = false;
    }

    @Override
    public void onDisconnect() {
        link = null;
        timeSet = false;
        authorised = false;
    }

    /** The password as the lock keeps it: three bytes from six hex digits, or null when malformed. */
    static byte[] passwordBytes(String hex) {
        if (hex == null || hex.length() != 6) return null;
        try {
            byte[] b = new byte[3];
            for (int i = 0; i < 3; i++) b[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            return b;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A time frame: 0x02, century, year in century, month 1-12, day 1-31, hour 0-23, minute and second 0-59. */
    static boolean validTime(byte[] v) {
        return v.length == 8 && v[0] == 0x02 && v[1] >= 19 && v[1] <= 21 && v[2] >= 0 && v[2] <= 99
                && v[3] >= 1 && v[3] <= 12 && v[4] >= 1 && v[4] <= 31 && v[5] >= 0 && v[5] <= 23
                && v[6] >= 0 && v[6] <= 59 && v[7] >= 0 && v[7] <= 59;
    }

    @Override
    public void onWrite(UUID service, UUID character, byte[] value) {
        received.add(value.clone());
        if (link == null || value.length == 0 || !WRITE.equals(character)) return;
        switch (value[0]) {
            case 0x02:
                if (validTime(value)) {
                    timeSet = true;
                    link.notify(SERVICE, NOTIFY, new byte[]{0x03});
                }
                break;
            case 0x04:
                if (!timeSet || value.length != 5 || value[1] != 0x12) return;
                byte[] psw = passwordBytes(lock.getString("bluetoothPassword"));
                authorised = psw != null && Arrays.equals(psw, Arrays.copyOfRange(value, 2, 5));
                link.notify(SERVICE, NOTIFY, new byte[]{0x04, authorised ? (byte) 0x12 : 0x00});
                break;
            case 0x05:
                if (authorised && value.length == 3 && value[1] == 0x10 && value[2] == 0x02) {
                    lock.put("lowered", true);
                    link.notify(SERVICE, NOTIFY, new byte[]{0x05, 0x00});
                }
                break;
            default:
                break;
        }
    }

    public boolean isLowered() {
        return lock.getBooleanValue("lowered");
    }
}
