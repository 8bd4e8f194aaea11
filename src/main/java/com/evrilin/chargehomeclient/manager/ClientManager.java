package com.evrilin.chargehomeclient.manager;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.BluetoothContext;

/**
 * @desc 蓝牙客户端单例（BluetoothContext 在 HomePileManager.init 中设置）
 */
public class ClientManager {

    private static volatile BluetoothClient mClient;

    public static BluetoothClient getClient() {
        if (mClient == null) {
            synchronized (ClientManager.class) {
                if (mClient == null) {
                    mClient = new BluetoothClient(BluetoothContext.get());
                }
            }
        }
        return mClient;
    }
}
