/*
 * Shows the screen after an order has been paid. It loads that order's pay-success details using
 * the ids passed in the intent, fills the amount, discount, refund and station rows, and decides
 * which of the phone, add-comment and show-comment buttons appear. Control runs from loadData to
 * the model callback, then to the optional auto-debit tip dialog and updateView, then to
 * getCanComment, the presenter, and finally onCanCommentSuccess. The comment page opens
 * automatically only after both the can-comment result and the auto-debit dialog handling are
 * finished, and at most once per order. An independent presenter request fills the activity view.
 */
package com.evrilin.chargemap.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.request.CanCommentRequest;
import com.evrilin.chargemap.bean.request.OrderDetailRequest;
import com.evrilin.chargemap.bean.response.ActivityDialogInfoResponse;
import com.evrilin.chargemap.bean.response.OrderPaySuccessResponse;
import com.evrilin.chargemap.contract.PaySuccessContract;
import com.evrilin.chargemap.dialog.OpenAutoDebitTipDialog;
import com.evrilin.chargemap.manage.ChargeMapMeepoManager;
import com.evrilin.chargemap.model.PaySuccessModel;
import com.evrilin.chargemap.presenter.OrderPaySuccessPresenter;
import com.evrilin.chargemap.view.ActivityView;
import com.evrilin.chargemap.view.StopDiscountView;
import com.evrilin.common.kotlin.HHAnyExtKt;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.DrawableUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.common.view.CommonCombinationView;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.ParseUtil;

/**
 * 支付成功页面
 */
