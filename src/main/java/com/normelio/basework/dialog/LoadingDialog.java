/*
 * Shows a modal loading indicator that plays either a Lottie animation from an asset file or a
 * view animation on a plain image. Exactly one of the two views is visible at a time. Each public
 * setter first calls stopAnim, then swaps which view is visible, then starts playback. The
 * constructor inflates the layout and looks up the views, then starts the default Lottie asset, so
 * the dialog is already animating before it is first shown. onDetachedFromWindow stops both kinds
 * of animation.
 */
package com.normelio.basework.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.normelio.basework.application.R;
import com.normelio.basework.base.BaseDialog;

/**
 * Loading dialog that plays either a lottie json animation (default: common_anim_loading.json)
 * or a view animation on an image.
 */
public class LoadingDialog extends BaseDialog {


    private LinearLayout mLlContainer;

    private TextView mTvTitle;

    private ImageView mIvLoading;

    private LottieAnimationView mLottieAnimationView;

    private Context mContext;

    private Animation mAnimation;

    public LoadingDialog(Context mContext) {
        // The transparent dialog style lets the layout's own background, set by setLoadingBg, be
        // the only visible backdrop.
        super(mContext, R.style.normelio_dialog_transparent);

        this.mContext = mContext;

        getWindow().setGravity(Gravity.CENTER);
        // Not cancelable, so the back key does not close it; the caller must dismiss it.
        setCancelable(false);

        View view = LayoutInflater.from(mContext).inflate(R.layout.normelio_dialog_base_load_view, null);

        setContentView(view);

        // initView must come after setContentView, because findViewById searches the content view
        // set here.
        initView();
    }

    private void initView() {

        mLlContainer = (LinearLayout) findViewById(R.id.ll_container);

        mIvLoading = (ImageView) findViewById(R.id.iv_loading);
        mLottieAnimationView = (LottieAnimationView) findViewById(R.id.view_loading_lottie);

        mTvTitle = (TextView) findViewById(R.id.loading_text);

        initAnim();
    }

    private void initAnim() {
        // The name is passed to LottieAnimationView.setAnimation, which loads it from the app's
        // assets folder.
        setAnimationViewJson("common_anim_loading.json");
    }

    // 中间的文本
    public void setLoadingText(String string) {

        // Null and "" both hide the text view, so the spinner is shown without a caption.
        if (TextUtils.isEmpty(string)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);

            mTvTitle.setText(string);
        }
    }

    // 设置背景
    public void setLoadingBg(int resId) {
        mLlContainer.setBackgroundResource(resId);
    }

    // ----------------播放json动画-------------//
    public void setAnimationViewJson(String fileName) {

        // Cancels whatever is playing first, so switching modes never leaves an old animation
        // running on the view that is about to be hidden.
        stopAnim();

        mLottieAnimationView.setVisibility(View.VISIBLE);
        mIvLoading.setVisibility(View.GONE);

        mLottieAnimationView.setAnimation(fileName);

        startPlayJsonAnim();
    }

    public void setAnimationViewJson(Animation animation) {

        stopAnim();

        mLottieAnimationView.setVisibility(View.VISIBLE);
        mIvLoading.setVisibility(View.GONE);

        // This starts a view Animation on the lottie view. The lottie playback started below uses
        // the composition it already holds.
        mLottieAnimationView.startAnimation(animation);

        startPlayJsonAnim();
    }

    // ----------------播放image动画-------------//
    public void setAnimationViewImage(int resId, int animResId) {

        stopAnim();

        mLottieAnimationView.setVisibility(View.GONE);
        mIvLoading.setVisibility(View.VISIBLE);

        // resId becomes the image's background and animResId the view animation applied over it,
        // for example a rotation.
        mIvLoading.setBackgroundResource(resId);

        startPlayAnimDrawable(animResId);
    }

    // ---------------------动画方法-----------------//

    // 播放lottie动画
    private void startPlayJsonAnim() {
        // The isAnimating check keeps an animation that is already running from restarting at its
        // first frame.
        if (mLottieAnimationView != null && !mLottieAnimationView.isAnimating()) {
            mLottieAnimationView.playAnimation();
        }
    }

    // 播放图片动画
    private void startPlayAnimDrawable(int animResId) {

        // Loaded on each call, so the given animResId is always applied.
        mAnimation = AnimationUtils.loadAnimation(mContext, animResId);
        // A linear interpolator gives constant speed, so a repeating rotation shows no pause at
        // each loop.
        LinearInterpolator lin = new LinearInterpolator();
        mAnimation.setInterpolator(lin);

        mAnimation.reset();
        mIvLoading.clearAnimation();
        mIvLoading.startAnimation(mAnimation);

    }

    // 停止动画
    private void stopAnim() {
        // Null checks matter because initAnim calls this during construction, and mAnimation stays
        // null until an image animation has been started.
        if (mLottieAnimationView != null && mLottieAnimationView.isAnimating()) {
            mLottieAnimationView.cancelAnimation();
        }

        if (mAnimation != null) {
            mAnimation.reset();
        }

        if (mIvLoading != null) {
            mIvLoading.clearAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        Log.d("LoadingDialog", "销毁进度条加载框onDetachedFromWindow");

        // Stops playback when the dialog window goes away, so neither animation keeps running once
        // the dialog is gone.
        stopAnim();
    }
}
