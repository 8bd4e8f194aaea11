/*
 * Shows the live state of one charging order and carries it through to the order detail page.
 * initData injects the order fields and asks the presenter whether the pile is DC. onIsDc then
 * relabels the layout and starts updates: socket pushes when the socket is connected, otherwise
 * HTTP polling every 5 s through TimerStateHttpUtils. Every update goes through
 * updateChargeStatus, which fills the views, re-seeds a one-second elapsed-time tick on a
 * background HandlerThread, and on certain status codes switches to bill dialogs and order
 * navigation. A navigation requested while paused is stored and replayed in onResume, and
 * onDestroy releases the queries, dialogs, thread and socket callback.
 */
package com.evrilin.charge.activity;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrilin.charge.R;
import com.evrilin.charge.bean.FeedbackContactorBean;
import com.evrilin.charge.bean.SocketStopChargeResult;
import com.evrilin.charge.bean.request.ChargeBillRequest;
import com.evrilin.charge.bean.request.StopChargeRequest;
import com.evrilin.charge.bean.response.ChargeStateResponse;
import com.evrilin.charge.bean.response.OrderDetailResponse;
import com.evrilin.charge.bean.response.StopChargeResponse;
import com.evrilin.charge.bean.response.StopCodeResponse;
import com.evrilin.charge.contract.ChargingContract;
import com.evrilin.charge.dialog.BillObtainDialog;
import com.evrilin.charge.dialog.StopChargeDialog;
import com.evrilin.charge.dialog.WaitEndChargeDialog;
import com.evrilin.charge.http.TimerStateHttpUtils;
import com.evrilin.charge.manager.ChargeMeepoManager;
import com.evrilin.charge.presenter.ChargingPresenter;
import com.evrilin.charge.utils.DateUtils;
import com.evrilin.charge.view.RelativeSwitcherView;
import com.evrilin.common.config.Channel;
import com.evrilin.common.kotlin.HHAnyExtKt;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.user.UserManager;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.library.meepo.Meepo;
import com.evrilin.library.tracker.Tracker;
import com.evrilin.library.widget.dialog.AlertDialog;
import com.evrilin.socketio.bean.response.SocketIOMessageResponseBean;
import com.evrilin.socketio.callback.SocketCallback;
import com.evrilin.socketio.manager.SocketManager;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.JsonUtils;
import com.normelio.basework.utils.TitleBarManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Describe：充电中状态
 */
public class ChargingActivity extends BaseMvpActivity<ChargingPresenter> implements ChargingContract.View, View.OnClickListener {

    /**
     * Station and order fields read after Meepo.inject(this) in initData; the two order ids go
     * into every state, bill and stop request and into the order detail navigation.
     */
    String mStationId;
    String mStationName;
    String mOrderBaseId;
    String mOrderDetailId;
    String mCarPlateNo;
    String mCarVinCode;

    /**
     * Frame animation taken from mIvRoad's background in setXml2FrameAnim2 and played only for DC
     * piles; AC piles play the Lottie view instead.
     */
    private AnimationDrawable mDcAnimationRoadDrawable;
    private LottieAnimationView mAcAnimationView;

    /**
     * Latest non-null state from updateChargeStatus, read again by the stop-button and onResume
     * tracking maps; it stays null until the first update arrives.
     */
    private ChargeStateResponse mChargeStateResponse;
    /**
     * Background thread whose handler runs every delayed step here: the elapsed-time tick, the 5 s
     * stop fallback, the 3 s pay-result delay and the 15 s socket delay.
     */
    private HandlerThread handlerThread;
    private Handler mWorkHandler;
    /**
     * Token attached only to the elapsed-time tick, so stopWorkHandler can remove that chain
     * without dropping the other delayed posts on the same handler.
     */
    private final Object mTickToken = new Object();

    /**
     * Counts bill-polling callbacks in queryChargeBillState; it is reset to 0 when polling starts
     * and when the bill-fail dialog shows, and the fourth callback ends polling.
     */
    private int mRequestTimes = 0;// 账单获取次数
    /**
     * Last charge percentage, which updateCar maps to one of twenty car images.
     */
    private double mPercent = 0;
    /**
     * Local elapsed-time counter in seconds; it is seeded from the server's totalTimes and then
     * increased by one on each tick.
     */
    private long mChargeTimeSeconds = 0;
    /**
     * When true, the next state update re-seeds the counter from the server. setChargeTime clears
     * it and onResume sets it again, so the time resyncs after returning to the screen.
     */
    private boolean isNeedUpdateTimeSeconds = true;
    /**
     * Defaults to DC until onIsDc reports the real type; the layout, value slots and animation all
     * branch on it.
     */
    private boolean isDc = true; //交直流枪
    /**
     * Set once onIsDc has run; until then onResume must not start polling or animation, because
     * the labels and type are not known yet.
     */
    private boolean isGetDc = false; //是否获取交直流枪

