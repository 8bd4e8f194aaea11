// Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served): written from the callers in this tree; reaches simulated devices (sim/).
package com.inuker.bluetooth.library;

import android.content.Context;

public class BluetoothContext {
    private static Context sContext;

    public static void set(Context context) {
        sContext = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context get() {
        return sContext;
    }
}
