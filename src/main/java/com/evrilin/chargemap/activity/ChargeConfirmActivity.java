/*
 * Checks whether the user may charge at a scanned pile, loads the chosen connector's confirm
 * details, and then starts a post-paid charge or a prepaid pre-order. onResume runs the can-charge
 * query. That query picks the connector, directly or through a chooser dialog, and getConfirmInfo
 * then fills mResponse and redraws the page through updateView. The start button runs the query
 * again and then calls the presenter. On a post-paid start, the outcome arrives through socket
 * messages when the socket is connected, or through timed HTTP state polling when it is not.
 * mChargePileResponse, connectorInfo, mResponse and mStartChargeResponse must be set in that
 * order, because each later step reads the earlier ones.
 */
package com.evrilin.chargemap.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.adapter.HomeBannerAdapter;
import com.evrilin.chargemap.bean.StopCarNumBean;
import com.evrilin.chargemap.bean.request.ChargeConfirmRequest;
import com.evrilin.chargemap.bean.request.PrepaidPreRequest;
import com.evrilin.chargemap.bean.request.StartChargeRequest;
import com.evrilin.chargemap.bean.response.BannerInfoResponse;
import com.evrilin.chargemap.bean.response.CanChargeResponse;
import com.evrilin.chargemap.bean.response.ChargeConfirmResponse;
import com.evrilin.chargemap.bean.response.ChargePileResponse;
import com.evrilin.chargemap.bean.response.ChargeStateResponse;
import com.evrilin.chargemap.bean.response.PrepaidPreResponse;
import com.evrilin.chargemap.bean.response.StartChargeResponse;
import com.evrilin.chargemap.bean.socket.SocketChargeFailBean;
import com.evrilin.chargemap.bean.socket.SocketChargeSuccessBean;
import com.evrilin.chargemap.callback.OpenLockSuccessCallback;
import com.evrilin.chargemap.contract.ConfirmContract;
import com.evrilin.chargemap.dialog.ScanChargeResultDialog;
import com.evrilin.chargemap.dialog.WaitEndChargeDialog;
import com.evrilin.chargemap.http.TimerStateHttpUtils;
import com.evrilin.chargemap.manage.ChargeMapMeepoManager;
import com.evrilin.chargemap.manage.ParkingChargeManager;
import com.evrilin.chargemap.model.ConfirmModel;
import com.evrilin.chargemap.plug_pay.channel.PlugPayAuthInfo;
import com.evrilin.chargemap.plug_pay.channel.PlugPayConfigActivity;
import com.evrilin.chargemap.presenter.ConfirmPresent;
import com.evrilin.chargemap.utils.ChannelUtils;
import com.evrilin.chargemap.utils.HhClickableSpan;
import com.evrilin.chargemap.utils.TrackerUtils;
import com.evrilin.chargemap.view.LockView;
import com.evrilin.chargemap.web.UrlUtils;
import com.evrilin.common.config.Channel;
import com.evrilin.common.easypopup.EasyPopup;
import com.evrilin.common.eventbus.PostTypeEvent;
import com.evrilin.common.glide.GlideUtils;
import com.evrilin.common.kotlin.HHAnyExtKt;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.PhoneUtils;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.common.utils.ToastUtils;
import com.evrilin.common.view.banner.BannerConstraintLayout;
import com.evrilin.common.view.indicator.MagicIndicator;
import com.evrilin.common.view.indicator.navigator.RoundPointNavigator;
import com.evrilin.common.web.NativeCallbackStack;
import com.evrilin.common.web.WebViewActivity;
import com.evrilin.library.meepo.Meepo;
import com.evrilin.library.tracker.Tracker;
import com.evrilin.library.widget.dialog.AlertDialog;
import com.evrilin.library.widget.textview.AdaptiveTextView;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.evrilin.socketio.bean.response.SocketIOMessageResponseBean;
import com.evrilin.socketio.callback.SocketCallback;
import com.evrilin.socketio.manager.SocketManager;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.JsonUtils;
import com.normelio.basework.utils.ParseUtil;
import com.normelio.basework.utils.TitleBarManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View of the confirm MVP contract. The can-charge and confirm-info results are
 * handled by inline callbacks on mConfirmModel, so the matching contract methods further down do
 * nothing.
 */
public class ChargeConfirmActivity extends BaseMvpActivity<ConfirmPresent> implements ConfirmContract.View, View.OnClickListener {
    /**
     * Pile and connector list parsed from mPileInfo in initData. It stays null when mPileInfo is
     * null or parsing yields null, and onResume then never starts the can-charge query.
     */
    private ChargePileResponse mChargePileResponse;
    /**
     * Scanned code string. It is sent unchanged in both the start-charge request and the prepaid
     * pre-order request, and nothing else here reads it.
     */
    String qrCode;
    /**
     * JSON of the scanned pile, parsed once in initData into mChargePileResponse.
     */
    String mPileInfo;
    private ImageView mIvStationLogo;
    private TextView mTvStationName;
    private AdaptiveTextView mTvConnectorInfo;
    private ImageView mIvStationStatus;
    private LinearLayout mLlDetailContainer;
    private TextView mTvPriceCurrentTime;

    /**
     * 已查询到可以充电，恢复页面时不再重复查询
     */
    private boolean isEnableCharge = false;
    private TextView mTvPrice;
    /**
     * 划线价
     **/
    private TextView mOriginalPriceTv;
    private TextView mPriceUnitTv;
    private RelativeLayout mPriceRl;
    private ConstraintLayout mClRightsScore;
    private ImageView mIvRightsScore;
    private TextView mTvRightsScore;
    private TextView mTvPayManage;
    private ImageView mIvRightsScoreArrow;
    private LinearLayout mLlStopCarContainer;
    private ImageView mIvStopCarTitle;
    private TextView mTvStopMyCarTitle;
    private TextView mTvChangeCar;
    private RecyclerView mRvStopCarNum;
    private ImageView mIvCarNumberEdit;
    private TextView mTvStopNotice;
    private LinearLayout mLlAgreementContainer;
    private CheckBox mCbAgreement;
    private TextView mAgreementTv;
    private TextView mBtnStartCharge;
    private LockView mViewLock;
    private TextView mRightsRiskTipsTv;
    private TextView mRightsDeficiencyTipsTv;
    private TextView mAmountTv;
    private BannerConstraintLayout mBannerLayout;
    private ViewPager2 mVpBanner;
    private ViewPager2.OnPageChangeCallback mOnPageChangeCallback;
    private MagicIndicator mIndicator;

    /**
     * Issues the can-charge and confirm-info requests directly. The presenter is used only for
     * banners, start charge and the prepaid pre-order.
     */
    private ConfirmModel mConfirmModel = new ConfirmModel();

    private StopCarNumAdapter mStopCarNumAdapter;
    /**
     * Always holds eight cells, one per plate character. initCarNumData rebuilds them with hint
     * characters and empty values, and showStopCarView overwrites the values in place, so the
     * adapter keeps working on this same list instance.
     */
    private List<StopCarNumBean> carNumList = new ArrayList<>();

    private EasyPopup mAgreementPopup;
    private AlertDialog mConfirmTipDialog;
    private ScanChargeResultDialog mScanChargeResultDialog;

    private WaitEndChargeDialog mWaitEndChargeDialog;
    private HandlerThread handlerThread;
    /**
     * Handler on handlerThread. It is used only to time the agreement popup's auto-dismiss, and
     * the posted task hands the dismiss back to the UI thread.
     */
    private Handler mWorkHandler;

    /**
     * Result of the last startCharge call. Socket success messages are matched against its
     * orderDetailId, and event type 32 polls with it. It is null when the start returned no
     * result.
     */
    private StartChargeResponse mStartChargeResponse;

    /**
     * Polls charge state over HTTP. It is the fallback when the socket is not connected after a
     * start, and it also serves the one-off query for event type 32.
     */
    private TimerStateHttpUtils mTimerStateHttpUtils;

    /**
     * Parsed in updateView from startSocketOutTime, or 130 when that value cannot be parsed. It is
     * handed to the wait dialog only when the dialog is shown with state 0.
     */
    private long mTimeOut; // 充电超时时间
    private AlertDialog mZeekrScoreDialog;
    private boolean isGetChargeConfirmInfo = false;
    private TextView mParkingChargeStandard;
    private TextView mParkingChargeTips;
    private ConstraintLayout mParkingChargeCl;

    /**
     * Milliseconds before the agreement hint popup closes by itself.
     */
    private int delayTime = 1500;
    private TitleBarManager titleBarManager;
    private ImageView mIvTitleRight;
    private ChargeConfirmResponse mResponse;

