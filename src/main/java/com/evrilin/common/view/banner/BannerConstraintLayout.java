/*
 * A ConstraintLayout that turns the pages of a ViewPager2 it is given, using a main-looper
 * Handler. startBanner stores the pager and posts a repeating task, which advances one page and
 * reposts itself, so there is at most one pending task. dispatchTouchEvent cancels that task on a
 * press and posts a fresh one on release or cancel.
 */
package com.evrilin.common.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds a banner pager and turns its pages every few seconds; a touch pauses the turning until it
 * ends. Turning stops when the layout leaves the window.
 */
public class BannerConstraintLayout extends ConstraintLayout {
    private static final long INTERVAL_MS = 3000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ViewPager2 mViewPager;
    /**
     * Advances one page and wraps from the last page to the first: with 4 items on page 3 it goes
     * to (3 + 1) % 4 = 0. Adapters with 0 or 1 item are left alone, but the task still reposts
     * itself.
     */
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            ViewPager2 pager = mViewPager;
            if (pager == null) {
                return;
            }
            RecyclerView.Adapter<?> adapter = pager.getAdapter();
            if (adapter != null && adapter.getItemCount() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getItemCount(), true);
            }
            mHandler.postDelayed(this, INTERVAL_MS);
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
        // Removing before posting keeps a single pending task, so repeated starts, one per touch
        // release, never stack up into faster turning.
        mHandler.removeCallbacks(mTurn);
        mHandler.postDelayed(mTurn, INTERVAL_MS);
    }

    public void stopBanner() {
        mHandler.removeCallbacks(mTurn);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches before startBanner has supplied a pager are ignored, so a release cannot start
        // turning by itself.
        if (mViewPager != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopBanner();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // A release restarts the full interval from that moment, not the time left before
                // the touch.
                startBanner(mViewPager);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending task is cancelled and the pager is kept, so a later touch release
        // restarts turning.
        stopBanner();
        super.onDetachedFromWindow();
    }
}
