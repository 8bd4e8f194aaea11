/*
 * Watches for location-provider changes and reports to a GPSInterface whether location is
 * available. The constructor registers a broadcast receiver for the providers-changed action. Each
 * broadcast rechecks the GPS and network providers. The first broadcast is always reported, and
 * later ones only when the state changes. onDestroy must be called to unregister the receiver.
 */
package com.evrilin.chargemap.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.text.TextUtils;

import com.evrilin.common.utils.HHLog;

public class GPSPresenter {
    private Context mContext;
    private GPSInterface mInterface;
    private Receiver receiver;
    /**
     * The providers-changed broadcast is sent when location providers are enabled or disabled.
     */
    private String GPS_ACTION = LocationManager.PROVIDERS_CHANGED_ACTION;
    /**
     * Last state passed to the listener, so repeated broadcasts with no real change are filtered
     * out.
     */
    private boolean isOpen = true;
    /**
     * Forces the first broadcast to reach the listener even if it matches the starting isOpen
     * value of true.
     */
    private boolean isFirst = true;

    public GPSPresenter(Context context, GPSInterface gpsInterface) {
        mContext = context;
        mInterface = gpsInterface;
        HHLog.e("hwj", "GPSPresenter");
        // Registration happens on construction, so the receiver stays active until onDestroy runs.
        observeWifiSwitch();
    }

    private void observeWifiSwitch() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GPS_ACTION);
        receiver = new Receiver();
        mContext.registerReceiver(receiver, intentFilter);
    }

    /**
     * After this call mContext is null, so the instance must not be used again.
     */
    public void onDestroy() {
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
        if (mContext != null) {
            mContext = null;
        }
    }


    class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equals(GPS_ACTION)) {
                if (mInterface != null) {
                    HHLog.e("hwj", "onReceive");
                    // 检测GPS状态 默认一次
                    if ( isFirst || isOpen != gpsIsOpen(context)) {
                        mInterface.gpsSwitchState(gpsIsOpen(context));
                        isFirst = false;
                        isOpen = gpsIsOpen(context);
                    }
                }
            }
        }
    }

    /**
     * Counts as open when either the GPS or the network provider is enabled. With GPS off and
     * network on, it returns true.
     */
    public boolean gpsIsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gpsProvider || networkProvider;
    }

    /**
     * 侦测gps是否开启的监听
     */
    public interface GPSInterface {
        /**
         * gps开关变化
         *
         * @param isOpen true gps开启，
         *               false gps关闭
         */
        void gpsSwitchState(boolean isOpen);
    }
}
