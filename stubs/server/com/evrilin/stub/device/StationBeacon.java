// Stand-in for a station's iBeacon (its radio side): a simulated device in the BluetoothKit stand-in's DeviceRegistry
// that advertises its iBeacon frame (company UUID, major = station, minor = beacon, battery) while the car passes it.
// The drive through the station is the seed's "stationDrive": {enabled, major, arriveAfter, legs: [{minor, rssi, seconds}]}:
// the car arrives arriveAfter seconds after the first scan, then each leg's beacon is heard for its seconds in turn
// (the app's clock).
package com.evrilin.stub.device;

import android.os.SystemClock;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.sim.DeviceRegistry;
import com.inuker.bluetooth.library.sim.SimDevice;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class StationBeacon implements SimDevice {
    static final String COMPANY_UUID = "E621E1F8-C36C-495A-93FC-0C247A3E6E5A";
    private static long sDriveStart = -1;

    private final JSONObject drive;
    private final int leg;

    private StationBeacon(JSONObject drive, int leg) {
        this.drive = drive;
        this.leg = leg;
    }

    /** Registers a beacon for each leg of the seed's drive. */
    public static void registerAll(JSONObject drive) {
        if (drive == null) return;
        JSONArray legs = drive.getJSONArray("legs");
        for (int i = 0; i < legs.size(); i++) DeviceRegistry.register(new StationBeacon(drive, i));
    }

    private JSONObject legInfo() {
        return drive.getJSONArray("legs").getJSONObject(leg);
    }

    /** Whether the car is by this beacon now. */
    private boolean heard() {
        if (!drive.getBooleanValue("enabled")) return false;
        long now = SystemClock.uptimeMillis();
        if (sDriveStart < 0 || now < sDriveStart) sDriveStart = now;
        long elapsed = (now - sDriveStart) / 1000;
        JSONArray legs = drive.getJSONArray("legs");
        long from = drive.getLongValue("arriveAfter");
        for (int i = 0; i < leg; i++) from += legs.getJSONObject(i).getLongValue("seconds");
        return elapsed >= from && elapsed < from + legInfo().getLongValue("seconds");
    }

    @Override
    public String getAddress() {
        int major = drive.getIntValue("major");
        return String.format("AA:BB:CC:DD:%02X:%02X", major & 0xFF, legInfo().getIntValue("minor") & 0xFF);
    }

    @Override
    public String getName() {
        return "B" + legInfo().getIntValue("minor");
    }

    @Override
    public int getRssi() {
        return legInfo().getIntValue("rssi");
    }

    /** The advertisement while the car is by it (empty otherwise): flags, Apple iBeacon data, tx power, battery. */
    @Override
    public byte[] getScanRecord() {
        if (!heard()) return new byte[0];
        int major = drive.getIntValue("major");
        int minor = legInfo().getIntValue("minor");
        byte[] u = new byte[16];
        String hex = COMPANY_UUID.replace("-", "");
        for (int i = 0; i < 16; i++) u[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{2, 0x01, 0x06}, 0, 3);
        out.write(new byte[]{26, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15}, 0, 6);
        out.write(u, 0, 16);
        out.write(new byte[]{(byte) (major >> 8), (byte) major, (byte) (minor >> 8), (byte) minor, (byte) 0xC5}, 0, 5);
        out.write(new byte[]{2, 0x0A, (byte) 0xC5}, 0, 3);
        out.write(new byte[]{4, 0x16, 90, 0x73, 10}, 0, 5);
        return out.toByteArray();
    }

    @Override
    public List<BleGattService> getServices() {
        return Collections.emptyList();
    }

    @Override
    public void onConnect(Link link) {
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onWrite(UUID service, UUID character, byte[] value) {
    }
}
