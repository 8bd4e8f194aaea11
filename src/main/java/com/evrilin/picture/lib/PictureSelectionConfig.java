/*
 * Public settings for one picking session, shared through a single static instance between the
 * model that fills them and the activities and adapter that read them. PictureSelectionModel
 * builds its own copy and swaps it in with set() just before launching a page, so readers see the
 * configuration of the most recent launch.
 */
package com.evrilin.picture.lib;

import com.evrilin.picture.lib.config.PictureMimeType;
import com.evrilin.picture.lib.engine.ImageEngine;
import com.evrilin.picture.lib.entity.LocalMedia;
import com.evrilin.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次选择的配置，由 PictureSelectionModel 填写，选择页读取
 */
public final class PictureSelectionConfig {
    public int chooseMode = PictureMimeType.ofImage();
    public boolean camera;
    public int themeStyleId;
    public boolean isAndroidQTransform = true;
    public boolean isPreviewImage;
    public boolean isPreviewVideo;
    public boolean isCamera;
    public boolean isCompress;
    public int compressQuality = 80;
    public float sizeMultiplier = 1f;
    public int minimumCompressSize;
    public int maxSelectNum = 9;
    public int maxVideoSelectNum = 1;
    public boolean isGif;
    public int videoMinSecond;
    public int videoMaxSecond;
    public int recordVideoSecond;
    public int recordVideoMinSecond;
    public int videoQuality;
    public boolean synOrAsy;
    public boolean closeAndroidQChangeWH;
    public boolean closeAndroidQChangeVideoWH;
    public ImageEngine imageEngine;
    public OnResultCallbackListener listener;
    /** 外部预览的位置和列表 */
    public int previewPosition;
    public List<LocalMedia> previewList = new ArrayList<>();

    /**
     * Starts as a default instance, so getInstance returns a usable object even before any launch.
     */
    private static PictureSelectionConfig sInstance = new PictureSelectionConfig();

    public static PictureSelectionConfig getInstance() {
        return sInstance;
    }

    static void set(PictureSelectionConfig config) {
        sInstance = config;
    }

    /** 结果回调后释放监听 */
    public static void destroy() {
        // Only the listener and engine are cleared; every other field, previewList included, keeps
        // its value until the next set().
        sInstance.listener = null;
        sInstance.imageEngine = null;
    }
}
