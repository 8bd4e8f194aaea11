package com.evrilin.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.OutputStream;

/**
 * 图片工具：把 H5 传来的 base64 图片存入系统相册。
 */
public class ImageUtils {

    /**
     * @param base64 图片数据，可带 "data:image/png;base64," 前缀
     * @return 是否保存成功
     */
    public static boolean saveBase64ImageToGallery(Context context, String base64) {
        // Null or empty input fails at once, before any decoding or MediaStore work.
        if (context == null || base64 == null || base64.isEmpty()) {
            return false;
        }
        String data = base64;
        int comma = data.indexOf(',');
        // Only a data: URI prefix is stripped, up to its first comma. Plain base64 contains no
        // comma and passes unchanged.
        if (data.startsWith("data:") && comma > 0) {
            data = data.substring(comma + 1);
        }
        byte[] bytes;
        try {
            bytes = Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }
        // Decoding to a Bitmap confirms the bytes are an image. The picture is then re-encoded as
        // PNG, whatever its original format.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        // The millisecond timestamp makes the file name. On Android 10 and later, RELATIVE_PATH
        // puts the file under Pictures; older versions leave the location to MediaStore.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // insert returns null when the provider refuses the new row.
        if (uri == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // PNG is lossless, so the quality value of 100 is ignored by the encoder. A null
            // stream or a failed compress both report false.
            return out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return false;
        }
    }
}