    /**
     * When true, updateView redraws the plate cells and takes currentId from the server's car
     * info. updateCarInfo sets it false after applying a car picked in a web page, so later
     * confirm reloads leave the plate cells as drawn. The web callbacks set it back to true when
     * they ask for a full reload.
     */
    private boolean isRefreshLicencePlate = true;
    /**
     * Connector being charged, taken either from the single connector or from the chooser dialog.
     * getConfirmInfo and showConnectorStatus both dereference it, so it must be set before either
     * runs.
     */
    private ChargePileResponse.ConnectorInfoListBean connectorInfo;

    /**
     * Registered in onResume and removed in onPause and onDestroy, so start results pushed while
     * the screen is in the background are not handled here.
     */
    private final SocketCallback mSocketCallback = new SocketCallback() {
        @Override
        public void onSocketConnectSuccess() {
            // Once connected, sets the business scope and then subscribes to the two start-result
            // events. The message handler below also accepts other order event types if they
            // arrive.
            SocketManager.getInstance().initBusinessParams("chargeMap",
                    Channel.INSTANCE.current().getChannelId());
            SocketManager.getInstance().registerMessageEvent(this, "chargeOrderStartFail",
                    "chargeOrderStartSuccess");
        }

        @Override
        public void onSocketMsg(String type, String response) {
            HHLog.d("接收到服务端返回的消息，type = " + type + ",response = " + response);
            // Any socket message stops the HTTP polling fallback first, so polling and the socket
            // do not both act on the same start.
            mTimerStateHttpUtils.cancelQuery();

            // Each stage that fails to parse (the envelope, the body string, the typed bean)
            // switches the wait dialog to its failure state with a data-error title instead of
            // returning silently.
            SocketIOMessageResponseBean response1 =
                    JsonUtils.fromJsonString(response, SocketIOMessageResponseBean.class);
            if (response1 == null) {
                showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL, "数据错误");
                return;
            }
            String bodyString = JsonUtils.toJsonString(response1.getBody());
            if (TextUtils.isEmpty(bodyString)) {
                showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL, "数据错误");
                return;
            }

