/*
 * Renders the detail panel for one charging station. It fills an inflated layout in two passes.
 * setBasicData stores the static station bean and the caller's coordinates, then draws the name,
 * badges, tags, address, distance, prices and the fee blocks; setDynamicData stores live port
 * counts and redraws the availability area and the review block. A station status of 6 greys the
 * panel and blocks scan-to-charge. The beans and coordinates are shared fields that click
 * handlers, dialogs, the distance text and analytics read later. Call setBasicData before
 * setDynamicData, because the fast-charge layouts read the basic bean's status.
 */
package com.evrilin.chargemap.view;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.activity.CommentActivity;
import com.evrilin.chargemap.adapter.ChargeStationFeeAdapter;
import com.evrilin.chargemap.adapter.CsDetailRoadBookAdapter;
import com.evrilin.chargemap.adapter.CsTagAdapter;
import com.evrilin.chargemap.adapter.EvaluateTagAdapter;
import com.evrilin.chargemap.adapter.IntelligentStationAdapter;
import com.evrilin.chargemap.bean.ChargeStationBean;
import com.evrilin.chargemap.bean.ChargeStationDetailDynamicBean;
import com.evrilin.chargemap.bean.IntelligentStationBean;
import com.evrilin.chargemap.common.TrackerUtils;
import com.evrilin.chargemap.dialog.ChargeParkingDialog;
import com.evrilin.chargemap.dialog.ChargeStationPriceDialog;
import com.evrilin.chargemap.dialog.IntelligenceChargeStationDialog;
import com.evrilin.chargemap.utils.EvaluateUtils;
import com.evrilin.chargemap.utils.ScanUtils;
import com.evrilin.chargemap.utils.SpaceSpan;
import com.evrilin.chargemap.view.album.GlideEngine;
import com.evrilin.common.dialog.NavigationMapDialog;
import com.evrilin.common.glide.GlideUtils;
import com.evrilin.common.manager.CommonManager;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.user.UserManager;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.DataUtils;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.DrawableUtils;
import com.evrilin.common.utils.GaodeMapUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.view.MarqueeTextView;
import com.evrilin.picture.lib.PictureSelector;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.ParseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

/**
 * Describe：充电站详情
 */
public class NewChargeStationDetailView2 extends FrameLayout implements View.OnClickListener {

    /**
     * Scroll container; updateBasicView sets its bottom padding, and its scroll listener reports
     * when the user reaches the bottom.
     */
    private NestedScrollView mNestSv;
    private TextView mPreserveTv;    //已预定标志
    private ConstraintLayout mChargeFeeCl;      //充电费
    private TextView mChargeStationName;      //充电站名称
    private ImageView mStationLogo;           //只有「己方」才显示充电站标签
    private TextView mBusinessHoursTv;        //营业时间
    private TextView mLocationPropertyTv;     //地上地下属性
    private TextView mDistanceTv;             //距离
    private TextView mAddressTv;              //地址
    private ConstraintLayout mAddressCl;
    private RecyclerView mRbStationRv;
    private RecyclerView mChargeStationTagRv;
    private TextView mPowerTv;                 //功率范围
    private TextView mSlowFreeCountTv;         //慢充空闲数
    private LinearLayout mSlowChargeLl;        //慢充台数地布局
    private LinearLayout mChargeParkingDetailLl;        //充电车位详情布局
    private TextView mQuickCountTv;            //快充台数
    private TextView mSlowCountTv;             //慢充台数
    private LinearLayout mWillChargeFullLl;    //即将充满台数
    private TextView mWillChargeFullTv;        //即将充满台数
    private LinearLayout mTotalCountLl;        //充电枪总数
    private TextView mTotalCountTv;            //充电枪总数
    private RecyclerView mChargeFeeRv;
    private ImageView mChargeFeeArrowIv;

    private TextView mCsTipsTv;                //充电费提示
    private ImageView mDiscountsLogo;          //优惠角标
    private TextView mCurrentPriceTv;          //当前价格
    private TextView mOriginalPrice;           //原价
    private TextView mLockTv;                  //降地锁，判断是否显示
    private LinearLayout mTipsLl;              //提示布局
    private MarqueeTextView mTipsTv;           //底部的提示

    /**
     * Created on the first scan tap and reused for later taps.
     */
    private ScanUtils mScanUtils;
    private TextView mScanChargeTv;      //扫码充电

    /**
     * Each charge-fee tap destroys this dialog and replaces it, so the view holds at most one
     * instance.
     */
    private ChargeStationPriceDialog mCsPriceDialog;    // 费用价格弹框
    private NavigationMapDialog mNavigationMapDialog;    //导航弹窗

    private ChargeStationFeeAdapter mChargeStationFeeAdapter;
    private CsDetailRoadBookAdapter mCsDetailRoadBookAdapter;
    /**
     * The caller's position. Both values nonzero count as usable; otherwise updateBasicView
     * requests a location fix, and its listener overwrites them. They are also passed to the
     * navigation and parking dialogs as the start point.
     */
    private double mCurrentLat;
    private double mCurrentLon;

    /**
     * Static station data, null until setBasicData. The charge-fee tap, gotoComment and the fee
     * blocks use it without a null check, so they need setBasicData to have run.
     */
    private ChargeStationBean mChargeStationBean;
    /**
     * Live counts, null until setDynamicData. The parking and lock taps need it as well as the
     * basic bean.
     */
    private ChargeStationDetailDynamicBean mCsDetailDynamicBean;
    private IntelligenceChargeStationDialog mIcsDialog;     //智能充电站介绍弹框

    /**
     * Every constructor ends in initView, so the layout is inflated and listeners are wired
     * however the view is created.
     */
    public NewChargeStationDetailView2(Context context) {
        super(context);
        initView();
    }

    public NewChargeStationDetailView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NewChargeStationDetailView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Vertical container that receives the parking-fee, hold-fee, intelligent-station and review
     * blocks added at runtime.
     */
    private LinearLayout mRootLl;
    private LayoutTransition mTransitioner;

    /**
     * 是否可以评论
     */
    private boolean isNeedComment = true;

