/*
 * Runs QR-code recognition on camera preview frames as a loop between two threads. The main-thread
 * handler asks a background decode thread for a frame. The decode thread grabs a frame, runs the
 * HMS scanner on it, and either posts the result back or schedules another request after 300 ms.
 * On a result, the main handler shows the frame and adds one graphic per detected code to the
 * activity's result view. Scanning then pauses until restart is called. quit stops the loop, stops
 * the preview and ends the decode thread. isQuit is volatile because both threads read it.
 */
package com.evrilin.scan.handler;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.evrilin.scan.ui.ScanActivity;
import com.evrilin.scan.utils.CameraOperation;
import com.evrilin.scan.view.HhScanGraphic;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

/**
 * 扫码处理：在解码线程上逐帧识别预览画面，识别到二维码后在主线程显示结果帧并标出每个二维码
 */
public class CommonHandler extends Handler {
    private static final int MSG_REQUEST_FRAME = 1;
    private static final int MSG_DECODE_FRAME = 2;
    private static final int MSG_RESULT = 3;
    /**
     * Wait in milliseconds before retrying after a frame with no code. This gives at most about
     * three attempts a second, plus decode time.
     */
    private static final long FRAME_INTERVAL = 300L;

    private final ScanActivity activity;
    private final CameraOperation cameraOperation;
    private final HandlerThread decodeThread;
    private final Handler decodeHandle;
    private volatile boolean isQuit;

    public CommonHandler(ScanActivity activity, CameraOperation cameraOperation) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraOperation = cameraOperation;
        decodeThread = new HandlerThread("DecodeThread");
        decodeThread.start();
        decodeHandle = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Drops unknown messages and any that were still queued when quit set the flag.
                if (msg.what != MSG_DECODE_FRAME || isQuit) {
                    return;
                }
                Bitmap frame = cameraOperation.takeFrame();
                // A null frame means the camera is closed or not previewing. It counts as no
                // result, so polling continues until a frame arrives.
                HmsScan[] scans = frame == null ? new HmsScan[0]
                        : ScanUtil.decodeWithBitmap(activity, frame,
                        new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
                if (frame != null && scans.length > 0) {
                    // Frame and scans travel together in an Object array, and the main handler
                    // unpacks them in this order. No new request is sent, so the loop pauses after
                    // a hit.
                    CommonHandler.this.obtainMessage(MSG_RESULT, new Object[]{frame, scans}).sendToTarget();
                } else if (!isQuit) {
                    CommonHandler.this.sendEmptyMessageDelayed(MSG_REQUEST_FRAME, FRAME_INTERVAL);
                }
            }
        };
        cameraOperation.startPreview();
        // Sends the first frame request, which starts the loop.
        restart();
    }

    @Override
    public void handleMessage(Message message) {
        if (isQuit) {
            return;
        }
        if (message.what == MSG_REQUEST_FRAME) {
            // Hands decoding to the background thread so it never blocks the main thread.
            decodeHandle.sendEmptyMessage(MSG_DECODE_FRAME);
        } else if (message.what == MSG_RESULT) {
            Object[] result = (Object[]) message.obj;
            Bitmap frame = (Bitmap) result[0];
            HmsScan[] scans = (HmsScan[]) result[1];
            activity.setImageResult(frame);
            // Removes graphics left from an earlier result before this result's graphics are
            // added.
            activity.mResultIv.clear();
            for (HmsScan hmsScan : scans) {
                activity.mResultIv.add(new HhScanGraphic(activity.mResultIv, hmsScan, activity));
            }
            // 预览画面为横向，宽高对调后与屏幕方向一致
            activity.mResultIv.setCameraInfo(frame.getHeight(), frame.getWidth());
            activity.mResultIv.setResultCount(scans.length);
            activity.mResultIv.setResultCallBack();
        }
    }

    /**
     * 退出解码线程并停止预览
     */
    public void quit() {
        // Set first so that either thread drops any message still in flight.
        isQuit = true;
        removeCallbacksAndMessages(null);
        cameraOperation.stopPreview();
        decodeHandle.removeCallbacksAndMessages(null);
        // The decode queue is cleared before its looper quits. After this the decode handler can't
        // be used, so the object is finished.
        decodeThread.quit();
    }

    /**
     * 重新开始预览并识别
     */
    public void restart() {
        // After quit the decode thread is gone, so restart does nothing.
        if (isQuit) {
            return;
        }
        cameraOperation.startPreview();
        // Removing a waiting request first avoids queuing a second one when restart is called
        // while a request is pending.
        removeMessages(MSG_REQUEST_FRAME);
        sendEmptyMessage(MSG_REQUEST_FRAME);
    }
}
