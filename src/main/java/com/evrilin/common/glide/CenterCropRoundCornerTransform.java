/*
 * Glide transformation that centre-crops the source to the requested size, then draws the crop
 * through a bitmap shader as a rounded rectangle with mRadius corners. equals, hashCode and
 * updateDiskCacheKey depend only on the class ID and mRadius, so instances with the same radius
 * are treated as the same transformation in Glide's caches.
 */
package com.evrilin.common.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 先居中裁剪再切圆角（圆角半径单位 px）。
 */
public class CenterCropRoundCornerTransform extends BitmapTransformation {

    private static final String ID = "com.evrilin.common.glide.CenterCropRoundCornerTransform";

    private final int mRadius;

    public CenterCropRoundCornerTransform(int radius) {
        this.mRadius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the corners are rounded on the final output size, not on the
        // source.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // The pooled bitmap matches the crop's size, and pixels outside the rounded corners are
        // never painted.
        Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps the crop one-to-one onto the drawn rectangle, so the CLAMP edges are not
        // reached.
        paint.setShader(new BitmapShader(cropped, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, cropped.getWidth(), cropped.getHeight()), mRadius, mRadius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropRoundCornerTransform && ((CenterCropRoundCornerTransform) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + mRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Radius 8 feeds the class ID followed by 8 into the digest, which keeps results for
        // different radii apart on disk.
        messageDigest.update((ID + mRadius).getBytes(StandardCharsets.UTF_8));
    }
}
