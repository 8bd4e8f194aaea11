package com.evrilin.chargemap.manage;

import com.evrilin.library.utils.AppCache;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.IBluetoothClient;

/**
 * The one Bluetooth client of the parking-lock flow, made on first use with the application
 * context.
 */
public class ClientManager {

    private static volatile IBluetoothClient mClient;

    public static IBluetoothClient getClient() {
        if (mClient == null) {
            synchronized (ClientManager.class) {
                if (mClient == null) {
                    mClient = new BluetoothClient(AppCache.getContext());
                }
            }
        }
        return mClient;
    }
}
