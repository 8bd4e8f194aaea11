/*
 * Shows settings for a list of home charging piles handed in by the caller, with one pager page
 * per pile and a column of entries whose visibility follows the currently selected pile. initData
 * reads the list and start index from the intent, sets the entry visibility for that pile and
 * builds the pager through initIndicatorAdapter. choosePosition and mPileId then track the
 * selected pile and are updated by page swipes, by the reload after a pile is added, and by the
 * EventBus detail and delete events. Presenter callbacks finish the add-pile and power-adjust
 * flows. Leaving through the title arrow or the back key returns the last selected index to the
 * caller.
 */
package com.evrilin.chargehomeclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.adapter.HomeMyPagerAdapter;
import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.event.HomePileDeleteEvent;
import com.evrilin.chargehomeclient.bean.event.HomePileDetailEvent;
import com.evrilin.chargehomeclient.bean.request.HomeAddPileRequest;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.common.ConstantManager;
import com.evrilin.chargehomeclient.contract.HomePileSettingContract;
import com.evrilin.chargehomeclient.dialog.BottomUserRoleDialog;
import com.evrilin.chargehomeclient.fragment.HomePileSettingFragment;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.chargehomeclient.presenter.HomePileSettingPresenter;
import com.evrilin.chargehomeclient.utils.FastClickUtils;
import com.evrilin.chargehomeclient.utils.HomePileTrackUtils;
import com.evrilin.chargehomeclient.utils.PhoneUtils;
import com.evrilin.chargehomeclient.utils.ThemeUtils;
import com.evrilin.chargehomeclient.view.CommonOperateView;
import com.evrilin.chargehomeclient.view.rectindicator.BannerIndicator;
import com.evrilin.chargehomeclient.workorder.HomeWorkOrderWebActivity;
import com.evrilin.common.activity.CommonScanCaptureActivity;
import com.evrilin.common.dialog.CommonInputDialog;
import com.evrilin.common.dialog.CommonSubmitDialog;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.ToastUtils;
import com.evrilin.common.web.WebViewActivity;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.NetWorkUtils;
import com.normelio.basework.utils.TitleBarManager;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the contract's View callbacks, which the presenter calls when add-pile, pile-list and
 * power-regulation requests finish.
 */
