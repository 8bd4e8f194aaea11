/*
 * Builds a row of order-type tabs above an order list view. On each tab tap it moves the tab
 * indicator and switches the list to the matching type and loading call. initView finds the list
 * and indicator views and then calls initMagic(false), which fills the shared title list and
 * installs a new navigator whose adapter reads that list. setFromChargeMap calls initMagic again
 * with three tabs instead of four, so it must run after initView has found both views. When the
 * arguments carry type 1, the list is set to type 1 and the second tab is preselected; onResume
 * asks the list to refresh.
 */
package com.evrilin.chargemap.fragment;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.OrderListView;
import com.evrilin.common.easypopup.EasyPopup;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.view.indicator.IPagerIndicator;
import com.evrilin.common.view.indicator.LinePagerIndicator;
import com.evrilin.common.view.indicator.MagicIndicator;
import com.evrilin.common.view.indicator.navigator.CommonNavigator;
import com.evrilin.common.view.indicator.navigator.CommonNavigatorAdapter;
import com.evrilin.common.view.indicator.navigator.IPagerTitleView;
import com.evrilin.common.view.indicator.titles.ScaleTransitionPagerTitleView;
import com.normelio.basework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HHOrderListFragment extends BaseFragment {
    protected OrderListView mOrderListView;
    /**
     * The navigator adapter's getCount and getTitleView read this list live, so its contents at
     * that time decide how many tabs appear and what they say.
     */
    private List<String> mTitleList = new ArrayList<>();
    private MagicIndicator mMagicTab;
    private EasyPopup mPopupNavMenu;

    @Override
    public int getContentView() {
        return R.layout.hhny_cm_fragment_order_list;
    }

    @Override
    public void initView(View view) {
        HHLog.d("HHOrderListFragment initView()");
        mOrderListView = view.findViewById(R.id.view_order_list);
        mMagicTab = view.findViewById(R.id.magic_indicator);
        // Starts in the four-tab layout; a subclass may rebuild it afterwards with three tabs.
        initMagic(false);
    }

    /**
     * Can be called more than once: each call refills the titles and replaces the navigator. Needs
     * mMagicTab and mOrderListView to be set already.
     */
    public void initMagic(boolean isFromChargeMap) {
        HHLog.e("hwj", "initMagic");
        // Cleared first so a second call does not append; without it, a rebuild from
        // setFromChargeMap would leave seven titles.
        mTitleList.clear();
        mTitleList.add("充电订单");
        mTitleList.add("占位订单");
        mTitleList.add("商品订单");
        // With isFromChargeMap true only three tabs exist, so the index 3 branch in the click
        // handler cannot be reached.
        if (!isFromChargeMap)
            mTitleList.add("电极送");

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(getContext());
                // Titles over five characters are cut to their first five plus "...". A
                // seven-character title shows five characters and the dots, while titles of five
                // or fewer show whole.
                simplePagerTitleView.setText(mTitleList.get(index).length() > 5 ? mTitleList.get(index).substring(0, 5) + "..." : mTitleList.get(index));
                simplePagerTitleView.setMinScale(1f);
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the text is 14dp.
                simplePagerTitleView.setTextSize(1, 14);
                simplePagerTitleView.setNormalColor(getContext().getResources().getColor(R.color.common_text_color_8c));
                simplePagerTitleView.setSelectedColor(getContext().getResources().getColor(R.color.hhny_cm_color_262626));
                // Only the four-tab layout gets 13dp of padding on each side.
                if (mTitleList.size() > 3)
                    simplePagerTitleView.setPadding(DensityUtils.dp2px(getContext(), 13), 0, DensityUtils.dp2px(getContext(), 13), 0);
                simplePagerTitleView.setOnClickListener(v -> {
                    // The indicator is moved by calling its page callbacks directly with a zero
                    // offset, so it settles on the tapped tab.
                    mMagicTab.onPageSelected(index);
                    mMagicTab.onPageScrolled(index, 0, 0);

                    // Tab index and list type differ past the second tab. Tab 0 gives type 0 with
                    // order types 1 and 3, tab 1 gives type 1, tab 2 gives type 3, and tab 3 gives
                    // type 2 with order type 2. Tabs 0 and 3 share the SDK reload.
                    switch (index) {
                        case 0:
                            // Order types and type are both set before the reload call.
                            mOrderListView.updateOrderTypes(1, 3);
                            mOrderListView.setType(0);
                            mOrderListView.reloadOrderLIstFromSdk();
                            break;
                        case 1:
                            mOrderListView.setType(1);
                            mOrderListView.reloadParkingChargeOrderList();
                            break;
                        case 2:
                            mOrderListView.setType(3);
                            mOrderListView.refreshProductOrderList();
                            break;
                        case 3:
                            mOrderListView.updateOrderTypes(2);
                            mOrderListView.setType(2);
                            mOrderListView.reloadOrderLIstFromSdk();
                            break;
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(getContext());
                indicator.setMode(2);
                indicator.setLineHeight(DensityUtils.dp2px(getContext(), 2));
                indicator.setLineWidth(DensityUtils.dp2px(getContext(), 33));
                indicator.setRoundRadius(DensityUtils.dp2px(getContext(), 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator());
                indicator.setColors(getContext().getResources().getColor(R.color.hhny_cm_color_262626));
                return indicator;
            }
        });
        // Replaces the navigator from any earlier call, so the tab strip matches the current title
        // list.
        mMagicTab.setNavigator(commonNavigator);
        // Checked on every initMagic call, so the second-tab preselection is applied again after a
        // rebuild from setFromChargeMap.
        if (getArguments() != null && getArguments().getInt("type") == 1) {
            mOrderListView.setType(1);
            setTab();
        }
    }

    /**
     * Marks the list as opened from the charge map, then rebuilds the tabs without the fourth one.
     * initView must already have found the list.
     */
    protected void setFromChargeMap() {
        mOrderListView.setFromChargeMap();
        initMagic(true);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {

    }

    private void dismissMenuPopup() {
        if (mPopupNavMenu != null && mPopupNavMenu.isShowing()) {
            mPopupNavMenu.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        HHLog.d("HHOrderListFragment onResume()");
        // Skips the refresh if the list view has not been found yet.
        if (mOrderListView != null) {
            mOrderListView.refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Moves only the indicator to the second tab. The list type must be set separately, as
     * initMagic does with setType(1). Does nothing with fewer than two titles.
     */
    public void setTab() {
        if (mTitleList.size() > 1) {
            mMagicTab.onPageSelected(1);
            mMagicTab.onPageScrolled(1, 0, 0);
        }
    }
}
