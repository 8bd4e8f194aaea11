package com.evrilin.common.view.indicator;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Passes a pager's scrolling and selection on to a MagicIndicator.
 */
public class ViewPagerHelper {

    private static final Map<ViewPager2, ViewPager2.OnPageChangeCallback> CALLBACKS = new WeakHashMap<>();

    private ViewPagerHelper() {
    }

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    public static void bind(final MagicIndicator magicIndicator, ViewPager2 viewPager) {
        unBind(viewPager);
        ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        };
        CALLBACKS.put(viewPager, callback);
        viewPager.registerOnPageChangeCallback(callback);
    }

    public static void unBind(ViewPager2 viewPager) {
        ViewPager2.OnPageChangeCallback callback = CALLBACKS.remove(viewPager);
        if (callback != null) {
            viewPager.unregisterOnPageChangeCallback(callback);
        }
    }
}
