/*
 * Builds a horizontal scroll view holding a title row over a full-size indicator layer, filled
 * from an adapter, and serves as a MagicIndicator's navigator. init rebuilds everything on each
 * adapter change. onLayout then measures each title into position data and hands it to the
 * indicator. Pager callbacks move the indicator, scroll the current title toward a pivot point in
 * the visible width, and switch which title shows as selected. A selection made before the views
 * exist is kept and replayed once they are built.
 */
package com.evrilin.common.view.indicator.navigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrilin.common.view.indicator.IPagerIndicator;
import com.evrilin.common.view.indicator.IPagerNavigator;
import com.evrilin.common.view.indicator.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles with an indicator under them, scrolling when they don't fit; in adjust mode the
 * titles share the width.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    /**
     * Fraction of the visible width where the current title's centre is placed when scrolling: 0.5
     * centres it and 0 puts it at the left edge.
     */
    private float mScrollPivotX = 0.5f;
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private final List<PositionData> mPositions = new ArrayList<>();
    /**
     * -1 until a page is selected; before init it holds a pending selection.
     */
    private int mSelected = -1;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (adapter != null) {
            // The adapter's notifyDataSetChanged then rebuilds this navigator through init.
            adapter.setObserver(this::notifyDataSetChanged);
        }
        // Runs even for a null adapter, which leaves empty containers.
        init();
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        if (mTitleContainer == null || index < 0 || index >= mTitleContainer.getChildCount()) {
            return null;
        }
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    private void init() {
        removeAllViews();
        mScrollView = new HorizontalScrollView(getContext());
        mScrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(getContext());
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer = new FrameLayout(getContext());
        // The indicator layer is added first, so the titles draw on top of it.
        content.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Adjust mode is read only during init, so a change takes effect on the next setAdapter or
        // data change.
        if (mAdjustMode) {
            mScrollView.setFillViewport(true);
        }
        // In adjust mode the content matches the viewport width and fillViewport stretches it.
        // Otherwise the content is as wide as its titles and scrolls.
        mScrollView.addView(content, new LayoutParams(mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                // In adjust mode each title gets weight 1 and zero width, so n titles share the
                // row equally. Otherwise each title takes its own width.
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) title, lp);
                // Every title starts deselected; the saved selection is restored below.
                title.onDeselected(i, count);
            }
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Resetting mSelected to -1 before the replay means no stale index is deselected and only
        // the saved one is selected on the new titles.
        if (mSelected >= 0 && mSelected < count) {
            int s = mSelected;
            mSelected = -1;
            onPageSelected(s);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        mPositions.clear();
        // Positions are rebuilt on every layout pass in the row's coordinates. These match the
        // indicator layer's, since both fill the same frame at its origin.
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData p = new PositionData();
            p.mLeft = v.getLeft();
            p.mTop = v.getTop();
            p.mRight = v.getRight();
            p.mBottom = v.getBottom();
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                // Text titles report the measured text width, centred in the title, for
                // wrap-content indicators: a 120 px title with 60 px of text gives content from 30
                // to 90 past its left.
                int textWidth = (int) tv.getPaint().measureText(tv.getText().toString());
                p.mContentLeft = p.mLeft + (p.width() - textWidth) / 2;
                p.mContentRight = p.mContentLeft + textWidth;
            } else {
                p.mContentLeft = p.mLeft;
                p.mContentRight = p.mRight;
            }
            p.mContentTop = p.mTop;
            p.mContentBottom = p.mBottom;
            mPositions.add(p);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositions);
            // After each layout the indicator snaps to the selected title, or to the first when
            // nothing is selected, with no scroll offset.
            mIndicator.onPageScrolled(Math.max(mSelected, 0), 0f, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // Out-of-range positions still move the indicator but do not scroll the row.
        if (mScrollView != null && position >= 0 && position < mPositions.size()) {
            PositionData p = mPositions.get(position);
            // Puts the title's centre at the pivot: a title at 400 that is 100 wide, in a 300 px
            // view with pivot 0.5, gives 400 − 150 + 50 = 300. Negative targets clamp to 0.
            int target = (int) (p.mLeft - mScrollView.getWidth() * mScrollPivotX + p.width() / 2f);
            mScrollView.scrollTo(Math.max(0, target), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Before init there are no titles, so the index is only kept for init to replay.
        if (mTitleContainer == null) {
            mSelected = position;
            return;
        }
        int count = mTitleContainer.getChildCount();
        // Only the new title and the previously selected one are touched; the rest keep the
        // deselected state init gave them.
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
            } else if (i == mSelected) {
                title.onDeselected(i, count);
            }
        }
        mSelected = position;
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        // Builds the views on first attach only; an adapter set earlier has already built them.
        if (mTitleContainer == null) {
            init();
        }
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    /**
     * A full rebuild: titles and indicator are recreated from the adapter and the saved selection
     * is reapplied.
     */
    @Override
    public void notifyDataSetChanged() {
        init();
    }
}
