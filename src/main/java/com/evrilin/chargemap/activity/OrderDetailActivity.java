/*
 * Shows one charging order's settlement and lets the user pay it, choose a deduction or charging
 * package, comment on it, and reach related pages. Order data comes from OrderDetailModel; rights
 * lists, trial calculations, pay status and comment checks go through OrderDetailPresenter, and
 * its OrderDetailContract.View callbacks update the screen. The selected deduction lives in shared
 * fields: mPayRights, mCouponId, mRightsAccountId, mGoodsSpuNo and mTryCalculateBean. These are
 * cleared by cancelRightsReset and on each reload, and are sent with the pay dialog or a direct
 * payment. EventBus events, socket pushes and returning from other pages set isNeedRefreshOrder or
 * call getOrderDetail, so the page reloads.
 */
package com.evrilin.chargemap.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.adapter.PayRightsAdapter;
import com.evrilin.chargemap.bean.CouponBean;
import com.evrilin.chargemap.bean.OrderDeductionBean;
import com.evrilin.chargemap.bean.PayRightsListBean;
import com.evrilin.chargemap.bean.TryCalculateBean;
import com.evrilin.chargemap.bean.request.CanCommentRequest;
import com.evrilin.chargemap.bean.request.OrderDetailRequest;
import com.evrilin.chargemap.bean.response.OrderDetailResponse;
import com.evrilin.chargemap.bean.response.PayResultResponse;
import com.evrilin.chargemap.bean.socket.SocketStopChargeResult;
import com.evrilin.chargemap.contract.OrderDetailContract;
import com.evrilin.chargemap.dialog.ParkingFeeAppealDialog;
import com.evrilin.chargemap.manage.ChargeMapMeepoManager;
import com.evrilin.chargemap.model.OrderDetailModel;
import com.evrilin.chargemap.presenter.OrderDetailPresenter;
import com.evrilin.chargemap.utils.ChannelUtils;
import com.evrilin.chargemap.utils.HhClickableSpan;
import com.evrilin.chargemap.utils.TrackerUtils;
import com.evrilin.chargemap.view.ParkingDiscountView;
import com.evrilin.chargemap.view.album.GlideEngine;
import com.evrilin.common.config.Channel;
import com.evrilin.common.eventbus.PostTypeEvent;
import com.evrilin.common.kotlin.HHAnyExtKt;
import com.evrilin.common.manager.CommonManager;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.DrawableUtil;
import com.evrilin.common.utils.DrawableUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.common.utils.StringUtils;
import com.evrilin.common.utils.ToastUtils;
import com.evrilin.common.view.CommonCombinationView;
import com.evrilin.common.view.EmptyResultView;
import com.evrilin.common.view.refresh.MyRefreshLottieHeader;
import com.evrilin.common.web.WebViewActivity;
import com.evrilin.library.meepo.Meepo;
import com.evrilin.library.tracker.Tracker;
import com.evrilin.library.widget.dialog.AlertDialog;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.evrilin.socketio.bean.response.SocketIOMessageResponseBean;
import com.evrilin.socketio.callback.SocketCallback;
import com.evrilin.socketio.manager.SocketManager;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.JsonUtils;
import com.normelio.basework.utils.ParseUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens for its own clicks, registers with EventBus in initView and unregisters in onDestroy,
 * and holds a socket callback only between onResume and onPause.
 */
public class OrderDetailActivity extends BaseMvpActivity<OrderDetailPresenter> implements OrderDetailContract.View, View.OnClickListener {

    private EmptyResultView mEmptyView;
    private LinearLayout mContainerLl;

    /**
     * Created at field initialization, so getOrderDetail can use it before the presenter exists.
     */
    private OrderDetailModel mOrderDetailModel = new OrderDetailModel();
    private TextView mTvStatus;
    private TextView mPayStatusTipsTv;
    private SmartRefreshLayout mRefreshView;
    private CommonCombinationView mViewTotalAmount;
    private CommonCombinationView mViewElectricityAmount;
    private CommonCombinationView mViewServiceAmount;
    private CommonCombinationView mViewPayWay;
    private CommonCombinationView mViewChargingPower;
    private TextView mTvStationName;
    private CommonCombinationView mViewStartTime;
    private CommonCombinationView mViewEndTime;
    private CommonCombinationView mViewStartWay;
    private CommonCombinationView mViewEndWay;
    private CommonCombinationView mViewPayTime;
    private CommonCombinationView mViewDiscountsType, mViewPrePayHasDeduction, mViewPrePayNoDeduction;
    private LinearLayout mDiscountsTypeLl;
    private View mDiscountsLineView;
    private TextView mTvShowDetail;
    private TextView mBtnOrderDetailPay, mBtnAddComment, mBtnShowComment;
    private LinearLayout mLlDetail;
    private CommonCombinationView mViewChargeTime;
    private CommonCombinationView mActuallyPayView;
    private ParkingDiscountView mParkingDiscountView;
    private TextView mPackageAgreementTv, mPackageTipsTv, mChargePackageNameTv, mChargeContentTv, mOriginalPriceTv, mDiscountPriceTv;
    private ImageView mCpIv, mCpChooseIv;
    /**
     * Toggled by the "展开详情" / "收起" link and decides whether mLlDetail is shown.
     */
    private boolean isShowDetail = false;

    private LinearLayout mPrePayNoDeductionLl;
    private CommonCombinationView mPrePayTotalAmount;
    private View mLine2;
    private ConstraintLayout mParkingFeeAppealCl, mChargePackageCl, mCpDetailCl;
    private TextView mLpNoTv, mPFContentTv, mAppealStatusTv, mAppealSubtitleTv, mParkingFeeAppealTitleTv;
    /**
     * 是否需要刷新订单详情数据
     */
    private boolean isNeedRefreshOrder = true;

    /**
     * Kept in a field so destroyToBePaidDialog can dismiss the previous instance before a new one
     * is built.
     */
    private AlertDialog mToBePaidDialog;
    private CommonCombinationView mViewOrderId;
    /**
     * Background thread used only by getPayStatus, so the pay-status request is issued off the
     * main thread. initData creates it and destroyHandlerThread quits it.
     */
    private HandlerThread handlerThread;

    /**
     * Bound to handlerThread's looper, and null after destroyHandlerThread.
     */
    private Handler mWorkHandler;
    /**
     * Built lazily once and reused; showCouponDialog resets its texts and listeners each time.
     */
    private AlertDialog mCouponDialog;

    /**
     * The order being shown. Request bodies, socket filtering, comment records and the success
     * page all key on this id together with mOrderBaseId.
     */
    String mOrderDetailId;
    String mOrderBaseId;
    /**
     * Pay channel codes compared against PayRightsListItem.getPayChannel() and sent as the single
     * entry of payChannelList.
     */
    private final String PAY_CHANNEL_ZEEKER = "ZEEKER";
    private final String PAY_CHANNEL_RIGHTS = "RIGHTS";

    /**
     * 优惠券
     */
    private final String PAY_CHANNEL_COUPON = "COUPON";
    private RecyclerView mRightsRv;
    private PayRightsAdapter mPayRightsAdapter;
    /**
     * Pay channel currently chosen for deduction, or null when none is chosen.
     * isNeedShowCouponDialog and directPay read it.
     */
    private String mPayRights;
    /**
     * Coupon picked in the deduction list; directPay sends it only when mPayRights is COUPON.
     */
    private String mCouponId;
    /**
     * Rights account picked in the deduction list; directPay sends it only when mPayRights is
     * RIGHTS.
     */
    private String mRightsAccountId;
    /**
     * Latest trial calculation. When present, its left cash amount replaces the order's pay amount
     * in goToPay and showPayDialog.
     */
    private TryCalculateBean mTryCalculateBean;
    /**
     * Last successfully loaded order; most click handlers do nothing while it is null.
     */
    private OrderDetailResponse mOrderDetailResponse;

    /**
     * 商品/商品spu号
     */
    private String mGoodsSpuNo;

    /**
     * Socket listener registered in onResume and removed in onPause and onDestroy, so pushes are
     * handled only while the page is in the foreground.
     */
    private final SocketCallback mSocketCallback = new SocketCallback() {
        @Override
        public void onSocketConnectSuccess() {
            // The business params must be set before registering the message event on each
            // connect.
            SocketManager.getInstance().initBusinessParams("chargeMap",
                    Channel.INSTANCE.current().getChannelId());
            // Subscribes only to settlement status changes; onSocketMsg ignores every other type.
            SocketManager.getInstance().registerMessageEvent(this, "chargeOrderSettleStatusChange");
        }

        @Override
        public void onSocketMsg(String type, String responseBean) {
            HHLog.d("接收到服务端返回的消息，type = " + type + ",response = " + responseBean);
            SocketIOMessageResponseBean response = JsonUtils.fromJsonString(responseBean,
                    SocketIOMessageResponseBean.class);
            // Malformed JSON gives null from JsonUtils, and the message is dropped.
            if (response == null) {
                return;
            }
            // The body is re-serialized to JSON so it can be parsed again as
            // SocketStopChargeResult.
            String bodyJson = JsonUtils.toJsonString(response.getBody());
            if (TextUtils.isEmpty(bodyJson)) {
                return;
            }
            if (TextUtils.equals(type, "chargeOrderSettleStatusChange")) {
                // 订单结算状态变更推送
                SocketStopChargeResult bodyBean = JsonUtils.fromJsonString(bodyJson, SocketStopChargeResult.class);
                // Pushes for other orders are ignored; a match reloads the order with the loading
                // dialog shown.
                if (bodyBean != null && TextUtils.equals(bodyBean.getOrderDetailId(), mOrderDetailId)) {
                    getOrderDetail(false);
                }
            }
        }
    };

