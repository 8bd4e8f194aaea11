/*
 * Loads images into ImageViews through Glide. Every method first skips the request when the
 * Context is an Activity that is finishing or destroyed. The static setters differ only in the
 * options they chain: cross-fade with an error drawable, circle crop, rounded corners, blur, or
 * resizing the view to the loaded drawable. loadImage and loadAsGifImage are instance methods, so
 * they need a GlideUtils object. The generic T lets callers pass any model Glide's load accepts,
 * such as a URL string or a resource id.
 */
package com.evrilin.common.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evrilin.common.R;
import com.evrilin.common.utils.DensityUtils;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GlideUtils {

    /**
     * 加载图片
     */
    public void loadImage(Context context, String url, ImageView imageView) {
        if (activityIsDestroy(context))
            return;
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载gif图片
     */
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        if (activityIsDestroy(context))
            return;
        // asGif forces a GIF decode, so the view receives an animated drawable instead of a still
        // bitmap.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    public static <T> void setImage(Context context, T url, final ImageView mImageView) {
        if (activityIsDestroy(context))
            return;
        // Cross-fade blends the loaded image in, and any load failure shows common_load_error.
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(R.drawable.common_load_error)
                .into(mImageView);
    }

    //按图片原始尺寸设置ImageView的宽高
    public static <T> void setImage2(Context context, T url, final ImageView mImageView) {
        if (activityIsDestroy(context))
            return;
        DensityUtils.dp2px(context, 24);
        // A custom target is used instead of into(imageView), so Glide does not size the request
        // to the view. SimpleTarget's no-argument constructor asks for the original size, so
        // centerInside does not shrink the result to the view.
        Glide.with(context)
                .load(url)
                .centerInside()
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (resource != null) {
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            // The view takes the drawable's intrinsic size: a drawable reporting
                            // 96x48 makes the view 96 px wide and 48 px tall. A drawable with no
                            // intrinsic size reports -1, the same value as MATCH_PARENT.
                            mImageView.getLayoutParams().width = width;
                            mImageView.getLayoutParams().height = height;
                            mImageView.setImageDrawable(resource);
                        }
                    }
                });

    }

    /**
     * Works like the three-argument setImage, except the caller supplies the error drawable
     * resource.
     */
    public static <T> void setImage(Context context, T url, final ImageView mImageView, int resId) {
        if (activityIsDestroy(context))
            return;
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(resId)
                .into(mImageView);
    }

    public static <T> void setCircleImage(Context context, T url, ImageView mImageView) {
        if (activityIsDestroy(context))
            return;
        // CircleCrop cuts the image to a centered circle, and common_load_error_circle is shown on
        // failure.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.drawable.common_load_error_circle)
                .into(mImageView);
    }

    public static <T> void setCircleImage(Context context, T url, ImageView mImageView, int resId) {
        if (activityIsDestroy(context))
            return;
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(resId)
                .into(mImageView);
    }

    public static <T> void setRoundImage(Context context, T url, int coner, final ImageView mImageView) {
        if (activityIsDestroy(context))
            return;
        // coner is passed straight to CenterCropRoundCornerTransform.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(coner)))
                .error(R.drawable.common_load_error)
                .into(mImageView);
    }

    public static <T> void setBlurTransImage(Context context, T url, final ImageView mImageView) {
        if (activityIsDestroy(context))
            return;
        // BlurTransformation(15, 4) blurs with radius 15 after downsampling by 4, so a 400x400
        // source is blurred at 100x100.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(15, 4)))
                .error(R.drawable.common_load_error)
                .into(mImageView);
    }

    /**
     * activity是否销毁
     */
    private static boolean activityIsDestroy(Context context) {
        // Only an Activity is checked, so an Application or other Context always lets the request
        // proceed. The check matters because Glide.with throws for a destroyed Activity.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /**
     * Falls back only when the laid-out width is not positive. A positive layout-param width is
     * taken first, then a positive measured width overrides it: width 0, params 100, measured 120
     * gives 120. The result stays 0 or less when all three are unset.
     */
    private int getWidth(ImageView imageView) {
        int width = imageView.getWidth();
        if (width <= 0) {
            if (imageView.getLayoutParams() != null && imageView.getLayoutParams().width > 0) {
                width = imageView.getLayoutParams().width;
            }
            if (imageView.getMeasuredWidth() > 0) {
                width = imageView.getMeasuredWidth();
            }
        }
        return width;
    }

    /**
     * Unlike getWidth, a positive layout-param height wins over the measured height: height 0,
     * params 100, measured 120 gives 100.
     */
    private int getHeight(ImageView imageView) {
        int height = imageView.getHeight();
        if (height <= 0) {
            if (imageView.getLayoutParams() != null && imageView.getLayoutParams().height > 0) {
                return imageView.getLayoutParams().height;
            }
            if (imageView.getMeasuredHeight() > 0) {
                return imageView.getMeasuredHeight();
            }
        }
        return height;
    }
}