            // A fail message shows the server's own message in the failure state. The four
            // success-side types are all parsed as the same success bean.
            if (TextUtils.equals(type, "chargeOrderStartFail")) {
                SocketChargeFailBean bodyBean = JsonUtils.fromJsonString(bodyString,
                        SocketChargeFailBean.class);
                if (bodyBean == null) {
                    showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL, "数据错误");
                    return;
                }
                showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL, bodyBean.getMsg());
            } else if (TextUtils.equals(type, "chargeOrderStartSuccess")
                    || TextUtils.equals(type, "chargeOrderSettleStatusChange")
                    || TextUtils.equals(type, "chargeOrderChargeInfo")
                    || TextUtils.equals(type, "chargeOrderStopStatusChange")) {
                SocketChargeSuccessBean bodyBean = JsonUtils.fromJsonString(bodyString,
                        SocketChargeSuccessBean.class);
                if (bodyBean != null) {
                    // Only a message for the order this screen started opens the charge page.
                    // Messages for other orders, or messages that arrive before onStartCharge
                    // stored a response, are ignored and leave the wait dialog up.
                    if (mStartChargeResponse != null && TextUtils.equals(bodyBean.getOrderDetailId(),
                            mStartChargeResponse.getOrderDetailId())) {
                        hideWaitEndChargeDialog();
                        String orderDetailId = bodyBean.getOrderDetailId();
                        String orderBaseId = bodyBean.getOrderBaseId();
                        // mResponse is read without a null check here. A start can only be made
                        // from the button path, which requires mResponse to be non-null.
                        String stationName = mResponse.getStationName();
                        String stationId = mResponse.getStationId();
                        String vinCode = "";
                        if (mResponse.getCarInfoDTO() != null) {
                            vinCode = mResponse.getCarInfoDTO().getVinCode();
                        }
                        ChargeMapMeepoManager.showChargePage(ChargeConfirmActivity.this, orderDetailId, orderBaseId,
                                stationName, stationId, mResponse.getPlateNumber(), vinCode);
                        finish();
                    }
                } else {
                    showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL, "数据错误");
                }
            }
        }
    };

    @Override
    public int getContentView() {
        return R.layout.hhny_cm_activity_charge_confirm_view;
    }

    @Override
    public void initTitleBar() {
        titleBarManager = getTitleBar();
        titleBarManager.setLeftImageListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The refresh icon starts hidden and is shown only by updateView after confirm info has
        // loaded. A refresh therefore never runs before connectorInfo is set.
        mIvTitleRight = titleBarManager.getRightImage();
        mIvTitleRight.setVisibility(View.GONE);
        mIvTitleRight.setBackgroundResource(R.drawable.hhny_cm_ic_normal_refresh);
        titleBarManager.setRightImageListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                getConfirmInfo();
            }
        });
    }

    @Override
    public void loadData() {
        // Only banners are requested here; loading the charge data starts from onResume.
        presenter.requestBanner(this);
    }

    @Override
    public void initView() {
        Meepo.inject(this);
        // Paired with the unregister in onDestroy; this registration is what delivers the
        // PostTypeEvent handler below.
        EventBus.getDefault().register(this);
        mTimerStateHttpUtils = new TimerStateHttpUtils(this);
        mIvStationLogo = findViewById(R.id.iv_station_logo);
        mTvStationName = findViewById(R.id.tv_station_name);
        mTvConnectorInfo = findViewById(R.id.tv_connector_info);
        mIvStationStatus = findViewById(R.id.iv_station_status);
        mLlDetailContainer = findViewById(R.id.ll_detail_container);
        mTvPriceCurrentTime = findViewById(R.id.tv_price_time);
        mTvPrice = findViewById(R.id.tv_price);
        mOriginalPriceTv = findViewById(R.id.tv_original_price);
        mPriceUnitTv = findViewById(R.id.tv_price_unit);
        mPriceRl = findViewById(R.id.rl_price);
        mClRightsScore = findViewById(R.id.cl_rights_score);
        mIvRightsScore = findViewById(R.id.iv_rights_score);
        mTvRightsScore = findViewById(R.id.tv_rights_score);
        mTvPayManage = findViewById(R.id.tv_pay_manage);
        mIvRightsScoreArrow = findViewById(R.id.iv_rights_score_arrow);
        mLlStopCarContainer = findViewById(R.id.ll_stop_car_container);
        mIvStopCarTitle = findViewById(R.id.iv_stop_car_title);
        mTvStopMyCarTitle = findViewById(R.id.tv_stop_my_car_title);
        mTvChangeCar = findViewById(R.id.tv_change_car);
        mRvStopCarNum = findViewById(R.id.rv_stop_car_num);
        mTvChangeCar = findViewById(R.id.tv_change_car);
        mIvCarNumberEdit = findViewById(R.id.iv_car_number_edit);
        mTvStopNotice = findViewById(R.id.tv_stop_notice);
        mLlAgreementContainer = findViewById(R.id.ll_agreement_container);
        mCbAgreement = findViewById(R.id.cb_agreement);
        mAgreementTv = findViewById(R.id.tv_agreement);
        mBtnStartCharge = findViewById(R.id.btn_start);
        mBtnStartCharge.setText("开始充电");
        mViewLock = findViewById(R.id.view_lock);
        mRightsRiskTipsTv = findViewById(R.id.tv_rights_risk_tips);
        mRightsDeficiencyTipsTv = findViewById(R.id.tv_rights_deficiency_tips);
        mAmountTv = findViewById(R.id.tv_amount);
        mBannerLayout = findViewById(R.id.banner_layout);
        mVpBanner = findViewById(R.id.vp_activity_banner);
        mIndicator = findViewById(R.id.banner_indicator);
        mParkingChargeStandard = findViewById(R.id.tv_parking_charge_standard);
        mParkingChargeTips = findViewById(R.id.tv_parking_charge_content);
        mParkingChargeCl = findViewById(R.id.cl_parking_charge);

        // The agreement tick is stored under one preference key, so a user who ticked it once
        // starts with it ticked next time. The listener writes every change back.
        boolean chargeKnownNew = SharedPreferenceUtils.getBoolean("key_charge_known_new_v2", false);
        mCbAgreement.setChecked(chargeKnownNew);
        mCbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferenceUtils.put("key_charge_known_new_v2",
                        isChecked);
            }
        });

        // The arrow drawable is given 16 dp square bounds explicitly because setCompoundDrawables
        // draws with the bounds already set on the drawable, not its intrinsic size.
        rightDrawable = getResources().getDrawable(R.drawable.hhny_cm_ic_rights_score_arrow);
        rightDrawable.setBounds(0, 0,
                (int) DensityUtils.dp2px(this, 16),
                (int) DensityUtils.dp2px(this, 16));
        mPriceUnitTv.setCompoundDrawables(null, null, rightDrawable, null);

        // The worker thread must exist before the first start tap, because showAgreementPopup
        // posts to mWorkHandler.
        initHandlerThread();
        // Fills the plate grid with its hint placeholders before any confirm data exists.
        initCarNumData();
        initListener();
        // ParkingChargeManager shows its dialog here and is torn down in onDestroy.
        ParkingChargeManager.getInstance().showDialog(this);
    }

    private void setBanner(List<BannerInfoResponse> bannerInfoList) {
        // A null or empty list hides the whole banner area.
        if (bannerInfoList != null && bannerInfoList.size() > 0) {
            mBannerLayout.setVisibility(View.VISIBLE);
            mVpBanner.setOffscreenPageLimit(2);
            HomeBannerAdapter adapter = new HomeBannerAdapter(this, bannerInfoList);
            // Every non-null banner click is tracked, but only banners with a non-empty jump URL
            // navigate. Banners flagged as needing login go through the route that logs in first;
            // the rest open the web page directly.
            adapter.setMOnItemClickListener(position -> {
                BannerInfoResponse bannerInfo = bannerInfoList.get(position);
                if (bannerInfo != null) {
                    TrackerUtils.trackBannerClick(bannerInfoList.get(position).getBannerCode(), "011112");
                }
                if (bannerInfo != null && !TextUtils.isEmpty(bannerInfo.getJumpUrl())) {
                    if (!bannerInfo.isNeedLogin()) {
                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra("key_web_url", bannerInfo.getJumpUrl());
                        intent.putExtra("key_is_need_title", true);
                        startActivity(intent);
                    } else {
                        Meepo.build(this,
                                        "hh-energy://action/common/webViewAfterLogin")
                                .param("key_web_url", bannerInfo.getJumpUrl())
                                .param("key_is_need_title", true)
                                .navigate();
                    }
                }
            });
            mVpBanner.setAdapter(adapter);

            // Indicator dots and auto-scrolling start only when there are two or more banners.
            if (bannerInfoList.size() > 1) {
                mIndicator.setVisibility(View.VISIBLE);
                RoundPointNavigator roundPointNavigator = new RoundPointNavigator(this);
                roundPointNavigator.setPointCount(bannerInfoList.size());
                roundPointNavigator.setNormalPointColor(Color.parseColor("#73D8D8D8"));
                roundPointNavigator.setSelectedPointColor(Color.parseColor("#D8D8D8"));
                roundPointNavigator.setPointSpacing((int) DensityUtils.dp2px(this, 4));
                mIndicator.setNavigator(roundPointNavigator);
                mBannerLayout.startBanner(mVpBanner);
                mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset,
                                               int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        // Positions are taken modulo the list size, so the dot index stays in
                        // range if the pager reports more pages than there are banners. For 3
                        // banners, page 7 maps to dot 1.
                        mIndicator.onPageScrolled(position % bannerInfoList.size(),
                                positionOffset, positionOffsetPixels);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        mIndicator.onPageSelected(position % bannerInfoList.size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                        mIndicator.onPageScrollStateChanged(state);
                    }
                };
                mVpBanner.registerOnPageChangeCallback(mOnPageChangeCallback);
            } else {
                mIndicator.setVisibility(View.GONE);
            }
        } else {
            mBannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the eight cells to empty values with their hint characters, the last hint being a
     * plus sign, then rebinds the grid. Called at start and whenever the plate becomes empty.
     */
    private void initCarNumData() {
        carNumList.clear();
        carNumList.add(new StopCarNumBean("", "请"));
        carNumList.add(new StopCarNumBean("", "添"));
        carNumList.add(new StopCarNumBean("", "加"));
        carNumList.add(new StopCarNumBean("", "车"));
        carNumList.add(new StopCarNumBean("", "牌"));
        carNumList.add(new StopCarNumBean("", "号"));
        carNumList.add(new StopCarNumBean("", "码"));
        carNumList.add(new StopCarNumBean("", "+"));
        initStopCarNumAdapter();
    }

    /**
     * Creates the grid once with eight columns, one per cell. Later calls only refresh it, since
     * carNumList is changed in place.
     */
    private void initStopCarNumAdapter() {
        if (mStopCarNumAdapter == null) {
            GridLayoutManager layoutManager = new GridLayoutManager(this, 8);
            layoutManager.setAutoMeasureEnabled(true);
            mRvStopCarNum.setLayoutManager(layoutManager);
            mStopCarNumAdapter = new StopCarNumAdapter(R.layout.hhny_cm_item_stop_car_number,
                    carNumList);
            mRvStopCarNum.setAdapter(mStopCarNumAdapter);
            mStopCarNumAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping any cell opens the edit-car page for the current car, or for no car
                    // when currentId is empty.
                    if (view.getId() == R.id.rl_stop_car_number) {
                        String carId = "";
                        if (!TextUtils.isEmpty(currentId)) {
                            carId = currentId;
                        }
                        webToH5Page(false, carId);
                    }
                }
            });
        } else {
            mStopCarNumAdapter.notifyDataSetChanged();
        }
    }

    private void initListener() {
        mTvChangeCar.setVisibility(View.VISIBLE);
        mPriceRl.setOnClickListener(this);
        mTvChangeCar.setOnClickListener(this);
        mIvCarNumberEdit.setOnClickListener(this);
        mBtnStartCharge.setOnClickListener(this);
        mClRightsScore.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // When mPileInfo is null or parsing fails, only the layout defaults remain. onResume then
        // skips the can-charge query, so the page never gets confirm data.
        if (mPileInfo != null) {
            mChargePileResponse =
                    JsonUtils.fromJsonString(mPileInfo, ChargePileResponse.class);
            if (mChargePileResponse != null) {
                mTvStationName.setText(mChargePileResponse.getStationName());
                mIvStationLogo.setBackgroundResource(R.drawable.hhny_cm_ic_charge_confirm_logo_empty);
                GlideUtils.setImage(this, R.drawable.hhny_cm_ic_charge_confirm_status_empty,
                        mIvStationStatus, R.drawable.hhny_cm_ic_charge_confirm_status_empty);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that come too close together are dropped before any branch runs.
        if (!ButtonUtils.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.rl_price) {
            // Price details need the fee list from confirm info, so taps before it has loaded do
            // nothing.
            if (mResponse == null) {
                return;
            }
            Intent i = new Intent(this, PriceDetailsListActivity.class);
            Bundle bundle = new Bundle();
            // The fee list is cast to Serializable, so the list object returned must be
            // serializable at runtime.
            bundle.putSerializable("key_fee_list", (Serializable) mResponse.getElectricFeeList());
            bundle.putBoolean("key_is_gwdd_station", mResponse.isGwddFlag());
            bundle.putString("key_gwdd_station_message", mResponse.getGwddPriceMessage());
            i.putExtras(bundle);
            startActivity(i);
        } else if (id == R.id.btn_start) {
            // 开始充电并上报埋点数据
            HashMap<String, Object> maps = new HashMap<>();
            // Without confirm info, a start tap neither charges nor shows the popup, but it is
            // still reported with only the agreement flag. With confirm info, an unticked
            // agreement shows the hint popup instead of running the query.
            if (mResponse != null) {
                if (mCbAgreement.isChecked()) {
                    getCanCharge(true);
                } else {
                    showAgreementPopup();
                }
                if (!TextUtils.isEmpty(mResponse.getPlateNumber())) {
                    maps.put("carNo", mResponse.getPlateNumber());
                }
                if (mResponse.getCarInfoDTO() != null && !TextUtils.isEmpty(mResponse.getCarInfoDTO().getVinCode())) {
                    maps.put("carVin", mResponse.getCarInfoDTO().getVinCode());
                }
                maps.put("stationId", mResponse.getStationId());
                maps.put("stationName", mResponse.getStationName());
            }
            maps.put("agreement", mCbAgreement.isChecked());
            // The report is sent whether or not a charge attempt was made.
            Tracker.build("011113").type("02").extra(maps).reportNow(true).track();
        } else if (id == R.id.iv_car_number_edit) {
            String carId1 = "";
            if (!TextUtils.isEmpty(currentId)) {
                carId1 = currentId;
            }
            webToH5Page(false, carId1);
        } else if (id == R.id.tv_change_car) {
            String carId = "";
            if (!TextUtils.isEmpty(currentId)) {
                carId = currentId;
            }
            webToH5Page(true, carId);
        } else if (id == R.id.cl_rights_score) {
            // Radar 渠道不需要跳转
            if (ChannelUtils.INSTANCE.isRadar()) {
                return;
            }
            PlugPayConfigActivity.show(ChargeConfirmActivity.this, true);
        }
    }

    /**
     * Opens the car list (isCarList true) or the edit-car page for carId; both pages report back
     * in the same shape. An empty value reloads confirm info with plate refresh on. A non-empty
     * value is applied locally by updateCarInfo without a server call. A null map does nothing.
     */
    private void webToH5Page(final boolean isCarList, String carId) {
        if (isCarList) {
            WebViewActivity.Companion.show(this, UrlUtils.getCarListUrl(carId),
                    new NativeCallbackStack.NativeResultCallback() {
                        @Override
                        public void onCallback(HashMap<String, Object> stringObjectHashMap) {
                            if (stringObjectHashMap != null) {
                                String carInfo = (String) stringObjectHashMap.get("value");
                                if (TextUtils.isEmpty(carInfo)) {
                                    showLoadingDialog();
                                    isRefreshLicencePlate = true;
                                    getConfirmInfo();
                                } else {
                                    updateCarInfo(carInfo);
                                }
                            }
                        }
                    }, true, "");
        } else {
            WebViewActivity.Companion.show(this, UrlUtils.getEditCarUrl(carId),
                    new NativeCallbackStack.NativeResultCallback() {
                        @Override
                        public void onCallback(HashMap<String, Object> stringObjectHashMap) {
                            if (stringObjectHashMap != null) {
                                String carInfo = (String) stringObjectHashMap.get("value");
                                if (TextUtils.isEmpty(carInfo)) {
                                    showLoadingDialog();
                                    isRefreshLicencePlate = true;
                                    getConfirmInfo();
                                } else {
                                    updateCarInfo(carInfo);
                                }
                            }
                        }
                    }, true, "");
        }
    }

    /**
     * Applies a car JSON returned by a web page to mResponse. A value that does not parse clears
     * the plate and car info, which resets the grid to its hints. Does nothing before confirm info
     * has loaded.
     */
    private void updateCarInfo(String carInfo) {
        if (mResponse != null) {
            ChargeConfirmResponse.CarInfoDTO carInfoDTO =
                    JsonUtils.fromJsonString(carInfo, ChargeConfirmResponse.CarInfoDTO.class);
            if (carInfoDTO != null) {
                mResponse.setCarInfoDTO(carInfoDTO);
                mResponse.setPlateNumber(carInfoDTO.getPlateNumber());
                // Keeps the chosen car's id so the next edit or list page opens on that car.
                currentId = carInfoDTO.getId();
            } else {
                mResponse.setPlateNumber("");
                mResponse.setCarInfoDTO(null);
            }
            showStopCarView();
            isRefreshLicencePlate = false;
        }
    }

    /**
     * Runs the can-charge query in two modes. With isChargeClick false (from onResume) it picks
     * the connector and loads confirm info. With true (from the start button) it goes on to start
     * a post-paid charge or a prepaid pre-order. In both modes a refusal shows the tip dialog for
     * the blocking order.
     */
    private void getCanCharge(boolean isChargeClick) {
        showLoadingDialog();
        mConfirmModel.requestQueryCanCharge(this, new EnergyCallback<CanChargeResponse>() {
            @Override
            public void onDone() {

            }

            @Override
            public void onSuccessful(CanChargeResponse response) {
                // A null response is treated as a load failure.
                if (response == null) {
                    hideLoadingDialog();
                    ToastManager.buildManager().showErrorToast("数据获取失败");
                    return;
                }
                if (response.isCanCharge()) {
                    if (isChargeClick) {
                        // Post-paid piles start at once behind the connecting dialog. The others
                        // go through a prepaid pre-order, whose result opens the prepaid screen.
                        boolean postPayFlag = mResponse.isPostPayFlag();
                        if (postPayFlag) {
                            hideLoadingDialog();
                            showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECTING, null);
                            ((ConfirmPresent) presenter).startCharge(getStartChargeRequest());
                        } else {
                            getPrepaidPre();// 预付费预下单
                        }
                    } else {
                        // Set before the connector branch, so later resumes never query again,
                        // even when the chooser is showing or the connector list was empty.
                        isEnableCharge = true;
                        // A single connector is taken directly; several open the chooser, whose
                        // pick then loads confirm info. On the single-connector path the loading
                        // dialog stays up until getConfirmInfo's onDone hides it.
                        if (mChargePileResponse.getConnectorList() != null && mChargePileResponse.getConnectorList().size() > 0) {
                            if (mChargePileResponse.getConnectorList().size() == 1) {
                                connectorInfo = (ChargePileResponse.ConnectorInfoListBean) mChargePileResponse.getConnectorList().get(0);
                                getConfirmInfo();
                            } else {
                                hideLoadingDialog();
                                showScanResultDialog(mChargePileResponse.getStationNo(), mChargePileResponse.getConnectorList());
                            }
                        } else {
                            hideLoadingDialog();
                            ToastManager.buildManager().showErrorToast("枪数据为空");
                        }
                    }
                } else {
                    hideLoadingDialog();
                    showConfirmTipDialog(response);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                hideLoadingDialog();
                ToastManager.buildManager().showErrorToast(failure.getMessage());
            }

            @Override
            public void onError(EnergyError error) {
                hideLoadingDialog();
                // Error code 400 is shown as an expired-token message that asks the user to retry.
                if (400 == error.getErrorCode()) {
                    ToastUtils.showLong("token失效，请重试");
                } else {
                    ToastManager.buildManager().showErrorToast(error.getMessage());
                }
            }
        });
    }

    /**
     * Loads confirm details for the pile's station number and the selected connector;
     * mChargePileResponse and connectorInfo must both be non-null. onDone hides the loading
     * dialog. Only onSuccessful replaces mResponse, so a failed reload keeps showing the previous
     * data.
     */
    private void getConfirmInfo() {
        isGetChargeConfirmInfo = true;
        ChargeConfirmRequest request =
                new ChargeConfirmRequest(mChargePileResponse.getStationNo(), connectorInfo.getConnectorId());
        mConfirmModel.requestChargeConfirmInfo(this, request,
                new EnergyCallback<ChargeConfirmResponse>() {
                    @Override
                    public void onDone() {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onSuccessful(ChargeConfirmResponse chargeConfirmResponse) {
                        mResponse = chargeConfirmResponse;
                        updateView();
                    }

                    @Override
                    public void onFailure(EnergyFailure failure) {
                        ToastManager.buildManager().showErrorToast(failure.getMessage());
                    }

                    @Override
                    public void onError(EnergyError error) {
                        ToastManager.buildManager().showErrorToast(error.getMessage());
                    }
                });
    }

    /**
     * Builds the pre-order from confirm info plus qrCode, with 2 as the last argument. Nothing is
     * sent when mResponse is null.
     */
    private void getPrepaidPre() {
        if (mResponse != null) {
            PrepaidPreRequest request = new PrepaidPreRequest(mResponse.getDistrictCode(),
                    mResponse.getConnectorId(), qrCode, mResponse.getStationId(), mResponse.getEquipmentNo(),
                    mResponse.getProviderNo(), mResponse.getPlateNumber(), 2);

            presenter.getPrepaidPreSuccess(request);
        }
    }

    /**
     * Stores the start result first so socket messages can be matched against it. A null result
     * shows the failure dialog with the given message. When the socket is connected nothing more
     * happens here and the socket callback finishes the flow; otherwise the state is polled every
     * 5000 ms.
     */
    @Override
    public void onStartCharge(StartChargeResponse startChargeResponse, String errorMsg) {
        mStartChargeResponse = startChargeResponse;
        if (startChargeResponse == null) {
            showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL, errorMsg);
            return;
        }

        if (!SocketManager.getInstance().connectStatus()) {
            mTimerStateHttpUtils.queryChargeStateByTime(5 * 1000L, startChargeResponse.getOrderDetailId());
            mTimerStateHttpUtils.setTimerStateImpl(new TimerStateHttpUtils.TimerStateImpl() {
                @Override
                public void onTimerState(ChargeStateResponse stateResponse, String errorMsg) {
                    HHLog.e("***", "onStartCharge-----onTimerState");
                    if (stateResponse == null) {
                        mTimerStateHttpUtils.cancelQuery();
                        showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL, errorMsg);
                        return;
                    }
                    // Status 2, 50 or 51 stops polling and opens the charge page. Status 11 stops
                    // polling and shows the failure state with an empty title. Any other status
                    // lets polling continue. A null response also stops polling, showing the error
                    // message.
                    if (stateResponse.getStatus() == 2
                            || stateResponse.getStatus() == 50
                            || stateResponse.getStatus() == 51) {
                        hideWaitEndChargeDialog();
                        mTimerStateHttpUtils.cancelQuery();
                        String orderDetailId = startChargeResponse.getOrderDetailId();
                        String orderBaseId = startChargeResponse.getOrderBaseId();
                        String stationName = mResponse.getStationName();
                        String stationId = mResponse.getStationId();
                        String vinCode = "";
                        if (mResponse.getCarInfoDTO() != null) {
                            vinCode = mResponse.getCarInfoDTO().getVinCode();
                        }
                        ChargeMapMeepoManager.showChargePage(ChargeConfirmActivity.this, orderDetailId, orderBaseId,
                                stationName, stationId, mResponse.getPlateNumber(), vinCode);
                        finish();
                    } else if (stateResponse.getStatus() == 11) {
                        mTimerStateHttpUtils.cancelQuery();
                        showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL, "");
                    }
                }
            });
        }
    }

    @Override
    public void onStartChargeFail(String errorMsg, String code) {
    }

    @Override
    public void onPrepaidPreSuccess(PrepaidPreResponse prepaidPreResponse) {
        // Hands the pre-order to the prepaid screen together with station, plate and timeout. The
        // timeout falls back to 125 when startSocketOutTime cannot be parsed. The VIN is added
        // only when updateView found default rights.
        Intent intent = new Intent(this, PrepaidActivity.class);
        intent.putExtra("key_prepaid_order_info", prepaidPreResponse);
        if (mDefaultRights != null) {
            intent.putExtra("key_car_vin_code", mDefaultRights.getVin());
        }
        if (mResponse != null) {
            intent.putExtra("key_station_name", mResponse.getStationName());
            intent.putExtra("key_station_id", mResponse.getStationId());
            intent.putExtra("key_time_out_duration",
                    ParseUtil.parseLong(mResponse.getStartSocketOutTime(), 125L));
            intent.putExtra("key_time_out_txt", mResponse.getStartSocketErrorMessage());
            intent.putExtra("key_car_plate_no", mResponse.getPlateNumber());
        }
        startActivity(intent);
    }

    @Override
    public void onPrepaidPreFail(String errorMsg) {
        showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL, errorMsg);
    }

    @Override
    public void onBannerSuccess(List<BannerInfoResponse> bannerList) {
        setBanner(bannerList);
    }

    @Override
    public void requestQueryCanChargeSuccess(CanChargeResponse response, boolean isChargeClick) {

    }

    @Override
    public void requestChargeConfirmInfoSuccess(ChargeConfirmResponse confirmResponse) {

    }

    @Override
    public void handleSwitchDeduction(boolean isOpen, int type) {

    }

    @Override
    public void closePayFreeSuccess(boolean isCloseSuccess, int type) {

    }

    @Override
    public void queryPayUserAuth(PlugPayAuthInfo plugPayAuthInfo, final int operationType) {

    }

    /**
     * Redraws the page from mResponse. The refresh icon, details, plate and agreement sections
     * become visible here. mDefaultRights is taken from the response for the later start and
     * prepaid requests. The plate grid and currentId are updated only while isRefreshLicencePlate
     * is true.
     */
    private void updateView() {
        if (mResponse != null) {
            mTimeOut = ParseUtil.parseLong(mResponse.getStartSocketOutTime(), 130L);
            mIvTitleRight.setVisibility(View.VISIBLE);
            mLlDetailContainer.setVisibility(View.VISIBLE);
            mLlStopCarContainer.setVisibility(View.VISIBLE);
            mLlAgreementContainer.setVisibility(View.VISIBLE);
            mTvStationName.setText(mResponse.getStationName());
            GlideUtils.setCircleImage(this, mResponse.getUrl(), mIvStationLogo,
                    R.drawable.hhny_cm_ic_charge_confirm_logo_empty);
            showConnectorStatus();
            showBottomView();
            mDefaultRights = mResponse.getDefaultRights();
            showPriceView();
            showRightsScore();
            if (isRefreshLicencePlate) {
                if (mResponse.getCarInfoDTO() != null) {
                    currentId = mResponse.getCarInfoDTO().getId();
                }
                showStopCarView();
            }
            initAgreement(mResponse.getAgreementDTOListV2());
            // The lock view appears only for parking-lock stations. Its next-step and dismiss
            // callbacks reload confirm info, so the page reflects the lock state afterwards.
            if (mResponse.isParkingLockFlag()) {
                mViewLock.setVisibility(View.VISIBLE);
                mViewLock.setLockData(getString(R.string.lock_charge), mResponse.getParkingLockInfo());
                mViewLock.setStationData(mResponse.getStationId(),
                        mResponse.getStationLat(), mResponse.getStationLng(),
                        mResponse.getStationType(), 2);
                mViewLock.setCallback(new OpenLockSuccessCallback() {
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void goOpenLock() {

                    }

                    @Override
                    public void doNext() {
                        // 重新获取确认信息
                        showLoadingDialog();
                        getConfirmInfo();
                    }

                    @Override
                    public void onDismissNotBottomButton() {
                        showLoadingDialog();
                        getConfirmInfo();
                    }
                });
            } else {
                mViewLock.setVisibility(View.GONE);
            }
            if (mResponse.getHoldFeeVO() != null) {
                // Shows the hold fee as a price per minute with its rule text. When a Q&A link is
                // present, tapping the card opens it; the listener reads mResponse at click time,
                // so it uses the latest confirm data.
                mParkingChargeStandard.setText(mResponse.getHoldFeeVO().getHoldFeePrice() + "元/分");
                mParkingChargeTips.setText(mResponse.getHoldFeeVO().getHoldRuleDesc());
                mParkingChargeCl.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mResponse.getHoldFeeVO().getQaurl())) {
                    mParkingChargeCl.setOnClickListener(v -> {
                        if (mResponse != null) {
                            WebViewActivity.Companion.show(ChargeConfirmActivity.this, mResponse.getHoldFeeVO().getQaurl());
                        }
                    });
                }
            } else {
                mParkingChargeCl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Default rights from the last confirm response. They supply VIN and account id to the start
     * request, and the VIN to the prepaid screen.
     */
    private ChargeConfirmResponse.RightsDTO mDefaultRights; // 默认权益

    /**
     * Shows the default payment setting row. When the setting is open, the change-pay link and
     * arrow are hidden for the channels matched by isSmart or isRadar. When it is closed, a
     * highlighted open link appears except on the isRadar channel. Setting type 2 uses the rights
     * icon and shows the remaining amount; type 3 uses the score icon.
     */
    private void showRightsScore() {
        if (mResponse.getDefaultPaySetting() != null) {
            mClRightsScore.setVisibility(View.VISIBLE);
            if (mResponse.getDefaultPaySetting().isOpen()) {
                if (ChannelUtils.INSTANCE.isSmart() || ChannelUtils.INSTANCE.isRadar()) {
                    mTvPayManage.setVisibility(View.GONE);
                    mIvRightsScoreArrow.setVisibility(View.GONE);
                } else {
                    mTvPayManage.setVisibility(View.VISIBLE);
                    mTvPayManage.setTextColor(getResources().getColor(R.color.hhny_cm_c_t_main));
                    mTvPayManage.setText(getResources().getString(R.string.hhny_chargemap_label_change_pay));
                    mIvRightsScoreArrow.setVisibility(View.VISIBLE);
                }
            } else {
                // Radar 渠道不显示开通入口
                if (ChannelUtils.INSTANCE.isRadar()) {
                    mTvPayManage.setVisibility(View.GONE);
                } else {
                    mTvPayManage.setVisibility(View.VISIBLE);
                    mTvPayManage.setTextColor(getResources().getColor(R.color.hhny_cm_c_t_high_light));
                    mTvPayManage.setText(getResources().getString(R.string.hhny_chargemap_label_to_open));
                }
                mIvRightsScoreArrow.setVisibility(View.GONE);
            }
            mTvRightsScore.setText(mResponse.getDefaultPaySetting().getSettingTypeDesc());
            if ((mResponse.getDefaultPaySetting().getSettingType() == 2)) {
                mIvRightsScore.setBackgroundResource(R.drawable.hhny_cm_ic_rights);
                if (mResponse.getRightsDeductInfo() != null) {
                    mAmountTv.setVisibility(View.VISIBLE);
                    mAmountTv.setText(getString(R.string.hhny_cm_residue_rights_amount,
                            mResponse.getRightsDeductInfo().getRemaining()));
                } else {
                    mAmountTv.setVisibility(View.GONE);
                }
            } else if (mResponse.getDefaultPaySetting().getSettingType() == 3) {
                mAmountTv.setVisibility(View.GONE);
                mIvRightsScore.setBackgroundResource(R.drawable.hhny_cm_ic_score);
            }
        } else {
            mAmountTv.setVisibility(View.GONE);
            mClRightsScore.setVisibility(View.GONE);
        }
        // The low-balance tip takes priority over the general rights tip. It needs setting type 2,
        // deduct info with the low flag set, and a non-empty tip, and then the general tip is
        // hidden. For example, type 2 with lowFlag true and tip text T shows "*T".
        if (mResponse.getDefaultPaySetting() != null
                && (mResponse.getDefaultPaySetting().getSettingType() == 2)
                && (mResponse.getRightsDeductInfo() != null)
                && mResponse.getRightsDeductInfo().isLowFlag() && !TextUtils.isEmpty(mResponse.getRightsDeductInfo().getLowTips())) {
            mRightsRiskTipsTv.setVisibility(View.GONE);
            mRightsDeficiencyTipsTv.setVisibility(View.VISIBLE);
            mRightsDeficiencyTipsTv.setText("*" + mResponse.getRightsDeductInfo().getLowTips());
        } else {
            mRightsDeficiencyTipsTv.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mResponse.getRightsTips())) {
                mRightsRiskTipsTv.setText(mResponse.getRightsTips());
                mRightsRiskTipsTv.setVisibility(View.VISIBLE);
            } else {
                mRightsRiskTipsTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the connector label twice: plain text at once, then adaptive text after the next layout
     * pass. The layout listener removes itself, so it runs once per call.
     */
    private void showConnectorStatus() {
        mTvConnectorInfo.setVisibility(View.VISIBLE);

        mTvConnectorInfo.setText(getString(R.string.charge_connector_info, mResponse.getConnectorNo(),
                connectorInfo.getConnectorName()));

        mTvConnectorInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTvConnectorInfo.setAdaptiveText(getString(R.string.charge_connector_info, mResponse.getConnectorNo(),
                        connectorInfo.getConnectorName()));
                mTvConnectorInfo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // With isCaocao true, connector status 1, 2 or 20 hides the status image. Every other case
        // loads the status logo, with the empty placeholder as fallback.
        if (mResponse.isCaocao()) {
            if (mResponse.getConnectorStatus() == 1 ||
                    mResponse.getConnectorStatus() == 2
                    || mResponse.getConnectorStatus() == 20) {
                mIvStationStatus.setVisibility(View.GONE);
            } else {
                mIvStationStatus.setVisibility(View.VISIBLE);
                GlideUtils.setImage(this, mResponse.getStatusLogoUrl(), mIvStationStatus,
                        R.drawable.hhny_cm_ic_charge_confirm_status_empty);
            }
        } else {
            mIvStationStatus.setVisibility(View.VISIBLE);
            GlideUtils.setImage(this, mResponse.getStatusLogoUrl(), mIvStationStatus,
                    R.drawable.hhny_cm_ic_charge_confirm_status_empty);

        }

    }

    /**
     * The start button is enabled only when equipment authorization is granted; otherwise it is
     * disabled and drawn in the disabled style.
     */
    private void showBottomView() {
        if (mResponse.isEquipmentAuthState()) {
            mBtnStartCharge.setEnabled(true);
            mBtnStartCharge.setTextColor(getResources().getColor(R.color.hhny_cm_color_btn_main));
            mBtnStartCharge.setBackgroundResource(R.drawable.hhny_cm_selector_main_btn);
        } else {
            mBtnStartCharge.setEnabled(false);
            mBtnStartCharge.setBackgroundResource(R.drawable.hhny_cm_bg_charge_confirm_enabled_false);
            mBtnStartCharge.setTextColor(getResources().getColor(R.color.hhny_cm_c_t_confirm_enabled_false));
        }
    }

    /**
     * A marketing price with a non-empty channel total shows that total struck through beside the
     * highlighted price; otherwise the plain price colour is restored.
     */
    private void showPriceView() {
        mTvPriceCurrentTime.setText(mResponse.getTimeFrame());
        mTvPrice.setText(mResponse.getOutFeeElectric());
        if (mResponse.isMarketingPriceFlag() && !TextUtils.isEmpty(mResponse.getChannelTotalPrice())) {
            mTvPrice.setTextColor(ContextCompat.getColor(this, R.color.hhny_cm_color_FF5800));
            // setPaintFlags replaces every paint flag with strike-through alone, so anti-aliasing
            // is switched back on right after.
            mOriginalPriceTv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mOriginalPriceTv.getPaint().setAntiAlias(true);
            mOriginalPriceTv.setText("¥" + mResponse.getChannelTotalPrice());
            mOriginalPriceTv.setVisibility(View.VISIBLE);
        } else {
            mOriginalPriceTv.setVisibility(View.GONE);
            mTvPrice.setTextColor(ContextCompat.getColor(this, R.color.hhny_cm_c_t_main));
        }
    }

    /**
     * Copies the plate into the eight cells. Plates of 8 or more characters fill every cell and
     * the extra characters are dropped; shorter plates fill from the left. For a 7-character plate
     * such as AB12345, cells 0 to 6 get the characters and cell 7 is emptied, so its plus hint
     * shows again. An empty plate resets the grid.
     */
    private void showStopCarView() {
        mTvStopNotice.setText(mResponse.getParkingFeeInfo());
        String currentCarNumber = mResponse.getPlateNumber();
        if (TextUtils.isEmpty(currentCarNumber)) {
            initCarNumData();
        } else {
            int size;
            if (currentCarNumber.length() >= 8) {
                size = 8;
            } else {
                size = currentCarNumber.length();
                // Clears the cells past the plate when it is shorter than 8, so trailing characters
                // from an earlier longer plate do not stay visible.
                for (int i = size; i < carNumList.size(); i++) {
                    carNumList.get(i).setCarNum("");
                }
            }

            if (carNumList.size() >= size) {
                for (int i = 0; i < size; i++) {
                    carNumList.get(i).setCarNum(HHAnyExtKt.parseString(currentCarNumber.charAt(i)));
                }
            }

            initStopCarNumAdapter();
        }

        // Change-car is offered only when a car is bound. The title icon shows for a bound car
        // whose isThird is false; the text title shows otherwise.
        if (mResponse.getCarInfoDTO() == null) {
            mTvChangeCar.setVisibility(View.GONE);
        } else {
            mTvChangeCar.setVisibility(View.VISIBLE);
        }

        if (mResponse.getCarInfoDTO() != null) {
            if (!mResponse.getCarInfoDTO().isThird()) {
                mIvStopCarTitle.setVisibility(View.VISIBLE);
                mTvStopMyCarTitle.setVisibility(View.GONE);
            } else {
                mIvStopCarTitle.setVisibility(View.GONE);
                mTvStopMyCarTitle.setVisibility(View.VISIBLE);
            }
        } else {
            mIvStopCarTitle.setVisibility(View.GONE);
            mTvStopMyCarTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reuses a showing dialog by switching its state and title; otherwise builds a new one. State
     * 0 also receives mTimeOut. After showNoResponseDialog has run, new dialogs are still built
     * but never shown.
     */
    private void showWaitEndChargeDialog(int state, String errorMsg) {
        if (mWaitEndChargeDialog != null && mWaitEndChargeDialog.isShowing()) {
            mWaitEndChargeDialog.initDialogState(state);
            mWaitEndChargeDialog.resetTitle(errorMsg);
            if (state == 0) {
                mWaitEndChargeDialog.setTimeOut(mTimeOut);
            }
        } else {
            mWaitEndChargeDialog = new WaitEndChargeDialog(this, 1);
            mWaitEndChargeDialog.initDialogState(state);
            mWaitEndChargeDialog.resetTitle(errorMsg);
            if (state == 0) {
                mWaitEndChargeDialog.setTimeOut(mTimeOut);
            }
            if (!isShowNoResponseDialog)
                mWaitEndChargeDialog.show();
            HHLog.e("hwj", "isShowNoResponseDialog---" + isShowNoResponseDialog);
        }
    }

    /**
     * Dismisses, destroys and drops the dialog, so the next showWaitEndChargeDialog builds a fresh
     * one.
     */
    private void hideWaitEndChargeDialog() {
        if (mWaitEndChargeDialog != null) {
            if (mWaitEndChargeDialog.isShowing()) {
                mWaitEndChargeDialog.dismiss();
            }
            mWaitEndChargeDialog.destroy();
        }
        mWaitEndChargeDialog = null;
    }

    /**
     * Closes any open hint first, so repeated taps restart it. The popup is anchored to the
     * checkbox and closes after delayTime through the worker handler, which passes the dismiss
     * back to the UI thread because views may only be touched there. Its dismiss listener clears
     * pending posts, so a manual close leaves no timer behind.
     */
    private void showAgreementPopup() {
        dismissAgreementPopup();
        if (mAgreementPopup == null) {
            mAgreementPopup = (EasyPopup) EasyPopup.create()
                    .setContentView(this, R.layout.hhny_cm_popupwindow_agreement_notice_bg)
                    .setWidth(DensityUtils.dp2px(this, 140))
                    .setHeight(DensityUtils.dp2px(this, 35))
                    .setFocusAndOutsideEnable(true)
                    .apply();
        }
        mAgreementPopup.showAtAnchorView(mCbAgreement, 1, 3, -DensityUtils.dp2px(this, 3), 0);

        mWorkHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissAgreementPopup();
                    }
                });
            }
        }, delayTime);
        mAgreementPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                removeHandlerMessage();
            }
        });
    }

    private void dismissAgreementPopup() {
        if (mAgreementPopup != null && mAgreementPopup.isShowing()) {
            mAgreementPopup.dismiss();
        }
    }

    /**
     * Explains why charging is blocked. The content joins remarks and tips with a full-width
     * comma. Types 1, 2, 8 and 9 get the unpaid-order title, type 4 the unsettled title, and type
     * 3 the charging title with no content. Any other type sets no title or content.
     */
    private void showConfirmTipDialog(CanChargeResponse response) {
        dismissConfirmTipDialog();
        mConfirmTipDialog = new AlertDialog.Builder(this).create();
        int type = response.getType();
        String content = response.getRemarks() + "，" + response.getTips();
        mConfirmTipDialog.setNegative("取消");

        switch (type) {
            case 1:
            case 2:
                mConfirmTipDialog.setTitle("未支付订单");
                mConfirmTipDialog.setContent(content);
                mConfirmTipDialog.setPositive("去支付");
                break;
            case 4:
                mConfirmTipDialog.setTitle("订单未结算");
                mConfirmTipDialog.setContent(content);
                mConfirmTipDialog.setPositive("查看订单");
                break;
            case 3:
                mConfirmTipDialog.setTitle("您有笔订单正在充电中");
                mConfirmTipDialog.setPositive("去查看");
                break;
            case 8:
            case 9:
                mConfirmTipDialog.setTitle("未支付订单");
                mConfirmTipDialog.setContent(content);
                mConfirmTipDialog.setPositive("去支付");
                mConfirmTipDialog.setNegative("取消");
                break;
            default:
                break;
        }

        // Cancelling closes the dialog and also finishes the activity, so declining leaves the
        // confirm screen.
        mConfirmTipDialog.setNegative((dialog, which) -> {
            mConfirmTipDialog.dismiss();
            finish();
        });

        // Routes by type. Type 1 opens that order's detail, types 2 and 4 the order list, type 3
        // the running charge page with this screen's plate and VIN when known, type 8 the parking
        // charge order detail by orderNo, and type 9 the order list with type 1. This button keeps
        // the screen open.
        mConfirmTipDialog.setPositive((dialog, which) -> {
            if (type == 1) {
                String orderDetailId = response.getOrderDetailId();
                String orderBaseId = response.getOrderBaseId();
                ChargeMapMeepoManager.showOrderDetailPage(this, orderDetailId, orderBaseId);
            } else if (type == 2 || type == 4) {
                Intent intent = new Intent(this, OrderListActivity.class);
                startActivity(intent);
            } else if (type == 3) {
                String orderDetailId = response.getOrderDetailId();
                String orderBaseId = response.getOrderBaseId();
                String stationName = response.getStationName();
                String stationId = response.getStationId();
                String carNum = "";
                String vinCode = "";
                if (mResponse != null) {
                    carNum = mResponse.getPlateNumber();
                    if (mResponse.getCarInfoDTO() != null) {
                        vinCode = mResponse.getCarInfoDTO().getVinCode();
                    }
                }
                ChargeMapMeepoManager.showChargePage(this, orderDetailId, orderBaseId,
                        stationName, stationId, carNum, vinCode);
            } else if (type == 8) {
                String orderNo = response.getOrderNo();
                ChargeMapMeepoManager.showParkingChargeOrderDetailPage(this, orderNo);
            } else if (type == 9) {
                Intent intent = new Intent(this, OrderListActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
            mConfirmTipDialog.dismiss();
        });
        mConfirmTipDialog.show();
    }

    /**
     * Dismisses and then always nulls the field, so each showConfirmTipDialog builds a fresh
     * dialog.
     */
    private void dismissConfirmTipDialog() {
        if (mConfirmTipDialog != null) {
            mConfirmTipDialog.dismiss();
        }
        mConfirmTipDialog = null;
    }

    /**
     * Lists the connectors to choose from. Cancelling finishes the screen; a pick becomes
     * connectorInfo and loads its confirm info.
     */
    private void showScanResultDialog(String stationNo,
                                      List<ChargePileResponse.ConnectorInfoListBean> connectorInfoListBeanList) {
        dismissScanResultDialog();
        mScanChargeResultDialog = new ScanChargeResultDialog(this);
        mScanChargeResultDialog.initScanResult(stationNo, connectorInfoListBeanList);
        mScanChargeResultDialog.show();
        mScanChargeResultDialog.setConnectCallback(new ScanChargeResultDialog.ConnectCallback() {
            @Override
            public void onCancelClick() {
                mScanChargeResultDialog.dismiss();
                finish();
            }

            @Override
            public void onItemClick(String stationNo,
                                    ChargePileResponse.ConnectorInfoListBean connectorInfoListBean) {
                mScanChargeResultDialog.dismiss();
                connectorInfo = connectorInfoListBean;
                showLoadingDialog();
                getConfirmInfo();
            }
        });
    }

    private void dismissScanResultDialog() {
        if (mScanChargeResultDialog != null && mScanChargeResultDialog.isShowing()) {
            mScanChargeResultDialog.dismiss();
        }
    }

    /**
     * Dismisses and nulls the dialog only when it is showing.
     */
    private void destroyZeekrScoreDialog() {
        if (mZeekrScoreDialog != null && mZeekrScoreDialog.isShowing()) {
            mZeekrScoreDialog.dismiss();
            mZeekrScoreDialog = null;
        }
    }

    /**
     * Builds the agreement line as a fixed prefix followed by each non-empty name with no
     * separator. Each name becomes a clickable span that opens its URL. The span range is taken
     * after appending: with the 7-character prefix and a 4-character name, the span covers 7 to
     * 11. A null or empty list leaves the previous text unchanged.
     */
    private void initAgreement(List<ChargeConfirmResponse.AgreementDTOList> agreementList) {
        if (agreementList == null || agreementList.isEmpty()) {
            return;
        }
        SpannableStringBuilder strBuilder = new SpannableStringBuilder();
        strBuilder.append("我已阅读并同意");
        for (ChargeConfirmResponse.AgreementDTOList agreementDTOList : agreementList) {
            String text = agreementDTOList.getAgreementName();
            if (TextUtils.isEmpty(text)) continue;
            strBuilder.append(text);
            HhClickableSpan clickableSpan = new HhClickableSpan(ContextCompat.getColor(this, R.color.hhny_cm_c_t_high_light),
                    new HhClickableSpan.OnClickListener() {
                        @Override
                        public void onClick(View widget, HhClickableSpan span) {
                            if (!TextUtils.isEmpty(agreementDTOList.getAgreementUrl())) {
                                WebViewActivity.show(ChargeConfirmActivity.this, agreementDTOList.getAgreementUrl(),
                                        null, true, "");
                            } else {
                                ToastManager.buildManager().showToast("参数异常");
                            }
                        }
                    });
            strBuilder.setSpan(clickableSpan, strBuilder.toString().length() - text.length(), strBuilder.toString().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The link movement method is what lets the clickable spans receive taps; the transparent
        // highlight avoids a coloured box on press.
        mAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        mAgreementTv.setHighlightColor(Color.TRANSPARENT);
        mAgreementTv.setText(strBuilder);
    }

    /**
     * Builds the post-paid start request from confirm info and qrCode. VIN and account id are
     * added only when mDefaultRights was returned.
     */
    private StartChargeRequest getStartChargeRequest() {
        StartChargeRequest request = new StartChargeRequest();
        request.setDistrictCode(mResponse.getDistrictCode());
        request.setConnectorId(mResponse.getConnectorId());
        request.setQrCode(qrCode);
        request.setStationId(mResponse.getStationId());
        request.setEquipmentId(mResponse.getEquipmentNo());
        request.setProviderNo(mResponse.getProviderNo());
        if (mDefaultRights != null) {
            request.setVinCode(mDefaultRights.getVin());
            request.setAccountId(mDefaultRights.getAccountId());
        }
        // 下单来源
        request.setOrderSource("1");
        request.setCarNo(mResponse.getPlateNumber());

        return request;
    }

    /**
     * Creates the worker thread and its handler once; destroyHandlerThread quits the thread and
     * clears both fields.
     */
    private void initHandlerThread() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("charge_confirm_thread");
        }
        handlerThread.start();
        if (mWorkHandler == null) {
            mWorkHandler = new Handler(handlerThread.getLooper());
        }
    }

    private void removeHandlerMessage() {
        if (mWorkHandler != null) {
            mWorkHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Nulls both fields after use, so a second call does nothing.
     */
    public void destroyHandlerThread() {
        if (mWorkHandler != null) {
            mWorkHandler.removeCallbacksAndMessages(null);
            mWorkHandler = null;
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The query runs on every resume until it has once returned canCharge true, so returning
        // from a page opened by the tip dialog tries again.
        if (mChargePileResponse != null && !isEnableCharge) {
            getCanCharge(false);
        }
        // The socket callback is attached only while the screen is in the foreground.
        SocketManager.getInstance().registerSocketCallback(mSocketCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SocketManager.getInstance().unregisterSocketCallback(mSocketCallback);
    }

    @Override
    protected void onDestroy() {
        // Stops polling, closes every dialog and the popup, and quits the worker thread, so no
        // later callback acts on the destroyed screen.
        super.onDestroy();
        if (mTimerStateHttpUtils != null) {
            mTimerStateHttpUtils.destroyQuery();
            mTimerStateHttpUtils.clearCallback();
        }
        hideWaitEndChargeDialog();
        dismissAgreementPopup();
        dismissConfirmTipDialog();
        dismissScanResultDialog();
        destroyHandlerThread();
        destroyZeekrScoreDialog();

        rightDrawable = null;
        SocketManager.getInstance().unregisterSocketCallback(mSocketCallback);
        EventBus.getDefault().unregister(this);
        HHLog.e("充电确认页onDestroy");

        ParkingChargeManager.getInstance().destroy();
    }


    /**
     * Id of the chosen car, passed to the car list and edit pages. It comes from confirm info in
     * updateView or from a car returned by a web page.
     */
    private String currentId;
    private Drawable rightDrawable;

    /**
     * Event type 28 reloads confirm info without the loading dialog, and type 34 reloads it with
     * the dialog. Type 32 asks once for the state of the started order: 2, 50 or 51 opens the
     * charge page, 11 shows the failure state, and a null or any other state, or no started order,
     * shows the timeout notice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PostTypeEvent postTypeEvent) {
        if (postTypeEvent.type == 28) {
            getConfirmInfo();
        } else if (postTypeEvent.type == 32) {
            if (mStartChargeResponse!=null){
                mTimerStateHttpUtils.queryChargeState(mStartChargeResponse.getOrderDetailId());
                mTimerStateHttpUtils.setTimerStateImpl(new TimerStateHttpUtils.TimerStateImpl() {
                    @Override
                    public void onTimerState(ChargeStateResponse stateResponse, String errorMsg) {
                        HHLog.e("***","onEventMainThread-----onTimerState");
                        if (stateResponse == null) {
                            showNoResponseDialog();
                            return;
                        }
                        if (stateResponse.getStatus() == 2
                                || stateResponse.getStatus() == 50
                                || stateResponse.getStatus() == 51) {
                            hideWaitEndChargeDialog();
                            String orderDetailId = stateResponse.getOrderDetailId();
                            String orderBaseId = stateResponse.getOrderBaseId();
                            String stationName = "";
                            String stationId = "";
                            String vinCode = "";
                            String carInfo = "";
                            if (mResponse != null) {
                                stationName = mResponse.getStationName();
                                stationId = mResponse.getStationId();
                                carInfo = mResponse.getPlateNumber();
                                if (mResponse.getCarInfoDTO() != null) {
                                    vinCode = mResponse.getCarInfoDTO().getVinCode();
                                }
                            }
                            ChargeMapMeepoManager.showChargePage(ChargeConfirmActivity.this, orderDetailId, orderBaseId,
                                    stationName, stationId, carInfo, vinCode);
                            finish();
                        } else if (stateResponse.getStatus() == 11) {
                            showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL, "");
                        } else {
                            showNoResponseDialog();
                        }
                    }
                });
            }else {
                showNoResponseDialog();
            }

        }else if (postTypeEvent.type == 34){
            showLoadingDialog();
            getConfirmInfo();

        }

    }

    /**
     * Set once the timeout notice has been shown; from then on showWaitEndChargeDialog no longer
     * shows newly built dialogs.
     */
    private boolean isShowNoResponseDialog = false;

    /**
     * Stops polling and drops its callback, closes the wait dialog, and shows a notice that can
     * only be closed by its button, which finishes the screen.
     */
    private void showNoResponseDialog() {
        HHLog.e("hwj","showNoResponseDialog");
        if (mTimerStateHttpUtils != null) {
            mTimerStateHttpUtils.destroyQuery();
            mTimerStateHttpUtils.clearCallback();
        }
        hideWaitEndChargeDialog();
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("网络连接超时")
                .setNegative(false)
                .setCancelOnTouchOutSideEnable(false)
                .setCancelEnable(false)
                .setPositive("我知道了", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .setContent("请以车机页面实际充电状态为准：\n" +
                        "1.充电中，您可以等待爱车充满电后自动结束充电或者点击车机的按钮提前结束充电； \n" +
                        "2.未充电，建议您更换其他设备重新扫码启动充电；")
                .create();
        alertDialog.show();
        isShowNoResponseDialog = true;
    }

    /**
     * Grid adapter for the plate cells. Taps on each cell's root view are delivered as child
     * clicks.
     */
    public static class StopCarNumAdapter extends BaseQuickAdapter<StopCarNumBean, BaseViewHolder> {
        public StopCarNumAdapter(int layoutResId, List data) {
            super(layoutResId, data);
            addChildClickViewIds(R.id.rl_stop_car_number);
        }

        @Override
        protected void convert(BaseViewHolder helper, StopCarNumBean item) {
            TextView mTvInputCarNum = helper.getView(R.id.tv_input_car_num);
            TextView mTvInputCarNumHint = helper.getView(R.id.tv_input_car_num_hint);

            // Cell size splits the screen width left after fixed margins (19 dp on each side plus
            // 40 dp and 14 dp) into eight squares. With a 1080-pixel screen at 3 pixels per dp:
            // 1080 − 114 − 120 − 42 = 804, and 804 / 8 = 100 pixels.
            int diameter = (PhoneUtils.getScreenWidth(getContext()) -
                    DensityUtils.dp2px(getContext(), 19 + 19) -
                    DensityUtils.dp2px(getContext(), 40) -
                    DensityUtils.dp2px(getContext(), 14)) / 8;

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvInputCarNum.getLayoutParams();
            params.height = diameter;
            params.width = diameter;
            mTvInputCarNum.setLayoutParams(params);
            // The hint view takes the same params object, so both views get the same square size.
            mTvInputCarNumHint.setLayoutParams(params);

            if (TextUtils.isEmpty(item.getCarNum())) {
                helper.setGone(R.id.tv_input_car_num, true);
                helper.setGone(R.id.tv_input_car_num_hint, false);
            } else {
                helper.setGone(R.id.tv_input_car_num, false);
                helper.setGone(R.id.tv_input_car_num_hint, true);
            }

            helper.setText(R.id.tv_input_car_num, item.getCarNum());
            helper.setText(R.id.tv_input_car_num_hint, item.getCarNumHint());

        }

    }


}
