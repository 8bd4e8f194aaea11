/*
 * Serializable snapshot of a long-image view's scale, center point and orientation.
 */
package com.evrilin.picture.lib.widget.longimage;

import android.graphics.PointF;

import java.io.Serializable;

/**
 * 长图控件的缩放、中心点和方向
 */
public class ImageViewState implements Serializable {
    private final float scale;
    /**
     * The center is kept as two plain floats rather than a PointF, so every field serializes
     * directly.
     */
    private final float centerX;
    private final float centerY;
    private final int orientation;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.centerX = center.x;
        this.centerY = center.y;
        this.orientation = orientation;
    }

    public float getScale() {
        return scale;
    }

    public PointF getCenter() {
        // Builds a new PointF on each call, so a caller who changes it leaves this state
        // untouched.
        return new PointF(centerX, centerY);
    }

    public int getOrientation() {
        return orientation;
    }
}
