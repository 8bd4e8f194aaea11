package com.evrilin.common.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds a banner pager and turns it to the next page every few seconds; a touch holds it until the
 * finger is lifted.
 */
public class BannerConstraintLayout extends ConstraintLayout {
    private static final long INTERVAL = 3000L;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ViewPager2 mViewPager;
    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            ViewPager2 vp = mViewPager;
            if (vp != null && vp.getAdapter() != null && vp.getAdapter().getItemCount() > 1) {
                vp.setCurrentItem(vp.getCurrentItem() + 1, true);
                mHandler.postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerConstraintLayout(Context context) {
        super(context);
    }

    public BannerConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startBanner(ViewPager2 viewPager) {
        mViewPager = viewPager;
        mHandler.removeCallbacks(mTurnTask);
        mHandler.postDelayed(mTurnTask, INTERVAL);
    }

    public void stopBanner() {
        mHandler.removeCallbacks(mTurnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mViewPager != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopBanner();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startBanner(mViewPager);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopBanner();
        super.onDetachedFromWindow();
    }
}
