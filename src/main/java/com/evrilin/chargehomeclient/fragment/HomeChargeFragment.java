/*
 * Shows the live charging state of one home charging pile and lets the user start or stop
 * charging, dial support or open the Bluetooth and test screens. The pile comes from the fragment
 * arguments, and initStart picks one state source: a Bluetooth link to the pile, polled by
 * getBleChargeState; a connected socket, where getOnceChargeStatus runs one query and
 * HomeChargeStatusEvent posts follow; or polling every five seconds through getChargeState. Every
 * source feeds its HomeChargeStateResponse into updateView, which switches panels, texts and
 * images by charge status. Between answers, a one-second RxJava ticker held in the shared
 * CompositeDisposable advances the displayed charge time. onResume starts this loop and onPause
 * tears it down through destroyAll, so each return to the screen starts again from an unknown
 * status. Start and stop commands show a loading dialog, which a failure callback or a later
 * reported status change hides.
 */
package com.evrilin.chargehomeclient.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.activity.BleConnectGuideActivity;
import com.evrilin.chargehomeclient.activity.HomeBluetoothActivity;
import com.evrilin.chargehomeclient.activity.HomePileTestActivity;
import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.event.HomeBleEvent;
import com.evrilin.chargehomeclient.bean.event.HomeChargeStatusEvent;
import com.evrilin.chargehomeclient.bean.request.HomePileControlRequest;
import com.evrilin.chargehomeclient.bean.response.HomeChargeStateResponse;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.ble.HomeChargeBleUtils;
import com.evrilin.chargehomeclient.common.ConstantManager;
import com.evrilin.chargehomeclient.http.HomeChargeHttpUtils;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.chargehomeclient.utils.FastClickUtils;
import com.evrilin.chargehomeclient.utils.HomePileTrackUtils;
import com.evrilin.chargehomeclient.utils.StringUtils;
import com.evrilin.chargehomeclient.utils.ThemeUtils;
import com.evrilin.chargehomeclient.view.BreatheInterpolator;
import com.evrilin.common.config.Channel;
import com.evrilin.common.dialog.CommonSubmitDialog;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.DataUtils;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.DrawableUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.common.view.button.CommonNotchedButtonView;
import com.evrilin.common.web.WebViewActivity;
import com.evrilin.socketio.manager.SocketManager;
import com.normelio.basework.base.BaseFragment;
import com.normelio.basework.utils.JsonUtils;
import com.normelio.basework.utils.NetWorkUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the BaseFragment hooks getContentView, initView, setListener and loadData.
 * setListener passes this fragment itself as the click listener, so every button lands in the
 * single onClick, which dispatches on view id.
 */
public class HomeChargeFragment extends BaseFragment {

    /**
     * Button on the offline panel that opens HomeBluetoothActivity; only its click is used, so it
     * is held as a plain View.
     */
    private View mBtnChargeBluetooth;

    // 充电信息
    private ConstraintLayout mLlCurrentCharging;

    /**
     * Holder id of the pile. It is the key for charge state queries, start and stop requests,
     * BluetoothManager connection checks and matching socket events.
     */
    private String mPileId;
    private int mPilePosition = 0;
    private TextView mTvChargeTime,
            mTvChargingElectricity,
            mTvChargingEleUnit,
            mTvChargeUsingInfo,
            mTvChargeVoltage,
            mTvChargeElectric,
            mTvTimeDesc,
            mTvEleDesc,
            mTvChargePower,
            mTvChargeWait,
            mBottomTips,
            mBottomTestTips,
            tvRetry,
            tvOperate;
    private CommonNotchedButtonView mBtnChargeStop;
    private ImageView mIvChargeState;
    /**
     * Last charge status seen from any source; -1 means none yet. The loading dialog is hidden on
     * a status change only when this is not -1, so the first answer after a restart never counts
     * as a change.
     */
    private int chargeStatus = -1;
    private RelativeLayout mRlBluetoothConnect, mRlCharge;
    /**
     * True until onResume has started state loading. onPause sets it back, so the next onResume
     * starts loading again.
     */
    private boolean isFirstLoad = true;
    /**
     * Charge duration from the latest answer. The tickers add elapsed ticks to it to show a
     * running time without waiting for the next answer.
     */
    private long duration = 0;
    private ObjectAnimator tvAnimator;
    /**
     * Endless alpha pulse on the state icon. It is built in initView, and in this class only the
     * status-3 branch of updateView starts it.
     */
    private ObjectAnimator mChargeAnimation;
    /**
     * Holds whichever ticker is active. Every path that adds a ticker clears this composite first,
     * so a new source replaces the old timer rather than running beside it.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Separate handles to the tickers. destroyAll also disposes chargeStatusDisposable directly;
     * the other two are stopped only through the composite.
     */
    private Disposable chargeTimeDisposable, chargeStatusDisposable, bleChargeStatusDisposable;
    /**
     * Pile details from the pile_info argument. trackerIndexPage, the Bluetooth button and several
     * updateView branches dereference it, so the host must supply that argument.
     */
    private HomePileInfoResponse mHomePileInfoResponse;

    /**
     * Latest state passed to updateView. The stop button's action and the tracking calls read it,
     * and onClick does nothing on that button while it is still null.
     */
    private HomeChargeStateResponse mHomeChargeStateResponse;

    /**
     * Created lazily by whichever method first needs it, then reused for queries and commands.
     * Each use sets the callback it needs just around its own call.
     */
    private HomeChargeHttpUtils mHomeTimerStateHttpUtils;

    /**
     * Bluetooth helper, created lazily like the HTTP helper. It is shared by state polling, start
     * and stop commands, and the network and version queries.
     */
    private HomeChargeBleUtils mHomeChargeBleUtils;

    /**
     * Holder code of the pile. Bluetooth state queries and the BLE start and stop commands use it,
     * while the network calls use mPileId.
     */
    private String mPileCode;

    /**
     * Kept so that hideStopDialog can dismiss a showing confirmation before a new one is built and
     * when the fragment pauses.
     */
    private CommonSubmitDialog mHomeCommonDialog;

    @Override
    public int getContentView() {
        return R.layout.home_fragment_charge;
    }

