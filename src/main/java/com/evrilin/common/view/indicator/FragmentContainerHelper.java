/*
 * Lets MagicIndicators follow selections made without a pager. Each new index goes to every
 * attached indicator as a selection plus a settled scroll at offset 0. Repeating the last index
 * sends nothing.
 */
package com.evrilin.common.view.indicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives attached indicators without a pager: selecting an index tells them the page changed.
 */
public class FragmentContainerHelper {
    private final List<MagicIndicator> mIndicators = new ArrayList<>();
    /**
     * -1 means nothing is selected yet, so a first call with index 0 still goes out.
     */
    private int mLastSelected = -1;

    public void attachMagicIndicator(MagicIndicator indicator) {
        mIndicators.add(indicator);
    }

    public void handlePageSelected(int index) {
        handlePageSelected(index, true);
    }

    public void handlePageSelected(int index, boolean smooth) {
        if (mLastSelected == index) {
            return;
        }
        mLastSelected = index;
        for (MagicIndicator indicator : mIndicators) {
            indicator.onPageSelected(index);
            indicator.onPageScrolled(index, 0f, 0);
        }
    }
}
