/*
 * Drives the charge confirmation screen, from the scanned pile to the start of charging. On resume
 * it asks the presenter whether the user may charge. When allowed, it picks the only connector or
 * lets the user choose one, then fetches confirmation data and fills the page in updateView. The
 * start button checks the plate prompt, the agreement box and the can-charge answer again. It then
 * either requests a post-pay start and waits for a socket message or HTTP polling, or opens the
 * prepaid page. The fields mResponse, connectorInfo, mChargePileResponse and mStartChargeResponse
 * carry state between these asynchronous callbacks.
 */
package com.evrilin.chargemap.activity;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.adapter.ChargeDeductionAdapter;
import com.evrilin.chargemap.adapter.ChargeStationFeeAdapter;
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
import com.evrilin.chargemap.dialog.ChargeStationPriceDialog;
import com.evrilin.chargemap.dialog.ScanChargeResultDialog;
import com.evrilin.chargemap.dialog.WaitEndChargeDialog;
import com.evrilin.chargemap.http.TimerStateHttpUtils;
import com.evrilin.chargemap.manage.ChargeMapMeepoManager;
import com.evrilin.chargemap.manage.ParkingChargeManager;
import com.evrilin.chargemap.plug_pay.AuthPlugPayHelper;
import com.evrilin.chargemap.plug_pay.channel.PlugPayAuthInfo;
import com.evrilin.chargemap.presenter.ConfirmPresent;
import com.evrilin.chargemap.utils.HhClickableSpan;
import com.evrilin.chargemap.view.LockViewV2;
import com.evrilin.chargemap.web.UrlUtils;
import com.evrilin.common.config.Channel;
import com.evrilin.common.easypopup.EasyPopup;
import com.evrilin.common.eventbus.PostTypeEvent;
import com.evrilin.common.glide.GlideUtils;
import com.evrilin.common.manager.CommonManager;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.DrawableUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.common.utils.StringUtils;
import com.evrilin.common.view.MarqueeTextView;
import com.evrilin.common.web.NativeCallbackStack;
import com.evrilin.common.web.WebViewActivity;
import com.evrilin.library.meepo.Meepo;
import com.evrilin.library.widget.dialog.AlertDialog;
import com.evrilin.socketio.bean.response.SocketIOMessageResponseBean;
import com.evrilin.socketio.callback.SocketCallback;
import com.evrilin.socketio.manager.SocketManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.JsonUtils;
import com.normelio.basework.utils.ParseUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 充电确认页2.0
 */
public class ChargeConfirmActivityV2 extends BaseMvpActivity<ConfirmPresent> implements ConfirmContract.View, View.OnClickListener {

    /**
     * Copied unchanged into the qrCode of both StartChargeRequest and PrepaidPreRequest.
     */
    String qrCode;
    /**
     * JSON text of a ChargePileResponse, parsed once in initData; when it is null,
     * mChargePileResponse stays null and onResume never starts the can-charge check.
     */
    String mPileInfo;
    private TextView mParkingInfoTv;
    private TextView mPowerTv;
    private LockViewV2 mLockView;
    private TextView mCsTipsTv;
    private RecyclerView mChargeFeeRv;
    private ConstraintLayout mHoldFeeCl;
    private TextView mHoldFeeTitleTv;
    private TextView mCurrentPriceTv;
    private TextView mOriginalPrice;
    private ImageView mChargeFeeArrowIv;
    private ImageView mDiscountsLogo;
    private CheckBox mCbAgreement;
    private TextView mAgreementTv;
    private RecyclerView mPayWayRv;
    private TextView mParkingFeeTitleTv;
    private TextView mParkingFeeContentTv;
    private TextView mStartChargeTv;
    private ImageView mHoldFeeTipsIv;
    private TextView mSettingForwardTv;
    private TextView mStationNameTv;
    private NestedScrollView mNestScrollView;
    private LinearLayout mTipsLl;
    private MarqueeTextView mTipsTv;

    /**
     * Polls charge state over HTTP after a start request. It is used when the socket is not
     * connected and on event type 32, and any incoming socket message cancels it.
     */
    private TimerStateHttpUtils mTimerStateHttpUtils;
    /**
     * Worker thread and its handler are created in initData through initHandlerThread and torn
     * down in onDestroy through destroyHandlerThread.
     */
    private HandlerThread handlerThread;
    private Handler mWorkHandler;
    /**
     * Pile and connector list parsed from mPileInfo; getConfirmInfo reads its station number, so
     * it must be non-null before any confirm-info request.
     */
    private ChargePileResponse mChargePileResponse;
    /**
     * Set by onStartCharge. Socket success messages only lead to the charging page when their
     * order detail id equals this response's id, and event 32 queries state by that id.
     */
    private StartChargeResponse mStartChargeResponse;
    /**
     * Pay-way list adapter built once in initView; each updateView replaces its list with the
     * current paySettingList.
     */
    private ChargeDeductionAdapter mChargeDeductionAdapter;
    // 充电站价格弹窗
    private ChargeStationPriceDialog mCsPriceDialog;
    // 检测桩端返回信息的弹窗
    private WaitEndChargeDialog mWaitEndChargeDialog;
    /**
     * Connector picker, shown only when the pile reports more than one connector.
     */
    private ScanChargeResultDialog mScanChargeResultDialog;
    private LayoutTransition mTransitioner;
    private EasyPopup mHoldFeePopup;
    // 网络超时弹窗是否已展示
    private boolean isShowNoResponseDialog = false;
    // 当前选中车辆id
    private String mCurrentId;
    // 是否刷新车牌标志，默认刷新
    private boolean isRefreshLicencePlate = true;
    /**
     * At most one tip dialog is kept; showConfirmTipDialog dismisses and clears the previous one
     * before building a new one.
     */
    private AlertDialog mConfirmTipDialog;
    /**
     * Latest confirmation data. It is null until the first confirm-info callback and becomes null
     * again if that callback delivers null, which is why the click handlers check it first.
     */
    private ChargeConfirmResponse mResponse;
    /**
     * Copied from mResponse in updateView; supplies VIN and account id for the start request and
     * the VIN extra for the prepaid page, and both users skip it when it is null.
     */
    private ChargeConfirmResponse.RightsDTO mDefaultRights;
    /**
     * Connector the page is confirming. It is set automatically for a single-connector pile or
     * from the picker, and getConfirmInfo dereferences it.
     */
    private ChargePileResponse.ConnectorInfoListBean connectorInfo;
    /**
     * Turns true once a page-entry can-charge check passes, so later onResume calls skip the check
     * instead of repeating connector selection.
     */
    private boolean isEnableCharge = false;
    // 是否收起优惠说明
    private boolean isFoldChargeFee = true;
    /**
     * Timeout handed to the waiting dialog whenever it is put in state 0; refreshed from
     * startSocketOutTime on every updateView.
     */
    private long mTimeOut;
    /**
     * Set once the charge-settings entry has been opened through the common listener; nothing here
     * resets it, so every later onResume refetches confirmation data.
     */
    private boolean isRefreshPage = false;


    @Override
    public int getContentView() {
        // Layout whose view ids are bound in initView.
        return R.layout.hhny_cm_activity_charge_confirm_v2;
    }

