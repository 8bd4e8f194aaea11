/*
 * Shows a charge station's detail sheet inside a scrollable layout. It requests the station detail
 * and fills a header, tips and banners, an info block, a terminal list and comments; callers fetch
 * live charger counts separately through getStationBubble. getStationDetail, or
 * handleStationDetailData with a response fetched elsewhere, leads into setStationDetailData,
 * which stores the response in mDetailResponse. The click handlers that read that shared field
 * check it for null first. Two tab indicators share one FragmentContainerHelper and follow the
 * scroll position, and onDetachedFromWindow cancels requests and unregisters callbacks.
 */
package com.evrilin.chargemap.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.activity.CommentActivity;
import com.evrilin.chargemap.activity.HomeMapActivity;
import com.evrilin.chargemap.activity.PriceDetailsListActivity;
import com.evrilin.chargemap.activity.TerminalInfoActivity;
import com.evrilin.chargemap.adapter.RoadBookAdapter;
import com.evrilin.chargemap.adapter.StationDetailTagAdapter;
import com.evrilin.chargemap.adapter.TerminalInfoAdapter;
import com.evrilin.chargemap.bean.ScanData;
import com.evrilin.chargemap.bean.request.BaseListRequest;
import com.evrilin.chargemap.bean.request.CanCommentRequest;
import com.evrilin.chargemap.bean.request.LockOpenRequest;
import com.evrilin.chargemap.bean.request.TerminalInfoRequest;
import com.evrilin.chargemap.bean.response.ChargeConfirmResponse;
import com.evrilin.chargemap.bean.response.ChargeStationDetailResponse;
import com.evrilin.chargemap.bean.response.StationBubbleResponse;
import com.evrilin.chargemap.bean.response.TerminalInfoResponse;
import com.evrilin.chargemap.callback.HHOnGeocodeSearchListener;
import com.evrilin.chargemap.callback.LocationResultCallback;
import com.evrilin.chargemap.callback.OpenLockCallback;
import com.evrilin.chargemap.callback.OpenLockSuccessCallback;
import com.evrilin.chargemap.databinding.HhnyCmViewStationDetailBinding;
import com.evrilin.chargemap.dialog.LockChooseBottomDialog;
import com.evrilin.chargemap.dialog.LockOpenSuccessBottomDialog;
import com.evrilin.chargemap.http.MapHttpUtils;
import com.evrilin.chargemap.manage.ChargeMapMeepoManager;
import com.evrilin.chargemap.model.LockModel;
import com.evrilin.chargemap.model.MapHttpModel;
import com.evrilin.chargemap.model.TerminalInfoModel;
import com.evrilin.chargemap.utils.ChannelUtils;
import com.evrilin.chargemap.utils.MapUtils;
import com.evrilin.chargemap.utils.ScanUtils;
import com.evrilin.chargemap.utils.TrackerUtils;
import com.evrilin.common.glide.GlideEngine;
import com.evrilin.common.glide.GlideUtils;
import com.evrilin.common.kotlin.HHAnyExtKt;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.user.UserManager;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.DataUtils;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.DrawableUtils;
import com.evrilin.common.utils.EmptyListUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.PhoneUtils;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.common.view.indicator.ArcIndicator;
import com.evrilin.common.view.indicator.FragmentContainerHelper;
import com.evrilin.common.view.indicator.IPagerIndicator;
import com.evrilin.common.view.indicator.LinePagerIndicator;
import com.evrilin.common.view.indicator.MagicIndicator;
import com.evrilin.common.view.indicator.navigator.CommonNavigator;
import com.evrilin.common.view.indicator.navigator.CommonNavigatorAdapter;
import com.evrilin.common.view.indicator.navigator.IPagerTitleView;
import com.evrilin.common.view.indicator.navigator.RoundPointNavigator;
import com.evrilin.common.view.indicator.titles.ColorFlipPagerTitleView;
import com.evrilin.common.view.indicator.titles.SimplePagerTitleView;
import com.evrilin.common.web.WebViewActivity;
import com.evrilin.library.tracker.Tracker;
import com.evrilin.library.widget.dialog.AlertDialog;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.LoadingManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Every constructor inflates the layout, and the content scroller stays hidden until a detail
 * response or a failure arrives. A host sets DetailViewListener to learn of a successful load and
 * of navigation taps.
 */
public class NewChargeStationDetailView extends LinearLayout {

    /**
     * Starts as the caller's id and is then replaced by the id in the response; the scan, lock and
     * tracking calls read it.
     */
    private String mStationId;
    private String mStationName;
    /**
     * Station coordinates, written by getGeoCoderResult from the response. They are the distance
     * target in the geocode callback and the point passed to the lock location check and the lock
     * choose dialog.
     */
    private double mStationLat;
    private double mStationLon;
    private HhnyCmViewStationDetailBinding mViewBinding;
    private Context mContext;
    /**
     * Point passed to getStationDetail. It is the reverse geocode origin and the fallback position
     * in the geocode callback, and the empty view's retry reuses it.
     */
    private double mCenterLat;
    private double mCenterLon;
    private MapHttpUtils mHttpUtils;
    private TerminalInfoAdapter mTerminalInfoAdapter;
    private DetailViewListener mDetailViewListener;
    private LockOpenSuccessBottomDialog mLockOpenSuccessBottomDialog;
    private LockChooseBottomDialog mLockChooseBottomDialog;
    /**
     * User position reported by the lock location check; openLock sends it with the request.
     */
    private double mCurrentLat;
    private double mCurrentLng;
    private LockModel mLockModel = new LockModel();
    /**
     * Copied from the response before the terminal list loads, so the terminal adapter receives
     * the lock flag and type; mParkingLockType also picks the path in goOpenLock.
     */
    private boolean mParkingLockFlag;
    private int mParkingLockType;
    /**
     * Kept so onDetachedFromWindow can unregister it from the road book pager.
     */
    private ViewPager2.OnPageChangeCallback mOnPageChangeCallback;
    private ScanUtils mScanUtils;
    private GeocodeSearch mGeocoderSearch;
    /**
     * Last detail response; it is null until the first response arrives.
     */
    private ChargeStationDetailResponse mDetailResponse;
    /**
     * Tag chosen inside the comment view, passed to the comment list and cleared after each
     * launch.
     */
    private String mCurrentTagId;
    /**
     * True from a tab tap until the next touch on the scroller, so the smooth scroll started by
     * the tap does not move the tab selection through the sections in between.
     */
    private boolean mIsClick;
    private MapHttpModel mMapHttpModel;
    private TerminalInfoModel mTerminalInfoModel;
    private AlertDialog mNotAllowedCommentDialog;
    /**
     * Shared by both tab indicators, so one handlePageSelected call updates them together.
     */
    private FragmentContainerHelper mFragmentContainerHelper;

    public NewChargeStationDetailView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public NewChargeStationDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public NewChargeStationDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * The binding must be inflated before setListener attaches listeners to its views, and the
     * models must exist before any request can run.
     */
    private void initView() {
        mHttpUtils = new MapHttpUtils(mContext);
        // The binding is attached to this layout (attachToRoot is true), so no addView call is
        // needed.
        mViewBinding = HhnyCmViewStationDetailBinding.inflate(LayoutInflater.from(mContext), this, true);        mMapHttpModel = new MapHttpModel();
        mTerminalInfoModel = new TerminalInfoModel();
        mFragmentContainerHelper = new FragmentContainerHelper();
        setListener();
        // Outside the radar channel the terminal and comment cards get white rounded backgrounds
        // built in code, one separate drawable for each card.
        if (!ChannelUtils.INSTANCE.isRadar()) {
            GradientDrawable terminalBg = new DrawableUtils(mContext).setBackgroundColor(R.color.hhny_cm_white).setCornerRadii(6).build();
            GradientDrawable commentBg = new DrawableUtils(mContext).setBackgroundColor(R.color.hhny_cm_white).setCornerRadii(6).build();
            mViewBinding.comment.llComment.setBackground(commentBg);
            mViewBinding.terminal.rlTerminal.setBackground(terminalBg);
        }
        // Content stays hidden until setStationDetailData has a response to show.
        mViewBinding.nsvScroll.setVisibility(GONE);
        if (ChannelUtils.INSTANCE.isSmart()) {
            // In the smart channel the charge button follows a per-user flag stored under the user
            // id followed by function_config_scan; other channels keep the layout's own
            // visibility.
            if (SharedPreferenceUtils.getBoolean(SharedPreferenceUtils.getString("user_id") + "function_config_scan")) {
                mViewBinding.stationDetailBtnCharge.setVisibility(VISIBLE);
            } else {
                mViewBinding.stationDetailBtnCharge.setVisibility(GONE);
            }
        }
    }

