/*
 * Wraps an HMS Scan Kit RemoteView in a shared singleton so a scan screen can embed the camera
 * preview, receive decoded text and forward its lifecycle. initScan must run first: it builds the
 * view with a centred bounding box, hooks the result callback and adds the view to the given
 * container. The lifecycle methods, the light controls and restartCamera act only while remoteView
 * exists, and onDestroy drops the view, the Activity reference and the callback, so a later screen
 * must call initScan again.
 */
package com.evrilin.common.manager;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

import java.lang.ref.WeakReference;

/**
 * 扫一扫页面管理
 */
public class ScanCodeManager {

    /**
     * 扫描框大小
     */
    private final int SCAN_FRAME_SIZE = 240;
    /**
     * One instance per process; state from the last initScan stays until onDestroy clears it.
     */
    private static ScanCodeManager manager = null;
    /** Context */
    private WeakReference<Activity> wContext;
    /** 扫描框 */
    private RemoteView remoteView;
    /** 扫描结果的回调接口 */
    private ScanResultCallback callback;

    private ScanCodeManager() {
    }

    public static ScanCodeManager getInstance() {
        if (manager == null) {
            synchronized (ScanCodeManager.class) {
                if (manager == null) {
                    manager = new ScanCodeManager();
                }
            }
        }
        return manager;
    }

    /**
     * 初始扫一扫SDK
     *
     * @param context 当前Activity
     */
    public void initScan(Activity context, FrameLayout container) {
        // Only a weak reference is kept in the field, but it is read straight back below, so the
        // Activity must be alive during this call.
        wContext = new WeakReference<>(context);
        final DisplayMetrics dm = wContext.get().getResources().getDisplayMetrics();
        final float density = dm.density;
        final int mScreenWidth = wContext.get().getResources().getDisplayMetrics().widthPixels;
        final int mScreenHeigh = wContext.get().getResources().getDisplayMetrics().heightPixels;
        // 240dp converted to pixels. Example: density 3 on a 1080x2340 screen gives 720px, so left
        // 180, right 900, top 810, bottom 1530.
        final int scanFrameSize = (int) (SCAN_FRAME_SIZE * density);
        final Rect rect = new Rect();
        rect.left = mScreenWidth / 2 - scanFrameSize / 2;
        rect.right = mScreenWidth / 2 + scanFrameSize / 2;
        rect.top = mScreenHeigh / 2 - scanFrameSize / 2;
        rect.bottom = mScreenHeigh / 2 + scanFrameSize / 2;

        // ALL_SCAN_TYPE enables every code format the kit supports.
        remoteView = new RemoteView.Builder().setContext(wContext.get()).setBoundingBox(rect).setFormat(HmsScan.ALL_SCAN_TYPE).build();

        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // 返回扫描结果。
                if (result != null && result.length > 0 && result[0] != null) {
                    // Only the first result with non-empty text is forwarded; callback is read
                    // when a result arrives, so setScanResultCallback may be called before or
                    // after initScan.
                    if (!TextUtils.isEmpty(result[0].getOriginalValue()) && callback != null) {
                        callback.onScanResult(result[0].getOriginalValue());
                    }
                }
            }
        });

        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // 将自定义view 加入预览界面。
        container.addView(remoteView, params);
    }

    /**
     * 设置扫描结果回调接口
     *
     * @param callback 回调接口
     */
    public void setScanResultCallback(ScanResultCallback callback) {
        this.callback = callback;
    }

    /**
     * 扫描结果的回调接口
     */
    public interface ScanResultCallback {
        /**
         * 扫描结果的回调接口
         *
         * @param resultStr 扫描结果
         */
        void onScanResult(String resultStr);
    }

    /**
     * 重新开启扫描
     */
    public void restartCamera() {
        if (remoteView != null) {
            // Resumes continuous scanning on the existing view; does nothing before initScan or
            // after onDestroy.
            remoteView.resumeContinuouslyScan();
        }
    }

    /**
     * 手电筒开关
     */
    public void switchLight() {
        if (remoteView != null) {
            remoteView.switchLight();
        }
    }

    /**
     * 获取闪光灯状态
     *
     * @return true 闪光灯打开，false - 闪光灯关闭
     */
    public boolean getLightStatus() {
        // Reports false when no view exists, the same value as light off.
        if (remoteView != null) {
            return remoteView.getLightStatus();
        }
        return false;
    }

    /**
     * Must be called after initScan, otherwise there is no view and the kit misses onCreate.
     */
    public void onCreate(Bundle savedInstanceState){
        if (remoteView != null) {
            remoteView.onCreate(savedInstanceState);
        }
    }
    public void onStart(){
        if (remoteView != null) {
            remoteView.onStart();
        }
    }
    public void onPause(){
        if (remoteView != null) {
            remoteView.onPause();
        }
    }
    public void onResume(){
        if (remoteView != null) {
            remoteView.onResume();
        }
    }
    public void onStop(){
        if (remoteView != null) {
            remoteView.onStop();
        }
    }
    /**
     * Clears all three references so the singleton keeps nothing from this screen; the kit view
     * receives onDestroy before it is released.
     */
    public void onDestroy() {
        if (wContext != null) {
            final Activity activity = wContext.get();
            wContext = null;
        }
        if (remoteView != null) {
            remoteView.onDestroy();
            remoteView = null;
        }
        if (callback != null) {
            callback = null;
        }
    }
}