    /**
     * Binds views and click listeners and prepares the pay-way list; mResponse is still null here,
     * so nothing that depends on server data is drawn.
     */
    @Override
    public void initView() {
        Meepo.inject(this);
        // Pairs with the unregister in onDestroy; between the two, onEventMainThread receives
        // PostTypeEvent posts on the main thread.
        EventBus.getDefault().register(this);
        mTimerStateHttpUtils = new TimerStateHttpUtils(this);

        mParkingInfoTv = findViewById(R.id.tv_parking_info);
        mPowerTv = findViewById(R.id.tv_power);
        mLockView = findViewById(R.id.lock_view);
        mCsTipsTv = findViewById(R.id.tv_cs_tips);
        mChargeFeeRv = findViewById(R.id.rv_charge_fee);
        mHoldFeeCl = findViewById(R.id.cl_hold_fee);
        mHoldFeeTitleTv = findViewById(R.id.tv_hold_fee_title);
        mCurrentPriceTv = findViewById(R.id.tv_current_price);
        mOriginalPrice = findViewById(R.id.tv_original_price);
        mChargeFeeArrowIv = findViewById(R.id.iv_charge_fee_arrow);
        mDiscountsLogo = findViewById(R.id.iv_discounts_logo);
        mCbAgreement = findViewById(R.id.cb_agreement);
        mAgreementTv = findViewById(R.id.tv_agreement);
        mPayWayRv = findViewById(R.id.rv_pay_way);
        mParkingFeeTitleTv = findViewById(R.id.tv_parking_fee_title);
        mParkingFeeContentTv = findViewById(R.id.tv_parking_fee_content);
        mStartChargeTv = findViewById(R.id.tv_start_charge);
        mHoldFeeTipsIv = findViewById(R.id.iv_hold_fee_tips);
        mStationNameTv = findViewById(R.id.tv_station_name);
        mSettingForwardTv = findViewById(R.id.tv_setting_forward);
        mNestScrollView = findViewById(R.id.nest_scroll_view);
        mTipsLl = findViewById(R.id.ll_tips);
        mTipsTv = findViewById(R.id.tv_tips);

        ImageView rightIv = findViewById(R.id.iv_right_ic);
        ImageView backIv = findViewById(R.id.iv_back_ic);
        mHoldFeeTipsIv.setOnClickListener(this);
        mCurrentPriceTv.setOnClickListener(this);
        mChargeFeeArrowIv.setOnClickListener(this);
        mHoldFeeTitleTv.setOnClickListener(this);
        mParkingFeeTitleTv.setOnClickListener(this);
        mStartChargeTv.setOnClickListener(this);
        rightIv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        mSettingForwardTv.setOnClickListener(this);
        mTransitioner = new LayoutTransition();
        // Gives the pay-way list a rounded, light background built in code rather than from a
        // drawable resource.
        mPayWayRv.setBackground(new DrawableUtils(this)
                .setBackgroundColor(R.color.hhny_cm_color_F9F9F9)
                .setCornerRadii(2.0F)
                .build());

        LinearLayoutManager lmPayWay = new LinearLayoutManager(this);
        lmPayWay.setOrientation(RecyclerView.VERTICAL);
        mPayWayRv.setLayoutManager(lmPayWay);
        // The adapter is constructed with the presenter, and onResume later reads its needRefresh
        // and freePosition fields to follow up a password-free payment authorisation.
        mChargeDeductionAdapter = new ChargeDeductionAdapter(presenter);
        mPayWayRv.setAdapter(mChargeDeductionAdapter);
        // Nested scrolling is turned off so the list scrolls with the enclosing NestedScrollView
        // instead of capturing gestures itself.
        mPayWayRv.setNestedScrollingEnabled(false);
    }

