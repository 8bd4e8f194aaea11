package com.evrilin.energesdk.globalconfig;

/**
 * Global Config 改变监察者
 */
public interface GlobalConfigObserver {
    /**
     * Receives either the fresh server config or the locally cached one.
     */
    void onConfigChanged(GlobalConfig config);
}