    /**
     * Unit and title labels that updateView rewrites for each pile type, because AC mode shows
     * different quantities in the same slots.
     */
    private TextView
            mTvStationName, mTvConnectorId, mTvPercentUnit, mTvChargeUnit, mTvTimeUnit,
            mTvVoltageUnit, mTvElectricCurrentUnit, mTvPowerUnit, mTvChargeTitle, mTvTimeTitle,
            mTvVoltageTitle, mTvElectricCurrentTitle, mTvPowerTitle, mTvTotalPrice, mTvTotalPriceTitle, mTvTotalPriceUnit;
    /**
     * Value views. In AC mode each quantity moves one slot earlier: mTvPercent shows energy,
     * mTvCharge voltage, mTvTime current, mTvVoltage power, mTvElectricCurrent total price and
     * mTvPower elapsed time.
     */
    private TextView mTvPercent, mTvCharge, mTvTime, mTvVoltage, mTvElectricCurrent, mTvPower;
    private TextView mBtnStopCharge;
    private LinearLayout mLlStateGrid;
    private RelativeLayout mRlTotalPrice;
    private RelativeSwitcherView mViewSwitch;
    private TextView mOpinionFeedbackTv;
    private ImageView mIvRoad, mIvCar;
    private AlertDialog mChargeConfirmTipDialog;
    private BillObtainDialog mBillObtainDialog;
    private WaitEndChargeDialog mWaitEndChargeDialog;
    private StopChargeDialog mStopChargeDialog;

    private TimerStateHttpUtils mTimerStateHttpUtils;
    /**
     * Contactor id for the feedback page, taken from a CHARGEING entry of the feedback list; while
     * it is empty the feedback click does not navigate.
     */
    private String mContactorId;
    /**
     * Set in onPause and cleared in onResume; goToOrderDetail uses it to choose between navigating
     * now and deferring to onResume.
     */
    private boolean isBackground = false;// 是否处于后台运行
    /**
     * Set by goToOrderDetail while paused; onResume consumes it, opening the order detail after
     * 500 ms and finishing this screen.
     */
    private boolean isNeedForwardToOrder = false;//是否需要到订单页面

    @Override
    public int getContentView() {
        return R.layout.hhny_charge_activity_charging_view;
    }

    @Override
    public void initTitleBar() {
        TitleBarManager titleBarManager = getTitleBar();
        titleBarManager.setLeftImageListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The tracking event fires after the default back handling has started closing the screen.
        tracker("010401");
    }

    @Override
    public void initView() {
        // Must exist before onPause or onDestroy runs, since both call it without a null check
        // (onDestroy checks, onPause does not).
        mTimerStateHttpUtils = new TimerStateHttpUtils(this);

        mTvStationName = findViewById(R.id.tv_station_name);
        mTvConnectorId = findViewById(R.id.tv_connector_id);
        mTvPercent = findViewById(R.id.tv_percent);
        mTvPercentUnit = findViewById(R.id.tv_percent_unit);
        mLlStateGrid = findViewById(R.id.ll_state_grid_stop_code);
        mTvCharge = findViewById(R.id.tv_charge);
        mTvChargeUnit = findViewById(R.id.tv_charge_unit);
        mTvChargeTitle = findViewById(R.id.tv_charge_title);
        mTvTime = findViewById(R.id.tv_time);
        mTvTimeUnit = findViewById(R.id.tv_time_unit);
        mTvTimeTitle = findViewById(R.id.tv_time_title);
        mTvVoltage = findViewById(R.id.tv_voltage);
        mTvVoltageUnit = findViewById(R.id.tv_voltage_unit);
        mTvVoltageTitle = findViewById(R.id.tv_voltage_title);
        mTvElectricCurrent = findViewById(R.id.tv_electric_current);
        mTvElectricCurrentUnit = findViewById(R.id.tv_electric_current_unit);
        mTvElectricCurrentTitle = findViewById(R.id.tv_electric_current_title);
        mTvPower = findViewById(R.id.tv_power);
        mTvPowerUnit = findViewById(R.id.tv_power_unit);
        mTvPowerTitle = findViewById(R.id.tv_power_title);
        mRlTotalPrice = findViewById(R.id.rl_total_price);
        mTvTotalPrice = findViewById(R.id.tv_total_price);
        mTvTotalPriceUnit = findViewById(R.id.tv_total_price_unit);
        mTvTotalPriceTitle = findViewById(R.id.tv_total_price_title);
        mBtnStopCharge = findViewById(R.id.charging_stop_btn);
        mViewSwitch = findViewById(R.id.view_switch);
        mOpinionFeedbackTv = findViewById(R.id.tv_opinion_feedback);
        mIvRoad = findViewById(R.id.iv_road);
        mIvCar = findViewById(R.id.iv_car);
        mAcAnimationView = findViewById(R.id.ac_lottie);

        // The work handler is created here so that the delayed posts in onStopCharge and the
        // socket callback always find a handler.
        initHandlerThread();

        mLlStateGrid.setOnClickListener(this);
        mBtnStopCharge.setOnClickListener(this);
        mOpinionFeedbackTv.setOnClickListener(this);

        // Both animations are prepared up front because the pile type is only known later, in
        // onIsDc.
        setXml2FrameAnim2();

        // Registered for the life of the screen and removed in onDestroy; the callback subscribes
        // to the charge events once the socket connects.
        SocketManager.getInstance().registerSocketCallback(mSocketCallback);

    }