    @Override
    public int getContentView() {
        return R.layout.hhny_cm_activity_order_detail;
    }

    @Override
    public void initTitleBar() {
        // The page draws its own close button (iv_finish) instead of the base title bar.
        hideTitleBar();
    }

    @Override
    public void initView() {
        // Registration happens here and must be balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mTvStatus = findViewById(R.id.tv_pay_status);
        mPayStatusTipsTv = findViewById(R.id.tv_pay_status_tips);
        mRefreshView = findViewById(R.id.refresh_view);
        mTvStationName = findViewById(R.id.tv_station_name);
        mViewTotalAmount = findViewById(R.id.view_total_amount);
        mViewElectricityAmount = findViewById(R.id.view_electricity_amount);
        mViewServiceAmount = findViewById(R.id.view_service_amount);
        mViewPayWay = findViewById(R.id.view_pay_way);
        mViewDiscountsType = findViewById(R.id.view_discounts_type);
        mDiscountsTypeLl = findViewById(R.id.ll_discounts_type);
        mDiscountsLineView = findViewById(R.id.view_discounts_line);
        mViewPrePayHasDeduction = findViewById(R.id.view_pre_pay_has_deduction);
        mViewPrePayNoDeduction = findViewById(R.id.view_pre_pay_no_deduction);
        mPrePayNoDeductionLl = findViewById(R.id.ll_pre_pay_no_deduction);
        mPrePayTotalAmount = findViewById(R.id.view_pre_pay_no_deduction_total_amount);
        mActuallyPayView = findViewById(R.id.view_actually_pay);
        mParkingDiscountView = findViewById(R.id.parking_discount_view);
        mLlDetail = findViewById(R.id.ll_detail);
        mViewChargingPower = findViewById(R.id.view_charging_power);
        mViewChargeTime = findViewById(R.id.view_charge_time);
        mViewOrderId = findViewById(R.id.view_order_detail_id);
        TextView orderNoCopyTv = findViewById(R.id.tv_copy_order_no);
        mViewStartTime = findViewById(R.id.view_start_time);
        mViewEndTime = findViewById(R.id.view_end_time);
        mViewStartWay = findViewById(R.id.view_start_charge_way);
        mViewEndWay = findViewById(R.id.view_stop_charge_way);
        mViewPayTime = findViewById(R.id.view_pay_time);
        mTvShowDetail = findViewById(R.id.tv_show_detail);
        ImageView mFinishIv = findViewById(R.id.iv_finish);

        mCpChooseIv = findViewById(R.id.iv_cp_choose_ic);
        mLine2 = findViewById(R.id.line2);
        mChargePackageCl = findViewById(R.id.cl_charge_package_content);
        // Default unselected look of the package card; setChargePackageCoupon swaps in a stroked
        // version when it is selected.
        mChargePackageCl.setBackground(new DrawableUtil(this).setBackgroundColor(R.color.hhny_cm_color_04F76A00).build());
        mCpDetailCl = findViewById(R.id.cl_charge_package_detail);
        mPackageAgreementTv = findViewById(R.id.tv_package_agreement);
        mPackageTipsTv = findViewById(R.id.tv_package_tips);
        mChargePackageNameTv = findViewById(R.id.tv_charge_package_name);
        mChargeContentTv = findViewById(R.id.tv_charge_package_content);
        mOriginalPriceTv = findViewById(R.id.tv_original_price);
        mDiscountPriceTv = findViewById(R.id.tv_discount_price);
        mCpIv = findViewById(R.id.iv_charge_package_ic);

        mBtnOrderDetailPay = findViewById(R.id.btn_order_detail_pay);
        mBtnAddComment = findViewById(R.id.btn_add_comment);
        mBtnShowComment = findViewById(R.id.btn_show_comment);
        ImageView serviceIv = findViewById(R.id.iv_service);

        mRightsRv = findViewById(R.id.rv_rights);
        // The list and pay button are made unfocusable, so the list does not take focus inside the
        // scrolling layout.
        mRightsRv.setFocusable(false);
        mRightsRv.setFocusableInTouchMode(false);

        mBtnOrderDetailPay.setFocusable(false);
        mBtnOrderDetailPay.setFocusableInTouchMode(false);

        mTvShowDetail.setOnClickListener(this);
        mBtnOrderDetailPay.setOnClickListener(this);
        mBtnAddComment.setOnClickListener(this);
        mBtnShowComment.setOnClickListener(this);
        mFinishIv.setOnClickListener(this);
        orderNoCopyTv.setOnClickListener(this);
        mChargePackageCl.setOnClickListener(this);
        mCpDetailCl.setOnClickListener(this);
        mPackageAgreementTv.setOnClickListener(this);
        serviceIv.setOnClickListener(this);

        // A single adapter instance lives for the whole page; getRightsListSuccess only swaps its
        // list.
        mPayRightsAdapter = new PayRightsAdapter();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRightsRv.setLayoutManager(linearLayoutManager);
        mRightsRv.setAdapter(mPayRightsAdapter);

        mContainerLl = findViewById(R.id.ll_container);

        mEmptyView = findViewById(R.id.view_no_net);
        // Places the empty view roughly mid-screen. Example: on a 1920px-high screen at density 3,
        // half the height is 960px, or 320dp, so the top margin is 320 − 150 = 170.
        mEmptyView.setMarginTop(((int) DensityUtils.px2dp(this, DensityUtils.getScreenWH(this)[1] / 2f)) - 150);
        mEmptyView.setOnClickListener(this);
        mRefreshView.setEnableRefresh(true);//启用下拉刷新
        mRefreshView.setEnableLoadMore(false);//关闭上拉加载
        MyRefreshLottieHeader header = new MyRefreshLottieHeader(this);

        // The custom loading animation is used only on the common channel; other channels keep the
        // header's default.
        if (ChannelUtils.INSTANCE.isCommonChannel()) {
            header.setAnimationViewJson("hhny_cm_loading.json");
        }
        mRefreshView.setRefreshHeader(header);
        // Load more is disabled, so only onRefresh does anything here.
        mRefreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh passes true, so getOrderDetail skips the loading dialog and
                // finishes the refresh header when done.
                getOrderDetail(true);
            }
        });

        mParkingFeeAppealCl = findViewById(R.id.cl_parking_fee_appeal);
        mLpNoTv = findViewById(R.id.tv_license_plate_number);
        mPFContentTv = findViewById(R.id.tv_parking_fee_content);
        mAppealStatusTv = findViewById(R.id.tv_appeal_status);
        mAppealSubtitleTv = findViewById(R.id.tv_appeal_subtitle);
        mParkingFeeAppealTitleTv = findViewById(R.id.tv_parking_fee_appeal_title);
        LinearLayout pFAFLl = findViewById(R.id.ll_parking_fee_appeal_forward);
        pFAFLl.setOnClickListener(this);
    }

    /**
     * No request is made here. Because isNeedRefreshOrder starts true, the first onResume performs
     * the initial load, which leaves loadData empty.
     */
    @Override
    public void initData() {
        Meepo.inject(this);
        // Prepares the worker thread used later by getPayStatus.
        initHandlerThread();
    }

    @Override
    public void loadData() {
    }


    @Override
    public void onClick(View v) {
        // Clicks are dropped whenever ButtonUtils.isFastClick() returns false.
        if (!ButtonUtils.isFastClick()) {
            return;
        }
        int viewId = v.getId();
        // The detail link flips isShowDetail and switches the label, arrow icon and mLlDetail
        // visibility together.
        if (viewId == R.id.tv_show_detail) {//显示详情
            TrackerUtils.normalClick("010301");
            if (isShowDetail) {//收起详情
                isShowDetail = false;
                mTvShowDetail.setText("展开详情");
                mTvShowDetail.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.hhny_cm_cc_down_arrow_ic),
                        null);
                mLlDetail.setVisibility(View.GONE);
            } else {//展示详情
                isShowDetail = true;
                mTvShowDetail.setText("收起");
                mTvShowDetail.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.hhny_cm_cc_top_arrow_ic),
                        null);
                mLlDetail.setVisibility(View.VISIBLE);
            }
        } else if (viewId == R.id.btn_phone) {//打电话
            if (mOrderDetailResponse != null) {
                TrackerUtils.normalClick("010304");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + mOrderDetailResponse.getCustomerTelephone()));
                startActivity(intent);
            }
        } else if (viewId == R.id.btn_order_detail_pay) {//订单支付
            if (mOrderDetailResponse != null) {
                // Order status 20 is the state updateView renders with a grey "去支付" button, so
                // taps on it do nothing.
                if (mOrderDetailResponse.getStatus() == 20) {
                    return;
                }
                // For pay status 14 the to-be-paid dialog is shown instead of a payment, with
                // wording picked by whether the order's channel is ALIPAY.
                if (mOrderDetailResponse.getPayStatus() == 14) {//待支付
                    boolean isAlipay = false;
                    if (TextUtils.equals("ALIPAY", mOrderDetailResponse.getPayChannel())) {
                        isAlipay = true;
                    }
                    showToBePaidDialog(isAlipay);
                } else {
                    // The user is asked to confirm paying without a deduction when an unused
                    // coupon exists; otherwise goToPay runs at once.
                    if (isNeedShowCouponDialog()) {
                        showCouponDialog();
                    } else {
                        goToPay();
                    }
                }
            }
            // The click is tracked even when no order is loaded or status 20 returned early.
            Tracker.click("010307");
        } else if (viewId == R.id.btn_add_comment) {//添加评价
            if (mOrderDetailResponse != null) {
                TrackerUtils.normalClick("010302");
                String stationName = mOrderDetailResponse.getStationName();
                String stationId = mOrderDetailResponse.getStationId();
                // Request code 1003 is the same code onActivityResult checks to set
                // isNeedRefreshOrder.
                ChargeMapMeepoManager.showAddCommentPage(this, mOrderDetailId, stationName, stationId, 1003, false);
            }

        } else if (viewId == R.id.btn_show_comment) {//查看评论
            if (mOrderDetailResponse != null) {
                TrackerUtils.normalClick("010303");
                goCommentList();
            }
        } else if (viewId == R.id.view_no_net) {
            mRefreshView.autoRefresh();
        } else if (viewId == R.id.iv_finish) {//关闭页面
            onBackPressed();
        } else if (viewId == R.id.ll_parking_fee_appeal_forward) {//停车费用申诉
            // With no jump URL the unappealed description is shown in a dialog. With a URL the web
            // page opens and the order reloads on return, since the appeal state may change there.
            if (mOrderDetailResponse != null && mOrderDetailResponse.getAppealBannerInfo() != null) {
                if (TextUtils.isEmpty(mOrderDetailResponse.getAppealBannerInfo().getJumpUrl())) {
                    new ParkingFeeAppealDialog(
                            this, mOrderDetailResponse.getAppealBannerInfo().getUnAppealDescription()
                    ).show();
                } else {
                    WebViewActivity.show(this, mOrderDetailResponse.getAppealBannerInfo().getJumpUrl());
                    // Setting isNeedRefreshOrder makes onResume reload the order after the web
                    // page closes.
                    isNeedRefreshOrder = true;
                }
            }
        } else if (viewId == R.id.tv_package_agreement) {//充电套餐协议
            if (mOrderDetailResponse != null
                    && mOrderDetailResponse.getMemberProductDetailResponse() != null
                    && !TextUtils.isEmpty(mOrderDetailResponse.getMemberProductDetailResponse().getAgreementUrl())) {
                WebViewActivity.show(this, mOrderDetailResponse.getMemberProductDetailResponse().getAgreementUrl());
            }
        } else if (viewId == R.id.tv_copy_order_no) {//复制订单编号
            if (mOrderDetailResponse != null && !TextUtils.isEmpty(mOrderDetailResponse.getOrderId())) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", mOrderDetailResponse.getOrderId());
                clipboard.setPrimaryClip(clip);
                ToastUtils.showShort("复制成功");
            }
        } else if (viewId == R.id.cl_charge_package_content) {//充电套餐
            // The package card reacts only when the rights list has rows and the order carries
            // package data. setChargePackageCoupon edits the first COUPON row and reads both.
            if (mPayRightsAdapter != null && !mPayRightsAdapter.getData().isEmpty() && mOrderDetailResponse != null && mOrderDetailResponse.getMemberProductDetailResponse() != null) {
                // A selected package is unselected directly, while selecting one requires agreeing
                // to the agreement dialog first.
                if (mCpChooseIv.isSelected()) {
                    setChargePackageCoupon();
                } else {
                    showCpAgreementDialog();
                }
            }
        } else if (viewId == R.id.cl_charge_package_detail) {//充电套餐详情
            if (mOrderDetailResponse != null
                    && mOrderDetailResponse.getMemberProductDetailResponse() != null
                    && !TextUtils.isEmpty(mOrderDetailResponse.getMemberProductDetailResponse().getMemberJumpUrl())) {

                // Tracks the click with the package's discount explanation before opening the
                // member page.
                tracker1(mOrderDetailResponse.getMemberProductDetailResponse().getDiscountExplain());

                WebViewActivity.show(this, mOrderDetailResponse.getMemberProductDetailResponse().getMemberJumpUrl());
                isNeedRefreshOrder = true;
            }
        } else if (viewId == R.id.iv_service) { // 在线客服
            // The help-center request is handed to the common SDK listener; nothing happens when
            // no listener is set.
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", "help_center");
            if (CommonManager.buildSdk().getCommonListener() != null) {
                CommonManager.buildSdk().getCommonListener().callback(map);
            }
        }
    }

    /**
     * 显示充电套餐协议弹窗
     */
    private void showCpAgreementDialog() {
        // Called only from the package-card click, which has already checked that the order and
        // its package data are non-null.
        OrderDetailResponse.MemberProductDetailResponseVo memberProductDetailResponse = mOrderDetailResponse.getMemberProductDetailResponse();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("阅读并同意");
        String name = memberProductDetailResponse.getAgreementName();
        stringBuilder.append(name);
        HhClickableSpan hhClickableSpan = new HhClickableSpan(ContextCompat.getColor(this,
                R.color.hhny_cm_color_24292B), (widget, span) -> {
            if (!TextUtils.isEmpty(memberProductDetailResponse.getAgreementUrl())) {
                WebViewActivity.show(this, memberProductDetailResponse.getAgreementUrl(), null, true, "");
            }
        });
        // The span covers only the agreement name at the end. Example: "阅读并同意" is 5 characters, so
        // with a 6-character name the span runs from 5 to 11.
        stringBuilder.setSpan(hhClickableSpan, stringBuilder.toString().length() - name.length(), stringBuilder.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // No dialog is built while the activity is finishing, so nothing is attached to a dying
        // window.
        if (!isFinishing()) {
            new AlertDialog.Builder(this)
                    .setTitle("购买充电套餐协议申明")
                    .setContentStringBuilder(stringBuilder)
                    .setNegative("不同意", (dialog, view) -> dialog.dismiss())
                    .setPositive("同意并继续", (dialog, view) -> {
                        dialog.dismiss();
                        // Agreeing selects the package through the same toggle used for
                        // unselecting it.
                        setChargePackageCoupon();
                    })
                    .show();
        }
    }

    /**
     * 设置充电套餐虚拟券
     */
    private void setChargePackageCoupon() {
        // Toggles the charging package on or off and updates the first COUPON row so coupon
        // choices stay consistent with it. The icon's selected state before the toggle decides
        // which way each step goes.
        List<PayRightsListBean.PayRightsListItem> dataList = mPayRightsAdapter.getData();
        List<CouponBean> virtualCouponList = mOrderDetailResponse.getMemberProductDetailResponse().getVirtualCouponList();
        // Flags the package's coupons as virtual, so the adapter can tell them from real coupons.
        for (CouponBean couponBean : virtualCouponList) {
            couponBean.setVirtual(true);
        }
        String goodsSpuNo = mOrderDetailResponse.getMemberProductDetailResponse().getGoodsSpuNo();
        // The adapter gets the package spu only when the package is being selected, meaning the
        // icon is not yet selected; unselecting clears it.
        mPayRightsAdapter.mGoodsSpuNo = (mCpChooseIv.isSelected() ? null : goodsSpuNo);
        // mGoodsSpuNo is cleared here, and an event from the adapter sets it again when a new
        // choice is made.
        mGoodsSpuNo = null;
        // Only the first row whose channel is COUPON is changed; the break at the end of the loop
        // body stops after it.
        for (int i = 0; i < dataList.size(); i++) {
            if (!PAY_CHANNEL_COUPON.equals(dataList.get(i).getPayChannel())) {
                continue;
            }
            // For an unselected coupon row, the virtual package coupons are offered when the
            // package is being selected and cleared when it is being unselected.
            if (!dataList.get(i).isSelected()) {
                // 没选中,选中就返回默认数据
                mPayRightsAdapter.setCouponData(i, mCpChooseIv.isSelected() ? null : virtualCouponList, dataList.get(i));
            } else {
                //选中
                if (dataList.get(i).isVirtualCoupon()) {
                    // 选中虚拟券
                    mPayRightsAdapter.setCouponData(i, null, dataList.get(i));
                } else {
                    // A selected real coupon is passed back as a one-element list holding its id
                    // and type, so it stays the row's choice.
                    List<CouponBean> couponBeanList = new ArrayList<>();
                    CouponBean couponBean = new CouponBean();
                    couponBean.setId(dataList.get(i).getCouponId());
                    couponBean.setType(dataList.get(i).getType());
                    couponBean.setVirtual(false);
                    couponBeanList.add(couponBean);
                    mPayRightsAdapter.setCouponData(i, couponBeanList, dataList.get(i));
                }
            }
            // Reached only for the first COUPON row, because non-coupon rows skip to the next
            // iteration before this point.
            break;
        }
        // The toggle happens after the adapter update, so every check above saw the state from
        // before the click.
        mCpChooseIv.setSelected(!mCpChooseIv.isSelected());

        // Tracked after the toggle, so is_select in tracker2 reports the new state.
        tracker2(mOrderDetailResponse.getMemberProductDetailResponse().getGoodsSpuName());

        // A selected package gets an orange stroke over the same background color.
        if (mCpChooseIv.isSelected()) {
            mChargePackageCl.setBackground(new DrawableUtil(this).setStroke(1, R.color.hhny_cm_color_F76400).setBackgroundColor(R.color.hhny_cm_color_04F76A00).build());
        } else {
            mChargePackageCl.setBackground(new DrawableUtil(this).setBackgroundColor(R.color.hhny_cm_color_04F76A00).build());
        }
    }

    //订单支付
    private void directPay() {
        // Pays without the pay dialog, used by goToPay when no cash is left to pay. At most one
        // deduction channel is sent, taken from mPayRights.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderDetailId", mOrderDetailId);
        map.put("payType", "APP");
        // Without a chosen channel the request carries only the order id and "APP".
        if (!TextUtils.isEmpty(mPayRights)) {
            List<String> payChannelList = new ArrayList<>();
            payChannelList.add(mPayRights);
            map.put("payChannelList", payChannelList);
            // The coupon id is sent only for COUPON and the rights account only for RIGHTS; other
            // channels send just the channel name.
            if (PAY_CHANNEL_COUPON.equals(mPayRights)) {
                map.put("couponId", mCouponId);
            }
            if (PAY_CHANNEL_RIGHTS.equals(mPayRights)) {
                map.put("rightsAccountId", mRightsAccountId);
            }
        }
        // The loading dialog shown here is not hidden in this class; getAfterPaySignSuccess
        // reloads the order after 500 ms, and getOrderDetail hides the dialog in onDone.
        showLoadingDialog();
        presenter.getAfterPaySign(this, map);
    }

    /**
     * Opens the comment list for the loaded order; callers check mOrderDetailResponse first.
     */
    private void goCommentList() {
        Intent intent = new Intent(this, MyCommentActivity.class);
        intent.putExtra("orderDetailId", mOrderDetailResponse.getOrderDetailId());
        intent.putExtra("stationName", mOrderDetailResponse.getStationName());
        startActivity(intent);
    }

    /**
     * Renders the whole page from mOrderDetailResponse and needs it to be non-null. Status 50
     * shows the pay button with the amount, 51 shows the paid amount and checks for comments, 20
     * shows a grey pay button, and any other status leaves those views as they were.
     */
    private void updateView() {
        // Status 50 sets the "待支付" label, so the pay button shows the order's payAmount through a
        // formatted string.
        if (mOrderDetailResponse.getStatus() == 50) {
            mTvStatus.setText("待支付");
            mActuallyPayView.setVisibility(View.GONE);
            mBtnOrderDetailPay.setVisibility(View.VISIBLE);
            mBtnAddComment.setVisibility(View.GONE);
            mBtnShowComment.setVisibility(View.GONE);
            mBtnOrderDetailPay.setText(getString(R.string.hhny_cm_order_detail_immediately_pay_for_cash, mOrderDetailResponse.getPayAmount()));
            mBtnOrderDetailPay.setBackground(new DrawableUtils(this).setBackgroundColor(R.color.hhny_cm_color_24292B).build());
            mViewPayTime.setVisibility(View.GONE);
            mViewPayWay.setVisibility(View.GONE);
        } else if (mOrderDetailResponse.getStatus() == 51) {
            mTvStatus.setText("已支付");
            mBtnOrderDetailPay.setVisibility(View.GONE);
            // Requests the comment check on every render of status 51, including after each
            // reload.
            getCanComment();
            mActuallyPayView.setVisibility(View.VISIBLE);
            mActuallyPayView.getTitleTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mActuallyPayView.getRightTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mActuallyPayView.setRightText(getString(R.string.hhny_cm_order_money, mOrderDetailResponse.getAlreadyPayAmount()));
            if (!TextUtils.isEmpty(mOrderDetailResponse.getPayOrderTime())) {
                mViewPayTime.setRightText(mOrderDetailResponse.getPayOrderTime());
                mViewPayTime.setVisibility(View.VISIBLE);
            } else {
                mViewPayTime.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mOrderDetailResponse.getPayMethod())) {
                mViewPayWay.setRightText(mOrderDetailResponse.getPayMethod());
                mViewPayWay.setVisibility(View.VISIBLE);
            } else {
                mViewPayWay.setVisibility(View.GONE);
            }
        } else if (mOrderDetailResponse.getStatus() == 20) {
            mTvStatus.setText("账单生成中");
            mBtnOrderDetailPay.setVisibility(View.VISIBLE);
            mActuallyPayView.setVisibility(View.GONE);
            mBtnAddComment.setVisibility(View.GONE);
            mBtnShowComment.setVisibility(View.GONE);
            mViewPayTime.setVisibility(View.GONE);
            mViewPayWay.setVisibility(View.GONE);
            mBtnOrderDetailPay.setText("去支付");
            mBtnOrderDetailPay.setBackground(new DrawableUtils(this).setBackgroundColor(R.color.hhny_cm_color_B9BEC0).build());
        }

        // The tips row appears only when the server sends non-empty text.
        if (!TextUtils.isEmpty(mOrderDetailResponse.getTopTips())) {
            mPayStatusTipsTv.setVisibility(View.VISIBLE);
            mPayStatusTipsTv.setText(mOrderDetailResponse.getTopTips());
        } else {
            mPayStatusTipsTv.setVisibility(View.GONE);
        }

        // Runs before the discount block so setLine2IsVisible at the end sees the package card's
        // visibility.
        setChargePackage();

        // 是否需要显示抵扣标题
        if (mOrderDetailResponse.isHasRights() || mOrderDetailResponse.isHasIntegral() || mOrderDetailResponse.isHasCoupon() || (!TextUtils.isEmpty(mOrderDetailResponse.getPreAlreadyUseAmount()) && ParseUtil.parseDouble(mOrderDetailResponse.getPreAlreadyUseAmount()) > 0) ||
                ParseUtil.parseDouble(mOrderDetailResponse.getRefundAmount()) > 0) {
            // The discount block is shown when any deduction applies: rights, points, coupon, a
            // prepay already used above 0, or a refund above 0.
            mDiscountsTypeLl.setVisibility(View.VISIBLE);
        } else {
            mDiscountsTypeLl.setVisibility(View.GONE);
        }

        // The used-prepay row appears for a positive used prepay or a positive refund, even when
        // the other one is empty.
        if ((!TextUtils.isEmpty(mOrderDetailResponse.getPreAlreadyUseAmount()) && ParseUtil.parseDouble(mOrderDetailResponse.getPreAlreadyUseAmount()) > 0) || (!TextUtils.isEmpty(mOrderDetailResponse.getRefundAmount()) && HHAnyExtKt.parseDouble(mOrderDetailResponse.getRefundAmount()) > 0)) {
            mViewPrePayHasDeduction.setVisibility(View.VISIBLE);
        } else {
            mViewPrePayHasDeduction.setVisibility(View.GONE);
        }

        // getValue keeps the raw text except for status 20, where an empty or zero amount becomes
        // the placeholder.
        mViewPrePayHasDeduction.setRightText(getString(R.string.hhny_chargemap_right_deduction,
                getValue(mOrderDetailResponse.getPreAlreadyUseAmount())));

        // A positive refund extends the title with the amount and status text. Example: refund
        // "12.5" and status "已退款" give "预支付(¥12.5 已退款)".
        if (!TextUtils.isEmpty(mOrderDetailResponse.getRefundAmount()) && !(HHAnyExtKt.parseDouble(mOrderDetailResponse.getRefundAmount()) <= 0)) {
            StringBuilder refundStr = new StringBuilder();
            refundStr.append("预支付(");
            // Always true inside this branch, since the outer condition already requires a
            // non-empty refund.
            if (!TextUtils.isEmpty(mOrderDetailResponse.getRefundAmount())) {
                refundStr.append("¥").append(getValue(mOrderDetailResponse.getRefundAmount())).append(" ");
            }
            if (!TextUtils.isEmpty(mOrderDetailResponse.getRefundStatusDescUpgrade())) {
                refundStr.append(mOrderDetailResponse.getRefundStatusDescUpgrade());
            }
            refundStr.append(")");
            mViewPrePayHasDeduction.setTitleText(refundStr.toString());
        } else {
            mViewPrePayHasDeduction.setTitleText("预支付");
        }

        // The expected-prepay box is shown only for a positive expected amount. Its total line is
        // set only when a frozen amount is given, and otherwise keeps its previous text.
        if (!TextUtils.isEmpty(mOrderDetailResponse.getPreExpectUseAmount()) && ParseUtil.parseDouble(mOrderDetailResponse.getPreExpectUseAmount()) > 0) {
            mPrePayNoDeductionLl.setVisibility(View.VISIBLE);
            mViewPrePayNoDeduction.setBackground(new DrawableUtils(this).setCornerRadii(4f).setBackgroundColor(R.color.common_bg_color_f9).build());
            mViewPrePayNoDeduction.setRightText(getString(R.string.hhny_chargemap_right_deduction, getValue(mOrderDetailResponse.getPreExpectUseAmount())));
            // tryCalculateSuccess later rewrites the deduction text in this box with the trial's
            // expected amount.
            if (!TextUtils.isEmpty(mOrderDetailResponse.getFreezeAmount())) {
                mPrePayTotalAmount.setRightText("¥" + getValue(mOrderDetailResponse.getFreezeAmount()));
            }
        } else {
            mPrePayNoDeductionLl.setVisibility(View.GONE);
        }


        // Only one deduction type is displayed, in priority order: rights, then points (极分), then
        // coupon. The amount text is set only when all its inputs are non-empty.
        if (mOrderDetailResponse.isHasRights()) {
            mViewDiscountsType.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mOrderDetailResponse.getRightsName())) {
                mViewDiscountsType.setTitleText(mOrderDetailResponse.getRightsName());
            } else {
                mViewDiscountsType.setTitleText("权益抵扣");
            }
            if (!TextUtils.isEmpty(mOrderDetailResponse.getRightsAmount()) && !TextUtils.isEmpty(mOrderDetailResponse.getRightsCharging())) {
                mViewDiscountsType.setRightText(getString(R.string.hhny_chargemap_right_deduction2, mOrderDetailResponse.getRightsAmount(), mOrderDetailResponse.getRightsCharging()));
            }
        } else if (mOrderDetailResponse.isHasIntegral()) {
            mViewDiscountsType.setVisibility(View.VISIBLE);
            mViewDiscountsType.setTitleText("极分抵扣");
            if (!TextUtils.isEmpty(mOrderDetailResponse.getIntegralAmount()) && !TextUtils.isEmpty(mOrderDetailResponse.getUseIntegral())) {
                mViewDiscountsType.setRightText(getString(R.string.hhny_chargemap_zeekr_point_deduction,
                        mOrderDetailResponse.getIntegralAmount(), mOrderDetailResponse.getUseIntegral()));
            }
        } else if (mOrderDetailResponse.isHasCoupon()) {
            mViewDiscountsType.setVisibility(View.VISIBLE);
            mViewDiscountsType.setTitleText("充电卡券");
            if (!TextUtils.isEmpty(mOrderDetailResponse.getCouponAmount())) {
                mViewDiscountsType.setRightText(getString(R.string.hhny_chargemap_right_deduction, mOrderDetailResponse.getCouponAmount()));
            }
        } else {
            mViewDiscountsType.setVisibility(View.GONE);
        }

        // Adds a 4dp gap when both rows are visible, so they don't touch. The padding is never
        // reset when one of them later disappears.
        if (mViewDiscountsType.getVisibility() == View.VISIBLE && mViewPrePayHasDeduction.getVisibility() == View.VISIBLE) {
            mViewPrePayHasDeduction.setPadding(0, DensityUtils.dp2px(this, 4), 0, 0);
        }

        mTvStationName.setText(mOrderDetailResponse.getStationName());
        // getPriceValue shows the placeholder while the bill is being generated (status 20) and
        // the money format otherwise.
        mViewTotalAmount.setRightText(getPriceValue(mOrderDetailResponse.getUserTotalPrice()));
        mViewElectricityAmount.setRightText(getPriceValue(mOrderDetailResponse.getUserTotalElectricFee()));
        mViewServiceAmount.setRightText(getPriceValue(mOrderDetailResponse.getUserTotalServiceFee()));


        // A non-empty value must be numeric text, because Double.parseDouble throws
        // NumberFormatException otherwise. "0" and "0.00" both give the placeholder.
        if (!TextUtils.isEmpty(mOrderDetailResponse.getTotalCharging()) && Double.parseDouble(mOrderDetailResponse.getTotalCharging()) != 0) {
            mViewChargingPower.setRightText(getString(R.string.hhny_cm_order_charge_power, mOrderDetailResponse.getTotalCharging()));
        } else {
            mViewChargingPower.setRightText(getString(R.string.hhny_cm_no_value));
        }

        // Duration, order number, times and start/stop reasons are shown exactly as the server
        // formats them.
        mViewChargeTime.setRightText(mOrderDetailResponse.getTotalTimesForm());

        mViewOrderId.setRightText(mOrderDetailResponse.getOrderId());


        mViewStartTime.setRightText(mOrderDetailResponse.getBeginTime());
        mViewEndTime.setRightText(mOrderDetailResponse.getEndTime());
        mViewStartWay.setRightText(mOrderDetailResponse.getChargingModeStr());
        mViewEndWay.setRightText(mOrderDetailResponse.getEndChargingReason());

        // Parking discount results are shown through ParkingDiscountView, keyed by this order id
        // and its free status.
        updateStopDiscount();

        // The appeal banner is shown only when the server sends appeal info; its forward row uses
        // the same info in onClick.
        if (mOrderDetailResponse.getAppealBannerInfo() != null) {
            mParkingFeeAppealCl.setVisibility(View.VISIBLE);
            mLpNoTv.setText(mOrderDetailResponse.getAppealBannerInfo().getOrderPlateNumber());
            mPFContentTv.setText(mOrderDetailResponse.getAppealBannerInfo().getFreeDescription());
            mAppealStatusTv.setText(mOrderDetailResponse.getAppealBannerInfo().getAppealFrontStatusDesc());
            mAppealSubtitleTv.setText(mOrderDetailResponse.getAppealBannerInfo().getAppealLabel());
            mParkingFeeAppealTitleTv.setText(mOrderDetailResponse.getAppealBannerInfo().getParkFreeResultDesc());
        } else {
            mParkingFeeAppealCl.setVisibility(View.GONE);
        }

        // Must run last, after every block it checks has had its visibility set.
        setLine2IsVisible();
    }

    /**
     * 设置line2是否展示
     */
    private void setLine2IsVisible() {
        // The divider under the pay section is needed whenever any deduction-related block is
        // visible. The rights list's visibility is set later by getRightsListSuccess, which calls
        // this again.
        if (mDiscountsTypeLl.getVisibility() == View.VISIBLE
                || mChargePackageCl.getVisibility() == View.VISIBLE
                || mRightsRv.getVisibility() == View.VISIBLE) {
            mLine2.setVisibility(View.VISIBLE);
        } else {
            mLine2.setVisibility(View.GONE);
        }
        // The inner divider separates the package card from the discount block, so it is shown
        // only when both are visible.
        if (mChargePackageCl.getVisibility() == View.VISIBLE && mDiscountsTypeLl.getVisibility() == View.VISIBLE) {
            mDiscountsLineView.setVisibility(View.VISIBLE);
        } else {
            mDiscountsLineView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the charging package card and sets the initial package selection from the server. This
     * resets mGoodsSpuNo on every render.
     */
    private void setChargePackage() {
        if (mOrderDetailResponse == null) {
            return;
        }
        // The card appears only when package data exists and its display flag is set; otherwise
        // both package views are hidden.
        if (mOrderDetailResponse.getMemberProductDetailResponse() != null && mOrderDetailResponse.getMemberProductDetailResponse().isDisplayFlag()) {
            OrderDetailResponse.MemberProductDetailResponseVo memberResponse = mOrderDetailResponse.getMemberProductDetailResponse();

            // Records an exposure each time the card is rendered, which happens on every reload.
            tracker3(memberResponse.getGoodsSpuName());

            mChargePackageCl.setVisibility(View.VISIBLE);
            mCpDetailCl.setVisibility(View.VISIBLE);
            mPackageTipsTv.setText(memberResponse.getDiscountExplain());
            mChargeContentTv.setText(memberResponse.getDescription());
            mChargePackageNameTv.setText(memberResponse.getTitle());
            mPackageAgreementTv.setText(getString(R.string.hhny_cm_order_detail_read_and_agree,
                    StringUtils.nullOrString(memberResponse.getAgreementName())));
            // The struck-through original price appears only when the line-price flag is set and
            // the price is non-empty.
            if (memberResponse.isHasLinePrice() && !TextUtils.isEmpty(memberResponse.getLinePrice())) {
                mOriginalPriceTv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mOriginalPriceTv.getPaint().setAntiAlias(true);
                mOriginalPriceTv.setText("¥" + memberResponse.getLinePrice());
                mOriginalPriceTv.setVisibility(View.VISIBLE);
            } else {
                mOriginalPriceTv.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(memberResponse.getGoodsPicture())) {
                GlideEngine.createGlideEngine().loadImage(this, memberResponse.getGoodsPicture(), mCpIv);
            }


            // A greyed-out package is shown half transparent, pre-selected, and its spu kept in
            // mGoodsSpuNo, so the pay dialog and trial calculations include it.
            if (memberResponse.isGreyOutFlag()) {
                mChargePackageCl.setAlpha(0.5f);
                mCpChooseIv.setSelected(true);
                mGoodsSpuNo = memberResponse.getGoodsSpuNo();
            } else {
                mChargePackageCl.setAlpha(1f);
                mCpChooseIv.setSelected(false);
                mGoodsSpuNo = null;
            }

            // The currency sign and the amount get different sizes. Example: "9.9" becomes "¥9.9",
            // with 13dp on 0..1 and 17dp on 1..4.
            if (!TextUtils.isEmpty(memberResponse.getSalePrice())) {
                SpannableStringBuilder builder = new SpannableStringBuilder("¥" + memberResponse.getSalePrice());
                // When the sale price is empty, mDiscountPriceTv keeps its previous text.
                builder.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(this, 13)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(this, 17)), 1, memberResponse.getSalePrice().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mDiscountPriceTv.setText(builder);
            }
        } else {
            mChargePackageCl.setVisibility(View.GONE);
            mCpDetailCl.setVisibility(View.GONE);
        }
    }

    /**
     * Used for amounts inside the prepay rows, and needs mOrderDetailResponse to be non-null.
     * Example: status 20 with "0.00" returns the placeholder, while status 51 with "0.00" returns
     * "0.00".
     */
    private String getValue(String value) {
        if (mOrderDetailResponse.getStatus() != 20) {
            return value;
        }
        // An empty string is checked first, so only non-empty text reaches ParseUtil.parseDouble.
        if (TextUtils.isEmpty(value) || ParseUtil.parseDouble(value) == 0) {
            return getString(R.string.hhny_cm_no_value);
        }

        return value;
    }

    /**
     * Unlike getValue, this formats every value for non-20 statuses, turning null into a string
     * through StringUtils.nullOrString first.
     */
    private String getPriceValue(String value) {
        if (mOrderDetailResponse == null) {
            return getString(R.string.hhny_cm_no_value);
        }
        if (mOrderDetailResponse.getStatus() == 20) {
            return getString(R.string.hhny_cm_no_value);
        }
        return getString(R.string.hhny_cm_order_money, StringUtils.nullOrString(value));
    }

    /**
     * Passed the order id and free status of the currently loaded order.
     */
    private void updateStopDiscount() {
        mParkingDiscountView.showStopDiscountResultInfo(mOrderDetailId, mOrderDetailResponse.getFreeStatus());
    }

    /**
     * Reloads the order and resets every deduction choice, because a fresh order may offer
     * different rights. isRefresh is true only for pull-to-refresh and the post-payment reload.
     */
    private void getOrderDetail(boolean isRefresh) {
        isNeedRefreshOrder = false;
        // Clearing the choice first means an answer that arrives later never mixes old selections
        // with new order data.
        cancelRightsReset();
        mGoodsSpuNo = null;
        if (mPayRightsAdapter != null) {
            mPayRightsAdapter.mGoodsSpuNo = null;
        }
        // Pull-to-refresh already shows its header animation, so the loading dialog is skipped
        // then.
        if (!isRefresh) {
            showLoadingDialog();
        }
        OrderDetailRequest request = new OrderDetailRequest(mOrderDetailId, mOrderBaseId);
        // onDone hides the loading dialog and finishes the refresh for every outcome; success and
        // error then adjust the content views.
        mOrderDetailModel.getOrderDetailData(this, request, new EnergyCallback<OrderDetailResponse>() {
            @Override
            public void onDone() {
                hideLoadingDialog();
                if (isRefresh) {
                    mRefreshView.finishRefresh();
                }
            }

            @Override
            public void onSuccessful(OrderDetailResponse orderDetailResponse) {
                // A successful call with no body shows a toast and leaves the previous content on
                // screen.
                if (orderDetailResponse == null) {
                    ToastManager.buildManager().showErrorToast("订单详情数据获取错误");
                } else {
                    mContainerLl.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                    mOrderDetailResponse = orderDetailResponse;
                    // When the order already has a frozen rights amount, RIGHTS is preset as the
                    // pay channel and the rights list is hidden. No list request is made, since
                    // the deduction is already fixed.
                    if (orderDetailResponse.isHasFreezeRightAmount()) {
                        mTryCalculateBean = null;
                        mRightsRv.setVisibility(View.GONE);
                        mPayRights = PAY_CHANNEL_RIGHTS;
                    } else {
                        // The presenter can still be null on a first load, so getPresenter creates
                        // and attaches one before use.
                        if (presenter == null) {
                            presenter = getPresenter();
                        }
                        presenter.getRightsList(OrderDetailActivity.this, mOrderDetailId);
                    }

                    // updateView runs right after mOrderDetailResponse is assigned, without
                    // waiting for the rights list request.
                    updateView();
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);
                ToastManager.buildManager().showErrorToast(failure.getMessage());
            }

            @Override
            public void onError(EnergyError error) {
                ToastManager.buildManager().showErrorToast(error.getMessage());
                // A network-level error replaces the content with the empty view; tapping that
                // view calls autoRefresh to try again.
                mEmptyView.setVisibility(View.VISIBLE);
                mContainerLl.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Asks for the pay status on the worker thread; only onResume calls it, for statuses 50 and
     * 20.
     */
    private void getPayStatus() {
        // mOrderDetailResponse is read when the task runs on the worker thread, not when it is
        // posted.
        mWorkHandler.post(() -> {
            presenter.getPayStatus(mOrderDetailResponse.getOrderDetailId());
        });

    }

    /**
     * 是否可以评论
     */
    private void getCanComment() {
        // The station id is added only when an order is loaded; the order id always comes from
        // mOrderDetailId.
        CanCommentRequest request = new CanCommentRequest();
        request.setOrderDetailId(mOrderDetailId);
        if (mOrderDetailResponse != null) {
            request.setStationId(mOrderDetailResponse.getStationId());
        }
        presenter.getCanCommentResult(request);
    }

    /**
     * Handles the polled pay status. Pay status 12 opens the success page, a frozen amount reloads
     * the order, and anything else leaves the page as it is.
     */
    @Override
    public void onPayStatusResult(PayResultResponse response) {
        // Pay dialogs are closed before leaving, and isNeedRefreshOrder is set so the order
        // reloads when the user comes back from the success page.
        if (response.getPayStatus() == 12) {
            dismissCouponDialog();
            destroyPayDialog();
            isNeedRefreshOrder = true;
            intentToSuccess();
        } else if (response.isHasFreezeAmount()) {
            // A frozen amount means the order data changed, so the order is reloaded and the
            // preset RIGHTS channel is applied.
            getOrderDetail(false);
        } else {
            // Prevents the next onResume from reloading. That onResume polls again instead, while
            // the status is 50 or 20.
            isNeedRefreshOrder = false;
        }

    }

    /**
     * Called after the to-be-paid dialog's confirm. The result value is ignored and the order is
     * always reloaded.
     */
    @Override
    public void onCollectionPayOrder(boolean response) {
        getOrderDetail(false);
    }

    @Override
    public void onCanCommentSuccess(boolean isCanComment) {
        // Shows the add-comment button when commenting is allowed, and also opens the comment page
        // once per order. Example: for order 123 the shared-preference key is "comment123".
        if (isCanComment) {
            mBtnAddComment.setVisibility(View.VISIBLE);
            mBtnShowComment.setVisibility(View.GONE);
            // 订单评价弹窗，添加本地记录，避免多次弹出
            if (!SharedPreferenceUtils.getBoolean("comment" + mOrderDetailId, false)) {
                String mStationName = mOrderDetailResponse.getStationName();
                String mStationId = mOrderDetailResponse.getStationId();
                ChargeMapMeepoManager.showAddCommentPage(this, mOrderDetailId, mStationName, mStationId, 1003, true);
                // The flag is written right after opening the page, so later reloads of the same
                // order don't open it again.
                SharedPreferenceUtils.put("comment" + mOrderDetailId, true);
            }
        } else {
            mBtnAddComment.setVisibility(View.GONE);
            mBtnShowComment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the deduction list. An empty or null list hides it; a non-empty one also shows the
     * one-time hint dialog.
     */
    @Override
    public void getRightsListSuccess(List<PayRightsListBean.PayRightsListItem> list) {
        // The list is passed to the adapter even when null or empty, so the old rows are replaced.
        if (list == null || list.isEmpty()) {
            mRightsRv.setVisibility(View.GONE);
        } else {
            mRightsRv.setVisibility(View.VISIBLE);
            showDeductionDialog();
        }
        // The adapter gets the order id and risk fields after setList, and reads
        // mOrderDetailResponse, which getOrderDetail assigns before asking for this list.
        mPayRightsAdapter.setList(list);

        // These adapter fields are refreshed on every list load, from the current order.
        mPayRightsAdapter.mOrderId = mOrderDetailId;
        mPayRightsAdapter.rightsRiskTag = mOrderDetailResponse.isRightsRiskTag();
        mPayRightsAdapter.rightsRiskWarn = mOrderDetailResponse.getRightsRiskWarn();
        setLine2IsVisible();
    }

    /**
     * 试算结果
     *
     * @param tryCalculateBean
     */
    @Override
    public void tryCalculateSuccess(TryCalculateBean tryCalculateBean) {
        // A null trial result is ignored, and the previous trial and button text stay.
        if (tryCalculateBean == null) {
            return;
        }
        mTryCalculateBean = tryCalculateBean;
        // The button shows the cash still to pay after the chosen deduction.
        mBtnOrderDetailPay.setText(getString(R.string.hhny_cm_order_detail_immediately_pay_for_cash, tryCalculateBean.getLeftCashAmount()));

        // Each channel result is copied onto every adapter row with the same pay channel; rows
        // with an empty channel are skipped.
        List<TryCalculateBean.PayChannelCalculateVoList> payChannelCalculateVoList = tryCalculateBean.getPayChannelCalculateVoList();
        if (payChannelCalculateVoList != null && !payChannelCalculateVoList.isEmpty()) {
            if (mPayRightsAdapter != null) {
                List<PayRightsListBean.PayRightsListItem> data = mPayRightsAdapter.getData();
                // Nested loop over results and rows; the list is redrawn once after all rows are
                // updated.
                for (TryCalculateBean.PayChannelCalculateVoList channelCalculateVoList : payChannelCalculateVoList) {
                    for (PayRightsListBean.PayRightsListItem item : data) {
                        if (!TextUtils.isEmpty(item.getPayChannel()) && item.getPayChannel().equals(channelCalculateVoList.getPayChannel())) {
                            item.setDeductionAmount(channelCalculateVoList.getDeductionAmount());
                            if (!TextUtils.isEmpty(channelCalculateVoList.getUseQuantity())) {
                                // ZEEKER quantities are reformatted without trailing zeros.
                                // Example: "100.00" becomes "100", because toPlainString avoids
                                // the "1E+2" form stripTrailingZeros produces. Text BigDecimal
                                // cannot parse is kept unchanged.
                                if (item.getPayChannel().equals(PAY_CHANNEL_ZEEKER)) {
                                    try {
                                        BigDecimal value = new BigDecimal(channelCalculateVoList.getUseQuantity());
                                        String useQuantity = value.stripTrailingZeros().toPlainString();
                                        item.setUseQuantity(useQuantity);
                                    } catch (Exception e) {
                                        item.setUseQuantity(channelCalculateVoList.getUseQuantity());
                                    }
                                } else {
                                    item.setUseQuantity(channelCalculateVoList.getUseQuantity());
                                }

                            }
                        }
                    }
                }

                // Called only when the trial result has channel entries and the adapter exists.
                mPayRightsAdapter.notifyDataSetChanged();
            }
        }
        // Only when the order has a positive expected prepay is that box updated, using the
        // trial's expected amount instead of the order's.
        if (mOrderDetailResponse != null && !TextUtils.isEmpty(mOrderDetailResponse.getPreExpectUseAmount()) && ParseUtil.parseDouble(mOrderDetailResponse.getPreExpectUseAmount()) > 0) {
            mViewPrePayNoDeduction.setRightText(getString(R.string.hhny_chargemap_right_deduction, tryCalculateBean.getPreExpectUseAmount()));
        }
    }

    /**
     * A failed trial drops every local choice, reloads the order and also asks for the rights list
     * again, so the adapter loses stale selections.
     */
    @Override
    public void tryCalculateFail() {
        mGoodsSpuNo = null;
        cancelRightsReset();
        getOrderDetail(false);
        presenter.getRightsList(this, mOrderDetailId);
    }

    /**
     * Runs after a direct payment request; the order reloads after 500 ms, through the
     * pull-refresh path, and a success toast is shown.
     */
    @Override
    public void getAfterPaySignSuccess() {
        // The Handler is built on the calling thread's looper, so the reload runs on that thread.
        new Handler().postDelayed(() -> {
            getOrderDetail(true);
            ToastManager.buildManager().showToast("支付成功");
        }, 500);
    }

    /**
     * Request code 1003 makes onActivityResult set isNeedRefreshOrder when the success page
     * returns RESULT_OK.
     */
    private void intentToSuccess() {
        Intent intent = new Intent(this, OrderPaySuccessActivity.class);
        intent.putExtra("key_order_detail_id", mOrderDetailId);
        intent.putExtra("key_order_base_id", mOrderBaseId);
        // Both ids are passed, so the success page can load the same order.
        startActivityForResult(intent, 1003);
    }


    /**
     * Opens the pay dialog for the remaining cash. Any open pay dialog is destroyed first, so only
     * one exists at a time.
     */
    private void showPayDialog() {
        destroyPayDialog();
        String payAmount = mOrderDetailResponse.getPayAmount();
        // A non-empty trial left cash amount replaces the order's payAmount, so the charge
        // reflects the chosen deduction.
        if (mTryCalculateBean != null && !TextUtils.isEmpty(mTryCalculateBean.getLeftCashAmount())) {
            payAmount = mTryCalculateBean.getLeftCashAmount();
        }
        // An empty amount or the no-value placeholder blocks the dialog and shows "暂无金额" instead.
        if (!TextUtils.isEmpty(payAmount) && !TextUtils.equals(payAmount, getString(R.string.hhny_cm_no_value))) {
            ChargeMapMeepoManager.showPayDialog(this, mOrderDetailResponse.getOrderDetailId(), payAmount, mOrderDetailResponse.getDefaultPayChannel(), false, mPayRights, mCouponId, mRightsAccountId, mGoodsSpuNo);
        } else {
            ToastManager.buildManager().showToast("暂无金额");
        }
    }

    /**
     * Delegates to ChargeMapMeepoManager, which is given this activity.
     */
    private void destroyPayDialog() {
        ChargeMapMeepoManager.destroyPayDialog(this);
    }

    /**
     * Tells the user a payment is already pending in another app and asks the server to check it
     * once they confirm.
     */
    private void showToBePaidDialog(boolean isAlipay) {
        destroyToBePaidDialog();
        // The format string takes two names: ("支付宝", "微信") for Alipay, or ("微信", "支付宝") otherwise.
        String title = getString(R.string.hhny_cm_order_to_be_paid,
                isAlipay ? "支付宝" : "微信",
                !isAlipay ? "微信" : "支付宝");
        mToBePaidDialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setNegative(false)
                .setPositive("我知道了", (dialog, v) -> {
                    mToBePaidDialog.dismiss();
                    // The collection result triggers onCollectionPayOrder, which reloads the order
                    // whatever the result.
                    presenter.getCollectionPayResult(mOrderDetailId);
                })
                .create();
        mToBePaidDialog.show();
    }

    /**
     * The field is cleared only when the dialog was showing; a dismissed dialog stays referenced
     * until replaced.
     */
    private void destroyToBePaidDialog() {
        if (mToBePaidDialog != null && mToBePaidDialog.isShowing()) {
            mToBePaidDialog.dismiss();
            mToBePaidDialog = null;
        }
    }

    /**
     * Reloads the order when isNeedRefreshOrder is set: on first start, and after web pages, pay
     * success or other returns set it. Otherwise orders with status 50 or 20 are polled for pay
     * status.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and removed in onPause, so pushes are not handled while the
        // page is in the background.
        SocketManager.getInstance().registerSocketCallback(mSocketCallback);
        // getOrderDetail clears the flag at once, so each set leads to exactly one reload.
        if (isNeedRefreshOrder) {
            getOrderDetail(false);
        } else {
            // Only statuses 50 and 20 are polled, so a paid order is not polled again.
            if (mOrderDetailResponse != null
                    && (mOrderDetailResponse.getStatus() == 50 || mOrderDetailResponse.getStatus() == 20)) {
                getPayStatus();
            }
        }
    }

    /**
     * Creates the thread only once, then starts it and binds mWorkHandler to its looper.
     */
    private void initHandlerThread() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("order_detail_thread");
        }
        handlerThread.start();
        if (mWorkHandler == null) {
            mWorkHandler = new Handler(handlerThread.getLooper());
        }
    }

    /**
     * Pending pay-status tasks are removed before the thread quits, and both fields end up null.
     */
    public void destroyHandlerThread() {
        if (mWorkHandler != null) {
            // Passing null removes every pending callback and message.
            mWorkHandler.removeCallbacksAndMessages(null);
            mWorkHandler = null;
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
    }

    /**
     * Request code 1003 with RESULT_OK sets isNeedRefreshOrder, so the onResume that follows
     * reloads the order.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HHLog.d("onActivityResult:requestCode=" + requestCode + ",resultCode=" + resultCode);
        // Other request codes or results leave the reload flag as it is.
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            isNeedRefreshOrder = true;
        }
    }

    /**
     * Matches the registration in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SocketManager.getInstance().unregisterSocketCallback(mSocketCallback);
    }

    /**
     * Releases everything the page set up: the EventBus subscription, pay dialogs, the to-be-paid
     * dialog, the worker thread and the socket callback.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView.
        EventBus.getDefault().unregister(this);
        destroyPayDialog();
        ChargeMapMeepoManager.destroyPayDialog(this);
        destroyToBePaidDialog();
        // Stops the worker thread, so no queued pay-status request runs after destruction.
        destroyHandlerThread();
        SocketManager.getInstance().unregisterSocketCallback(mSocketCallback);
    }

    /**
     * Receives page events on the main thread. Type 27 carries a deduction choice, 10001 reports a
     * finished payment, and 35 re-runs the comment check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PostTypeEvent postTypeEvent) {
        // Type 27 is ignored while the deduction list is empty or the event has no data; its data
        // must be an OrderDeductionBean.
        if (postTypeEvent.type == 27) {
            // With no list rows there is nothing to deduct, so the event is dropped.
            if (mPayRightsAdapter == null || mPayRightsAdapter.getData().isEmpty()) {
                return;
            }
            if (postTypeEvent.data == null) {
                return;
            }

            // A direct cast: data of any other type would throw ClassCastException.
            OrderDeductionBean orderDeductionBean = (OrderDeductionBean) postTypeEvent.data;
            if (orderDeductionBean.payChannel != null) {
                String payChannel = orderDeductionBean.payChannel;
                String couponId = orderDeductionBean.couponId;
                mRightsAccountId = orderDeductionBean.rightsAccountId;
                mCouponId = couponId;
                mGoodsSpuNo = orderDeductionBean.goodsSpuNo;
                // The new choice is stored, then recalculated on the server; tryCalculateSuccess
                // or tryCalculateFail finishes the update.
                requestTryCalculateData(payChannel, couponId, mRightsAccountId, mGoodsSpuNo);
                // Choosing RIGHTS or ZEEKER unselects the package icon, so the package is not
                // applied together with them.
                if (PAY_CHANNEL_RIGHTS.equals(payChannel) || PAY_CHANNEL_ZEEKER.equals(payChannel)) {
                    mCpChooseIv.setSelected(false);
                }
            } else {
                // A null channel means the choice was cleared. A still-selected package spu is
                // recalculated on its own; otherwise the order's own amounts are shown again.
                cancelRightsReset();
                // Only the package spu is sent, with no channel, coupon or rights account.
                if (!TextUtils.isEmpty(mGoodsSpuNo)) {
                    requestTryCalculateData(null, null, null, mGoodsSpuNo);
                } else {
                    if (mOrderDetailResponse != null) {
                        // Restores the order's payAmount on the button and the prepay amounts.
                        // Used prepay takes priority over expected prepay, so only one of the two
                        // rows is updated.
                        mBtnOrderDetailPay.setText(getString(R.string.hhny_cm_order_detail_immediately_pay_for_cash,
                                mOrderDetailResponse.getPayAmount()));
                        if (mOrderDetailResponse != null) {
                            if (!TextUtils.isEmpty(mOrderDetailResponse.getPreAlreadyUseAmount())
                                    && ParseUtil.parseDouble(mOrderDetailResponse.getPreAlreadyUseAmount()) > 0) {
                                mViewPrePayHasDeduction.setRightText(getString(R.string.hhny_chargemap_right_deduction, mOrderDetailResponse.getPreAlreadyUseAmount()));
                            } else if (!TextUtils.isEmpty(mOrderDetailResponse.getPreExpectUseAmount())
                                    && ParseUtil.parseDouble(mOrderDetailResponse.getPreExpectUseAmount()) > 0) {
                                mViewPrePayNoDeduction.setRightText(getString(R.string.hhny_chargemap_right_deduction, mOrderDetailResponse.getPreExpectUseAmount()));
                            }

                        }
                    }
                }
            }
        } else if (postTypeEvent.type == 10001) {
            // The pay dialog is destroyed before the reload, so it does not stay over the updated
            // order.
            ChargeMapMeepoManager.destroyPayDialog(this);
            ToastManager.buildManager().showToast("支付成功");
            getOrderDetail(false);
        } else if (postTypeEvent.type == 35) {
            // Re-checks whether comments are allowed, so the comment buttons match the current
            // state.
            getCanComment();
        }
    }

    /**
     * Clears the chosen channel, trial result, coupon and rights account. mGoodsSpuNo is not
     * cleared here; callers handle it.
     */
    private void cancelRightsReset() {
        mPayRights = null;
        mTryCalculateBean = null;
        mCouponId = null;
        mRightsAccountId = null;
    }

    /**
     * Builds the trial request from the non-empty arguments only. Example: a null channel with spu
     * "S1" sends just orderDetailId and goodsSpuNo.
     */
    private void requestTryCalculateData(String payChannel, String couponId, String rightsAccountId,
                                         String goodsSpuNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderDetailId", mOrderDetailId);

        // mPayRights is updated only when a channel is given, so a package-only trial keeps it as
        // cancelRightsReset left it.
        if (!TextUtils.isEmpty(payChannel)) {
            List<String> strings = new ArrayList<>();
            strings.add(payChannel);
            mPayRights = payChannel;
            map.put("payChannelList", strings);
        }
        if (!TextUtils.isEmpty(couponId)) {
            map.put("couponId", couponId);
        }
        if (!TextUtils.isEmpty(rightsAccountId)) {
            map.put("rightsAccountId", rightsAccountId);
        }
        if (!TextUtils.isEmpty(goodsSpuNo)) {
            map.put("goodsSpuNo", goodsSpuNo);
        }

        // The loading dialog is not hidden in this class; hiding it is left to the presenter or
        // base view.
        showLoadingDialog();
        presenter.tryCalculate(this, map);
    }

    /**
     * 显示抵扣弹窗
     */
    private void showDeductionDialog() {
        // Shown at most once per install: the flag is saved before the dialog appears.
        if (SharedPreferenceUtils.getBoolean("order_deduction_dialog_has_show")) {
            return;
        }
        // Saved before showing, so a dismissed or interrupted dialog still counts as shown.
        SharedPreferenceUtils.put("order_deduction_dialog_has_show", true);

        new AlertDialog.Builder(this)
                .setTitle("可在底部选择更多抵扣方式")
                .setNegative(false)
                .setPositive("我知道了", (dialog, v) -> dialog.dismiss())
                .show();
    }

    /**
     * Its negative button gives up the deduction and pays, while its positive button only closes
     * it, so the user can pick a deduction in the list.
     */
    private void showCouponDialog() {
        // Created once and reused; texts and listeners are set again on each call.
        if (mCouponDialog == null) {
            mCouponDialog = new AlertDialog.Builder(this).create();
        }
        mCouponDialog.setTitle("未选择可用抵扣");
        mCouponDialog.setContent("您当前未选中任何抵扣方式，\n确认放弃使用抵扣并支付么？");
        mCouponDialog.setNegative("放弃优惠并支付");
        mCouponDialog.setPositive("去选择抵扣");
        // The dialog is closed before goToPay, so the pay dialog is not opened under it.
        mCouponDialog.setNegative((dialog, v) -> {
            mCouponDialog.dismiss();
            goToPay();
        });

        mCouponDialog.setPositive((dialog, v) -> mCouponDialog.dismiss());

        mCouponDialog.show();
    }

    /**
     * Chooses between the pay dialog and paying directly. The pay dialog opens when (no trial
     * result, or its left cash is above 0) and payAmount is above 0; otherwise directPay runs.
     * Examples: left cash "0.00" → directPay; no trial and payAmount "25.3" → pay dialog;
     * payAmount "0" → directPay.
     */
    private void goToPay() {
        // Needs mOrderDetailResponse to be non-null; callers reach this only after checking it.
        if (!(mTryCalculateBean != null && ParseUtil.parseFloat(mTryCalculateBean.getLeftCashAmount()) <= 0) && ParseUtil.parseFloat(mOrderDetailResponse.getPayAmount()) > 0) {
            showPayDialog();
        } else {
            directPay();
        }
    }

    /**
     * Dismisses without clearing the field, so showCouponDialog can reuse the instance.
     */
    private void dismissCouponDialog() {
        if (mCouponDialog != null && mCouponDialog.isShowing()) {
            mCouponDialog.dismiss();
        }
    }

    /**
     * True only when a COUPON row has at least one coupon and no deduction channel has been chosen
     * yet.
     */
    private boolean isNeedShowCouponDialog() {
        if (mPayRightsAdapter == null || mPayRightsAdapter.getData().isEmpty()) {
            return false;
        }
        boolean isNeed = false;
        for (PayRightsListBean.PayRightsListItem datum : mPayRightsAdapter.getData()) {
            if (PAY_CHANNEL_COUPON.equals(datum.getPayChannel())) {
                // Any chosen channel, not only COUPON, suppresses the dialog; the loop stops at
                // the first match.
                if (datum.getCouponCount() > 0 && TextUtils.isEmpty(mPayRights)) {
                    isNeed = true;
                    break;
                }
            }
        }
        return isNeed;
    }

    /**
     * Finishes before tracking, so the back button and the close icon both record the same click.
     */
    @Override
    public void onBackPressed() {
        finish();
        Tracker.click("010308");
    }

    /**
     * Creates and attaches a new presenter; used when the presenter field is still null at the
     * first order load.
     */
    private OrderDetailPresenter getPresenter() {
        presenter = initPresenter();
        presenter.attachView(this);
        return presenter;
    }

    /**
     * Click event for opening the package detail page, with the discount explanation as sub_name.
     */
    private void tracker1(String subName) {
        List<Pair<String, String>> extList = new ArrayList<>();
        extList.add(new Pair<>("page_name", "待支付页面"));
        extList.add(new Pair<>("sub_name", subName));
        com.evrilin.chargemap.common.TrackerUtils.INSTANCE.tracker("ClickEvent", "ChgPay_PackageGuideClick", "", extList);
    }

    /**
     * Click event for toggling the package; read after the toggle, so it reports the new
     * selection.
     */
    private void tracker2(String subName) {
        List<Pair<String, String>> extList = new ArrayList<>();
        extList.add(new Pair<>("page_name", "待支付页面"));
        extList.add(new Pair<>("sub_name", subName));
        // "选中" means selected and "不选中" means unselected, read from the package icon.
        extList.add(new Pair<>("is_select", mCpChooseIv.isSelected() ? "选中" : "不选中"));
        com.evrilin.chargemap.common.TrackerUtils.INSTANCE.tracker("ClickEvent", "ChgPay_FreshPackageClick", "", extList);
    }

    /**
     * Exposure event sent from setChargePackage each time the package card is rendered.
     */
    private void tracker3(String contentName) {
        List<Pair<String, String>> extList = new ArrayList<>();
        extList.add(new Pair<>("page_name", "待支付页面"));
        extList.add(new Pair<>("content_name", contentName));
        com.evrilin.chargemap.common.TrackerUtils.INSTANCE.tracker("ExposureEvent", "ChgPay_FreshPackageBrowse", "", extList);

    }
}
