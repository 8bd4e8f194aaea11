/*
 * Shows one parking-fee order, fetched by order number, and lets the user pay it, pick a coupon,
 * appeal, or reach support. loadData clears the payment scratch state and asks the presenter for
 * the detail. getOrderDetailSuccess fills the views and sets mNeedPayAmount and mChooseCouponId,
 * which the pay button reads later. Picking a coupon in the adapter starts a trial calculation,
 * and handleDeduction uses its result to overwrite the payable amount and the per-channel
 * deductions; a failed or null trial reloads the detail. Payment outcomes come back through
 * presenter callbacks, an EventBus event, onResume polling and the web page result, and each ends
 * in a reload or a jump to the success screen.
 */
package com.evrilin.chargemap.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.adapter.HolderFeeDeductionAdapter;
import com.evrilin.chargemap.bean.ParkingChargeOrderDetailBean;
import com.evrilin.chargemap.bean.PlanCalculateBean;
import com.evrilin.chargemap.bean.response.PayResultResponse;
import com.evrilin.chargemap.contract.ParkingChargeOrderDetailContract;
import com.evrilin.chargemap.dialog.DeductionScaleDialog;
import com.evrilin.chargemap.dialog.ExplainDescDialog;
import com.evrilin.chargemap.dialog.HoldCostTimeDialog;
import com.evrilin.chargemap.manage.ChargeMapMeepoManager;
import com.evrilin.chargemap.presenter.ParkingChargeOrderDetailPresenter;
import com.evrilin.common.bean.PayResultEvent;
import com.evrilin.common.easypopup.EasyPopup;
import com.evrilin.common.manager.CommonManager;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.DrawableUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.ToastUtils;
import com.evrilin.common.web.WebViewActivity;
import com.evrilin.library.meepo.Meepo;
import com.evrilin.library.meepo.client.Entry;
import com.evrilin.library.meepo.core.Params;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.ParseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParkingChargeOrderDetailActivityV2 extends BaseMvpActivity<ParkingChargeOrderDetailPresenter> implements ParkingChargeOrderDetailContract.View, View.OnClickListener {


    private TextView tv_order_no_copy;
    private ImageView iv_service;
    private TextView tv_actual_price;
    private LinearLayout ll_bottom_btn;
    private TextView mDeductionStandardTv;
    private ImageView mFinishIv;
    private TextView mOrderIdView;
    /**
     * Sent as "orderNo" in detail and trial requests, and as "orderId" in the zero-amount payment
     * request and the success-screen intent.
     */
    String mOrderId;
    private EasyPopup mDeductionStandardPopup;
    private TextView mTvTime;
    private LinearLayout ll_actual_pay;
    private ParkingChargeOrderDetailBean mParkingChargeOrderDetailBean;
    private TextView mPayWayView;
    private TextView mTvAmount;
    private TextView mTvStatus;
    private TextView mOperationTv;
    private TextView mStationName;
    private TextView mDeductionTxtTv;
    private TextView mDeductionAmountTv;
    private LinearLayout ll_deduction_detial;
    private RecyclerView mDeductionRv;
    private LinearLayout ll_appeal;
    private TextView tv_pay_wait_tip;
    private TextView tv_appealLabel;
    private TextView tv_appealFrontStatusDesc;
    private HolderFeeDeductionAdapter mAdapter;
    /**
     * Set by a coupon pick in the adapter, then overwritten at the end of every successful detail
     * load with the server's frozen coupon id. reset() clears it. It is passed to the pay dialog
     * and to the zero-amount payment request.
     */
    private String mChooseCouponId;
    private PlanCalculateBean mPlanCalculateBean;
    private final String FINISHED = "FINISHED";
    private final String CREATED = "CREATED";
    /**
     * Set to true once a pay status of 12 is seen, so the next onResume re-fetches the detail
     * instead of polling the pay status. It is set back to false only when the status is neither
     * 12 nor carries a frozen amount.
     */
    private boolean isNeedRefreshOrder = false;
    /**
     * Holds the delayed reload posted by paySuccess. onDestroy clears it so that loadData cannot
     * run after the screen is gone.
     */
    private final Handler mReloadHandler = new Handler();

    /**
     * The amount shown on the pay button, kept as a string and parsed in onClick. It is empty
     * after reset() until a detail or trial result fills it.
     */
    private String mNeedPayAmount = "";

    @Override
    public int getContentView() {
        return R.layout.hhny_cm_activity_parking_charge_order_detail_v2;
    }

    @Override
    public void initTitleBar() {
        hideTitleBar();
    }

    @Override
    public void initView() {
        Meepo.inject(this);
        // Paired with the unregister in onDestroy. While the screen is registered,
        // onEventMainThread receives each PayResultEvent.
        EventBus.getDefault().register(this);
        mTvStatus = findViewById(R.id.tv_pay_status);
        tv_order_no_copy = findViewById(R.id.tv_order_no_copy);
        iv_service = findViewById(R.id.iv_service);
        mTvTime = findViewById(R.id.tv_time);
        mPayWayView = findViewById(R.id.tv_pay_type);
        tv_pay_wait_tip = findViewById(R.id.tv_pay_wait_tip);
        ll_deduction_detial = findViewById(R.id.ll_deduction_detial);
        ll_actual_pay = findViewById(R.id.ll_actual_pay);
        mDeductionStandardTv = findViewById(R.id.tv_deduction_standard);
        mOrderIdView = findViewById(R.id.tv_order_no);
        mTvAmount = findViewById(R.id.tv_all_money);
        tv_actual_price = findViewById(R.id.tv_actual_price);
        mOperationTv = findViewById(R.id.tv_operation);
        ll_bottom_btn = findViewById(R.id.ll_bottom_btn);
        mStationName = findViewById(R.id.tv_station_name);
        mDeductionRv = findViewById(R.id.rv_deduction);
        mDeductionTxtTv = findViewById(R.id.tv_deduction_txt);
        mDeductionAmountTv = findViewById(R.id.tv_deduction_amount);
        mFinishIv = findViewById(R.id.iv_finish);
        ll_appeal = findViewById(R.id.ll_appeal);
        tv_appealLabel = findViewById(R.id.tv_appealLabel);
        tv_appealFrontStatusDesc = findViewById(R.id.tv_appealFrontStatusDesc);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // 设置ReyclerView 布局
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDeductionRv.setLayoutManager(linearLayoutManager);
        // 设置适配器
        mAdapter = new HolderFeeDeductionAdapter(mOrderId);
        mDeductionRv.setAdapter(mAdapter);

        // A non-empty coupon id asks the server to trial-calculate with only the COUPON channel.
        // An empty id, as on deselecting, does a full reload instead, which resets the scratch
        // state and restores the server amounts.
        mAdapter.setListener(new HolderFeeDeductionAdapter.AdapterListener() {
            @Override
            public void callback(ParkingChargeOrderDetailBean.SupportPayChannelResVo item) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("orderNo", mOrderId);
                mChooseCouponId = item.getCouponId();
                if (!TextUtils.isEmpty(mChooseCouponId)) {
                    // 选中优惠券后试算抵扣金额
                    map.put("couponId", item.getCouponId());
                    List<String> channelList = new ArrayList<>();
                    channelList.add("COUPON");
                    map.put("payChannelList", channelList);
                    if (checkPresenter()) {
                        presenter.getHolderFeeTry(map);
                    }
                } else {
                    loadData();
                }

            }
        });

        mDeductionStandardTv.setOnClickListener(this);
        mOperationTv.setOnClickListener(this);
        ll_appeal.setOnClickListener(this);
        tv_order_no_copy.setOnClickListener(this);
        mFinishIv.setOnClickListener(this);
        iv_service.setOnClickListener(this);
        mTvTime.setOnClickListener(this);
    }


    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
        // The scratch state is cleared before the request. Until the response arrives,
        // mNeedPayAmount is "", which parses to -1 in onClick, so a tap on the pay button does
        // nothing in that window.
        reset();
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", mOrderId);
        if (checkPresenter()) {
            presenter.getOrderDetail(map);
        }
    }

    @Override
    public void getOrderDetailSuccess(ParkingChargeOrderDetailBean result) {
        if (result == null) {
            return;
        }
        mParkingChargeOrderDetailBean = result;
        mTvAmount.setText(getString(R.string.hhny_cm_order_money, result.getHoldFee()));
        mTvTime.setText(getString(R.string.hhny_cm_parking_charge_explain, result.getHoldCostTime(), result.getHoldRuleFreeDuration()));

        mOrderIdView.setText(result.getOrderNo());
        mDeductionStandardTv.setText(result.getHoldPrice() + result.getHoldPriceUnit());
        mStationName.setText(result.getStationName());
        mTvStatus.setText(result.getOrderStatusDesc());
        // 待支付
        if (result.getOrderStatus().equals(CREATED)) {
            ll_bottom_btn.setVisibility(View.VISIBLE);
            ll_actual_pay.setVisibility(View.GONE);
            // With no channels offered, the adapter's existing rows are cleared as well, so rows
            // from an earlier load do not stay in the hidden list.
            if (result.getSupportPayChannelRes() == null || result.getSupportPayChannelRes().isEmpty()) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                mDeductionRv.setVisibility(View.GONE);
            } else {
                mAdapter.setList(result.getSupportPayChannelRes());
                mDeductionRv.setVisibility(View.VISIBLE);
            }
        } else {
            // For every status other than CREATED, the pay button and channel list are hidden, and
            // the actual-paid row appears only when the server sent a non-empty amount.
            if (result.getActuallyAmount().isEmpty()) {
                ll_actual_pay.setVisibility(View.GONE);
            } else {
                ll_actual_pay.setVisibility(View.VISIBLE);
                tv_actual_price.setText(getString(R.string.hhny_cm_order_money, result.getActuallyAmount()));
            }
            mDeductionRv.setVisibility(View.GONE);
            ll_bottom_btn.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(result.getPayMethod())) {
            mPayWayView.setText(result.getPayMethod());
        } else {
            mPayWayView.setText("-");
        }
        //现金券信息展示
        if (!mParkingChargeOrderDetailBean.getHasCoupon() && mParkingChargeOrderDetailBean.getDiscountDetailRes().isEmpty()) {
            ll_deduction_detial.setVisibility(View.GONE);
        } else {
            ll_deduction_detial.setVisibility(View.VISIBLE);
            if (!mParkingChargeOrderDetailBean.getDiscountDetailRes().isEmpty()) {
                mDeductionAmountTv.setText(getString(R.string.hhny_chargemap_right_deduction, result.getDiscountDetailRes().get(0).getDiscountAmount()));
                mDeductionTxtTv.setText(result.getDiscountDetailRes().get(0).getDiscountDesc());
            } else {
                mDeductionAmountTv.setText(getString(R.string.hhny_chargemap_right_deduction, result.getCouponAmount()));
            }
        }
        // 停车申诉：appealBannerInfoRes非空且appealable为true时显示 appealLabel：申诉信息 appealFrontStatusDesc：申诉结果
        if (result.getAppealBannerInfoRes() != null && result.getAppealBannerInfoRes().getAppealable()) {
            ll_appeal.setVisibility(View.VISIBLE);
            tv_appealLabel.setText(result.getAppealBannerInfoRes().getAppealLabel());
            tv_appealFrontStatusDesc.setText(result.getAppealBannerInfoRes().getAppealFrontStatusDesc());
        } else {
            ll_appeal.setVisibility(View.GONE);
        }
        // A non-empty frozen description switches the button from the hold fee to the payable
        // amount. For example, with holdFee "10.00", payableAmount "6.00" and a frozen
        // description, the button shows 6.00, mNeedPayAmount becomes "6.00", and the wait tip is
        // visible.
        if (!TextUtils.isEmpty(result.getFrozenDesc())) {
            tv_pay_wait_tip.setVisibility(View.VISIBLE);
            mOperationTv.setText(getString(R.string.zhanwei_order_detail_pay, result.getPayableAmount()));
            mNeedPayAmount = result.getPayableAmount();
        } else {
            tv_pay_wait_tip.setVisibility(View.GONE);
            mOperationTv.setText(getString(R.string.zhanwei_order_detail_pay, result.getHoldFee()));
            mNeedPayAmount = result.getHoldFee();
        }
        //记录冻结的优惠券，支付时需要使用
        mChooseCouponId = result.getFreezeCouponId();
    }

    @Override
    public void getPayStatusSuccess(PayResultResponse payResultResponse) {
        if (payResultResponse == null) {
            return;
        }
        // Status 12 marks the order for refresh, closes any pay dialog and opens the success
        // screen. A frozen amount triggers a full reload. Any other result clears the refresh
        // flag, so the next onResume polls again while the order is CREATED.
        if (payResultResponse.getPayStatus() == 12) {
            isNeedRefreshOrder = true;
            destroyPayDialog();
            Intent intent = new Intent(this, ParkingChargeOrderPaySuccessActivity.class);
            intent.putExtra("orderId", mOrderId);
            startActivity(intent);
        } else if (payResultResponse.isHasFreezeAmount()) {
            loadData();
        } else {
            isNeedRefreshOrder = false;
        }

    }

    @Override
    public void getTryCalculateSuccess(PlanCalculateBean planCalculateBean) {
        // The result is stored before the null check. A null result then reloads, and reset() sets
        // the stored result back to null.
        mPlanCalculateBean = planCalculateBean;
        if (planCalculateBean == null) {
            loadData();
            return;
        }
        // 展示扣减信息
        handleDeduction();
    }

    @Override
    public void getTryCalculateFail() {
        //试算失败 重新拉详情
        loadData();
    }

    @Override
    public void paySuccess() {
        showLoadingDialog();
        // The reload runs 500 ms after the loading dialog is shown. A pending reload is removed
        // in onDestroy().
        mReloadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 500);
    }

    @Override
    public void payFailed() {
        loadData();
    }

    /**
     * The popup is built once and cached. Its text comes from the detail held at the time it is
     * first built, so later detail loads do not change what it shows. If it is already showing, it
     * is dismissed before it is anchored again under the given view.
     */
    private void show(View v) {
        if (mParkingChargeOrderDetailBean == null) {
            return;
        }
        if (mDeductionStandardPopup != null && mDeductionStandardPopup.isShowing()) {
            mDeductionStandardPopup.dismiss();
        }
        if (mDeductionStandardPopup == null) {
            mDeductionStandardPopup = EasyPopup.create()
                    .setContentView(this, R.layout.hhny_cm_popupwindow_deductions_standard_view)
                    .setWidth(DensityUtils.getScreenWH(this)[0])
                    .setFocusAndOutsideEnable(true)
                    .apply();
            TextView mContentTv = mDeductionStandardPopup.findViewById(R.id.tv_content);
            mContentTv.setBackground(new DrawableUtils(this).setCornerRadii(4).setBackgroundColor(R.color.hhny_cm_color_9A000000).build());
            mContentTv.setText(mParkingChargeOrderDetailBean.getHoldTimeDesc());

        }
        mDeductionStandardPopup.showAsDropDown(v);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_deduction_standard) {
            //弹窗显示扣费标准
            if (mParkingChargeOrderDetailBean == null) {
                return;
            }
            DeductionScaleDialog.Companion.show(this, mParkingChargeOrderDetailBean.getHoldTimeDesc());
        } else if (id == R.id.tv_operation) {
            if (mParkingChargeOrderDetailBean == null) {
                return;
            }
            // A finished order turns the button into a support call. ACTION_DIAL only opens the
            // dialer with the service number filled in.
            if (FINISHED.equals(mParkingChargeOrderDetailBean.getOrderStatus())) {
                //联系客服
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + EvriLinApi.buildSdk().getServicePhone()));
                startActivity(intent);
            } else {

                // A -1 default means that an empty or unparsable amount matches neither branch, so
                // nothing happens. For example, "3.50" opens the pay dialog, while "0.00" pays
                // straight away without a dialog.
                double payAmount = ParseUtil.parseDouble(mNeedPayAmount, -1);
                if (payAmount > 0) {
                    showPayDialog();
                } else if (payAmount == 0) {
                    // A zero amount is settled directly. The COUPON channel is added only when a
                    // coupon id is held; otherwise an empty channel list is sent.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("orderId", mOrderId);
                    map.put("payType", "APP");
                    List<String> payChannelList = new ArrayList<>();
                    if (!TextUtils.isEmpty(mChooseCouponId)) {
                        // 使用已选优惠券支付
                        map.put("couponId", mChooseCouponId);
                        payChannelList.add("COUPON");
                    }
                    map.put("payChannelList", payChannelList);
                    showLoadingDialog();
                    if (checkPresenter()) {
                        presenter.getPCAfterPaySign(map);
                    }
                }
            }
        } else if (id == R.id.ll_appeal) {
            // Without a jump URL, the appeal text appears in a dialog. With one, the web page is
            // started for a result under EXPLAIN_REQUEST_CODE, so returning from it reloads the
            // order.
            if (TextUtils.isEmpty(mParkingChargeOrderDetailBean.getAppealBannerInfoRes().getJumpUrl())) {
                ExplainDescDialog.Companion.show(this, mParkingChargeOrderDetailBean.getAppealBannerInfoRes().getUpAppealDesc());
            } else {
                //去H5页面
                Entry entry = new Entry();
                Params params = new Params();
                params.put("url", mParkingChargeOrderDetailBean.getAppealBannerInfoRes().getJumpUrl());
                params.put("isNeedTitle", true);
                entry.params = params;
                Intent intent = WebViewActivity.Companion.show(this, entry);
                startActivityForResult(intent, EXPLAIN_REQUEST_CODE);
            }
        } else if (id == R.id.tv_order_no_copy) {
            //复制单号
            if (mParkingChargeOrderDetailBean == null) {
                return;
            }
            com.evrilin.common.utils.TextUtils.INSTANCE.copy(this, mParkingChargeOrderDetailBean.getOrderNo());
            ToastUtils.showShort("复制成功");
        } else if (id == R.id.tv_order_no_copy) {
            //返回
            onBackPressed();
        } else if (id == R.id.iv_service) {
            // Asks the host for the help center through the common listener. If no listener is
            // registered, the tap does nothing.
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", "help_center");
            if (CommonManager.buildSdk().getCommonListener() != null)
                CommonManager.buildSdk().getCommonListener().callback(map);
        } else if (id == R.id.tv_time) {
            if (mParkingChargeOrderDetailBean == null) {
                return;
            }
            // Shows the hold-time breakdown list together with the total hold cost time from the
            // last loaded detail.
            HoldCostTimeDialog.Companion.show(this, mParkingChargeOrderDetailBean.getHoldTimeList(), mParkingChargeOrderDetailBean.getHoldCostTime());
        } else if (id == R.id.iv_finish) {
            //返回
            onBackPressed();
        }
    }

    private void showPayDialog() {
        // Any existing pay dialog is destroyed first, so at most one is open at a time. A toast
        // appears instead when the amount is empty or equals the placeholder no-value string.
        destroyPayDialog();
        if (mParkingChargeOrderDetailBean == null) return;
        if (TextUtils.isEmpty(mNeedPayAmount) || TextUtils.equals(mNeedPayAmount, getString(R.string.hhny_cm_no_value))) {
            ToastManager.buildManager().showToast("暂无金额");
        } else {
            // Passes the order number from the bean rather than mOrderId, along with the current
            // payable amount, an empty string and the held coupon id.
            ChargeMapMeepoManager.showPayDialog(this, mParkingChargeOrderDetailBean.getOrderNo(), mNeedPayAmount, "", mChooseCouponId);
        }
    }


    private void destroyPayDialog() {
        ChargeMapMeepoManager.destroyPayDialog(this);
    }

    @Override
    protected void onResume() {
        HHLog.e("devlog", "onResume");
        super.onResume();
        // The refresh path fetches the detail without reset(). getOrderDetailSuccess still
        // overwrites mNeedPayAmount and mChooseCouponId, but mPlanCalculateBean keeps its old
        // value.
        if (isNeedRefreshOrder) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("orderNo", mOrderId);
            if (checkPresenter()) {
                presenter.getOrderDetail(map);
            }
        } else {
            //待支付状态轮训支付状态
            if (null != mParkingChargeOrderDetailBean && CREATED.equals(mParkingChargeOrderDetailBean.getOrderStatus())) {
                // A single pay-status check runs 500 ms after resuming, and only for orders still
                // in the CREATED state. Its result arrives in getPayStatusSuccess.
                mTvStatus.postDelayed(() -> {
                    if (checkPresenter()) {
                        presenter.getPayStatus(mOrderId);
                    }

                }, 500);
            }
        }
    }

    /**
     * Replaces the payable amount with the trial's leftCashAmount. It then copies each calculated
     * deduction onto every adapter row with the same non-empty pay channel. For example, a COUPON
     * result of 2.00 sets 2.00 on the COUPON row, and rows with an empty channel are skipped.
     */
    private void handleDeduction() {
        ll_bottom_btn.setVisibility(View.VISIBLE);
        mOperationTv.setText(getString(R.string.zhanwei_order_detail_pay, mPlanCalculateBean.getLeftCashAmount()));
        mNeedPayAmount = mPlanCalculateBean.getLeftCashAmount();
        if (mPlanCalculateBean.getPayChannelCalculateRes() != null) {
            //刷新UI
            List<ParkingChargeOrderDetailBean.SupportPayChannelResVo> data = mAdapter.getData();
            List<PlanCalculateBean.PayChannelCalculateVoList> payChannelCalculateVoList = mPlanCalculateBean.getPayChannelCalculateRes();
            for (PlanCalculateBean.PayChannelCalculateVoList s : payChannelCalculateVoList) {
                for (ParkingChargeOrderDetailBean.SupportPayChannelResVo d : data) {
                    if (!TextUtils.isEmpty(d.getPayChannel()) && d.getPayChannel().equals(s.getPayChannel())) {
                        d.setDeductionAmount(s.getDeductionAmount());
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the coupon choice, the trial result and the payable amount, so that nothing from an
     * earlier selection reaches a payment made after a reload.
     */
    private void reset() {
        mChooseCouponId = null;
        mPlanCalculateBean = null;
        mNeedPayAmount = "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending delayed reload, stops EventBus delivery and closes any pay dialog
        // tied to this activity.
        mReloadHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        ChargeMapMeepoManager.destroyPayDialog(this);
    }


    /**
     * Creates and attaches the presenter on first need. It returns true in every case, so the
     * calls it guards always run.
     */
    public boolean checkPresenter() {
        if (presenter == null) {
            presenter = initPresenter();
            presenter.attachView(this);
        }
        return true;
    }

    /**
     * The same code is used both to start the appeal web page and to recognise its result.
     */
    private final int EXPLAIN_REQUEST_CODE = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the appeal page reloads the order, whatever resultCode it carries.
        if (requestCode == EXPLAIN_REQUEST_CODE) {
            //返回刷新页面
            loadData();
        }
    }


    /**
     * Every PayResultEvent reloads the order on the main thread. The event's contents are not
     * read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayResultEvent payResultEvent) {
        loadData();
    }
}
