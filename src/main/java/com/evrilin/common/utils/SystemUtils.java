/*
 * Answers small questions about the running app, the device and installed packages, and shows or
 * hides the soft keyboard. Each method makes a direct call into system services or PackageManager,
 * and no state is shared between them. Lookups that can fail report failure as null, false or 0
 * rather than throwing.
 */
package com.evrilin.common.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * 系统相关：进程、版本、软键盘、安装检查、定位开关、导航栏。
 */
public class SystemUtils {

    /** 当前进程名等于包名时为主进程 */
    public static boolean isMainProcess(Context context) {
        String processName = null;
        // Android 9 and later report the process name directly. Older versions, or an empty
        // answer, fall back to finding this pid among the running app processes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        }
        if (processName == null || processName.isEmpty()) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == android.os.Process.myPid()) {
                        processName = info.processName;
                        break;
                    }
                }
            }
        }
        // Any name other than the package name, or no name found at all, yields false.
        return context.getPackageName().equals(processName);
    }

    /** 读取失败时返回 null */
    public static String getAppVersionName(Context context) {
        try {
            // Flag 0 asks for basic package info only. versionName itself may still be null.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return null;
        }
    }

    public static void hideInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view's window token is used, so the view must be attached to a window for this
            // call to act.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showInput(View view) {
        // Focus is requested first because showSoftInput acts on the focused view. SHOW_IMPLICIT
        // lets the system decline to show the keyboard.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static boolean isInstallApk(Context context, String packageName) {
        try {
            // On Android 11 and later, packages hidden by package visibility rules also report as
            // not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isLocationServiceEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        // Location counts as on if either provider is enabled.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static int getNavBarHeight() {
        // System resources give the configured dimension even when no navigation bar is currently
        // shown.
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