    @Override
    public void initView(View view) {

        // Without a bundle or a pile_info entry, mPileId and mPileCode stay null and the pile
        // details stay unset.
        Bundle bundle = getArguments();
        if (bundle != null) {
            HomePileInfoResponse pileInfoResponse = (HomePileInfoResponse) bundle.getSerializable("pile_info");
            if (pileInfoResponse != null) {
                mHomePileInfoResponse = pileInfoResponse;
                mPileId = mHomePileInfoResponse.getHolderId();
                mPileCode = mHomePileInfoResponse.getHolderCode();
            }
            mPilePosition = (int) bundle.get("PILE_POSITION");
        }
        HHLog.d("获取桩id " + mPileId + " 桩code " + mPileCode);

        mRlBluetoothConnect = view.findViewById(R.id.rl_bluetooth_connect);
        mBtnChargeBluetooth = view.findViewById(R.id.btn_index_charge_bluetooth);
        mBottomTips = view.findViewById(R.id.tv_charge_bottom_tips);
        mBottomTestTips = view.findViewById(R.id.tv_charge_bottom_run_test);
        tvRetry = view.findViewById(R.id.tv_index_charge_retry);
        tvOperate = view.findViewById(R.id.tv_index_charge_operate);
        mRlCharge = view.findViewById(R.id.rl_charge);
        mTvChargeTime = view.findViewById(R.id.tv_charging_time);
        mTvChargingElectricity = view.findViewById(R.id.tv_charging_electricity);
        mTvChargingEleUnit = view.findViewById(R.id.tv_charging_unit);
        mTvChargeUsingInfo = view.findViewById(R.id.tv_charge_using_info);
        mLlCurrentCharging = view.findViewById(R.id.ll_current_charging);
        mTvChargeVoltage = view.findViewById(R.id.tv_charge_voltage);
        mTvChargeElectric = view.findViewById(R.id.tv_charge_electric);
        mTvTimeDesc = view.findViewById(R.id.tv_charging_time_desc);
        mTvEleDesc = view.findViewById(R.id.tv_charging_ele_desc);
        mTvChargePower = view.findViewById(R.id.tv_charge_power);
        mBtnChargeStop = view.findViewById(R.id.btn_charge_stop);
        mIvChargeState = view.findViewById(R.id.iv_charge_state);
        mTvChargeWait = view.findViewById(R.id.tv_charge_wait);

        // Only builds the animator; startAnim starts it once a charging state arrives.
        startAlphaBreathAnimation();

        // The guard matters because initView runs again for a recreated view while this fragment
        // object may still be registered, and EventBus rejects a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The charge panel stays hidden until the first state answer decides between it and the
        // connect panel, so no stale layout shows while loading.
        mRlCharge.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds a 3000 ms pulse of the icon alpha from 0.3 to 1, shaped by BreatheInterpolator. A
     * repeat count of -1 is ValueAnimator.INFINITE, so the pulse runs until stopAnim cancels it.
     */
    private void startAlphaBreathAnimation() {
        mChargeAnimation = ObjectAnimator.ofFloat(mIvChargeState, "alpha", 0.3f, 1f);
        mChargeAnimation.setDuration(3000);
        mChargeAnimation.setInterpolator(new BreatheInterpolator());
        mChargeAnimation.setRepeatCount(-1);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        // mBottomTestTips is not wired here; the error branch of updateView gives it a listener.
        mBtnChargeStop.setOnClickListener(this);
        mBtnChargeBluetooth.setOnClickListener(this);
        tvRetry.setOnClickListener(this);
        tvOperate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_charge_stop) {
            // Drops rapid repeat taps, so a start or stop command is not sent twice.
            if (FastClickUtils.check(mBtnChargeStop)) {
                return;
            }
            // Before the first state answer the tap does nothing, because the action depends on
            // the current status.
            if (mHomeChargeStateResponse != null) {
                // The same button acts by status: 2 starts charging, 5 dials support, and any
                // other status asks to stop. This matches the labels updateView sets: start for 2,
                // contact customer service for 5 (which reaches its error branch), and stop where
                // the button shows while charging.
                if (mHomeChargeStateResponse.getChargeStatus() == 2) {
                    // A live Bluetooth link to this pile takes priority; otherwise the start goes
                    // through the network helper. The tracking call records which path was used.
                    if (BluetoothManager.getInstance().isBluetoothConnected(mPileId)) {
                        startBleCharge();
                        HomePileTrackUtils.trackerButtonPressByType("050101", mHomeChargeStateResponse.getHolderId(), "bluetooth");
                    } else {
                        startCharge();
                        HomePileTrackUtils.trackerButtonPressByType("050101", mHomeChargeStateResponse.getHolderId(), "network");
                    }
                } else if (mHomeChargeStateResponse.getChargeStatus() == 5) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    // Dials the saved service number, or the default when none is saved, with
                    // spaces removed; for example "12 34 56" becomes tel:123456. ACTION_DIAL only
                    // opens the dialer with the number filled in.
                    intent.setData(Uri.parse("tel:" + SharedPreferenceUtils.getString("service_phone", ConstantManager.getDefaultServiceCallNumber()).replace(" ", "")));
                    startActivity(intent);
                } else {
                    //弹窗确认关闭充电
                    showStopDialog();
                }
            }
        } else if (id == R.id.btn_index_charge_bluetooth) {
            // Passes search_all as false together with the pile, so HomeBluetoothActivity receives
            // this pile's details.
            Intent chargeIntent = new Intent(getContext(), HomeBluetoothActivity.class);
            chargeIntent.putExtra("search_all", false);
            chargeIntent.putExtra("pile_info", mHomePileInfoResponse);
            startActivity(chargeIntent);
            HomePileTrackUtils.trackerButtonPressByType("050103", mHomePileInfoResponse.getHolderId());
        } else if (id == R.id.tv_index_charge_operate) {
            // With no network the local BleConnectGuideActivity opens, because the help URL would
            // need a connection. Otherwise the URL opens in WebViewActivity.
            String url = ConstantManager.getBluetoothUseUrl();
            if (getContext() != null) {
                if (!NetWorkUtils.isNetworkAvailable(getContext())) {
                    Intent intent = new Intent(getContext(), BleConnectGuideActivity.class);
                    startActivity(intent);
                } else {
                    WebViewActivity.show(getContext(), url);
                }
            }
        } else if (id == R.id.tv_index_charge_retry) {
            // The retry button restarts state loading on the current source. The loading dialog is
            // hidden by that source's first answer or first tick.
            showLoadingDialog();
            initStart();
        }
    }

    /**
     * Set by startAnim and cleared by stopAnim. Status-3 answers arriving every few seconds
     * therefore do not restart the pulse from the beginning.
     */
    boolean isStart = false;

    /**
     * 跟踪页面进入
     */
    private boolean isTrackedIndex = false;

    /**
     * Reports the page view once per fragment instance, because isTrackedIndex is never reset. It
     * runs with the first state answer and reads both mHomePileInfoResponse and
     * mHomeChargeStateResponse, so both must be set by then.
     */
    private void trackerIndexPage() {
        if (isTrackedIndex) return;
        HomePileTrackUtils.trackerChargePage(mPileId, mHomePileInfoResponse.getHolderCustomName(), String.valueOf(mHomeChargeStateResponse.getDbm()), String.valueOf(mHomeChargeStateResponse.getChargeStatus()));
        isTrackedIndex = true;
    }

    /**
     * Common sink for all state sources: it stores the answer, records the page view, and then
     * rebuilds the panels. The view work is posted with runOnUiThread because it is called from
     * timer, socket and Bluetooth callbacks.
     */
    public void updateView(final HomeChargeStateResponse data) {
        mHomeChargeStateResponse = data;
        // 跟踪  页面进入
        trackerIndexPage();
        // After detaching, the view work is skipped, but the answer is still stored and tracked
        // above.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A pile counts as offline only when it reports network status 0 and has no
                // Bluetooth link either. In that case the connect panel replaces the charge panel
                // and the pulse stops.
                int chargeState = data.getChargeStatus();
                //桩离线判断
                if (mHomeChargeStateResponse.getNetworkStatus() == 0 && !BluetoothManager.getInstance().isBluetoothConnected(mPileId)) {
                    mRlCharge.setVisibility(View.GONE);
                    mRlBluetoothConnect.setVisibility(View.VISIBLE);
                    mIvChargeState.setVisibility(View.GONE);
                    stopAnim();
                } else {
                    // Online by network or Bluetooth, the charge panel shows and the button is
                    // enabled before the status branches set texts. A status outside 1, 2, 3, 5, 7
                    // and 9 matches no branch, so only these panel switches apply and earlier
                    // texts remain.
                    mRlCharge.setVisibility(View.VISIBLE);
                    mRlBluetoothConnect.setVisibility(View.GONE);
                    mIvChargeState.setVisibility(View.VISIBLE);
                    mBtnChargeStop.setEnabled(true);
                    // Status 3 is the only branch that shows the time, energy, voltage, current,
                    // power and charging user, and the only place in this class that starts the
                    // pulse.
                    if (chargeState == 3) {
                        // When the pile's current type is 1 and the answer carries a soc, the
                        // percentage is shown large; for example, soc "76" shows "76%" at size 40.
                        // Otherwise a charging text is shown at size 20.
                        if (mHomePileInfoResponse.getCurrentType() == 1) {
                            if (TextUtils.isEmpty(data.getSoc())) {
                                mTvChargeWait.setText("正在充电");
                                mTvChargeWait.setTextSize(20);
                            } else {
                                mTvChargeWait.setText(data.getSoc() + "%");
                                mTvChargeWait.setTextSize(40);
                            }
                        } else {
                            mTvChargeWait.setText(R.string.home_charge_charging);
                            mTvChargeWait.setTextSize(20);
                        }
                        // Here the theme check picks the status text colour, while the status 9, 2
                        // and 7 branches pick it by Channel.
                        if (ThemeUtils.getInstance().isNormelioVersion()) {
                            // 领克主题
                            mTvChargeWait.setTextColor(getResources().getColor(R.color.hh_common_text_color));
                        } else {
                            // 其他主题
                            mTvChargeWait.setTextColor(getResources().getColor(R.color.hh_charging_text_color));
                        }
                        mBottomTips.setVisibility(View.GONE);
                        mBottomTestTips.setVisibility(View.GONE);
                        mTvChargingElectricity.setVisibility(View.VISIBLE);
                        mTvChargingEleUnit.setVisibility(View.VISIBLE);
                        mTvChargeTime.setVisibility(View.VISIBLE);
                        mBtnChargeStop.setVisibility(View.VISIBLE);
                        mIvChargeState.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                                R.drawable.home_charging_move));
                        mTvChargeUsingInfo.setVisibility(View.VISIBLE);
                        mLlCurrentCharging.setVisibility(View.VISIBLE);
                        mTvTimeDesc.setVisibility(View.VISIBLE);
                        mTvEleDesc.setVisibility(View.VISIBLE);
                        // The label is set to stop, but the next check still hides the button when
                        // the answer says stopping is not allowed.
                        mBtnChargeStop.setText(getString(R.string.home_charge_stop));
                        //是否允许停止充电
                        if (data.isCanStopCharge()) {
                            mBtnChargeStop.setVisibility(View.VISIBLE);
                        } else {
                            mBtnChargeStop.setVisibility(View.GONE);
                        }
                        // Sets the time from the answer. Between answers, the active ticker
                        // overwrites this text with an advanced value.
                        mTvChargeTime.setText(DataUtils.getStrTime((long) mHomeChargeStateResponse.getChargeDuration()));
                        // The energy count is shown exactly as received, turned into text by
                        // concatenation.
                        mTvChargingElectricity.setText(mHomeChargeStateResponse.getChargeElectricCount() + "");
                        HHLog.d("run: getChargeAccountId" + mHomeChargeStateResponse.getChargeAccountId());
                        // The charging-user line changes only when pile details exist; otherwise
                        // the text from an earlier update stays.
                        if (mHomePileInfoResponse != null) {
                            // 是否业主身份
                            if (mHomePileInfoResponse.isOwner()) {
                                // An owner who is also the charging account sees no user line. Any
                                // other account is put into the formatted resource string, and
                                // Html.fromHtml renders the markup that string contains.
                                if (TextUtils.equals(mHomePileInfoResponse.getMobile(), mHomeChargeStateResponse.getChargeAccountId())) {
                                    mTvChargeUsingInfo.setVisibility(View.GONE);
                                } else {
                                    String text = getString(R.string.home_charge_using_info, mHomeChargeStateResponse.getChargeAccountId());
                                    mTvChargeUsingInfo.setText(Html.fromHtml(text));
                                }
                            } else {
                                // For non-owners, an account that passes StringUtils.isMobileNO
                                // goes through StringUtils.replacePhoneNumber before display;
                                // other account ids appear unchanged.
                                if (StringUtils.isMobileNO(mHomeChargeStateResponse.getChargeAccountId())) {
                                    String text = getString(R.string.home_charge_using_info, StringUtils.replacePhoneNumber(mHomeChargeStateResponse.getChargeAccountId()));
                                    mTvChargeUsingInfo.setText(Html.fromHtml(text));
                                } else {
                                    String text = getString(R.string.home_charge_using_info, mHomeChargeStateResponse.getChargeAccountId());
                                    mTvChargeUsingInfo.setText(Html.fromHtml(text));
                                }
                            }
                        }
                        // Voltage, current and power are set as received here. Only the
                        // Channel.RADAR code in statuses 1 and 2 replaces empty values with 0.0.
                        mTvChargeVoltage.setText(mHomeChargeStateResponse.getElectricVoltage());
                        mTvChargeElectric.setText(mHomeChargeStateResponse.getElectricCurrent());
                        mTvChargePower.setText(mHomeChargeStateResponse.getPower());

                        // Because of the isStart guard, calling this on every status-3 answer
                        // keeps a single running pulse.
                        startAnim();
                    } else if (chargeState == 9) {
                        // Status 9 shows the home_charge_appoint text, its bottom tip and the stop
                        // image, and hides the measurement row and the button.
                        mTvChargeWait.setTextSize(20);
                        mTvChargeWait.setText(R.string.home_charge_appoint);
                        if (Channel.NORMELIO == Channel.INSTANCE.current()) {
                            // 领克主题
                            mTvChargeWait.setTextColor(getResources().getColor(R.color.hh_common_text_color));
                        } else if (Channel.RADAR == Channel.INSTANCE.current()) {
                            // 雷达主题
                            mTvChargeWait.setTextColor(getResources().getColor(R.color.hh_common_dot_color_blue));
                        } else {
                            // 其他主题
                            mTvChargeWait.setTextColor(getResources().getColor(R.color.common_text_color_blue));
                        }
                        mBottomTips.setText(R.string.home_charge_appoint_charge_please_keep_pile);
                        mIvChargeState.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                                R.drawable.home_charge_stop));
                        mLlCurrentCharging.setVisibility(View.GONE);
                        mBottomTips.setVisibility(View.VISIBLE);
                        mBottomTestTips.setVisibility(View.GONE);
                        mBtnChargeStop.setVisibility(View.GONE);
                        stopAnim();
                    } else if (chargeState == 1
                            || chargeState == 2
                            || chargeState == 5
                            || chargeState == 7) {
                        // Statuses 1, 2, 5 and 7 first hide every view that only applies while
                        // charging. Each status then sets its own text, tip, image and button.
                        mTvChargingElectricity.setVisibility(View.GONE);
                        mTvChargingEleUnit.setVisibility(View.GONE);
                        mTvChargeTime.setVisibility(View.GONE);
                        mTvChargeUsingInfo.setVisibility(View.GONE);
                        mLlCurrentCharging.setVisibility(View.GONE);
                        mTvTimeDesc.setVisibility(View.GONE);
                        mTvEleDesc.setVisibility(View.GONE);
                        // Status 1 hides the button. For Channel.RADAR it still shows the
                        // measurement row, with empty values replaced; for example, an empty
                        // voltage shows 0.0.
                        if (chargeState == 1) {
                            mTvChargeWait.setText(R.string.home_charge_free);
                            mTvChargeWait.setTextSize(20);
                            if (ThemeUtils.getInstance().isNormelioVersion()) {
                                // 领克主题
                                mTvChargeWait.setTextColor(getResources().getColor(R.color.hh_common_text_color));
                            } else {
                                // 其他主题
                                mTvChargeWait.setTextColor(getResources().getColor(R.color.hh_common_text_color_99));
                            }
                            if (Channel.RADAR == Channel.INSTANCE.current()) {
                                mLlCurrentCharging.setVisibility(View.VISIBLE);
                                String voltage = mHomeChargeStateResponse.getElectricVoltage();
                                String current = mHomeChargeStateResponse.getElectricCurrent();
                                String electricPower = mHomeChargeStateResponse.getPower();
                                mTvChargeVoltage.setText(TextUtils.isEmpty(voltage) ? "0.0" : voltage);
                                mTvChargeElectric.setText(TextUtils.isEmpty(current) ? "0.0" : current);
                                mTvChargePower.setText(TextUtils.isEmpty(electricPower) ? "0.0" : electricPower);
                            }
                            mBottomTips.setText(R.string.home_charge_no_gun);
                            mBottomTips.setVisibility(View.VISIBLE);
                            mBottomTestTips.setVisibility(View.GONE);
                            mBtnChargeStop.setVisibility(View.GONE);
                            mIvChargeState.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                                    R.drawable.home_charge_free));
                        } else if (chargeState == 2) {
                            // Status 2 is the only status that shows the button with the start
                            // label, which leads onClick to send a start command.
                            mTvChargeWait.setText(R.string.home_charge_wait);
                            mTvChargeWait.setTextSize(20);
                            if (Channel.NORMELIO == Channel.INSTANCE.current()) {
                                // 领克主题
                                mTvChargeWait.setTextColor(getResources().getColor(R.color.hh_common_text_color));
                            } else if (Channel.RADAR == Channel.INSTANCE.current()) {
                                // 雷达主题
                                mTvChargeWait.setTextColor(getResources().getColor(R.color.hh_common_dot_color_blue));
                            } else {
                                // 其他主题
                                mTvChargeWait.setTextColor(getResources().getColor(R.color.common_text_color_blue));
                            }
                            if (Channel.RADAR == Channel.INSTANCE.current()) {
                                mLlCurrentCharging.setVisibility(View.VISIBLE);
                                String voltage = mHomeChargeStateResponse.getElectricVoltage();
                                String current = mHomeChargeStateResponse.getElectricCurrent();
                                String electricPower = mHomeChargeStateResponse.getPower();
                                mTvChargeVoltage.setText(TextUtils.isEmpty(voltage) ? "0.0" : voltage);
                                mTvChargeElectric.setText(TextUtils.isEmpty(current) ? "0.0" : current);
                                mTvChargePower.setText(TextUtils.isEmpty(electricPower) ? "0.0" : electricPower);
                            }
                            mBottomTips.setText(R.string.home_charge_please_charge);
                            mBottomTips.setVisibility(View.VISIBLE);
                            mBottomTestTips.setVisibility(View.GONE);
                            mBtnChargeStop.setVisibility(View.VISIBLE);
                            mBtnChargeStop.setText(getString(R.string.home_charge_start));
                            mIvChargeState.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                                    R.drawable.home_charge_stop));
                        } else if (chargeState == 7) {
                            // Status 7 shows the pause text and a tip to check the pile, with the
                            // measurement row and the button hidden.
                            mTvChargeWait.setText(R.string.home_charge_pause);
                            mTvChargeWait.setTextSize(20);
                            mLlCurrentCharging.setVisibility(View.GONE);
                            mBottomTips.setVisibility(View.VISIBLE);
                            mBottomTestTips.setVisibility(View.GONE);
                            mBtnChargeStop.setVisibility(View.GONE);

                            mBtnChargeStop.setText(getString(R.string.home_charge_stop));
                            mBottomTips.setText(getString(R.string.home_charge_please_charge_check_status));
                            if (Channel.NORMELIO == Channel.INSTANCE.current()) {
                                // 领克主题
                                mTvChargeWait.setTextColor(getResources().getColor(R.color.hh_common_text_color));
                            } else if (Channel.RADAR == Channel.INSTANCE.current()) {
                                // 雷达主题
                                mTvChargeWait.setTextColor(getResources().getColor(R.color.hh_common_dot_color_blue));
                            } else {
                                // 其他主题
                                mTvChargeWait.setTextColor(getResources().getColor(R.color.common_text_color_blue));
                            }
                            mIvChargeState.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                                    R.drawable.home_charge_stop));
                        } else {
                            // Within this group, only status 5 reaches here. It shows the error
                            // text, a tip, the test link and a contact button, which onClick turns
                            // into a dial.
                            mTvChargeWait.setText(R.string.home_charge_error);
                            mTvChargeWait.setTextSize(20);
                            // When the answer has no fault description, a generic exception tip
                            // from resources is used instead.
                            if (TextUtils.isEmpty(data.getFaultTypeDesc())) {
                                mBottomTips.setText(R.string.home_charge_check_pile_exception);
                            } else {
                                mBottomTips.setText(data.getFaultTypeDesc());
                            }
                            //跳转到异常检测
                            mBottomTestTips.setVisibility(View.VISIBLE);
                            mBtnChargeStop.setVisibility(View.VISIBLE);
                            mBottomTestTips.setBackground(new DrawableUtils(getContext())
                                    .setStroke(2, R.color.hh_common_text_color_59)
                                    .build());
                            mBtnChargeStop.setText(getString(R.string.home_contact_the_customer_service));
                            // A new listener is set on every error update. It reads
                            // mHomePileInfoResponse when tapped, so HomePileTestActivity receives
                            // the pile details held at that moment.
                            mBottomTestTips.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getContext(), HomePileTestActivity.class);
                                    intent.putExtra("pile_info", mHomePileInfoResponse);
                                    startActivity(intent);
                                }
                            });

                            mBottomTips.setVisibility(View.VISIBLE);
                            if (ThemeUtils.getInstance().isNormelioVersion()) {
                                // 领克主题
                                mTvChargeWait.setTextColor(getResources().getColor(R.color.hh_common_text_color));
                            } else {
                                // 其他主题
                                mTvChargeWait.setTextColor(getResources().getColor(R.color.common_text_color_orange));
                            }
                            mIvChargeState.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                                    R.drawable.home_charge_error));
                        }
                        // Every status except 3 and 9 in this group stops the pulse here, with
                        // status 9 stopping it in its own branch. stopAnim resets the icon alpha
                        // to 1, so an icon left half-faded by the pulse shows at full strength.
                        stopAnim();
                    }
                }
            }
        });
    }

    /**
     * The null and showing checks let showStopDialog and destroyAll call this before any dialog
     * exists or after it has closed.
     */
    private void hideStopDialog() {
        if (mHomeCommonDialog != null && mHomeCommonDialog.isShowing()) {
            mHomeCommonDialog.dismiss();
        }
    }

    /**
     * 弹窗确认关闭充电
     */
    private void showStopDialog() {
        // Closes any earlier confirmation first, so an old dialog does not stay open behind the
        // new one.
        hideStopDialog();
        mHomeCommonDialog = new CommonSubmitDialog(getContext());
        mHomeCommonDialog.setDialogTitle(getString(R.string.home_history_tips));
        mHomeCommonDialog.setDialogMessage(getString(R.string.home_charge_dialog_title));
        mHomeCommonDialog.setCancelButtonText(getString(R.string.common_cancel));
        mHomeCommonDialog.setSureButtonText(getString(R.string.home_charge_stop));
        // The two theme checks are independent; each applies its style whenever its own check
        // holds.
        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mHomeCommonDialog.setNormelioTheme();
        }
        if (ThemeUtils.getInstance().isRadarVersion()) {
            mHomeCommonDialog.setRadarTheme();
        }

        mHomeCommonDialog.setOnCancelClickListener(() -> mHomeCommonDialog.dismiss());

        // After confirming, the loading dialog stays up until a failure callback hides it or the
        // active state source reports a status change.
        mHomeCommonDialog.setOnSureClickListener(v -> {
            mHomeCommonDialog.dismiss();
            showLoadingDialog();
            if (mHomeTimerStateHttpUtils == null) {
                mHomeTimerStateHttpUtils = new HomeChargeHttpUtils();
            }
            //结束充电 结束充电前先检测蓝牙状态
            if (BluetoothManager.getInstance().isBluetoothConnected(mPileId)) {
                // As in the start path, a live Bluetooth link to this pile is used in preference
                // to the network.
                stopBleCharge();
                HomePileTrackUtils.trackerButtonPressByType("050102", mHomeChargeStateResponse.getHolderId(), "bluetooth");
            } else {
                // The network stop sends commandState 2 for this holder id, while startCharge
                // sends 1.
                HomePileControlRequest request = new HomePileControlRequest();
                request.setHolderId(mPileId);
                request.setCommandState(2);
                mHomeTimerStateHttpUtils.stopCharge(request);
                // The callback reacts only to a null result or to data false, hiding the loading
                // dialog and showing a toast. Success is left to the next state answer.
                mHomeTimerStateHttpUtils.setStopChargeImpl(new HomeChargeHttpUtils.StopChargeImpl() {
                    @Override
                    public void onStopCharge(HomeNormalResult result) {
                        if (result != null) {
                            if (!result.data) {
                                hideLoadingDialog();
                                ToastManager.buildManager().showToast("结束充电失败:" + result.msg, 1500);
                            }
                        } else {
                            hideLoadingDialog();
                            ToastManager.buildManager().showToast("结束充电失败", 1500);
                        }
                    }
                });
                HomePileTrackUtils.trackerButtonPressByType("050102", mHomeChargeStateResponse.getHolderId(), "network");
            }
        });
        mHomeCommonDialog.show();
    }

    /**
     * Network start: shows the loading dialog, sends commandState 1 for mPileId, and on failure
     * hides the dialog and shows a toast. A reply with data true leaves the dialog up until the
     * status change or the 60-tick hide closes it.
     */
    private void startCharge() {
        showLoadingDialog();
        if (mHomeTimerStateHttpUtils == null) {
            mHomeTimerStateHttpUtils = new HomeChargeHttpUtils();
        }
        HomePileControlRequest request = new HomePileControlRequest();
        request.setHolderId(mPileId);
        request.setCommandState(1);
        mHomeTimerStateHttpUtils.startCharge(request);
        mHomeTimerStateHttpUtils.setStartChargeImpl(result -> {
            if (result != null) {
                if (!result.data) {
                    hideLoadingDialog();
                    // One particular server message is replaced by a generic retry toast; any
                    // other message is shown after a failure prefix.
                    if (TextUtils.equals(result.msg, "未知错误")) {
                        ToastManager.buildManager().showToast("充电失败，请重新尝试！", 1500);
                    } else {
                        ToastManager.buildManager().showToast("开始充电失败:" + result.msg, 1500);
                    }
                }
            } else {
                // A null result is also treated as failure.
                hideLoadingDialog();
                ToastManager.buildManager().showToast("“充电失败，请重新尝试！", 1500);
            }
        });
    }

    /**
     * Bluetooth start: shows the loading dialog and registers the switch callback before sending.
     * It then copies the pile's power type onto ConstantManager.CURRENT_DEVICE and sends the start
     * to mPileCode.
     */
    private void startBleCharge() {
        showLoadingDialog();
        if (mHomeChargeBleUtils == null) {
            mHomeChargeBleUtils = new HomeChargeBleUtils();
        }
        mHomeChargeBleUtils.setOnChargeSwitchImpl(new HomeChargeBleUtils.OnChargeSwitchImpl() {
            @Override
            public void onChargeSwitch(HomeNormalResult data) {
                if (data != null) {
                    if (!data.data) {
                        hideLoadingDialog();
                        ToastManager.buildManager().showToast("充电失败，请重新尝试！", 1500);
                    }
                } else {
                    hideLoadingDialog();
                    ToastManager.buildManager().showToast("开始充电失败:", 1500);
                }
            }
        });
        // 支持插座 need pile power type;获取插枪类型
        if (ConstantManager.CURRENT_DEVICE != null && mHomePileInfoResponse != null) {
            ConstantManager.CURRENT_DEVICE.setDevicePowerType(mHomePileInfoResponse.getDevicePowerType());
        }
        mHomeChargeBleUtils.startCharge(mPileCode);
    }

    /**
     * Bluetooth stop. It shows no loading dialog itself, because its only caller in this class,
     * showStopDialog, has already shown one. A null result or data false hides that dialog and
     * shows a toast.
     */
    private void stopBleCharge() {
        if (mHomeChargeBleUtils == null) {
            mHomeChargeBleUtils = new HomeChargeBleUtils();
        }
        mHomeChargeBleUtils.stopCharge(mPileCode);
        mHomeChargeBleUtils.setOnChargeSwitchImpl(data -> {
            if (data != null) {
                if (!data.data) {
                    hideLoadingDialog();
                    ToastManager.buildManager().showToast("结束充电失败，请重新尝试！", 1500);
                }
            } else {
                hideLoadingDialog();
                ToastManager.buildManager().showToast("结束充电失败", 1500);
            }
        });
    }

    /**
     * Starts the icon pulse, and tvAnimator when one is set, at most once until stopAnim runs.
     */
    public void startAnim() {
        if (isStart) {
            return;
        }
        if (mChargeAnimation != null) {
            mChargeAnimation.start();
        }
        if (tvAnimator != null) {
            tvAnimator.start();
        }
        isStart = true;
    }

    /**
     * Cancels both animators and resets alpha to 1 on the status text and the icon, so a cancelled
     * pulse leaves neither dimmed. The views are null-checked because onDestroy also reaches this
     * through destroyAll after removeViews.
     */
    public void stopAnim() {
        if (mChargeAnimation != null) {
            mChargeAnimation.cancel();
        }
        if (tvAnimator != null) {
            tvAnimator.cancel();
        }
        if (mTvChargeWait != null) {
            mTvChargeWait.setAlpha(1f);
            mTvChargeWait.clearAnimation();
        }
        if (mIvChargeState != null) {
            mIvChargeState.setAlpha(1f);
            mIvChargeState.clearAnimation();
        }
        isStart = false;
    }

    /**
     * True between onResume and onPause. onBleUpdateEvent ignores events while it is false.
     */
    private boolean isVisible = false;

    @Override
    public void onResume() {
        super.onResume();
        HHLog.d("桩变得可见时，onResume:id=" + mPileId);
        // With a Bluetooth link, each resume asks the pile for its network state and its Bluetooth
        // version. Both answers are only logged.
        if (mHomePileInfoResponse != null && BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {
            if (mHomeChargeBleUtils == null) {

                mHomeChargeBleUtils = new HomeChargeBleUtils();
            }
            mHomeChargeBleUtils.setOnPileNetworkImpl(new HomeChargeBleUtils.OnPileNetworkImpl() {
                @Override
                public void onPileNetworkState(HomeNormalResult data) {
                    if (data != null) {
                        HHLog.d("onPileNetworkState: " + data.data);
                    }
                }
            });
            mHomeChargeBleUtils.queryPileBleNetwork();
            queryBleSoftVersion();
        }
        // Starts state loading once per resume. Resetting the status to -1 keeps the first answer
        // from counting as a change.
        if (isFirstLoad) {
            chargeStatus = -1;
            initStart();
            isFirstLoad = false;
        }
        isVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        HHLog.d("桩变为不可见时，onPause:id=" + mPileId + "。。。" + mPileCode);
        // Stops the tickers, callbacks, animation and dialog when the page leaves view. Re-arming
        // isFirstLoad makes the next onResume start loading again.
        destroyAll();
        isFirstLoad = true;
        isVisible = false;
    }

    /**
     * 检测桩状态
     * 充电时：每秒获取时间差用于加减时间
     * isBluetoothConnected default request each 5s
     */
    private void initStart() {
        // A live Bluetooth link is preferred: the pile is polled directly over BLE by its code.
        if (BluetoothManager.getInstance().isBluetoothConnected(mPileId)) {
            HHLog.d("initStart: bluetooth");
            getBleChargeState();
        } else {
            // With the socket connected, one query seeds the view and later states arrive as
            // HomeChargeStatusEvent. With neither link, the state is polled every five seconds.
            if (SocketManager.getInstance().connectStatus()) {
                HHLog.d("initStart: socket");
                getOnceChargeStatus();
            } else {
                HHLog.d("initStart: http");
                getChargeState(0);
            }
        }
    }

    /**
     * 请求当前版本号
     */
    private void queryBleSoftVersion() {
        // Registers the version callback, which only logs, before asking for the version. It uses
        // mHomeChargeBleUtils directly, and onResume creates that helper before calling this.
        mHomeChargeBleUtils.setOnPileBleVersionImpl(new HomeChargeBleUtils.OnPileBleVersionImpl() {
            @Override
            public void onPileBleVersion(HomeNormalResult data) {
                if (data != null) {
                    HHLog.e("****", "ble soft version " + data.msg);
                }
            }
        });
        mHomeChargeBleUtils.queryPileBleVersion2();
    }

    /**
     * Bluetooth polling loop that ticks every second, starting at once. Every fifth tick (0, 5, 10
     * and so on) re-checks the link and queries the state; the other ticks only advance the shown
     * time while charging.
     */
    private void getBleChargeState() {
        if (mHomeChargeBleUtils == null) {
            mHomeChargeBleUtils = new HomeChargeBleUtils();
        }
        // Stops any earlier ticker, so that only this loop drives the display.
        if (disposable != null) {
            disposable.clear();
        }
        bleChargeStatusDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                               @Override
                               public void accept(final Long aLong) throws Exception {
                                   if (aLong % 5 == 0) {
                                       boolean isBluetoothConnected = BluetoothManager.getInstance().isBluetoothConnected(mPileId);
                                       // When the link is lost, this loop stops itself by clearing
                                       // the composite that holds it. It hides the loading dialog
                                       // and shows the connect panel, and polling does not resume
                                       // until initStart runs again.
                                       if (!isBluetoothConnected) {
                                           if (disposable != null) {
                                               disposable.clear();
                                           }
                                           hideLoadingDialog();
                                           mRlCharge.setVisibility(View.GONE);
                                           mRlBluetoothConnect.setVisibility(View.VISIBLE);
                                           stopAnim();
                                       } else {
                                           //每60s请求一次，query => 网络状况
                                           if (aLong % 60 == 0) {
                                               // Every 60th tick, tick 0 included, refreshes the
                                               // pile network state (logged only) and hides the
                                               // loading dialog. A dialog left from a command or a
                                               // retry therefore clears within about a minute.
                                               mHomeChargeBleUtils.setOnPileNetworkImpl(new HomeChargeBleUtils.OnPileNetworkImpl() {
                                                   @Override
                                                   public void onPileNetworkState(HomeNormalResult data) {
                                                       if (data != null) {
                                                           HHLog.d("onPileNetworkState: " + data.data);
                                                       }
                                                   }
                                               });
                                               mHomeChargeBleUtils.queryPileBleNetwork();
                                               hideLoadingDialog();
                                           }
                                           //初始化获取 charge status
                                           mHomeChargeBleUtils.setOnChargeStateImpl(new HomeChargeBleUtils.OnChargeStateImpl() {
                                               @Override
                                               public void onChargeState(HomeChargeStateResponse data) {
                                                   // Hides the loading dialog only on a real change,
                                                   // such as 2 followed by 3 after a start command. The
                                                   // first answer, with chargeStatus still -1, or a
                                                   // repeat of the same status leaves the dialog up.
                                                   // Status and duration are stored before updateView,
                                                   // so the next ticks use them.
                                                   if (data != null) {
                                                       HHLog.d("onChargeState: " + data.getChargeStatus());
                                                       if (chargeStatus != -1 && chargeStatus != data.getChargeStatus()) {
                                                           hideLoadingDialog();
                                                       }
                                                       chargeStatus = data.getChargeStatus();
                                                       duration = data.getChargeDuration();
                                                       updateView(data);
                                                   } else {
                                                       // A null state is handled like an offline pile:
                                                       // connect panel, no pulse.
                                                       hideLoadingDialog();
                                                       mRlCharge.setVisibility(View.GONE);
                                                       mRlBluetoothConnect.setVisibility(View.VISIBLE);
                                                       stopAnim();
                                                   }
                                               }
                                           });
                                           // Queried by pile code, the identifier used for
                                           // Bluetooth, not by the holder id.
                                           mHomeChargeBleUtils.queryChargeState(mPileCode);
                                       }
                                   } else {
                                       // While charging, ticks between queries show duration plus
                                       // aLong % 5. For example, with duration 120 from the tick-5
                                       // answer, tick 6 shows 121 and tick 9 shows 124, and tick
                                       // 10 queries again.
                                       if (chargeStatus == 3) {
                                           if (getActivity() != null) {
                                               getActivity().runOnUiThread(new Runnable() {
                                                   @Override
                                                   public void run() {

                                                       mTvChargeTime.setText(DataUtils.getStrTime(
                                                               duration + aLong % 5
                                                       ));
                                                   }
                                               });
                                           }
                                       }
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   HHLog.d("throwable" + throwable.toString());
                               }
                           }
                );
        disposable.add(bleChargeStatusDisposable);
    }

    /**
     * Polling loop with the same tick pattern as the Bluetooth loop. Every fifth tick queries by
     * holder id, every 60th tick (tick 0 included) first hides the loading dialog, and the other
     * ticks advance the shown time while charging.
     */
    private void getChargeState(final int isTag) {
        if (mHomeTimerStateHttpUtils == null) {
            mHomeTimerStateHttpUtils = new HomeChargeHttpUtils();
        }
        if (disposable != null) {
            disposable.clear();
        }
        chargeStatusDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                               @Override
                               public void accept(final Long aLong) throws Exception {
                                   if (aLong % 5 == 0) {
                                       if (aLong % 60 == 0) {
                                           hideLoadingDialog();
                                       }
                                       mHomeTimerStateHttpUtils.queryChargeState(String.valueOf(mPileId));
                                       // The callback is set on each query tick and does its work
                                       // only while the fragment is added, so answers arriving
                                       // after detaching change nothing.
                                       mHomeTimerStateHttpUtils.setTimerStateImpl(new HomeChargeHttpUtils.TimerStateImpl() {
                                           @Override
                                           public void onTimerState(HomeChargeStateResponse data) {
                                               HHLog.d("充电实时数据获取111：id=" + mPileId + "," + (data == null ? null : JsonUtils.toJsonString(data)));
                                               if (isAdded()) {
                                                   if (data != null) {
                                                       // Uses the same change test as the Bluetooth loop: a
                                                       // status differing from a known earlier one hides
                                                       // the loading dialog.
                                                       if (chargeStatus != -1
                                                               && chargeStatus != data.getChargeStatus()) {
                                                           hideLoadingDialog();
                                                       }
                                                       chargeStatus = data.getChargeStatus();
                                                       duration = data.getChargeDuration();
                                                       updateView(data);
                                                   } else {
                                                       // A null answer shows the connect panel, the same as
                                                       // an offline pile.
                                                       hideLoadingDialog();
                                                       mRlCharge.setVisibility(View.GONE);
                                                       mRlBluetoothConnect.setVisibility(View.VISIBLE);
                                                       stopAnim();
                                                   }
                                               }
                                           }
                                       });
                                   } else {
                                       // Same advance as the Bluetooth loop: for example, with
                                       // duration 300 from the tick-15 answer, tick 17 shows 302.
                                       if (chargeStatus == 3) {
                                           if (getActivity() != null) {
                                               getActivity().runOnUiThread(new Runnable() {
                                                   @Override
                                                   public void run() {
                                                       HHLog.d("run: current time " + DataUtils.getStrTime(
                                                               duration + aLong % 5
                                                       ));
                                                       mTvChargeTime.setText(DataUtils.getStrTime(
                                                               duration + aLong % 5
                                                       ));
                                                   }
                                               });
                                           }
                                       }
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   HHLog.d("throwable" + throwable.toString());
                               }
                           }
                );
        disposable.add(chargeStatusDisposable);
    }

    /**
     * 单次查询充电状态，充电中时每秒刷新充电时长
     */
    private void getOnceChargeStatus() {
        if (mHomeTimerStateHttpUtils == null) {
            mHomeTimerStateHttpUtils = new HomeChargeHttpUtils();
        }
        // Runs a single query; with the socket connected, further states come through
        // getChargeStatusEvent.
        mHomeTimerStateHttpUtils.queryChargeState(String.valueOf(mPileId));
        mHomeTimerStateHttpUtils.setTimerStateImpl(new HomeChargeHttpUtils.TimerStateImpl() {
            @Override
            public void onTimerState(HomeChargeStateResponse data) {
                HHLog.d("充电实时数据获取222：id=" + mPileId + "," + (data == null ? null : JsonUtils.toJsonString(data)));
                // Any answer hides the loading dialog here, without the change test that the
                // polling loops use.
                if (data != null) {
                    hideLoadingDialog();
                    chargeStatus = data.getChargeStatus();
                    duration = data.getChargeDuration();
                    updateView(data);
                    // Clears any earlier ticker before the optional new one, so at most one ticker
                    // runs.
                    if (disposable != null) {
                        disposable.clear();
                    }
                    // Only status 3 gets a ticker. It adds the full tick count, because nothing
                    // re-queries on this path; for example, duration 300 shows 300, 301 and 302 at
                    // ticks 0, 1 and 2.
                    if (chargeStatus == 3) {
                        chargeTimeDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                               @Override
                                               public void accept(final Long aLong) throws Exception {
                                                   //every 1min times up hide
                                                   if (aLong % 60 == 0) {
                                                       // Every 60th tick, tick 0 included, hides the
                                                       // loading dialog, which limits how long a command's
                                                       // dialog can stay up while charging on this path.
                                                       hideLoadingDialog();
                                                   }
                                                   if (getActivity() != null) {
                                                       getActivity().runOnUiThread(new Runnable() {
                                                           @Override
                                                           public void run() {
                                                               HHLog.d("run: current time " + DataUtils.getStrTime(
                                                                       duration + aLong
                                                               ));
                                                               mTvChargeTime.setText(DataUtils.getStrTime(
                                                                       duration + aLong
                                                               ));
                                                           }
                                                       });
                                                   }
                                               }
                                           }, new Consumer<Throwable>() {
                                               @Override
                                               public void accept(Throwable throwable) throws Exception {
                                                   HHLog.d("throwable" + throwable.toString());
                                               }
                                           }
                                );
                        disposable.add(chargeTimeDisposable);
                    }
                } else {
                    // A null answer is handled as an offline pile.
                    hideLoadingDialog();
                    mRlCharge.setVisibility(View.GONE);
                    mRlBluetoothConnect.setVisibility(View.VISIBLE);
                    stopAnim();
                }
            }
        });
    }

    /**
     * Shared teardown for onPause and onDestroy. It stops the animation and the dialog, interrupts
     * the HTTP helper, clears both helpers' callbacks and disposes every ticker in the composite.
     */
    private void destroyAll() {
        stopAnim();
        hideStopDialog();
        if (mHomeTimerStateHttpUtils != null) {
            mHomeTimerStateHttpUtils.interrupt();
        }
        if (mHomeChargeBleUtils != null) {
            mHomeChargeBleUtils.clearCallback();
        }
        if (mHomeTimerStateHttpUtils != null) {
            mHomeTimerStateHttpUtils.clearCallback();
        }
        if (chargeStatusDisposable != null && !chargeStatusDisposable.isDisposed()) {
            chargeStatusDisposable.dispose();
        }
        if (disposable != null) {
            disposable.clear();
        }
    }

    public void destroyFragment() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone. getChargeStatusEvent checks mRlCharge
        // for null, so socket events arriving after this are ignored.
        removeViews();
    }

    private void removeViews() {
        mRlBluetoothConnect = null;
        mBtnChargeBluetooth = null;
        mBottomTips = null;
        tvRetry = null;
        tvOperate = null;
        mRlCharge = null;
        mTvChargeTime = null;
        mTvChargingElectricity = null;
        mTvChargingEleUnit = null;
        mTvChargeUsingInfo = null;
        mLlCurrentCharging = null;
        mTvChargeVoltage = null;
        mTvChargeElectric = null;
        mTvTimeDesc = null;
        mTvEleDesc = null;
        mTvChargePower = null;
        mBtnChargeStop = null;
        mTvChargeWait = null;
        mIvChargeState = null;
        mBottomTestTips = null;
    }

    /**
     * Final teardown: cancels the EvriLinApi location request, runs destroyAll again, unregisters
     * from EventBus and clears the BluetoothManager callbacks.
     */
    @Override
    public void onDestroy() {
        HHLog.d("onDestroy: ");
        super.onDestroy();
        EvriLinApi.buildSdk().cancelLocation();
        destroyAll();
        EventBus.getDefault().unregister(this);
        isFirstLoad = true;
        BluetoothManager.getInstance().clearCallback();
    }

    /**
     * 接受socketIO回调充电状态方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChargeStatusEvent(HomeChargeStatusEvent event) {
        // EventBus delivers this on the main thread. Once removeViews has released the views,
        // mRlCharge is null and the event is ignored.
        if (event != null && mRlCharge != null) {
            HomeChargeStateResponse data = event.getBody();
            if (data != null) {
                // Accepts only events for this pile, comparing ids as strings; for example, holder
                // id 1024 matches mPileId "1024". While Bluetooth is linked, the BLE loop owns
                // updates and socket events are dropped.
                if (TextUtils.equals(String.valueOf(data.getHolderId()), mPileId) && !BluetoothManager.getInstance().isBluetoothConnected(mPileId)) {
                    // Same change test as the polling loops: a status that differs from a known
                    // earlier one hides the loading dialog.
                    if (chargeStatus != -1 && chargeStatus != event.getBody().getChargeStatus()) {
                        hideLoadingDialog();
                    }
                    chargeStatus = event.getBody().getChargeStatus();
                    duration = event.getBody().getChargeDuration();
                    updateView(event.getBody());
                    // Each event clears the old ticker, so the shown time counts from this event's
                    // duration and not from an earlier one.
                    if (disposable != null) {
                        disposable.clear();
                    }
                    if (chargeStatus == 3) {
                        // While charging, the ticker shows duration plus the ticks since this
                        // event; for example, duration 600 shows 602 two ticks later.
                        chargeTimeDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                               @Override
                                               public void accept(final Long aLong) throws Exception {
                                                   //每一分钟 如果上次方法被阻塞超过了一分钟隐藏加载框。
                                                   if (aLong % 60 == 0) {
                                                       hideLoadingDialog();
                                                   }
                                                   if (getActivity() != null) {
                                                       getActivity().runOnUiThread(new Runnable() {
                                                           @Override
                                                           public void run() {
                                                               HHLog.d("run: current time " + DataUtils.getStrTime(
                                                                       duration + aLong
                                                               ));
                                                               mTvChargeTime.setText(DataUtils.getStrTime(
                                                                       duration + aLong
                                                               ));
                                                           }
                                                       });
                                                   }
                                               }
                                           }, new Consumer<Throwable>() {
                                               @Override
                                               public void accept(Throwable throwable) throws Exception {
                                                   HHLog.d("throwable" + throwable.toString());
                                               }
                                           }
                                );
                        disposable.add(chargeTimeDisposable);
                    }
                }
            } else {
                // An event with no body shows the connect panel without any pile id check, because
                // there is no id to compare.
                hideLoadingDialog();
                mRlCharge.setVisibility(View.GONE);
                mRlBluetoothConnect.setVisibility(View.VISIBLE);
                stopAnim();
            }
        }
    }

    /**
     * Restarts loading in Bluetooth mode when a BleUpdatePileInfoEvent arrives, but only while the
     * page is visible and the pile is linked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleUpdateEvent(HomeBleEvent.BleUpdatePileInfoEvent homeChargeEvent) {
        if (homeChargeEvent != null && isVisible) {
            if (BluetoothManager.getInstance().isBluetoothConnected(mPileId)) {
                HHLog.i("onBleUpdateEvent: " + homeChargeEvent.getPosition());
                // Resetting to -1 keeps the first Bluetooth answer after the restart from counting
                // as a status change.
                chargeStatus = -1;
                initStart();
                isFirstLoad = false;
            }
        }
    }

}