    @Override
    public void initData() {
        // Injection must come before the setText and presenter calls below, since they read the
        // injected station and order fields.
        Meepo.inject(this);

        mTvStationName.setText(mStationName);

        // The answer arrives in onIsDc, which starts every later update, so nothing polls until
        // this returns.
        presenter.isDc(mOrderBaseId);
        presenter.getFeedbackContactorList();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped whenever ButtonUtils.isFastClick() returns false, which guards the
        // stop and stop-code actions against double taps.
        if (!ButtonUtils.isFastClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.charging_stop_btn) {
            HashMap<String, Object> maps = new HashMap<>();
            maps.put("stationId", mStationId);
            maps.put("stationName", mStationName);
            if (mChargeStateResponse != null) {
                maps.put("carPower", mChargeStateResponse.getHaveCharged());
                if (!TextUtils.isEmpty(mChargeStateResponse.getTotalTimes())) {
                    // totalTimes is treated as seconds elsewhere, so dividing by 60 gives minutes:
                    // "150" becomes 2.5 and is formatted as "2.500".
                    double time = Double.parseDouble(mChargeStateResponse.getTotalTimes()) / 60;
                    DecimalFormat df = new DecimalFormat("#0.000");
                    maps.put("powerTime", df.format(time));
                }
                maps.put("money", mChargeStateResponse.getUserTotalPrice());
            }
            maps.put("orderId", mOrderDetailId);
            if (!TextUtils.isEmpty(mCarPlateNo)) {
                maps.put("carNo", mCarPlateNo);
            }
            if (!TextUtils.isEmpty(mCarVinCode)) {
                maps.put("carVin", mCarVinCode);
            }
            // The tracking event is reported at once, before the confirm dialog, so it is sent
            // even if the user then cancels.
            Tracker.build("010402").type("02").extra(maps).reportNow(true).track();
            showStopConfirmDialog();
        } else if (viewId == R.id.ll_state_grid_stop_code) {
            tracker("010403");
            // The presenter's answer comes back in onStopCode, which opens the stop-code dialog.
            presenter.getStopCode(mOrderDetailId);
        } else if (viewId == R.id.tv_opinion_feedback) {
            // Without login the SDK login flow starts instead; the feedback click is tracked in
            // either case.
            if (UserManager.getInstance().isLogin()) {
                if (!TextUtils.isEmpty(mContactorId)) {
                    Meepo.build(ChargingActivity.this, "hh_energy://page/chargeMap/FeedbackActivity")
                            .param("contactorId", mContactorId)
                            .param("orderDetailId", mOrderDetailId)
                            .param("type", 2)
                            .navigate();
                }
            } else {
                EvriLinApi.buildSdk().onLogin();
            }
            tracker("010404");
        }
    }


    /**
     * 是否交直流，用于页面分类展示
     */
    @Override
    public void onIsDc(boolean isDc) {
        // Runs once the presenter has resolved the pile type; this is the single entry point that
        // starts the updates, the polling and the animation.
        HHLog.d("获取交直流桩状态：isDc = " + isDc);
        this.isDc = isDc;
        isGetDc = true;

        // The labels must be set before any values arrive, or AC values would show under DC
        // titles.
        updateView();

        // Exactly one of the next two calls acts: getChargeInfo makes a single HTTP query when the
        // socket is connected, and queryChargeState starts 5 s polling when it is not.
        getChargeInfo();
        //状态轮询
        queryChargeState();
        //开启动画
        startAnim();
    }

