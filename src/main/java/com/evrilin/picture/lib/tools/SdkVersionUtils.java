/*
 * Reports whether the running device is at API level 29 or above.
 */
package com.evrilin.picture.lib.tools;

import android.os.Build;

public class SdkVersionUtils {
    /**
     * Android Q (API 29) 及以上
     */
    public static boolean checkedAndroid_Q() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
