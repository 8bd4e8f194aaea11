/*
 * Picker screen with two routes. It either queries MediaStore and shows the results in a
 * selectable grid, or, in camera mode, skips the grid and sends a capture intent targeting an
 * app-owned file. Both routes end in deliver(), which may recompress images and, when
 * SdkVersionUtils.checkedAndroid_Q() holds, copy files into app storage. finishWith() then hands
 * the list to the configured listener. Back, Cancel, a failed capture and a missing camera app all
 * reach finishWith as a cancel, and mDelivered keeps the listener to one callback.
 */
package com.evrilin.picture.lib;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.common.R;
import com.evrilin.picture.lib.adapter.PictureImageGridAdapter;
import com.evrilin.picture.lib.config.PictureMimeType;
import com.evrilin.picture.lib.entity.LocalMedia;
import com.evrilin.picture.lib.listener.OnResultCallbackListener;
import com.evrilin.picture.lib.tools.SdkVersionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择页：列出媒体库中的图片（或视频），勾选后点“完成”返回；相机模式直接拍照
 */
public class PictureSelectorActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult matches to recognise the capture result.
     */
    private static final int REQUEST_CAMERA = 909;
    /**
     * Bundle key that keeps the capture file's absolute path across activity recreation.
     */
    private static final String KEY_CAMERA_FILE = "picture_camera_file";

    private PictureSelectionConfig config;
    private PictureImageGridAdapter mAdapter;
    private TextView mTvOk;
    /**
     * Target file of the pending capture; set before the camera launches and restored from saved
     * state.
     */
    private File mCameraFile;
    /**
     * Becomes true after the first result or cancel, so later finishWith calls only finish.
     */
    private boolean mDelivered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        config = PictureSelectionConfig.getInstance();
        // Theme is set before super.onCreate so the layout inflated below uses it.
        if (config.themeStyleId != 0) {
            setTheme(config.themeStyleId);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_selector_activity);
        mTvOk = findViewById(R.id.picture_tv_ok);
        TextView tvCancel = findViewById(R.id.picture_tv_cancel);
        TextView tvEmpty = findViewById(R.id.picture_tv_empty);
        RecyclerView recyclerView = findViewById(R.id.picture_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new PictureImageGridAdapter(this, config);
        // Every selection change refreshes the OK label with the new count.
        mAdapter.setOnPhotoSelectChangedListener(selected -> updateOk(selected.size()));
        recyclerView.setAdapter(mAdapter);
        tvCancel.setOnClickListener(v -> onBackPressed());
        mTvOk.setOnClickListener(v -> deliver(mAdapter.getSelectedData()));
        // The button starts disabled with the plain label because nothing is selected yet.
        updateOk(0);
        if (config.camera) {
            // Only a fresh start launches the camera. After recreation, the earlier capture's file
            // path is restored for onActivityResult instead.
            if (savedInstanceState == null) {
                startCamera();
            } else if (savedInstanceState.getString(KEY_CAMERA_FILE) != null) {
                mCameraFile = new File(savedInstanceState.getString(KEY_CAMERA_FILE));
            }
            // Camera mode returns here, so the grid stays empty and MediaStore is never queried.
            return;
        }
        List<LocalMedia> medias = loadMedia();
        mAdapter.bindData(medias);
        tvEmpty.setVisibility(medias.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void updateOk(int count) {
        // At 0 the button is disabled and shows picture_done. With 3 selected and maxSelectNum 9,
        // picture_done_num is formatted with 3 and 9.
        mTvOk.setEnabled(count > 0);
        mTvOk.setText(count > 0 ? getString(R.string.picture_done_num, count, config.maxSelectNum)
                : getString(R.string.picture_done));
    }

    /** 媒体库查询，新的在前 */
    private List<LocalMedia> loadMedia() {
        List<LocalMedia> list = new ArrayList<>();
        Map<LocalMedia, Long> added = new IdentityHashMap<>();
        // Video mode queries only videos, all mode queries videos and then images, and any other
        // mode queries only images.
        boolean video = config.chooseMode == PictureMimeType.ofVideo();
        List<Uri> uris = new ArrayList<>();
        if (video || config.chooseMode == PictureMimeType.ofAll()) {
            uris.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        }
        if (!video) {
            uris.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        ContentResolver resolver = getContentResolver();
        for (Uri uri : uris) {
            // Each table comes back newest first, but the tables are appended one after the other,
            // which is why the sort below is needed. try-with-resources closes the cursor, and a
            // null cursor is skipped.
            try (Cursor c = resolver.query(uri, null, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
                if (c == null) {
                    continue;
                }
                while (c.moveToNext()) {
                    String path = string(c, MediaStore.MediaColumns.DATA);
                    String mimeType = string(c, MediaStore.MediaColumns.MIME_TYPE);
                    // Rows without a file path are skipped, and GIFs are dropped unless isGif is
                    // set.
                    if (path == null || (!config.isGif && "image/gif".equals(mimeType))) {
                        continue;
                    }
                    // Columns a table lacks, such as duration for images, read as 0 through
                    // number().
                    LocalMedia media = new LocalMedia(number(c, MediaStore.MediaColumns._ID), path, mimeType,
                            number(c, "duration"), number(c, MediaStore.MediaColumns.SIZE),
                            (int) number(c, MediaStore.MediaColumns.WIDTH), (int) number(c, MediaStore.MediaColumns.HEIGHT));
                    list.add(media);
                    // The date is kept beside the item instead of on LocalMedia, keyed by identity
                    // because each media object is new.
                    added.put(media, number(c, MediaStore.MediaColumns.DATE_ADDED));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // Sorts descending by DATE_ADDED across both tables: an image added at 300 comes before a
        // video added at 200. Every listed item has a map entry, so get() never returns null here.
        Collections.sort(list, (a, b) -> Long.compare(added.get(b), added.get(a)));
        return list;
    }

    private static String string(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        // A missing column (index -1) and an SQL NULL both give null.
        return i < 0 || c.isNull(i) ? null : c.getString(i);
    }

    private static long number(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        // Same rule as string(), but missing or NULL gives 0.
        return i < 0 || c.isNull(i) ? 0 : c.getLong(i);
    }

    private void startCamera() {
        // Uses the app's external files directory, or internal files when that is null. The mkdirs
        // result is ignored, so an existing folder is fine.
        File dir = new File(getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir(), "Camera");
        dir.mkdirs();
        // The name is IMG_ plus the current millisecond count plus .jpg.
        mCameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes to a content Uri for this file, using the authority package name
        // plus .pictureFileProvider; the added flag grants it write access.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, PictureFileProvider.getUriForFile(this,
                getPackageName() + ".pictureFileProvider", mCameraFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            // With no camera app, a toast is shown and the session ends as a cancel.
            Toast.makeText(this, R.string.picture_no_camera, Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the path lets onActivityResult find the photo even if the activity is recreated
        // while the camera is open.
        if (mCameraFile != null) {
            outState.putString(KEY_CAMERA_FILE, mCameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // A photo counts only if the camera returned OK and the file exists; anything else
        // cancels.
        if (resultCode == RESULT_OK && mCameraFile != null && mCameraFile.exists()) {
            List<LocalMedia> result = new ArrayList<>();
            // The camera result gets id 0, image/jpeg, the file length, and width and height 0,
            // because the image itself is not read.
            result.add(new LocalMedia(0, mCameraFile.getAbsolutePath(), "image/jpeg", 0, mCameraFile.length(), 0, 0));
            deliver(result);
        } else {
            onBackPressed();
        }
    }

    /** 压缩、沙盒拷贝后回调结果 */
    private void deliver(List<LocalMedia> selected) {
        // An empty list keeps the page open; the OK button is disabled at zero anyway.
        if (selected.isEmpty()) {
            return;
        }
        for (LocalMedia media : selected) {
            // A null MIME type counts as an image, so such items can still be compressed.
            boolean image = media.getMimeType() == null || media.getMimeType().startsWith("image");
            // The limit is in kilobytes and multiplied as a long. minimumCompressSize 100 means
            // only files over 102400 bytes; with 0, every non-empty image qualifies.
            if (config.isCompress && image && media.getSize() > config.minimumCompressSize * 1024L) {
                compress(media);
            }
            // Items already compressed skip the copy, and a failed copy leaves androidQToPath
            // null.
            if (config.isAndroidQTransform && SdkVersionUtils.checkedAndroid_Q() && !media.isCompressed()) {
                media.setAndroidQToPath(copyToSandbox(media.getPath()));
            }
        }
        // Reports success once any item is present, even if compression or copying failed for some
        // of them.
        finishWith(selected, true);
    }

    private void compress(LocalMedia media) {
        // Decodes at full resolution. An unreadable or non-image file returns null and the item is
        // left untouched.
        Bitmap bitmap = BitmapFactory.decodeFile(media.getPath());
        if (bitmap == null) {
            return;
        }
        // The name combines the hex hash of the full path with the file name. Same-named sources
        // in different folders usually get different files, and the same source always maps to the
        // same file, which is overwritten.
        File out = new File(new File(getCacheDir(), "picture_compress"), "CMP_"
                + Integer.toHexString(media.getPath().hashCode()) + "_" + new File(media.getPath()).getName());
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // Output is always JPEG at compressQuality (0 to 100), whatever the source format. If
            // opening the output file throws IOException, compressed stays false.
            bitmap.compress(Bitmap.CompressFormat.JPEG, config.compressQuality, os);
            media.setCompressPath(out.getAbsolutePath());
            media.setCompressed(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String copyToSandbox(String path) {
        File src = new File(path);
        // The copy goes to Pictures under the same base directory as camera files and is named
        // after the source file alone, so a later copy with the same name replaces it.
        File out = new File(new File(getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir(),
                "Pictures"), src.getName());
        out.getParentFile().mkdirs();
        try (InputStream in = new java.io.FileInputStream(src); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports the end of the stream.
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            // Any IO failure returns null instead of a path.
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back, the Cancel view and a failed or missing camera all end here as a cancel with a
        // null list.
        finishWith(null, false);
    }

    /**
     * The suppression covers the raw OnResultCallbackListener type held by the config.
     */
    @SuppressWarnings("unchecked")
    private void finishWith(List<LocalMedia> result, boolean ok) {
        if (!mDelivered) {
            mDelivered = true;
            // The listener is read first because destroy() clears it from the shared config, along
            // with the image engine.
            OnResultCallbackListener listener = config.listener;
            PictureSelectionConfig.destroy();
            if (listener != null) {
                if (ok) {
                    listener.onResult(result);
                } else {
                    listener.onCancel();
                }
            }
        }
        // finish() runs even on a repeated call.
        finish();
    }
}
