/*
 * Reports which process of the app the code runs in. getProcessName matches the current PID
 * against ActivityManager's list of running processes. isMainProcess treats the process as the
 * main one when that name equals the package name.
 */
package com.evrilin.socketio.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.List;

public class AppUtil {
    
    /**
     * 获取当前进程的名字
     */
    public static String getProcessName(Context context) {
        String processName = "";
        // 获取进程管理器
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            // Without a process list the name stays empty, so isMainProcess then returns false.
            return processName;
        }
        // 通过当前进程的PID，去匹配进程列表中的PID
        for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
            if (proInfo.pid == android.os.Process.myPid()) {
                processName = proInfo.processName;
                break;
            }
        }
        return processName;
    }


    /**
     * 获取当前进程是否为主进程（进程名=包名）
     */
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName(context));
    }
}
