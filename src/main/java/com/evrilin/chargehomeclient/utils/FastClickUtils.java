package com.evrilin.chargehomeclient.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 防止快速重复点击
 */
public class FastClickUtils {

    private static final long DELAY_TIME = 500L;
    private static final Map<View, Long> sLastClick = new WeakHashMap<>();

    /**
     * @return true：同一控件两次点击间隔过短，本次点击应忽略
     */
    public static boolean check(View view) {
        long now = SystemClock.elapsedRealtime();
        Long last = sLastClick.get(view);
        if (last != null && now - last < DELAY_TIME) {
            return true;
        }
        sLastClick.put(view, now);
        return false;
    }
}