    /**
     * Inflates the layout with this view as its parent and caches the child views. It sets up the
     * fee list and the horizontal road-book strip, and registers this view as the click listener
     * for the fee block, help, scan, navigation, lock and parking views. Only the callbacks read
     * the beans, so this can run before any data arrives.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_view_new_charge_station_detail, this);
        mNestSv = view.findViewById(R.id.nest_scroll_view);
        mRootLl = view.findViewById(R.id.ll_charge_station_root);
        mPreserveTv = view.findViewById(R.id.tv_preserve);
        mChargeFeeCl = view.findViewById(R.id.cl_charging_fee);
        mChargeStationName = view.findViewById(R.id.tv_charge_station_name);
        mStationLogo = view.findViewById(R.id.iv_station_logo);
        mBusinessHoursTv = view.findViewById(R.id.tv_business_hours_title);
        mLocationPropertyTv = view.findViewById(R.id.tv_location_property);
        mChargeStationTagRv = view.findViewById(R.id.rv_charge_station_tag);
        mDistanceTv = view.findViewById(R.id.tv_distance);
        mAddressTv = view.findViewById(R.id.tv_address);
        ImageView navigationIv = view.findViewById(R.id.iv_navigation);
        mAddressCl = view.findViewById(R.id.cl_address);
        mRbStationRv = view.findViewById(R.id.rv_station_road_book);
        mPowerTv = view.findViewById(R.id.tv_power);
        mSlowFreeCountTv = view.findViewById(R.id.tv_slow_free_count);
        mSlowChargeLl = view.findViewById(R.id.ll_slow_charge);
        mChargeParkingDetailLl = view.findViewById(R.id.ll_charge_parking_detail);
        mQuickCountTv = view.findViewById(R.id.tv_quick_count);
        mSlowCountTv = view.findViewById(R.id.tv_slow_count);
        mWillChargeFullLl = view.findViewById(R.id.ll_will_charge_full);
        mWillChargeFullTv = view.findViewById(R.id.tv_will_charge_full);
        mTotalCountLl = view.findViewById(R.id.ll_total_count);
        mTotalCountTv = view.findViewById(R.id.tv_total_count);
        mChargeFeeRv = view.findViewById(R.id.rv_charge_fee);
        mChargeFeeArrowIv = view.findViewById(R.id.iv_charge_fee_arrow);
        mCsTipsTv = view.findViewById(R.id.tv_cs_tips);
        mDiscountsLogo = view.findViewById(R.id.iv_discounts_logo);
        mCurrentPriceTv = view.findViewById(R.id.tv_current_price);
        mOriginalPrice = view.findViewById(R.id.tv_original_price);
        mLockTv = view.findViewById(R.id.tv_lock);
        mTipsLl = view.findViewById(R.id.ll_tips);
        mTipsTv = view.findViewById(R.id.tv_tips);
        TextView helpCenterTv = view.findViewById(R.id.tv_help_center);
        ConstraintLayout chargeParkingCl = view.findViewById(R.id.cl_charge_parking);
        mScanChargeTv = view.findViewById(R.id.tv_scan_charge);

        // Vertical scrolling is turned off on the fee list itself, so the enclosing
        // NestedScrollView does the scrolling.
        LinearLayoutManager lmChargeFee = new LinearLayoutManager(getContext()) {
            public boolean canScrollVertically() {
                return false;
            }
        };
        lmChargeFee.setOrientation(LinearLayoutManager.VERTICAL);
        mChargeFeeRv.setLayoutManager(lmChargeFee);
        mChargeStationFeeAdapter = new ChargeStationFeeAdapter();
        mChargeFeeRv.setAdapter(mChargeStationFeeAdapter);

        // 找桩路书 begin
        mCsDetailRoadBookAdapter = new CsDetailRoadBookAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRbStationRv.setLayoutManager(linearLayoutManager);
        mRbStationRv.setAdapter(mCsDetailRoadBookAdapter);
        // Tapping a thumbnail opens a full-screen preview of all road-book URLs, starting at the
        // tapped position. The guard ignores taps when there is no bean or the URL list is null or
        // empty.
        mCsDetailRoadBookAdapter.setOnItemClickListener((baseQuickAdapter, itemView, position) -> {
            if (mChargeStationBean == null || mChargeStationBean.getStationRoadBookUrls() == null || mChargeStationBean.getStationRoadBookUrls().isEmpty()) {
                return;
            }
            tracker("找桩路书图片");
            previewImage(position, mChargeStationBean.getStationRoadBookUrls());
        });
        // 找桩路书 end

        mTransitioner = new LayoutTransition();
        mChargeFeeCl.setOnClickListener(this);
        helpCenterTv.setOnClickListener(this);
        mScanChargeTv.setOnClickListener(this);
        navigationIv.setOnClickListener(this);
        mLockTv.setOnClickListener(this);
        chargeParkingCl.setOnClickListener(this);
        // The bottom is detected by exact equality: content height plus the stored bottom padding
        // must equal scroll offset plus viewport height. For example, content 2000 px, padding 330
        // px (110 dp at 3x) and height 1000 px fire at scrollY 1330. nestSvPadding stays 0 until
        // updateBasicView runs.
        mNestSv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //获取控件的高度
                View contentView = v.getChildAt(0);
                //滑动到底：contentView.getMeasuredHeight()=v.getScrollY()+v.getHeight()
                if (contentView != null && (contentView.getMeasuredHeight() + nestSvPadding) == (v.getScrollY() + v.getHeight())) {
                    tracker("滑动详情页到底");
                }
            }
        });
    }

    /**
     * 设置基础数据
     *
     * @param chargeStationBean 充电站详情
     */
    public void setBasicData(ChargeStationBean chargeStationBean, double lat, double lng) {
        // Stores the bean and coordinates before redrawing, because updateBasicView reads all
        // three from the fields. Passing 0 for either coordinate makes the view request its own
        // location fix.
        mChargeStationBean = chargeStationBean;
        mCurrentLat = lat;
        mCurrentLon = lng;
        updateBasicView();
    }

