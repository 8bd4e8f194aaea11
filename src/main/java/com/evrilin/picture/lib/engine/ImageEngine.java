/*
 * Loads the image at url into imageView; the picker grid and the external preview both call it.
 */
package com.evrilin.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载引擎，由使用方传入
 */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
