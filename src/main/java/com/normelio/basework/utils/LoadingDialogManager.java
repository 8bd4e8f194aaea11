/*
 * Deprecated lazy singleton that holds no state; each method just forwards to
 * LoadingManager.INSTANCE, so showing and hiding go through that single shared loader.
 */
package com.normelio.basework.utils;

import android.content.Context;

@Deprecated
public class LoadingDialogManager {

    private static LoadingDialogManager instance;

    private LoadingDialogManager() { }


    /**
     * 创建单例对象
     */
    public static LoadingDialogManager buildManager() {
        // Double-checked creation: only the first caller builds the instance, and later calls
        // return the same object.
        if (instance == null) {
            synchronized (LoadingDialogManager.class) {
                if (instance == null) {
                    instance = new LoadingDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * 显示加载中菊花动画
     */
    public void showDialog(Context context) {
        LoadingManager.INSTANCE.startLoading(context);
    }

    /**
     * 显示加载中菊花动画
     */
    public void showDialog(Context context, String message) {
        LoadingManager.INSTANCE.startLoading(context,message);
    }

    /**
     * 隐藏菊花动画
     */
    public void dismissDialog() {
        LoadingManager.INSTANCE.stopLoading();
    }


}
