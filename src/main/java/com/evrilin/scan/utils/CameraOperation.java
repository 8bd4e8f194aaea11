/*
 * Tracks camera state as three flags (open, previewing, light on) and serves the current preview
 * frame from CameraPicture while previewing. Preview can only start after open. close clears all
 * three flags. takeFrame records the size of each frame, so the preview width and height report
 * the last frame seen, and are 0 before any frame.
 */
package com.evrilin.scan.utils;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;

import com.evrilin.stub.device.CameraPicture;

/**
 * 相机操作：打开/关闭预览、闪光灯，取预览帧。
 * 预览帧来自相机（此处由 CameraPicture 提供相机看到的画面）。
 */
public class CameraOperation {
    private boolean isOpen;
    private boolean isPreviewing;
    private boolean isOpenLight;
    private int mPreviewWidth;
    private int mPreviewHeight;

    /**
     * Opening also marks the preview as running, so no separate startPreview call is needed.
     */
    public synchronized void open(SurfaceHolder holder) {
        isOpen = true;
        isPreviewing = true;
    }

    public synchronized void close() {
        isOpen = false;
        isPreviewing = false;
        isOpenLight = false;
    }

    /**
     * Does nothing while closed, so a closed camera can't be put into preview.
     */
    public synchronized void startPreview() {
        if (isOpen) {
            isPreviewing = true;
        }
    }

    public synchronized void stopPreview() {
        isPreviewing = false;
    }

    public synchronized boolean isPreviewing() {
        // Both flags must hold. stopPreview followed by close and open starts previewing again.
        return isOpen && isPreviewing;
    }

    public boolean isOpenLight() {
        return isOpenLight;
    }

    /**
     * Toggles only while the camera is open, and close turns the light back off.
     */
    public synchronized void switchLight() {
        if (isOpen) {
            isOpenLight = !isOpenLight;
        }
    }

    /**
     * 当前预览帧；相机未打开、未在预览或没有画面时为 null
     */
    public Bitmap takeFrame() {
        if (!isPreviewing()) {
            return null;
        }
        Bitmap frame = CameraPicture.frame();
        // A null frame leaves the previously recorded size in place.
        if (frame != null) {
            mPreviewWidth = frame.getWidth();
            mPreviewHeight = frame.getHeight();
        }
        return frame;
    }

    public int getPreviewWidth() {
        return mPreviewWidth;
    }

    public int getPreviewHeight() {
        return mPreviewHeight;
    }
}
