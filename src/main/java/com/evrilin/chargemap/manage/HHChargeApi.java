/*
 * Holds one flag, isHideView, in a single shared instance; it starts true and is read and written
 * through its accessors, and buildSdk creates the instance under a lock on the EvriLinApi class.
 */
package com.evrilin.chargemap.manage;

import com.evrilin.common.manager.EvriLinApi;

public class HHChargeApi {
    private boolean isHideView = true;

    private static volatile HHChargeApi instance;

    private HHChargeApi() {
    }

    public static HHChargeApi buildSdk() {
        if (instance == null) {
            synchronized (EvriLinApi.class) {
                if (instance == null) {
                    instance = new HHChargeApi();
                }
            }
        }
        return instance;
    }

    public boolean isHideView() {
        return isHideView;
    }

    public void setHideView(boolean hideView) {
        isHideView = hideView;
    }

}