    /**
     * Rebuilds the whole page from mResponse. Callers must ensure mResponse is non-null;
     * requestChargeConfirmInfoSuccess returns early on null before calling here. Because it runs
     * on every refetch, listeners, layout managers and adapters are set again each time.
     */
    private void updateView() {
        // The timeout used by showWaitEndChargeDialog is taken from the server's
        // startSocketOutTime; ParseUtil.parseLong is given 130 as its second argument here.
        mTimeOut = ParseUtil.parseLong(mResponse.getStartSocketOutTime(), 130L);

        // The scroll area and start button become visible only once confirmation data has arrived.
        mNestScrollView.setVisibility(View.VISIBLE);
        mStartChargeTv.setVisibility(View.VISIBLE);
        mStationNameTv.setText(mResponse.getStationName());
        if (!TextUtils.isEmpty(mResponse.getStationAnnounce())) {
            mTipsTv.setText(mResponse.getStationAnnounce());
            mTipsLl.setVisibility(View.VISIBLE);
        } else {
            mTipsLl.setVisibility(View.GONE);
        }
        // 车位编号
        mParkingInfoTv.setText(mResponse.getParkNo());
        // 充电功率
        mPowerTv.setText(mResponse.getPower());
        // The lock view appears only for stations with a parking lock. Its doNext and
        // onDismissNotBottomButton callbacks both show loading and refetch confirmation data, so
        // the page reflects the lock state afterwards.
        mLockView.setVisibility(mResponse.isParkingLockFlag() ? View.VISIBLE : View.GONE);
        if (mResponse.isParkingLockFlag()) {
            mLockView.setLockData(getString(R.string.lock_charge), mResponse.getParkingLockInfo());
            mLockView.setStationData(mResponse.getStationId(), mResponse.getStationLat(), mResponse.getStationLng(), mResponse.getStationType(), 2);
            mLockView.setCallback(new OpenLockSuccessCallback() {
                @Override
                public void onClose() {
                    //关闭弹窗
                }

                @Override
                public void goOpenLock() {
                    //去开锁

                }

                @Override
                public void doNext() {
                    //开锁成功去做下面的
                    showLoadingDialog();
                    getConfirmInfo();
                }

                @Override
                public void onDismissNotBottomButton() {
                    showLoadingDialog();
                    getConfirmInfo();
                }
            });
        }
        // 充电金额
        if (!TextUtils.isEmpty(mResponse.getOutFeeElectric())) {
            // The price text is only replaced when the server sends a value; an empty value leaves
            // whatever text was there before.
            mCurrentPriceTv.setText(getString(R.string.hhny_cm_cc_charge_fee_unit, mResponse.getOutFeeElectric()));
        }
        // The struck-through original price is shown only when showLinePrice is set and the
        // channel price is non-empty; otherwise the current price reverts to the grey colour
        // resource and the original price is hidden.
        if (mResponse.isShowLinePrice() && !TextUtils.isEmpty(mResponse.getChannelTotalPrice())) {
            mCurrentPriceTv.setTextColor(getResources().getColor(R.color.hhny_cm_color_F76400));
            mOriginalPrice.setVisibility(View.VISIBLE);
            // setFlags replaces every paint flag, which also clears anti-aliasing, so the next
            // line turns anti-aliasing back on.
            mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mOriginalPrice.getPaint().setAntiAlias(true);
            mOriginalPrice.setText(getString(R.string.hhny_cm_price, mResponse.getChannelTotalPrice()));
        } else {
            mCurrentPriceTv.setTextColor(getResources().getColor(R.color.hhny_cm_color_8E9496));
            mOriginalPrice.setVisibility(View.GONE);
        }
        // The discount tag image is loaded only when the marketing flag is set and an icon URL
        // exists; otherwise the tag is hidden.
        if (mResponse.isMarketingPriceFlag() && !TextUtils.isEmpty(mResponse.getMarketingActivityTagIconUrl())) {
            GlideUtils.setImage(this, mResponse.getMarketingActivityTagIconUrl(), mDiscountsLogo);
            mDiscountsLogo.setVisibility(View.VISIBLE);
        } else {
            mDiscountsLogo.setVisibility(View.GONE);
        }

        // This layout manager refuses vertical scrolling so the fee rows lay out at full height
        // inside the NestedScrollView. The adapter below is created empty on each refresh.
        LinearLayoutManager lmChargeFee = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        lmChargeFee.setOrientation(RecyclerView.VERTICAL);
        mChargeFeeRv.setLayoutManager(lmChargeFee);
        ChargeStationFeeAdapter chargeStationFeeAdapter = new ChargeStationFeeAdapter();
        mChargeFeeRv.setAdapter(chargeStationFeeAdapter);

        //返回为null时证明未开启该让利
        if (mResponse.getHoldFeeVO() != null) {
            mHoldFeeCl.setVisibility(View.VISIBLE);
            mHoldFeeTitleTv.setText(mResponse.getHoldFeeVO().getHoldRemark());
        } else {
            mHoldFeeCl.setVisibility(View.GONE);
        }
        // Four cases set the plate/fee title. With parking relief and no plate, it shows the
        // input-plate prompt. With parking relief and a plate, it shows the plate. Without relief
        // and with a plate, it shows the plate. Without relief and without a plate, it shows the
        // parking-fee text in grey. Every case except the last uses the highlight colour.
        if (mResponse.isParkFreeFlag()) {
            if (TextUtils.isEmpty(mResponse.getPlateNumber())) {
                mParkingFeeTitleTv.setText(R.string.hhny_cm_cc_input_license_plate);
                mParkingFeeTitleTv.setTextColor(getResources().getColor(R.color.hhny_chargemap_color_FF8A4C));
            } else {
                mParkingFeeTitleTv.setText(mResponse.getPlateNumber());
                mParkingFeeTitleTv.setTextColor(getResources().getColor(R.color.hhny_chargemap_color_FF8A4C));
            }
        } else {
            // 不可停车减免时，判断是否有车牌信息
            if (!TextUtils.isEmpty(mResponse.getPlateNumber())) {
                mParkingFeeTitleTv.setText(mResponse.getPlateNumber());
                mParkingFeeTitleTv.setTextColor(getResources().getColor(R.color.hhny_chargemap_color_FF8A4C));
            } else {
                mParkingFeeTitleTv.setText(mResponse.getParkingFee());
                mParkingFeeTitleTv.setTextColor(getResources().getColor(R.color.hhny_cm_color_8E9496));
            }
        }
        // The server's car id is adopted only while isRefreshLicencePlate is true; updateCarInfo
        // clears that flag so a car picked in the web page is not overwritten by a later refresh.
        if (isRefreshLicencePlate && mResponse.getCarInfoDTO() != null) {
            mCurrentId = mResponse.getCarInfoDTO().getId();
        }
        mParkingFeeContentTv.setText(mResponse.getParkingFeeInfo());
        initAgreement(mResponse.getAgreementDTOListV2());
        // The agreement check state is kept in shared preferences under key_charge_known_new_v2.
        // Once it is ticked, it stays ticked on later visits, and the listener writes every change
        // back.
        boolean isReadKnown = SharedPreferenceUtils.getBoolean("key_charge_known_new_v2", false);
        mCbAgreement.setVisibility(View.VISIBLE);
        mCbAgreement.setChecked(isReadKnown);
        mCbAgreement.setOnCheckedChangeListener((buttonView, isChecked) ->
                SharedPreferenceUtils.put("key_charge_known_new_v2", isChecked));
        if (mChargeDeductionAdapter != null) {
            mChargeDeductionAdapter.setList(mResponse.getPaySettingList());
        }
        mSettingForwardTv.setText(mResponse.getFirstPayDesc());
        mDefaultRights = mResponse.getDefaultRights();
    }

    /**
     * Builds the agreement line as a fixed prefix followed by each non-empty agreement name, each
     * name a clickable span. A null or empty list returns early, leaving the previous text in
     * place.
     */
    private void initAgreement(List<ChargeConfirmResponse.AgreementDTOList> list) {
        // 初始化充电协议
        if (list == null || list.isEmpty()) {
            return;
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("我已阅读并同意");
        for (ChargeConfirmResponse.AgreementDTOList agreementDTOList : list) {
            String name = agreementDTOList.getAgreementName();
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            stringBuilder.append(name);
            // Tapping a name opens its URL in WebViewActivity; an empty URL only shows a toast.
            HhClickableSpan hhClickableSpan = new HhClickableSpan(ContextCompat.getColor(this, R.color.hhny_cm_color_24292B), (widget, span) -> {
                if (!TextUtils.isEmpty(agreementDTOList.getAgreementUrl())) {
                    WebViewActivity.show(this,
                            agreementDTOList.getAgreementUrl(),
                            null,
                            true,
                            "");
                } else {
                    ToastManager.buildManager().showToast("参数异常");
                }
            });
            // The span covers just the name just appended: from the builder's length minus the
            // name's length to the current length. For example, after the 7-character prefix, a
            // 3-character name spans 7 to 10. Names are joined without separators.
            stringBuilder.setSpan(hhClickableSpan,
                    stringBuilder.toString().length() - name.length(),
                    stringBuilder.toString().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod is required for the clickable spans to receive taps; a transparent
        // highlight hides the pressed background.
        mAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        mAgreementTv.setHighlightColor(Color.TRANSPARENT);
        mAgreementTv.setText(stringBuilder);
    }

    /**
     * Parses the pile JSON when it is present, then starts the worker thread.
     */
    @Override
    public void initData() {
        if (mPileInfo != null) {
            mChargePileResponse = JsonUtils.fromJsonString(mPileInfo, ChargePileResponse.class);
        }
        initHandlerThread();
    }

    @Override
    public void initTitleBar() {
        hideTitleBar();
    }

    @Override
    public void loadData() {
    }

    /**
     * The flag separates the page-entry check (false), which leads to connector selection, from
     * the start-button check (true), which leads to starting or prepaying. Both results arrive in
     * requestQueryCanChargeSuccess.
     */
    private void getCanCharge(boolean isChargeClick) {
        showLoadingDialog();
        presenter.requestQueryCanCharge(this, isChargeClick);
    }

    /**
     * Stores the start response for later matching. When the socket is connected, the result is
     * awaited in mSocketCallback. Otherwise TimerStateHttpUtils polling starts for the order
     * detail id, with 5000L passed as its first argument.
     */
    @Override
    public void onStartCharge(StartChargeResponse response, String errorMsg) {
        this.mStartChargeResponse = response;
        if (!SocketManager.getInstance().connectStatus()) {
            mTimerStateHttpUtils.queryChargeStateByTime(5000L, response.getOrderDetailId());
            // Poll results are handled as follows. Null stops polling and shows a failure. Status
            // 2, 50 or 51 opens the charging page and finishes this activity. Status 11 stops
            // polling and shows a failure with an empty message. Any other status leaves polling
            // running.
            mTimerStateHttpUtils.setTimerStateImpl(new TimerStateHttpUtils.TimerStateImpl() {
                @Override
                public void onTimerState(ChargeStateResponse data, String errorMsg) {
                    HHLog.e("***", "onStartCharge-----onTimerState");
                    if (data == null) {
                        mTimerStateHttpUtils.cancelQuery();
                        showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL, errorMsg);
                    } else if (data.getStatus() == 2 || data.getStatus() == 50 || data.getStatus() == 51) {
                        hideWaitEndChargeDialog();
                        mTimerStateHttpUtils.cancelQuery();
                        String orderDetailId = response.getOrderDetailId();
                        String orderBaseId = response.getOrderBaseId();
                        // mResponse is read without a null check; the start request is only sent
                        // from the click path of requestQueryCanChargeSuccess, which already
                        // dereferenced mResponse.
                        String stationName = mResponse.getStationName();
                        String stationId = mResponse.getStationId();
                        String carVinCode = "";
                        if (mResponse.getCarInfoDTO() != null) {
                            carVinCode = mResponse.getCarInfoDTO().getVinCode();
                        }
                        ChargeMapMeepoManager.showChargePage(
                                ChargeConfirmActivityV2.this,
                                orderDetailId,
                                orderBaseId,
                                stationName,
                                stationId,
                                mResponse.getPlateNumber(),
                                carVinCode
                        );
                        finish();
                    } else if (data.getStatus() == 11) {
                        mTimerStateHttpUtils.cancelQuery();
                        showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL, "");
                    } else {
                        //其他状态下要等待
                    }
                }
            });
        }
    }

    /**
     * Error code 52011 closes the waiting dialog and offers a page refresh. Any other code
     * switches the waiting dialog to its failure state with the server message.
     */
    @Override
    public void onStartChargeFail(String errorMsg, String errorCode) {
        if ("52011".equals(errorCode)) {
            hideWaitEndChargeDialog();
            showRefreshDialog();
        } else {
            showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL, errorMsg);
        }
    }

