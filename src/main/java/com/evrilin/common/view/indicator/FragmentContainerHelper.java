package com.evrilin.common.view.indicator;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives MagicIndicators without a pager (tabs over swapped fragments): a selection is played to
 * them as a short scroll from the old tab to the new one.
 */
public class FragmentContainerHelper {

    private final List<MagicIndicator> mMagicIndicators = new ArrayList<>();
    private ValueAnimator mScrollAnimator;
    private int mLastSelectedIndex;
    private int mDuration = 150;

    public FragmentContainerHelper() {
    }

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        mMagicIndicators.add(magicIndicator);
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        mMagicIndicators.add(magicIndicator);
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    public void handlePageSelected(final int selectedIndex, boolean smooth) {
        if (mLastSelectedIndex == selectedIndex) {
            return;
        }
        if (mScrollAnimator != null && mScrollAnimator.isRunning()) {
            mScrollAnimator.end();
        }
        for (MagicIndicator m : mMagicIndicators) {
            m.onPageSelected(selectedIndex);
        }
        final int from = mLastSelectedIndex;
        mLastSelectedIndex = selectedIndex;
        if (smooth) {
            for (MagicIndicator m : mMagicIndicators) {
                m.onPageScrollStateChanged(2);
            }
            mScrollAnimator = ValueAnimator.ofFloat(from, selectedIndex);
            mScrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mScrollAnimator.setDuration(mDuration);
            mScrollAnimator.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                int position = (int) value;
                float offset = value - position;
                if (value < 0) {
                    position--;
                    offset += 1f;
                }
                for (MagicIndicator m : mMagicIndicators) {
                    m.onPageScrolled(position, offset, 0);
                }
                if (animation.getAnimatedFraction() >= 1f) {
                    for (MagicIndicator m : mMagicIndicators) {
                        m.onPageScrolled(selectedIndex, 0, 0);
                        m.onPageScrollStateChanged(0);
                    }
                }
            });
            mScrollAnimator.start();
        } else {
            for (MagicIndicator m : mMagicIndicators) {
                m.onPageScrollStateChanged(0);
                m.onPageScrolled(selectedIndex, 0, 0);
            }
        }
    }
}
