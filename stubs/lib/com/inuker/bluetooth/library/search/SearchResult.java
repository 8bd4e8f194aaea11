// Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served): written from the callers in this tree; reaches simulated devices (sim/).
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

public class SearchResult {
    public BluetoothDevice device;
    public int rssi;
    public byte[] scanRecord;
    private final String name;
    private final String address;

    public SearchResult(BluetoothDevice device, String name, String address, int rssi, byte[] scanRecord) {
        this.device = device;
        this.name = name;
        this.address = address;
        this.rssi = rssi;
        this.scanRecord = scanRecord == null ? new byte[0] : scanRecord;
    }

    public String getName() { return name; }

    public String getAddress() { return address; }

    @Override
    public String toString() { return name + "(" + address + ", " + rssi + ")"; }
}
