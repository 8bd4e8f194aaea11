/*
 * Shows a parking fee order and lets the user pay it, apply a coupon deduction, or dial customer
 * service once it is paid. loadData clears the coupon and trial state, then asks the presenter for
 * the order detail; getOrderDetailSuccess fills the status views, the deduction channel list and
 * the discount panel. Picking a coupon in the list asks for a trial calculation, and
 * handleDeduction then overwrites the amount due and the per-channel deductions; a null or failed
 * trial reloads the order. mNeedPayAmount is the shared amount that onClick uses to choose between
 * the pay dialog and a direct zero-amount payment. onResume either refetches after a confirmed
 * payment or polls the payment status of an unpaid order.
 */
package com.evrilin.chargemap.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.adapter.HolderFeeDeductionAdapter;
import com.evrilin.chargemap.bean.ParkingChargeOrderDetailBean;
import com.evrilin.chargemap.bean.PlanCalculateBean;
import com.evrilin.chargemap.bean.response.PayResultResponse;
import com.evrilin.chargemap.contract.ParkingChargeOrderDetailContract;
import com.evrilin.chargemap.manage.ChargeMapMeepoManager;
import com.evrilin.chargemap.presenter.ParkingChargeOrderDetailPresenter;
import com.evrilin.common.easypopup.EasyPopup;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.DrawableUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.view.CommonCombinationView;
import com.evrilin.library.meepo.Meepo;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.ParseUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 停车费订单详情
 */
