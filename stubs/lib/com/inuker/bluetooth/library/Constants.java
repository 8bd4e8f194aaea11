// Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served): written from the callers in this tree; reaches simulated devices (sim/).
package com.inuker.bluetooth.library;

public class Constants {
    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_FAILED = -1;
    /** connect status listener values */
    public static final int STATUS_CONNECTED = 16;
    public static final int STATUS_DISCONNECTED = 32;
    /** getConnectStatus values (platform profile states) */
    public static final int STATUS_UNKNOWN = -1;
    public static final int STATUS_DEVICE_DISCONNECTED = 0;
    public static final int STATUS_DEVICE_CONNECTED = 2;
}
