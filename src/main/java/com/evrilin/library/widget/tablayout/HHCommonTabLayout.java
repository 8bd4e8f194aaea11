/*
 * A horizontally scrolling tab strip: an Adapter supplies tabs, an inner TabContainer sizes and
 * places them in one of four layout modes, and an optional Indicator view sits in a sibling
 * container above or below the tabs. Adapter changes reach the strip through mObserver, which
 * edits the Tab list and the container's children together and then reselects a tab. A selection
 * goes from setCurrentTab to setCurrentTabInternal, which updates mCurrentTab, fires tab hooks and
 * listeners, and posts delayed work that scrolls the strip and moves the indicator, animated by a
 * ValueAnimator when smooth. When a ViewPager is attached, ViewPagerProxy keeps pager and tabs in
 * step in both directions and, while following, drives tab percentages, indicator and scroll
 * offset straight from the drag.
 */
package com.evrilin.library.widget.tablayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

import com.evrilin.library.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The only direct child is a FrameLayout holding mTabContainer and mIndicatorContainer, so the
 * tabs and the indicator scroll together.
 */
public class HHCommonTabLayout extends HorizontalScrollView {
    /**
     * TAB_MODE_AUTO is resolved at measure and layout time by adjustTabMode into mTabModeWhenAuto
     * or TAB_MODE_SCROLLABLE, depending on the tab count.
     */
    public static final int TAB_MODE_AUTO = 0;
    public static final int TAB_MODE_FIXED_WIDTH = 1;
    public static final int TAB_MODE_FIXED_SPACE = 2;
    public static final int TAB_MODE_FIXED_WEIGHT = 3;
    public static final int TAB_MODE_SCROLLABLE = 4;


    /**
     * Gravity places each tab vertically inside the container height mHeight; any value other than
     * TOP or BOTTOM centres the tab.
     */
    public static final int TAB_GRAVITY_TOP = 1;
    public static final int TAB_GRAVITY_CENTER = 2;
    public static final int TAB_GRAVITY_BOTTOM = 3;

    /**
     * With TAB_PADDING_MODE_TAB, mTabPadding becomes the view padding of tabs added without layout
     * params; with TAB_PADDING_MODE_SPACE it is instead added as a gap on both sides of each tab
     * in scrollable layout.
     */
    public static final int TAB_PADDING_MODE_TAB = 1;
    public static final int TAB_PADDING_MODE_SPACE = 2;

    // 滑动模式
    private int mTabMode = TAB_MODE_AUTO;
    /**
     * Mode used when mTabMode is AUTO and the tab count is at or below mTabCountThreshold.
     */
    private int mTabModeWhenAuto = TAB_MODE_FIXED_WIDTH;

    // Tab数量阈值，AUTO模式下超过该数量时转为scrollable模式
    private int mTabCountThreshold;
    /**
     * Visible rect of this view, captured in onSizeChanged; its width or centre is the point a
     * selected tab is scrolled to. It stays empty until the first size change.
     */
    private Rect mEdge = new Rect();

    // 布局参数
    private int mWidth;
    /**
     * mWidth and mHeight are the size last set by TabContainer.onMeasure; onLayout reads them for
     * the gravity offsets and the FIXED_SPACE gaps.
     */
    private int mHeight;

    // Tab布局参数
    private int mTabExtraSpace;
    private int mTabGravity;// Tab的位置
    private int mTabPaddingMode; // Tab 内边距的作用位置， 可选 TAB_PADDING_MODE_TAB， TAB_PADDING_MODE_SPACE
    private int mTabPadding; // Tab左右内边距

    private TabContainer mTabContainer;

    private IndicatorContainer mIndicatorContainer;
    /**
     * Sum of all tab widths minus their left and right padding, filled only by the FIXED_SPACE
     * measure pass and read by the FIXED_SPACE layout pass.
     */
    private int mTotalChildContentWidth;

    private Adapter<?> mAdapter;

    /**
     * Kept in the same order as mTabContainer's children; each Tab.mPosition is rewritten to its
     * list index by adjustAllTabPositions after every change.
     */
    private List<Tab> mTabList = new ArrayList<>();
    private List<OnTabSelectedListener> mOnTabSelectedListeners = new ArrayList<>();