    /**
     * Skipped while finishing so no dialog is attached to a closing activity; "refresh" shows
     * loading and refetches confirmation data.
     */
    private void showRefreshDialog() {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("页面停留时间过长")
                .setContent("页面停留时间过长，请刷新重试")
                .setNegative("取消", (dialog, view) -> dialog.dismiss())
                .setPositive("刷新", (dialog, view) -> {
                    dialog.dismiss();
                    showLoadingDialog();
                    getConfirmInfo();
                }).show();
    }

    /**
     * Opens PrepaidActivity with the prepaid order and station, plate and timeout extras; this
     * activity is not finished, so it is still underneath when the user returns.
     */
    @Override
    public void onPrepaidPreSuccess(PrepaidPreResponse response) {
        Intent intent = new Intent(this, PrepaidActivity.class);
        intent.putExtra("key_prepaid_order_info", response);
        if (mDefaultRights != null) {
            intent.putExtra("key_car_vin_code", mDefaultRights.getVin());
        }
        if (mResponse != null) {
            intent.putExtra("key_station_name", mResponse.getStationName());
            intent.putExtra("key_station_id", mResponse.getStationId());
            // This timeout extra is parsed separately from mTimeOut, with 125 rather than 130 as
            // the second argument to parseLong.
            intent.putExtra("key_time_out_duration", ParseUtil.parseLong(mResponse.getStartSocketOutTime(), 125L));
            intent.putExtra("key_time_out_txt", mResponse.getStartSocketErrorMessage());
            intent.putExtra("key_car_plate_no", mResponse.getPlateNumber());
        }
        startActivity(intent);
    }

