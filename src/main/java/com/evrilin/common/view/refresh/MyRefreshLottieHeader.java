/*
 * Builds a pull-to-refresh header for a SmartRefreshLayout in code: a 60dp box holding a centred,
 * looping 40dp Lottie view. The animation starts when the layout enters Refreshing. It is
 * cancelled both in onFinish and when the state returns to None, so it does not keep running once
 * the header is back at rest.
 */
package com.evrilin.common.view.refresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * A pull-to-refresh header playing a Lottie animation (from assets) while refreshing.
 */
public class MyRefreshLottieHeader extends SimpleComponent implements RefreshHeader {
    private final LottieAnimationView mAnimationView;

    public MyRefreshLottieHeader(Context context) {
        super(context, null, 0);
        // Translate moves the header down with the content as it is pulled.
        mSpinnerStyle = SpinnerStyle.Translate;
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        mAnimationView = new LottieAnimationView(context);
        mAnimationView.setRepeatCount(-1);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
        FrameLayout box = new FrameLayout(context);
        box.addView(mAnimationView, lp);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (60 * context.getResources().getDisplayMetrics().density)));
    }

    public void setAnimationViewJson(String assetName) {
        try {
            // Takes an asset file name; a failure here is caught, so the caller never sees an
            // exception.
            mAnimationView.setAnimation(assetName);
        } catch (RuntimeException ignored) {
            // an unreadable animation leaves the header blank
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (newState == RefreshState.Refreshing) {
            mAnimationView.playAnimation();
        } else if (newState == RefreshState.None) {
            mAnimationView.cancelAnimation();
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mAnimationView.cancelAnimation();
        // Returning 0 lets the layout close the header with no extra delay.
        return 0;
    }
}
