package com.evrilin.common.view.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Load-more footer: a looping Lottie animation while loading, a line of text once there is no
 * more data.
 */
public class MyRefreshLottieFooter extends SimpleComponent implements RefreshFooter {

    private final LottieAnimationView mAnimationView;
    private final TextView mNoMoreView;
    private String mJson = MyRefreshLottieHeader.DEFAULT_JSON;
    private boolean mLoaded;
    private boolean mNoMoreData;

    public MyRefreshLottieFooter(Context context) {
        this(context, null);
    }

    public MyRefreshLottieFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mSpinnerStyle = SpinnerStyle.Translate;
        LinearLayout box = new LinearLayout(context);
        box.setGravity(Gravity.CENTER);
        float d = context.getResources().getDisplayMetrics().density;
        box.setPadding(0, (int) (10 * d), 0, (int) (10 * d));
        mAnimationView = new LottieAnimationView(context);
        mAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        box.addView(mAnimationView, new LinearLayout.LayoutParams((int) (30 * d), (int) (30 * d)));
        mNoMoreView = new TextView(context);
        mNoMoreView.setText("没有更多了");
        mNoMoreView.setTextColor(Color.parseColor("#8C8C8C"));
        mNoMoreView.setTextSize(12);
        mNoMoreView.setVisibility(View.GONE);
        box.addView(mNoMoreView);
        addView(box, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setAnimationViewJson(String json) {
        mJson = json;
        mLoaded = false;
    }

    public void setNoMoreDataTips(String tips) {
        mNoMoreView.setText(tips);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        mNoMoreView.setVisibility(noMoreData ? View.VISIBLE : View.GONE);
        mAnimationView.setVisibility(noMoreData ? View.GONE : View.VISIBLE);
        if (noMoreData) {
            mAnimationView.cancelAnimation();
        }
        return true;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (mNoMoreData) {
            return;
        }
        if (!mLoaded && mJson != null) {
            mAnimationView.setAnimation(mJson);
            mLoaded = true;
        }
        mAnimationView.playAnimation();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mAnimationView.cancelAnimation();
        return 0;
    }
}