    @Override
    public void onPrepaidPreFail(String message) {
        showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL, message);
    }

    @Override
    public void onBannerSuccess(List<BannerInfoResponse> bannerInfoResponse) {

    }

    /**
     * Handles the can-charge answer. A null answer shows an error. A positive answer either starts
     * charging (button path) or selects a connector (entry path). A negative answer shows a tip
     * dialog describing the blocking order.
     */
    @Override
    public void requestQueryCanChargeSuccess(CanChargeResponse response, boolean isChargeClick) {
        if (response == null) {
            hideLoadingDialog();
            ToastManager.buildManager().showErrorToast("数据获取失败");
            return;
        }
        if (response.isCanCharge()) {
            if (isChargeClick) {
                boolean postPayFlag = mResponse.isPostPayFlag();
                if (postPayFlag) {
                    hideLoadingDialog();
                    // The waiting dialog is opened in its connecting state before the request, so
                    // onStartCharge, onStartChargeFail and socket messages can update it in place.
                    showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECTING, null);
                    presenter.startCharge(getStartChargeRequest());
                } else {
                    // Prepaid charging goes through getPrepaidPre, whose result lands in
                    // onPrepaidPreSuccess or onPrepaidPreFail.
                    getPrepaidPre();
                }
            } else {
                // Set before connector selection so that returning from the picker or another
                // screen does not trigger the entry check again.
                isEnableCharge = true;
                if (mChargePileResponse.getConnectorList() != null && mChargePileResponse.getConnectorList().size() > 0) {
                    // A single connector is chosen automatically and its data fetched. With
                    // several connectors, the picker is shown instead. A null or empty list only
                    // shows an error toast and leaves the page empty.
                    if (mChargePileResponse.getConnectorList().size() == 1) {
                        connectorInfo = mChargePileResponse.getConnectorList().get(0);
                        getConfirmInfo();
                        ParkingChargeManager.getInstance().showDialog(this);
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

    /**
     * The response is stored even when null. In that case updateView is skipped, so the old views
     * stay on screen while click handlers see null and return.
     */
    @Override
    public void requestChargeConfirmInfoSuccess(ChargeConfirmResponse chargeConfirmResponse) {
        this.mResponse = chargeConfirmResponse;
        if (chargeConfirmResponse == null) {
            return;
        }
        updateView();
    }

    @Override
    public void handleSwitchDeduction(boolean isOpen, int position) {
        if (mChargeDeductionAdapter == null) {
            return;
        }
        getConfirmInfo();
    }

    @Override
    public void closePayFreeSuccess(boolean isSuccess, int position) {
        if (mChargeDeductionAdapter == null) {
            return;
        }
        // Confirmation data is refetched only when closing password-free payment succeeded.
        if (isSuccess) {
            getConfirmInfo();
        }
    }

    @Override
    public void queryPayUserAuth(PlugPayAuthInfo plugPayAuthInfo, int position) {
        if (plugPayAuthInfo == null) {
            ToastManager.buildManager().showErrorToast("授权失败");
            return;
        }
        // The position must index an existing adapter row; for example, with two rows, a position
        // of 2 is ignored.
        if (mChargeDeductionAdapter != null && !mChargeDeductionAdapter.getData().isEmpty() && mChargeDeductionAdapter.getData().size() > position) {
            handleQueryPayUserAuth(plugPayAuthInfo, position);
        }
    }

    /**
     * Hides loading, then acts on the authorisation status, compared case-insensitively. SUCCESS
     * refetches confirmation data and every other listed status only shows a toast. An unlisted
     * status does nothing beyond hiding loading.
     */
    public void handleQueryPayUserAuth(PlugPayAuthInfo data, int position) {
        hideLoadingDialog();
        if (data != null) {
            String status = data.getStatus();
            //授权状态，成功：SUCCESS，进行中：DOING，失败：FAIL，取消：CANCEL ，从未授权：NONE
            if (status.equalsIgnoreCase("SUCCESS")) {
                ToastManager.buildManager().showSuccessToast("开通成功");
                showLoadingDialog();
                getConfirmInfo();
            } else if (status.equalsIgnoreCase("DOING")) {
                ToastManager.buildManager().showWarnToast("未授权");
            } else if (status.equalsIgnoreCase("FAIL")) {
                ToastManager.buildManager().showErrorToast("授权失败");
            } else if (status.equalsIgnoreCase("CANCEL")) {
                ToastManager.buildManager().showWarnToast("授权取消");
            } else if (status.equalsIgnoreCase("NONE")) {
                ToastManager.buildManager().showWarnToast("从未授权");
            }
        }
    }

    /**
     * Builds a fresh tip dialog for a blocked start; its title, content and button text depend on
     * the response type.
     */
    private void showConfirmTipDialog(CanChargeResponse canChargeResponse) {
        dismissConfirmTipDialog();
        mConfirmTipDialog = new AlertDialog.Builder(this)
                .create();
        int type = canChargeResponse.getType();
        // The content joins remarks and tips with a full-width comma; type 3 does not use it.
        String content = canChargeResponse.getRemarks() + "，" + canChargeResponse.getTips();
        mConfirmTipDialog.setNegative("取消");
        if (type == 1 || type == 2) {
            mConfirmTipDialog.setTitle("未支付订单");
            mConfirmTipDialog.setContent(content);
            mConfirmTipDialog.setPositive("去支付");
        } else if (type == 3) {
            mConfirmTipDialog.setTitle("您有笔订单正在充电中");
            mConfirmTipDialog.setPositive("去查看");
        } else if (type == 4) {
            mConfirmTipDialog.setTitle("订单未结算");
            mConfirmTipDialog.setContent(content);
            mConfirmTipDialog.setPositive("查看订单");
        } else if (type == 8 || type == 9) {
            mConfirmTipDialog.setTitle("未支付订单");
            mConfirmTipDialog.setContent(content);
            mConfirmTipDialog.setPositive("去支付");
            mConfirmTipDialog.setNegative("取消");
        }
        // Cancelling always dismisses the dialog and closes this page.
        mConfirmTipDialog.setNegative((dialog, view) -> {
            mConfirmTipDialog.dismiss();
            finish();
        });
        // The positive button opens a page that depends on the type. Type 1 opens order detail and
        // types 2 and 4 open the order list. Type 3 opens the charging page, taking plate and VIN
        // from mResponse when it is loaded. Type 8 opens the parking-charge order detail and type
        // 9 opens the order list with extra type 1. Every type then finishes this page.
        mConfirmTipDialog.setPositive((dialog, view) -> {
            if (type == 1) {
                String orderDetailId = canChargeResponse.getOrderDetailId();
                String orderBaseId = canChargeResponse.getOrderBaseId();
                ChargeMapMeepoManager.showOrderDetailPage(ChargeConfirmActivityV2.this, orderDetailId, orderBaseId);
            } else if (type == 2 || type == 4) {
                Intent intent = new Intent(ChargeConfirmActivityV2.this, OrderListActivity.class);
                startActivity(intent);
            } else if (type == 3) { //订单详情（查看充电中页面）
                String orderDetailId = canChargeResponse.getOrderDetailId();
                String orderBaseId = canChargeResponse.getOrderBaseId();
                String stationName = canChargeResponse.getStationName();
                String stationId = canChargeResponse.getStationId();
                String carPlateNo = "";
                String carVinCode = "";
                if (mResponse != null) {
                    carPlateNo = mResponse.getPlateNumber();
                    if (mResponse.getCarInfoDTO() != null) {
                        carVinCode = mResponse.getCarInfoDTO().getVinCode();
                    }
                }
                ChargeMapMeepoManager.showChargePage(ChargeConfirmActivityV2.this, orderDetailId, orderBaseId, stationName, stationId, carPlateNo, carVinCode);
            } else if (type == 8) {
                String orderNo = canChargeResponse.getOrderNo();
                ChargeMapMeepoManager.showParkingChargeOrderDetailPage(this, orderNo);
            } else if (type == 9) {
                Intent intent = new Intent(ChargeConfirmActivityV2.this, OrderListActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
            mConfirmTipDialog.dismiss();
            finish();
        });
        mConfirmTipDialog.show();
    }

    /**
     * Null-safe and always clears the reference, so the next call starts from an empty field.
     */
    private void dismissConfirmTipDialog() {
        if (mConfirmTipDialog != null) {
            mConfirmTipDialog.dismiss();
        }
        mConfirmTipDialog = null;
    }

    /**
     * Replaces any picker already showing. Cancel closes the page. A chosen connector with a
     * status error message leads to the malfunction dialog; otherwise it becomes connectorInfo and
     * its confirmation data is fetched.
     */
    private void showScanResultDialog(String stationNo, List<ChargePileResponse.ConnectorInfoListBean> connectorInfoListBeanList) {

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
            public void onItemClick(String stationNo, ChargePileResponse.ConnectorInfoListBean connector) {
                mScanChargeResultDialog.dismiss();
                connectorInfo = connector;
                if (!TextUtils.isEmpty(connector.getStatusErrorMsg())) {
                    showMalfunctionDialog(connector);
                } else {
                    showLoadingDialog();
                    getConfirmInfo();
                    ParkingChargeManager.getInstance().showDialog(ChargeConfirmActivityV2.this);
                }
            }
        });
    }

    private void dismissScanResultDialog() {
        if (mScanChargeResultDialog != null && mScanChargeResultDialog.isShowing()) {
            mScanChargeResultDialog.dismiss();
        }
    }

    /**
     * The malfunction dialog has no negative button; acknowledging it closes the page, since the
     * chosen connector cannot be used.
     */
    private void showMalfunctionDialog(ChargePileResponse.ConnectorInfoListBean connector) {
        new AlertDialog.Builder(this)
                .setTitle(connector.getStatusErrorMsg())
                .setContent(connector.getStatusErrorDesc())
                .setNegative(false)
                .setPositive("我知道了", (dialog, view) -> {
                    dialog.dismiss();
                    finish();
                }).show();
    }

    /**
     * Assembles the post-pay start request from mResponse, the qrCode field and, when present, the
     * default rights' VIN and account id; order source is fixed at "1".
     */
    private StartChargeRequest getStartChargeRequest() {
        StartChargeRequest chargeRequest = new StartChargeRequest();
        chargeRequest.setDistrictCode(mResponse.getDistrictCode());
        chargeRequest.setConnectorId(mResponse.getConnectorId());
        chargeRequest.setQrCode(qrCode);
        chargeRequest.setStationId(mResponse.getStationId());
        chargeRequest.setEquipmentId(mResponse.getEquipmentNo());
        chargeRequest.setProviderNo(mResponse.getProviderNo());
        if (mDefaultRights != null) {
            chargeRequest.setVinCode(mDefaultRights.getVin());
            chargeRequest.setAccountId(mDefaultRights.getAccountId());
        }
        chargeRequest.setOrderSource("1");
        chargeRequest.setCarNo(mResponse.getPlateNumber());
        return chargeRequest;
    }

    /**
     * Both mChargePileResponse and connectorInfo are dereferenced here, so they must be set first.
     * The result arrives in requestChargeConfirmInfoSuccess.
     */
    private void getConfirmInfo() {
        ChargeConfirmRequest request = new ChargeConfirmRequest(mChargePileResponse.getStationNo(), connectorInfo.getConnectorId());
        presenter.requestChargeConfirmInfo(this, request);
    }

    /**
     * Does nothing when mResponse is null; otherwise it sends the prepaid pre-order with the
     * page's station, connector and plate data, and a final argument of 2.
     */
    private void getPrepaidPre() {
        if (mResponse != null) {
            PrepaidPreRequest request = new PrepaidPreRequest(
                    mResponse.getDistrictCode(),
                    mResponse.getConnectorId(),
                    qrCode,
                    mResponse.getStationId(),
                    mResponse.getEquipmentNo(),
                    mResponse.getProviderNo(),
                    mResponse.getPlateNumber(),
                    2
            );
            presenter.getPrepaidPreSuccess(request);
        }
    }

    /**
     * When a waiting dialog is already showing, it is reused by switching its state and title.
     * Otherwise a new one is built. Either way, state 0 also receives mTimeOut. A new dialog is
     * not shown once the no-response dialog has appeared, because isShowNoResponseDialog is only
     * ever set to true.
     */
    private void showWaitEndChargeDialog(int type, String errorMsg) {
        if (mWaitEndChargeDialog != null && mWaitEndChargeDialog.isShowing()) {
            mWaitEndChargeDialog.initDialogState(type);
            mWaitEndChargeDialog.resetTitle(errorMsg);
            if (type == 0) {
                mWaitEndChargeDialog.setTimeOut(mTimeOut);
            }
        } else {
            mWaitEndChargeDialog = new WaitEndChargeDialog(this, 1);
            mWaitEndChargeDialog.initDialogState(type);
            mWaitEndChargeDialog.resetTitle(errorMsg);
            if (type == 0) {
                mWaitEndChargeDialog.setTimeOut(mTimeOut);
            }
            if (!isShowNoResponseDialog) {
                mWaitEndChargeDialog.show();
            }
            HHLog.e("ChargeConfirm", "isShowNoResponseDialog---" + isShowNoResponseDialog);
        }
    }

    /**
     * Dismisses and destroys the dialog and clears the field, so the next showWaitEndChargeDialog
     * call builds a new instance.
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
     * The hold-fee popup is built once and reused, because dismissing does not clear
     * mHoldFeePopup. Its notice text is refreshed from the current hold rule before it is shown
     * beside the tips icon.
     */
    private void showStopDiscountPopup() {
        dismissStopDiscountPopup();
        if (mHoldFeePopup == null) {
            mHoldFeePopup = EasyPopup.create()
                    .setContentView(this, R.layout.hhny_cm_cc_hold_fee_notice_bg)
                    .setWidth(DensityUtils.dp2px(this, 266.0F))
                    .setFocusAndOutsideEnable(true)
                    .apply();
        }
        TextView mTvNotice = mHoldFeePopup.findViewById(R.id.tv_notice);
        if (mResponse != null && mResponse.getHoldFeeVO() != null) {
            mTvNotice.setText(mResponse.getHoldFeeVO().getHoldRuleDesc());
        }
        // The popup is offset by -86dp horizontally and 22dp vertically from the anchor, with both
        // converted to pixels for the device.
        mHoldFeePopup.showAtAnchorView(mHoldFeeTipsIv, 3, 3,
                -DensityUtils.dp2px(this, 86.0F), DensityUtils.dp2px(this, 22.0F));
    }

    private void dismissStopDiscountPopup() {
        if (mHoldFeePopup != null && mHoldFeePopup.isShowing()) {
            mHoldFeePopup.dismiss();
        }
    }

    /**
     * Dispatches every click registered in initView by view id.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_hold_fee_tips) {
            showStopDiscountPopup();
        } else if (viewId == R.id.iv_charge_fee_arrow || viewId == R.id.tv_current_price) {
            if (mResponse == null) {
                return;
            }
            // Any previous price dialog is destroyed before a new one is built for the current
            // station; the popup is also set to destroy itself on dismiss.
            if (mCsPriceDialog != null) {
                mCsPriceDialog.destroy();
            }
            mCsPriceDialog = new ChargeStationPriceDialog(this, mResponse.getStationId());
            BasePopupView basePopupView = new XPopup.Builder(getApplicationContext())
                    .moveUpToKeyboard(false)
                    .animationDuration(500)
                    .isViewMode(true)
                    .shadowBgColor(getResources().getColor(R.color.hhny_cm_color_80000000))
                    .isDestroyOnDismiss(true)
                    .isThreeDrag(false)
                    .asCustom(mCsPriceDialog);
            basePopupView.show();
        } else if (viewId == R.id.tv_hold_fee_title) {
            // The hold-fee title opens its Q&A page only when the hold-fee data carries a
            // non-empty URL.
            if (mResponse != null && mResponse.getHoldFeeVO() != null && !TextUtils.isEmpty(mResponse.getHoldFeeVO().getQaurl())) {
                WebViewActivity.Companion.show(this, mResponse.getHoldFeeVO().getQaurl());
            }
        } else if (viewId == R.id.tv_parking_fee_title) {
            if (mResponse == null) {
                return;
            }
            // With a plate, the car-list page opens; without one, the edit-car page opens. Both
            // receive mCurrentId.
            webToH5Page(!TextUtils.isEmpty(mResponse.getPlateNumber()), mCurrentId);
        } else if (viewId == R.id.tv_start_charge) {
            if (mResponse == null) {
                return;
            }
            // The start button passes three gates in order. First comes the plate prompt, shown at
            // most once because showPlateDialog stores key_plate_number_dialog. Then the agreement
            // box is checked. Last comes a fresh can-charge check. For example, with parking
            // relief and no plate, the first tap shows the plate dialog and the second tap goes on
            // to the agreement check.
            boolean isNeedPlateNumber = SharedPreferenceUtils.getBoolean("key_plate_number_dialog", false);
            if (!isNeedPlateNumber && mResponse.isParkFreeFlag() && TextUtils.isEmpty(mResponse.getPlateNumber())) {
                showPlateDialog();
                return;
            }
            if (!mCbAgreement.isChecked()) {
                showAgreementDialog(mResponse.getAgreementDTOListV2());
                return;
            }
            getCanCharge(true);
        } else if (viewId == R.id.iv_right_ic) {
            // The help icon sends a help_center request to the host's common listener when one is
            // registered; otherwise nothing happens.
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", "help_center");
            if (CommonManager.buildSdk().getCommonListener() != null) {
                CommonManager.buildSdk().getCommonListener().callback(map);
            }
        } else if (viewId == R.id.iv_back_ic) {
            finish();
        } else if (viewId == R.id.tv_setting_forward) {
            if (CommonManager.buildSdk().getCommonListener() != null) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("type", "charge_setting");
                CommonManager.buildSdk().getCommonListener().callback(map);
                // The refresh on return is requested only when the listener existed and the
                // settings request was actually sent.
                isRefreshPage = true;
            }
        }
    }

    /**
     * The preference is written right after the dialog is shown, whatever the user chooses, so the
     * prompt does not return on later taps. "Go" opens the edit-car page.
     */
    private void showPlateDialog() {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("您尚未录入车牌")
                .setContent("录入车牌后，可享受停车减免")
                .setNegative("取消", (dialog, view) -> dialog.dismiss())
                .setPositive("去录入", (dialog, view) -> {
                    dialog.dismiss();
                    webToH5Page(false, mCurrentId);
                }).show();
        SharedPreferenceUtils.put("key_plate_number_dialog", true);
    }

    /**
     * Builds the same clickable agreement text as initAgreement and shows it in a dialog. Agreeing
     * ticks the box, which saves the preference through its listener, but does not start charging;
     * the user must tap start again.
     */
    private void showAgreementDialog(List<ChargeConfirmResponse.AgreementDTOList> list) {
        // 初始化充电协议
        if (list == null || list.isEmpty()) {
            return;
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("我已阅读并同意");
        for (ChargeConfirmResponse.AgreementDTOList agreementDTOList : list) {
            String name = agreementDTOList.getAgreementName();
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            stringBuilder.append(name);
            HhClickableSpan hhClickableSpan = new HhClickableSpan(ContextCompat.getColor(this, R.color.hhny_cm_color_24292B), (widget, span) -> {
                if (!TextUtils.isEmpty(agreementDTOList.getAgreementUrl())) {
                    WebViewActivity.show(this,
                            agreementDTOList.getAgreementUrl(),
                            null,
                            true,
                            "");
                } else {
                    ToastManager.buildManager().showToast("参数异常");
                }
            });
            stringBuilder.setSpan(hhClickableSpan,
                    stringBuilder.toString().length() - name.length(),
                    stringBuilder.toString().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!isFinishing()) {
            new AlertDialog.Builder(this)
                    .setTitle("您尚未阅读并同意协议")
                    .setContentStringBuilder(stringBuilder)
                    .setNegative("不同意", (dialog, view) -> {
                        dialog.dismiss();
                    })
                    .setPositive("同意", (dialog, view) -> {
                        dialog.dismiss();
                        mCbAgreement.setChecked(true);
                    }).show();
        }
    }

    /**
     * Both branches handle the web page's result the same way. An empty value shows loading and
     * refetches with isRefreshLicencePlate set, so the server's car is adopted. A non-empty value
     * is applied locally through updateCarInfo. Null data is ignored.
     */
    private void webToH5Page(boolean isCarList, String carId) {
        if (isCarList) {
            WebViewActivity.Companion.show(this, UrlUtils.getCarListUrl(StringUtils.nullOrString(carId)), new NativeCallbackStack.NativeResultCallback() {
                @Override
                public void onCallback(HashMap<String, Object> data) {
                    if (data != null) {
                        String carInfo = (String) data.get("value");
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
            WebViewActivity.Companion.show(this, UrlUtils.getEditCarUrl(StringUtils.nullOrString(carId)), new NativeCallbackStack.NativeResultCallback() {
                @Override
                public void onCallback(HashMap<String, Object> data) {
                    if (data != null) {
                        String carInfo = (String) data.get("value");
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
     * Applies a car returned as JSON by the web page without a server round trip. A parsed car
     * sets the car, plate and mCurrentId. A parse failure clears the plate and car. Nothing
     * happens while mResponse is null.
     */
    private void updateCarInfo(String carInfo) {
        if (mResponse != null) {
            ChargeConfirmResponse.CarInfoDTO carInfoDTO = JsonUtils.fromJsonString(carInfo, ChargeConfirmResponse.CarInfoDTO.class);
            if (carInfoDTO != null) {
                mResponse.setCarInfoDTO(carInfoDTO);
                mResponse.setPlateNumber(carInfoDTO.getPlateNumber());
                mCurrentId = carInfoDTO.getId();
            } else {
                mResponse.setPlateNumber("");
                mResponse.setCarInfoDTO(null);
            }
            mParkingFeeTitleTv.setText(mResponse.getPlateNumber());
            mParkingFeeTitleTv.setTextColor(getResources().getColor(R.color.hhny_chargemap_color_FF8A4C));
            // Cleared so a following updateView keeps mCurrentId from this local choice instead of
            // taking the server's car id.
            isRefreshLicencePlate = false;
        }
    }

    /**
     * Rotates a view about its own centre over 200 ms and keeps the final angle after the
     * animation ends.
     */
    private Animation getRotationAnimation(float fromDegrees, float toDegrees) {
        Animation animation = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200L);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Type 28 refetches confirmation data without a loading dialog. Type 32 runs a one-shot state
     * query for the started order. Type 34 shows loading and then refetches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PostTypeEvent postTypeEvent) {
        if (postTypeEvent.type == 28) {
            getConfirmInfo();
        } else if (postTypeEvent.type == 32) {
            // A null or unhandled status shows the no-response dialog. Status 2, 50 or 51 opens
            // the charging page using ids from the query result. Status 11 shows the failure
            // state. Without a start response, the no-response dialog appears directly.
            if (mStartChargeResponse != null) {
                mTimerStateHttpUtils.queryChargeState(mStartChargeResponse.getOrderDetailId());
                mTimerStateHttpUtils.setTimerStateImpl(new TimerStateHttpUtils.TimerStateImpl() {
                    @Override
                    public void onTimerState(ChargeStateResponse data, String errorMsg) {
                        HHLog.e("***", "onEventMainThread-----onTimerState");
                        if (data == null) {
                            showNoResponseDialog();
                        } else if (data.getStatus() == 2 || data.getStatus() == 50 || data.getStatus() == 51) {
                            hideWaitEndChargeDialog();
                            String orderDetailId = data.getOrderDetailId();
                            String orderBaseId = data.getOrderBaseId();
                            String stationName = "";
                            String stationId = "";
                            String carPlateNo = "";
                            String carVinCode = "";
                            if (mResponse != null) {
                                stationName = mResponse.getStationName();
                                stationId = mResponse.getStationId();
                                carPlateNo = mResponse.getPlateNumber();
                                if (mResponse.getCarInfoDTO() != null) {
                                    carVinCode = mResponse.getCarInfoDTO().getVinCode();
                                }
                            }

                            ChargeMapMeepoManager.showChargePage(ChargeConfirmActivityV2.this, orderDetailId, orderBaseId, stationName, stationId, carPlateNo, carVinCode);
                            finish();
                        } else if (data.getStatus() == 11) {
                            showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL, "");
                        } else {
                            showNoResponseDialog();
                        }
                    }
                });
            } else {
                showNoResponseDialog();
            }
        } else if (postTypeEvent.type == 34) {//刷新确认页面数据信息
            showLoadingDialog();
            getConfirmInfo();
        }
    }

    /**
     * Stops HTTP polling and drops its callback, closes the waiting dialog, then shows a dialog
     * that cannot be cancelled and whose only button finishes the page.
     */
    private void showNoResponseDialog() {
        HHLog.e("ChargeConfirm", "showNoResponseDialog");
        if (mTimerStateHttpUtils != null) {
            mTimerStateHttpUtils.destroyQuery();
            mTimerStateHttpUtils.clearCallback();
        }
        hideWaitEndChargeDialog();
        AlertDialog noResponseDialog = new AlertDialog.Builder(this)
                .setTitle("网络连接超时")
                .setNegative(false)
                .setCancelOnTouchOutSideEnable(false)
                .setCancelEnable(false)
                .setPositive("我知道了", (dialog, view) -> {
                    dialog.dismiss();
                    finish();
                })
                .setContent("请以车机页面实际充电状态为准：\n" +
                        "1.充电中，您可以等待爱车充满电后自动结束充电或者点击车机的按钮提前结束充电； \n" +
                        "2.未充电，建议您更换其他设备重新扫码启动充电；")
                .create();
        noResponseDialog.show();
        // From here on, showWaitEndChargeDialog builds dialogs but never shows them.
        isShowNoResponseDialog = true;
    }


    /**
     * Must run once per thread instance, because Thread.start throws IllegalThreadStateException
     * on a second call; initData is its only caller here.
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

    /**
     * Clears pending work before quitting the looper, then nulls both fields so initHandlerThread
     * could build them again.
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

    /**
     * Registered in onResume and unregistered in onPause and onDestroy, so socket messages are
     * handled only while the page is in the foreground.
     */
    private final SocketCallback mSocketCallback = new SocketCallback() {
        @Override
        public void onSocketConnectSuccess() {
            // Once connected, it sets the business parameters and subscribes to the start-failure
            // and start-success event names.
            SocketManager.getInstance().initBusinessParams("chargeMap", Channel.INSTANCE.current().getChannelId());
            SocketManager.getInstance().registerMessageEvent(this, "chargeOrderStartFail", "chargeOrderStartSuccess");
        }

        @Override
        public void onSocketMsg(String type, String responseBean) {
            HHLog.d("接收到服务端返回的消息，type = " + type + ",response = " + responseBean);
            // Polling is cancelled on every message before parsing, so a socket answer replaces
            // the HTTP fallback.
            mTimerStateHttpUtils.cancelQuery();
            SocketIOMessageResponseBean response = JsonUtils.fromJsonString(responseBean, SocketIOMessageResponseBean.class);
            if (response == null) {
                showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL, "数据错误");
                return;
            }
            // The envelope body is serialised back to JSON so it can be parsed again into the bean
            // that matches the event type.
            String bodyJson = JsonUtils.toJsonString(response.getBody());
            if (TextUtils.isEmpty(bodyJson)) {
                showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL, "数据错误");
                return;
            }
            // A start failure is reported with the server's message; this branch does not compare
            // order ids.
            if (TextUtils.equals(type, "chargeOrderStartFail")) {
                SocketChargeFailBean bodyBean = JsonUtils.fromJsonString(bodyJson, SocketChargeFailBean.class);
                if (bodyBean == null) {
                    showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL, "数据错误");
                    return;
                }
                showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL, bodyBean.getMsg());
            } else if (TextUtils.equals(type, "chargeOrderStartSuccess") ||
                    TextUtils.equals(type, "chargeOrderSettleStatusChange") ||
                    TextUtils.equals(type, "chargeOrderChargeInfo") ||
                    TextUtils.equals(type, "chargeOrderStopStatusChange")) {
                SocketChargeSuccessBean bodyBean = JsonUtils.fromJsonString(bodyJson, SocketChargeSuccessBean.class);
                if (bodyBean != null) {
                    // Only a message for the order this page started leads to the charging page;
                    // messages for other orders are ignored.
                    if (mStartChargeResponse != null && TextUtils.equals(bodyBean.getOrderDetailId(), mStartChargeResponse.getOrderDetailId())) {
                        hideWaitEndChargeDialog();
                        String orderDetailId = bodyBean.getOrderDetailId();
                        String orderBaseId = bodyBean.getOrderBaseId();
                        String stationName = mResponse.getStationName();
                        String stationId = mResponse.getStationId();
                        String carVinCode = "";
                        if (mResponse.getCarInfoDTO() != null) {
                            carVinCode = mResponse.getCarInfoDTO().getVinCode();
                        }
                        ChargeMapMeepoManager.showChargePage(
                                ChargeConfirmActivityV2.this,
                                orderDetailId,
                                orderBaseId,
                                stationName,
                                stationId,
                                mResponse.getPlateNumber(),
                                carVinCode
                        );
                        finish();
                    }
                } else {
                    showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL, "数据错误");
                }

            }
        }
    };


    @Override
    protected void onPause() {
        // The socket callback is removed while the page is not visible; onResume adds it back.
        super.onPause();
        SocketManager.getInstance().unregisterSocketCallback(mSocketCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The entry check runs only while pile data exists and no earlier check has passed.
        if (mChargePileResponse != null && !isEnableCharge) {
            getCanCharge(false);
        }
        SocketManager.getInstance().registerSocketCallback(mSocketCallback);
        // needRefresh is reset before the check so the authorisation query runs once per return to
        // the page.
        if (mChargeDeductionAdapter != null && mChargeDeductionAdapter.needRefresh) {
            mChargeDeductionAdapter.needRefresh = false;
            // 延时查询免密支付授权结果
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((ConfirmPresent) presenter).queryPayUserAuth(ChargeConfirmActivityV2.this, mChargeDeductionAdapter.freePosition);
                }
            }, 500L);
        }
        // Set after visiting charge settings; from then on every resume shows loading and
        // refetches.
        if (isRefreshPage) {
            showLoadingDialog();
            getConfirmInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimerStateHttpUtils != null) {
            mTimerStateHttpUtils.destroyQuery();
            mTimerStateHttpUtils.clearCallback();
        }
        hideWaitEndChargeDialog();
        // Resets the shared authorisation flag on the helper singleton so it does not stay set
        // after this page is gone.
        AuthPlugPayHelper.getInstance().mIsAuthing = false;
        dismissConfirmTipDialog();
        dismissScanResultDialog();
        destroyHandlerThread();
        SocketManager.getInstance().unregisterSocketCallback(mSocketCallback);
        EventBus.getDefault().unregister(this);
        HHLog.e("充电确认页onDestroy");
        ParkingChargeManager.getInstance().destroy();
    }
}