    /**
     * 动态数据
     *
     * @param chargeStationDetailDynamicBean 充电站详情
     */
    public void setDynamicData(ChargeStationDetailDynamicBean chargeStationDetailDynamicBean) {
        // Stores the live data, then redraws the availability and review areas. Stations with
        // fast-charge ports need the static bean to be set already.
        mCsDetailDynamicBean = chargeStationDetailDynamicBean;
        updateDynamicData();
    }

    /**
     * 界面赋值
     */
    private void updateBasicView() {
        // Without station data nothing is drawn.
        if (mChargeStationBean == null) {
            return;
        }
        // Self-operated stations show a logo, using the grey variant when the status is 6.
        if (mChargeStationBean.isSelfOperateFlag()) {
            mStationLogo.setVisibility(VISIBLE);
            mStationLogo.setImageDrawable(getContext().getResources().getDrawable(mChargeStationBean.getStationStatus() == 6 ? R.drawable.hhny_cm_zeekr_logo_grey : R.drawable.hhny_cm_zeekr_logo_normal));
        } else {
            mStationLogo.setVisibility(GONE);
        }

        // The name starts with one space character. The SpaceSpan below stretches it into a gap
        // whose width depends on which badges are visible.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(" ");
        spannableStringBuilder.append(mChargeStationBean.getStationName());
        SpannableString spannableString = new SpannableString(spannableStringBuilder.toString());
        // Gap width in dp for each case: status 6 and self-operated gives 74 (preserve badge and
        // logo both visible); status 6 alone gives 46 (preserve badge only); self-operated alone
        // gives 28 (logo only); neither gives 0. At 3x density, 74 dp becomes 222 px.
        int space = mChargeStationBean.getStationStatus() == 6 ? (mChargeStationBean.isSelfOperateFlag() ? 74 : 46) : (mChargeStationBean.isSelfOperateFlag() ? 28 : 0);
        SpaceSpan spaceSpan = new SpaceSpan(DensityUtils.dp2px(getContext(), space), 0);
        spannableString.setSpan(spaceSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mChargeStationName.setText(spannableString);

        // TextUtils.isEmpty covers both null and empty, so a missing service time hides the hours
        // line.
        if (!TextUtils.isEmpty(mChargeStationBean.getServiceTime())) {
            mBusinessHoursTv.setVisibility(VISIBLE);
            mBusinessHoursTv.setText(getContext().getString(R.string.hhny_cm_business_hours, mChargeStationBean.getServiceTime()));
        } else {
            mBusinessHoursTv.setVisibility(GONE);
        }
        // Status 6 greys the name, shows the preserve badge, and greys the lock text and scan
        // button. Otherwise the badge is hidden and the scan button and lock text use the dark
        // colour. The lock outline is grey in both cases.
        if (mChargeStationBean.getStationStatus() == 6) {
            mChargeStationName.setTextColor(getContext().getResources().getColor(R.color.hhny_cm_color_B9BEC0));
            mPreserveTv.setVisibility(VISIBLE);
            mPreserveTv.setBackground(new DrawableUtils(getContext()).setBackgroundColor(R.color.hhny_cm_color_B9BEC0).build());
            mLockTv.setBackground(new DrawableUtils(getContext())
                    .setCornerRadii(2)
                    .setStroke(2, R.color.hhny_cm_color_B9BEC0).build());
            mLockTv.setTextColor(getContext().getResources().getColor(R.color.hhny_cm_color_B9BEC0));
            mScanChargeTv.setBackground(new DrawableUtils(getContext()).setBackgroundColor(R.color.hhny_cm_color_B9BEC0).setCornerRadii(2).build());
        } else {
            mPreserveTv.setVisibility(GONE);
            mLockTv.setBackground(new DrawableUtils(getContext())
                    .setCornerRadii(2)
                    .setStroke(2, R.color.hhny_cm_color_B9BEC0).build());
            mScanChargeTv.setBackground(new DrawableUtils(getContext()).setBackgroundColor(R.color.hhny_cm_color_24292B).setCornerRadii(2).build());
            mLockTv.setTextColor(getContext().getResources().getColor(R.color.hhny_cm_color_24292B));
        }
        // A null tag list is replaced by an empty one and stored back in the bean, so the adapter
        // and the span lookup read the same list instance.
        List<ChargeStationBean.StationTag> stationTagList = mChargeStationBean.getStationTagList();
        if (mChargeStationBean.getStationTagList() == null) {
            stationTagList = new ArrayList<>();
            mChargeStationBean.setStationTagList(stationTagList);
        }
        // A non-empty score becomes an extra tag with 分 appended, inserted at index 0 of the
        // bean's list so it is drawn first.
        if (!TextUtils.isEmpty(mChargeStationBean.getPeaseScore())) {
            ChargeStationBean.StationTag stationTag = new ChargeStationBean.StationTag();
            stationTag.setTagValue(mChargeStationBean.getPeaseScore() + "分");
            mChargeStationBean.getStationTagList().add(0, stationTag);
        }
        // Tag
        Paint paint = new Paint();
        paint.setTextSize(DensityUtils.dp2px(getContext(), 12));
        int width = DensityUtils.getScreenWH(getContext())[0] - DensityUtils.dp2px(getContext(), 40);
        // Tag chips sit in a grid whose span count is the available width in pixels (screen width
        // minus 40 dp). Each chip spans its text width measured at 12 dp plus 16 dp of padding,
        // capped at the full width, so chips flow left to right and wrap when a row fills. At 1080
        // px and 3x density a row has 960 spans, and a tag measuring 60 px takes 108.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), width) {
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup indexes the bean's list, which is the same instance given to the
                // adapter, so positions line up.
                int textWidth = (int) (paint.measureText(mChargeStationBean.getStationTagList().get(position).getTagValue()) + DensityUtils.dp2px(getContext(), 16));
                return Math.min(textWidth, width);
            }
        });
        mChargeStationTagRv.setLayoutManager(gridLayoutManager);
        CsTagAdapter csTagAdapter = new CsTagAdapter();
        mChargeStationTagRv.setAdapter(csTagAdapter);
        csTagAdapter.setList(stationTagList);
        // -1 hides the location label; 0 shows 地上, and any other value shows 地下.
        if (mChargeStationBean.getPositionType() == -1) {
            mLocationPropertyTv.setVisibility(GONE);
        } else {
            mLocationPropertyTv.setVisibility(VISIBLE);
            mLocationPropertyTv.setText(mChargeStationBean.getPositionType() == 0 ? "地上" : "地下");
            mLocationPropertyTv.setBackground(new DrawableUtils(getContext()).setCornerRadii(1)
                    .setStroke(1, R.color.hhny_cm_color_BFBFBF).build());
        }
        mAddressTv.setText(mChargeStationBean.getAddress());
        // Distance uses the given coordinates only when both are nonzero. A 0 in either starts a
        // location request, which fills them in and computes the distance later in its callback.
        if (mCurrentLat != 0 && mCurrentLon != 0) {
            setDistance();
        } else {
            getLocation();
        }
        // A non-empty URL list switches the address block to its map background and shows the
        // thumbnail strip. Otherwise the alternate background is used and the strip is hidden.
        if (mChargeStationBean.getStationRoadBookUrls() != null && !mChargeStationBean.getStationRoadBookUrls().isEmpty()) {
            mAddressCl.setBackground(getContext().getResources().getDrawable(R.drawable.hhny_cm_map_bg));
            mRbStationRv.setVisibility(VISIBLE);
            mCsDetailRoadBookAdapter.setList(mChargeStationBean.getStationRoadBookUrls());
        } else {
            mAddressCl.setBackground(getContext().getResources().getDrawable(R.drawable.hhny_cm_map_bg2));
            mRbStationRv.setVisibility(GONE);
        }

        // The discount corner icon needs both the marketing flag and a non-empty icon URL;
        // otherwise it is hidden.
        if (mChargeStationBean.isMarketingPriceFlag() && !TextUtils.isEmpty(mChargeStationBean.getMarketingActivityTagIconUrl())) {
            GlideUtils.setImage(getContext(), mChargeStationBean.getMarketingActivityTagIconUrl(), mDiscountsLogo);
            mDiscountsLogo.setVisibility(VISIBLE);
        } else {
            mDiscountsLogo.setVisibility(GONE);
        }
        // With a line price, the current price turns orange and the original price appears with
        // strike-through. Without one, the current price is grey and uses a different format
        // string. In both branches an empty total price leaves the current-price text as it was.
        if (mChargeStationBean.isShowLinePrice() && !TextUtils.isEmpty(mChargeStationBean.getLineTotalPrice())) {
            mCurrentPriceTv.setTextColor(getContext().getResources().getColor(R.color.hhny_cm_color_F76400));
            mOriginalPrice.setVisibility(VISIBLE);
            mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mOriginalPrice.getPaint().setAntiAlias(true);
            mOriginalPrice.setText(getContext().getString(R.string.hhny_cm_price, mChargeStationBean.getLineTotalPrice()));
            if (!TextUtils.isEmpty(mChargeStationBean.getTotalPrice())) {
                mCurrentPriceTv.setText(getContext().getString(R.string.hhny_cm_price, mChargeStationBean.getTotalPrice()));
            }
        } else {
            mCurrentPriceTv.setTextColor(getContext().getResources().getColor(R.color.hhny_cm_color_64696B));
            mOriginalPrice.setVisibility(GONE);
            if (!TextUtils.isEmpty(mChargeStationBean.getTotalPrice())) {
                mCurrentPriceTv.setText(getContext().getString(R.string.hhny_cm_current_price, mChargeStationBean.getTotalPrice()));
            }
        }

        // Each call to updateBasicView appends fresh fee and intelligent-station blocks after any
        // already in mRootLl, in this order.
        addParkingFeeView();
        addHoldFeeView();
        addIntelligentChargeStationView();
        // The lock button is shown only for stations with the parking-lock flag.
        mLockTv.setVisibility(mChargeStationBean.isParkingLockFlag() ? VISIBLE : GONE);
        // A non-empty tip shows the bottom banner and raises the scroll bottom padding from 110 dp
        // to 132 dp. nestSvPadding mirrors the padding in pixels, so the bottom-reached check
        // matches the actual padding.
        if (!TextUtils.isEmpty(mChargeStationBean.getTips())) {
            mTipsTv.setText(mChargeStationBean.getTips());
            mTipsLl.setVisibility(VISIBLE);
            nestSvPadding = DensityUtils.dp2px(getContext(), 132);
            mNestSv.setPadding(0, 0, 0, DensityUtils.dp2px(getContext(), 132));
        } else {
            mTipsLl.setVisibility(GONE);
            mNestSv.setPadding(0, 0, 0, DensityUtils.dp2px(getContext(), 110));
            nestSvPadding = DensityUtils.dp2px(getContext(), 110);
        }
    }

    /**
     * 更新底部动态数据
     */
    private void updateDynamicData() {
        // Ignores null data.
        if (mCsDetailDynamicBean == null) {
            return;
        }

        // The layout follows the port mix. Type 1 (slow only) shows a single free/total slow line.
        // Type 2 (fast only) shows the count panel with free fast ports and the total. Type 3
        // (both) shows fast and slow ratios and hides the total row. Type 0 (no ports) changes
        // none of these views. The review block is rebuilt in every case.
        int chargeStationType = getChargeStationType(mCsDetailDynamicBean);
        if (chargeStationType == 1) {
            mPowerTv.setVisibility(VISIBLE);
            mPowerTv.setText(getContext().getString(R.string.hhny_cm_power_range, mCsDetailDynamicBean.getPowerRangeStr()));
            mSlowFreeCountTv.setVisibility(VISIBLE);
            mSlowChargeLl.setVisibility(GONE);
            mChargeParkingDetailLl.setVisibility(GONE);
            mSlowFreeCountTv.setText("慢充空闲 " + mCsDetailDynamicBean.getAbleAcCount() + "/" + mCsDetailDynamicBean.getAcCount());
        } else if (chargeStationType == 2) {
            mPowerTv.setVisibility(VISIBLE);
            mSlowFreeCountTv.setVisibility(GONE);
            mSlowChargeLl.setVisibility(GONE);
            mChargeParkingDetailLl.setVisibility(VISIBLE);
            mChargeParkingDetailLl.setBackground(new DrawableUtils(getContext())
                    .setBackgroundColor(R.color.common_bg_color_f9).setCornerRadii(2).build());
            mPowerTv.setText(getContext().getString(R.string.hhny_cm_power_range, mCsDetailDynamicBean.getPowerRangeStr()));
            // Counts are greyed for status 6. This reads the basic bean, so setBasicData must
            // already have run.
            mQuickCountTv.setTextColor(getContext().getResources().getColor(mChargeStationBean.getStationStatus() == 6 ?
                    R.color.hhny_cm_color_B9BEC0 : R.color.common_black));
            mQuickCountTv.setText("" + mCsDetailDynamicBean.getAbleDcCount());
            mTotalCountTv.setText("" + mCsDetailDynamicBean.getDcCount());
            mTotalCountTv.setTextColor(getContext().getResources().getColor(mChargeStationBean.getStationStatus() == 6 ?
                    R.color.hhny_cm_color_B9BEC0 : R.color.common_black));
            // The will-stop row appears only for a positive count.
            if (mCsDetailDynamicBean.getWillStopCount() > 0) {
                mWillChargeFullLl.setVisibility(VISIBLE);
                mWillChargeFullTv.setText("" + mCsDetailDynamicBean.getWillStopCount());
            } else {
                mWillChargeFullLl.setVisibility(GONE);
            }
        } else if (chargeStationType == 3) {
            mPowerTv.setVisibility(VISIBLE);
            mSlowChargeLl.setVisibility(VISIBLE);
            mSlowFreeCountTv.setVisibility(GONE);
            mTotalCountLl.setVisibility(GONE);
            mChargeParkingDetailLl.setVisibility(VISIBLE);
            mPowerTv.setText(getContext().getString(R.string.hhny_cm_power_range, mCsDetailDynamicBean.getPowerRangeStr()));
            mChargeParkingDetailLl.setBackground(new DrawableUtils(getContext())
                    .setBackgroundColor(R.color.common_bg_color_f9).setCornerRadii(2).build());
            // Each ratio is styled by getSpannableStringBuilder; for example, 3 free of 10 fast
            // ports shows as 3/10.
            mQuickCountTv.setText(getSpannableStringBuilder(mCsDetailDynamicBean.getAbleDcCount(), mCsDetailDynamicBean.getDcCount()));
            mSlowCountTv.setText(getSpannableStringBuilder(mCsDetailDynamicBean.getAbleAcCount(), mCsDetailDynamicBean.getAcCount()));
            if (mCsDetailDynamicBean.getWillStopCount() > 0) {
                mWillChargeFullLl.setVisibility(VISIBLE);
                mWillChargeFullTv.setText("" + mCsDetailDynamicBean.getWillStopCount());
            } else {
                mWillChargeFullLl.setVisibility(GONE);
            }
        }

        addEvaluateView();
    }

    /**
     * 可用数/总数的颜色和字号
     */
    private SpannableStringBuilder getSpannableStringBuilder(int ableCount, int totalCount) {
        // Draws the free count large (20 dp) in black, or grey for status 6, and the "/total" part
        // small (14 dp) in a translucent colour. For able 12 and total 30 the string is 12/30, so
        // the first pair of spans covers [0,2) and the second [2,5).
        String quickStr = ableCount + "/" + totalCount;
        SpannableStringBuilder spannable = new SpannableStringBuilder(quickStr);
        ForegroundColorSpan ableColor = new ForegroundColorSpan(getResources().getColor(mChargeStationBean.getStationStatus() == 6 ?
                R.color.hhny_cm_color_B9BEC0 : R.color.common_black));
        ForegroundColorSpan totalColor = new ForegroundColorSpan(getResources().getColor(R.color.hhny_cm_color_66000000));
        spannable.setSpan(ableColor, 0, ("" + ableCount).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(totalColor, ("" + ableCount).length(), quickStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(getContext(), 20)),
                0, ("" + ableCount).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(getContext(), 14)),
                ("" + ableCount).length(), quickStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Classifies the station by port counts, treating zero or negative as absent: AC only gives 1,
     * DC only gives 2, both give 3, and neither gives 0. For example, dc 0 and ac 4 give 1; dc 6
     * and ac 0 give 2; dc 0 and ac 0 give 0.
     */
    private int getChargeStationType(ChargeStationDetailDynamicBean csDetailDynamicBean) {
        // 慢充空闲
        if (csDetailDynamicBean.getDcCount() <= 0 && csDetailDynamicBean.getAcCount() > 0) {
            return 1;
        }
        // 仅快充
        if (csDetailDynamicBean.getDcCount() > 0 && csDetailDynamicBean.getAcCount() <= 0) {
            return 2;
        }
        // 快充和慢充
        if (csDetailDynamicBean.getDcCount() > 0 && csDetailDynamicBean.getAcCount() > 0) {
            return 3;
        }
        return 0;
    }

    private void previewImage(int position, List<String> list) {
        // Casts the context to Activity, so this view must be hosted with an Activity context. The
        // URLs are converted to media entries, and the preview opens at the given position.
        PictureSelector.create((Activity) getContext())
                .themeStyle(R.style.picture_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, EvaluateUtils.getLocalMediaList(list));
    }

    /**
     * 增加停车费View
     */
    private void addParkingFeeView() {
        // Always adds one parking-fee block, whether or not the fee text is empty.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_charge_parking_fee_view, null);
        mRootLl.addView(view);
        TextView parkingFeeTitle = view.findViewById(R.id.tv_parking_fee_title);
        ConstraintLayout csFeeCl = view.findViewById(R.id.cl_charge_parking_fee);
        TextView content = view.findViewById(R.id.tv_parking_fee_content);
        ImageView parkingFeeArrowIv = view.findViewById(R.id.iv_parking_fee_arrow);

        parkingFeeTitle.setText(mChargeStationBean.getParkingFee());
        if (!TextUtils.isEmpty(mChargeStationBean.getParkingFeeDesc())) {
            content.setText(mChargeStationBean.getParkingFeeDesc());
        }
        // Stations with free parking start expanded with the arrow at 0°. Others start collapsed,
        // with the arrow turned 180° through the view's rotation property.
        if (mChargeStationBean.isParkFreeFlag()) {
            content.setVisibility(VISIBLE);
        } else {
            content.setVisibility(GONE);
            parkingFeeArrowIv.setRotation(180);
        }

        // One transition instance is kept per block and attached only while expanding. Showing the
        // text animates; hiding it is immediate because the transition is removed first.
        LayoutTransition layoutTransition = new LayoutTransition();
        csFeeCl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no description there is nothing to expand, so the tap does nothing and is
                // not tracked.
                if (TextUtils.isEmpty(mChargeStationBean.getParkingFeeDesc())) {
                    return;
                }
                tracker("停车费详情");
                if (content.getVisibility() == VISIBLE) {
                    csFeeCl.setLayoutTransition(null);
                    content.setVisibility(GONE);

                    // Animation angles add to the static rotation set above, so both cases end at
                    // the same total. With free parking (rotation 0), collapsing runs 0→180 and
                    // expanding 180→0. Otherwise (rotation 180), collapsing runs -180→0, a total
                    // of 0→180, and expanding runs 0→-180, a total of 180→0. Expanded always ends
                    // at 0° and collapsed at 180°.
                    if (mChargeStationBean.isParkFreeFlag()) {
                        parkingFeeArrowIv.startAnimation(getRotationAnimation(0, 180f));
                    } else {
                        parkingFeeArrowIv.startAnimation(getRotationAnimation(-180f, 0));
                    }
                } else {
                    csFeeCl.setLayoutTransition(layoutTransition);
                    if (mChargeStationBean.isParkFreeFlag()) {
                        parkingFeeArrowIv.startAnimation(getRotationAnimation(180f, 0));
                    } else {
                        parkingFeeArrowIv.startAnimation(getRotationAnimation(0, -180f));
                    }
                    content.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * 增加超时占位费View
     */
    private void addHoldFeeView() {
        // Only stations with a hold fee get this block. It reuses the parking-fee layout and
        // relabels it.
        if (!mChargeStationBean.isHoldFeeFlag()) {
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_charge_parking_fee_view, null);
        mRootLl.addView(view);
        TextView parkingFeeTitle = view.findViewById(R.id.tv_parking_fee_title);
        TextView content = view.findViewById(R.id.tv_parking_fee_content);
        ConstraintLayout holderFeeCl = view.findViewById(R.id.cl_charge_parking_fee);
        TextView parkingFeeTv = view.findViewById(R.id.tv_parking_fee);
        parkingFeeTv.setText("超时占位费");
        ImageView parkingFeeArrowIv = view.findViewById(R.id.iv_parking_fee_arrow);
        // The title is formatted from the hold-fee price and the fee cap.
        parkingFeeTitle.setText(getContext().getString(R.string.hhny_cm_hold_fee_title, mChargeStationBean.getHoldFeePrice(),
                mChargeStationBean.getCappedFee()));
        content.setText(mChargeStationBean.getHoldFeeDesc());
        LayoutTransition layoutTransition = new LayoutTransition();
        // Unlike the parking block, the tap is not gated on the description. With no static
        // rotation, the arrow pivots 180→0 on collapse and 0→180 on expand.
        holderFeeCl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tracker("超时占位费详情");
                if (content.getVisibility() == VISIBLE) {
                    holderFeeCl.setLayoutTransition(null);
                    content.setVisibility(GONE);
                    parkingFeeArrowIv.startAnimation(getRotationAnimation(180f, 0));
                } else {
                    holderFeeCl.setLayoutTransition(layoutTransition);
                    parkingFeeArrowIv.startAnimation(getRotationAnimation(0, 180f));
                    content.setVisibility(VISIBLE);
                }
            }
        });
    }

    private void addIntelligentChargeStationView(){
        // A wisdom level of 0 adds no block.
        int wisdomLevel = mChargeStationBean.getWisdomLevel();
        if (wisdomLevel == 0) {
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_intelligence_charge_station_view, null);
        mRootLl.addView(view);
        RecyclerView mCsFunctionRv = view.findViewById(R.id.rv_charge_station_function);
        mCsFunctionRv.setBackground(new DrawableUtils(getContext()).setCornerRadii(2).setBackgroundColor(R.color.common_bg_color_f9).build());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCsFunctionRv.setLayoutManager(linearLayoutManager);
        // Item width splits the screen width minus 20 dp margins on each side. Level 1 divides by
        // exactly 4 for its four items; other levels divide by 4.3, so five items overflow and the
        // strip scrolls. At 1080 px and 3x density that gives 240 px or 223 px.
        int width = 0;
        if (wisdomLevel == 1) {
            width = (int) ((DensityUtils.getScreenWH(getContext())[0] - DensityUtils.dp2px(getContext(), 20) * 2) / 4f);
        } else {
            width = (int) ((DensityUtils.getScreenWH(getContext())[0] - DensityUtils.dp2px(getContext(), 20) * 2) / 4.3F);
        }
        IntelligentStationAdapter intelligentStationAdapter = new IntelligentStationAdapter(width);
        mCsFunctionRv.setAdapter(intelligentStationAdapter);
        String[] titles;
        int[] imgs;
        // Titles and icons are parallel arrays of equal length, and the loop pairs them by index.
        // Levels other than 1 add a navigation feature at the front.
        if (wisdomLevel == 1) {
            titles = new String[]{"智能地锁", "即插即充", "免密支付", "道闸自动放行"};
            imgs = new int[]{R.drawable.hhny_cm_auto_lock_ic, R.drawable.hhny_cm_plug_charge_ic, R.drawable.hhny_cm_without_psw_ic,
                    R.drawable.hhny_cm_automatic_release_ic};
        } else {
            titles = new String[]{"智能寻桩", "智能地锁", "即插即充", "免密支付", "道闸自动放行"};
            imgs = new int[]{R.drawable.hhny_cm_inner_navigation_ic, R.drawable.hhny_cm_auto_lock_ic, R.drawable.hhny_cm_plug_charge_ic, R.drawable.hhny_cm_without_psw_ic, R.drawable.hhny_cm_automatic_release_ic};
        }
        List<IntelligentStationBean.IntelligentStationItemVo> intelligentStationItemVos = new ArrayList<>();
        for(int i = 0; i < titles.length; i ++){
            intelligentStationItemVos.add(new IntelligentStationBean.IntelligentStationItemVo(titles[i], imgs[i]));
        }
        intelligentStationAdapter.setList(intelligentStationItemVos);
        // findViewById searches this whole view, so it binds the first cl_intelligent_cs found in
        // the tree. A tap destroys any previous dialog and shows a new one for the bean's current
        // wisdom level, built on the application context.
        findViewById(R.id.cl_intelligent_cs).setOnClickListener(v-> {
            tracker("智慧充电站详情");
            if (mIcsDialog != null) {
                mIcsDialog.destroy();
            }
            mIcsDialog = new IntelligenceChargeStationDialog(getContext(), mChargeStationBean.getWisdomLevel());
            BasePopupView basePopupView = new XPopup.Builder(getContext().getApplicationContext())
                    .moveUpToKeyboard(false)
                    .animationDuration(500)
                    .shadowBgColor(getContext().getResources().getColor(R.color.hhny_cm_color_80000000))
                    .isThreeDrag(false).asCustom(mIcsDialog);
            basePopupView.show();
        });
    }

    /**
     * The current review block, kept so addEvaluateView can replace it in place.
     */
    private View mEvaluateView;

    /**
     * 评价View
     */
    private void addEvaluateView() {
        // Replacing keeps the block's position: the old index is recorded before removal, and the
        // new view is inserted there. On first use the index stays -1, which appends the block at
        // the end.
        int index = -1;
        if (mEvaluateView != null) {
            index = mRootLl.indexOfChild(mEvaluateView);
            mRootLl.removeView(mEvaluateView);
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_evaluate_view, null);
        mEvaluateView = view;
        mRootLl.addView(view, index);
        TextView evaluateTv = view.findViewById(R.id.tv_evaluate);
        ConstraintLayout evaluateViewCl = view.findViewById(R.id.cl_evaluate_view);
        RecyclerView evaluateRv = view.findViewById(R.id.rv_evaluate);
        // Counts above 99 use a dedicated title string; otherwise the count is embedded in the
        // title format.
        if (mCsDetailDynamicBean.getRemarkCount() > 99) {
            evaluateTv.setText(R.string.hhny_cm_evaluate_title_more_than_99);
        } else {
            evaluateTv.setText(getContext().getString(R.string.hhny_cm_evaluate_title, "" + mCsDetailDynamicBean.getRemarkCount()));
        }
        // Review tags use the same pixel-span grid as the station tags, measuring "name count"
        // plus 30 dp. For example, a label measuring 90 px at 3x takes 180 of 960 spans.
        if (mCsDetailDynamicBean.getRemarkTagStatisticsList() != null && !mCsDetailDynamicBean.getRemarkTagStatisticsList().isEmpty()) {
            Paint paint = new Paint();
            paint.setTextSize(DensityUtils.dp2px(getContext(), 12));
            int width = DensityUtils.getScreenWH(getContext())[0] - DensityUtils.dp2px(getContext(), 40);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), width) {
                public boolean canScrollVertically() {
                    return false;
                }
            };
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int textWidth = (int) (paint.measureText(mCsDetailDynamicBean.getRemarkTagStatisticsList().get(position).getDisplayName()
                            + " " + mCsDetailDynamicBean.getRemarkTagStatisticsList().get(position).getRemarkTagCount())
                            + DensityUtils.dp2px(getContext(), 30));
                    return Math.min(textWidth, width);
                }
            });
            evaluateRv.setLayoutManager(gridLayoutManager);
            EvaluateTagAdapter evaluateTagAdapter = new EvaluateTagAdapter();
            evaluateRv.setAdapter(evaluateTagAdapter);
            evaluateTagAdapter.setList(mCsDetailDynamicBean.getRemarkTagStatisticsList());
            evaluateRv.setVisibility(View.VISIBLE);
        } else {
            evaluateRv.setVisibility(View.GONE);
        }
        // Tapping the block tracks the event and opens the comment screen.
        evaluateViewCl.setOnClickListener(v -> {
            tracker("评价详情");
            gotoComment();
        });
    }

    /**
     * Works as a toggle. A tap while the dialog is showing dismisses it; otherwise a new dialog is
     * built from the current coordinates, labelled 我的位置, to the station, with the send-to-car
     * option set by the flag.
     */
    private void showNavigationPopupWindow(double endLat, double endLng, String endAddress, boolean isSend2Car) {
        if (mNavigationMapDialog != null && mNavigationMapDialog.isShowing()) {
            mNavigationMapDialog.dismiss();
        } else {
            mNavigationMapDialog = new NavigationMapDialog(getContext());
            mNavigationMapDialog.showSendToCar(isSend2Car, endAddress);
            mNavigationMapDialog.initNavigationInfo(mCurrentLat, mCurrentLon, "我的位置", endLat, endLng, endAddress);
            mNavigationMapDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Handling continues only when ButtonUtils.isFastClick() returns true; other taps are
        // dropped.
        if (!ButtonUtils.isFastClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.cl_charging_fee) {
            tracker("充电费详情");
            // The previous price dialog is destroyed before a new one is made for this station id.
            // This branch needs the basic bean to be set.
            if (mCsPriceDialog != null) {
                mCsPriceDialog.destroy();
            }
            mCsPriceDialog = new ChargeStationPriceDialog(getContext(), mChargeStationBean.getStationId());
            BasePopupView basePopupView = new XPopup.Builder(getContext().getApplicationContext())
                    .moveUpToKeyboard(false)
                    .animationDuration(500)
                    .isViewMode(true)
                    .shadowBgColor(getContext().getResources().getColor(R.color.hhny_cm_color_80000000))
                    .isThreeDrag(false).asCustom(mCsPriceDialog);
            basePopupView.show();
        } else if (viewId == R.id.tv_help_center) {
            // The tap is forwarded only when a common listener is registered; the host receives a
            // map with type help_center.
            if (CommonManager.buildSdk().getCommonListener() != null) {
                tracker("帮助中心icon");
                HashMap<String, Object> map = new HashMap<>();
                map.put("type", "help_center");
                CommonManager.buildSdk().getCommonListener().callback(map);
            }
        } else if (viewId == R.id.tv_scan_charge) {
            // Scanning is blocked when there is no station or the station has status 6.
            if (mChargeStationBean == null || mChargeStationBean.getStationStatus() == 6) {
                return;
            }
            if (mScanUtils == null) {
                mScanUtils = new ScanUtils();
            }
            mScanUtils.goToScan(getContext(), false, 1);
            tracker("扫码充电");
        } else if (viewId == R.id.iv_navigation) {
            if (mChargeStationBean == null) {
                return;
            }
            tracker("导航icon");
            // The station coordinates are strings, parsed with ParseUtil before being passed on.
            showNavigationPopupWindow(ParseUtil.parseDouble(mChargeStationBean.getLat()), ParseUtil.parseDouble(mChargeStationBean.getLng()),
                    mChargeStationBean.getStationName(), mChargeStationBean.isSend2CarFlag());
        } else if (viewId == R.id.tv_lock || viewId == R.id.cl_charge_parking) {
            // Both beans must be present. Logged-in users get the parking dialog; others are sent
            // to login. The tap is tracked in both cases, labelled by which of the two views was
            // tapped.
            if (mCsDetailDynamicBean == null || mChargeStationBean == null) {
                return;
            }
            if (UserManager.getInstance().isLogin()) {
                showLockDialog();
            } else {
                EvriLinApi.buildSdk().onLogin();
            }
            tracker(viewId == R.id.tv_lock ? "降地锁" : "充电车位详情");
        }

    }

    private void showLockDialog() {
        // Passes the station id, its parsed coordinates, the current coordinates and the constant
        // 1 to the dialog, which is then shown on the application context.
        ChargeParkingDialog chargeParkingView = new ChargeParkingDialog(getContext(), mChargeStationBean.getStationId(),
                ParseUtil.parseDouble(mChargeStationBean.getLat()), ParseUtil.parseDouble(mChargeStationBean.getLng()),
                mCurrentLat, mCurrentLon, 1);
        new XPopup.Builder(getContext().getApplicationContext())
                .moveUpToKeyboard(false)
                .animationDuration(500)
                .shadowBgColor(getContext().getResources().getColor(R.color.hhny_cm_color_80000000))
                .isThreeDrag(false).asCustom(chargeParkingView).show();
    }

    private void gotoComment() {
        // Starts the comment screen for a result with request code 1003, so the context must be a
        // BaseMvpActivity. The need-comment flag is read at tap time.
        Intent intent = new Intent(getContext(), CommentActivity.class);
        intent.putExtra("key_station_id", mChargeStationBean.getStationId());
        intent.putExtra("key_station_name", mChargeStationBean.getStationName());
        intent.putExtra("key_need_comment", isNeedComment);
        ((BaseMvpActivity) getContext()).startActivityForResult(intent, 1003);
    }

    public void setGoneComment() {
        // Only switches the flag off; nothing here turns it back on. It affects comment screens
        // opened after the call.
        this.isNeedComment = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops location updates on the shared GaodeMapUtils instance when the view leaves the
        // window.
        super.onDetachedFromWindow();
        HHLog.e("hwj", "onDetachedFromWindow");
        GaodeMapUtils.getInstance().destroyLocation();
    }

    private void getLocation() {
        HHLog.e("****", "getLocation");
        // The listener overwrites the current coordinates and recomputes the distance; a failed
        // location (errorType 1, no location) leaves them as they are.
        GaodeMapUtils.getInstance().setOnLocationListener((location, errorType) -> {
            HHLog.e("****", "onLocationResult");
            if (errorType != 0) return;
            mCurrentLat = location.latitude;
            mCurrentLon = location.longitude;
            setDistance();
        });
        // The listener is registered before location starts, so the first result reaches it.
        GaodeMapUtils.getInstance().startLocation();
    }

    private void setDistance() {
        // Above 1000 m the distance is shown in km through DataUtils.round with 2 places.
        // Otherwise it is shown in whole metres, truncated: 999.9 gives 999m, and exactly 1000
        // still shows 1000m. The station bean must be set.
        double distance = GaodeMapUtils.getInstance().getDistance(ParseUtil.parseDouble(mChargeStationBean.getLat()),
                ParseUtil.parseDouble(mChargeStationBean.getLng()), mCurrentLat, mCurrentLon);
        String str;
        if (distance > 1000) {
            str = DataUtils.round((distance / 1000), 2) + " km";
        } else {
            str = (int) distance + "m";
        }
        mDistanceTv.setText(getContext().getString(R.string.hhny_cm_distance_from_current_position, str));
    }

    private Animation getRotationAnimation(float start, float end) {
        // Rotates about the view's centre for 200 ms. Fill-after keeps the end angle once the
        // animation finishes, which the fee arrows rely on to stay turned.
        RotateAnimation an = new RotateAnimation(start, end, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        an.setDuration(200);
        an.setFillAfter(true);
        return an;
    }

    /**
     * Bottom padding in pixels last applied to mNestSv, read by the scroll listener's bottom
     * check.
     */
    private int nestSvPadding;

    private void tracker(String buttonName) {
        // Reports a click on the station detail page with the station id and button name. Without
        // a bean, no event is sent.
        if (mChargeStationBean == null) return;
        List<Pair<String, String>> extList = new ArrayList<>();
        extList.add(new Pair("page_name", "场站详情页"));
        extList.add(new Pair("content_id", mChargeStationBean.getStationId()));
        extList.add(new Pair("button_name", buttonName));
        TrackerUtils.INSTANCE.tracker(
                "ClickEvent",
                "Find_ChgStationClick",
                "c1.d2.t4.m2.p0.r5.s1",
                extList
        );
    }
}
