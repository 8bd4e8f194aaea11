/*
 * Image view that shows a whole picture fitted to its width, with bounds that follow the image's
 * aspect ratio. It loads from a Uri or a resource and keeps the last ImageViewState it was given,
 * which getState returns. The quick-scale, zoom, pan and minimum-scale-type setters only store
 * their values in fields.
 */
package com.evrilin.picture.lib.widget.longimage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 长图控件：按宽度显示整张图片，可纵向滚动查看的容器由布局提供
 */
public class SubsamplingScaleImageView extends AppCompatImageView {
    private ImageViewState mState;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Bounds adjustment together with FIT_CENTER makes the view's height track the picture's
        // aspect ratio.
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImage(ImageSource imageSource, ImageViewState state) {
        mState = state;
        // A non-null Uri wins. Sources made by resource() always have a null Uri, so they fall
        // through to setImageResource.
        if (imageSource.getUri() != null) {
            setImageURI(imageSource.getUri());
        } else {
            setImageResource(imageSource.getResource());
        }
    }

    /**
     * Calling this clears any earlier state, so getState then returns null.
     */
    public void setImage(ImageSource imageSource) {
        setImage(imageSource, null);
    }

    private boolean mQuickScaleEnabled = true, mZoomEnabled = true, mPanEnabled = true;
    private int mMinimumScaleType;

    public void setQuickScaleEnabled(boolean enabled) {
        mQuickScaleEnabled = enabled;
    }

    public void setZoomEnabled(boolean enabled) {
        mZoomEnabled = enabled;
    }

    public void setPanEnabled(boolean enabled) {
        mPanEnabled = enabled;
    }

    public void setMinimumScaleType(int scaleType) {
        mMinimumScaleType = scaleType;
    }

    public ImageViewState getState() {
        return mState;
    }
}