    /**
     * Acts only when the socket is disconnected. After 5 s on the work thread it switches to the
     * bill dialog and bill polling on the UI thread. With a connected socket, the
     * chargeOrderStopStatusChange push does this work instead.
     */
    @Override
    public void onStopCharge(StopChargeResponse response) {
        if (!SocketManager.getInstance().connectStatus()) {
            mWorkHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideWaitEndChargeDialog();
                            showBillObtainDialog();

                            queryChargeBillState();
                        }
                    });
                }
            }, 5000);
        }
    }

    @Override
    public void onStopChargeFailed(String msg) {
        // State polling was cancelled when the user confirmed the stop, so it is restarted here;
        // with a connected socket queryChargeState does nothing and pushes resume the updates.
        hideWaitEndChargeDialog();
        ToastManager.buildManager().showToast(msg);
        // 再次轮询充电状态
        queryChargeState();
    }

    @Override
    public void onStopCode(StopCodeResponse response) {
        showStopCodeDialog(response);
    }

    @Override
    public void getFeedbackContactorListSuccess(FeedbackContactorBean feedbackContactorBean) {
        // A null bean, a null list or an empty list hides the feedback entry.
        if (feedbackContactorBean == null || feedbackContactorBean.getContactorList() == null || feedbackContactorBean.getContactorList().isEmpty()) {
            mOpinionFeedbackTv.setVisibility(View.GONE);
            return;
        }
        // Every entry is checked, so the last CHARGEING entry sets the id; if none matches, the
        // entry keeps its layout visibility and mContactorId stays unset.
        for (FeedbackContactorBean.FeedbackContactorVo feedbackContactorVo : feedbackContactorBean.getContactorList()) {
            if ("CHARGEING".equals(feedbackContactorVo.getContactorType())) {
                mContactorId = feedbackContactorVo.getContactorId();
                mOpinionFeedbackTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Used when the socket is connected: one HTTP state fetch fills the screen at once, and after
     * that the socket pushes keep it current.
     */
    private void getChargeInfo() {
        if (SocketManager.getInstance().connectStatus()) {
            mTimerStateHttpUtils.queryChargeState(mOrderDetailId);
            mTimerStateHttpUtils.setTimerStateImpl(chargeState -> updateChargeStatus(chargeState));
        }
    }

    /**
     * Builds the rotating tip texts: two shared lines, plus one AC-only line for AC piles.
     */
    private void updateView() {
        List<String> stringList = new ArrayList<>();
        stringList.add(getString(R.string.charge_common_content_1));
        stringList.add(getString(R.string.charge_common_content_2));
        if (!isDc) {
            stringList.add(getString(R.string.charge_content_ac));
        }
        mViewSwitch.setArticleList(stringList);

        if (isDc) {
            mTvPercentUnit.setText(" SOC");
            mTvChargeUnit.setText(" 度");
            mTvChargeTitle.setText("已充电量");
            mTvTimeUnit.setText("");
            mTvTimeTitle.setText("已充时长");
            mTvVoltageUnit.setText(" V");
            mTvVoltageTitle.setText("电压");
            mTvElectricCurrentUnit.setText(" A");
            mTvElectricCurrentTitle.setText("电流");
            mTvPowerUnit.setText(" KW");
            mTvPowerTitle.setText("功率");
            mRlTotalPrice.setVisibility(View.VISIBLE);
            mTvTotalPriceUnit.setText(" 元");
            mTvTotalPriceTitle.setText("费用总计");
            mIvRoad.setVisibility(View.VISIBLE);
            mIvCar.setVisibility(View.VISIBLE);
            mAcAnimationView.setVisibility(View.GONE);
        } else {
            // AC labels are shifted to match the slot mapping in updateChargeStatus; the
            // total-price row is hidden because the price shows in the electric-current slot.
            mTvPercentUnit.setText(" 度");
            mTvChargeUnit.setText(" V");
            mTvChargeTitle.setText("电压");
            mTvTimeUnit.setText(" A");
            mTvTimeTitle.setText("电流");
            mTvVoltageUnit.setText(" KW");
            mTvVoltageTitle.setText("功率");
            mTvElectricCurrentUnit.setText(" 元");
            mTvElectricCurrentTitle.setText("费用总计");
            mTvPowerUnit.setText("");
            mTvPowerTitle.setText("已充时长");
            mRlTotalPrice.setVisibility(View.GONE);
            mIvRoad.setVisibility(View.GONE);
            mIvCar.setVisibility(View.GONE);
            mAcAnimationView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts 5 s HTTP polling only when the socket is disconnected; each response goes to
     * updateChargeStatus.
     */
    private void queryChargeState() {
        if (!SocketManager.getInstance().connectStatus()) {
                mTimerStateHttpUtils.queryChargeStateByTime(5 * 1000, mOrderDetailId);
                mTimerStateHttpUtils.setTimerStateImpl(chargeState -> updateChargeStatus(chargeState));
        }
    }

    /**
     * Shared sink for HTTP results and socket pushes. It stores the state, fills the slots for the
     * current pile type, re-seeds the timer when flagged, and reacts to status codes 20, 50, 51
     * and 11.
     */
    private void updateChargeStatus(ChargeStateResponse chargeState) {
        // A failed parse or an empty poll result changes nothing.
        if (chargeState == null) return;
        mChargeStateResponse = chargeState;
        int status = chargeState.getStatus();
        HHLog.i("充电中status：" + status);
        mTvConnectorId.setText(chargeState.getConnectorNo());
        mPercent = chargeState.getChargePercent();
        if (chargeState.isStopCodeFlag()) {
            mLlStateGrid.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the layout space when no stop code is offered.
            mLlStateGrid.setVisibility(View.INVISIBLE);
        }
        if (isDc) {
            mTvPercent.setText(chargeState.getChargePercentStr());
        } else {
            mTvPercent.setText(chargeState.getHaveCharged());
        }
        if (isDc) {
            mTvCharge.setText(String.valueOf(chargeState.getHaveCharged()));
        }
        if (isNeedUpdateTimeSeconds) {
            // Clears the pending tick on the work handler before a new tick chain starts.
            // Otherwise two chains would each add one per second.
            stopWorkHandler();
            // A missing totalTimes starts the counter at 0.
            if (chargeState.getTotalTimes() == null) {
                setChargeTime(0);
            } else {
                setChargeTime(HHAnyExtKt.parseLong(chargeState.getTotalTimes()));
            }
        }
        if (isDc) {
            mTvVoltage.setText(chargeState.getChargingVoltage());
        } else {
            mTvCharge.setText(chargeState.getChargingVoltage());
        }
        if (isDc) {
            mTvElectricCurrent.setText(chargeState.getChargingCurrent());
        } else {
            mTvTime.setText(chargeState.getChargingCurrent());
        }
        if (isDc) {
            mTvPower.setText(chargeState.getPower());
        } else {
            mTvVoltage.setText(chargeState.getPower());
        }
        if (isDc) {
            mTvTotalPrice.setText(chargeState.getUserTotalPrice());
        } else {
            mTvElectricCurrent.setText(chargeState.getUserTotalPrice());
        }
        if (isDc) {
            updateCar();
        }
        // Status 20 cancels polling and starts repeated bill polling; 50 runs one bill query
        // instead; 51 goes straight to the order; 11 shows the wait dialog. Any other status
        // leaves polling running.
        if (status == 20) {
            // 取消状态查询
            mTimerStateHttpUtils.cancelQuery();
            // 停止充电
            hideWaitEndChargeDialog();
            // 展示停止充电，并开始查询账单状态
            showBillObtainDialog();
            queryChargeBillState();
        } else if (status == 50) {
            // 取消轮询
            mTimerStateHttpUtils.cancelQuery();
            // 停止充电
            hideWaitEndChargeDialog();
            showBillObtainDialog();
            getChargeBillState();
        } else if (status == 51) {
            // 取消轮询
            mTimerStateHttpUtils.cancelQuery();
            // 交易已完成，直接跳转订单详情
            goToOrderDetail();
        } else if (status == 11) {// 取消中
            // 取消状态轮询
            mTimerStateHttpUtils.cancelQuery();
            // 停止充电
            showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL);
        }
    }


    /**
     * Bill polling, run only when the socket is disconnected. It checks every 5 s: status 50
     * navigates after a 3 s delay, 51 at once, any other status keeps polling, and the fourth
     * callback navigates regardless of the data.
     */
    private void queryChargeBillState() {
        if (!SocketManager.getInstance().connectStatus()) {
                mRequestTimes = 0;
                ChargeBillRequest request = new ChargeBillRequest();
                request.setOrderBaseId(mOrderBaseId);
                request.setOrderDetailId(mOrderDetailId);
                mTimerStateHttpUtils.queryStopStateByTime(5 * 1000, request);
                mTimerStateHttpUtils.setTimerStopStateImpl(new TimerStateHttpUtils.TimerStopStateImpl() {
                    @Override
                    public void onTimerStopState(OrderDetailResponse data) {
                        mRequestTimes++;
                        HHLog.d("开启轮询：" + mRequestTimes);
                        // 轮询次数达到四次后结束
                        if (mRequestTimes >= 4) {
                            HHLog.d("账单轮询结束：" + mRequestTimes);
                            mTimerStateHttpUtils.cancelQuery();
                            intentToOrderDetail();
                        } else if (data != null) {
                            HHLog.d("轮询中：" + mRequestTimes);
                            if (data.getStatus() == 50) {
                                mTimerStateHttpUtils.cancelQuery();
                                HHLog.d("跳转订单详情：" + mRequestTimes);
                                getPlugPayResultForDelay(3000, data.getOrderDetailId(), data.getOrderBaseId());
                            } else if (data.getStatus() == 51) {
                                mTimerStateHttpUtils.cancelQuery();
                                goToOrderDetail();
                            }
                        }
                    }
                });
        }
    }

    /**
     * One-shot bill query, with no socket check. Status 50 or 51 leads to the order detail; any
     * other status, or null data, shows the bill-fail dialog, which finishes the screen.
     */
    private void getChargeBillState() {
        ChargeBillRequest request = new ChargeBillRequest();
        request.setOrderBaseId(mOrderBaseId);
        request.setOrderDetailId(mOrderDetailId);
        mTimerStateHttpUtils.queryStopChargeState(request);
        mTimerStateHttpUtils.setTimerStopStateImpl(new TimerStateHttpUtils.TimerStopStateImpl() {
            @Override
            public void onTimerStopState(OrderDetailResponse data) {
                if (data != null) {
                    HHLog.d("getChargeBillState()获取账单状态");
                    if (data.getStatus() == 50) {
                        HHLog.d("getChargeBillState()跳转订单详情");
                        getPlugPayResultForDelay(3000, data.getOrderDetailId(), data.getOrderBaseId());
                    } else if (data.getStatus() == 51) {
                        goToOrderDetail();
                    } else {
                        showBillFailDialog();
                    }
                } else {
                    showBillFailDialog();
                }

            }
        });
    }


    /**
     * goToOrderDetail reads mOrderDetailId and mOrderBaseId itself. In the foreground the total
     * wait is the delay plus its 1 s: 3000 + 1000 ms.
     */
    private void getPlugPayResultForDelay(final int delay, String orderDetailId, final String orderBaseId) {
        // Makes sure a handler exists, creating a new thread if destroyHandlerThread has already
        // cleared it.
        initHandlerThread();
        mWorkHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goToOrderDetail();
                    }
                });

            }
        }, delay);
    }

    /**
     * On confirm it shows the wait dialog, cancels state polling and sends the stop request with
     * reason "1"; the outcome arrives in onStopCharge or onStopChargeFailed.
     */
    private void showStopConfirmDialog() {
        hideCommonDialog();
        mChargeConfirmTipDialog = new AlertDialog.Builder(this)
                .setTitle("结束充电")
                .setContent("确定结束当前充电")
                .setNegative(true)
                .setNegative(new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View view) {
                        mChargeConfirmTipDialog.dismiss();
                    }
                })
                .setPositive(new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View view) {
                        mChargeConfirmTipDialog.dismiss();
                        showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_COMPLETE);
                        mTimerStateHttpUtils.cancelQuery();
                        StopChargeRequest request = new StopChargeRequest();
                        request.setOrderDetailId(mOrderDetailId);
                        request.setStopReason("1");
                        presenter.stopCharge(request);
                    }
                })
                .create();
        mChargeConfirmTipDialog.show();
    }

    /**
     * Final fallback when no bill could be obtained: it closes the other dialogs, resets the poll
     * counter, and its only button finishes the screen.
     */
    private void showBillFailDialog() {
        hideCommonDialog();
        hideBillObtainDialog();
        mRequestTimes = 0;
        mChargeConfirmTipDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.charge_get_bill_error))
                .setNegative(false)
                .setPositive(new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View view) {
                        mChargeConfirmTipDialog.dismiss();
                        finish();
                    }
                })
                .create();
        mChargeConfirmTipDialog.show();
        HHLog.d("显示账单获取异常弹窗");
    }

    /**
     * mChargeConfirmTipDialog holds both the stop-confirm and the bill-fail dialog, so this closes
     * whichever is showing.
     */
    private void hideCommonDialog() {
        if (mChargeConfirmTipDialog != null && mChargeConfirmTipDialog.isShowing()) {
            mChargeConfirmTipDialog.dismiss();
        }
    }

    /**
     * Each show helper dismisses its previous instance first, so at most one dialog of each kind
     * is visible.
     */
    private void showBillObtainDialog() {
        hideBillObtainDialog();
        mBillObtainDialog = new BillObtainDialog(this);
        mBillObtainDialog.show();
    }

    private void hideBillObtainDialog() {
        if (mBillObtainDialog != null && mBillObtainDialog.isShowing()) {
            mBillObtainDialog.dismiss();
        }
    }

    /**
     * Dismissing the wait dialog through its own listener finishes the screen.
     */
    private void showWaitEndChargeDialog(int type) {
        hideWaitEndChargeDialog();
        mWaitEndChargeDialog = new WaitEndChargeDialog(this);
        mWaitEndChargeDialog.initDialogState(type);
        mWaitEndChargeDialog.show();
        mWaitEndChargeDialog.setDismissListener(new WaitEndChargeDialog.DismissWaitListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }

    private void hideWaitEndChargeDialog() {
        if (mWaitEndChargeDialog != null && mWaitEndChargeDialog.isShowing()) {
            mWaitEndChargeDialog.dismiss();
        }
    }

    private void showStopCodeDialog(StopCodeResponse response) {
        hideStopChargeDialog();
        mStopChargeDialog = new StopChargeDialog(this);
        mStopChargeDialog.initData(response);
        mStopChargeDialog.show();
    }

    private void hideStopChargeDialog() {
        if (mStopChargeDialog != null && mStopChargeDialog.isShowing()) {
            mStopChargeDialog.dismiss();
        }
    }

    /**
     * Socket path. On connect it sets the business params and subscribes to the live info, stop
     * status and settle status events.
     */
    private final SocketCallback mSocketCallback = new SocketCallback() {
        @Override
        public void onSocketConnectSuccess() {
            SocketManager.getInstance().initBusinessParams("chargeMap", Channel.INSTANCE.current().getChannelId());
            SocketManager.getInstance().registerMessageEvent(this, "chargeOrderChargeInfo",
                    "chargeOrderStopStatusChange", "chargeOrderSettleStatusChange");
        }

        @Override
        public void onSocketMsg(String type, String responseBean) {
            HHLog.d("接收到服务端返回的消息，type = " + type + ",response = " + responseBean);
            // Each message is an envelope; its body is turned back into JSON and then parsed into
            // the bean for that event type.
            SocketIOMessageResponseBean response = JsonUtils.fromJsonString(responseBean, SocketIOMessageResponseBean.class);
            if (response == null) {
                return;
            }
            String s = JsonUtils.toJsonString(response.getBody());
            if (TextUtils.isEmpty(s)) {
                return;
            }
            if (TextUtils.equals(type, "chargeOrderChargeInfo")) {
                //实时充电数据WebSocket
                ChargeStateResponse bodyBean = JsonUtils.fromJsonString(s, ChargeStateResponse.class);
                updateChargeStatus(bodyBean);
            } else if (TextUtils.equals(type, "chargeOrderStopStatusChange")) {  //充电订单状态变化WebSocket
                SocketStopChargeResult bodyBean = JsonUtils.fromJsonString(s, SocketStopChargeResult.class);
                if (bodyBean == null) {
                    return;
                }

                // Stop events for other orders are ignored. A match cancels polling, shows the
                // bill dialog and opens the order after 15 s plus goToOrderDetail's 1 s.
                if (TextUtils.equals(bodyBean.getOrderDetailId(), mOrderDetailId)) {
                    mTimerStateHttpUtils.cancelQuery();
                    hideWaitEndChargeDialog();
                    showBillObtainDialog();

                    // 延时跳转订单详情
                    mWorkHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            intentToOrderDetail();
                        }
                    }, 15 * 1000);
                }
            } else if (TextUtils.equals(type, "chargeOrderSettleStatusChange")) { //账单结算状态变化
                // The settle event navigates without comparing order ids.
                intentToOrderDetail();
            }
        }
    };


    /**
     * Prepares both animations without starting them; the cast requires the road drawable resource
     * to be a frame animation.
     */
    private void setXml2FrameAnim2() {
        mIvRoad.setBackgroundResource(R.drawable.charge_road_frame_dc_anim);
        mDcAnimationRoadDrawable = (AnimationDrawable) mIvRoad.getBackground();
        HHLog.d("设置交流json动画");
        mAcAnimationView.setAnimation("charge_ac_anim.json");
    }


    /**
     * Plays only the animation for the current pile type; the running checks make repeated calls
     * from onIsDc and onResume harmless.
     */
    private void startAnim() {
        if (isDc) {
            if (mDcAnimationRoadDrawable != null && !mDcAnimationRoadDrawable.isRunning()) {
                mDcAnimationRoadDrawable.start();
            }
        } else {
            startLottieAnim();
        }
    }

    /**
     * Same branch as startAnim, so it stops only the animation for the current type.
     */
    private void stopAnim() {
        if (isDc) {
            if (mDcAnimationRoadDrawable != null && mDcAnimationRoadDrawable.isRunning()) {
                mDcAnimationRoadDrawable.stop();
            }
        } else {
            stopLottieAnim();
        }

    }

    private void startLottieAnim() {
        HHLog.d("准备开启交流动画");
        if (mAcAnimationView != null && !mAcAnimationView.isAnimating()) {
            HHLog.d("开启交流动画");
            mAcAnimationView.playAnimation();
        }
    }

    private void stopLottieAnim() {
        HHLog.d("准备结束交流动画");
        if (mAcAnimationView != null && mAcAnimationView.isAnimating()) {
            HHLog.d("结束交流动画");
            mAcAnimationView.cancelAnimation();
        }
    }

    /**
     * 车辆静态图
     */
    private void updateCar() {

        int imgResId = 0;
        double per = mPercent;

        if (per >= 0 && per <= 5) {
            imgResId = R.drawable.charge_car_1;
        } else if (per > 5 && per <= 10) {
            imgResId = R.drawable.charge_car_2;
        } else if (per > 10 && per <= 15) {
            imgResId = R.drawable.charge_car_3;
        } else if (per > 15 && per <= 20) {
            imgResId = R.drawable.charge_car_4;
        } else if (per > 20 && per <= 25) {
            imgResId = R.drawable.charge_car_5;
        } else if (per > 25 && per <= 30) {
            imgResId = R.drawable.charge_car_6;
        } else if (per > 30 && per <= 35) {
            imgResId = R.drawable.charge_car_7;
        } else if (per > 35 && per <= 40) {
            imgResId = R.drawable.charge_car_8;
        } else if (per > 40 && per <= 45) {
            imgResId = R.drawable.charge_car_9;
        } else if (per > 45 && per <= 50) {
            imgResId = R.drawable.charge_car_10;
        } else if (per > 50 && per <= 55) {
            imgResId = R.drawable.charge_car_11;
        } else if (per > 55 && per <= 60) {
            imgResId = R.drawable.charge_car_12;
        } else if (per > 60 && per <= 65) {
            imgResId = R.drawable.charge_car_13;
        } else if (per > 65 && per <= 70) {
            imgResId = R.drawable.charge_car_14;
        } else if (per > 70 && per <= 75) {
            imgResId = R.drawable.charge_car_15;
        } else if (per > 75 && per <= 80) {
            imgResId = R.drawable.charge_car_16;
        } else if (per > 80 && per <= 85) {
            imgResId = R.drawable.charge_car_17;
        } else if (per > 85 && per <= 90) {
            imgResId = R.drawable.charge_car_18;
        } else if (per > 90 && per <= 95) {
            imgResId = R.drawable.charge_car_19;
        } else if (per > 95 && per <= 100) {
            imgResId = R.drawable.charge_car_20;
        }

        mIvCar.setBackgroundResource(imgResId);
    }

    /**
     * Idempotent: it creates the thread and handler only when they are missing, so calling it
     * again after destroyHandlerThread starts a fresh thread.
     */
    private void initHandlerThread() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("charge_thread");
            handlerThread.start();
        }
        if (mWorkHandler == null) {
            mWorkHandler = new Handler(handlerThread.getLooper());
        }
    }

    /**
     * Sets the counter, shows it at once and schedules the first tick. Clearing the flag makes
     * later updates leave the local count running instead of re-seeding it.
     */
    private void setChargeTime(long seconds) {
        mChargeTimeSeconds = seconds;
        showChargeTime();
        startChargeTime();
        isNeedUpdateTimeSeconds = false;
    }

    /**
     * Posts one token-tagged tick for one second later. The tick runs on the UI thread,
     * increments, displays and schedules the next one, so exactly one pending tick forms a chain.
     */
    private void startChargeTime() {
        initHandlerThread();
        mWorkHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After destroyHandlerThread nulls the handler, the tick ends the chain
                        // instead of rescheduling.
                        if (mWorkHandler == null) {
                            return;
                        }
                        mChargeTimeSeconds++;
                        showChargeTime();

                        startChargeTime();
                    }
                });
            }
        }, mTickToken, SystemClock.uptimeMillis() + 1000);
    }

    /**
     * Elapsed time goes to mTvTime for DC and to mTvPower for AC, matching the "已充时长" title that
     * updateView places on each.
     */
    private void showChargeTime() {
        if (isDc) {
            mTvTime.setText(DateUtils.timeToStringForCharge(mChargeTimeSeconds));
        } else {
            mTvPower.setText(DateUtils.timeToStringForCharge(mChargeTimeSeconds));
        }
    }

    /**
     * Removes only the tick posts tagged with mTickToken; other delayed work on the handler stays
     * queued.
     */
    private void stopWorkHandler() {
        if (mWorkHandler != null) {
            mWorkHandler.removeCallbacksAndMessages(mTickToken);
        }
    }

    /**
     * Removes every pending post, including delayed navigation, then quits the thread and nulls
     * both fields so later ticks stop.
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

    private void tracker(String eventId){
        HHLog.e(">>>","eventId=="+eventId);
        Tracker.click(eventId);
    }

    /**
     * Reports a page view and, once the type is known, forces a time resync on the next update,
     * then restarts polling (only when the socket is disconnected) and the animation.
     */
    @Override
    protected void onResume() {
        super.onResume();

        HashMap<String, Object> maps = new HashMap<>();
        maps.put("stationId", mStationId);
        maps.put("stationName", mStationName);
        if (mChargeStateResponse != null) {
            maps.put("carPower", mChargeStateResponse.getHaveCharged());
            if (!TextUtils.isEmpty(mChargeStateResponse.getTotalTimes())) {
                double time = Double.parseDouble(mChargeStateResponse.getTotalTimes()) / 60;
                DecimalFormat df = new DecimalFormat("#0.000");
                maps.put("powerTime", df.format(time));
            }
            maps.put("money", mChargeStateResponse.getUserTotalPrice());
            maps.put("userId", mChargeStateResponse.getUserId());
        }
        maps.put("orderId", mOrderDetailId);
        if (!TextUtils.isEmpty(mCarPlateNo)) {
            maps.put("carNo", mCarPlateNo);
        }
        if (!TextUtils.isEmpty(mCarVinCode)) {
            maps.put("carVin", mCarVinCode);
        }
        Tracker.build("010405").type("01").extra(maps).reportNow(true).track();

        if (isGetDc) {
            isNeedUpdateTimeSeconds = true;
            queryChargeState();
            // 开启动画
            startAnim();
        }
        isBackground = false;
        // Replays a navigation that was requested while paused; the 500 ms delay runs on the main
        // thread's handler.
        if (isNeedForwardToOrder) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChargeMeepoManager.showOrderDetailPage(ChargingActivity.this, mOrderDetailId, mOrderBaseId);
                    finish();
                    isNeedForwardToOrder = false;
                }
            }, 500);
        }

    }

    /**
     * Cancels polling and the animation while hidden; the elapsed tick keeps running, and onResume
     * re-seeds it from the server.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // 取消充电状态查询
        mTimerStateHttpUtils.cancelQuery();
        stopAnim();

        isBackground = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the queries and drops their callbacks so no response reaches this screen after it
        // is destroyed.
        if (mTimerStateHttpUtils != null) {
            mTimerStateHttpUtils.destroyQuery();
            mTimerStateHttpUtils.clearCallback();
        }

        hideWaitEndChargeDialog();
        hideStopChargeDialog();
        hideBillObtainDialog();
        hideCommonDialog();
        stopAnim();

        // Clears every pending post on the work thread, including the socket's 15 s navigation and
        // the pay-result delay.
        destroyHandlerThread();

        SocketManager.getInstance().unregisterSocketCallback(mSocketCallback);

    }

    /**
     * Cancels any polling before navigating, so no later poll result triggers a second navigation.
     */
    private void intentToOrderDetail() {
        mTimerStateHttpUtils.cancelQuery();
        goToOrderDetail();
    }

    /**
     * In the foreground it opens the order detail after 1 s and finishes this screen; while paused
     * it only sets the flag that onResume consumes.
     */
    private void goToOrderDetail() {
        if (!isBackground) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChargeMeepoManager.showOrderDetailPage(ChargingActivity.this, mOrderDetailId, mOrderBaseId);
                    finish();
                }
            }, 1000);
        } else {
            isNeedForwardToOrder = true;
        }
    }

}
