/*
 * Entry point that holds the host activity and an optional fragment through weak references. It
 * hands out PictureSelectionModel builders preset for gallery, camera or preview styling. Models
 * call back into getActivity and getFragment when they launch, so a collected host turns the
 * launch into a no-op. It can also pass a video path to any installed viewer.
 */
package com.evrilin.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.evrilin.picture.lib.config.PictureMimeType;

import java.lang.ref.WeakReference;

/**
 * 图片选择入口：create(...) 后 openGallery / openCamera 得到 PictureSelectionModel
 */
public final class PictureSelector {
    /**
     * Weak references mean a builder kept after the host is destroyed does not keep the host
     * alive.
     */
    private final WeakReference<Activity> mActivity;
    private final WeakReference<Fragment> mFragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        mActivity = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        // If the fragment is not attached, getActivity() returns null and later launches do
        // nothing.
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public static PictureSelector create(Context context) {
        // The context must be an Activity, or the cast throws ClassCastException.
        return new PictureSelector((Activity) context, null);
    }

    /** 相册 */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, false);
    }

    /** 单独拍照 */
    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, true);
    }

    /** 外部预览的样式 */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        // Image-mode model with only the theme set; calling openExternalPreview on it applies that
        // theme to the preview.
        return new PictureSelectionModel(this, PictureMimeType.ofImage(), false).theme(themeStyleId);
    }

    /** 播放视频 */
    public void externalPictureVideo(String path) {
        Activity activity = getActivity();
        if (activity == null || path == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(path), "video/*");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    Activity getActivity() {
        return mActivity.get();
    }

    Fragment getFragment() {
        return mFragment.get();
    }
}
