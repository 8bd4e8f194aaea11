/*
 * Process-wide holder of one CommonListener, created lazily by buildSdk with double-checked
 * locking on a volatile field.
 */
package com.evrilin.common.manager;

import java.util.HashMap;

/**
 * 宿主 App 的通用回调（路由、埋点、帮助中心等），由 EnergyManager.registerCommonListener 设置。
 */
public class CommonManager {

    private static volatile CommonManager instance;

    /**
     * Null until setCommonListener runs, so callers must check before calling callback.
     */
    private CommonListener mCommonListener;

    private CommonManager() {
    }

    public static CommonManager buildSdk() {
        if (instance == null) {
            synchronized (CommonManager.class) {
                if (instance == null) {
                    instance = new CommonManager();
                }
            }
        }
        return instance;
    }

    public CommonListener getCommonListener() {
        return mCommonListener;
    }

    public void setCommonListener(CommonListener commonListener) {
        // Setting a listener again replaces the previous one.
        this.mCommonListener = commonListener;
    }

    public interface CommonListener {
        void callback(HashMap<String, Object> map);
    }
}
