/*
 * Custom LinearLayout that shows a list of charging piles in two ViewPagers kept in step: a top
 * strip of pile cards and a lower pager holding one HomeChargeFragment per pile, with a
 * BannerIndicator under it. updateData replaces the pile list, tears down the old fragments,
 * clamps the selected index and then builds both adapters. Selecting a page in either pager
 * updates choosePosition, notifies the HomeItemClickCallback and shows or hides the
 * Bluetooth-connect tip. It can also store the pile in ConstantManager.CURRENT_DEVICE, save it as
 * JSON and broadcast a reconnect request. The host must be a HomeChargeActivity, and it forwards
 * its onPause, onResume and onDestroy to the fragments here.
 */
package com.evrilin.chargehomeclient.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.activity.HomeBluetoothActivity;
import com.evrilin.chargehomeclient.activity.HomeChargeActivity;
import com.evrilin.chargehomeclient.adapter.HomeChargePileAdapter;
import com.evrilin.chargehomeclient.adapter.HomeChargePilePageAdapter;
import com.evrilin.chargehomeclient.adapter.HomeMyPagerAdapter;
import com.evrilin.chargehomeclient.bean.event.HomeChargeEvent;
import com.evrilin.chargehomeclient.bean.request.HomePileListSyncRequest;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.callback.HomeItemClickCallback;
import com.evrilin.chargehomeclient.common.ConstantManager;
import com.evrilin.chargehomeclient.fragment.HomeChargeFragment;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.chargehomeclient.utils.PhoneUtils;
import com.evrilin.chargehomeclient.view.rectindicator.BannerIndicator;
import com.evrilin.common.glide.GlideUtils;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeChargeView extends LinearLayout implements View.OnClickListener {
    private final String TAG = HomeChargeView.class.getSimpleName();
    private Context mContext;

    private LinearLayout mContainerView;
    private ViewPager mRvChargePile;
    private ViewPager mVpGuide;
    private BannerIndicator mMagicIndicator;
    /**
     * One fragment per pile, in the same order as pileInfoResponseList. It is filled by
     * initIndicatorAdapter and emptied by destroyFragment.
     */
    private List<Fragment> mFragmentContainer = new ArrayList<>();
    /**
     * Card views for the top pager, one per pile, rebuilt from scratch by every initTopPileList
     * call.
     */
    private List<View> pileViewList = new ArrayList<>();
    private List<HomePileInfoResponse> pileInfoResponseList = new ArrayList<>();
    private HomeChargePilePageAdapter mHomeChargePileAdapter;
    /**
     * Index into pileInfoResponseList of the selected pile. Both pagers, the card highlight, the
     * signal tip and the Bluetooth button all read it.
     */
    private int choosePosition = 0;
    private boolean isViewPagerScroll = false;
    private RelativeLayout mRlConnectBluetooth;
    private HomeItemClickCallback itemClickCallback;
    /**
     * Kept so the previous guide listener can be removed before a new one is added on each
     * updateData. Without that, one page change would run the handler once per earlier update.
     */
    private ViewPager.OnPageChangeListener mGuidePageListener;

    public HomeChargeView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public HomeChargeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        mContainerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.home_view_charge, this);
        mRvChargePile = mContainerView.findViewById(R.id.rv_charge);
        mVpGuide = mContainerView.findViewById(R.id.vp_guide);
        mMagicIndicator = mContainerView.findViewById(R.id.magic_indicator);
        mRlConnectBluetooth = mContainerView.findViewById(R.id.rl_connect_bluetooth);
        mRlConnectBluetooth.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The button is only visible while the list is non-empty (see updateData and
        // showSignalTips), so choosePosition indexes a real pile here. NEW_TASK lets the start
        // work from a context that may not be an Activity.
        if(v.getId() == R.id.rl_connect_bluetooth) {
            Intent intent = new Intent(mContext, HomeBluetoothActivity.class);
            intent.putExtra("pile_info", pileInfoResponseList.get(choosePosition));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * Precondition: the view must already be inflated. Example: a list of 3 piles with position 5
     * falls back to 0, and position 1 stays 1.
     */
    public void updateData(List<HomePileInfoResponse> response, int position) {
        pileInfoResponseList.clear();
        pileInfoResponseList.addAll(response);
        // Old fragments are destroyed and cleared before the new list is used, so
        // initIndicatorAdapter adds a fresh set rather than appending to the old one.
        destroyFragment();
        if(!pileInfoResponseList.isEmpty() && position>=pileInfoResponseList.size()) {
        	position = 0;
		}
        choosePosition = position;
        // With no piles the Bluetooth button is hidden and neither adapter is rebuilt, so both
        // pagers keep their previous adapters.
        if(pileInfoResponseList.isEmpty()) {
        	mRlConnectBluetooth.setVisibility(GONE);
        	return;
		}
        if(pileInfoResponseList.size() <= position) {
			HHLog.d("size: " + choosePosition);
        	choosePosition = 0;
		}
        // A null entry at the chosen index sends the selection back to the first pile.
        if(pileInfoResponseList.get(choosePosition) == null) {
			HHLog.d("null: " + choosePosition);
			choosePosition = 0;
        }
        // The choose flag is set before the adapters are built, so the data already marks the
        // selected pile when the fragments receive it.
        pileInfoResponseList.get(choosePosition).setChoose(true);
        initHomeChargePileAdapter();
        initIndicatorAdapter();
    }

    private void initHomeChargePileAdapter() {
        // The first call creates the adapter and registers the click and page listeners once.
        // Later calls take the else branch, which only rebuilds the card views and tells the
        // adapter to refresh.
        if (mHomeChargePileAdapter == null) {
            initTopPileList();
            mHomeChargePileAdapter = new HomeChargePilePageAdapter(mContext, pileViewList);
            // The offscreen limit is the pile count at first creation, so every card stays alive
            // while the list is that size.
            mRvChargePile.setOffscreenPageLimit(pileViewList.size());
			HHLog.d("choosePosition: " + choosePosition);

			mRvChargePile.setPageMargin(PhoneUtils.dp2px(getContext(), 16));
            mRvChargePile.setAdapter(mHomeChargePileAdapter);
            // The jump to page 0 happens before the page listener is registered, so it fires no
            // callback. initIndicatorAdapter then moves the strip to choosePosition.
            mRvChargePile.setCurrentItem(0, false);
            mHomeChargePileAdapter.setOnItemClickListener(new HomeChargePileAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if(itemClickCallback != null) {
						itemClickCallback.onItemClick(position);
					}
                    // The same steps run for a card tap here and for a swipe in onPageSelected
                    // below.
                    choosePosition = position;
                    isViewPagerScroll = false;
                    // This rebuilds the cards for the new highlight and moves the lower pager,
                    // which may fire the guide listener.
                    updateChargeInfoView(position, false);
					HomePileInfoResponse response = pileInfoResponseList.get(position);
                    showSignalTips();
					if(TextUtils.isEmpty(response.getBluetoothAddress())) {
						return;
					}
					// CURRENT_DEVICE is replaced only when none is stored yet or when the stored
					// one has the same holder id. A pile with no Bluetooth address never replaces
					// it.
					if(ConstantManager.CURRENT_DEVICE != null) {
						if(!TextUtils.equals(ConstantManager.CURRENT_DEVICE.getHolderId(), response.getHolderId())) {
							// 充电桩不同,退出
							return;
						}
					}

					ConstantManager.CURRENT_DEVICE = new HomePileListSyncRequest();
					ConstantManager.CURRENT_DEVICE.setHolderName(response.getHolderCustomName());
					ConstantManager.CURRENT_DEVICE.setHolderCode(response.getHolderCode());
					ConstantManager.CURRENT_DEVICE.setHolderId(response.getHolderId());
					ConstantManager.CURRENT_DEVICE.setDevicePowerType(response.getDevicePowerType());
					ConstantManager.CURRENT_DEVICE.setCurrentType(response.getCurrentType());
					ConstantManager.CURRENT_DEVICE.setFounded(true);
					ConstantManager.CURRENT_DEVICE.setBluetoothMacAddress(response.getBluetoothAddress());

					Gson gson = new Gson();

					String currDevice = gson.toJson(ConstantManager.CURRENT_DEVICE);
					// Saving the device as JSON under "last_bluetooth_device" lets the value be
					// read back after a restart. The broadcast follows the save.
					SharedPreferenceUtils.put("last_bluetooth_device", currDevice);
					sendBroadCastToBle();
                }
            });

            mRvChargePile.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
					// A swipe on the top strip runs the same steps as a card tap.
					if(itemClickCallback != null) {
						itemClickCallback.onItemClick(position);
					}
                    choosePosition = position;
                    isViewPagerScroll = false;
                    // ViewPager only calls onPageSelected when the page changes. Moving the lower
                    // pager here fires its listener, which sets this strip to the page it is
                    // already on, so the two do not loop.
                    updateChargeInfoView(position, false);
					HomePileInfoResponse response = pileInfoResponseList.get(position);
                    showSignalTips();
					if(TextUtils.isEmpty(response.getBluetoothAddress())) {
						return;
					}
					// Same rule as the tap path: an existing device with a different holder id is
					// left in place.
					if(ConstantManager.CURRENT_DEVICE != null) {
						if(!TextUtils.equals(ConstantManager.CURRENT_DEVICE.getHolderId(), response.getHolderId())) {
							// 充电桩不同,退出
							return;
						}
					}

					ConstantManager.CURRENT_DEVICE = new HomePileListSyncRequest();
					ConstantManager.CURRENT_DEVICE.setHolderName(response.getHolderCustomName());
					ConstantManager.CURRENT_DEVICE.setHolderCode(response.getHolderCode());
					ConstantManager.CURRENT_DEVICE.setHolderId(response.getHolderId());
					ConstantManager.CURRENT_DEVICE.setDevicePowerType(response.getDevicePowerType());
					ConstantManager.CURRENT_DEVICE.setCurrentType(response.getCurrentType());
					ConstantManager.CURRENT_DEVICE.setFounded(true);
					ConstantManager.CURRENT_DEVICE.setBluetoothMacAddress(response.getBluetoothAddress());

					Gson gson = new Gson();

					String currDevice = gson.toJson(ConstantManager.CURRENT_DEVICE);
					SharedPreferenceUtils.put("last_bluetooth_device", currDevice);
					sendBroadCastToBle();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        } else {
            // Later rebuilds keep the existing adapter and listeners and only swap in the new card
            // views.
            initTopPileList();
            mRvChargePile.setPageMargin(PhoneUtils.dp2px(getContext(), 16));
            mHomeChargePileAdapter.setHomeChargeList(pileViewList);
            mHomeChargePileAdapter.notifyDataSetChanged();
        }
    }

    private void sendBroadCastToBle() {
		// The explicit ComponentName sends the reconnect action straight to the app's own
		// HomeNetworkBroadcastReceiver.
		Intent intent = new Intent();
		intent.setAction("android.ble.conn.RECONNECT");
		intent.setComponent(new ComponentName(mContext.getPackageName(), "com.evrilin.chargehomeclient.broadcast.HomeNetworkBroadcastReceiver"));
		mContext.sendBroadcast(intent);
    }

    /**
     * Each pile gets a new card, so calling this again (on tap, swipe or network event) refreshes
     * the status dots and the highlight. It ends by updating the Bluetooth tip for the selected
     * pile.
     */
    private void initTopPileList() {
        pileViewList.clear();
        for (HomePileInfoResponse homeChargeResponse : pileInfoResponseList) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.home_item_pile, mRvChargePile, false);
			HHLog.d("HomePageAdapter", "bindData: choosePosition" + choosePosition);


			LinearLayout mLlCharge = view.findViewById(R.id.ll_item_charge);
			ImageView mIvHead = view.findViewById(R.id.iv_head);
			TextView mTvChargePileInfo = view.findViewById(R.id.tv_charge_pile_info);
			ImageView mIvOnlineState = view.findViewById(R.id.iv_online_state);
            TextView mTvOnlineState = view.findViewById(R.id.tv_online_state);
            ImageView mTvOwner = view.findViewById(R.id.tv_owner);

			GlideUtils.setCircleImage(EvriLinApi.buildSdk().getContext(), homeChargeResponse.getImgUrl(), mIvHead, R.drawable.common_load_error_circle);
            mTvChargePileInfo.setText(homeChargeResponse.getHolderCustomName());
            int onlineState = homeChargeResponse.getNetworkStatus();
            // For a pile connected over Bluetooth, the network state that BluetoothManager reports
            // replaces the one from the server response.
            if(BluetoothManager.getInstance().isBluetoothConnected(homeChargeResponse.getHolderId())) {
                // 蓝牙已连接
                onlineState = BluetoothManager.getInstance().getCurPileNetwork();
            }
            // Status order: state 0 is gray offline. Otherwise a Bluetooth connection shows blue.
            // Otherwise a signal of at least -93 with a level of at least 2 shows green online,
            // and anything else shows orange weak. Example: dbm -90 with level 3 is green, and dbm
            // -95 with level 4 is orange.
            if (onlineState == 0) {
				mIvOnlineState.setBackgroundResource(R.drawable.home_shape_dot_gray);
				mTvOnlineState.setText(mContext.getString(R.string.home_charge_offline));
            } else {
                if(BluetoothManager.getInstance().isBluetoothConnected(homeChargeResponse.getHolderId())) {
					// 蓝牙已连接
					mIvOnlineState.setBackgroundResource(R.drawable.home_shape_dot_blue_2);
					mTvOnlineState.setText(mContext.getString(R.string.home_charge_bluetooth_connect));
                } else if (homeChargeResponse.getDbm() >= -93 && homeChargeResponse.getDbmLevel() >= 2) {
                    // 在线
                    mIvOnlineState.setBackgroundResource(R.drawable.home_shape_dot_green);
                    mTvOnlineState.setText(mContext.getString(R.string.home_charge_online));

                } else {
                    // 网络强度低
                    mIvOnlineState.setBackgroundResource(R.drawable.home_shape_dot_orange);
                    mTvOnlineState.setText(mContext.getString(R.string.home_charge_network_weak));
                }

            }

            if(homeChargeResponse.isOwner()) {
                // 拥有者
                mTvOwner.setVisibility(VISIBLE);
            } else {
                mTvOwner.setVisibility(GONE);
            }

            // The selected card gets the green-edged background only when there is more than one
            // pile. A single pile always gets the plain white card.
            if (pileInfoResponseList.size() > 1) {
                if (pileInfoResponseList.indexOf(homeChargeResponse) == choosePosition) {
                    //选中
                    mLlCharge.setBackgroundResource(R.drawable.home_charge_pile_title_right_green_solid_white);
                } else {
                    mLlCharge.setBackgroundResource(R.drawable.home_shape_solid_corner_12_white);
                }
            } else {
                mLlCharge.setBackgroundResource(R.drawable.home_shape_solid_corner_12_white);
            }
            // The inner ll_item_charge layout is added to the list, not the inflated root.
            pileViewList.add(mLlCharge);
        }
        showSignalTips();
    }

    /**
     * Uses the same test as the card dot, except that a Bluetooth connection does not hide the
     * button. Example: an online pile at -95 dBm shows the button, and an offline pile or one at
     * -80 dBm with level 3 hides it.
     */
    private void showSignalTips() {
        if (!pileInfoResponseList.isEmpty()) {
            int onlineState = pileInfoResponseList.get(choosePosition).getNetworkStatus();
            if(BluetoothManager.getInstance().isBluetoothConnected(pileInfoResponseList.get(choosePosition).getHolderId())) {
                // 蓝牙已连接
                onlineState = BluetoothManager.getInstance().getCurPileNetwork();;
            }
            if (onlineState == 0) {
                // 离线
                mRlConnectBluetooth.setVisibility(GONE);
            } else {
                if (pileInfoResponseList.get(choosePosition).getDbm() >= -93 && pileInfoResponseList.get(choosePosition).getDbmLevel() >= 2) {
                    // 2、3、4、5格显示
                    mRlConnectBluetooth.setVisibility(GONE);
                } else {
                    // 网络强度不足
                    mRlConnectBluetooth.setVisibility(VISIBLE);
                }
            }
        }

    }

    /**
     * Creates a new pager adapter on each call, over the fragments just built. Each fragment gets
     * its pile and index in its arguments.
     */
    private void initIndicatorAdapter() {
        if (pileInfoResponseList.size() > 0) {
            for (int i = 0; i < pileInfoResponseList.size(); i++) {
                HomeChargeFragment homeChargeFragment = new HomeChargeFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("pile_info", pileInfoResponseList.get(i));
                bundle.putInt("PILE_POSITION", i);
                homeChargeFragment.setArguments(bundle);
                mFragmentContainer.add(homeChargeFragment);
            }
            // The cast means the context must be a HomeChargeActivity, or a ClassCastException is
            // thrown. Only the current page's fragment is moved to resumed.
            HomeMyPagerAdapter pagerAdapter = new HomeMyPagerAdapter(((HomeChargeActivity) mContext).getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentContainer);
            mVpGuide.setAdapter(pagerAdapter);
            mVpGuide.setOffscreenPageLimit(mFragmentContainer.size());

			// With one page the indicator is made invisible, not gone, so it keeps its space in
			// the layout.
			if(mFragmentContainer.size() > 1) {
				mMagicIndicator.setUpWidthViewPager(mVpGuide);
			} else {
				mMagicIndicator.setVisibility(View.INVISIBLE);
			}

            if (mGuidePageListener != null) {
                mVpGuide.removeOnPageChangeListener(mGuidePageListener);
            }
            mGuidePageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
					if(itemClickCallback != null) {
						itemClickCallback.onItemClick(position);
					}
                    // A swipe in the lower pager moves the top strip to the same index. The
                    // strip's own listener then rebuilds the cards.
                    choosePosition = position;
                    isViewPagerScroll = false;
                    mRvChargePile.setCurrentItem(choosePosition);
					HomePileInfoResponse response = pileInfoResponseList.get(position);
                    int onlineState = response.getNetworkStatus();
                    if(BluetoothManager.getInstance().isBluetoothConnected(response.getHolderId())) {
                        onlineState = BluetoothManager.getInstance().getCurPileNetwork();
                    }
                    if (onlineState == 0) {
                        // 离线
                        mRlConnectBluetooth.setVisibility(GONE);
                    } else {
                        if (response.getDbm() >= -93 && response.getDbmLevel() >= 2) {
                            // 2、3、4、5格显示
                            mRlConnectBluetooth.setVisibility(GONE);
                        } else {
                            // 网络强度不足
                            mRlConnectBluetooth.setVisibility(VISIBLE);
                        }
                    }

					// This check is the inverse of the strip's check. Here CURRENT_DEVICE is
					// replaced only when none is stored or when the stored holder id differs, and
					// a pile with an empty Bluetooth address can still be stored.
					if(ConstantManager.CURRENT_DEVICE != null) {
						if(TextUtils.equals(ConstantManager.CURRENT_DEVICE.getHolderId(), response.getHolderId())) {
							// 已是当前充电桩,退出
							return;
						}
					}

					ConstantManager.CURRENT_DEVICE = new HomePileListSyncRequest();
					ConstantManager.CURRENT_DEVICE.setHolderName(response.getHolderCustomName());
					ConstantManager.CURRENT_DEVICE.setHolderCode(response.getHolderCode());
					ConstantManager.CURRENT_DEVICE.setHolderId(response.getHolderId());
					ConstantManager.CURRENT_DEVICE.setDevicePowerType(response.getDevicePowerType());
					ConstantManager.CURRENT_DEVICE.setCurrentType(response.getCurrentType());
					ConstantManager.CURRENT_DEVICE.setFounded(true);
					ConstantManager.CURRENT_DEVICE.setBluetoothMacAddress(response.getBluetoothAddress());

					Gson gson = new Gson();

					String currDevice = gson.toJson(ConstantManager.CURRENT_DEVICE);
					SharedPreferenceUtils.put("last_bluetooth_device", currDevice);
					sendBroadCastToBle();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
            mVpGuide.addOnPageChangeListener(mGuidePageListener);
            // The lower pager is set first. If its page changes, its listener runs the full
            // selection path for choosePosition before the strip is moved.
            mVpGuide.setCurrentItem(choosePosition);
            mRvChargePile.setCurrentItem(choosePosition);
        }
    }

    /**
     * Every pile's choose flag is cleared before the new one is set, so only one pile is
     * flagged. The cards are then rebuilt to move the highlight.
     */
    private void updateChargeInfoView(int position, boolean isNeedScroll) {
        for (HomePileInfoResponse pile : pileInfoResponseList) {
            if (pile != null) {
                pile.setChoose(false);
            }
        }
        // The position must be a valid index. get throws if it is not, and a null entry at that
        // index fails on setChoose.
        choosePosition = position;
        pileInfoResponseList.get(position).setChoose(true);
        initHomeChargePileAdapter();
        // In the shown callers isNeedScroll is false, because the strip is already on the page
        // that raised the event.
        mVpGuide.setCurrentItem(position);
        if (isNeedScroll) {
            mRvChargePile.setCurrentItem(position);
        }
    }

    public int getChoosePosition() {
        return choosePosition;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller show up in this view.
     */
    public List<HomePileInfoResponse> getPileList() {
        return pileInfoResponseList;
    }

    public void updatePileListAdapter(HomeChargeEvent homeChargeEvent) {
        if(pileInfoResponseList.isEmpty()) {
            return;
        }
        // The event position must be a valid index, because the list is only checked for being
        // empty. Only the network status changes, and the cards are then rebuilt to show it.
        pileInfoResponseList.get(homeChargeEvent.getPosition()).setNetworkStatus(homeChargeEvent.getNetState());
        initHomeChargePileAdapter();
    }

    private void destroyFragment() {
        if(mFragmentContainer.size() > 0) {
            for (int i = 0; i < mFragmentContainer.size(); i++) {
                // Each entry is cast to HomeChargeFragment. initIndicatorAdapter adds only that
                // type.
                HomeChargeFragment fragment = (HomeChargeFragment)mFragmentContainer.get(i);
                fragment.destroyFragment();
            }
        }
        mFragmentContainer.clear();
    }

    /**
     * Forwards the host's pause to every fragment, including those the pager has not resumed.
     */
    public void onPause() {
        if(mFragmentContainer.size() > 0) {
            for (int i = 0; i < mFragmentContainer.size(); i++) {
                HomeChargeFragment fragment = (HomeChargeFragment)mFragmentContainer.get(i);
                fragment.onPause();
            }
        }
    }

    public void onResume() {
        if(mFragmentContainer.size() > 0) {
            for (int i = 0; i < mFragmentContainer.size(); i++) {
                HomeChargeFragment fragment = (HomeChargeFragment)mFragmentContainer.get(i);
                fragment.onResume();
            }
        }
    }

    /**
     * Calls onDestroy on each fragment but leaves mFragmentContainer filled. destroyFragment is
     * what empties it.
     */
    public void onDestroy() {
        if(mFragmentContainer.size() > 0) {
            for (int i = 0; i < mFragmentContainer.size(); i++) {
                HomeChargeFragment fragment = (HomeChargeFragment)mFragmentContainer.get(i);
                fragment.onDestroy();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
		HHLog.d("onDetachedFromWindow: ");
        // Fragments are torn down before the superclass detach, and any exception is caught and
        // printed so detaching the view does not crash.
        try {
            destroyFragment();
            super.onDetachedFromWindow();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback receives the new index on every card tap and every page change in either pager.
     */
    public void setOnItemClick(HomeItemClickCallback itemClickCallback) {
		this.itemClickCallback = itemClickCallback;
    }
}
