/*
 * Downloads an image URL on a new background thread and writes the bytes into MediaStore under the
 * Pictures folder. It then posts a success or failure toast on the main thread. savePicture owns
 * the thread and the HTTP call; insertImage creates the MediaStore entry and copies the stream
 * into it.
 */
package com.evrilin.common.web;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.URLUtil;

import com.evrilin.common.manager.ToastManager;

import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 长按网页图片后保存到相册
 */
public class DownLoadHelper {
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public DownLoadHelper(Context context) {
        // Keeps the application context, so the helper does not hold on to an Activity.
        mContext = context == null ? null : context.getApplicationContext();
    }

    public void savePicture(final String url) {
        // Without a context or a URL, nothing happens and no toast appears.
        if (mContext == null || url == null) {
            return;
        }
        new Thread(() -> {
            boolean ok = false;
            // execute() blocks, which is why it runs on this thread; the response is closed when
            // the block ends.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    ok = insertImage(response.body().byteStream(), URLUtil.guessFileName(url, null, "image/*"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A non-2xx status, a missing body, a thrown error or a failed insert all leave this
            // false.
            final boolean saved = ok;
            mHandler.post(() -> ToastManager.buildManager().show(saved ? "保存成功" : "保存失败", 0, 0, null));
        }, "download-picture").start();
    }

    private boolean insertImage(InputStream in, String fileName) throws java.io.IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = mContext.getContentResolver().openOutputStream(uri)) {
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8KB chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        return true;
    }
}
