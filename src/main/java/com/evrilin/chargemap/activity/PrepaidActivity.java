/*
 * Runs the prepayment step before a charge starts. The presenter's info response fills a
 * three-column grid of amounts and a horizontal list of agreement links. The user picks a preset
 * or custom amount, and the start button opens the pay dialog only while the agreement box is
 * checked. Until a 5000-interval freeze poll reports SUCCESS, each onResume restarts that poll.
 * After SUCCESS, the waiting dialog shows. The start is then settled by socket messages or,
 * without a socket connection, a charge-state poll. Either way the page opens the charge page or
 * shows a failure. All stages share one TimerStateHttpUtils.
 */
package com.evrilin.chargemap.activity;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.response.ChargeConfirmResponse;
import com.evrilin.chargemap.bean.response.ChargeStateResponse;
import com.evrilin.chargemap.bean.response.PayFreezeBean;
import com.evrilin.chargemap.bean.response.PrepaidInfoResponse;
import com.evrilin.chargemap.bean.response.PrepaidInfoResponse.PrePayAmountConfDTO;
import com.evrilin.chargemap.bean.response.PrepaidPreResponse;
import com.evrilin.chargemap.bean.socket.SocketChargeFailBean;
import com.evrilin.chargemap.bean.socket.SocketChargeSuccessBean;
import com.evrilin.chargemap.contract.PrepaidContract;
import com.evrilin.chargemap.dialog.PrepaidInputDialog;
import com.evrilin.chargemap.dialog.WaitEndChargeDialog;
import com.evrilin.chargemap.http.TimerStateHttpUtils;
import com.evrilin.chargemap.manage.ChargeMapMeepoManager;
import com.evrilin.chargemap.presenter.PrepaidPresent;
import com.evrilin.chargemap.web.UrlUtils;
import com.evrilin.common.config.Channel;
import com.evrilin.common.easypopup.EasyPopup;
import com.evrilin.common.eventbus.PostTypeEvent;
import com.evrilin.common.kotlin.HHAnyExtKt;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.InputFilterMinMax;
import com.evrilin.common.utils.PhoneUtils;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.common.utils.SystemUtils;
import com.evrilin.common.web.WebViewActivity;
import com.evrilin.library.tracker.Tracker;
import com.evrilin.library.widget.dialog.AlertDialog;
import com.evrilin.socketio.bean.response.SocketIOMessageResponseBean;
import com.evrilin.socketio.callback.SocketCallback;
import com.evrilin.socketio.manager.SocketManager;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.ActivityHelper;
import com.normelio.basework.utils.JsonUtils;
import com.normelio.basework.utils.TitleBarManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PrepaidContract.View so the presenter delivers the info response through
 * onPrepaidSuccess; the single onClick serves both the start button and the coupon text.
 */
