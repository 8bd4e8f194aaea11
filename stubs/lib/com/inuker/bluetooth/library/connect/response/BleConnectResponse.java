// Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served): written from the callers in this tree; reaches simulated devices (sim/).
package com.inuker.bluetooth.library.connect.response;

public interface BleConnectResponse {
    void onResponse(int code, com.inuker.bluetooth.library.model.BleGattProfile data);
}
