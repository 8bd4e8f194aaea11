// Stand-in for the AMap SDK (com.amap.api, native map renderer and remote services): called members only.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    public static Context sContext;
    private static boolean sShown;
    private static boolean sAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        sContext = context.getApplicationContext();
        sShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        sContext = context.getApplicationContext();
        sAgreed = isAgree;
    }

    public static boolean isPrivacyAgreed() {
        return sShown && sAgreed;
    }
}
