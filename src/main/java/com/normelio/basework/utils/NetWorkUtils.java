/*
 * Reports whether the device has a connected network and of which kind, by reading the active
 * network info from the connectivity service; each public method goes through activeInfo and
 * treats a missing and a disconnected network alike.
 */
package com.normelio.basework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device.
 */
public final class NetWorkUtils {

    /** No network. */
    public static final int NETWORK_NONE = -1;
    /** Wi-Fi. */
    public static final int NETWORK_WIFI = 0;
    /** Mobile data. */
    public static final int NETWORK_MOBILE = 1;

    private NetWorkUtils() {
    }

    /**
     * Gives null for a null context or when the connectivity service is unavailable.
     */
    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * @return 0 Wi-Fi, 1 mobile data, -1 none
     */
    public static int getNetWorkState(Context context) {
        NetworkInfo info = activeInfo(context);
        // A network that exists but is not connected counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_MOBILE;
        }
        // Any other connected type also reports -1, so -1 does not always mean offline.
        return NETWORK_NONE;
    }

    /**
     * @return "WIFI", "MOBILE" or another type name; null without a network
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return null;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "MOBILE";
        }
        // Other connected types fall back to the platform's own type name, so this is non-null
        // whenever a network is connected.
        return info.getTypeName();
    }
}