    /**
     * 获取充电站详情数据
     *
     * @param centerLat   中心点纬度
     * @param centerLon   中心点经度
     * @param stationName 电站名称
     * @param stationId   电站id
     */
    public void getStationDetail(double centerLat, double centerLon, String stationName, String stationId, int fromType) {
        // Stored so the empty view's retry can repeat the same request.
        mCenterLat = centerLat;
        mCenterLon = centerLon;
        mStationName = stationName;
        mStationId = stationId;
        // Both scrollers are hidden while loading. Success shows the content; a failure or error
        // shows the empty view and toasts the server message.
        mViewBinding.nsvEmpty.setVisibility(GONE);
        mViewBinding.nsvScroll.setVisibility(GONE);
        mMapHttpModel.getStationDetail(mContext, stationId, new EnergyCallback<ChargeStationDetailResponse>() {
            @Override
            public void onSuccessful(ChargeStationDetailResponse bean) {
                handleStationDetailData(bean, centerLat, centerLon, stationName, stationId, fromType);
            }

            @Override
            public void onFailure(EnergyFailure energyFailure) {
                setDefaultView(energyFailure.getMessage());
            }

            @Override
            public void onError(EnergyError energyError) {
                setDefaultView(energyError.getMessage());
            }
        });
    }

    /**
     * Public entry for a response fetched elsewhere. A null bean shows the empty view without a
     * toast. onStationSuccess fires only for fromType values below 2. The empty view's retry
     * passes 2, so a retry refreshes the content without notifying the listener again.
     */
    public void handleStationDetailData(ChargeStationDetailResponse bean, double centerLat, double centerLon, String stationName, String stationId, int fromType) {
        if (bean == null) {
            setDefaultView(null);
        } else {
            setStationDetailData(bean, centerLat, centerLon, stationName);
            if (mDetailViewListener != null) {
                if (fromType < 2) {
                    mDetailViewListener.onStationSuccess(fromType);
                }
            }
        }
    }

    /**
     * Requests live charger counts and then registers the handler that ends the loading dialog and
     * either fills the count and power rows or hides them. Each call replaces the handler.
     */
    public void getStationBubble(String stationId) {
        mHttpUtils.getStationBubbleInfo(mContext, stationId);
        mHttpUtils.setStationBubbleImpl(stationBubbleResponse -> {
            hideLoadingDialog();
            if (stationBubbleResponse != null) {
                showDynamic(stationBubbleResponse);
            } else {
                showDynamicError();
            }
        });
    }

    /**
     * Hides the count row, the power row and its divider when no bubble data comes back.
     */
    public void showDynamicError() {
        mViewBinding.station.llChargeNum.setVisibility(GONE);
        mViewBinding.station.powerLine.setVisibility(GONE);
        mViewBinding.station.power.getRoot().setVisibility(GONE);
    }

    /**
     * Does nothing before a detail response exists. It configures the embedded comment view and
     * asks it to load this station's comments. Both the more and the no-more outcome end the
     * loading dialog; the no-more case hides the more row and adds 10 dp of bottom padding to the
     * card. Choosing a tag in the comment view opens the full comment list filtered by that tag.
     */
    public void getComment() {
        if (mDetailResponse == null) {
            return;
        }
        mViewBinding.comment.viewComment.setCommentDetailMargin(DensityUtils.dp2px(mContext, 15));
        mViewBinding.comment.viewComment.setStationName(mStationName);
        mViewBinding.comment.viewComment.setTags(mCurrentTagId);
        mViewBinding.comment.viewComment.getData(mDetailResponse.getStationId());
        mViewBinding.comment.viewComment.setCommentChargeStationListener(new CommentRefreshView.CommentChargeStationListener() {
            @Override
            public void noMoreDataView() {
                hideLoadingDialog();
                mViewBinding.comment.llCommentMore.setVisibility(GONE);
                mViewBinding.comment.commentMoreLine.setVisibility(GONE);
                mViewBinding.comment.llComment.setPadding(0, 0, 0, DensityUtils.dp2px(mContext, 10));
            }

            @Override
            public void showMoreView() {
                hideLoadingDialog();
                mViewBinding.comment.llCommentMore.setVisibility(VISIBLE);
                mViewBinding.comment.commentMoreLine.setVisibility(VISIBLE);
                mViewBinding.comment.llComment.setPadding(0, 0, 0, 0);
            }

            @Override
            public void currentTags(String currentTagId) {
                mCurrentTagId = currentTagId;
                goCommentList();
            }
        });
    }