public class HomePileSettingActivity extends BaseMvpActivity<HomePileSettingPresenter>
        implements HomePileSettingContract.View {
    private ViewPager mVpChargePile;
    private BannerIndicator mMagicIndicator;
    private CommonOperateView mViewAbout;
    private CommonOperateView mViewHistory;
    private CommonOperateView mViewCard;
    private View mViewCardLine;
    private CommonOperateView mViewTest;
    private CommonOperateView mViewBluetooth;
    private CommonOperateView mViewAdd;
    private CommonOperateView mViewWorkOrder;
    private CommonOperateView mViewRoutingInspection;
    private View mViewRILine;
    private CommonOperateView mViewPower;
    private View mViewPowerLine;
    /**
     * Index into mHomeChargePileList of the selected pile. It is also the pager's current item and
     * the value returned to the caller as PILE_POSITION.
     */
    private int choosePosition = 0;
    /**
     * Replaced by the intent's list in initData, then cleared and refilled in place by
     * onPileSuccess, and edited element by element by the EventBus handlers.
     */
    private List<HomePileInfoResponse> mHomeChargePileList = new ArrayList<>();
    /**
     * Holds one HomePileSettingFragment per pile, in list order. destroyFragment empties it before
     * each rebuild.
     */
    private List<Fragment> mFragmentContainer = new ArrayList<>();
    private CompositeDisposable disposable = new CompositeDisposable();
    private CommonInputDialog mBindingDialog;
    private CommonSubmitDialog mBindingErrorDialog;
    /**
     * Holder id of the selected pile. It is used for the Bluetooth check and to find the same pile
     * again after the list is reloaded.
     */
    private String mPileId;
    /**
     * Selected value plus unit, kept until the presenter reports success and then shown as the
     * power entry's right text.
     */
    private String mCurrentPower;

    @Override
    public int getContentView() {
        return R.layout.home_activity_pile_setting;
    }

    @Override
    public void initTitleBar() {
        TitleBarManager titleBarManager = getTitleBar();
        ThemeUtils.getInstance().changeTitleBar(titleBarManager, this);
        // The back arrow goes through onFinishForResult, so it returns the selected index just as
        // the back key does.
        titleBarManager.setLeftImageListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinishForResult();
            }
        });
        titleBarManager.setTitleText(getString(R.string.home_pile_title));
        titleBarManager.setTitleBold();
    }

    @Override
    public void initStatusBar() {
        // The Normelio variant skips the base status bar setup.
        if (!ThemeUtils.getInstance().isNormelioVersion()) {
            super.initStatusBar();
        }
        // Every variant except Radar gets a transparent status bar with the common background
        // colour. Radar instead paints the title bar white.
        if (!ThemeUtils.getInstance().isRadarVersion()) {
            setTransparent();
            setStatusBarColor(R.color.hh_common_bg_color);
        } else {
            getTitleBar().seTitleBarBgColor(getResources().getColor(R.color.hh_common_color_white));
        }
    }

    @Override
    public void initView() {
        // Registered at the start of initView and unregistered in onDestroy. The two @Subscribe
        // handlers below only receive events while this registration is active.
        EventBus.getDefault().register(this);
        mVpChargePile = findViewById(R.id.vp_charge_pile);
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mViewAbout = findViewById(R.id.view_about);
        mViewHistory = findViewById(R.id.view_history);
        mViewCard = findViewById(R.id.view_card);
        mViewCardLine = findViewById(R.id.v_card_bottom_line);
        mViewTest = findViewById(R.id.view_test);
        mViewBluetooth = findViewById(R.id.view_bluetooth);
        mViewAdd = findViewById(R.id.view_add);
        mViewWorkOrder = findViewById(R.id.view_work_order);
        mViewRoutingInspection = findViewById(R.id.view_routing_inspection);
        mViewRILine = findViewById(R.id.view_routing_inspection_line);
        mViewPowerLine = findViewById(R.id.v_power_bottom_line);
        mViewPower = findViewById(R.id.view_power);
        // All entries get the same title size, 14.
        mViewPower.setTitleTextSize(14);
        mViewAbout.setTitleTextSize(14);
        mViewHistory.setTitleTextSize(14);
        mViewCard.setTitleTextSize(14);
        mViewTest.setTitleTextSize(14);
        mViewBluetooth.setTitleTextSize(14);
        mViewAdd.setTitleTextSize(14);
        mViewWorkOrder.setTitleTextSize(14);
        mViewRoutingInspection.setTitleTextSize(14);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Defaults to 0 when the caller passes no index.
        choosePosition = intent.getIntExtra("PILE_POSITION", 0);
        mHomeChargePileList = (List<HomePileInfoResponse>) getIntent().getSerializableExtra("PILE_LIST");
        // On a missing or empty list, the method returns before the pager is built. The entries
        // then keep whatever visibility the layout gives them.
        if (mHomeChargePileList == null || mHomeChargePileList.isEmpty()) {
            return;
        }
        mPileId = mHomeChargePileList.get(choosePosition).getHolderId();
        HomePileInfoResponse response = mHomeChargePileList.get(choosePosition);
        // The card entry is hidden for current type 1 and otherwise shown only to owners. For
        // example, type 0 with isOwner true shows it, and type 0 with isOwner false hides it. The
        // same rule is repeated in onPageSelected and onHomePileDeleteEvent.
        if (response.getCurrentType() == 1) {
            mViewCardLine.setVisibility(View.GONE);
            mViewCard.setVisibility(View.GONE);
        } else {
            mViewCardLine.setVisibility(response.isOwner() ? View.VISIBLE : View.GONE);
            mViewCard.setVisibility(response.isOwner() ? View.VISIBLE : View.GONE);
        }
        // The routing-inspection entry and its divider appear only when the selected pile has a
        // non-empty patrol URL, which its click handler later opens.
        mViewRoutingInspection.setVisibility(TextUtils.isEmpty(mHomeChargePileList.get(choosePosition).getPatrolChockAppUrl()) ? View.GONE : View.VISIBLE);
        mViewRILine.setVisibility(TextUtils.isEmpty(mHomeChargePileList.get(choosePosition).getPatrolChockAppUrl()) ? View.GONE : View.VISIBLE);
        initIndicatorAdapter();
    }

    /**
     * Hides the power entry whenever BluetoothManager reports a connection for mPileId. Otherwise
     * it shows the entry only when the selected pile's power-button flag is set, and titles it by
     * current type. It also hides the entry when choosePosition is outside the list.
     */
    private void setPowerIsVisible() {
        if (BluetoothManager.getInstance().isBluetoothConnected(mPileId)) {
            mViewPowerLine.setVisibility(View.GONE);
            mViewPower.setVisibility(View.GONE);
        } else {
            if (mHomeChargePileList != null && mHomeChargePileList.size() > choosePosition) {
                HomePileInfoResponse response = mHomeChargePileList.get(choosePosition);
                mViewPowerLine.setVisibility(response.isPowerButtonFlag() ? View.VISIBLE : View.GONE);
                mViewPower.setVisibility(response.isPowerButtonFlag() ? View.VISIBLE : View.GONE);
                // Type 0 gets the current-adjust title, and any other type gets the power-adjust
                // title.
                mViewPower.setTitleText(response.getCurrentType() == 0 ? "调节电流" : "调节功率");
            } else {
                mViewPowerLine.setVisibility(View.GONE);
                mViewPower.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluated on every return to the foreground, so the power entry follows the Bluetooth
        // connection state for the selected pile.
        setPowerIsVisible();
    }

    @Override
    public void loadData() {
        // Attaches the click handlers for the fixed entries. The power entry's handler is attached
        // separately in initIndicatorAdapter.
        setListener();
    }

    private void setListener() {
        mViewAbout.setOnLlClickListener(new CommonOperateView.OnLlClickListener() {
            @Override
            public void onClick() {
                // A true result from FastClickUtils.check drops the click. Each entry handler
                // below starts with the same guard on its own view.
                if (FastClickUtils.check(mViewAbout)) {
                    return;
                }
                Intent intent = new Intent(HomePileSettingActivity.this, HomePileAboutActivity.class);
                // Each handler reads the pile at choosePosition when clicked, so it always acts on
                // the page currently shown rather than the one the screen opened with.
                intent.putExtra("PILE_ID", mHomeChargePileList.get(choosePosition).getHolderId());
                startActivity(intent);
                if (choosePosition >= mHomeChargePileList.size()) {
                    return;
                }
                // Each entry reports its own tracking code together with the selected pile's
                // holder id.
                HomePileTrackUtils.trackerButtonPressByType("050204", mHomeChargePileList.get(choosePosition).getHolderId());
            }
        });
        mViewHistory.setOnLlClickListener(new CommonOperateView.OnLlClickListener() {
            @Override
            public void onClick() {
                if (FastClickUtils.check(mViewHistory)) {
                    return;
                }
                Intent intent = new Intent(HomePileSettingActivity.this, HomeChargeHistoryActivity.class);
                intent.putExtra("pile_all_history_icon", false);
                // The whole HomePileInfoResponse is passed as the pile_info extra, as are the
                // card, test and Bluetooth screens.
                intent.putExtra("pile_info", mHomeChargePileList.get(choosePosition));
                startActivity(intent);
                HomePileTrackUtils.trackerButtonPressByType("050205", mHomeChargePileList.get(choosePosition).getHolderId());
            }
        });
        mViewCard.setOnLlClickListener(new CommonOperateView.OnLlClickListener() {
            @Override
            public void onClick() {
                if (FastClickUtils.check(mViewCard)) {
                    return;
                }
                Intent intent = new Intent(HomePileSettingActivity.this, HomeCardActivity.class);
                intent.putExtra("pile_info", mHomeChargePileList.get(choosePosition));
                startActivity(intent);
                HomePileTrackUtils.trackerButtonPressByType("050206", mHomeChargePileList.get(choosePosition).getHolderId());
            }
        });
        mViewTest.setOnLlClickListener(new CommonOperateView.OnLlClickListener() {
            @Override
            public void onClick() {
                if (FastClickUtils.check(mViewTest)) {
                    return;
                }
                Intent intent = new Intent(HomePileSettingActivity.this, HomePileTestActivity.class);
                intent.putExtra("pile_info", mHomeChargePileList.get(choosePosition));
                startActivity(intent);
                HomePileTrackUtils.trackerButtonPressByType("050207", mHomeChargePileList.get(choosePosition).getHolderId());
            }
        });
        mViewBluetooth.setOnLlClickListener(new CommonOperateView.OnLlClickListener() {
            @Override
            public void onClick() {
                if (FastClickUtils.check(mViewBluetooth)) {
                    return;
                }
                Intent intent = new Intent(HomePileSettingActivity.this, HomeBluetoothActivity.class);
                intent.putExtra("pile_info", mHomeChargePileList.get(choosePosition));
                startActivity(intent);
                HomePileTrackUtils.trackerButtonPressByType("050208", mHomeChargePileList.get(choosePosition).getHolderId());
            }
        });
        mViewAdd.setOnLlClickListener(new CommonOperateView.OnLlClickListener() {
            @Override
            public void onClick() {
                if (FastClickUtils.check(mViewAdd)) {
                    return;
                }
                // Starts the binding flow. Its outcome arrives later through onAddPileSuccess or
                // onAddPileFailed.
                showBindingDialog();
                HomePileTrackUtils.trackerButtonPressByType("050209", mHomeChargePileList.get(choosePosition).getHolderId());
            }
        });
        mViewWorkOrder.setOnLlClickListener(new CommonOperateView.OnLlClickListener() {
            @Override
            public void onClick() {
                if (FastClickUtils.check(mViewWorkOrder)) {
                    return;
                }
                // The work-order page is a fixed path on the H5 host from EvriLinApi and does not
                // depend on the selected pile.
                HomeWorkOrderWebActivity.show(HomePileSettingActivity.this, EvriLinApi.buildSdk().getNewH5Host() + "/workOrder/radar/");
            }
        });
        mViewRoutingInspection.setOnLlClickListener(new CommonOperateView.OnLlClickListener() {
            @Override
            public void onClick() {
                if (FastClickUtils.check(mViewRoutingInspection)) {
                    return;
                }
                // Guards the list lookup, since the URL is read from the selected pile at click
                // time.
                if (mHomeChargePileList == null || mHomeChargePileList.isEmpty() || mHomeChargePileList.size() <= choosePosition) {
                    return;
                }
                HomeWorkOrderWebActivity.show(HomePileSettingActivity.this, mHomeChargePileList.get(choosePosition).getPatrolChockAppUrl());
            }
        });
    }

    /**
     * Rebuilds the pager from mHomeChargePileList and shows choosePosition. For example, with 3
     * piles and choosePosition 2, it creates fragments for positions 0 to 2, shows the indicator,
     * opens page 2 and asks that fragment for its power. The power entry's click handler is
     * attached here as well, even when the list is empty.
     */
    private void initIndicatorAdapter() {
        // Old fragments are destroyed and the container cleared first. Without this, a reload
        // would append new pages after the old ones.
        destroyFragment();
        if (mHomeChargePileList.size() > 0) {
            //设置fragment
            for (int i = 0; i < mHomeChargePileList.size(); i++) {
                HomePileSettingFragment homePileFragment = new HomePileSettingFragment();
                Bundle data = new Bundle();
                data.putSerializable("pile_info", mHomeChargePileList.get(i));
                // Each fragment receives its own pile, the total pile count and its own index.
                data.putInt("PILE_COUNT", mHomeChargePileList.size());
                data.putInt("PILE_POSITION", i);
                homePileFragment.setArguments(data);
                mFragmentContainer.add(homePileFragment);
            }
            HomeMyPagerAdapter fragmentAdapter = new HomeMyPagerAdapter(getSupportFragmentManager(), 1, mFragmentContainer);
            mVpChargePile.setAdapter(fragmentAdapter);
            // The offscreen limit equals the page count, so every pile's fragment stays alive
            // instead of being recreated on swipes.
            mVpChargePile.setOffscreenPageLimit(mFragmentContainer.size());
            // The indicator appears only with more than one page. INVISIBLE still keeps its layout
            // space for a single pile.
            if (mFragmentContainer.size() > 1) {
                mMagicIndicator.setVisibility(View.VISIBLE);
                mMagicIndicator.setUpWidthViewPager(mVpChargePile);
            } else {
                mMagicIndicator.setVisibility(View.INVISIBLE);
            }
            // The start page is set before the change listener is added, so onPageSelected does
            // not run for it. The start page's power is therefore requested explicitly on the next
            // line.
            mVpChargePile.setCurrentItem(choosePosition);
            ((HomePileSettingFragment) mFragmentContainer.get(choosePosition)).getPower();
            // A swipe makes the new page the selected pile. It updates mPileId, then recomputes
            // the card, inspection and power entries by the same rules initData and
            // setPowerIsVisible use.
            mVpChargePile.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    choosePosition = position;
                    mPileId = mHomeChargePileList.get(choosePosition).getHolderId();
                    if (mHomeChargePileList != null && mHomeChargePileList.size() > choosePosition) {
                        HomePileInfoResponse response = mHomeChargePileList.get(choosePosition);
                        if (response.getCurrentType() == 1) {
                            mViewCardLine.setVisibility(View.GONE);
                            mViewCard.setVisibility(View.GONE);
                        } else {
                            mViewCardLine.setVisibility(response.isOwner() ? View.VISIBLE : View.GONE);
                            mViewCard.setVisibility(response.isOwner() ? View.VISIBLE : View.GONE);
                        }

                    } else {
                        mViewCard.setVisibility(mHomeChargePileList.get(choosePosition).isOwner() ? View.VISIBLE : View.GONE);
                        mViewCardLine.setVisibility(mHomeChargePileList.get(choosePosition).isOwner() ? View.VISIBLE : View.GONE);
                    }
                    mViewRoutingInspection.setVisibility(TextUtils.isEmpty(mHomeChargePileList.get(choosePosition).getPatrolChockAppUrl()) ? View.GONE : View.VISIBLE);
                    mViewRILine.setVisibility(TextUtils.isEmpty(mHomeChargePileList.get(choosePosition).getPatrolChockAppUrl()) ? View.GONE : View.VISIBLE);
                    setPowerIsVisible();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        mViewPower.setOnLlClickListener(new CommonOperateView.OnLlClickListener() {
            @Override
            public void onClick() {
                // The dialog opens only when ButtonUtils.isFastClick returns true.
                if (!ButtonUtils.isFastClick()) {
                    return;
                }
                // Builds a bottom picker listing the selected pile's power values with their unit.
                // Confirming sends the chosen raw value to the presenter.
                BottomUserRoleDialog bottomUserRoleDialog = new BottomUserRoleDialog(HomePileSettingActivity.this);
                bottomUserRoleDialog.setSureClickListener(new BottomUserRoleDialog.OnSureClickListener() {
                    @Override
                    public void onSureClick(int position) {
                        // Checked again at confirm time, because the list and choosePosition can
                        // change while the dialog is open, for example through the EventBus
                        // handlers.
                        if (mHomeChargePileList == null || mHomeChargePileList.size() <= choosePosition || choosePosition < 0) {
                            return;
                        }
                        List<String> currentList = mHomeChargePileList.get(choosePosition).getPowerList();
                        if (currentList == null || currentList.size() <= position) {
                            return;
                        }
                        String currentValue = currentList.get(position);
                        HashMap<String, Object> params = new HashMap<>();
                        // Kept for display after success. For example, a value "16" with unit "A"
                        // gives "16A".
                        mCurrentPower = currentValue + mHomeChargePileList.get(choosePosition).getUnit();
                        int currentType = mHomeChargePileList.get(choosePosition).getCurrentType();
                        // Type 0 sends the value as "current" and type 1 as "power". Any other
                        // type sends only holderId, and the type itself goes to
                        // setPowerRegulation.
                        if (currentType == 0) {
                            params.put("current", currentList.get(position));
                        } else if (currentType == 1) {
                            params.put("power", currentList.get(position));
                        }
                        params.put("holderId", mHomeChargePileList.get(choosePosition).getHolderId());
                        presenter.setPowerRegulation(params, currentType);
                        bottomUserRoleDialog.dismiss();
                    }
                });
                bottomUserRoleDialog.setCancelClickListener(new BottomUserRoleDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        bottomUserRoleDialog.dismiss();
                    }
                });
                // Without a valid selection or with an empty power list, the handler returns
                // before show, so the dialog never appears.
                if (mHomeChargePileList == null || mHomeChargePileList.size() <= choosePosition || choosePosition < 0) {
                    return;
                }
                List<String> currentList = mHomeChargePileList.get(choosePosition).getPowerList();
                String unit = mHomeChargePileList.get(choosePosition).getUnit();
                if (currentList == null || currentList.isEmpty()) {
                    return;
                }
                List<String> currentListUnit = new ArrayList<>();
                for (String c : currentList) {
                    currentListUnit.add(c + unit);
                }
                int currentType = mHomeChargePileList.get(choosePosition).getCurrentType();
                // The picker opens with the first value preselected.
                bottomUserRoleDialog.setData(currentListUnit, 0);
                bottomUserRoleDialog.setContentTitle(currentType == 0 ? "调节电流" : "调节功率");
                bottomUserRoleDialog.show();
            }
        });
    }

    /**
     * Any binding dialog still showing is dismissed before a new one is built, so only one is on
     * screen. The pile code is limited to 20 characters and the key to 6.
     */
    private void showBindingDialog() {
        dismissBindingDialog();
        mBindingDialog = new CommonInputDialog(this);
        mBindingDialog.setTitleText(getString(R.string.home_binding_title));
        mBindingDialog.setEtOneHint(getString(R.string.home_binding_code));
        mBindingDialog.setEtTwoHint(getString(R.string.home_binding_key));
        mBindingDialog.setOneTextType(145);
        mBindingDialog.setTwoTextType(145);
        mBindingDialog.setTwoTextMaxLength(6);
        mBindingDialog.setOneTextMaxLength(20);
        mBindingDialog.setTvDes(getString(R.string.home_binding_source));
        mBindingDialog.setTVDesSize(12);
        mBindingDialog.setCancelTextColor(getResources().getColor(R.color.common_text_color_99));
        mBindingDialog.setSureTextColor(getResources().getColor(R.color.hh_common_app_color));
        mBindingDialog.setDesTextColor(getResources().getColor(R.color.hh_common_app_color));
        mBindingDialog.setSureText(getString(R.string.home_bind_sure));
        mBindingDialog.setOneImageDrawable(R.drawable.home_sacancode_blue);
        // The Normelio and Radar checks are separate ifs, so each variant applies only its own
        // theme. Radar also recolours the description text.
        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mBindingDialog.setNormelioTheme();
        }
        if (ThemeUtils.getInstance().isRadarVersion()) {
            mBindingDialog.setRadarTheme();
            TextView tvDes = mBindingDialog.findViewById(R.id.tv_des);
            tvDes.setTextColor(getResources().getColor(R.color.hh_common_radar_text_color));
        }
        // Tapping the description opens the find-key URL from ConstantManager.
        mBindingDialog.setOnTvDesClickListener(new CommonInputDialog.OnTvDesClickListener() {
            @Override
            public void onDesClick() {
                String url = ConstantManager.getFindKeyUrl();
                //网络不可用时跳到无网络页面
                if (!NetWorkUtils.isNetworkAvailable(HomePileSettingActivity.this)) {
                    // The URL is handed to the no-network screen as the url extra.
                    Intent intent = new Intent(HomePileSettingActivity.this, HomeNetworkDefaultActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    WebViewActivity.show(HomePileSettingActivity.this, url);
                }
            }
        });
        mBindingDialog.setOnCancelClickListener(new CommonInputDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                mBindingDialog.dismiss();
            }
        });
        mBindingDialog.setOnSureClickListener(new CommonInputDialog.OnSureClickListener() {
            @Override
            public void onClick(View view, String textOne, String textTwo) {
                // An empty code shows a toast, and so does a key that is empty or shorter than 6.
                // Since the key field is capped at 6, only exactly six characters pass; for
                // example, "12345" is rejected. The dialog stays open on either toast.
                if (TextUtils.isEmpty(textOne)) {
                    ToastManager.buildManager().showToast("请输入桩编码", 1500);
                } else if (TextUtils.isEmpty(textTwo) || textTwo.length() < 6) {
                    ToastManager.buildManager().showToast("请输入桩6位密钥", 1500);
                } else {
                    // The dialog is dismissed and a loading dialog shown before the request. The
                    // presenter answers through onAddPileSuccess or onAddPileFailed.
                    mBindingDialog.dismiss();
                    showLoadingDialog();
                    HomeAddPileRequest request = new HomeAddPileRequest();
                    request.setHolderCode(textOne);
                    request.setBindingKey(textTwo);
                    presenter.getAddPileData(request);
                }
            }
        });
        mBindingDialog.setOnOneImageClickListener(new CommonInputDialog.OnOneImageClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(HomePileSettingActivity.this, CommonScanCaptureActivity.class);
                // The scanner is started with request code 1000, which onActivityResult matches to
                // fill the code field.
                startActivityForResult(intent, 1000);
            }
        });
        mBindingDialog.show();
    }

    private void dismissBindingDialog() {
        if (mBindingDialog != null && mBindingDialog.isShowing()) {
            mBindingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000为扫一扫的请求码，扫码结果填入桩编码输入框
        if (data == null) {
            // Any result that arrives without an intent is ignored, whatever its request code.
            return;
        }
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            String scanCode = data.getStringExtra("scan_code_result");
            // The scanned code is dropped if the binding dialog was closed in the meantime.
            if (mBindingDialog != null && mBindingDialog.isShowing()) {
                mBindingDialog.setOneText(scanCode);
            }
        }
    }

    //添加充电桩回调
    @Override
    public void onAddPileSuccess(HomeNormalResult response) {
        // A true data flag asks the presenter for the pile list again, which ends in
        // onPileSuccess. A false flag shows the error dialog chosen by the response code.
        if (response.data) {
            //添加成功，刷新界面
            presenter.getPileData();
        } else {
            dismissBindingDialog();
            showBindingErrorDialog(response);
        }
    }

    @Override
    public void onAddPileFailed() {
        // On failure, only a toast is shown; the list and pager are left as they were.
        ToastManager.buildManager().showToast("新增失败", 1500);
    }

    @Override
    public void onPileSuccess(List<HomePileInfoResponse> response) {
        // A null list keeps the current data and pager unchanged.
        if (response == null) {
            ToastManager.buildManager().showToast("桩数据获取错误", 1500);
            return;
        }
        // The list is refilled in place, and the selected pile is found again by mPileId, so it
        // stays selected even if the new pile lands before it. If no entry matches, choosePosition
        // keeps its old value.
        mHomeChargePileList.clear();
        mHomeChargePileList.addAll(response);
        for (int i = 0; i < mHomeChargePileList.size(); i++) {
            if (TextUtils.equals(mHomeChargePileList.get(i).getHolderId(), mPileId)) {
                choosePosition = i;
                break;
            }
        }
        // The pager is rebuilt so the new list, including the added pile, gets pages.
        initIndicatorAdapter();
    }

    @Override
    public void onSetPowerRegulationFinish(boolean isSuccess) {
        if (isSuccess) {
            // The new value is shown only on success. A failure leaves the previous right text.
            mViewPower.setRightText(mCurrentPower);
            ToastManager.buildManager().showToast("调节成功");
        }
    }

    /**
     * The title is the response message, or empty. Codes 0301, 0304 and 0305 each set their own
     * message and buttons. Any other code gets only the title on the dialog's default content. The
     * code is captured by both button handlers below.
     */
    private void showBindingErrorDialog(HomeNormalResult response) {
        dismissBindingErrorDialog();
        mBindingErrorDialog = new CommonSubmitDialog(this);
        mBindingErrorDialog.setDialogTitle(TextUtils.isEmpty(response.msg) ? "" : response.msg);
        String code = response.code;
        if ("0301".equals(code)) {
            mBindingErrorDialog.setDialogMessageId(R.string.home_400_content);
            mBindingErrorDialog.setDialogMessageColor(getResources().getColor(R.color.common_text_color_bf));
            mBindingErrorDialog.setCancelButtonText(getString(R.string.home_close));
            mBindingErrorDialog.setCancelButtonTextColor(getResources().getColor(R.color.common_text_color_8c));
            mBindingErrorDialog.setSureButtonText(getString(R.string.home_400));
            mBindingErrorDialog.setSureButtonTextColor(getResources().getColor(R.color.hh_common_app_color));
        } else if ("0304".equals(code)) {
            mBindingErrorDialog.setDialogMessageId(R.string.home_binding_source);
            mBindingErrorDialog.setDialogMessageColor(getResources().getColor(R.color.hh_common_app_color));
            mBindingErrorDialog.setCancelButtonText(getString(R.string.home_close));
            mBindingErrorDialog.setCancelButtonTextColor(getResources().getColor(R.color.common_text_color_8c));
            mBindingErrorDialog.setSureButtonText(getString(R.string.home_reset_input));
            mBindingErrorDialog.setSureButtonTextColor(getResources().getColor(R.color.hh_common_app_color));
        } else if ("0305".equals(code)) {
            mBindingErrorDialog.setDialogMessageId(R.string.home_400_content);
            mBindingErrorDialog.setDialogMessageColor(getResources().getColor(R.color.common_text_color_bf));
            mBindingErrorDialog.setCancelButtonText(getString(R.string.home_400));
            mBindingErrorDialog.setCancelButtonTextColor(getResources().getColor(R.color.common_text_color_8c));
            mBindingErrorDialog.setSureButtonText(getString(R.string.home_reset_input));
            mBindingErrorDialog.setSureButtonTextColor(getResources().getColor(R.color.hh_common_app_color));
        }
        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mBindingErrorDialog.setNormelioTheme();
        }
        mBindingErrorDialog.setOnCancelClickListener(new CommonSubmitDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                // For 0305, the cancel button places a call. For every other code, it closes this
                // dialog and reopens the binding dialog.
                if ("0305".equals(code)) {
                    PhoneUtils.callPhone(HomePileSettingActivity.this);
                } else {
                    mBindingErrorDialog.dismiss();
                    showBindingDialog();
                }
            }
        });
        mBindingErrorDialog.setOnSureClickListener(new CommonSubmitDialog.OnSureClickListener() {
            @Override
            public void onClick(View view) {
                // For 0301, the sure button places a call. For other codes, it returns to the
                // binding dialog, so both buttons of 0304 lead back to input.
                if ("0301".equals(code)) {
                    PhoneUtils.callPhone(HomePileSettingActivity.this);
                } else {
                    mBindingErrorDialog.dismiss();
                    showBindingDialog();
                }
            }
        });
        mBindingErrorDialog.show();
    }

    private void dismissBindingErrorDialog() {
        if (mBindingErrorDialog != null && mBindingErrorDialog.isShowing()) {
            mBindingErrorDialog.dismiss();
        }
    }

    /**
     * Lets each fragment release its own resources through its destroyFragment, then clears the
     * container. Called before every rebuild and in onDestroy.
     */
    private void destroyFragment() {
        if (mFragmentContainer.size() > 0) {
            for (int i = 0; i < mFragmentContainer.size(); i++) {
                HomePileSettingFragment fragment = (HomePileSettingFragment) mFragmentContainer.get(i);
                fragment.destroyFragment();
            }
        }
        mFragmentContainer.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through onFinishForResult, so the caller gets the
        // selected index. Other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onFinishForResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Always reports RESULT_OK, with the index of the pile selected at the moment of leaving.
     */
    private void onFinishForResult() {
        Intent intent = new Intent();
        intent.putExtra("PILE_POSITION", choosePosition);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Accepts only events with tag 0 and a position inside the list. It replaces that list entry
     * with the event's response, so later clicks use the fresh data. It then shows the power entry
     * with the response's limit plus unit, or hides it when the response is null or its
     * power-button flag is off. Unlike setPowerIsVisible, this path does not check the Bluetooth
     * connection.
     */
    @Subscribe
    public void onHomePileDetailEvent(HomePileDetailEvent event) {
        HHLog.i("onHomePileDetailEvent: " + event.getPosition());
        if (mHomeChargePileList == null || mHomeChargePileList.size() <= event.getPosition() || event.getTag() != 0) {
            return;
        }
        mHomeChargePileList.set(event.getPosition(), event.getResponse());
        if (event.getResponse() == null || !event.getResponse().isPowerButtonFlag()) {
            mViewPower.setVisibility(View.GONE);
            mViewPowerLine.setVisibility(View.GONE);
        } else {
            mViewPower.setRightText(event.getResponse().getPowerLimit() + event.getResponse().getUnit());
            mViewPower.setRightTextSize(14);
            mViewPower.setVisibility(View.VISIBLE);
            mViewPowerLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the main thread, since it rebuilds the pager and changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomePileDeleteEvent(HomePileDeleteEvent event) {

        // Removes the pile at the event's position before choosing the new selection.
        mHomeChargePileList.remove(event.getPosition());

        if (!mHomeChargePileList.isEmpty()) {
            // Clamps the selection into the shorter list. For example, with 3 piles, the third
            // selected and one removed, size becomes 2 and choosePosition becomes 1.
            if (choosePosition > mHomeChargePileList.size() - 1) {
                choosePosition = mHomeChargePileList.size() - 1;
            }
            mPileId = mHomeChargePileList.get(choosePosition).getHolderId();
            // mPileId was just read from choosePosition, so this search stops at the first pile
            // with that holder id. That is choosePosition unless an earlier entry shares the id.
            for (int i = 0; i < mHomeChargePileList.size(); i++) {
                if (TextUtils.equals(mHomeChargePileList.get(i).getHolderId(), mPileId)) {
                    choosePosition = i;
                    break;
                }
            }
            initIndicatorAdapter();
        } else {
            // With no piles left, the screen finishes directly without setting a result.
            finish();
            return;
        }
        // The card, inspection and power entries are set here because the rebuilt pager does not
        // call onPageSelected for the restored page.
        if (mHomeChargePileList != null && mHomeChargePileList.size() > choosePosition) {
            HomePileInfoResponse response = mHomeChargePileList.get(choosePosition);
            if (response.getCurrentType() == 1) {
                mViewCardLine.setVisibility(View.GONE);
                mViewCard.setVisibility(View.GONE);
            } else {
                mViewCardLine.setVisibility(response.isOwner() ? View.VISIBLE : View.GONE);
                mViewCard.setVisibility(response.isOwner() ? View.VISIBLE : View.GONE);
            }

        } else {
            mViewCard.setVisibility(mHomeChargePileList.get(choosePosition).isOwner() ? View.VISIBLE : View.GONE);
            mViewCardLine.setVisibility(mHomeChargePileList.get(choosePosition).isOwner() ? View.VISIBLE : View.GONE);
        }
        mViewRoutingInspection.setVisibility(TextUtils.isEmpty(mHomeChargePileList.get(choosePosition).getPatrolChockAppUrl()) ? View.GONE : View.VISIBLE);
        mViewRILine.setVisibility(TextUtils.isEmpty(mHomeChargePileList.get(choosePosition).getPatrolChockAppUrl()) ? View.GONE : View.VISIBLE);
        setPowerIsVisible();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending toasts, closes both dialogs, destroys the fragments and unregisters from
        // EventBus, so no event handler runs after destruction.
        super.onDestroy();
        ToastUtils.cancel();
        dismissBindingDialog();
        dismissBindingErrorDialog();
        destroyFragment();
        EventBus.getDefault().unregister(this);
    }
}
