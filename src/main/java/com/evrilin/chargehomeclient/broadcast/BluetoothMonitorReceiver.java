/*
 * Reacts to system Bluetooth broadcasts and does work only when the adapter is switched off. In
 * that case it marks the current device as neither found nor connected, and shows a toast if the
 * BluetoothManager singleton reports that holder as connected. It then resets the manager's
 * connection, pile-network and notify values and posts a pile-info update event on the default
 * EventBus. Adapter-on and ACL connect or disconnect broadcasts are received but ignored.
 */
package com.evrilin.chargehomeclient.broadcast;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrilin.chargehomeclient.bean.event.HomeBleEvent;
import com.evrilin.chargehomeclient.common.ConstantManager;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.common.manager.ToastManager;

import org.greenrobot.eventbus.EventBus;

/**
 * @des 蓝牙监听广播
 */
public class BluetoothMonitorReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A switch on a null String throws NullPointerException, so intents without an action are
        // dropped here.
        if (action == null) return;
        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED: //蓝牙开关状态改变
                // A missing extra reads as 0, which matches neither STATE_ON nor STATE_OFF, so
                // nothing happens.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (state) {
                    case BluetoothAdapter.STATE_ON: //开启
                        break;
                    case BluetoothAdapter.STATE_OFF: //关闭
                        if (ConstantManager.CURRENT_DEVICE != null) {
                            ConstantManager.CURRENT_DEVICE.setFounded(false);
                            ConstantManager.CURRENT_DEVICE.setConnected(false);
                            // The toast depends on the manager's answer for this holder, which is
                            // asked before any of the manager's values are reset below.
                            if (BluetoothManager.getInstance().isBluetoothConnected(ConstantManager.CURRENT_DEVICE.getHolderId())) {
                                ToastManager.buildManager().showToast("蓝牙连接断开");
                            }

                        }
                        // These resets and the event run even when no current device is set.
                        BluetoothManager.getInstance().setBluetoothConnected(false);
                        BluetoothManager.getInstance().setCurPileNetwork(0);
                        BluetoothManager.getInstance().setNotify(false);
                        HomeBleEvent.BleUpdatePileInfoEvent chargeEvent = new HomeBleEvent.BleUpdatePileInfoEvent(0);
                        EventBus.getDefault().post(chargeEvent);

                        break;
                }

                break;
            case BluetoothDevice.ACTION_ACL_CONNECTED: //蓝牙连接状态改变,连接
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED://蓝牙连接状态改变,断开
                break;

        }
    }
}
