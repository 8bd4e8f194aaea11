/*
 * Fluent builder that collects picker options into a private PictureSelectionConfig, then launches
 * either the selection page or the external preview. Every setter writes one field and returns
 * this, so calls chain in any order. Nothing is shared until start() publishes the config as the
 * global instance and sends the Intent through the fragment or activity held by the
 * PictureSelector. Setters called after launching still change the object the running page reads.
 */
package com.evrilin.picture.lib;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.evrilin.picture.lib.engine.ImageEngine;
import com.evrilin.picture.lib.entity.LocalMedia;
import com.evrilin.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择参数的链式设置，forResult 打开选择页
 */
public class PictureSelectionModel {
    private final PictureSelector selector;
    /**
     * Each model gets a fresh config, so two builders never share settings; defaults come from the
     * field initialisers, such as maxSelectNum 9.
     */
    private final PictureSelectionConfig config = new PictureSelectionConfig();

    /**
     * PictureSelector supplies the mode and whether the page should go straight to the camera.
     */
    PictureSelectionModel(PictureSelector selector, int chooseMode, boolean camera) {
        this.selector = selector;
        config.chooseMode = chooseMode;
        config.camera = camera;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) { config.imageEngine = engine; return this; }

    public PictureSelectionModel theme(int themeStyleId) { config.themeStyleId = themeStyleId; return this; }

    public PictureSelectionModel isAndroidQTransform(boolean b) { config.isAndroidQTransform = b; return this; }

    public PictureSelectionModel isPreviewImage(boolean b) { config.isPreviewImage = b; return this; }

    public PictureSelectionModel isPreviewVideo(boolean b) { config.isPreviewVideo = b; return this; }

    public PictureSelectionModel isCamera(boolean b) { config.isCamera = b; return this; }

    public PictureSelectionModel isCompress(boolean b) { config.isCompress = b; return this; }

    public PictureSelectionModel compressQuality(int q) { config.compressQuality = q; return this; }

    public PictureSelectionModel sizeMultiplier(float m) { config.sizeMultiplier = m; return this; }

    /**
     * Threshold in kilobytes: the selection page compresses only images larger than kb * 1024
     * bytes.
     */
    public PictureSelectionModel minimumCompressSize(int kb) { config.minimumCompressSize = kb; return this; }

    public PictureSelectionModel maxSelectNum(int n) { config.maxSelectNum = n; return this; }

    public PictureSelectionModel maxVideoSelectNum(int n) { config.maxVideoSelectNum = n; return this; }

    public PictureSelectionModel isGif(boolean b) { config.isGif = b; return this; }

    public PictureSelectionModel videoMinSecond(int s) { config.videoMinSecond = s; return this; }

    public PictureSelectionModel videoMaxSecond(int s) { config.videoMaxSecond = s; return this; }

    public PictureSelectionModel recordVideoSecond(int s) { config.recordVideoSecond = s; return this; }

    public PictureSelectionModel recordVideoMinSecond(int s) { config.recordVideoMinSecond = s; return this; }

    public PictureSelectionModel videoQuality(int q) { config.videoQuality = q; return this; }

    public PictureSelectionModel synOrAsy(boolean b) { config.synOrAsy = b; return this; }

    public PictureSelectionModel closeAndroidQChangeWH(boolean b) { config.closeAndroidQChangeWH = b; return this; }

    public PictureSelectionModel closeAndroidQChangeVideoWH(boolean b) { config.closeAndroidQChangeVideoWH = b; return this; }

    /** 打开选择页（或相机），结果交给 listener */
    public void forResult(OnResultCallbackListener listener) {
        // The listener is stored on the config that start() publishes, and the selection page
        // reads it back when it finishes. If the host activity is gone, start() returns early and
        // the listener is never called.
        config.listener = listener;
        start(PictureSelectorActivity.class);
    }

    /** 外部预览 */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        config.previewPosition = position;
        // The caller's list is copied, so later changes to it do not alter the preview. A null
        // list becomes empty, which the preview shows as a blank title.
        config.previewList = medias == null ? new ArrayList<>() : new ArrayList<>(medias);
        start(PictureExternalPreviewActivity.class);
    }

    private void start(Class<?> page) {
        // The activity is weakly held and may already be collected; in that case nothing is
        // published or launched.
        Activity activity = selector.getActivity();
        if (activity == null) {
            return;
        }
        // The config must be published before the Intent is sent, because the launched activity
        // reads getInstance() in its onCreate.
        PictureSelectionConfig.set(config);
        Intent intent = new Intent(activity, page);
        Fragment fragment = selector.getFragment();
        // A fragment whose weak reference has been cleared falls back to launching from the
        // activity.
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }
}
