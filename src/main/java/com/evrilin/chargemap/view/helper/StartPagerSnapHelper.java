/*
 * Scrolls a horizontal RecyclerView so a page's start edge lines up with the list's start padding,
 * rather than centring the page. findSnapView chooses the page from how much of the first visible
 * page is still on screen. calculateDistanceToFinalSnap turns that page into a scroll distance.
 * Both methods share one cached OrientationHelper through horizontal(). Layout managers that are
 * not LinearLayoutManager, or that do not scroll horizontally, fall back to PagerSnapHelper's
 * centring choice.
 */
package com.evrilin.chargemap.view.helper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A pager snap that aligns the page's start edge with the list's start (instead of centring it).
 */
public class StartPagerSnapHelper extends PagerSnapHelper {
    /**
     * Reused across calls, and rebuilt by horizontal() whenever a different layout manager is
     * passed in.
     */
    private OrientationHelper mHorizontalHelper;

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // Only the x distance is ever set, so the y component stays 0 and a vertical list is never
        // moved by this method.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = horizontal(layoutManager);
            // The distance is the target's decorated start minus the start padding: a page
            // starting at 120 px with 16 px of padding gives a 104 px scroll.
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Non-linear or vertical layouts keep PagerSnapHelper's own choice of snap view.
        if (!(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
        int first = lm.findFirstVisibleItemPosition();
        // With no visible item, as in an empty list, the method returns null and no page is
        // picked.
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        // the last page snaps to itself once it is fully shown
        if (lm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1) {
            return lm.findViewByPosition(lm.getItemCount() - 1);
        }
        View view = lm.findViewByPosition(first);
        if (view == null) {
            return null;
        }
        OrientationHelper helper = horizontal(layoutManager);
        // This is the right edge of the first visible page in the list's coordinates, and it
        // shrinks as the page scrolls off to the left.
        int end = helper.getDecoratedEnd(view);
        // more than half of the first page still shown: snap back to it, else to the next
        if (end >= helper.getDecoratedMeasurement(view) / 2 && end > 0) {
            return view;
        }
        // Null if the next page has no laid-out view.
        return lm.findViewByPosition(first + 1);
    }

    private OrientationHelper horizontal(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null || mHorizontalHelper.getLayoutManager() != layoutManager) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }
}