public class OrderPaySuccessActivity extends BaseMvpActivity<OrderPaySuccessPresenter>
        implements PaySuccessContract.View, View.OnClickListener {

    private TextView mTvPrepaidUnit;
    private TextView mTvPrepaidMoney;
    private TextView mTvStationName;
    private CommonCombinationView mViewTotalAmount;
    private CommonCombinationView mViewElectricityAmount;
    private CommonCombinationView mViewServiceAmount;
    private CommonCombinationView mViewChargePackage;
    private CommonCombinationView mViewDiscountsType;
    private CommonCombinationView mViewPrePayHasDeduction;
    private CommonCombinationView mViewPayWay;
    private StopDiscountView mViewStopDiscount;
    private LinearLayout mDiscountsTypeLl;
    private LinearLayout mDeductionInfoLl;
    private LinearLayout mOrderAmountLl;
    private ActivityView mActivityView;
    private TextView mBtnPhone;
    private TextView mBtnAddComment;
    private TextView mBtnShowComment;
    private ImageView mIvFinish;
    /**
     * Created eagerly and used only for the pay-success request; the can-comment and activity
     * requests go through the presenter.
     */
    private PaySuccessModel mPaySuccessModel = new PaySuccessModel();
    /**
     * Set to true only by onCanCommentSuccess when commenting is allowed. It is one of the gates
     * checked by showCommentDialog.
     */
    private boolean mIsCanShowCommentDialog;
    /**
     * Set to true when no tip is needed, when the tip was already shown once, or when the tip
     * dialog is dismissed. While it stays false, the automatic comment page is held back.
     */
    private boolean mHasShowAutoDebitDialog;
    private OpenAutoDebitTipDialog mOpenAutoDebitTipDialog;
    /**
     * Stays null until a successful non-null load. Every button except close ignores taps until
     * then.
     */
    private OrderPaySuccessResponse mOrderPaySuccessResponse;
    // 订单详情id
    private String mOrderDetailId;
    // 订单id
    private String mOrderBaseId;
    /**
     * Set from the tip dialog's dismiss callback. When true, the automatic comment page waits for
     * the next onResume instead of opening at once.
     */
    private boolean mShowCommentOnResume;

    @Override
    public int getContentView() {
        return R.layout.hhny_cm_activity_pay_success;
    }

    @Override
    public void initTitleBar() {
        hideTitleBar();
    }

    @Override
    public void initView() {
        mTvPrepaidUnit = findViewById(R.id.tv_prepaid_unit);
        mTvPrepaidMoney = findViewById(R.id.tv_prepaid_money);
        mTvStationName = findViewById(R.id.tv_station_name);
        mViewTotalAmount = findViewById(R.id.view_total_amount);
        mViewElectricityAmount = findViewById(R.id.view_electricity_amount);
        mViewServiceAmount = findViewById(R.id.view_service_amount);
        mViewChargePackage = findViewById(R.id.view_charge_package);
        mViewPayWay = findViewById(R.id.view_pay_way);
        mViewStopDiscount = findViewById(R.id.view_stop_discount);
        mViewDiscountsType = findViewById(R.id.view_discounts_type);
        mViewPrePayHasDeduction = findViewById(R.id.view_pre_pay_has_deduction);
        mDiscountsTypeLl = findViewById(R.id.ll_discounts_type);

        mDeductionInfoLl = findViewById(R.id.ll_deduction_info);
        // Gives the deduction container and the amount container the same rounded background, with
        // a 4.0F corner radius.
        mDeductionInfoLl.setBackground(new DrawableUtils(this)
                .setCornerRadii(4.0F)
                .setBackgroundColor(R.color.common_bg_color_f9)
                .build());
        mOrderAmountLl = findViewById(R.id.ll_order_amount_container);
        mOrderAmountLl.setBackground(new DrawableUtils(this)
                .setCornerRadii(4.0F)
                .setBackgroundColor(R.color.common_bg_color_f9)
                .build());

        mActivityView = findViewById(R.id.activity_view);

        mBtnPhone = findViewById(R.id.btn_phone);
        mBtnAddComment = findViewById(R.id.btn_add_comment);
        mBtnShowComment = findViewById(R.id.btn_show_comment);
        mIvFinish = findViewById(R.id.iv_finish);

        mBtnPhone.setOnClickListener(this);
        mBtnAddComment.setOnClickListener(this);
        mBtnShowComment.setOnClickListener(this);
        mIvFinish.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // If these extras are missing, the ids stay null and are passed as they are into the
        // requests below.
        mOrderDetailId = getIntent().getStringExtra("key_order_detail_id");
        mOrderBaseId = getIntent().getStringExtra("key_order_base_id");
    }

    @Override
    public void loadData() {
        // The loading dialog is hidden in onDone, not in the success or error branches.
        showLoadingDialog();
        OrderDetailRequest orderDetailRequest = new OrderDetailRequest(this.mOrderDetailId, this.mOrderBaseId);
        mPaySuccessModel.getOrderPaySuccess(this, orderDetailRequest, new EnergyCallback<OrderPaySuccessResponse>() {
            @Override
            public void onDone() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccessful(OrderPaySuccessResponse data) {
                // On null data only a toast is shown: the views keep their layout defaults, and
                // getCanComment is not called.
                if (data == null) {
                    ToastManager.buildManager().showErrorToast("支付成功数据获取错误");
                } else {
                    //车主身份&&没有开通自动还款 开通自动还款
                    if (data.isCarOwner() && !data.isOpenAutoDebit()) {
                        //如果从来没有弹过则弹
                        boolean tip = SharedPreferenceUtils.getBoolean("key_open_auto_debit_tip", false);
                        if (!tip) {
                            showOpenAutoDebitTipDialog();
                            // 弹过框后，更新缓存,确保显示一次
                            SharedPreferenceUtils.put("key_open_auto_debit_tip", true);
                        } else {
                            mHasShowAutoDebitDialog = true;
                        }
                    } else {
                        mHasShowAutoDebitDialog = true;
                    }

                    // updateView must run before getCanComment. onCanCommentSuccess and
                    // showCommentDialog read mOrderPaySuccessResponse, which only updateView
                    // assigns.
                    updateView(data);
                    //获取是否能评论
                    getCanComment();
                }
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

        // 请求活动弹窗信息
        if (presenter != null) {
            // This request is independent of the pay-success request, so its result can arrive in
            // either order.
            presenter.requestActivityInfo(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The phone and comment buttons act only once data has loaded. Each finishes this screen
        // after launching its target.
        int id = v.getId();
        if (id == R.id.btn_phone) {
            if (mOrderPaySuccessResponse != null) {
                Intent dialIntent = new Intent();
                dialIntent.setAction(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                dialIntent.setData(Uri.parse("tel:" + mOrderPaySuccessResponse.getCustomerTelephone()));
                startActivity(dialIntent);
                finish();
            }
        } else if (id == R.id.btn_add_comment) {
            if (mOrderPaySuccessResponse != null) {
                String mStationName = mOrderPaySuccessResponse.getStationName();
                String mStationId = mOrderPaySuccessResponse.getStationId();
                // 去评论界面
                ChargeMapMeepoManager.showAddCommentPage(this, mOrderDetailId, mStationName, mStationId, 1003, false);
                finish();
            }
        } else if (id == R.id.btn_show_comment) {// 查看评论
            if (mOrderPaySuccessResponse != null) {
                goCommentList();
                finish();
            }
        } else if (id == R.id.iv_finish) {
            finish();
        }
    }

    /**
     * Runs after the first successful load and again after a comment result comes back. The answer
     * arrives asynchronously in onCanCommentSuccess.
     */
    private void getCanComment() {
        CanCommentRequest canCommentRequest = new CanCommentRequest();
        canCommentRequest.setOrderDetailId(mOrderDetailId);
        if (presenter != null) {
            presenter.getCanCommentResult(canCommentRequest);
        }
    }

    /**
     * 去我的评论界面
     */
    private void goCommentList() {
        // Takes the ids from the loaded response rather than from the intent extras.
        Intent intent = new Intent(this, MyCommentActivity.class);
        intent.putExtra("orderDetailId", mOrderPaySuccessResponse.getOrderDetailId());
        intent.putExtra("stationName", mOrderPaySuccessResponse.getStationName());
        startActivity(intent);
    }

    @Override
    public void onCanCommentSuccess(boolean isCanComment) {
        // If commenting is allowed, add-comment replaces show-comment and an automatic popup is
        // attempted. Otherwise the two buttons swap the other way. mOrderPaySuccessResponse must
        // already be set, because it is dereferenced below.
        if (isCanComment) {
            mBtnAddComment.setVisibility(View.VISIBLE);
            mBtnShowComment.setVisibility(View.GONE);
            mIsCanShowCommentDialog = true;
            showCommentDialog();
        } else {
            mBtnAddComment.setVisibility(View.GONE);
            mBtnShowComment.setVisibility(View.VISIBLE);
        }
        //是否存在拨打电话
        if (TextUtils.isEmpty(mOrderPaySuccessResponse.getCustomerTelephone())) {
            mBtnPhone.setVisibility(View.GONE);
        } else {
            mBtnPhone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityInfSuccess(ActivityDialogInfoResponse activityDialogInfoResponse) {
        // A null response or an empty popup list leaves the activity view in whatever state the
        // layout gave it.
        if (activityDialogInfoResponse == null || activityDialogInfoResponse.getPopuplist().isEmpty()) {
            return;
        }
        HHLog.e("hwj", "弹窗");
        // 处理数据
        mActivityView.setVisibility(View.VISIBLE);
        mActivityView.setData(activityDialogInfoResponse.getPopuplist());
    }

    private void updateView(OrderPaySuccessResponse data) {
        // Stores the response first, because the click handlers, comment gating and dial logic all
        // read this field.
        mOrderPaySuccessResponse = data;
        // 预支付金额没数字就不显示元
        if (TextUtils.isEmpty(data.getAfterPayAmount())) {
            mTvPrepaidUnit.setVisibility(View.GONE);
            mTvPrepaidMoney.setText(getString(R.string.hhny_cm_no_value));
        } else {
            mTvPrepaidUnit.setVisibility(View.VISIBLE);
            mTvPrepaidMoney.setText(data.getAfterPayAmount());
        }

        //没开通充电卡会员 没有使用积分抵扣 没使用充电优惠卡 没有使用过预支付抵扣 没有退款 不显示抵扣行
        if (!mOrderPaySuccessResponse.isHasRights() && !mOrderPaySuccessResponse.isHasIntegral() && !mOrderPaySuccessResponse.isHasCoupon()
                && !mOrderPaySuccessResponse.isPreAlreadyUseFlag() && !(ParseUtil.parseDouble(mOrderPaySuccessResponse.getRefundAmount()) > 0)) {
            mDiscountsTypeLl.setVisibility(View.GONE);
        } else {
            mDiscountsTypeLl.setVisibility(View.VISIBLE);
        }

        // 组合订单
        if (mOrderPaySuccessResponse.isHasCombineOrder()) {
            mViewChargePackage.setTitleText(mOrderPaySuccessResponse.getGoodsSpuName());
            mViewChargePackage.setRightText(getString(R.string.hhny_cm_order_money, mOrderPaySuccessResponse.getMemberOrderActuallyAmount()));
            mViewChargePackage.setVisibility(View.VISIBLE);
        } else {
            mViewChargePackage.setVisibility(View.GONE);
        }

        // Only one discount type is shown, in priority order: rights, then integral, then coupon.
        // If both rights and coupon are true, only rights is displayed. The right text is set only
        // when its amounts are non-empty; otherwise the text from the layout remains.
        if (mOrderPaySuccessResponse.isHasRights()) {
            mViewDiscountsType.setTitleText(mOrderPaySuccessResponse.getRightsName());
            mViewDiscountsType.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(mOrderPaySuccessResponse.getRightsAmount()) && !TextUtils.isEmpty(mOrderPaySuccessResponse.getRightsCharging()))
                mViewDiscountsType.setRightText(getString(R.string.hhny_chargemap_right_deduction2, mOrderPaySuccessResponse.getRightsAmount(), mOrderPaySuccessResponse.getRightsCharging()));
        } else if (mOrderPaySuccessResponse.isHasIntegral()) {
            mViewDiscountsType.setTitleText("极分抵扣");
            mViewDiscountsType.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mOrderPaySuccessResponse.getIntegralAmount()) && !TextUtils.isEmpty(mOrderPaySuccessResponse.getUseIntegral()))
                mViewDiscountsType.setRightText(getString(R.string.hhny_chargemap_zeekr_point_deduction, mOrderPaySuccessResponse.getIntegralAmount(), mOrderPaySuccessResponse.getUseIntegral()));
        } else if (mOrderPaySuccessResponse.isHasCoupon()) {
            mViewDiscountsType.setTitleText("充电卡券");
            mViewDiscountsType.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mOrderPaySuccessResponse.getCouponAmount())) {
                mViewDiscountsType.setRightText(getString(R.string.hhny_chargemap_right_deduction, mOrderPaySuccessResponse.getCouponAmount()));
            }
        }

        // The pre-pay row is visible when the pre-used amount or the refund is greater than 0. For
        // example, a pre-used amount of "5" with an empty refund makes it visible.
        if ((!TextUtils.isEmpty(mOrderPaySuccessResponse.getPreAlreadyUseAmount()) && ParseUtil.parseDouble(mOrderPaySuccessResponse.getPreAlreadyUseAmount()) > 0) || (!TextUtils.isEmpty(mOrderPaySuccessResponse.getRefundAmount()) && HHAnyExtKt.parseDouble(mOrderPaySuccessResponse.getRefundAmount()) > 0)) {
            mViewPrePayHasDeduction.setVisibility(View.VISIBLE);
        } else {
            mViewPrePayHasDeduction.setVisibility(View.GONE);
        }
        //设置预支付抵扣金额
        mViewPrePayHasDeduction.setRightText(getString(R.string.hhny_chargemap_right_deduction, mOrderPaySuccessResponse.getPreAlreadyUseAmount()));

        // For a positive refund, the content reads as the full-width bracket, then ¥ and the
        // amount, then any refund status text, then the closing bracket. For example, a refund of
        // "3.50" with no status gives "（¥3.50）".
        if (!TextUtils.isEmpty(mOrderPaySuccessResponse.getRefundAmount())
                && !(HHAnyExtKt.parseDouble(mOrderPaySuccessResponse.getRefundAmount()) <= 0)) {
            mViewPrePayHasDeduction.setVisibility(View.VISIBLE);
            //设置退回预支付
            StringBuilder refundStr = new StringBuilder();
            refundStr.append("（");
            if (!TextUtils.isEmpty(mOrderPaySuccessResponse.getRefundAmount())) {
                refundStr.append("¥");
                refundStr.append(mOrderPaySuccessResponse.getRefundAmount());
            }
            if (!TextUtils.isEmpty(mOrderPaySuccessResponse.getRefundStatusDescUpgrade())) {
                refundStr.append(mOrderPaySuccessResponse.getRefundStatusDescUpgrade());
            }

            refundStr.append("）");
            mViewPrePayHasDeduction.setContentText(refundStr.toString());
            mViewPrePayHasDeduction.setContentTextColor(getResources().getColor(R.color.common_text_color_59));
        } else {
            // Clears the content so a zero or empty refund leaves no stale bracket text.
            mViewPrePayHasDeduction.setContentText("");
        }

        mTvStationName.setText(data.getStationName());
        mViewTotalAmount.setRightText(getString(R.string.hhny_cm_order_money, data.getUserTotalPrice()));
        mViewElectricityAmount.setRightText(getString(R.string.hhny_cm_order_money, data.getUserTotalElectricFee()));
        mViewServiceAmount.setRightText(getString(R.string.hhny_cm_order_money, data.getUserTotalServiceFee()));
        mViewPayWay.setRightText(data.getPayMethod());
        updateStopDiscount(data);
        //是否存在拨打电话
        if (TextUtils.isEmpty(data.getCustomerTelephone())) {
            mBtnPhone.setVisibility(View.GONE);
        } else {
            mBtnPhone.setVisibility(View.VISIBLE);
        }
        // Add-comment is shown by default here; onCanCommentSuccess may hide it again once the
        // answer arrives.
        mBtnAddComment.setVisibility(View.VISIBLE);
    }

    private void updateStopDiscount(OrderPaySuccessResponse data) {
        // The view receives the intent's detail id together with the response's free status.
        mViewStopDiscount.showStopDiscountResultInfo(mOrderDetailId, data.getFreeStatus());
    }

    private void showOpenAutoDebitTipDialog() {
        //先销毁，再创建
        destroyOpenAutoDebitTipDialog();
        mOpenAutoDebitTipDialog = new OpenAutoDebitTipDialog(this, new OpenAutoDebitTipDialog.AutoDebitTipDismissListener() {
            @Override
            public void onDismiss(boolean showCommentOnResume) {
                mHasShowAutoDebitDialog = true;
                mShowCommentOnResume = showCommentOnResume;
                if (!showCommentOnResume) {
                    showCommentDialog();
                }
            }
        });
        mOpenAutoDebitTipDialog.show();
    }

    private void destroyOpenAutoDebitTipDialog() {
        // The reference is cleared only when the dialog was showing. A dialog that is already
        // dismissed keeps its reference until the next create.
        if (mOpenAutoDebitTipDialog != null && mOpenAutoDebitTipDialog.isShowing()) {
            mOpenAutoDebitTipDialog.dismiss();
            mOpenAutoDebitTipDialog = null;
        }
    }

    /**
     * Whichever event finishes last triggers the popup. For example, if the can-comment result
     * arrives while the tip is still open, the popup is skipped here and then retried from the
     * dismiss callback. The per-order preference key means the popup opens at most once per order
     * id.
     */
    private void showCommentDialog() {
        // 可以评论并且已经弹过自动还款弹框且这个订单没有弹起过评论弹框
        if (mIsCanShowCommentDialog && mHasShowAutoDebitDialog
                && !SharedPreferenceUtils.getBoolean("comment" + mOrderDetailId, false)) {
            String mStationName = mOrderPaySuccessResponse.getStationName();
            String mStationId = mOrderPaySuccessResponse.getStationId();
            // 去评论界面
            ChargeMapMeepoManager.showAddCommentPage(this, mOrderDetailId, mStationName, mStationId, 1003, true);
            // The flag is written right after launching, so returning to this screen, or reloading
            // it, does not open the popup again.
            SharedPreferenceUtils.put("comment" + mOrderDetailId, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HHLog.d("onActivityResult:requestCode=" + requestCode + ",resultCode=" + resultCode);
        // Only a successful result from the comment page, request code 1003, triggers a fresh
        // can-comment check. That check can then switch the buttons to show-comment.
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            // 评论成功,刷新是否能评论
            getCanComment();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Handles a popup deferred by the tip dialog. The flag is cleared afterwards so later
        // resumes do not retry.
        if (mShowCommentOnResume) {
            showCommentDialog();
            mShowCommentOnResume = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a tip dialog that is still showing when the screen is destroyed.
        destroyOpenAutoDebitTipDialog();
    }
}
