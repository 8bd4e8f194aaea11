/*
 * Connects a MagicIndicator to a ViewPager or ViewPager2 by registering a listener that forwards
 * scroll, selection and state changes unchanged. For ViewPager2 the callback is remembered per
 * pager so it can be unregistered, and binding again first drops the previous one. The ViewPager
 * listener is not remembered, so each bind call adds another.
 */
package com.evrilin.common.view.indicator;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Ties an indicator to a pager's scrolling and selection.
 */
public class ViewPagerHelper {
    /**
     * Keys are held weakly, so a pager that is otherwise unreachable can be collected together
     * with its entry. Each pager maps to at most one callback.
     */
    private static final java.util.Map<ViewPager2, ViewPager2.OnPageChangeCallback> sCallbacks = new java.util.WeakHashMap<>();

    /** Stops passing the pager's events to the indicator bound to it. */
    public static void unBind(ViewPager2 viewPager) {
        ViewPager2.OnPageChangeCallback callback = sCallbacks.remove(viewPager);
        if (callback != null) {
            viewPager.unregisterOnPageChangeCallback(callback);
        }
    }

    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }

    public static void bind(final MagicIndicator indicator, ViewPager2 viewPager) {
        // Unbinding first keeps one callback per pager, so rebinding to a new indicator stops
        // events from reaching the old one.
        unBind(viewPager);
        ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        };
        sCallbacks.put(viewPager, callback);
        viewPager.registerOnPageChangeCallback(callback);
    }
}
