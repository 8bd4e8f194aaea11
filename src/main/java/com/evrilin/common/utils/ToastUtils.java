/*
 * Shows system toasts on the main thread with the context from EvriLinApi.buildSdk(). The latest
 * toast is kept in a static field, so each new toast cancels the previous one before it appears.
 */
package com.evrilin.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.evrilin.common.manager.EvriLinApi;

/**
 * 系统 Toast：同一时间只保留一个，cancel() 取消当前的。
 */
public class ToastUtils {

    private static Toast sToast;

    public static void showShort(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    /**
     * @param duration Toast.LENGTH_SHORT / LENGTH_LONG，或毫秒数（大于 2000 按 LENGTH_LONG）
     */
    public static void show(String message, int duration) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Any custom duration is reduced to the two platform lengths: 3000 becomes LENGTH_LONG and
        // 1500 becomes LENGTH_SHORT.
        final int length = duration == Toast.LENGTH_LONG || duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Runnable show = () -> {
            cancel();
            sToast = Toast.makeText(EvriLinApi.buildSdk().getContext(), message, length);
            sToast.show();
        };
        // Calls from other threads are posted to the main looper, so the toast is created and the
        // static field is changed on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