public class PrepaidActivity extends BaseMvpActivity<PrepaidPresent>
        implements PrepaidContract.View, View.OnClickListener {

    private TextView mTvPrepaidUnit;
    private TextView mTvPrepaidMoney;
    private RecyclerView mRvPrepaidMoney;
    private CheckBox mCbAgreement;
    private RecyclerView mRvAgreementKnow;
    private TextView mBtnStart;
    private TextView mCouponTv;


    private PrepaidInputDialog mCustomPrepaidDialog;
    private EasyPopup mAgreementPopup;
    private PrepaidAdapter mPrepaidAdapter;
    private AgreementAdapter mAgreementAdapter;
    private WaitEndChargeDialog mWaitEndChargeDialog;

    /**
     * Backing list handed to PrepaidAdapter by reference; updateView refills it in place and
     * custom entries are edited in place, so the adapter always renders this same list.
     */
    private List<PrePayAmountConfDTO> mPrePayAmountConfDTOList = new ArrayList<>();

    /**
     * Index of the selected amount in mPrePayAmountConfDTOList, or -1 when none; kept in step with
     * the items' selected flags so a new pick can clear the old one. Example: the default matches
     * item 2, so this is 2; tapping item 0 clears item 2's flag and sets 0.
     */
    private int choosePosition = -1;

    private PrepaidInfoResponse mResponse;

    /**
     * Order created before this page, read from the intent; its order detail id keys the pay
     * dialog, every status query and the match against socket success messages.
     */
    private PrepaidPreResponse mPrepaidPreResponse;
    private String mStationName;
    private String mStationId;
    /**
     * Countdown handed to the waiting dialog each time it enters the connecting state; 130 when
     * the intent carries no value.
     */
    private long mTimeOutDuration;
    private String mTimeOutTxt;
    private String mCarPlateNo; //车牌号
    private String mCarVinCode; //车vin码

    private List<ChargeConfirmResponse.AgreementDTOList> mAgreementDTOList = new ArrayList<>();

    /**
     * Worker looper used only to delay dismissing the agreement hint popup; delayTime is that
     * delay in milliseconds.
     */
    private Handler mWorkHandler;
    private HandlerThread handlerThread;
    private int delayTime = 1500;

    /**
     * Set once the freeze poll reports SUCCESS; onResume checks it so coming back to the page
     * after payment does not restart the freeze poll.
     */
    private boolean isPrepaidSuccess = false;

    /**
     * Registered in initData and unregistered in onDestroy; through it the start result reaches
     * this page as socket events.
     */
    private final SocketCallback mSocketCallback = new SocketCallback() {

        @Override
        public void onSocketConnectSuccess() {
            // Runs on each successful connect, so a reconnect sets the business params again and
            // re-subscribes to both start-result events.
            SocketManager.getInstance().initBusinessParams("chargeMap", Channel.INSTANCE.current().getChannelId());
            SocketManager.getInstance().registerMessageEvent(this, "chargeOrderStartFail",
                    "chargeOrderStartSuccess");
        }

        @Override
        public void onSocketMsg(String type, String responseBean) {
            HHLog.d("接收到服务端返回的消息，type = " + type + ",response = " + responseBean);
            // A socket message that settles the start result stops the HTTP polling; otherwise
            // both paths could update the wait dialog or open the charge page for the same order.
            SocketIOMessageResponseBean response = JsonUtils.fromJsonString(responseBean, SocketIOMessageResponseBean.class);
            // A message that cannot be parsed, or whose body serializes to empty text, counts as a
            // start failure with a generic data-error title.
            if (response == null) {
                mTimerStateHttpUtils.cancelQuery();
                showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL, "数据错误");
                return;
            }
            // The body is turned back into JSON text so it can be parsed again into the bean type
            // that matches the event type.
            String s = JsonUtils.toJsonString(response.getBody());
            if (TextUtils.isEmpty(s)) {
                mTimerStateHttpUtils.cancelQuery();
                showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL, "数据错误");
                return;
            }
            // A start failure ends the wait without checking the order id, since only the success
            // branch compares ids; the message from the body becomes the dialog title.
            if (TextUtils.equals(type, "chargeOrderStartFail")) {
                mTimerStateHttpUtils.cancelQuery();
                SocketChargeFailBean bodyBean = JsonUtils.fromJsonString(s, SocketChargeFailBean.class);
                if (bodyBean == null) {
                    showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL, "数据错误");
                    return;
                }
                showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL, bodyBean.getMsg());
            } else if (TextUtils.equals(type, "chargeOrderStartSuccess")) {
                SocketChargeSuccessBean bodyBean = JsonUtils.fromJsonString(s, SocketChargeSuccessBean.class);
                if (bodyBean == null) {
                    mTimerStateHttpUtils.cancelQuery();
                    showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL, "数据错误");
                    return;
                }
                // Only a success for this page's own order opens the charge page; a success for
                // another order id, or one arriving while mPrepaidPreResponse is null, is ignored
                // and any polling keeps running.
                if (mPrepaidPreResponse != null && TextUtils.equals(bodyBean.getOrderDetailId(), mPrepaidPreResponse.getOrderDetailId())) {
                    mTimerStateHttpUtils.cancelQuery();
                    hideWaitEndChargeDialog();
                    String orderDetailId = bodyBean.getOrderDetailId();
                    String orderBaseId = bodyBean.getOrderBaseId();
                    // Station name and id come from the intent here, whereas the HTTP poll path
                    // takes them from the charge-state response.
                    intentToChargePage(orderDetailId, orderBaseId, mStationName, mStationId);
                }
            }
        }
    };

    /**
     * One poller shared by the freeze poll, the charge-state poll and the one-off no-response
     * query; each stage cancels the running query before starting its own, and socket results
     * cancel it too.
     */
    private TimerStateHttpUtils mTimerStateHttpUtils;
    /**
     * Becomes true once the network-timeout dialog has been shown; from then on a newly built
     * waiting dialog is not shown, so it cannot cover that dialog.
     */
    private boolean isShowNoResponseDialog = false;

    @Override
    public int getContentView() {
        return R.layout.hhny_cm_activity_prepaid;
    }

    @Override
    public void initTitleBar() {
        TitleBarManager titleBarManager = getTitleBar();
        titleBarManager.setTitleText("预支付");
        titleBarManager.setLeftImageListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through onBackPressed makes the title-bar arrow report the same tracking
                // event as the system back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void initView() {
        // Pairs with the unregister in onDestroy; it lets onEventMainThread receive the
        // no-response event.
        EventBus.getDefault().register(this);
        // Must exist before onResume polls or a socket message arrives, since those paths call it
        // without a null check.
        mTimerStateHttpUtils = new TimerStateHttpUtils(this);
        mTvPrepaidUnit = findViewById(R.id.tv_prepaid_unit);
        mTvPrepaidMoney = findViewById(R.id.tv_prepaid_money);
        mRvPrepaidMoney = findViewById(R.id.rv_prepaid_money);
        mCbAgreement = findViewById(R.id.cb_agreement);
        mRvAgreementKnow = findViewById(R.id.rv_agreement_know);
        mBtnStart = findViewById(R.id.btn_start);
        mCouponTv = findViewById(R.id.tv_coupon);

        // Acceptance is remembered across visits: checking the box stores true, and unchecking
        // never clears the stored flag, so the next visit starts checked again.
        boolean isReadKnown = SharedPreferenceUtils.getBoolean("key_prepaid_charge_known", false);
        mCbAgreement.setChecked(isReadKnown);
        mCbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreferenceUtils.put("key_prepaid_charge_known", true);
                }
            }
        });

        // The worker handler has to exist before the start button can be tapped, because
        // showAgreementPopup posts its delayed dismiss onto it.
        initHandlerThread();
        mBtnStart.setText("立即支付");
        mBtnStart.setOnClickListener(this);
        mCouponTv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Without this extra onResume starts no freeze poll, and the socket success branch never
        // matches an order.
        mPrepaidPreResponse = (PrepaidPreResponse) getIntent().getSerializableExtra("key_prepaid_order_info");
        mStationName = getIntent().getStringExtra("key_station_name");
        mStationId = getIntent().getStringExtra("key_station_id");
        mTimeOutDuration = getIntent().getLongExtra("key_time_out_duration", 130);
        HHLog.e("***", "mTimeOutDuration===" + mTimeOutDuration);
        mTimeOutTxt = getIntent().getStringExtra("key_time_out_txt");
        mCarPlateNo = getIntent().getStringExtra("key_car_plate_no");
        mCarVinCode = getIntent().getStringExtra("key_car_vin_code");

        SocketManager.getInstance().registerSocketCallback(mSocketCallback);
    }

    @Override
    public void loadData() {
        showLoadingDialog();
        presenter.getPrepaidInfo(this);
    }

    @Override
    public void onClick(View v) {
        // A click goes on only when ButtonUtils.isFastClick() returns true; otherwise the tap is
        // dropped before any dialog opens.
        if (!ButtonUtils.isFastClick())
            return;
        if (v.getId() == R.id.btn_start) {
            // With the box unchecked no payment starts; a hint popup pointing at the box is shown
            // instead. The tracking event is sent either way with the amount text as displayed,
            // which may be the no-value placeholder.
            if (mCbAgreement.isChecked()) {
                showPayDialog();
            } else {
                showAgreementPopup();
            }
            Tracker.build("011602")
                    .type("02")
                    .extra("carNo",mCarPlateNo)
                    .extra("carVin",mCarVinCode)
                    .extra("money",mTvPrepaidMoney.getText().toString().trim())
                    .reportNow(true)
                    .track();
        } else if (v.getId() == R.id.tv_coupon) {
            // Opens the coupon list in the in-app web page; nothing here refreshes the amounts
            // when it returns.
            WebViewActivity.Companion.show(PrepaidActivity.this, UrlUtils.getCouponListUrl());
        }
    }

    @Override
    public void onPrepaidSuccess(PrepaidInfoResponse response) {
        // A null response is ignored, leaving the lists empty and the amount unset.
        if (response != null) {
            mResponse = response;
            //数据处理
            updateView();
        }
    }

    /**
     * Rebuilds both lists from mResponse and selects the entry whose amount text equals the
     * default. Example: default "50" with amounts "30","50","100" selects index 1, shows 50 with
     * the unit and enables start; a default matching no entry shows the no-value text instead.
     */
    private void updateView() {
        //更新页面
        String prePayAmount = mResponse.getDefaultAmount();
        mPrePayAmountConfDTOList.clear();
        // The response must carry a non-null amount list here and a non-null agreement list below,
        // since addAll throws on null.
        mPrePayAmountConfDTOList.addAll(mResponse.getPrePayAmountConfDTOList());
        if (!TextUtils.isEmpty(prePayAmount)) {
            for (int i = 0; i < mPrePayAmountConfDTOList.size(); i++) {
                // Matching is exact string equality, so a default of "50" does not select an entry
                // whose amount text is "50.00".
                if (TextUtils.equals(prePayAmount, mPrePayAmountConfDTOList.get(i).getAmount())) {
                    mPrePayAmountConfDTOList.get(i).setSelected(true);
                    choosePosition = i;
                    break;
                }
            }
        }

        // In this branch the unit is hidden and the start button is not enabled; the button then
        // waits for the user's first pick.
        if (TextUtils.isEmpty(prePayAmount) || choosePosition == -1) {
            mTvPrepaidUnit.setVisibility(View.GONE);
            mTvPrepaidMoney.setText(getString(R.string.hhny_cm_no_value));
        } else {
            mTvPrepaidMoney.setText(prePayAmount);
            mTvPrepaidUnit.setVisibility(View.VISIBLE);
            enableStartPrepaid();
        }

        initAdapter();

        mAgreementDTOList.clear();
        mAgreementDTOList.addAll(mResponse.getAgreementDTOList());
        initAgreementAdapter();
    }

    /**
     * No code in this class disables the button again, so once any amount is chosen it stays
     * enabled.
     */
    private void enableStartPrepaid() {
        mBtnStart.setEnabled(true);
        mBtnStart.setTextColor(getResources().getColor(R.color.hhny_cm_color_btn_main));
        mBtnStart.setBackgroundResource(R.drawable.hhny_cm_selector_main_btn);
    }

    /**
     * The first call builds the grid and its click handling; later calls, including those from the
     * click handlers after a selection changes, only refresh the rows from the shared list.
     */
    private void initAdapter() {
        if (mPrepaidAdapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            gridLayoutManager.setAutoMeasureEnabled(true);
            mRvPrepaidMoney.setLayoutManager(gridLayoutManager);
            mPrepaidAdapter = new PrepaidAdapter(R.layout.hhny_cm_item_prepaid, mPrePayAmountConfDTOList);
            mRvPrepaidMoney.setAdapter(mPrepaidAdapter);
            mPrepaidAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PrePayAmountConfDTO response = mPrePayAmountConfDTOList.get(position);
                    // A custom entry opens the input dialog on every tap, even when already
                    // selected, so its amount can be changed; a preset entry acts only when it
                    // differs from the current choice.
                    if (response.isCustom()) {
                        showPrepaidDialog(position);
                    } else {
                        if (choosePosition != position) {
                            if (choosePosition != -1)
                                mPrePayAmountConfDTOList.get(choosePosition).setSelected(false);
                            mPrePayAmountConfDTOList.get(position).setSelected(true);
                            choosePosition = position;
                            mTvPrepaidUnit.setVisibility(View.VISIBLE);
                            // The large amount text is what showPayDialog later charges, so every
                            // selection path must update it.
                            mTvPrepaidMoney.setText(String.valueOf(response.getAmount()));
                            enableStartPrepaid();
                            initAdapter();
                        }
                    }
                }
            });
        } else {
            mPrepaidAdapter.notifyDataSetChanged();
        }
    }

    private void initAgreementAdapter() {
        if (mAgreementAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvAgreementKnow.setLayoutManager(layoutManager);
            mAgreementAdapter = new AgreementAdapter(R.layout.hhny_cm_item_agreement, mAgreementDTOList);
            mRvAgreementKnow.setAdapter(mAgreementAdapter);
            mAgreementAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (!ButtonUtils.isFastClick())
                        return;

                    // A row without a URL shows a parameter-error toast instead of opening an
                    // empty page.
                    if (!TextUtils.isEmpty(mAgreementDTOList.get(position).getAgreementUrl())) {
                        WebViewActivity.show(PrepaidActivity.this,
                                mAgreementDTOList.get(position).getAgreementUrl(),
                                null, true, "");
                    } else {
                        ToastManager.buildManager().showToast("参数异常");
                    }
                }
            });
        } else {
            mAgreementAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens a whole-number input for the custom entry at position, prefilled with the amount it
     * last stored; the filter is built from 1 and the maximum, and the minimum is checked only
     * when the user confirms.
     */
    private void showPrepaidDialog(final int position) {
        // Dismisses any earlier input dialog first so repeated taps do not stack dialogs.
        destroyPrepaidDialog();
        String minAmount = mResponse.getMinAmount();
        String maxAmount = mResponse.getMaxAmount();
        mCustomPrepaidDialog = new PrepaidInputDialog(this);
        mCustomPrepaidDialog.setTitle("预付金额（元）");
        mCustomPrepaidDialog.show();
        EditText mEtInput = mCustomPrepaidDialog.getEtInput();
        mEtInput.setHint("请输入预付金额（" + minAmount + "~" + maxAmount + " 元）");
        mEtInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEtInput.setFilters(new InputFilter[]{new InputFilterMinMax("1", maxAmount)});
        // Prefill and focus happen only when the entry already has an amount, so a first-time
        // custom entry opens empty with just the range hint.
        if (mPrePayAmountConfDTOList.get(position) != null && !TextUtils.isEmpty(mPrePayAmountConfDTOList.get(position).getAmount())) {
            mEtInput.setText(mPrePayAmountConfDTOList.get(position).getAmount());
            mEtInput.setSelection(mPrePayAmountConfDTOList.get(position).getAmount().length());
            mEtInput.setFocusable(true);
            mEtInput.setFocusableInTouchMode(true);
            mEtInput.requestFocus();
        }
        mCustomPrepaidDialog.setPositive((dialog, view) -> {
            String inputStr = mEtInput.getText().toString();
            // Confirming an empty field just closes the dialog and keeps the previous selection.
            if (TextUtils.isEmpty(inputStr)) {
                SystemUtils.hideInput(mEtInput);
                mCustomPrepaidDialog.dismiss();
            } else {
                // Both bounds are compared as whole numbers. Example: min "10", max "500": input
                // "5" toasts the lower limit and keeps the dialog open, "600" toasts the upper
                // limit, and "200" is stored as the entry's amount with the label ¥200.
                long customPrepaidLong = HHAnyExtKt.parseLong(inputStr);
                if (customPrepaidLong < HHAnyExtKt.parseLong(mResponse.getMinAmount())) {
                    ToastManager.buildManager().showToast("输入金额不得小于" + minAmount + " 元，请重新输入");
                } else if (customPrepaidLong > HHAnyExtKt.parseLong(mResponse.getMaxAmount())) {
                    ToastManager.buildManager().showToast("输入金额不得大于" + maxAmount + " 元，请重新输入");
                } else {

                    if (choosePosition != -1)
                        mPrePayAmountConfDTOList.get(choosePosition).setSelected(false);
                    mPrePayAmountConfDTOList.get(position).setSelected(true);
                    // Storing the amount on the entry is what makes the next opening of this
                    // dialog prefill it.
                    mPrePayAmountConfDTOList.get(position).setAmount(String.valueOf(customPrepaidLong));
                    mPrePayAmountConfDTOList.get(position).setDesc("¥" + inputStr);
                    choosePosition = position;
                    mTvPrepaidUnit.setVisibility(View.VISIBLE);
                    mTvPrepaidMoney.setText(inputStr);
                    enableStartPrepaid();
                    initAdapter();

                    SystemUtils.hideInput(mEtInput);
                    mCustomPrepaidDialog.dismiss();
                }
            }
        });

        mCustomPrepaidDialog.setNegative((dialog, view) -> {
            SystemUtils.hideInput(mEtInput);
            mCustomPrepaidDialog.dismiss();
        });
    }

    /**
     * Dismisses only a showing dialog; the reference is kept and is replaced on the next
     * showPrepaidDialog.
     */
    private void destroyPrepaidDialog() {
        if (mCustomPrepaidDialog != null && mCustomPrepaidDialog.isShowing())
            mCustomPrepaidDialog.dismiss();
    }

    /**
     * Shows a small notice anchored to the checkbox and schedules its dismissal after delayTime on
     * the worker looper, switching back to the UI thread because the popup must be dismissed
     * there.
     */
    private void showAgreementPopup() {
        // Only a showing popup is dismissed and the instance is kept, so the popup is built once
        // and reused on later taps.
        destroyAgreementPopup();
        if (mAgreementPopup == null) {
            mAgreementPopup = (EasyPopup) EasyPopup.create()
                    .setContentView(this, R.layout.hhny_cm_popupwindow_agreement_notice_bg)
                    .setWidth(DensityUtils.dp2px(this, 140))
                    .setHeight(DensityUtils.dp2px(this, 35))
                    .setFocusAndOutsideEnable(true)
                    .apply();
        }
        mAgreementPopup.showAtAnchorView(mCbAgreement, 1, 3, 0, 0);
        mWorkHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        destroyAgreementPopup();
                    }
                });
            }
        }, delayTime);

        // Any dismissal, including a tap outside, clears all pending handler work, so an earlier
        // delayed dismiss cannot close a popup shown again afterwards.
        mAgreementPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                removeHandlerMessage();
            }
        });
    }

    private void destroyAgreementPopup() {
        if (mAgreementPopup != null && mAgreementPopup.isShowing())
            mAgreementPopup.dismiss();
    }


    /**
     * Reads the amount from the displayed text rather than from choosePosition, so empty text or
     * the placeholder stops payment with a toast. The pay channel comes from the info response,
     * which must already have loaded.
     */
    private void showPayDialog() {
        destroyPayDialog();
        String payAmount = mTvPrepaidMoney.getText().toString().trim();
        if (TextUtils.isEmpty(payAmount) || TextUtils.equals(payAmount, getString(R.string.hhny_cm_no_value))) {
            ToastManager.buildManager().showToast("暂无金额");
            return;
        }
        // The payment result does not come back through this call; the freeze poll that onResume
        // starts is the only path that learns of it.
        ChargeMapMeepoManager.showPayDialog(this,
                mPrepaidPreResponse.getOrderDetailId(), payAmount,
                mResponse.getDefaultPayChannel(), true,
                null, null, null);
    }

    private void destroyPayDialog() {
        ChargeMapMeepoManager.destroyPayDialog(this);
    }

    //type 0：启动充电等待中，1：启动失败或异常
    private void showWaitEndChargeDialog(int type, String errorMsg) {
        HHLog.e("***", "type===" + type);
        // A showing dialog is switched to the new state in place, so a failure after connecting
        // replaces the countdown in that same dialog; only the connecting state resets the
        // countdown.
        if (mWaitEndChargeDialog != null && mWaitEndChargeDialog.isShowing()) {
            mWaitEndChargeDialog.initDialogState(type);
            mWaitEndChargeDialog.resetTitle(errorMsg);
            if (type == WaitEndChargeDialog.CHARGE_CONNECTING) {
                mWaitEndChargeDialog.setTimeOut(mTimeOutDuration);
            }
        } else {
            // A fresh dialog is built whenever none is showing; once the no-response dialog has
            // appeared it is built but never shown.
            mWaitEndChargeDialog = new WaitEndChargeDialog(this, 2);
            mWaitEndChargeDialog.initDialogState(type);
            mWaitEndChargeDialog.resetTitle(errorMsg);
            if (type == WaitEndChargeDialog.CHARGE_CONNECTING) {
                mWaitEndChargeDialog.setTimeOut(mTimeOutDuration);
            }
            if (!isShowNoResponseDialog) {
                mWaitEndChargeDialog.show();
            }
            HHLog.e("dev", "isShowNoResponseDialog---" + isShowNoResponseDialog);
        }

        // Closing the waiting dialog in any state finishes this activity, so a failure or a
        // dismissed wait leaves the page.
        mWaitEndChargeDialog.setDismissListener(new WaitEndChargeDialog.DismissWaitListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }

    /**
     * Dismisses, destroys and drops the waiting dialog so the next showWaitEndChargeDialog builds
     * a new one; it also works when no dialog exists.
     */
    private void hideWaitEndChargeDialog() {
        if (mWaitEndChargeDialog != null) {
            if (mWaitEndChargeDialog.isShowing())
                mWaitEndChargeDialog.dismiss();
            mWaitEndChargeDialog.destroy();
        }
        mWaitEndChargeDialog = null;
    }

    /**
     * Cancels any running query, then polls the order's freeze status with a 5000 interval; the
     * callback below handles each result.
     */
    private void queryPayFreezeStatus() {
        mTimerStateHttpUtils.cancelQuery();
        mTimerStateHttpUtils.queryPayFreezeByTime(5000, mPrepaidPreResponse.getOrderDetailId());
        mTimerStateHttpUtils.setTimerPayFreezeImpl(new TimerStateHttpUtils.TimerPayFreezeImpl() {
            @Override
            public void onPayFreezeSuccess(PayFreezeBean data) {
                // The loading dialog is hidden on every freeze result, whatever its status.
                hideLoadingDialog();
                // Polling continues until a freeze status of "SUCCESS", which stops it, closes the
                // pay dialog and moves on to waiting for the charge to start.
                if (data != null) {
                    if (TextUtils.equals("SUCCESS", data.getFreezeStatus())) {
                        mTimerStateHttpUtils.cancelQuery();
                        destroyPayDialog();
                        // Marking success here keeps the next onResume from restarting the freeze
                        // poll while the user waits for the charge to start.
                        isPrepaidSuccess = true;
                        showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECTING, null);

                        // This only polls when the socket is disconnected; with a live socket,
                        // onSocketMsg alone settles the start.
                        queryChargeStatus();
                    }
                }

            }
        });
    }

    private void queryChargeStatus() {
        // The socket state is checked once, at this moment; if the socket connects later, polling
        // keeps running alongside it until a socket result cancels it.
        if (!SocketManager.getInstance().connectStatus()) {
            mTimerStateHttpUtils.cancelQuery();
            mTimerStateHttpUtils.queryChargeStateByTime(5000, mPrepaidPreResponse.getOrderDetailId());
            mTimerStateHttpUtils.setTimerStateImpl(new TimerStateHttpUtils.TimerStateImpl() {
                @Override
                public void onTimerState(ChargeStateResponse data, String errorMsg) {
                    // A null result carries the error text, which becomes the failure title and
                    // ends polling.
                    if (data == null) {
                        mTimerStateHttpUtils.cancelQuery();
                        showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL, errorMsg);
                    } else if (data.getStatus() == 2
                            || data.getStatus() == 50
                            || data.getStatus() == 51) {
                        // 2、50、51 表示已开始充电
                        hideWaitEndChargeDialog();
                        mTimerStateHttpUtils.cancelQuery();

                        String orderDetailId = mPrepaidPreResponse.getOrderDetailId();
                        String orderBaseId = mPrepaidPreResponse.getOrderBaseId();
                        // Station details come from the charge-state response on this path.
                        String stationName = data.getStationName();
                        String stationId = data.getStationId();
                        intentToChargePage(orderDetailId, orderBaseId, stationName, stationId);
                    } else if (data.getStatus() == 11) {
                        mTimerStateHttpUtils.cancelQuery();
                        showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL, "");
                    }
                }
            });
        }
    }


    /**
     * Thread.start throws if called twice on the same thread, so this runs once per thread object;
     * destroyHandlerThread nulls the thread, so a later call would build a new one.
     */
    private void initHandlerThread() {
        if (handlerThread == null)
            handlerThread = new HandlerThread("prepaid_thread");
        handlerThread.start();
        if (mWorkHandler == null) {
            // getLooper waits until the started thread has prepared its looper, so the handler can
            // be used right away.
            mWorkHandler = new Handler(handlerThread.getLooper());
        }
    }

    /**
     * Clears every pending runnable on the worker, which here is only the delayed popup dismiss.
     */
    private void removeHandlerMessage() {
        if (mWorkHandler != null) {
            mWorkHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Pending work is cleared before the looper quits so a queued popup dismiss does not run on a
     * closed page; both references are nulled so repeat calls do nothing.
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
        HHLog.d("预支付页onResume");
        // Runs on every return to the page until payment succeeds, restarting the freeze poll from
        // the start each time.
        if (mPrepaidPreResponse != null && !isPrepaidSuccess) {
            queryPayFreezeStatus();
        }
        Tracker.expose("011601");
    }

    @Override
    protected void onPause() {
        super.onPause();
        HHLog.d("预支付页onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        HHLog.d("预支付页onStop");
    }

    @Override
    protected void onDestroy() {
        // Tears down the dialogs, the worker thread, the poller and both listener registrations,
        // so pending polls and socket or event callbacks stop reaching this activity.
        super.onDestroy();
        destroyPrepaidDialog();
        destroyAgreementPopup();
        destroyPayDialog();
        ChargeMapMeepoManager.destroyPayDialog(PrepaidActivity.this);
        hideWaitEndChargeDialog();
        destroyHandlerThread();
        if (mTimerStateHttpUtils != null) {
            mTimerStateHttpUtils.destroyQuery();
            mTimerStateHttpUtils.clearCallback();
        }
        SocketManager.getInstance().unregisterSocketCallback(mSocketCallback);
        EventBus.getDefault().unregister(this);
        HHLog.d("预支付页onDestroy");
    }

    /**
     * Static because it uses nothing from the activity; each row shows only the agreement name,
     * and clicks are wired in initAgreementAdapter.
     */
    public static class AgreementAdapter extends BaseQuickAdapter<ChargeConfirmResponse.AgreementDTOList, BaseViewHolder> {

        public AgreementAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChargeConfirmResponse.AgreementDTOList recordsBean) {
            helper.setText(R.id.tv_agreement_know, recordsBean.getAgreementName());
        }
    }

    /**
     * Renders each amount entry as a fixed-size cell whose selected state comes from the entry's
     * flag.
     */
    public class PrepaidAdapter extends BaseQuickAdapter<PrePayAmountConfDTO, BaseViewHolder> {

        public PrepaidAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PrePayAmountConfDTO recordsBean) {
            TextView mTv = helper.getView(R.id.tv_item_prepaid);
            int screenWidth = PhoneUtils.getScreenWidth(getContext());
            // Cell width is the screen width minus 38 dp and 16+16 dp, split three ways for the
            // three-column grid. Example: a 1080 px screen at density 3 gives (1080 - 114 - 96) /
            // 3 = 290 px.
            int size = (screenWidth - DensityUtils.dp2px(getContext(), 38) - DensityUtils.dp2px(getContext(), 16 + 16)) / 3;
            // The cast requires the cell's parent in the item layout to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTv.getLayoutParams();
            params.width = size;
            params.height = DensityUtils.dp2px(getContext(), 40);
            mTv.setLayoutParams(params);
            helper.setText(R.id.tv_item_prepaid, recordsBean.getDesc());
            mTv.setTextColor(getResources().getColorStateList(R.color.hhny_cm_color_prepay));
            // Selection is drawn through the view's selected state, which the colour state list
            // and background selector both follow.
            mTv.setSelected(recordsBean.isSelected());
            helper.setBackgroundResource(R.id.tv_item_prepaid, R.drawable.hhny_cm_selector_pre_pay);
        }
    }

    /**
     * Opens the charge page, then finishes the previous activity tracked by ActivityHelper and
     * this one, so backing out of the charge page skips both.
     */
    private void intentToChargePage(String orderDetailId, String orderBaseId, String mStationName, String mStationId) {
        ChargeMapMeepoManager.showChargePage(this, orderDetailId, orderBaseId, mStationName, mStationId);
        if (ActivityHelper.getInstance().getPreActivity() != null) {
            ActivityHelper.getInstance().getPreActivity().finish();
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PostTypeEvent postTypeEvent) {
        // 33：充电无响应事件
        if (postTypeEvent.type == 33) {
            HHLog.e("***", "onEventMainThread-----EVENT_BUS_CHARGING_NO_RESPONSE");
            if (mPrepaidPreResponse != null) {
                // A single request rather than a poll; it installs a new charge-state callback,
                // and a missing order skips the query and shows the timeout dialog directly.
                mTimerStateHttpUtils.queryChargeState(mPrepaidPreResponse.getOrderDetailId());
                mTimerStateHttpUtils.setTimerStateImpl(new TimerStateHttpUtils.TimerStateImpl() {
                    @Override
                    public void onTimerState(ChargeStateResponse data, String errorMsg) {
                        HHLog.e("***", "onEventMainThread-----onTimerState");
                        if (data == null) {
                            showNoResponseDialog();
                        } else if (data.getStatus() == 2
                                || data.getStatus() == 50
                                || data.getStatus() == 51) {
                            hideWaitEndChargeDialog();
                            // Order ids come from the response here; unlike intentToChargePage,
                            // this path finishes only this activity.
                            String orderDetailId = data.getOrderDetailId();
                            String orderBaseId = data.getOrderBaseId();
                            ChargeMapMeepoManager.showChargePage(PrepaidActivity.this, orderDetailId, orderBaseId, mStationName, mStationId);
                            finish();
                        } else if (data.getStatus() == 11) {
                            showWaitEndChargeDialog(WaitEndChargeDialog.CHARGE_CONNECT_FAIL, "");
                        } else {
                            // Any status other than started or 11 is treated as no response.
                            showNoResponseDialog();
                        }
                    }
                });
            } else {
                showNoResponseDialog();
            }
        }
    }

    private void backToHome() {
        if (!TextUtils.isEmpty(mTimeOutTxt)) {
            ToastManager.buildManager().showToast(mTimeOutTxt);
        }
        if (ActivityHelper.getInstance().getPreActivity() instanceof ChargeConfirmActivity) {
            ActivityHelper.getInstance().getPreActivity().finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Reports the leave event with the displayed amount, then finishes; onDestroy stops any
        // polling still running.
        Tracker.build("011603")
                .type("02")
                .extra("carNo",mCarPlateNo)
                .extra("carVin",mCarVinCode)
                .extra("money",mTvPrepaidMoney.getText().toString().trim())
                .reportNow(true)
                .track();
        finish();
    }

    private void showNoResponseDialog() {
        // Stops the poller for good and clears its callbacks, so no later poll result can change
        // the page behind this dialog.
        if (mTimerStateHttpUtils != null) {
            mTimerStateHttpUtils.destroyQuery();
            mTimerStateHttpUtils.clearCallback();
        }
        hideWaitEndChargeDialog();

        AlertDialog noResponseDialog = new AlertDialog.Builder(this)
                .setTitle("网络连接超时")
                .setNegative(false)
                .setCancelEnable(false)
                .setPositive("我知道了", (dialog, view) -> {
                    dialog.dismiss();
                    // Also finishes the previous screen only when it is ChargeConfirmActivity,
                    // then this page.
                    if (ActivityHelper.getInstance().getPreActivity() instanceof ChargeConfirmActivity) {
                        ActivityHelper.getInstance().getPreActivity().finish();
                    }
                    finish();
                })
                .setContent("请以车机页面实际充电状态为准：\n1.充电中，您可以等待爱车充满电后自动结束充电或者点击车机的按钮提前结束充电；" +
                        " \n2.未充电，建议您更换其他设备重新扫码启动充电；")
                .create();
        noResponseDialog.show();

        // Set after showing, so any waiting dialog created later stays hidden.
        isShowNoResponseDialog = true;
    }
}