    /**
     * Always present; isAvailable tells whether a ViewPager is actually attached.
     */
    private ViewPagerProxy mViewPagerProxy = new ViewPagerProxy();
    /**
     * The running smooth move from dispatchScrollChanged. It is cancelled before any new indicator
     * move and when the pager starts dragging, so two motions never write the scroll position at
     * once.
     */
    private ValueAnimator mFling;
    /**
     * Quintic ease-out, f(t) = (t - 1)^5 + 1: f(0) = 0, f(1) = 1 and f(0.5) = 0.96875, so most of
     * the movement happens early in the animation.
     */
    private final Interpolator INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            input -= 1.0f;
            return (float) (input * input * input * input * input + 1.0f);
        }
    };

    /**
     * FrameLayout draws children in order, so when this is true the indicator container is added
     * second and drawn over the tabs.
     */
    private boolean mTabIndicatorBringToFront = true;
    private boolean mEnableTabIndicatorScroll;
    private long mTabIndicatorScrollDuration;
    private Indicator mIndicator;
    /**
     * When true, pager drag offsets drive tab percentages, indicator and scroll position;
     * setViewPager sets it to whether a pager was given.
     */
    private boolean mFollowViewPager;
    private Tab mCurrentTab = null;

    /**
     * Selection waiting for the view to get a size; -1 means nothing is pending.
     */
    private int mInitPosition = -1;

    public HHCommonTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Reads the XML attributes, with defaults of auto mode, fixed width when auto, centre gravity,
     * a threshold of 5 tabs and a 400 ms indicator move, then builds the single FrameLayout child.
     */
    public HHCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout);
        mTabMode = a.getInt(R.styleable.CommonTabLayout_ctl_tabMode, TAB_MODE_AUTO);
        mTabModeWhenAuto = a.getInt(R.styleable.CommonTabLayout_ctl_tabModeWhenAuto, TAB_MODE_FIXED_WIDTH);
        mTabGravity = a.getInt(R.styleable.CommonTabLayout_ctl_tabGravity, TAB_GRAVITY_CENTER);
        mTabPadding = a.getDimensionPixelOffset(R.styleable.CommonTabLayout_ctl_tabPadding, 0);
        mTabPaddingMode = a.getInt(R.styleable.CommonTabLayout_ctl_tabPaddingMode, TAB_PADDING_MODE_TAB);
        mTabExtraSpace = a.getDimensionPixelOffset(R.styleable.CommonTabLayout_ctl_tabExtraSpace, 0);
        mTabCountThreshold = a.getInt(R.styleable.CommonTabLayout_ctl_tabCountThreshold, 5);
        mEnableTabIndicatorScroll = a.getBoolean(R.styleable.CommonTabLayout_ctl_tabIndicatorEnableScroll, true);
        mTabIndicatorScrollDuration = a.getInt(R.styleable.CommonTabLayout_ctl_tabIndicatorScrollDuration, 400);
        mTabIndicatorBringToFront = a.getBoolean(R.styleable.CommonTabLayout_ctl_tabIndicatorBringToFront, true);
        mFollowViewPager = a.getBoolean(R.styleable.CommonTabLayout_ctl_followViewPager, false);
        // Every attribute has to be read before the TypedArray is recycled.
        a.recycle();

        FrameLayout onlyChild = new FrameLayout(context);
        onlyChild.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The container added second is drawn on top, which is the indicator when
        // mTabIndicatorBringToFront is set.
        if (mTabIndicatorBringToFront) {
            onlyChild.addView(mTabContainer = new TabContainer(context));
            onlyChild.addView(mIndicatorContainer = new IndicatorContainer(context));
        } else {
            onlyChild.addView(mIndicatorContainer = new IndicatorContainer(context));
            onlyChild.addView(mTabContainer = new TabContainer(context));
        }
        addView(onlyChild);
    }

    /**
     * Gives anonymous and inner classes a reference to the outer layout, where a bare this would
     * mean the inner object.
     */
    public HHCommonTabLayout tabLayout() {
        return this;
    }

    // 基本布局
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With AT_MOST (wrap_content), the width becomes the full display width minus this view's
        // own left and right margins; for example a display of 1080 with margins of 16 and 16
        // gives 1048. The child is then measured exactly at that width. Height is the spec size in
        // every branch except UNSPECIFIED width, which falls back to HorizontalScrollView.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // 只有一个子View, 即包裹mTabContainer的FrameLayout
        View child = getChildAt(0);

        // System display metrics give the whole display's width, not the parent's space.
        int windowWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

        if (widthMode == MeasureSpec.AT_MOST) { // warp_content
            ViewGroup.LayoutParams lp = getLayoutParams();
            int marginLeft = 0;
            int marginRight = 0;
            if (lp instanceof MarginLayoutParams) {
                marginLeft = ((MarginLayoutParams) lp).leftMargin;
                marginRight = ((MarginLayoutParams) lp).rightMargin;
            }
            width = windowWidth - marginLeft - marginRight;

            // Setting this view's size before measuring the child matters, because
            // TabContainer.onMeasure reads this view's measured width and height.
            setMeasuredDimension(width, height);
            measureChild(child,
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    heightMeasureSpec);

        } else if (widthMode == MeasureSpec.EXACTLY) { // 指定宽度
            setMeasuredDimension(width, height);
            // With EXACTLY, the child gets the same width spec, so the tab container starts from
            // this view's width.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // mEdge must be set before the pending selection below, because the posted scroll work
        // centres tabs on its width.
        getLocalVisibleRect(mEdge);

        // Applies the deferred initial selection once, with no smooth scroll and no listener
        // calls, then clears it so a later resize does not reselect.
        if (mInitPosition != -1) {
            setCurrentTab(mInitPosition, false, false);
            mInitPosition = -1;
        }
    }

    public int getTabPadding() {
        return mTabPadding;
    }

    public void setAdapter(Adapter<?> adapter) {
        setAdapter(adapter, 0);
    }

    public void setAdapter(Adapter<?> adapter, int initPosition) {
        // A null adapter and the adapter already set are both ignored.
        if (adapter == null || adapter == mAdapter) {
            return;
        }

        // The old adapter is detached first, so its later changes no longer rebuild these tabs.
        if (mAdapter != null) {
            mAdapter.unregisterTabObserver(mObserver);
        }
        // Registering and then calling notifyChanged rebuilds the whole Tab list from the new
        // adapter right away, through mObserver.onTabChanged.
        adapter.registerTabObserver(mObserver);
        adapter.notifyChanged();

        mAdapter = adapter;
        // The old Tab objects are gone, so the pending selection is handled as a first selection:
        // the indicator is placed directly instead of animating from an old tab.
        mCurrentTab = null;
        // Must come after mAdapter is set because adjustPosition reads its count. For example, 7
        // with 3 tabs gives 2. With no tabs the result is -1, which means nothing is pending.
        // onSizeChanged applies it once the size is known, or it is applied here if already known.
        mInitPosition = adjustPosition(initPosition);
        // If the view already has a width, onSizeChanged will not run again for it, so the pending
        // position is applied here.
        if (getWidth() != 0 && mInitPosition != -1) {
            setCurrentTab(mInitPosition, false, false);
            mInitPosition = -1;
        }
    }

    public Adapter<?> getTabAdapter() {
        return mAdapter;
    }

    public void setViewPager(ViewPager viewPager) {
        // Attaching a pager turns following on and detaching turns it off, overriding the XML
        // attribute.
        mViewPagerProxy.setViewPager(viewPager);
        mFollowViewPager = viewPager != null;
    }

    public void setTabIndicatorBringToFront(boolean tabIndicatorBringToFront) {
        this.mTabIndicatorBringToFront = tabIndicatorBringToFront;
        // The tab container's parent is the single FrameLayout; bringChildToFront moves the chosen
        // container to the last index so it is drawn last, on top.
        ViewGroup onlyChild = (ViewGroup) mTabContainer.getParent();
        onlyChild.bringChildToFront(tabIndicatorBringToFront ? mIndicatorContainer : mTabContainer);
        requestLayout();
    }

    public void setFollowViewPager(boolean followViewPager) {
        // Following can only be turned on while a pager is attached; the result is true only when
        // both are true.
        mFollowViewPager = followViewPager & mViewPagerProxy.isAvailable();
    }

    private void addTab(Tab tab) {
        addTab(getTabCount(), tab);
    }

    /**
     * Inserts into the list and the container at the same index so a child's index equals its tab
     * position. mPosition is not updated here; callers renumber afterwards with
     * adjustAllTabPositions.
     */
    private void addTab(int position, Tab tab) {
        mTabList.add(position, tab);

        View child = tab.mView;

        // Only a tab view with no layout params gets WRAP_CONTENT by MATCH_PARENT params and, in
        // TAB padding mode, horizontal padding; a view with its own params keeps its own padding.
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            child.setLayoutParams(lp);
            if (mTabPaddingMode == TAB_PADDING_MODE_TAB) {
                child.setPadding(mTabPadding, 0, mTabPadding, 0);
            }
        }
        // A tab view that already has a click listener keeps it, so clicking it does not select
        // the tab through TabContainer.onClick.
        if (!child.hasOnClickListeners()) {
            child.setOnClickListener(mTabContainer);
        }

        mTabContainer.addView(child, position);
    }

    private void removeTab(Tab tab) {
        mTabList.remove(tab);
        mTabContainer.removeView(tab.mView);
    }

    private void removeAllTabs() {
        mTabList.clear();
        mTabContainer.removeAllViews();
    }

    public Tab getTab(int position) {
        // Any position outside 0 to size - 1 gives null; setCurrentTabInternal relies on that to
        // clear the indicator.
        if (position >= 0 && position <= mTabList.size() - 1) {
            return mTabList.get(position);
        }
        return null;
    }

    public Tab getTab(View tabView) {
        // Matches by view identity with a linear scan.
        for (Tab tab : mTabList) {
            if (tab.mView == tabView) {
                return tab;
            }
        }
        return null;
    }

    public int getTabCount() {
        return mTabList.size();
    }

    // 调整 index
    private void adjustAllTabPositions() {
        // Rewrites each Tab.mPosition to its list index; after an insert or removal the stored
        // positions would otherwise be off by one for every later tab.
        int size = getTabCount();
        for (int i = 0; i < size; i++) {
            Tab tab = mTabList.get(i);
            tab.mPosition = i;
        }
    }

    private int adjustPosition(int position) {
        // Clamps into 0 to count - 1 of mAdapter, so it needs an adapter set. For example -3 with
        // 4 items gives 0, and with no items the result is -1, which getTab turns into null.
        return Math.min(Math.max(position, 0), mAdapter.getCount() - 1);
    }

    public int getTabMode() {
        return mTabMode;
    }

    public void setTabMode(int tabMode) {
        if (this.mTabMode == tabMode) {
            return;
        }
        this.mTabMode = tabMode;
        // Relayouts the tabs in the new mode, then posts an indicator refresh and a recentre of
        // the current tab; both read view bounds only when they run.
        mTabContainer.requestLayout();
        dispatchIndicatorSelect(mCurrentTab);
        dispatchTabLayoutScroll(mCurrentTab);
    }

    public Indicator getIndicator() {
        return mIndicator;
    }

    public void setIndicator(Indicator indicator) {
        // Any previous indicator view is always removed. A new indicator that is a View is forced
        // to fill the container; one that is not a View is kept and receives callbacks but is not
        // added to the view tree.
        mIndicatorContainer.removeAllViews();
        if (indicator instanceof View) {
            ViewGroup.LayoutParams lp = ((View) indicator).getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            ((View) indicator).setLayoutParams(lp);
            mIndicatorContainer.addView((View) indicator);
        }
        mIndicator = indicator;
    }

    public void setEnableTabIndicatorScroll(boolean enableTabIndicatorScroll) {
        mEnableTabIndicatorScroll = enableTabIndicatorScroll;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        mOnTabSelectedListeners.add(tabSelectedListener);
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        mOnTabSelectedListeners.remove(listener);
    }

    public Tab getCurrentTab() {
        return mCurrentTab;
    }

    public int getCurrentPosition() {
        // Returns 0 when nothing is selected, which looks the same as the first tab.
        return mCurrentTab == null ? 0 : mCurrentTab.mPosition;
    }

    public void setCurrentTab(int position) {
        // Selects with a smooth scroll and listener notification.
        setCurrentTab(position, true);
    }

    public void setCurrentTab(int position, boolean notifySelect) {
        // Always scrolls smoothly; only notification is optional.
        setCurrentTab(position, true, notifySelect);
    }

    public void setCurrentTab(int position, boolean smoothScroll, boolean notifySelect) {
        // The tab state is updated first, so when the pager then reports onPageSelected for the
        // same position, getCurrentPosition already matches and the selection is not run twice.
        setCurrentTabInternal(position, smoothScroll, notifySelect);

        if (mViewPagerProxy.isAvailable()) {
            mViewPagerProxy.setCurrentItem(position, smoothScroll, notifySelect);
        }
    }

    // private method

    private void setCurrentTabInternal(int position, boolean smoothScroll, boolean notifySelect) {
        Tab target = getTab(position);
        // An invalid position clears the indicator and leaves the current tab unchanged.
        if (target == null) {
            dispatchIndicatorSelect(null);
            return;
        }

        Tab found = mCurrentTab;
        // A new selection updates mCurrentTab and fires the callbacks. With no previous tab, the
        // strip smooth-scrolls to centre the target and the indicator is set on it directly;
        // otherwise it moves from the old tab, unless a followed pager drag already positioned
        // everything.
        if (found != target) { // do select
            dispatchTabSelected(found, target, notifySelect);

            if (found == null) {
                dispatchTabLayoutScroll(target);
                dispatchIndicatorSelect(target);
            } else if (enableDispatchScrollChanged()) {
                // The move is animated only when the caller asked for smooth scrolling and
                // indicator scrolling is enabled.
                dispatchScrollChanged(found, target, smoothScroll & mEnableTabIndicatorScroll);
            }
        } else { // do reselect
            // Reselecting always calls the tab's own onReSelected hook, even when notifySelect is
            // false, and then recentres the strip and redraws the indicator on the same tab.
            mCurrentTab.onReSelected();
            if (notifySelect) {
                for (OnTabSelectedListener listener : mOnTabSelectedListeners) {
                    listener.onReSelected(mCurrentTab);
                }
            }

            dispatchTabLayoutScroll(target);
            dispatchIndicatorSelect(target);
        }
    }

    private void dispatchTabSelected(Tab old, Tab now, boolean notifySelect) {
        // mCurrentTab is set before any callback, so listeners see the new tab as current even
        // inside onUnSelected.
        mCurrentTab = now;
        if (old != null) {
            old.onSelectChanged(false);
            // The 0 and 1 scroll percentages are set only when no followed pager drag is running,
            // because onPageScrolled sets them continuously during a drag.
            if (enableDispatchScrollChanged()) {
                old.onScroll(0.0f);
            }
            if (notifySelect) {
                for (OnTabSelectedListener listener : mOnTabSelectedListeners) {
                    listener.onUnSelected(old);
                }
            }
        }
        if (now != null) {
            now.onSelectChanged(true);
            if (enableDispatchScrollChanged()) {
                now.onScroll(1.0f);
            }
            if (notifySelect) {
                for (OnTabSelectedListener listener : mOnTabSelectedListeners) {
                    listener.onSelected(now);
                }
            }
        }
    }

    /**
     * True unless a ViewPager is being followed and it is currently dragging or settling.
     */
    boolean enableDispatchScrollChanged() {
        return !mFollowViewPager || !mViewPagerProxy.isDispatchingScroll();
    }

    private void dispatchIndicatorSelect(final Tab target) {
        if (mIndicator == null) {
            return;
        }

        // Runs 10 ms later on the UI thread and reads tab bounds at that time. A running fling is
        // cancelled so it cannot overwrite the position; passing the same tab as old and new at
        // percent 1 rests the indicator fully on the target.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFling != null) {
                    mFling.cancel();
                }

                if (target == null) {
                    mIndicator.onClear(tabLayout());
                } else {
                    mIndicator.onScrolled(tabLayout(), target, target, 1.0f);
                }
            }
        }, 10);
    }

    private void dispatchTabLayoutScroll(final Tab target) {//将该Tab移动至中心位置
        if (target == null) {
            return;
        }

        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Scroll delta that puts the tab's centre at the viewport centre: offset =
                // tabCentre - width / 2 - scrollX. For example, with a viewport width of 1000, a
                // tab at left 1200 with width 200 (centre 1300) and scrollX 300, offset = 1300 -
                // 500 - 300 = 500, so the final scrollX of 800 shows the tab centre at 500.
                int scrollX = getScrollX();
                int center = mEdge.width() / 2;
                int viewWidth = target.mView.getWidth();
                int targetCenter = target.mView.getLeft() + viewWidth / 2;
                int offset = targetCenter - center - scrollX;
                smoothScrollBy(offset, 0);
            }
        }, 10);
    }

    private void dispatchScrollChanged(final Tab old, final Tab now, final boolean smooth) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFling != null) {
                    mFling.cancel();
                }

                // The distance between tab centres only sets the animator's range of 0 to
                // distance; each frame turns it back into a progress fraction.
                int distance = now.getCenterX() - old.getCenterX();
                // The start scroll and the centring offset are captured once, computed as in
                // dispatchTabLayoutScroll, so every frame scrolls from the same origin to scrollX
                // + offset * percent.
                int scrollX = getScrollX();
                int center = mEdge.width() / 2;
                int viewWidth = now.mView.getWidth();
                int targetCenter = now.mView.getLeft() + viewWidth / 2;
                final int offset = targetCenter - center - scrollX;

                if (smooth) {
                    // ValueAnimator calls onAnimationEnd after cancel as well, so a cancelled move
                    // still snaps to the final scroll and puts the indicator fully on the new tab.
                    mFling = ValueAnimator.ofInt(0, distance);
                    mFling.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            scrollTo(scrollX + offset, 0);
                            if (mIndicator != null) {
                                mIndicator.onScrolled(tabLayout(), old, now, 1.0f);
                            }
                        }
                    });

                    mFling.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int value = (Integer) animation.getAnimatedValue();
                            // The absolute value makes the fraction independent of direction: a
                            // distance of -300 and a value of -150 both give 0.5, so the strip has
                            // moved half of offset and the indicator is halfway.
                            float percent = Math.abs(value * 1.0f / distance);

                            scrollTo((int) (scrollX + offset * percent), 0);

                            if (mIndicator != null) {
                                mIndicator.onScrolled(tabLayout(), old, now, percent);
                            }
                        }
                    });

                    // The ease-out interpolator shapes the animated value, so both the scroll and
                    // the indicator move fast at first and slow down near the end.
                    mFling.setInterpolator(INTERPOLATOR);
                    mFling.setDuration(mTabIndicatorScrollDuration);
                    mFling.start();
                } else {
                    // Without smoothing, the strip jumps straight to the centred position and the
                    // indicator is drawn fully on the new tab.
                    scrollTo(scrollX + offset, 0);

                    if (mIndicator != null) {
                        mIndicator.onScrolled(tabLayout(), old, now, 1.0f);
                    }
                }
            }
        }, 10);
    }

    // listener

    private Observer mObserver = new Observer() {
        // Discards all tabs and rebuilds one per adapter item, then numbers them. Selection is not
        // changed here; setAdapter resets it.
        @Override
        public void onTabChanged(Adapter<?> adapter) {
            removeAllTabs();
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                // The adapter gets the container as parent, but addTab is what adds the returned
                // view to it.
                Tab tab = adapter.onCreateTab(getContext(), i, mTabContainer);
                addTab(tab);
            }

            adjustAllTabPositions();
        }

        @Override
        public void onTabAdded(Adapter<?> adapter, int position, boolean setSelected) {
            Tab tab = adapter.onCreateTab(getContext(), position, mTabContainer);
            addTab(position, tab);
            adjustAllTabPositions();

            if (mViewPagerProxy.isAvailable()) {
                mViewPagerProxy.notifyDataSetChanged();
            }

            // The new tab is selected when asked, or when it is the only tab, since otherwise
            // nothing would be selected.
            if (setSelected || adapter.getCount() == 1) {
                setCurrentTab(position);
            } else { // current
                // Falls back to 0 when nothing is selected yet.
                int home = getCurrentPosition();
                setCurrentTab(home, false, false);
            }
        }

        @Override
        public void onTabRemoved(Adapter<?> adapter, int position) {
            // Adapter.remove has already checked the index, so this finds the tab that held it
            // before removal.
            Tab tab = getTab(position);
            removeTab(tab);
            adjustAllTabPositions();

            if (mViewPagerProxy.isAvailable()) {
                mViewPagerProxy.notifyDataSetChanged();
            }

            // The removed tab was not renumbered, so its mPosition still holds its old index.
            // Removing index 4 of 5 clamps to 3, the new last tab; removing index 2 selects
            // whichever tab moved into slot 2; removing the only tab gives -1 and clears the
            // indicator.
            if (tab == mCurrentTab) {
                // Clearing mCurrentTab first makes the next call a fresh selection rather than a
                // move from a tab that is no longer shown.
                mCurrentTab = null;
                position = tab.mPosition;//该index未删除
                int adjustedIndex = adjustPosition(position);
                setCurrentTabInternal(adjustedIndex, true, false);
            } else {
                // The current tab survived but may have shifted, so its renumbered position is
                // reapplied. This uses the internal call, so the pager's page is not changed here.
                setCurrentTabInternal(mCurrentTab.mPosition, true, false);
            }
        }
    };

    private class ViewPagerProxy implements ViewPager.OnPageChangeListener {
        /**
         * mSmoothScroll and mNotifySelect carry the caller's flags from setCurrentItem to
         * onPageSelected and reset to true afterwards, so swipes by the user are smooth and
         * notify. mScrollStart and mCurrentPosition snapshot the strip scroll and selected tab
         * when dragging starts.
         */
        private ViewPager mViewPager;
        private boolean mSmoothScroll = true;
        private boolean mNotifySelect = true;
        private boolean mPageSelected = false;
        private boolean mDispatchingScroll;
        private int mDragPixels;
        private int mScrollStart;
        private int mCurrentPosition;

        private void setViewPager(ViewPager viewPager) {
            // Setting the same pager again does nothing, so the listener is never added twice;
            // null detaches the current pager.
            if (viewPager != null && mViewPager == viewPager) {
                return;
            }
            if (mViewPager != null) {
                mViewPager.removeOnPageChangeListener(this);
            }
            if (viewPager != null) {
                viewPager.addOnPageChangeListener(this);
            }
            mViewPager = viewPager;
        }

        public boolean isAvailable() {
            return mViewPager != null;
        }

        public void notifyDataSetChanged() {
            // Only refreshes when the pager has an adapter; callers check isAvailable first.
            if (mViewPager.getAdapter() != null) {
                mViewPager.getAdapter().notifyDataSetChanged();
            }
        }

        public void setCurrentItem(int target, boolean smoothScroll, boolean notifySelect) {
            int home = getCurrentItem();
            // When the pager is already on the target, the flags are not stored and no page change
            // follows.
            if (home != target) {
                mSmoothScroll = smoothScroll;
                mNotifySelect = notifySelect;
                // The pager always jumps without its own animation; smoothScroll only affects the
                // tab strip.
                mViewPager.setCurrentItem(target, false);
            }
        }

        public int getCurrentItem() {
            return mViewPager.getCurrentItem();
        }

        public boolean isDispatchingScroll() {
            return mDispatchingScroll;
        }

        // ViewPager 拖动百分比计算
        @Override
        public void onPageScrolled(final int position, float percent, int offset) {
            // Both branches interpolate from the tab selected when dragging began. position ==
            // mCurrentPosition means moving towards the next page with percent as progress;
            // position < mCurrentPosition means moving back, where progress towards the earlier
            // page is 1 - percent. Larger positions match neither branch and are ignored.
            if (!mFollowViewPager) {
                return;
            }

            mDragPixels = offset;
            // At rest the pager reports offset 0; the settled selection itself is handled by
            // onPageSelected.
            if (offset == 0) {
                return;
            }

            if (position == mCurrentPosition) {
                final Tab old = getTab(mCurrentPosition);
                // The clamp makes the last page use itself as the next tab.
                final Tab now = getTab(adjustPosition(position + 1));
                old.onScroll(1.0f - percent);
                now.onScroll(percent);

                if (mIndicator != null) {
                    mIndicator.onScrolled(tabLayout(), old, now, percent);
                }

                int center = mEdge.centerX();
                // Scroll needed from the drag-start position to centre the next tab, scaled by
                // drag progress. For example, with start 0, centre 500 and a next tab centre of
                // 900, distance is 400; with a pager 1080 wide and offset 540, the strip scrolls
                // to 200.
                int distance = now.getCenterX() - center - mScrollStart;
                int width = mViewPager.getWidth();
                int scrollX = mScrollStart + (int) ((offset * 1.0f / width) * distance);

                tabLayout().scrollTo(scrollX, 0);
            } else if (position < mCurrentPosition) {
                final Tab old = getTab(mCurrentPosition);
                final Tab now = getTab(adjustPosition(position));
                old.onScroll(percent);
                now.onScroll(1.0f - percent);

                if (mIndicator != null) {
                    mIndicator.onScrolled(tabLayout(), old, now, 1.0f - percent);
                }

                int center = mEdge.centerX();
                int distance = now.getCenterX() - center - mScrollStart;
                int width = mViewPager.getWidth();
                // Moving back, progress is 1 - offset / width, matching the 1 - percent given to
                // the indicator.
                int scrollX = mScrollStart + (int) ((1.0f - offset * 1.0f / width) * distance);

                tabLayout().scrollTo(scrollX, 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // A position the tabs already show means the change came from setCurrentTab; otherwise
            // the swipe's selection runs with the stored flags or the defaults.
            if (getCurrentPosition() != position) {
                setCurrentTabInternal(position, mSmoothScroll, mNotifySelect);

                // The flag is still set while setCurrentTabInternal runs, so a followed swipe does
                // not start a second animated move on top of the drag-driven position.
                mDispatchingScroll = false;// 同步结束
            }

            mSmoothScroll = true;// 重置标记
            mNotifySelect = true;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE: { // 滑动结束
                    // Cleared whenever the pager comes to rest, whether or not the page changed.
                    mDispatchingScroll = false;
                    break;
                }
                case ViewPager.SCROLL_STATE_DRAGGING: {
                    // Dragging starts: the fling is cancelled so it does not fight the finger, and
                    // the current tab index and strip scroll are saved as the base for
                    // onPageScrolled. This reads mCurrentTab, so a tab must already be selected.
                    mDispatchingScroll = true;
                    if (mFling != null) {// 结束动画
                        mFling.cancel();
                    }
                    mCurrentPosition = mCurrentTab.mPosition;
                    mScrollStart = tabLayout().getScrollX();
                    break;
                }
                default: {
                    // Any other state, which is settling, keeps the strip in drag-driven mode.
                    mDispatchingScroll = true;
                }
            }
        }
    }

    /**
     * Fills the shared FrameLayout and holds at most the one indicator view given to setIndicator.
     */
    private static final class IndicatorContainer extends FrameLayout {

        public IndicatorContainer(Context context) {
            super(context);
            setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
        }
    }

    /**
     * Measures and places the tab views in the resolved mode, and acts as the click listener for
     * tab views that have none of their own.
     */
    private final class TabContainer extends ViewGroup implements OnClickListener {

        public TabContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // The grandparent is this HHCommonTabLayout, whose measured size has already been set
            // because its onMeasure calls setMeasuredDimension before measuring its child.
            View parentView = (View) getParent().getParent();
            int parentViewWidth = parentView.getMeasuredWidth();
            int parentViewHeight = parentView.getMeasuredHeight();

            int width = parentViewWidth;
            int height = parentViewHeight;
            int tabMode = adjustTabMode();

            // Equal widths by integer division: 1080 across 7 tabs gives 154 each and leaves 2 px
            // empty at the right. No children gives 0, so there is no division by zero.
            if (tabMode == TAB_MODE_FIXED_WIDTH) {// fixed mode
                int childCount = getChildCount();
                int childWidth = childCount == 0 ? 0 : width / childCount;
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    child.measure(
                            MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                            heightMeasureSpec);
                }
            } else if (tabMode == TAB_MODE_FIXED_SPACE) { // fit mode
                // Each tab is measured with this container's own spec, and content widths without
                // padding are added up; the container width stays the full parent width and the
                // height grows to the tallest tab.
                mTotalChildContentWidth = 0;
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);

                    measureChild(child, widthMeasureSpec, heightMeasureSpec);

                    int childWidth = child.getMeasuredWidth();
                    int childHeight = child.getMeasuredHeight();
                    int paddingLeft = child.getPaddingLeft();
                    int paddingRight = child.getPaddingRight();

                    height = Math.max(height, childHeight);

                    mTotalChildContentWidth += childWidth - paddingLeft - paddingRight;
                }
            } else if (tabMode == TAB_MODE_FIXED_WEIGHT) {
                // Widths follow Tab.mWeight. Every tab but the last is rounded, and the last gets
                // the remainder so the total is exactly the width: 1000 across weights 1, 1, 1
                // gives 333, 333 and 334.
                int childCount = getChildCount();
                int totalWeight = 0;
                for (int i = 0; i < childCount; i++) {
                    Tab tab = getTab(i);
                    totalWeight += tab.mWeight;
                }

                int tempWidth = 0;

                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    Tab tab = getTab(child);

                    int childWidth;
                    if (i != childCount - 1) {
                        childWidth = (int) (tab.mWeight * 1.0f / totalWeight * width + 0.5f);
                        tempWidth += childWidth;
                    } else {
                        childWidth = width - tempWidth;
                    }
                    child.measure(
                            MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                            heightMeasureSpec);
                }
            } else if (tabMode == TAB_MODE_SCROLLABLE) {
                // The width becomes the natural total and may exceed the parent, so the strip
                // scrolls. For widths 100, 120 and 80 with padding 10 in SPACE mode and extra
                // space 20: 300 + 60 + 40 = 400.
                int totalWidth = 0;
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);

                    measureChild(child, widthMeasureSpec, heightMeasureSpec);

                    int childWidth = child.getMeasuredWidth();
                    int childHeight = child.getMeasuredHeight();
                    totalWidth += childWidth;
                    height = Math.max(height, childHeight);
                }

                if (mTabPaddingMode == TAB_PADDING_MODE_SPACE) {
                    totalWidth += mTabPadding * 2 * childCount;
                }
                totalWidth += mTabExtraSpace * (childCount - 1);
                width = totalWidth;
            }

            // The stored size is what onLayout uses for gravity and gaps.
            setMeasuredDimension(width, height);

            mWidth = width;
            mHeight = height;
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int tabMode = adjustTabMode();
            int gravity = mTabGravity;

            // Tabs are placed edge to edge from the left, each moved vertically by gravity within
            // mHeight.
            if (tabMode == TAB_MODE_FIXED_WIDTH || tabMode == TAB_MODE_FIXED_WEIGHT) { // macth_parent
                int childCount = getChildCount();
                int lastRight = 0;

                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    int width = child.getMeasuredWidth();
                    int height = child.getMeasuredHeight();

                    // 技巧  按gravity 重新定位 Top
                    int y;
                    if (gravity == TAB_GRAVITY_TOP) {
                        y = 0;
                    } else if (gravity == TAB_GRAVITY_BOTTOM) {
                        y = mHeight - height;
                    } else {
                        y = (mHeight - height) / 2;
                    }

                    child.layout(lastRight, y, lastRight + width, y + height);

                    lastRight += width;
                }
            } else if (tabMode == TAB_MODE_FIXED_SPACE) { //warp_content
                int childCount = getChildCount();
                int lastLeft = 0;
                // Free space is split into equal gaps before each tab and after the last. Each
                // tab's padding reaches back into the gap before it, so its content starts exactly
                // one gap after the previous content. For example, with mWidth 1000 and two tabs
                // 200 wide with padding 20, the content totals 320, each gap is 680 / 3 = 226, the
                // first tab is laid out from 206 to 406 and its content starts at 226.
                int availableSpace = mWidth - mTotalChildContentWidth;
                int extraSpace = availableSpace / (childCount + 1);

                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);

                    int childWidth = child.getMeasuredWidth();
                    int childHeight = child.getMeasuredHeight();
                    int paddingLeft = child.getPaddingLeft();
                    int paddingRight = child.getPaddingRight();
                    int actualChildWidthWithoutPadding = childWidth - paddingLeft - paddingRight;

                    int left;
                    int right;


                    // 添加额外的间隙
                    lastLeft += (extraSpace - paddingLeft);

                    left = lastLeft;
                    right = left + childWidth;

                    int top;
                    int bottom;
                    if (gravity == TAB_GRAVITY_TOP) {
                        top = 0;
                        bottom = top + childHeight;
                    } else if (gravity == TAB_GRAVITY_BOTTOM) {
                        top = mHeight - childHeight;
                        bottom = mHeight;
                    } else {
                        top = (mHeight - childHeight) / 2;
                        bottom = top + childHeight;
                    }

                    child.layout(left, top, right, bottom);

                    // Moves to the end of this tab's content, so the next gap is measured from
                    // content rather than padding.
                    lastLeft += (actualChildWidthWithoutPadding + paddingLeft);
                }
            } else if (tabMode == TAB_MODE_SCROLLABLE) {
                int childCount = getChildCount();
                int lastLeft = 0;

                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);

                    int childWidth = child.getMeasuredWidth();
                    int childHeight = child.getMeasuredHeight();

                    int right;
                    int top;
                    int bottom;

                    // 添加padding
                    if (mTabPaddingMode == TAB_PADDING_MODE_SPACE) {
                        // In SPACE mode the padding is a gap before the tab, mirroring the
                        // mTabPadding * 2 added per tab in onMeasure.
                        lastLeft += mTabPadding;
                    }

                    int left = lastLeft;
                    right = left + childWidth;

                    if (gravity == TAB_GRAVITY_TOP) {
                        top = 0;
                        bottom = top + childHeight;
                    } else if (gravity == TAB_GRAVITY_BOTTOM) {
                        top = mHeight - childHeight;
                        bottom = mHeight;
                    } else {
                        top = (mHeight - childHeight) / 2;
                        bottom = top + childHeight;
                    }

                    child.layout(left, top, right, bottom);

                    // 添加右边距
                    if (mTabPaddingMode == TAB_PADDING_MODE_SPACE) {
                        // The gap after the tab matches the width counted in onMeasure: padding
                        // after the tab in SPACE mode, plus the extra space between neighbours.
                        lastLeft = right + mTabPadding + mTabExtraSpace;
                    } else {
                        lastLeft = right + mTabExtraSpace;
                    }
                }
            }
        }

        /**
         * Called by both measure and layout so they agree while the child count is the same. With
         * a threshold of 5, five tabs use mTabModeWhenAuto and six scroll.
         */
        private int adjustTabMode() {
            int childCount = getChildCount();
            int tabMode = mTabMode;
            if (tabMode == TAB_MODE_AUTO) {
                // 超过数量阈值时, 则转化为 scrollable模式
                if (childCount <= mTabCountThreshold) {
                    tabMode = mTabModeWhenAuto;
                } else {
                    tabMode = TAB_MODE_SCROLLABLE;
                }
            }
            return tabMode;
        }

        @Override
        public void onClick(View v) {
            // The child index equals the tab position because the list and the children are kept
            // in the same order; a click selects with smooth scroll and notification.
            setCurrentTab(indexOfChild(v));
        }
    }

    // inner class

    public interface Indicator {
        /**
         * percent runs from 0 to 1 as the move goes from old to now; the same tab as both at 1
         * means resting on that tab.
         */
        void onScrolled(HHCommonTabLayout tabLayout, Tab old, Tab now, float percent);

        /**
         * Called when a selection names no tab.
         */
        void onClear(HHCommonTabLayout tabLayout);
    }

    /**
     * Fired synchronously on every registered observer after the adapter's data has changed;
     * indexes refer to the data after the change.
     */
    public interface Observer {
        void onTabChanged(Adapter<?> adapter);

        void onTabAdded(Adapter<?> adapter, int index, boolean setSelected);

        void onTabRemoved(Adapter<?> adapter, int index);
    }

    /**
     * Empty default methods so a subclass overrides only what it needs; they are called only when
     * notifySelect is true.
     */
    public static class OnTabSelectedListener {
        public void onSelected(Tab tab) {
        }

        public void onUnSelected(Tab tab) {
        }

        public void onReSelected(Tab tab) {
        }
    }

    /**
     * Mutating methods change mData first and then notify observers, so onCreateTab can read the
     * new item at its position.
     */
    public abstract static class Adapter<T> {
        private List<T> mData;
        private List<Observer> mObservers = new ArrayList<>();

        public Adapter(T[] data) {
            // Arrays.asList gives a fixed-size list, so add and remove on an adapter built from an
            // array throw UnsupportedOperationException.
            this(Arrays.asList(data));
        }

        public Adapter(List<T> data) {
            mData = data;
        }

        public int getCount() {
            // Null data counts as zero tabs.
            return mData == null ? 0 : mData.size();
        }

        public T getItem(int position) {
            return mData.get(position);
        }

        public void add(T t) {
            add(getCount(), t);
        }

        public void add(int index, T t) {
            // Inserts at the index and selects the new tab.
            add(index, t, true);
        }

        public void add(int index, T t, boolean setSelected) {
            // The index is clamped into 0 to count, so -1 inserts at the front and 99 appends.
            index = Math.min(Math.max(index, 0), getCount());
            mData.add(index, t);
            notifyTabAdded(index, setSelected);
        }

        public void remove(int index) {
            // An out-of-range index does nothing and sends no notification.
            if (index < 0 || index > getCount() - 1) {
                return;
            }
            mData.remove(index);

            notifyTabRemoved(index);
        }

        /**
         * The returned Tab needs a non-null mView with no parent, because addTab reads its layout
         * params and adds it to the container.
         */
        public abstract Tab onCreateTab(Context context, int position, ViewGroup parent);

        public void notifyTabAdded(int position, boolean setSelected) {
            for (Observer observer : mObservers) {
                observer.onTabAdded(this, position, setSelected);
            }
        }

        public void notifyTabRemoved(int position) {
            for (Observer observer : mObservers) {
                observer.onTabRemoved(this, position);
            }
        }

        public void notifyChanged() {
            for (Observer observer : mObservers) {
                observer.onTabChanged(this);
            }
        }

        public void registerTabObserver(Observer observer) {
            // Each registration is stored, so registering the same observer twice would deliver
            // every event twice.
            mObservers.add(observer);
        }

        public void unregisterTabObserver(Observer observer) {
            mObservers.remove(observer);
        }
    }

    /**
     * Wraps one tab view with its weight for FIXED_WEIGHT and a position kept in step by the
     * layout. The bound getters read the view's current layout, so they are valid only after
     * layout.
     */
    public static class Tab {
        public View mView;
        public int mWeight;
        public int mPosition;

        /**
         * Leaves mView null; it must be set before the tab reaches addTab.
         */
        public Tab() {
        }

        public Tab(View view) {
            mView = view;
        }

        public final int getLeft() {
            return mView.getLeft();
        }

        public final int getTop() {
            return mView.getTop();
        }

        public final int getRight() {
            return mView.getRight();
        }

        public final int getBottom() {
            return mView.getBottom();
        }

        public final int getWidth() {
            return mView.getWidth();
        }

        public final int getHeight() {
            return mView.getHeight();
        }

        public final int getCenterX() {
            // Centre in the tab container's coordinates, which the scroll computations compare
            // with the strip's scroll offset.
            return mView.getLeft() + mView.getWidth() / 2;
        }

        public final int getCenterY() {
            return mView.getTop() + mView.getHeight() / 2;
        }

        public void onSelectChanged(boolean isSelected) {
        }

        public void onReSelected() {
        }

        /**
         * Receives how selected the tab is, from 0 to 1, set to 0 or 1 on selection and updated
         * continuously during a followed pager drag.
         */
        public void onScroll(float selectPercent) {
        }
    }
}
