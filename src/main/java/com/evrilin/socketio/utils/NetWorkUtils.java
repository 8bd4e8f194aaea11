/*
 * Reads the active network from ConnectivityManager and reports whether it is connected and what
 * kind of network it is.
 */
package com.evrilin.socketio.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态：-1 无网络，0 WIFI，1 移动数据
 */
public class NetWorkUtils {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        // Availability depends on isConnected, not merely on an active network being present.
        return info != null && info.isConnected();
    }

    public static int getNetWorkState(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return -1;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 1;
        }
        // A connected network that is neither Wi-Fi nor mobile, such as Ethernet, also returns -1,
        // the same value as no network.
        return -1;
    }

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
