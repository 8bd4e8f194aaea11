package com.evrilin.chargehomeclient.view.rectindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * @desc 矩形页码指示器：每页一个短条，当前页加长高亮
 */
public class BannerIndicator extends LinearLayout {

    private ViewPager mViewPager;
    private final ViewPager.OnPageChangeListener mListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setUpWidthViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mListener);
        }
        mViewPager = viewPager;
        removeAllViews();
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            View bar = new View(getContext());
            LayoutParams lp = new LayoutParams((int) (6 * density), (int) (3 * density));
            lp.leftMargin = lp.rightMargin = (int) (2 * density);
            addView(bar, lp);
        }
        viewPager.addOnPageChangeListener(mListener);
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View bar = getChildAt(i);
            boolean selected = i == position;
            GradientDrawable d = new GradientDrawable();
            d.setCornerRadius(2 * density);
            d.setColor(selected ? Color.parseColor("#333333") : Color.parseColor("#D9D9D9"));
            bar.setBackground(d);
            bar.setSelected(selected);
            LayoutParams lp = (LayoutParams) bar.getLayoutParams();
            lp.width = (int) ((selected ? 14 : 6) * density);
            bar.setLayoutParams(lp);
        }
    }
}