public class ParkingChargeOrderDetailActivity extends BaseMvpActivity<ParkingChargeOrderDetailPresenter>
                                              implements ParkingChargeOrderDetailContract.View, View.OnClickListener {
    /**
     * Order number sent as "orderNo" or "orderId" in every presenter request, and also handed to
     * the adapter and the success screen.
     */
    String mOrderId;

    private CommonCombinationView mPayWayView;
    private TextView mTvStatus;
    private ImageView mIvStatus;
    private CommonCombinationView mTotalAmountView;
    private TextView mTvAmount;
    private CommonCombinationView mTimeView;
    private TextView mOperationTv;
    private CommonCombinationView mOrderIdView;
    /**
     * Status strings compared with getOrderStatus(); any other status skips both status branches
     * and keeps whatever the views showed before.
     */
    private final String FINISHED = "FINISHED", CREATED = "CREATED";

    private TextView mStationName;

    private TextView mTvAmountUnit;
    private RecyclerView mDeductionRv;
    private TextView mDeductionStandardTv;
    private TextView mDeductionAmountTv;
    private RelativeLayout mDeductionRl;
    private CommonCombinationView mDeductionTitleV;
    private TextView mDeductionTxtTv;

    /**
     * Latest order detail, null until the first successful load; show, onClick and showPayDialog
     * return early while it is null.
     */
    private ParkingChargeOrderDetailBean mParkingChargeOrderDetailBean;

    private HolderFeeDeductionAdapter mAdapter;
    private EasyPopup mDeductionStandardPopup;

    /**
     * Set when payment is confirmed and never cleared here, so from then on every onResume
     * refetches the detail instead of polling the payment status.
     */
    private boolean isNeedRefreshOrder = false;

    /**
     * Coupon picked in the deduction list; reset clears it, so any reload through loadData drops
     * the choice.
     */
    private String mChooseCouponId;
    /**
     * Last trial calculation; handleDeduction reads it without a null check, so it is only called
     * after a non-null result is stored.
     */
    private PlanCalculateBean mPlanCalculateBean;

    /**
     * Amount still to pay, kept as text: holdFee after a load, leftCashAmount after a trial, and
     * empty between reset and the next detail response.
     */
    private String mNeedPayAmount = "";

    @Override
    public int getContentView() {
        return R.layout.hhny_cm_activity_parking_charge_order_detail;
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setTitleText("订单详情");
        getTitleBar().setLeftImageListening(v -> finish());
    }

    @Override
    public void initView() {

        Meepo.inject(this);
        mIvStatus = (ImageView) findViewById(R.id.iv_pay_status);
        mTvAmountUnit = (TextView) findViewById(R.id.tv_prepaid_unit);
        mTvStatus = (TextView) findViewById(R.id.tv_pay_status);
        mTotalAmountView = (CommonCombinationView) findViewById(R.id.view_total_amount);
        mTimeView = (CommonCombinationView) findViewById(R.id.view_time);
        mPayWayView = (CommonCombinationView) findViewById(R.id.view_pay_way);
        mDeductionStandardTv = (TextView) findViewById(R.id.tv_deduction_standard);
        mOrderIdView = (CommonCombinationView) findViewById(R.id.view_order_id);
        mTvAmount = (TextView) findViewById(R.id.tv_prepaid_money);
        mOperationTv = (TextView) findViewById(R.id.tv_operation);
        mStationName = (TextView) findViewById(R.id.tv_station_name);
        mDeductionRv = (RecyclerView) findViewById(R.id.rv_deduction);
        mDeductionTitleV = (CommonCombinationView) findViewById(R.id.tv_deduction_title);
        mDeductionRl = (RelativeLayout) findViewById(R.id.rl_deduction);
        mDeductionTxtTv = (TextView) findViewById(R.id.tv_deduction_txt);
        mDeductionAmountTv = (TextView) findViewById(R.id.tv_deduction_amount);

        LinearLayoutManager orderDetailLinearLayoutManager = new LinearLayoutManager(this);
        orderDetailLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDeductionRv.setLayoutManager(orderDetailLinearLayoutManager);
        // The adapter is built with the current mOrderId, so the id must be set before initView
        // runs.
        mAdapter = new HolderFeeDeductionAdapter(mOrderId);
        mDeductionRv.setAdapter(mAdapter);
        // Fired when a channel row is picked. A row with a coupon id asks for a trial with only
        // the COUPON channel; a row without one counts as clearing the choice and reloads the
        // original detail.
        mAdapter.setListener(new HolderFeeDeductionAdapter.AdapterListener() {
            @Override
            public void callback(ParkingChargeOrderDetailBean.SupportPayChannelResVo item) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("orderNo", mOrderId);
                mChooseCouponId = item.getCouponId();
                if (!TextUtils.isEmpty(mChooseCouponId)) {
                    map.put("couponId", item.getCouponId());
                    List<String> channelList = new ArrayList<>();
                    channelList.add("COUPON");
                    map.put("payChannelList", channelList);
                    // checkPresenter always returns true after creating a missing presenter, so
                    // this guard never skips the request.
                    if (checkPresenter()) {
                        presenter.getHolderFeeTry(map);
                    }
                } else {
                    loadData();
                }
            }
        });


        ImageView standardExplainIv = (ImageView) findViewById(R.id.iv_standard_explain);
        standardExplainIv.setOnClickListener(this);
        mOperationTv.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
        // Reset first so a stale coupon or trial amount cannot outlive the new detail. Until the
        // response arrives mNeedPayAmount is empty, and a tap on the button then matches neither
        // the positive nor the zero branch in onClick.
        reset();
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", mOrderId);
        if (checkPresenter()) {
            presenter.getOrderDetail(map);
        }

    }


    @Override
    public void getOrderDetailSuccess(ParkingChargeOrderDetailBean detailResponse) {
        // A null response leaves the previous views and state untouched.
        if (detailResponse == null) {
            return;
        }
        mParkingChargeOrderDetailBean = detailResponse;
        // The hold fee becomes the amount due until a coupon trial replaces it.
        mNeedPayAmount = detailResponse.getHoldFee();
        mTotalAmountView.setRightText(getString(R.string.hhny_cm_order_money, detailResponse.getHoldFee()));
        mTimeView.setRightText(getString(R.string.hhny_cm_parking_charge_explain, detailResponse.getHoldCostTime(), detailResponse.getHoldRuleFreeDuration()));
        mOrderIdView.setRightText(detailResponse.getOrderNo());
        mDeductionStandardTv.setText(detailResponse.getHoldPrice() + detailResponse.getHoldPriceUnit());
        mStationName.setText(detailResponse.getStationName());
        // Unpaid order: the button becomes the pay button labelled with the fee, and the pay way
        // shows a dash.
        if (CREATED.equals(detailResponse.getOrderStatus())) {
            mIvStatus.setBackgroundResource(R.drawable.hhny_cm_ic_order_detail_unpaid);
            mTvAmountUnit.setVisibility(View.VISIBLE);
            mPayWayView.setRightText("—");
            mTvStatus.setText("待支付");
            mTvStatus.setTextColor(getResources().getColor(R.color.hhny_cm_c_t_rights));
            mOperationTv.setBackground(ContextCompat.getDrawable(this, R.drawable.hhny_cm_selector_main_btn));
            mOperationTv.setText(getString(R.string.order_detail_pay, detailResponse.getHoldFee()));
            mOperationTv.setTextColor(getResources().getColor(R.color.hhny_cm_color_btn_main));
            mTvAmount.setText(detailResponse.getHoldFee());
        } else if (FINISHED.equals(detailResponse.getOrderStatus())) {
            mIvStatus.setBackgroundResource(R.drawable.hhny_cm_ic_order_detail_pay);
            mTvAmountUnit.setVisibility(View.VISIBLE);
            mTvStatus.setText("已支付");
            mTvStatus.setTextColor(getResources().getColor(R.color.hhny_cm_color_search_cancel));
            mOperationTv.setBackground(ContextCompat.getDrawable(this, R.drawable.hhny_cm_ic_bg_btn_second));
            mOperationTv.setText("联系客服");
            mOperationTv.setTextColor(getResources().getColor(R.color.common_text_color_33));
            if (!TextUtils.isEmpty(detailResponse.getPayMethod())) {
                mPayWayView.setRightText(detailResponse.getPayMethod());
            }

            mTvAmount.setText(detailResponse.getActuallyAmount());
        }

        // The channel list is replaced or emptied on every load, so a reload never keeps rows from
        // an earlier order state.
        if (detailResponse.getSupportPayChannelRes() != null && !detailResponse.getSupportPayChannelRes().isEmpty()) {
            mAdapter.setList(detailResponse.getSupportPayChannelRes());
        } else {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        }

        // Only the first discount entry is shown, even when the server sends several.
        if (mParkingChargeOrderDetailBean.getDiscountDetailRes() != null && !mParkingChargeOrderDetailBean.getDiscountDetailRes().isEmpty()) {
            mDeductionRl.setBackground(new DrawableUtils(this).setCornerRadii(4).setBackgroundColor(R.color.common_bg_color_f9).build());
            mDeductionRl.setVisibility(View.VISIBLE);
            mDeductionTitleV.setVisibility(View.VISIBLE);
            List<ParkingChargeOrderDetailBean.DiscountDetailResItem> discountDetailRes = mParkingChargeOrderDetailBean.getDiscountDetailRes();
            ParkingChargeOrderDetailBean.DiscountDetailResItem discountDetailResItem = discountDetailRes.get(0);
            mDeductionTxtTv.setText(discountDetailResItem.getDiscountDesc());
            try {
                // Rounds half up to two places, e.g. "3.456" gives "3.46" and "5" gives "5.00". A
                // null or non-numeric amount throws, and the catch shows the raw text instead.
                BigDecimal distance = new BigDecimal(discountDetailResItem.getDiscountAmount());
                String distanceString = distance.setScale(2, BigDecimal.ROUND_HALF_UP) + "";
                mDeductionAmountTv.setText(getString(R.string.hhny_chargemap_right_deduction, distanceString));
            } catch (Exception e) {
                mDeductionAmountTv.setText(getString(R.string.hhny_chargemap_right_deduction, discountDetailResItem.getDiscountAmount()));
            }

        } else {
            mDeductionRl.setVisibility(View.GONE);
            mDeductionTitleV.setVisibility(View.GONE);
        }

    }

    @Override
    public void getPayStatusSuccess(PayResultResponse payResultResponse) {
        if (payResultResponse == null) {
            return;
        }

        // Status 12 is handled as paid; any other status leaves the screen as it is.
        if (payResultResponse.getPayStatus() == 12) {
            // Makes the next onResume, such as the one after returning from the success screen,
            // refetch the detail.
            isNeedRefreshOrder = true;
            //支付成功
            destroyPayDialog();
            Intent intent = new Intent(this, ParkingChargeOrderPaySuccessActivity.class);
            intent.putExtra("orderId", mOrderId);
            startActivity(intent);
        }
    }

    @Override
    public void getTryCalculateSuccess(PlanCalculateBean planCalculateBean) {
        // Stored before the null check; a null result reloads the order, and that reload clears
        // this field again through reset.
        mPlanCalculateBean = planCalculateBean;
        if (planCalculateBean == null) {
            loadData();
            return;
        }
        handleDeduction();
    }

    @Override
    public void getTryCalculateFail() {
        loadData();
    }

    @Override
    public void paySuccess() {
        // Shows the loading dialog and reloads the detail 500 ms later on the main thread's
        // Handler.
        showLoadingDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        },500);

    }

    @Override
    public void payFailed() {
        // A reload restores the server amounts and drops the chosen coupon.
        loadData();
    }

    /**
     * Toggles the hold time explanation popup under the tapped icon.
     */
    private void show(View view) {
        if (mParkingChargeOrderDetailBean == null) {
            return;
        }
        // An open popup is dismissed first, so a second tap shows it again rather than stacking
        // it.
        if (null != mDeductionStandardPopup && mDeductionStandardPopup.isShowing()) {
            mDeductionStandardPopup.dismiss();
        }
        // Built lazily the first time; its text is set only here, so later detail loads do not
        // change what the popup says.
        if (mDeductionStandardPopup == null) {
            mDeductionStandardPopup = EasyPopup.create()
                    //加载布局
                    .setContentView(this, R.layout.hhny_cm_popupwindow_deductions_standard_view)
                    //设置宽度
                    .setWidth(DensityUtils.getScreenWH(this)[0])
                    //允许获取焦点及点击外部
                    .setFocusAndOutsideEnable(true)
                    .apply();
            TextView contentTv = (TextView) mDeductionStandardPopup.findViewById(R.id.tv_content);
            contentTv.setBackground(new DrawableUtils(this).setCornerRadii(4).setBackgroundColor(R.color.hhny_cm_color_9A000000).build());
            contentTv.setText(mParkingChargeOrderDetailBean.getHoldTimeDesc());
        }
        mDeductionStandardPopup.showAsDropDown(view);
    }


    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_standard_explain) {
            show(view);
        } else if (viewId == R.id.tv_operation) {
            if (mParkingChargeOrderDetailBean == null) {
                return;
            }
            // A paid order opens the dialer with the service phone filled in; ACTION_DIAL does not
            // place the call itself.
            if (FINISHED.equals(mParkingChargeOrderDetailBean.getOrderStatus())) {
                // 具体拨打电话逻辑
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + EvriLinApi.buildSdk().getServicePhone()));
                startActivity(intent);
            } else {
                // Picks the pay path from the amount due: a positive amount opens the pay dialog.
                // Zero, e.g. a coupon that left "0.00" to pay, signs the payment directly. A
                // negative result does nothing.
                double yydAmount = ParseUtil.parseDouble(mNeedPayAmount, -1);
                if (yydAmount > 0) {
                    showPayDialog();
                } else if (yydAmount == 0) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("orderId", mOrderId);
                    map.put("payType", "APP");
                    List<String> payChannelList = new ArrayList<>();
                    // The coupon goes with the zero-amount payment so the server can apply the
                    // deduction; with no coupon the channel list is sent empty.
                    if (!TextUtils.isEmpty(mChooseCouponId)) {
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
        }
    }

    private void showPayDialog() {
        // The old dialog is torn down first, so only one pay dialog exists at a time.
        destroyPayDialog();
        if (mParkingChargeOrderDetailBean == null) {
            return;
        }

        //调起支付弹窗
        if (TextUtils.isEmpty(mNeedPayAmount) || TextUtils.equals(mNeedPayAmount, getString(R.string.hhny_cm_no_value))) {
            ToastManager.buildManager().showToast("暂无金额");
            return;
        }

        ChargeMapMeepoManager.showPayDialog(this, mParkingChargeOrderDetailBean.getOrderNo(), mNeedPayAmount, "", mChooseCouponId);

    }

    private void destroyPayDialog() {
        ChargeMapMeepoManager.destroyPayDialog(this);
    }

    @Override
    protected void onResume() {
        // Logged before super.onResume, so the entry shows even if the base class fails.
        HHLog.e("OrderDetail", "onResume");
        super.onResume();
        // Calls the presenter directly, not loadData, so the coupon and trial are not reset; the
        // new detail still replaces mNeedPayAmount with the hold fee.
        if (isNeedRefreshOrder) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("orderNo", mOrderId);
            if (checkPresenter()) {
                presenter.getOrderDetail(map);
            }
        } else if (mParkingChargeOrderDetailBean != null && CREATED.equals(mParkingChargeOrderDetailBean.getOrderStatus())) {
            mIvStatus.postDelayed(() -> {
                if (checkPresenter()) {
                    presenter.getPayStatus(mOrderId);
                }

            }, 500);
        }
    }

    private void handleDeduction() {
        // The remaining cash amount after the deduction becomes the button label, the big amount
        // and the amount due.
        mOperationTv.setText(getString(R.string.order_detail_pay, mPlanCalculateBean.getLeftCashAmount()));
        mTvAmount.setText(mPlanCalculateBean.getLeftCashAmount());

        mNeedPayAmount = mPlanCalculateBean.getLeftCashAmount();


        // Copies each trial channel's deduction onto list rows with the same payChannel string.
        // Rows with an empty channel are skipped, and rows with no match keep their earlier
        // deduction.
        if (mPlanCalculateBean.getPayChannelCalculateRes() != null) {
            List<ParkingChargeOrderDetailBean.SupportPayChannelResVo> data = mAdapter.getData();
            List<PlanCalculateBean.PayChannelCalculateVoList> payChannelCalculateVoList = mPlanCalculateBean.getPayChannelCalculateRes();
            for (PlanCalculateBean.PayChannelCalculateVoList item0 : payChannelCalculateVoList) {
                for (ParkingChargeOrderDetailBean.SupportPayChannelResVo item : data) {
                    if (!TextUtils.isEmpty(item.getPayChannel()) && item.getPayChannel().equals(item0.getPayChannel())) {
                        item.setDeductionAmount(item0.getDeductionAmount());
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears everything a coupon trial changes, so the next detail load starts from the plain hold
     * fee.
     */
    private void reset() {
        mChooseCouponId = null;
        mPlanCalculateBean = null;
        mNeedPayAmount = "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pay dialog is torn down with the activity, since it is tied to this instance.
        ChargeMapMeepoManager.destroyPayDialog(this);
    }

    /**
     * Creates and attaches the presenter if it is null, then always returns true.
     */
    public boolean checkPresenter() {
        if (presenter == null) {
            presenter = initPresenter();
            presenter.attachView(this);
        }
        return true;
    }
}
