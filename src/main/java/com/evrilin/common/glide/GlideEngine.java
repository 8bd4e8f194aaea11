/*
 * Loads a URL into an ImageView through Glide; createGlideEngine hands out one lazily built
 * instance.
 */
package com.evrilin.common.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evrilin.picture.lib.engine.ImageEngine;

/**
 * 图片选择器使用的 Glide 加载引擎（单例）
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            // The lock is taken only while the instance is still null.
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide refuses loads for a destroyed Activity, so such calls return early; contexts that
        // are not an Activity always load.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }
}
