// Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served): written from the callers in this tree; reaches simulated devices (sim/).
package com.inuker.bluetooth.library.connect.response;

public interface BleNotifyResponse {
    void onNotify(java.util.UUID service, java.util.UUID character, byte[] value);
    void onResponse(int code);
}
