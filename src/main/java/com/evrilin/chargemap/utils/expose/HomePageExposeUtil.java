/*
 * Tracks which list positions are more than half visible and reports only the changes. Scroll-idle
 * and global-layout events both run check. check builds the current visible set, reports positions
 * that entered and then those that left, and keeps the new set for the next comparison.
 */
package com.evrilin.chargemap.utils.expose;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Reports list items as they come into view (more than half shown) and leave it, once per change,
 * after each scroll and layout.
 */
public class HomePageExposeUtil {
    /**
     * Holds the positions reported visible by the last check; it is the baseline that each new
     * check is compared against.
     */
    private final Set<Integer> mVisible = new HashSet<>();
    private OnItemExposeListener mListener;
    private RecyclerView mRecyclerView;

    /**
     * The fields are stored before the null test, so a null argument leaves the old listeners
     * attached but not fed. Each call adds another scroll and layout listener.
     */
    public void setRecyclerItemExposeListener(RecyclerView recyclerView, OnItemExposeListener listener) {
        mRecyclerView = recyclerView;
        mListener = listener;
        if (recyclerView == null || listener == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Only the settled state is checked, so items that flash past during a fling are
                // not reported.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    check();
                }
            }
        });
        // Layout passes catch the first display and adapter changes that happen without any
        // scroll.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this::check);
    }

    private void check() {
        // Grid layouts pass this test because GridLayoutManager extends LinearLayoutManager; other
        // managers are ignored.
        if (mRecyclerView == null || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int first = lm.findFirstVisibleItemPosition();
        int last = lm.findLastVisibleItemPosition();
        Set<Integer> now = new HashSet<>();
        // An empty list yields NO_POSITION, leaving the new set empty, so every position reported
        // before is now reported as gone.
        if (first != RecyclerView.NO_POSITION) {
            for (int i = first; i <= last; i++) {
                View v = lm.findViewByPosition(i);
                if (v != null && mostlyShown(v)) {
                    now.add(i);
                }
            }
        }
        // Entries are reported before exits within one check.
        for (Integer p : now) {
            if (!mVisible.contains(p)) {
                mListener.onItemViewVisible(true, p);
            }
        }
        for (Integer p : mVisible) {
            if (!now.contains(p)) {
                mListener.onItemViewVisible(false, p);
            }
        }
        mVisible.clear();
        mVisible.addAll(now);
    }

    /**
     * Half or more of the height must be on screen. For example, a 300 px item with 150 px visible
     * counts, but with 149 px it does not. A fully clipped or zero-height view never counts.
     */
    private static boolean mostlyShown(View v) {
        Rect r = new Rect();
        if (!v.getLocalVisibleRect(r) || v.getHeight() == 0) {
            return false;
        }
        return r.height() * 2 >= v.getHeight();
    }
}