    /**
     * Shows the empty scroller with nested scrolling on and hides the content. The toast appears
     * only for a non-empty message, so handleStationDetailData's null case stays silent.
     */
    private void setDefaultView(String errorMsg) {
        mViewBinding.emptyResultView.setMarginTop(0);
        mViewBinding.nsvEmpty.setVisibility(VISIBLE);
        mViewBinding.nsvEmpty.setNestedScrollingEnabled(true);
        mViewBinding.nsvScroll.setVisibility(GONE);
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastManager.buildManager().showErrorToast(errorMsg);
        }
    }

    /**
     * Builds the tabs from a string array. Each tap smooth-scrolls to its section's top minus 45
     * dp and selects that tab. At density 3 (45 dp = 135 px) with the terminal card top at 600 px,
     * a tap on tab 1 scrolls to 465, the first scrollY that the scroll listener maps to tab 1.
     */
    private void initMagicIndicator(MagicIndicator indicator) {
        final String[] data = mContext.getResources().getStringArray(R.array.hhny_chargemap_detail_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.65f);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return data.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorFlipPagerTitleView(mContext);
                titleView.setText(data[index]);
                titleView.setSelectedBold(true);
                titleView.setNormalColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_tab_normal));
                titleView.setSelectedColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_tab_selected));
                titleView.setPadding(DensityUtils.dp2px(mContext, 16), 0, DensityUtils.dp2px(mContext, 16), 0);
                // Only indices 0 to 2 scroll; any further titles in the array only change the
                // selection.
                titleView.setOnClickListener(v -> {
                    mIsClick = true;
                    switch (index) {
                        case 0:
                            mViewBinding.nsvScroll.smoothScrollTo(0, mViewBinding.station.getRoot().getTop() - DensityUtils.dp2px(mContext, 45));
                            break;
                        case 1:
                            trackNormal("010143");

                            mViewBinding.nsvScroll.smoothScrollTo(0, mViewBinding.terminal.getRoot().getTop() - DensityUtils.dp2px(mContext, 45));
                            break;
                        case 2:
                            trackNormal("010144");

                            mViewBinding.nsvScroll.smoothScrollTo(0, mViewBinding.comment.getRoot().getTop() - DensityUtils.dp2px(mContext, 45));
                            break;
                    }
                    mFragmentContainerHelper.handlePageSelected(index, true);

                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The radar channel gets a slanted line indicator and other channels an arc; both
                // use mode 2, a 4 dp offset and the app colour.
                if (ChannelUtils.INSTANCE.isRadar()) {
                    LinePagerIndicator indicator = new LinePagerIndicator(mContext);
                    indicator.setMode(2);
                    indicator.setLineHeight(DensityUtils.dp2px(mContext, 2));
                    indicator.setLineWidth(DensityUtils.dp2px(mContext, 22));
                    indicator.setParallelogram(true);
                    indicator.setParallelogramGap(DensityUtils.dp2px(mContext, 2));
                    indicator.setYOffset(DensityUtils.dp2px(mContext, 4));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator());
                    indicator.setColors(mContext.getResources().getColor(R.color.hhny_cm_app_color));
                    return indicator;
                } else {
                    ArcIndicator indicator = new ArcIndicator(mContext);
                    indicator.setMode(2);
                    indicator.setArcHeight(DensityUtils.dp2px(mContext, 6));
                    indicator.setArcWidth(DensityUtils.dp2px(mContext, 20));
                    indicator.setStrokeWidth(DensityUtils.dp2px(mContext, 2));
                    indicator.setYOffset(DensityUtils.dp2px(mContext, 4));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator());
                    indicator.setColors(mContext.getResources().getColor(R.color.hhny_cm_app_color));
                    return indicator;
                }
            }
        });
        // Called once for the body indicator and once for the sticky header copy, and both attach
        // to the same helper.
        indicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(indicator);
    }

    private void setListener() {
        // Any touch on the scroller clears mIsClick so user scrolling updates the tabs again;
        // returning false leaves the event to the scroller.
        mViewBinding.nsvScroll.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mIsClick = false;
                return false;
            }
        });
        mViewBinding.nsvScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The header indicator acts as a sticky copy. It stays hidden until scrollY passes
                // the body indicator's top, then shows.
                if (scrollY <= mViewBinding.indicatorDetail.getTop()) {
                    mViewBinding.indicatorHeader.setVisibility(View.GONE);
                } else {
                    mViewBinding.indicatorHeader.setVisibility(View.VISIBLE);

                    if (mIsClick) {
                        return;
                    }
                    // The tab follows the section under the 45 dp offset. A scrollY below the
                    // terminal top minus 45 dp selects 0, a scrollY below the comment top minus 45
                    // dp selects 1, and anything else selects 2.
                    if (scrollY < mViewBinding.terminal.getRoot().getTop() - DensityUtils.dp2px(mContext, 45)) {
                        mFragmentContainerHelper.handlePageSelected(0, true);
                    } else if (scrollY < mViewBinding.comment.getRoot().getTop() - DensityUtils.dp2px(mContext, 45)) {
                        mFragmentContainerHelper.handlePageSelected(1, true);
                    } else {
                        mFragmentContainerHelper.handlePageSelected(2, true);
                    }
                }
            }
        });
        // Opens the full terminal list with the station id, lock flag and type, and the station
        // coordinates exactly as the response holds them.
        mViewBinding.terminal.llTerminalMore.setOnClickListener(v -> {
            if (mDetailResponse != null) {
                trackNormal("010148");
                Intent intent = new Intent(mContext, TerminalInfoActivity.class);
                intent.putExtra("key_station_id", mDetailResponse.getStationId());
                intent.putExtra("key_parking_lock_flag", mDetailResponse.isParkingLockFlag());
                intent.putExtra("key_parking_lock_type", mDetailResponse.getParkingLockType());
                intent.putExtra("key_station_lat", mDetailResponse.getLat());
                intent.putExtra("key_station_lng", mDetailResponse.getLng());
                mContext.startActivity(intent);
            }
        });
        mViewBinding.comment.llCommentMore.setOnClickListener(v -> {
            trackNormal("010149");
            goCommentList();
        });
        // The retry uses fromType 2, so onStationSuccess is not fired again.
        mViewBinding.emptyResultView.setOnClickListener(v -> getStationDetail(mCenterLat, mCenterLon, mStationName, mStationId, 2));
        // The header navigation area reports fromName 1 and the bottom button reports 2; otherwise
        // the values are the same. Lat and lng come from the response strings through parseDouble.
        mViewBinding.header.clNavigation.setOnClickListener(v -> {
            if (mDetailViewListener != null && mDetailResponse != null) {
                mDetailViewListener.onNavigation(HHAnyExtKt.parseDouble(mDetailResponse.getLat()), HHAnyExtKt.parseDouble(mDetailResponse.getLng()), mDetailResponse.getStationName(), mDetailResponse.getStationId(), 1, mDetailResponse.isSend2CarFlag());
            }
        });
        mViewBinding.stationDetailTvComment.setOnClickListener(v -> {
            // Continues only when ButtonUtils.isFastClick returns true. It then asks the server
            // whether this user may comment before opening the editor.
            if (!ButtonUtils.isFastClick()) {
                return;
            }
            if (mDetailResponse != null) {
                trackNormal("010145");
                getCanComment(mDetailResponse);
            }
        });
        mViewBinding.stationDetailBtnNavigation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetailViewListener != null && mDetailResponse != null) {
                    mDetailViewListener.onNavigation(HHAnyExtKt.parseDouble(mDetailResponse.getLat()), HHAnyExtKt.parseDouble(mDetailResponse.getLng()), mDetailResponse.getStationName(), mDetailResponse.getStationId(), 2, mDetailResponse.isSend2CarFlag());
                }
            }
        });
        mViewBinding.stationDetailBtnCharge.setOnClickListener(v -> {
            // Inside HomeMapActivity the scan goes through the activity with ScanData type 2 and
            // this station id; elsewhere ScanUtils starts a scan that carries no station data.
            if (getContext() instanceof HomeMapActivity) {
                ScanData scanData = new ScanData(2, mStationId);
                HomeMapActivity activity = (HomeMapActivity) getContext();
                activity.goToScan(scanData);
            } else {
                goToScan();
            }
        });
    }

    /**
     * ScanUtils is created on first use and reused afterwards.
     */
    private void goToScan() {
        if (mScanUtils == null) {
            mScanUtils = new ScanUtils();
        }
        mScanUtils.goToScan(getContext(), false, 1);
    }

    /**
     * Fills every section from the response in one pass and starts the dependent work: the reverse
     * geocode for the distance text, the first terminal page and the comments. mDetailResponse is
     * set first because setStationInfo and the click handlers read the field, not the parameter.
     */
    public void setStationDetailData(ChargeStationDetailResponse bean, double centerLat, double centerLon, String stationName) {
        mDetailResponse = bean;

        mStationName = bean.getStationName();
        // The geocode listener is rebuilt before getGeoCoderResult runs below. If GeocodeSearch
        // construction throws, the field keeps its previous value.
        initGeoCoderListener();
        if (bean == null) {
            setDefaultView(null);
            return;
        }

        mStationId = bean.getStationId();
        // Each newly shown station starts at the top of the scroller.
        scrollToTop();

        // The lock entry view is set up only while a listener is set. The operate type passed is 1
        // for self-operated stations and 2 otherwise.
        if (mDetailViewListener != null) {
            if (bean.isParkingLockFlag()) {
                mViewBinding.viewLock.setVisibility(VISIBLE);
                mViewBinding.viewLock.setLockData(mContext.getString(R.string.lock_scan), null);
                mViewBinding.viewLock.setStationData(bean.getStationId(), bean.getLat(), bean.getLng(), bean.isSelfOperateFlag() ? 1 : 2, 1);
                mViewBinding.viewLock.setCallback(null);
            } else {
                mViewBinding.viewLock.setVisibility(GONE);
            }
        }
        // Only the visible scroller keeps nested scrolling, the reverse of setDefaultView.
        mViewBinding.nsvEmpty.setVisibility(GONE);
        mViewBinding.nsvEmpty.setNestedScrollingEnabled(false);
        mViewBinding.nsvScroll.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(bean.getNewHighQualityTagUrl())) {
            GlideEngine.createGlideEngine().loadImage(mContext, bean.getNewHighQualityTagUrl(), mViewBinding.header.ivHighQualityLogo);
            mViewBinding.header.ivHighQualityLogo.setVisibility(VISIBLE);
        } else {
            mViewBinding.header.ivHighQualityLogo.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(bean.getPeaseScore())) {
            mViewBinding.header.tvPeaseScore.setText(mContext.getString(R.string.hhny_cm_pease_score, bean.getPeaseScore()));
            mViewBinding.header.tvPeaseScore.setVisibility(VISIBLE);
            mViewBinding.header.tvPeaseScore.setTextColor(ContextCompat.getColor(mContext, bean.isSelfOperateFlag() ? R.color.hhny_cm_charge_times : R.color.hhny_cm_c_t_second));
        } else {
            mViewBinding.header.tvPeaseScore.setVisibility(GONE);
        }
        // The divider beside the score and the quality logo shows when either of them is visible,
        // and its colour follows the self-operated flag like the score text.
        if (mViewBinding.header.tvPeaseScore.getVisibility() == VISIBLE || mViewBinding.header.ivHighQualityLogo.getVisibility() == VISIBLE) {
            mViewBinding.header.viewLine.setVisibility(VISIBLE);
            mViewBinding.header.viewLine.setBackground(ContextCompat.getDrawable(mContext, bean.isSelfOperateFlag() ? R.color.hhny_cm_charge_times : R.color.hhny_cm_c_t_second));
        } else {
            mViewBinding.header.viewLine.setVisibility(GONE);
        }
        // 6: station under maintenance
        if (bean.getStationStatus() == 6) {
            mViewBinding.header.ivDetailMaintenance.setVisibility(VISIBLE);
            mViewBinding.header.clTitle.setAlpha(0.5f);
            // The maintenance badge's top margin is 20 dp in the common channel and 40 dp
            // otherwise.
            if (ChannelUtils.INSTANCE.isCommonChannel()) {
                ((ConstraintLayout.LayoutParams) mViewBinding.header.ivDetailMaintenance.getLayoutParams()).topMargin = DensityUtils.dp2px(mContext, 20);
            } else {
                ((ConstraintLayout.LayoutParams) mViewBinding.header.ivDetailMaintenance.getLayoutParams()).topMargin = DensityUtils.dp2px(mContext, 40);
            }
        } else {
            mViewBinding.header.ivDetailMaintenance.setVisibility(GONE);
            mViewBinding.header.clTitle.setAlpha(1f);
        }
        // The title's top margin is 12 dp in the common channel and 25 dp elsewhere, set on its
        // existing layout params.
        if (ChannelUtils.INSTANCE.isCommonChannel()) {
            ((LinearLayout.LayoutParams) mViewBinding.header.tvTitle.getLayoutParams()).topMargin = DensityUtils.dp2px(mContext, 12);
        } else {
            ((LinearLayout.LayoutParams) mViewBinding.header.tvTitle.getLayoutParams()).topMargin = DensityUtils.dp2px(mContext, 25);
        }
        // Self-operated stations use light text and icons over the header image set in the posted
        // block below. The logo and its size are set only outside the common channel, and the
        // brand name is hidden in this branch.
        if (bean.isSelfOperateFlag()) {
            mViewBinding.header.tvTitle.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_white));
            ((LinearLayout.LayoutParams) mViewBinding.header.tvBrandName.getLayoutParams()).topMargin = DensityUtils.dp2px(mContext, 12);
            if (ChannelUtils.INSTANCE.isCommonChannel()) {
                mViewBinding.header.ivLogo.setVisibility(GONE);
                ((LinearLayout.LayoutParams) mViewBinding.header.tvTitle.getLayoutParams()).rightMargin = 0;
            } else {
                mViewBinding.header.ivLogo.setVisibility(VISIBLE);
                ((LinearLayout.LayoutParams) mViewBinding.header.tvTitle.getLayoutParams()).rightMargin = DensityUtils.dp2px(mContext, 18);
                mViewBinding.header.ivLogo.getLayoutParams().width = DensityUtils.dp2px(mContext, 72);
                mViewBinding.header.ivLogo.getLayoutParams().height = DensityUtils.dp2px(mContext, 23);
                mViewBinding.header.ivLogo.setImageResource(R.drawable.hhny_cm_ic_zeekr_logo);
            }
            mViewBinding.header.tvBrandName.setVisibility(View.GONE);
            mViewBinding.header.tvChargeTimes.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_charge_times));
            mViewBinding.header.ivAddress.setBackgroundResource(R.drawable.hhny_cm_ic_address_white);
            mViewBinding.header.tvDistance.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_white));
            GradientDrawable bgNavigation = new DrawableUtils(mContext)
                    .setBackgroundColor(R.color.hhny_cm_color_navigation_mask)
                    .setCornerRadii(ChannelUtils.INSTANCE.isRadar() ? 1f : 6f).build();
            mViewBinding.header.clNavigation.setBackground(bgNavigation);
            mViewBinding.header.tvAddress.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_white));
        } else {
            // Third-party stations use dark text on a plain header. Outside the common channel the
            // operator avatar is loaded into a 26 dp square logo, and the operator name shows only
            // when it is non-empty.
            mViewBinding.header.tvTitle.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_main));
            if (ChannelUtils.INSTANCE.isCommonChannel()) {
                mViewBinding.header.ivLogo.setVisibility(GONE);
                mViewBinding.header.tvBrandName.setVisibility(GONE);
            } else {
                mViewBinding.header.ivLogo.getLayoutParams().width = DensityUtils.dp2px(mContext, 26);
                mViewBinding.header.ivLogo.getLayoutParams().height = DensityUtils.dp2px(mContext, 26);
                if (TextUtils.isEmpty(bean.getOperatorName())) {
                    mViewBinding.header.tvBrandName.setVisibility(GONE);
                } else {
                    ((LinearLayout.LayoutParams) mViewBinding.header.tvBrandName.getLayoutParams()).topMargin = DensityUtils.dp2px(mContext, 14);
                    mViewBinding.header.tvBrandName.setVisibility(VISIBLE);
                    mViewBinding.header.tvBrandName.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_text_color_43));
                    mViewBinding.header.tvBrandName.setText(bean.getOperatorName());
                }


                GlideEngine.createGlideEngine().loadImage(mContext, bean.getOperatorAvatar(), mViewBinding.header.ivLogo);

            }
            mViewBinding.header.tvChargeTimes.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_second));
            mViewBinding.header.ivAddress.setBackgroundResource(R.drawable.hhny_cm_ic_address_gray);
            mViewBinding.header.tvDistance.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_second));
            mViewBinding.header.clNavigation.setBackgroundResource(R.drawable.hhny_cm_ic_navigation_bg);
            mViewBinding.header.tvAddress.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_main));
        }
        mViewBinding.header.tvTitle.setText(bean.getStationName());
        mViewBinding.header.tvChargeTimes.setText(mContext.getString(R.string.terminal_info_week_use, "" + bean.getLatelyUseTimes()));
        mViewBinding.header.tvAddress.setText(bean.getAddress());
        // The tag grid uses one span per pixel. The span count is the screen width minus 50 dp,
        // and each tag spans its measured text width plus 16 dp, capped at the row width; the
        // high-quality tag uses a fixed 67 dp. At 1080 px and density 3 that gives 930 spans, and
        // text measuring 60 px takes 108 spans, so tags wrap by their real width.
        if (bean.getStationTagList().isEmpty()) {
            mViewBinding.header.rvTag.setVisibility(View.GONE);
        } else {
            mViewBinding.header.rvTag.setVisibility(View.VISIBLE);

            mViewBinding.header.rvTag.setHasFixedSize(true);
            Paint paint = new Paint();
            paint.setTextSize(DensityUtils.dp2px(mContext, 10));
            int width = DensityUtils.getScreenWH(mContext)[0] - DensityUtils.dp2px(mContext, 50);
            // Vertical scrolling is turned off, so the tag list never scrolls on its own inside
            // the outer scroller.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, width) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int textWidth;
                    if ("highQualityStation".equals(bean.getStationTagList().get(position).getTagType())) {
                        textWidth = DensityUtils.dp2px(mContext, 67);
                    } else {
                        textWidth = (int) (paint.measureText(bean.getStationTagList().get(position).getTagValue()) + DensityUtils.dp2px(mContext, 16));
                    }
                    return textWidth > width ? width : textWidth;
                }
            });
            mViewBinding.header.rvTag.setLayoutManager(gridLayoutManager);
            StationDetailTagAdapter tagAdapter = new StationDetailTagAdapter(mContext, bean.getStationTagList(), bean.isSelfOperateFlag() ? 1 : 2);
            mViewBinding.header.rvTag.setAdapter(tagAdapter);
        }

        // The distance text is filled in later by the geocode listener. The center point is the
        // origin and the response's lat and lng are the target.
        getGeoCoderResult(centerLat, centerLon, HHAnyExtKt.parseDouble(bean.getLat()), HHAnyExtKt.parseDouble(bean.getLng()));
        // Posted so it runs after layout, when the title block has a height. The background image
        // is sized to that height and chosen by the self-operated flag and maintenance status 6.
        mViewBinding.header.clTitle.post(() -> {
            HHLog.e("StationDetail", "高度计算完成===" + mViewBinding.header.clTitle.getHeight());
            mViewBinding.header.ivBg.getLayoutParams().height = mViewBinding.header.clTitle.getHeight();
            if (bean.isSelfOperateFlag()) {
                if (bean.getStationStatus() == 6) {
                    mViewBinding.header.ivBg.setBackgroundResource(R.drawable.hhny_cm_ic_maintenance_zeekr);
                } else {
                    mViewBinding.header.ivBg.setBackgroundResource(R.drawable.hhny_cm_ic_zeekr_bg);
                    mViewBinding.header.ivBg.setImageResource(R.drawable.hhny_cm_ic_zeekr_front);
                }
            } else {
                mViewBinding.header.ivBg.setBackgroundResource(R.drawable.hhny_cm_ic_third_bg);
                mViewBinding.header.ivBg.setImageDrawable(null);
            }
            mViewBinding.header.ivBg.requestLayout();
        });
        // The road book banner shows only when its flag is set and its list exists. The tips row
        // gets an 8 dp top margin under the banner and 6 dp without it.
        if (bean.isStationRoadBookFlag() && bean.getRoadBookBackgroundVoList() != null) {
            mViewBinding.bannerBook.setVisibility(VISIBLE);
            ((LinearLayout.LayoutParams) mViewBinding.llTips.getLayoutParams()).topMargin = DensityUtils.dp2px(mContext, 8);
            RoadBookAdapter roadBookAdapter = new RoadBookAdapter(mContext, bean.getStationId(), bean.getRoadBookBackgroundVoList());
            mViewBinding.vpBook.setAdapter(roadBookAdapter);
            // The dot indicator appears only for two or more pages.
            if (bean.getRoadBookBackgroundVoList().size() > 1) {
                mViewBinding.bookIndicator.setVisibility(View.VISIBLE);
                RoundPointNavigator roundPointNavigator = new RoundPointNavigator(mContext);
                roundPointNavigator.setPointCount(bean.getRoadBookBackgroundVoList().size());
                roundPointNavigator.setNormalPointColor(Color.parseColor("#73D8D8D8"));
                roundPointNavigator.setSelectedPointColor(Color.parseColor("#D8D8D8"));
                roundPointNavigator.setPointSpacing(DensityUtils.dp2px(mContext, 4));
                mViewBinding.bookIndicator.setNavigator(roundPointNavigator);
                // Pager positions are reduced modulo the list size before they reach the dots; for
                // example, position 7 with 3 pages lights dot 1. The callback is stored so
                // onDetachedFromWindow can unregister it.
                mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        mViewBinding.bookIndicator.onPageScrolled(position % bean.getRoadBookBackgroundVoList().size(), positionOffset, positionOffsetPixels);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        mViewBinding.bookIndicator.onPageSelected(position % bean.getRoadBookBackgroundVoList().size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                        mViewBinding.bookIndicator.onPageScrollStateChanged(state);
                    }
                };
                mViewBinding.vpBook.registerOnPageChangeCallback(mOnPageChangeCallback);
            } else {
                mViewBinding.bookIndicator.setVisibility(View.GONE);
            }
        } else {
            mViewBinding.bannerBook.setVisibility(GONE);
            ((LinearLayout.LayoutParams) mViewBinding.llTips.getLayoutParams()).topMargin = DensityUtils.dp2px(mContext, 6);
        }
        // Hidden when there are no tips. If the layout gives tvTips marquee ellipsizing,
        // setSelected(true) is what starts it scrolling.
        if (TextUtils.isEmpty(bean.getTips())) {
            mViewBinding.llTips.setVisibility(GONE);
        } else {
            mViewBinding.llTips.setVisibility(VISIBLE);
            mViewBinding.llTips.setBackground(new DrawableUtils(mContext).setBackgroundColor(R.color.hhny_cm_color_cs_tips_bg).setCornerRadii(ChannelUtils.INSTANCE.isRadar() ? 1 : 7f).build());
            mViewBinding.tvTips.setText(bean.getTips());
            mViewBinding.tvTips.setSelected(true);
        }


        // The instruction banner keeps a 60:375 height-to-screen-width ratio using integer
        // division, so 1080 px gives 1080 * 60 / 375 = 172 px. A tap opens the H5 page only when
        // that URL is non-empty.
        if (bean.getChargingInstructionDTO() != null && !TextUtils.isEmpty(bean.getChargingInstructionDTO().getInstructionUrl())) {
            int bannerHeight = DensityUtils.getScreenWH(mContext)[0] * 60 / 375;
            mViewBinding.ivBanner.getLayoutParams().height = bannerHeight;
            mViewBinding.ivBanner.setVisibility(VISIBLE);
            GlideUtils.setRoundImage(mContext, bean.getChargingInstructionDTO().getInstructionUrl(),
                    DensityUtils.dp2px(mContext, 3), mViewBinding.ivBanner);
            mViewBinding.ivBanner.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(bean.getChargingInstructionDTO().getH5Url())) {
                        WebViewActivity.Companion.show(mContext, bean.getChargingInstructionDTO().getH5Url());
                    }
                }
            });
        } else {
            mViewBinding.ivBanner.setVisibility(GONE);
        }
        // Both tab bars get a new navigator for each response.
        initMagicIndicator(mViewBinding.indicatorDetail);
        initMagicIndicator(mViewBinding.indicatorHeader);
        setStationInfo();


        // The lock flag and type are stored before getTerminalInfo, so the adapter receives the
        // current values when the list response arrives.
        mParkingLockFlag = bean.isParkingLockFlag();
        mParkingLockType = bean.getParkingLockType();
        getTerminalInfo(bean.getStationId());


        // The comment card is made visible and switched to station mode before getComment loads
        // it.
        mViewBinding.comment.getRoot().setVisibility(View.VISIBLE);
        mViewBinding.comment.viewComment.setStationComment();
        getComment();
    }

    /**
     * Reads mDetailResponse rather than a parameter, so it must run after that field is set.
     */
    private void setStationInfo() {
        mViewBinding.station.time.ivIcon.setBackgroundResource(R.drawable.hhny_cm_ic_time);
        mViewBinding.station.time.tvTitle.setText(mContext.getResources().getString(R.string.hhny_chargemap_time));
        mViewBinding.station.time.tvContent.setText(mDetailResponse.getServiceTime());
        // Adaptive text is applied once after the first layout, when the view has a width. The
        // listener then removes itself so later layouts do not repeat it.
        mViewBinding.station.time.tvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mViewBinding.station.time.tvContent.setAdaptiveText(mDetailResponse.getServiceTime());
                mViewBinding.station.time.tvContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });
        mViewBinding.station.park.ivIcon.setBackgroundResource(R.drawable.hhny_cm_ic_p);
        mViewBinding.station.park.tvTitle.setText(mContext.getResources().getString(R.string.hhny_chargemap_park));
        mViewBinding.station.park.tvContent.setText(mDetailResponse.getParkingFeeInfo());
        mViewBinding.station.park.tvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mViewBinding.station.park.tvContent.setAdaptiveText(mDetailResponse.getParkingFeeInfo());
                mViewBinding.station.park.tvContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });
        // The customer service row shows only when the SDK returns a non-empty service phone. For
        // display, hyphens are removed and the digits regrouped 3-3-rest, so 1234567890 shows as
        // 123-456-7890; the call uses the number as configured.
        if (TextUtils.isEmpty(EvriLinApi.buildSdk().getServicePhone())) {
            mViewBinding.station.cs.getRoot().setVisibility(GONE);
            mViewBinding.station.csLine.setVisibility(GONE);
        } else {
            mViewBinding.station.cs.getRoot().setVisibility(VISIBLE);
            mViewBinding.station.csLine.setVisibility(VISIBLE);
            mViewBinding.station.cs.ivIcon.setBackgroundResource(R.drawable.hhny_cm_ic_cs);
            mViewBinding.station.cs.tvTitle.setText(mContext.getResources().getString(R.string.hhny_chargemap_cs));
            String phoneNumStr = EvriLinApi.buildSdk().getServicePhone().replaceAll("-", "");
            String showNum = phoneNumStr.substring(0, 3) + "-" + phoneNumStr.substring(3, 6) + "-" + phoneNumStr.substring(6);
            mViewBinding.station.cs.tvContent.setText(showNum);
            mViewBinding.station.cs.tvContent.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_color_cs_tel));
            mViewBinding.station.cs.getRoot().setOnClickListener(v -> {
                trackNormal("010151");
                PhoneUtils.callPhone(mContext, EvriLinApi.buildSdk().getServicePhone());
            });
        }
        mViewBinding.station.price.ivIcon.setBackgroundResource(R.drawable.hhny_cm_ic_price);
        mViewBinding.station.price.tvTitle.setText(mContext.getResources().getString(R.string.hhny_chargemap_price));
        // A marketing price with a channel fee shows the channel fee struck through as the
        // original price and the current fee in the highlight colour. Otherwise only the current
        // fee shows, in the normal colour.
        if (mDetailResponse.isMarketingPriceFlag() && !TextUtils.isEmpty(mDetailResponse.getChannelElectricFee())) {
            mViewBinding.station.price.tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.hhny_cm_color_FF5800));
            mViewBinding.station.price.tvSubContent.setText("原价¥" + mDetailResponse.getChannelElectricFee());
            mViewBinding.station.price.tvSubContent.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mViewBinding.station.price.tvSubContent.getPaint().setAntiAlias(true);
            mViewBinding.station.price.tvSubContent.setVisibility(VISIBLE);
        } else {
            mViewBinding.station.price.tvSubContent.setVisibility(GONE);
            mViewBinding.station.price.tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.hhny_cm_text_color_76));
        }
        mViewBinding.station.price.tvContent.setText(mContext.getString(R.string.hhny_cm_order_money, mDetailResponse.getElectricFee()));
        mViewBinding.station.price.ivArrow.setVisibility(VISIBLE);
        // The price row opens the fee list, cast to Serializable for the bundle, together with the
        // gwdd flag and message.
        mViewBinding.station.price.getRoot().setOnClickListener(v -> {
            if (mDetailResponse != null) {
                trackNormal("010147");
                Intent intent = new Intent(mContext, PriceDetailsListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_fee_list", (Serializable) mDetailResponse.getElectricFeeList());
                bundle.putBoolean("key_is_gwdd_station", mDetailResponse.isGwddFlag());
                bundle.putString("key_gwdd_station_message", mDetailResponse.getGwddPriceMessage());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // The occupancy rule row and its divider appear only when the rule text is non-empty.
        if (!TextUtils.isEmpty(mDetailResponse.getHoldRuleDesc())) {
            mViewBinding.station.parkCharge.ivIcon.setBackgroundResource(R.drawable.hhny_cm_pakring_charge_ic);
            mViewBinding.station.parkCharge.tvTitle.setText("占位说明：");
            mViewBinding.station.parkCharge.tvContent.setText(mDetailResponse.getHoldRuleDesc());
            mViewBinding.station.parkCharge.clContainer.setVisibility(VISIBLE);
            mViewBinding.station.parkChargeLine.setVisibility(VISIBLE);

        } else {
            mViewBinding.station.parkCharge.clContainer.setVisibility(GONE);
            mViewBinding.station.parkChargeLine.setVisibility(GONE);

        }
    }


    /**
     * Requests the first page of five terminals. On success the more row and its divider show when
     * any record exists; with no records the card gets 10 dp of bottom padding instead. Failures
     * and errors go to EnergyCallback's default handling, and the list is not updated.
     */
    private void getTerminalInfo(String stationId) {
        BaseListRequest<TerminalInfoRequest> request = new BaseListRequest<>();
        TerminalInfoRequest infoRequest = new TerminalInfoRequest();
        infoRequest.setStationId(stationId);
        request.setCondition(infoRequest);
        request.setCurrent(1);
        request.setSize(5);

        mTerminalInfoModel.requestTerminalInfo(mContext, request, new EnergyCallback<TerminalInfoResponse>() {
            @Override
            public void onSuccessful(TerminalInfoResponse bean) {
                if (bean != null) {
                    if (bean.getRecords() != null && bean.getRecords().size() > 0) {
                        mViewBinding.terminal.llTerminalMore.setVisibility(VISIBLE);
                        mViewBinding.terminal.moreTopLine.setVisibility(VISIBLE);
                        mViewBinding.terminal.rlTerminal.setPadding(0, 0, 0, 0);
                    } else {
                        mViewBinding.terminal.llTerminalMore.setVisibility(GONE);
                        mViewBinding.terminal.moreTopLine.setVisibility(GONE);
                        mViewBinding.terminal.rlTerminal.setPadding(0, 0, 0, DensityUtils.dp2px(mContext, 10));

                    }
                    setTerminalInfo(bean.getRecords());
                }
            }

            @Override
            public void onFailure(EnergyFailure energyFailure) {
                super.onFailure(energyFailure);
            }

            @Override
            public void onError(EnergyError energyError) {
                super.onError(energyError);
            }
        });
    }

    /**
     * The first call builds the list: layout manager, adapter, lock click handler, divider and
     * empty view. Later calls only push the current lock flag and type into the adapter fields and
     * replace the data, so the one-time setup is not repeated.
     */
    private void setTerminalInfo(List<TerminalInfoResponse.TerminalInfoBean> infoList) {
        if (mTerminalInfoAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mViewBinding.terminal.rvTerminal.setLayoutManager(layoutManager);
            mTerminalInfoAdapter = new TerminalInfoAdapter(mContext, R.layout.hhny_cm_item_terminal_info, infoList, mParkingLockFlag, mParkingLockType);
            mTerminalInfoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tracking event is reported for every lock button tap, always with the
                    // station id and with the gun id and lock ident code when present. The lock
                    // flow starts only when the terminal has parking lock info, and source 1 marks
                    // a start from the list.
                    if (view.getId() == R.id.tv_lock) {
                        HashMap<String, Object> trackMap = new HashMap<>();
                        trackMap.put("stationId", mStationId);
                        TerminalInfoResponse.TerminalInfoBean bean = (TerminalInfoResponse.TerminalInfoBean) mTerminalInfoAdapter.getData().get(position);
                        if (bean != null) {
                            ChargeConfirmResponse.ParkingLockInfo parkingLockInfo = bean.getParkingLockInfo();
                            trackMap.put("chargingGunId", bean.getConnectorId());
                            if (parkingLockInfo != null) {
                                trackMap.put("parkingNumber", parkingLockInfo.getIdentCode());
                                mLockModel.setSource(1);
                                checkLocationPermission(parkingLockInfo.getOutLockId(), trackMap);
                            }
                        }

                        Tracker.build("010161").type("02").extra(trackMap).reportNow(true).track();
                    }
                }
            });
            GridItemDecoration dividerItemDecoration = new GridItemDecoration(mContext, 1);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.hhny_cm_shape_line_divider));
            mViewBinding.terminal.rvTerminal.addItemDecoration(dividerItemDecoration);
            mViewBinding.terminal.rvTerminal.setAdapter(mTerminalInfoAdapter);
            // The empty view shows whenever the adapter has no records.
            mTerminalInfoAdapter.setEmptyView(EmptyListUtils.getAdapterEmptyView(mContext, "暂无终端信息数据", R.drawable.hhny_cm_ic_no_data));

        } else {
            mTerminalInfoAdapter.mParkingLockFlag = mParkingLockFlag;
            mTerminalInfoAdapter.mParkingLockType = mParkingLockType;
            mTerminalInfoAdapter.setNewData(infoList);
        }
    }

    /**
     * Clears the charger counts, labels and power text and hides the quick charge badge; the rows
     * themselves stay visible.
     */
    public void resetDcAc() {
        mViewBinding.station.tvQuickCharge.setVisibility(View.GONE);
        mViewBinding.station.tvQuickLabel.setText("");
        mViewBinding.station.tvQuickCharge.setText("");
        mViewBinding.station.tvDcUsableNum.setText("");
        mViewBinding.station.tvDcTotalNum.setText("");
        mViewBinding.station.tvAcUsableNum.setText("");
        mViewBinding.station.tvAcTotalNum.setText("");
        mViewBinding.station.power.tvContent.setText("");

    }

    /**
     * Picks the count layout from the totals. With only DC or only AC, the one kind goes into the
     * DC slots with its own label and badge, and the AC block is INVISIBLE so it still holds its
     * space. With both kinds, both blocks show with a divider; with neither, the count row is
     * hidden.
     */
    public void showDynamic(StationBubbleResponse bean) {
        if (bean.getDcCount() > 0 && bean.getAcCount() == 0) {
            mViewBinding.station.llChargeNum.setVisibility(View.VISIBLE);
            mViewBinding.station.llDc.setVisibility(VISIBLE);
            mViewBinding.station.chargeNumLine.setVisibility(GONE);
            mViewBinding.station.llAc.setVisibility(View.INVISIBLE);
            GradientDrawable bg = new DrawableUtils(mContext).setBackgroundColor(R.color.hhny_cm_app_color).setCornerRadii(new float[]{7, 7, 7, 7, 7, 7, 0, 0}).build();
            mViewBinding.station.tvQuickCharge.setVisibility(View.VISIBLE);
            mViewBinding.station.tvQuickCharge.setBackground(bg);
            mViewBinding.station.tvQuickLabel.setText(R.string.hhny_chargemap_dc_label);
            mViewBinding.station.tvQuickCharge.setText(R.string.hhny_chargemap_quick_charge);
            mViewBinding.station.tvDcUsableNum.setText(bean.getAbleDcCount());
            mViewBinding.station.tvDcTotalNum.setText("/" + bean.getDcCount());
        } else if (bean.getDcCount() == 0 && bean.getAcCount() > 0) {
            mViewBinding.station.llChargeNum.setVisibility(View.VISIBLE);
            mViewBinding.station.llDc.setVisibility(VISIBLE);
            mViewBinding.station.chargeNumLine.setVisibility(GONE);
            mViewBinding.station.llAc.setVisibility(View.INVISIBLE);
            GradientDrawable bg = new DrawableUtils(mContext).setBackgroundColor(R.color.hhny_cm_app_color).setCornerRadii(new float[]{7, 7, 7, 7, 7, 7, 0, 0}).build();
            mViewBinding.station.tvQuickCharge.setBackground(bg);
            mViewBinding.station.tvQuickLabel.setText(R.string.hhny_chargemap_ac_label);
            mViewBinding.station.tvQuickCharge.setVisibility(View.VISIBLE);
            mViewBinding.station.tvQuickCharge.setText(R.string.hhny_chargemap_slowly_charge);
            mViewBinding.station.tvDcUsableNum.setText(bean.getAbleAcCount());
            mViewBinding.station.tvDcTotalNum.setText("/" + bean.getAcCount());
        } else if (bean.getDcCount() > 0 && bean.getAcCount() > 0) {
            mViewBinding.station.llChargeNum.setVisibility(View.VISIBLE);
            mViewBinding.station.llDc.setVisibility(VISIBLE);
            mViewBinding.station.chargeNumLine.setVisibility(VISIBLE);
            mViewBinding.station.llAc.setVisibility(View.VISIBLE);
            GradientDrawable bg = new DrawableUtils(mContext).setBackgroundColor(R.color.hhny_cm_app_color).setCornerRadii(new float[]{7, 7, 7, 7, 7, 7, 0, 0}).build();
            mViewBinding.station.tvQuickCharge.setBackground(bg);
            mViewBinding.station.tvSlowlyCharge.setBackground(bg);
            mViewBinding.station.tvQuickLabel.setText(R.string.hhny_chargemap_dc_label);
            mViewBinding.station.tvQuickCharge.setVisibility(View.VISIBLE);
            mViewBinding.station.tvQuickCharge.setText(R.string.hhny_chargemap_quick_charge);
            mViewBinding.station.tvDcUsableNum.setText(bean.getAbleDcCount());
            mViewBinding.station.tvDcTotalNum.setText("/" + bean.getDcCount());
            mViewBinding.station.tvAcUsableNum.setText(bean.getAbleAcCount());
            mViewBinding.station.tvAcTotalNum.setText("/" + bean.getAcCount());
        } else {
            mViewBinding.station.llChargeNum.setVisibility(View.GONE);
        }

        mViewBinding.station.powerLine.setVisibility(View.VISIBLE);
        mViewBinding.station.power.getRoot().setVisibility(VISIBLE);
        mViewBinding.station.power.ivIcon.setBackgroundResource(R.drawable.hhny_cm_ic_power);
        mViewBinding.station.power.tvTitle.setText(mContext.getResources().getString(R.string.hhny_chargemap_power));
        // The power text joins the DC range, prefixed 直流, and the AC range, prefixed 交流, skipping
        // any range that is empty or a dash. Three spaces follow the DC part whenever it is
        // present. With no usable range the row and its divider are hidden.
        String powerStr = "";
        if (!TextUtils.isEmpty(bean.getDcRangeStr()) && !bean.getDcRangeStr().equals("—")) {
            powerStr = powerStr + "直流 " + bean.getDcRangeStr();
        }
        if (!TextUtils.isEmpty(powerStr)) {
            powerStr = powerStr + "   ";
        }
        if (!TextUtils.isEmpty(bean.getAcRangeStr()) && !bean.getAcRangeStr().equals("—")) {
            powerStr = powerStr + "交流 " + bean.getAcRangeStr();
        }
        if (TextUtils.isEmpty(powerStr)) {
            mViewBinding.station.powerLine.setVisibility(View.GONE);
            mViewBinding.station.power.getRoot().setVisibility(GONE);
        } else {
            mViewBinding.station.powerLine.setVisibility(View.VISIBLE);
            mViewBinding.station.power.getRoot().setVisibility(VISIBLE);
            String finalPowerStr = powerStr;
            mViewBinding.station.power.tvContent.setText(powerStr);
            // finalPowerStr exists because the anonymous listener can only capture an effectively
            // final variable.
            mViewBinding.station.power.tvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mViewBinding.station.power.tvContent.setAdaptiveText(finalPowerStr);
                    mViewBinding.station.power.tvContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                }
            });

        }
    }

    /**
     * Jumps to the top without animation.
     */
    public void scrollToTop() {
        if (mViewBinding.nsvScroll != null) {
            mViewBinding.nsvScroll.scrollTo(0, 0);
        }
    }


    /**
     * Host callbacks. onStationSuccess fires after a loaded response for fromType below 2, and
     * onNavigation fires from the two navigation controls with fromName 1 or 2.
     */
    public interface DetailViewListener {
        /**
         * 成功回调
         */
        void onStationSuccess(int fromType);

        /**
         * 关闭详情View
         */
        void onViewClose();

        /**
         * 导航
         */
        void onNavigation(double lat, double lng, String address, String id, int fromName, boolean send2CarFlag);

    }

    public void setDetailViewListener(DetailViewListener detailViewListener) {
        mDetailViewListener = detailViewListener;
    }


    public DetailViewListener getDetailViewListener() {
        return mDetailViewListener;
    }


    public ChargeStationDetailResponse getDetailBean() {
        return mDetailResponse;
    }


    /**
     * Cancels requests made through MapHttpUtils, such as the bubble request, and drops its
     * callback; requests sent through the two models are not affected by this method.
     */
    public void interruptHttp() {
        if (mHttpUtils != null) {
            mHttpUtils.interrupt();
            mHttpUtils.clearCallback();
        }
    }

    /**
     * Stops the loading indicator held by the LoadingManager singleton.
     */
    public void hideLoadingDialog() {
        LoadingManager.INSTANCE.stopLoading();
    }

    /**
     * The hosting context must be a BaseMvpActivity, because the list is started for a result with
     * request code 1003, the same code the add-comment page uses. The tag is cleared after launch,
     * so the more row later opens the list unfiltered.
     */
    private void goCommentList() {
        if (mDetailResponse != null) {

            Intent intent = new Intent(mContext, CommentActivity.class);
            intent.putExtra("key_station_id", mDetailResponse.getStationId());
            intent.putExtra("key_station_name", mDetailResponse.getStationName());
            intent.putExtra("key_tag_id", mCurrentTagId);
            ((BaseMvpActivity) mContext).startActivityForResult(intent, 1003);
            mCurrentTagId = "";
        }
    }

    /**
     * Cancels pending bubble requests, stops loading, detaches the comment listener and
     * unregisters the road book callback, so no callback reaches this view after it leaves the
     * window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        interruptHttp();
        hideLoadingDialog();

        if (mViewBinding.comment.viewComment != null) {
            mViewBinding.comment.viewComment.setCommentChargeStationListener(null);
        }
        if (mOnPageChangeCallback != null) {
            mViewBinding.vpBook.unregisterOnPageChangeCallback(mOnPageChangeCallback);
            mOnPageChangeCallback = null;
        }
        HHLog.e("StationDetail", "onDetachedFromWindow");
    }


    /**
     * Stores the station point for the geocode listener and the lock flow, then starts an async
     * reverse geocode of the origin with radius 1000 and all extensions. Nothing is requested if
     * the search object was never built.
     */
    private void getGeoCoderResult(double lat, double lon, double stationLat, double stationLng) {
        mStationLat = stationLat;
        mStationLon = stationLng;
        LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1000, "all");
        query.setExtensions("all");
        if (mGeocoderSearch != null) {
            mGeocoderSearch.getFromLocationAsyn(query);
        }
    }

    /**
     * 注册搜索地址监听
     */
    private void initGeoCoderListener() {
        HHLog.e("StationDetail", "initGeoCoderListener");
        try {
            // A new GeocodeSearch and listener are created for each response shown.
            mGeocoderSearch = new GeocodeSearch(mContext);
            mGeocoderSearch.setOnGeocodeSearchListener(new HHOnGeocodeSearchListener() {
                // rCode 1000 is AMap's success code. The place name and position come from the
                // first nearby POI; failing that, from the street name and the query point;
                // failing that, a fixed current-location label is used. When the search fails, the
                // name stays empty and the center point is used.
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    String currentAddress = "";
                    double currentLatitude = mCenterLat;
                    double currentLongitude = mCenterLon;
                    if (rCode == 1000 && result != null && result.getRegeocodeAddress() != null) {
                        if (result.getRegeocodeAddress().getPois() != null && !result.getRegeocodeAddress().getPois().isEmpty() && result.getRegeocodeAddress().getPois().get(0) != null) {
                            PoiItem poiItem = result.getRegeocodeAddress().getPois().get(0);
                            currentAddress = poiItem.getTitle();
                            if (poiItem.getLatLonPoint() != null) {
                                currentLatitude = poiItem.getLatLonPoint().getLatitude();
                                currentLongitude = poiItem.getLatLonPoint().getLongitude();
                            }
                        } else {
                            if (result.getRegeocodeAddress().getStreetNumber() != null) {
                                StreetNumber streetNumber = result.getRegeocodeAddress().getStreetNumber();

                                currentAddress = streetNumber.getStreet();
                                if (result.getRegeocodeQuery().getPoint() != null) {
                                    currentLatitude = result.getRegeocodeQuery().getPoint().getLatitude();
                                    currentLongitude = result.getRegeocodeQuery().getPoint().getLongitude();
                                }
                            } else {
                                currentAddress = "当前位置";
                            }
                        }
                    }
                    // Distance from the resolved place, or from the center point, to the station
                    // point.
                    double distance = MapUtils.getDistance(new LatLng(currentLatitude, currentLongitude),
                            new LatLng(mStationLat, mStationLon));
                    // At 1000 m or more the distance is shown in km, rounded to two places by
                    // DataUtils.round, so 2345 m passes 2.345 to it; below 1000 m it is shown as
                    // whole metres through parseInt.
                    if (distance >= 1000) {//公里显示
                        mViewBinding.header.tvDistance.setText(mContext.getString(R.string.hhny_cm_charge_detail_distance, currentAddress, DataUtils.round(distance / 1000, 2) + "km"));

                    } else {
                        mViewBinding.header.tvDistance.setText(mContext.getString(R.string.hhny_cm_charge_detail_distance, currentAddress, HHAnyExtKt.parseInt(distance) + "m"));


                    }
                }
            });
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * The server decides. True opens the add-comment page, false shows a notice dialog, and a
     * failure or error shows a toast.
     */
    private void getCanComment(ChargeStationDetailResponse response) {
        CanCommentRequest request = new CanCommentRequest();
        request.setStationId(response.getStationId());
        mMapHttpModel.requestCanCommentRequest(request, new EnergyCallback<Boolean>() {
            @Override
            public void onSuccessful(Boolean canComment) {
                canCommentSuccess(canComment);
            }

            @Override
            public void onFailure(EnergyFailure energyFailure) {
                ToastManager.buildManager().showErrorToast(energyFailure.getMessage());
            }

            @Override
            public void onError(EnergyError energyError) {
                ToastManager.buildManager().showErrorToast(energyError.getMessage());
            }
        });
    }

    /**
     * Reads the station id and name from mDetailResponse, which the comment button checks for null
     * before sending the request.
     */
    private void canCommentSuccess(boolean canComment) {
        if (canComment) {
            String stationId = mDetailResponse.getStationId();
            String stationName = mDetailResponse.getStationName();
            ChargeMapMeepoManager.showAddCommentPage(mContext, null, stationName, stationId, 1003, false);
        } else {
            showNotAllowedCommentDialog();
        }
    }

    /**
     * Any notice already showing is dismissed first, so at most one is on screen; the positive
     * button dismisses it through the field.
     */
    private void showNotAllowedCommentDialog() {
        dismissNotAllowedCommentDialog();
        mNotAllowedCommentDialog = new AlertDialog.Builder(mContext)
                .setTitle("充电后才能进行评价哦！")
                .setNegative(false)
                .setPositive("知道了", (dialog, view) -> mNotAllowedCommentDialog.dismiss()).create();
        mNotAllowedCommentDialog.show();
    }

    private void dismissNotAllowedCommentDialog() {
        if (mNotAllowedCommentDialog != null && mNotAllowedCommentDialog.isShowing()) {
            mNotAllowedCommentDialog.dismiss();
            mNotAllowedCommentDialog = null;
        }
    }


    /**
     * Hosts call this to remove the comment button.
     */
    public void setCommentBtnGone() {
        mViewBinding.stationDetailTvComment.setVisibility(View.GONE);
    }


    /**
     * 埋点
     */
    private void trackNormal(String eventId) {
        // Reports only when hosted in HomeMapActivity, so elsewhere these tab, row and button taps
        // go untracked; the lock button reports through Tracker directly.
        if (getContext() instanceof HomeMapActivity) {
            TrackerUtils.normalClick(eventId);
        }
    }

    /**
     * 校验地理围栏
     */
    private void checkLocationPermission(String outLockId, HashMap<String, Object> trackMap) {
        // Logged-in users go through LockModel's location check against the station point, which
        // returns the user position and continues to goOpenLock. Logged-out users are sent to
        // login, and the lock action ends there.
        if (UserManager.getInstance().isLogin()) {
            mLockModel.checkLockAuth(mContext, "降锁中", mStationId, mStationLat, mStationLon, new LocationResultCallback() {
                @Override
                public void onUserLocation(double currentLat, double currentLng) {
                    mCurrentLat = currentLat;
                    mCurrentLng = currentLng;
                    HHLog.e("***", "mCurrentLat===" + mCurrentLat);
                    HHLog.e("***", "mCurrentLng===" + mCurrentLng);
                    goOpenLock(outLockId, trackMap);
                }

                @Override
                public void onFinishActivity() {

                }
            });
        } else {
            EvriLinApi.buildSdk().onLogin();
        }
    }

    /**
     * Lock type 1 stops the loading indicator and lets the user pick a lock in a dialog. Types 0
     * and 2 open the given lock directly, and any other type does nothing.
     */
    private void goOpenLock(String outLockId, HashMap<String, Object> trackMap) {
        if (mParkingLockType == 1) {
            LoadingManager.INSTANCE.stopLoading();
            showLockChooseDialog(trackMap);
        } else if (mParkingLockType == 0) {
            openLock(outLockId, trackMap);
        } else if (mParkingLockType == 2) {
            openLock(outLockId, trackMap);
        }
    }

    /**
     * Sends the station id, the lock id when it is non-empty, and the stored user position.
     * process shows the success dialog; success and fail then set status 1 or 2 on that dialog if
     * it exists.
     */
    private void openLock(String outLockId, HashMap<String, Object> trackMap) {
        LockOpenRequest request = new LockOpenRequest();
        request.setStationId(mStationId);
        if (!TextUtils.isEmpty(outLockId)) {
            request.setOutLockId(outLockId);
        }
        request.setUserLat(mCurrentLat);
        request.setUserLng(mCurrentLng);
        mLockModel.queryOpenLockStatus(mContext, request, new OpenLockCallback() {
            @Override
            public void success(LockOpenRequest request) {
                if (mLockOpenSuccessBottomDialog != null) {
                    mLockOpenSuccessBottomDialog.setLockStatus(1);
                }
            }

            @Override
            public void fail(String errorMsg) {
                if (mLockOpenSuccessBottomDialog != null) {
                    mLockOpenSuccessBottomDialog.setLockStatus(2, errorMsg);
                }
            }

            @Override
            public void process(LockOpenRequest request) {
                showSuccessDialog(request, mContext, trackMap);
            }
        });
    }

    /**
     * Replaces a dialog that is still showing. The retry button runs the whole location check
     * again with source 2 and the request's lock id, and the next button starts a scan. The
     * Context parameter shadows the field of the same name.
     */
    private void showSuccessDialog(LockOpenRequest request, Context mContext, HashMap<String, Object> trackMap) {
        destroySuccessDialog();
        mLockOpenSuccessBottomDialog = new LockOpenSuccessBottomDialog(mContext, 1);
        mLockOpenSuccessBottomDialog.setTrackMap("010163", trackMap);

        mLockOpenSuccessBottomDialog.setCallback(new OpenLockSuccessCallback() {
            @Override
            public void onClose() {
                destroySuccessDialog();
            }

            @Override
            public void goOpenLock() {
                destroySuccessDialog();
                TrackerUtils.normalClick("010156");
                String outLockId = "";
                if (request != null) {
                    outLockId = request.getOutLockId();
                }
                mLockModel.setSource(2);

                // This re-enters checkLocationPermission, so a retry repeats the login and
                // location checks before any new open.
                checkLocationPermission(outLockId, trackMap);
            }

            @Override
            public void doNext() {
                destroySuccessDialog();
                TrackerUtils.normalClick("010154");
                HHLog.e("StationDetail", "doNext");
                goToScan();
            }

            @Override
            public void onDismissNotBottomButton() {
                HHLog.e("StationDetail", "onDismissNotBottomButton");
            }
        });
        mLockOpenSuccessBottomDialog.show();
    }

    /**
     * The reference is cleared only while the dialog is showing.
     */
    private void destroySuccessDialog() {
        if (mLockOpenSuccessBottomDialog != null && mLockOpenSuccessBottomDialog.isShowing()) {
            mLockOpenSuccessBottomDialog.dismiss();
            mLockOpenSuccessBottomDialog = null;
        }
    }

    /**
     * Builds a fresh choose dialog with the station point. Its callbacks match openLock's, so an
     * open started from it leads to the same success dialog.
     */
    private void showLockChooseDialog(HashMap<String, Object> trackMap) {
        dismissLockChooseDialog();
        mLockChooseBottomDialog = new LockChooseBottomDialog(mContext);
        mLockChooseBottomDialog.setStationId(mStationId, mStationLat, mStationLon);
        mLockChooseBottomDialog.setOpenLockCallback(new OpenLockCallback() {
            @Override
            public void success(LockOpenRequest request) {
                if (mLockOpenSuccessBottomDialog != null) {
                    mLockOpenSuccessBottomDialog.setLockStatus(1);
                }
            }

            @Override
            public void fail(String errorMsg) {
                if (mLockOpenSuccessBottomDialog != null) {
                    mLockOpenSuccessBottomDialog.setLockStatus(2, errorMsg);
                }
            }

            @Override
            public void process(LockOpenRequest request) {
                showSuccessDialog(request, mContext, trackMap);
            }
        });
        mLockChooseBottomDialog.show();
    }

    private void dismissLockChooseDialog() {
        if (mLockChooseBottomDialog != null && mLockChooseBottomDialog.isShowing()) {
            mLockChooseBottomDialog.dismiss();
            mLockChooseBottomDialog = null;
        }
    }
}
