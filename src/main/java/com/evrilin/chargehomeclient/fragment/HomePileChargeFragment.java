/*
 * Shows a list of charging piles in two linked ViewPagers: a top pager of inflated pile cards and
 * a lower pager with one HomeChargeFragment per pile, plus a page indicator and a tip bar that
 * opens the Bluetooth screen. updateData is usually reached through a HomeChargeDataEvent on the
 * main thread. It replaces pileInfoResponseList, clamps and marks the selected index, then builds
 * the card pager and after it the fragment pager. The shared choosePosition field ties everything
 * together. Tapping or swiping a card rebuilds the cards and moves the lower pager, swiping the
 * lower pager moves the top one, and each change re-checks whether the tip bar is shown.
 */
package com.evrilin.chargehomeclient.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.activity.HomeBluetoothActivity;
import com.evrilin.chargehomeclient.adapter.HomeChargePileAdapter;
import com.evrilin.chargehomeclient.adapter.HomeChargePilePageAdapter;
import com.evrilin.chargehomeclient.adapter.HomeMyPagerAdapter;
import com.evrilin.chargehomeclient.bean.event.HomeChargeDataEvent;
import com.evrilin.chargehomeclient.bean.event.HomeChargeEvent;
import com.evrilin.chargehomeclient.bean.request.HomePileListSyncRequest;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.callback.HomeItemClickCallback;
import com.evrilin.chargehomeclient.common.ConstantManager;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.chargehomeclient.utils.PhoneUtils;
import com.evrilin.chargehomeclient.view.rectindicator.BannerIndicator;
import com.evrilin.common.glide.GlideUtils;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.normelio.basework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePileChargeFragment extends BaseFragment {
    /**
     * One HomeChargeFragment per pile, rebuilt by initIndicatorAdapter; onPause and onResume
     * forward their lifecycle calls to these by hand.
     */
    private List<Fragment> mFragmentContainer = new ArrayList<>();

    /**
     * Card views for the top pager, one per pile in list order; initTopPileList clears and
     * re-inflates them on every rebuild.
     */
    private List<View> pileViewList = new ArrayList<>();

    /**
     * Top pager of pile cards; its page index matches the index in pileInfoResponseList.
     */
    private ViewPager mRvChargePile;
    private HomeChargePilePageAdapter mHomeChargePileAdapter;
    private ViewPager mVpGuide;
    private BannerIndicator mMagicIndicator;
    /**
     * Tip bar prompting a Bluetooth connection; showSignalTips and the lower pager's listener set
     * its visibility, and onClick handles its clicks.
     */
    private RelativeLayout mRlConnectBluetooth;
    /**
     * Optional listener told the new index whenever either pager changes page or a card is tapped;
     * set through setOnItemClick.
     */
    private HomeItemClickCallback itemClickCallback;

    /**
     * Current piles in display order; getPileList hands out this same list object.
     */
    private List<HomePileInfoResponse> pileInfoResponseList = new ArrayList<>();

    /**
     * Index of the selected pile, shared by both pagers, the card highlight, the tip bar and
     * onClick.
     */
    private int choosePosition = 0;

    @Override
    public int getContentView() {
        return R.layout.home_fragment_pile_charge;
    }

    @Override
    public void initView(View rootView) {
        // EventBus rejects registering the same subscriber twice, so it registers only when not
        // already registered; onDestroy undoes this.
        if (EventBus.getDefault().isRegistered(this)) {
        } else {
            EventBus.getDefault().register(this);
        }

        mRvChargePile = rootView.findViewById(R.id.rv_charge);
        mVpGuide = rootView.findViewById(R.id.vp_guide);
        mMagicIndicator = rootView.findViewById(R.id.magic_indicator);
        mRlConnectBluetooth = rootView.findViewById(R.id.rl_connect_bluetooth);
        mRlConnectBluetooth.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to every child pile fragment so they follow this fragment's
        // lifecycle.
        for (Fragment fragment : mFragmentContainer) {
            fragment.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the resume to every child pile fragment, matching onPause.
        for (Fragment fragment : mFragmentContainer) {
            fragment.onResume();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_connect_bluetooth) {
            Intent intent = new Intent(getContext(), HomeBluetoothActivity.class);
            // Passes the currently selected pile, so it relies on updateData having filled the
            // list and kept choosePosition inside it.
            intent.putExtra("pile_info",pileInfoResponseList.get(choosePosition));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * 更新标题背景颜色选中
     *
     * @param position
     */
    public void updateData(List<HomePileInfoResponse> response, int position) {
        // Copies into the existing list rather than replacing it, so a reference taken from
        // getPileList stays current. An out-of-range position falls back to the first pile: with 3
        // piles and position 5, choosePosition becomes 0. With an empty list it stores the
        // position and returns before either pager is touched.
        HHLog.d("updateData: ");
        pileInfoResponseList.clear();
        pileInfoResponseList.addAll(response);
        if (!pileInfoResponseList.isEmpty() && position >= pileInfoResponseList.size()) {
            position = 0;
        }
        choosePosition = position;
        if (pileInfoResponseList.isEmpty()) {
            return;
        }
        if (pileInfoResponseList.size() <= position) {
            HHLog.d("size: " + choosePosition);
            choosePosition = 0;
        }
        // A null entry at the chosen index also falls back to index 0.
        if (pileInfoResponseList.get(choosePosition) == null) {
            HHLog.d("null: " + choosePosition);
            choosePosition = 0;
        }
        // Only the chosen pile's flag is set here; flags already on the incoming objects are left
        // as received.
        pileInfoResponseList.get(choosePosition).setChoose(true);
        // Cards are built first, then the fragment pager, whose setup ends by moving both pagers
        // to choosePosition.
        initHomeChargePileAdapter();
        initIndicatorAdapter();
    }

    /**
     * 初始化顶部电桩adapter
     */
    private void initHomeChargePileAdapter() {
        // The first call creates the adapter, attaches both listeners and does the single-pile
        // bookkeeping. Later calls only re-inflate the cards and refresh the existing adapter, so
        // listeners are attached once.
        if (mHomeChargePileAdapter == null) {
            initTopPileList();
            mHomeChargePileAdapter = new HomeChargePilePageAdapter(getContext(),pileViewList);
            // Keeps every card page alive; the limit equals the pile count.
            mRvChargePile.setOffscreenPageLimit(pileViewList.size());
            HHLog.d("choosePosition: "+choosePosition);
            mRvChargePile.setPageMargin(PhoneUtils.dp2px(getContext(),16));
            mRvChargePile.setAdapter(mHomeChargePileAdapter);
            // Starts on the first card; initIndicatorAdapter, which updateData calls right after,
            // moves it to choosePosition.
            mRvChargePile.setCurrentItem(0,false);
            // With exactly one pile, that pile becomes ConstantManager.CURRENT_DEVICE and is saved
            // as JSON under last_bluetooth_device, then a reconnect broadcast is sent. This only
            // happens when the adapter is first created.
            if (pileViewList.size() == 1) {
                ConstantManager.CURRENT_DEVICE = new HomePileListSyncRequest();
                ConstantManager.CURRENT_DEVICE.setHolderName(pileInfoResponseList.get(0).getHolderCustomName());
                ConstantManager.CURRENT_DEVICE.setHolderCode(pileInfoResponseList.get(0).getHolderCode());
                ConstantManager.CURRENT_DEVICE.setHolderId(pileInfoResponseList.get(0).getHolderId());
                ConstantManager.CURRENT_DEVICE.setDevicePowerType(pileInfoResponseList.get(0).getDevicePowerType());
                ConstantManager.CURRENT_DEVICE.setCurrentType(pileInfoResponseList.get(0).getCurrentType());
                ConstantManager.CURRENT_DEVICE.setFounded(true);
                ConstantManager.CURRENT_DEVICE.setBluetoothMacAddress(pileInfoResponseList.get(0).getBluetoothAddress());
                Gson gson = new Gson();
                String currDevice = gson.toJson(ConstantManager.CURRENT_DEVICE);
                SharedPreferenceUtils.put( "last_bluetooth_device",currDevice);
                sendBroadCastToBle();
            }
            mHomeChargePileAdapter.setOnItemClickListener(new HomeChargePileAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // A tapped card does the same work as selecting its page: notify the callback,
                    // store the index, rebuild the cards with the new highlight, move the lower
                    // pager and re-check the tip bar.
                    if (itemClickCallback != null) {
                        itemClickCallback.onItemClick(position);
                    }
                    choosePosition = position;
                    // false leaves the top pager where it is; only the lower pager moves to the
                    // tapped index.
                    updateChargeInfoView(position, false);
                    HomePileInfoResponse response = pileInfoResponseList.get(position);
                    showSignalTips();
                    if (TextUtils.isEmpty(response.getBluetoothAddress())) {
                        return;
                    }
                }
            });
            mRvChargePile.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (itemClickCallback != null) {
                        itemClickCallback.onItemClick(position);
                    }
                    choosePosition = position;
                    // The top pager already shows this page, so false skips scrolling it again.
                    updateChargeInfoView(position, false);
                    HomePileInfoResponse response = pileInfoResponseList.get(position);
                    showSignalTips();
                    if (TextUtils.isEmpty(response.getBluetoothAddress())) {
                        return;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            // Re-inflates the cards from the current list and choosePosition, so the highlight and
            // status badges reflect the latest state.
            initTopPileList();
            mRvChargePile.setPageMargin(PhoneUtils.dp2px(getContext(),16));
            mHomeChargePileAdapter.setHomeChargeList(pileViewList);
            mHomeChargePileAdapter.notifyDataSetChanged();
        }
    }

    private void sendBroadCastToBle() {
        // Explicit broadcast: the reconnect action goes to a receiver class named inside this
        // app's own package.
        Intent intent = new Intent();
        intent.setAction("android.ble.conn.RECONNECT");
        intent.setComponent(new ComponentName(getContext().getPackageName(), "com.evrilin.chargehomeclient.broadcast.HomeNetworkBroadcastReceiver"));
        getContext().sendBroadcast(intent);
    }

    private void initTopPileList() {
        pileViewList.clear();
        for (HomePileInfoResponse homeChargeResponse : pileInfoResponseList) {
            // The pager is passed for layout parameters only; false leaves the view unattached.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.home_item_pile, mRvChargePile, false);
            HHLog.d("bindData: choosePosition" + choosePosition + " net "+homeChargeResponse.getNetworkStatus() );
            LinearLayout mLlCharge = view.findViewById(R.id.ll_item_charge);
            ImageView mIvHead = view.findViewById(R.id.iv_head);
            TextView mTvChargePileInfo = view.findViewById(R.id.tv_charge_pile_info);
            ImageView mIvOnlineState = view.findViewById(R.id.iv_online_state);
            TextView mTvOnlineState = view.findViewById(R.id.tv_online_state);
            ImageView mTvOwner = view.findViewById(R.id.tv_owner);
            TextView powerTypeTv = view.findViewById(R.id.tv_power_type);
            // Loads the pile image as a circle, falling back to the error drawable.
            GlideUtils.setCircleImage(EvriLinApi.buildSdk().getContext(), homeChargeResponse.getImgUrl(), mIvHead, R.drawable.common_load_error_circle);
            mTvChargePileInfo.setText(homeChargeResponse.getHolderCustomName());
            // Network status from the server response, replaced by the live value from
            // BluetoothManager when this pile's holder is connected over Bluetooth.
            int onlineState = homeChargeResponse.getNetworkStatus();
            if (BluetoothManager.getInstance().isBluetoothConnected(homeChargeResponse.getHolderId())) {
                onlineState = BluetoothManager.getInstance().getCurPileNetwork();
            }
            // currentType 0 is shown as AC ("交流"); any other value is shown as DC ("直流").
            powerTypeTv.setText(homeChargeResponse.getCurrentType() == 0 ? "交流":"直流");
            // Badge precedence: a Bluetooth connection first, then offline when the status is 0,
            // then weak when dbmLevel is below 3, otherwise online. For example, status 1 with
            // dbmLevel 2 shows the orange weak badge.
            if (BluetoothManager.getInstance().isBluetoothConnected(homeChargeResponse.getHolderId())) {
                mIvOnlineState.setBackgroundResource(R.drawable.home_shape_dot_blue_2);
                mTvOnlineState.setText(getString(R.string.home_charge_bluetooth_connect));
            }else if (onlineState == 0) {
                mIvOnlineState.setBackgroundResource(R.drawable.home_shape_dot_gray);
                mTvOnlineState.setText(getString(R.string.home_charge_offline));
            } else if (homeChargeResponse.getDbmLevel() < 3) {
                mIvOnlineState.setBackgroundResource(R.drawable.home_shape_dot_orange);
                mTvOnlineState.setText(getString(R.string.home_charge_network_weak));
            } else {
                mIvOnlineState.setBackgroundResource(R.drawable.home_shape_dot_green);
                mTvOnlineState.setText(getString(R.string.home_charge_online));
            }
            if (homeChargeResponse.isOwner()) {
                mTvOwner.setVisibility(View.VISIBLE);
            } else {
                mTvOwner.setVisibility(View.GONE);
            }
            // The highlighted background is used only when there is more than one pile; indexOf
            // compares with equals and returns the first match.
            if (pileInfoResponseList.size() > 1) {
                if (pileInfoResponseList.indexOf(homeChargeResponse) == choosePosition) {
                    mLlCharge.setBackgroundResource(R.drawable.home_charge_pile_title_right_green_solid_white);
                } else {
                    mLlCharge.setBackgroundResource(R.drawable.home_shape_solid_corner_12_white);
                }
            } else {
                mLlCharge.setBackgroundResource(R.drawable.home_shape_solid_corner_12_white);
            }

            // The pager receives the inner layout, not the inflated root.
            pileViewList.add(mLlCharge);
        }
        // Re-checked after every rebuild, since the selected pile or its signal may have changed.
        showSignalTips();
    }

    private void showSignalTips() {
        // Shows the tip only when the selected pile counts as online and its signal is poor,
        // meaning dbm below -93 or dbmLevel below 2. For example, dbm -95 with level 3 shows it,
        // dbm -80 with level 2 hides it, and a status of 0 hides it whatever the signal. Expects
        // choosePosition to lie inside the list.
        if (!pileInfoResponseList.isEmpty()) {
            int onlineState = pileInfoResponseList.get(choosePosition).getNetworkStatus();
            if (BluetoothManager.getInstance().isBluetoothConnected(pileInfoResponseList.get(choosePosition).getHolderId())) {
                onlineState = BluetoothManager.getInstance().getCurPileNetwork();
            }
            if (onlineState == 0) {
                mRlConnectBluetooth.setVisibility(View.GONE);
            } else if (pileInfoResponseList.get(choosePosition).getDbm() < -93 || pileInfoResponseList.get(choosePosition).getDbmLevel() < 2) {
                mRlConnectBluetooth.setVisibility(View.VISIBLE);
            } else {
                mRlConnectBluetooth.setVisibility(View.GONE);
            }
        }
    }

    private void initIndicatorAdapter() {
        // onDestroy is called directly on the old child fragments before they are dropped; then
        // one new fragment is created per pile.
        for (Fragment fragment : mFragmentContainer) {
            fragment.onDestroy();
        }
        mFragmentContainer.clear();
        if (pileInfoResponseList.size() > 0) {
            for (int i = 0; i < pileInfoResponseList.size(); i++) {
                HomeChargeFragment homeChargeFragment = new HomeChargeFragment();
                Bundle bundle = new Bundle();
                // Each page gets its pile and its index as arguments under pile_info and
                // PILE_POSITION.
                bundle.putSerializable("pile_info", pileInfoResponseList.get(i));
                bundle.putInt("PILE_POSITION", i);
                homeChargeFragment.setArguments(bundle);
                mFragmentContainer.add(homeChargeFragment);
            }

            // A new adapter is set on every call, using the child fragment manager so the pages
            // are nested in this fragment.
            HomeMyPagerAdapter pagerAdapter = new HomeMyPagerAdapter(getChildFragmentManager(), mFragmentContainer);
            mVpGuide.setAdapter(pagerAdapter);
            mVpGuide.setOffscreenPageLimit(mFragmentContainer.size());
            // Dots are shown only for two or more pages; INVISIBLE keeps the indicator's space in
            // the layout.
            if (mFragmentContainer.size() > 1) {
                mMagicIndicator.setVisibility(View.VISIBLE);
                mMagicIndicator.setUpWidthViewPager(mVpGuide);
            } else {
                mMagicIndicator.setVisibility(View.INVISIBLE);
            }
            mVpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Swiping the lower pager moves the top pager to the same index, then applies
                    // the same tip bar rules as showSignalTips to the newly selected pile.
                    if (itemClickCallback != null) {
                        itemClickCallback.onItemClick(position);
                    }
                    choosePosition = position;
                    mRvChargePile.setCurrentItem(choosePosition);
                    HomePileInfoResponse response = pileInfoResponseList.get(position);
                    int onlineState = response.getNetworkStatus();
                    if (BluetoothManager.getInstance().isBluetoothConnected(response.getHolderId())) {
                        onlineState = BluetoothManager.getInstance().getCurPileNetwork();
                    }
                    if (onlineState == 0) {
                        mRlConnectBluetooth.setVisibility(View.GONE);
                    } else if (response.getDbm() < -93 || response.getDbmLevel() < 2) {
                        mRlConnectBluetooth.setVisibility(View.VISIBLE);
                    } else {
                        mRlConnectBluetooth.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Moves both pagers to the selection from updateData, overriding the top pager's start
            // at index 0.
            mVpGuide.setCurrentItem(choosePosition);
            mRvChargePile.setCurrentItem(choosePosition);
        }

    }


    /**
     * 更新电桩信息
     */
    private void updateChargeInfoView(int position, boolean isNeedScroll) {
        // The choose flag is cleared on every pile before it is set on the new choosePosition.
        for (HomePileInfoResponse pile : pileInfoResponseList) {
            // Rebuilds every card so only the new index is highlighted, then moves the lower
            // pager. The top pager moves only when isNeedScroll is true, and both listeners pass
            // false.
            pile.setChoose(false);
        }
        choosePosition = position;
        pileInfoResponseList.get(choosePosition).setChoose(true);
        initHomeChargePileAdapter();
        mVpGuide.setCurrentItem(position);
        if (isNeedScroll) {
            mRvChargePile.setCurrentItem(position);
        }
    }

    public int getChoosePosition() {
        return choosePosition;
    }

    public List<HomePileInfoResponse> getPileList() {
        return pileInfoResponseList;
    }

    /**
     * Rebuilds the cards from the current list, picking up Bluetooth and network state from
     * BluetoothManager; with no piles it does nothing.
     */
    public void updatePileListAdapter(HomeChargeEvent homeChargeEvent) {
        if (pileInfoResponseList.isEmpty()) {
            return;
        }
        initHomeChargePileAdapter();
    }
    public void setOnItemClick(HomeItemClickCallback itemClick) {
        this.itemClickCallback = itemClick;
    }
    /**
     * Delivered on the main thread because it changes views. An empty list is ignored, so the
     * previous piles and pages stay on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDataAndRefreshPage(HomeChargeDataEvent homeChargeDataEvent) {
        HHLog.d("HomeChargeDataEvent 刷新网络和主界面");
        List<HomePileInfoResponse> pileInfoList = homeChargeDataEvent.getPileInfoList();
        int position = homeChargeDataEvent.getPosition();
        if (pileInfoList.isEmpty()) {

        } else {
            updateData(pileInfoList, position);
        }
    }

}
