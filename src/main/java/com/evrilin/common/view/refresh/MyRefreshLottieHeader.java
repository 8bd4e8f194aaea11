package com.evrilin.common.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Pull-to-refresh header showing a looping Lottie animation while refreshing.
 */
public class MyRefreshLottieHeader extends SimpleComponent implements RefreshHeader {

    public static final String DEFAULT_JSON = "hhny_cm_loading.json";
    private final LottieAnimationView mAnimationView;
    private String mJson = DEFAULT_JSON;
    private boolean mLoaded;

    public MyRefreshLottieHeader(Context context) {
        this(context, null);
    }

    public MyRefreshLottieHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mSpinnerStyle = SpinnerStyle.Translate;
        LinearLayout box = new LinearLayout(context);
        box.setGravity(Gravity.CENTER);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        box.setPadding(0, pad, 0, pad);
        mAnimationView = new LottieAnimationView(context);
        mAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        box.addView(mAnimationView, new LinearLayout.LayoutParams(size, size));
        addView(box, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setAnimationViewJson(String json) {
        mJson = json;
        mLoaded = false;
    }

    private void load() {
        if (!mLoaded && mJson != null) {
            mAnimationView.setAnimation(mJson);
            mLoaded = true;
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        load();
        mAnimationView.playAnimation();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mAnimationView.cancelAnimation();
        return 0;
    }
}
