/*
 * Builds a load-more footer for a SmartRefreshLayout in code: a 50dp box holding a centred 40dp
 * Lottie view and a hidden text line. setNoMoreData swaps which of the two is visible and records
 * the flag that onStateChanged checks. As a result, the animation starts on Loading only while
 * more data is expected, and onFinish stops it when the load ends.
 */
package com.evrilin.common.view.refresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * A load-more footer: a Lottie animation while loading, a line of text once there is no more data.
 */
public class MyRefreshLottieFooter extends SimpleComponent implements RefreshFooter {
    private final LottieAnimationView mAnimationView;
    private final TextView mNoMoreView;
    /**
     * Set only by setNoMoreData; while it is true, Loading no longer starts the animation.
     */
    private boolean mNoMoreData;

    public MyRefreshLottieFooter(Context context) {
        super(context, null, 0);
        // Translate makes the footer move up with the content instead of staying fixed behind it.
        mSpinnerStyle = SpinnerStyle.Translate;
        float d = context.getResources().getDisplayMetrics().density;
        FrameLayout box = new FrameLayout(context);
        mAnimationView = new LottieAnimationView(context);
        // -1 repeats without end, so the animation loops until onFinish cancels it.
        mAnimationView.setRepeatCount(-1);
        box.addView(mAnimationView, new FrameLayout.LayoutParams((int) (40 * d), (int) (40 * d), Gravity.CENTER));
        mNoMoreView = new TextView(context);
        mNoMoreView.setText("没有更多了");
        mNoMoreView.setTextColor(Color.GRAY);
        mNoMoreView.setVisibility(View.GONE);
        box.addView(mNoMoreView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * d)));
    }

    public void setAnimationViewJson(String assetName) {
        try {
            // Loads the animation by asset file name; any runtime error while loading is
            // swallowed.
            mAnimationView.setAnimation(assetName);
        } catch (RuntimeException ignored) {
            // an unreadable animation leaves the footer blank
        }
    }

    public void setNoMoreDataTips(String tips) {
        mNoMoreView.setText(tips);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        mNoMoreView.setVisibility(noMoreData ? View.VISIBLE : View.GONE);
        mAnimationView.setVisibility(noMoreData ? View.GONE : View.VISIBLE);
        // Returning true tells the layout that this footer handles the no-more-data state itself.
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (!mNoMoreData && newState == RefreshState.Loading) {
            mAnimationView.playAnimation();
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mAnimationView.cancelAnimation();
        // 0 is the delay in milliseconds before the layout pulls the footer back.
        return 0;
    }
}
