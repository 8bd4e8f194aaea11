/*
 * Throttles clicks app-wide with one shared timestamp. A click is allowed, and true is returned,
 * only when at least 500 ms of elapsed realtime have passed since the last allowed click.
 */
package com.evrilin.common.utils;

/**
 * 防重复点击：两次点击间隔不足 MIN_CLICK_DELAY_TIME 时返回 false（本次点击不处理）。
 */
public class ButtonUtils {

    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime = 0;

    public static synchronized boolean isFastClick() {
        long curClickTime = android.os.SystemClock.elapsedRealtime();
        // A clock reading earlier than the stored time is let through rather than blocked. Refused
        // taps leave the timestamp alone, so rapid tapping cannot stretch the wait.
        boolean allowed = lastClickTime == 0 || curClickTime < lastClickTime
                || curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME;
        if (allowed) {
            lastClickTime = curClickTime;
        }
        return allowed;
    }
}
