/*
 * Plans an electric-vehicle route between a start and an end point and shows the result on an AMap
 * map. The start and end come from the search screen, the device location or launch extras, and
 * each is held as a text field plus a coordinate pair. goToRoutePlan and getRoutePlanInfo send
 * these to RoutePlanModel. A success fills the route tabs, the header and the map, and asks the
 * presenter for per-route station detail. The activity also acts as the map's LocationSource, so
 * one-shot location fixes feed the start point and the current position. Two bottom sheets, the
 * route list and the station detail, share one BottomSheetBehavior field that is rebound on each
 * switch.
 */
package com.evrilin.chargemap.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.adapter.RouteDetailAdapter;
import com.evrilin.chargemap.bean.ChargeStationBean;
import com.evrilin.chargemap.bean.RoutePlanDetailBean;
import com.evrilin.chargemap.bean.StartElectricQuantityBean;
import com.evrilin.chargemap.bean.StationMarkerData;
import com.evrilin.chargemap.bean.request.RoutePlanRequest;
import com.evrilin.chargemap.bean.response.ChargeStationDetailResponse;
import com.evrilin.chargemap.bean.response.RoutePlanResponse;
import com.evrilin.chargemap.bean.response.StationBubbleResponse;
import com.evrilin.chargemap.callback.HHAMapGestureListener;
import com.evrilin.chargemap.contract.RoutePlanContract;
import com.evrilin.chargemap.dialog.RoutePlanGuideDialog;
import com.evrilin.chargemap.dialog.StationDetailDialogV2;
import com.evrilin.chargemap.manage.ChargeStationBubbleManagerV2;
import com.evrilin.chargemap.manage.HHChargeApi;
import com.evrilin.chargemap.model.RoutePlanModel;
import com.evrilin.chargemap.presenter.RoutePlanPresenter;
import com.evrilin.chargemap.utils.ChannelUtils;
import com.evrilin.chargemap.utils.TrackerUtils;
import com.evrilin.chargemap.view.NewChargeStationDetailView;
import com.evrilin.chargemap.view.RoutePlanBubbleMarker;
import com.evrilin.chargemap.view.RoutePlanChargeDetailInfoWindowView;
import com.evrilin.chargemap.view.RoutePlanView;
import com.evrilin.common.dialog.NavigationMapDialog;
import com.evrilin.common.eventbus.PostTypeEvent;
import com.evrilin.common.kotlin.HHAnyExtKt;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.BitmapUtils;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.DataUtils;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.DrawableUtils;
import com.evrilin.common.utils.GaodeMapUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.common.view.ClearEditText;
import com.evrilin.library.meepo.Meepo;
import com.evrilin.library.widget.dialog.AlertDialog;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.ParseUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoutePlanActivityV2 extends BaseMvpActivity<RoutePlanPresenter>
        implements View.OnClickListener, RoutePlanContract.View, LocationSource {

    /**
     * Model that sends the route-plan and station-detail requests; the presenter handles the
     * remaining calls.
     */
    private RoutePlanModel mRoutePlanModel = new RoutePlanModel();
    /**
     * Current device position; it is overwritten from the launch extras in initData and from each
     * successful location fix, and it centres the map and seeds the search screen.
     */
    private double mCurrentLat = 39.908948;
    private double mCurrentLon = 116.397484;
    /**
     * Start and end coordinates use 0.0 as "not set"; getRoutePlanInfo refuses to send a request
     * while any of the four is still zero.
     */
    private double mStartLat = 0.0f;
    private double mStartLon = 0.0f;
    private double mEndLat = 0.0f;
    private double mEndLon = 0.0f;
    /**
     * True while the start field has focus; myLocation and updateSearchInfo use it to decide which
     * of the two points they overwrite, and the end point is the default.
     */
    private boolean isStartInput = false;
    private boolean isNeedSearchStartResult = true;
    private boolean isNeedSearchEndResult = true;
    private boolean isShowSearchView = false;
    /**
     * Guards the search panel animations: showSearchResultAnim and hideSearchResultAnim each act
     * only from the opposite state, and the flag flips when an animation ends.
     */
    private boolean isOnPause = false;
    private String vin = "LTEST000000000001";
    private String mCurrentCity;
    private LatLng mNorthEastLatLng;
    /**
     * Route alternatives from the last successful plan; the list is cleared before every request
     * and refilled in onRoutePlanDataSuccess, with index 0 selected first.
     */
    private List<RoutePlanResponse.PlanResVoV20List> mRoutePlanResponseList = new ArrayList<>();
    private RoutePlanGuideDialog mRoutePlanGuideDialog;
    private NavigationMapDialog mNavigationMapDialog;

    private ClearEditText mViewInputStart;
    private ClearEditText mViewInputEnd;
    private FrameLayout mLlRoutePlan;
    private RelativeLayout mRlRoutePlanNavigation;
    private RoutePlanChargeDetailInfoWindowView mChargeDetailInfoWindow;
    private NewChargeStationDetailView mStationDetailView;//公共的充电站详情
    private MapView mMapView;
    private AMap aMap;
    /**
     * Set once a station detail has been shown through the info-window path.
     */
    private boolean isShowDetailInfoWindow = false;
    private ImageView mIvBack, mIvChange, mIvSetting;
    private TextView mRoutePlanTitleTv;
    private LinearLayout mLlLocation, mLlCollect, mLlSelectPoint, mLlPreference;
    private LinearLayout mLlOperating;
    private TextView mBtnRoutePlanNavigation, mCheckNumberTv;
    private TextView mEqTv, mEqValueTv, mChargeCountsTv, mChargeTimeTv, mEqUnitTv;
    private NestedScrollView mNestSv;
    private RoutePlanView mRoutePlanView;
    private RouteDetailAdapter mRouteDetailAdapter;
    private TextView mTvWhiteBg;
    /**
     * Set once a station detail has been shown through the info-window path.
     */
    private long mDistance;

    private BitmapDescriptor mBitmapRoutePlanArrow;
    private BitmapDescriptor mBitmapRoutePlanStart;
    private BitmapDescriptor mBitmapRoutePlanEnd;
    private BitmapDescriptor mBitmapExcellentStation;
    private BitmapDescriptor mBitmapPrepareStation;
    private BitmapDescriptor mBitmapRoutePlanStationDetail;

    private LinearLayout mBottomSheetDetail, mLlBottomDetailNavigation;
    private RoutePlanDetailBean mRoutePlanDetail;
    private LatLng mCurrentLocation;
    private int mCurrentRoutePosition;
    private BottomSheetBehavior behavior;
    private RelativeLayout mSettingEqRl;
    private View mMaskView;
    private String mStartEq;
    private RoutePlanResponse.PlanResVoV20List mPlanResVoV20List;
    /**
     * initData reads these fields right after Meepo.inject(this); needPlan == 1 means the end
     * point arrives prefilled and a route is planned as soon as a location fix lands.
     */
    int needPlan;
    double currentLat;
    double currentLng;
    String endName;
    double endLat;
    double endLng;
    /**
     * When true, the next location fix goes down the refresh branch of the listener in activate,
     * which updates the chosen "my location" point and then replans.
     */
    private boolean needRefreshLocation;
    private double mFocusLat;
    private double mFocusLng;
    private double mPreFocusLat;
    private double mPreFocusLng;
    /**
     * Last zoom reported by onCameraChange; it stays 0 until the camera first moves, and
     * drawPolyLine's callback skips marker filtering in that case.
     */
    private float mCurrentZoom;
    private String mNorthEastLat;
    private String mNorthEastLng;
    private BasePopupView mBasePopupView;
    private StationDetailDialogV2 mPopupView;
    private final String EXCELLENT_MARKER = "excellent_marker";
    /**
     * Stations with backUpFlag 0, in route order; entry i pairs with bubble marker i in
     * mCurrentStationDetail, which is why both lists are built and cleared together.
     */
    private List<RoutePlanResponse.StationsBean> mStationBubbles;
    /**
     * Dot markers for every station on the current route, tagged with StationMarkerData by index
     * when the marker count matches the station count.
     */
    private ArrayList<Marker> mCurrentStationPoint;
    private ArrayList<Marker> mCurrentStationDetail;
    private RoutePlanResponse.PlanResVoV20List mCurrentRoutePlanResponse;
    private RoutePlanResponse mRoutePlanResponses;
    /**
     * Set when the electricity settings screen is opened or an event of type 30 arrives; onResume
     * reloads the starting charge and then clears it.
     */
    private boolean isRefreshEq = false;
    /**
     * Becomes true after a successful fix; while false, onResume asks the location client for
     * another fix.
     */
    private boolean hasLocation = false;
    private boolean isSetCheckNumber = false;
    private boolean isFirstLocation = true;
    /**
     * Drag state for tracking: 1 from the first onScroll of a drag until onMapStable resets it to
     * 0.
     */
    private int mMapDragStatus;

    @Override
    public int getContentView() {
        return R.layout.hhny_cm_activity_route_plan_v2;
    }

    @Override
    public void initTitleBar() {
        hideTitleBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Consent is recorded before mMapView.onCreate, so both the map and the location client
        // created later start with it in place.
        privacyCompliance();
        //获取地图控件引用
        mMapView = findViewById(R.id.map_view);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);

        //初始化地图控制器对象
        aMap = mMapView.getMap();

        //设置地图的自定义样式
        GaodeMapUtils.getInstance().setMapCustomStyleFile(this, aMap);
        initGaode();
        mCheckNumberTv.setText(getCheckNumber());
    }

    private void privacyCompliance() {
        // Both privacy calls pass true for every flag, so consent is always reported as shown,
        // granted and agreed.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
    }

    @Override
    public void initView() {
        // Registration is paired with the unregister in onDestroy; onEventMainThread receives the
        // posted events in between.
        EventBus.getDefault().register(this);
        mCheckNumberTv = findViewById(R.id.tv_check_number);
        mChargeCountsTv = findViewById(R.id.tv_charge_counts);
        mChargeTimeTv = findViewById(R.id.tv_charge_time);
        mEqTv = findViewById(R.id.tv_eq);
        mRoutePlanTitleTv = findViewById(R.id.tv_route_detail_title);
        ConstraintLayout eqInfoCl = findViewById(R.id.cl_eq_info);
        mIvSetting = findViewById(R.id.iv_setting);
        mEqValueTv = findViewById(R.id.tv_electric_quantity_value);
        mSettingEqRl = findViewById(R.id.rl_setting_electric_quantity);
        // Runs after layout, so getTop reports the laid-out position instead of 0.
        mSettingEqRl.post(new Runnable() {
            @Override
            public void run() {
               HHLog.e("RoutePlanV2","height=="+mSettingEqRl.getTop());
            }
        });
        mIvBack = findViewById(R.id.iv_route_plan_back);

        mIvChange = findViewById(R.id.iv_route_plan_change);
        mViewInputStart = findViewById(R.id.et_search_start_input);
        mViewInputEnd = findViewById(R.id.et_search_end_input);
        mLlOperating = findViewById(R.id.ll_route_plan_operating);

        mLlLocation = findViewById(R.id.ll_location);
        mLlCollect = findViewById(R.id.ll_collect);
        mLlSelectPoint = findViewById(R.id.ll_select_point);
        mLlPreference = findViewById(R.id.ll_preference);
        mLlRoutePlan = findViewById(R.id.ll_bottom_sheet_route_plan_view);
        mRoutePlanView = findViewById(R.id.view_bottom_sheet_route_plan);
        mRlRoutePlanNavigation = findViewById(R.id.rl_route_plan_navigation);
        mBtnRoutePlanNavigation = findViewById(R.id.btn_route_plan_navigation);
        mBottomSheetDetail = findViewById(R.id.bottom_sheet_station_detail_lly);
        mStationDetailView = findViewById(R.id.bottom_sheet_station_detail_view);
        mStationDetailView.setCommentBtnGone();
        mMaskView = findViewById(R.id.view_mask);
        // Radius 4 or 8 by channel; only the first four slots of the radii array are nonzero and
        // the last four are zero, so two adjacent corners of the detail panel are rounded.
        int radio = ChannelUtils.INSTANCE.isRadar() ? 4 : 8;
        GradientDrawable detailBg = new DrawableUtils(this)
                .setBackgroundColor(R.color.common_bg_color_f5)
                .setCornerRadii(new float[]{radio, radio, radio, radio, 0, 0, 0, 0})
                .build();
        mBottomSheetDetail.setBackground(detailBg);
        mLlBottomDetailNavigation = findViewById(R.id.station_detail_bottom_title);
        TextView tvNav = findViewById(R.id.station_detail_btn_navigation);
        TextView tvScan = findViewById(R.id.station_detail_btn_charge);
        tvNav.setOnClickListener(this);
        tvScan.setOnClickListener(this);
        mSettingEqRl.setOnClickListener(this);
        eqInfoCl.setOnClickListener(this);
        // An empty click listener makes the panel consume taps, so touches on its blank areas do
        // not fall through to the map underneath.
        mBottomSheetDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        findViewById(R.id.ll_route_detail_container).setBackground(new DrawableUtils(this)
                .setCornerRadii(20)
                .setBackgroundColor(R.color.hhny_cm_white).build());
        mNestSv = findViewById(R.id.nest_sc);
        mNestSv.setBackground(new DrawableUtils(this)
                .setCornerRadii(new float[]{20, 20, 20, 20, 0, 0, 0, 0})
                .setBackgroundColor(R.color.hhny_cm_white).build());
        mViewInputStart.setOnClickListener(this);
        mViewInputEnd.setOnClickListener(this);
        mEqUnitTv = findViewById(R.id.tv_eq_unit);
        RecyclerView routeDetailRv=findViewById(R.id.rv_route_detail);
        routeDetailRv.setNestedScrollingEnabled(false);
        mRouteDetailAdapter = new RouteDetailAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        routeDetailRv.setLayoutManager(linearLayoutManager);
        routeDetailRv.setAdapter(mRouteDetailAdapter);
        // Opens the popup station detail for a tapped route stop that has a station id. Stops
        // without an id, which updateRoutePlanDetailRv marks as item type 1, do nothing.
        mRouteDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Proceeds only when ButtonUtils.isFastClick() returns true; the same gate starts
                // onClick.
                if (!ButtonUtils.isFastClick()) {
                    return;
                }
                // Checks the position against the current data, because the list can be replaced
                // between layout and the click.
                if (mRouteDetailAdapter != null
                        && mRouteDetailAdapter.getData() != null
                        && mRouteDetailAdapter.getData().size() > position) {
                    RoutePlanResponse.StationsBean routeDetailBean = mRouteDetailAdapter.getData().get(position);
                    if (!TextUtils.isEmpty(routeDetailBean.getStationId())) {
                        showStationDetailDialog(mCurrentLat, mCurrentLon, routeDetailBean.getStationId());
                        HashMap<String, Object> map = new HashMap<>();
                        map.putAll(getTrackerCommonParams());
                        map.put("stationId", routeDetailBean.getStationId());
                        TrackerUtils.trackerNormalClick(map, "010806");
                    }
                }
            }
        });
        // The setting image keeps a 336:61 ratio at the panel width. Example: a 1080 px screen at
        // density 3 gives 1080 - 120 = 960 px, so the height is 960 * 61 / 336 = 174 px after the
        // int cast.
        int width = DensityUtils.getScreenWH(this)[0] - DensityUtils.dp2px(this, 40);
        mIvSetting.getLayoutParams().height = (int) (width * 61 / 336f);

    }

    /**
     * 初始化高德地图
     */
    private void initGaode() {
        //设置缩放级别范围
        aMap.setMaxZoomLevel(ChargeStationBubbleManagerV2.build().getMaxZoom());
        // The zoom range comes from the bubble manager, so the map cannot zoom past the levels
        // that manager expects.
        aMap.setMinZoomLevel(ChargeStationBubbleManagerV2.build().getMinZoom());
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(5);
        Bitmap bitmapMyLocation = BitmapFactory.decodeResource(getResources(), R.drawable.hhny_cm_ic_map_my_location);
        // The location icon is scaled to 32 dp square before it is wrapped, so it keeps the same
        // size on every screen density.
        bitmapMyLocation = BitmapUtils.zoomImg(bitmapMyLocation, DensityUtils.dp2px(this, 32), DensityUtils.dp2px(this, 32));
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(bitmapMyLocation));
        locationStyle.showMyLocation(true);
        //定位精度圈的填充色和边框色设为透明
        locationStyle.radiusFillColor(android.R.color.transparent);
        locationStyle.strokeColor(android.R.color.transparent);
        aMap.setMyLocationStyle(locationStyle);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setRotateGesturesEnabled(false); //关闭旋转手势
        uiSettings.setMyLocationButtonEnabled(false); //设置默认定位按钮是否显示
        uiSettings.setTiltGesturesEnabled(false); //设置地图是否可以倾斜
        // Setting this activity as the location source makes the map call activate, which creates
        // the location client; setListener then wires the view and map callbacks.
        initLocationGaode();
        setListener();
    }

    private void initLocationGaode() {
        // With myLocation enabled, the map calls activate on this activity; deactivate is called
        // from onDestroy.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses location updates while the screen is hidden; onResume restarts them only if no
        // fix has succeeded yet.
        stopLocation();
    }

    @Override
    public void initData() {
        Meepo.inject(this);
        // When planning starts from a prefilled destination, the end field and coordinates are
        // filled now, and needRefreshLocation makes the first fix set the start and request the
        // route.
        if (needPlan == 1) {
            mEndLat = endLat;
            mEndLon = endLng;
            mViewInputEnd.setText(endName);
            needRefreshLocation = true;

        }
        // Current position taken from the launch extras; onMapLoaded centres the camera on it
        // before any fix arrives.
        mCurrentLat = currentLat;
        mCurrentLon = currentLng;
        mViewInputEnd.requestFocus();
        showSearchResultAnim();
        // Hides the collect and select-point entries when the SDK is configured to hide them.
        if (HHChargeApi.buildSdk().isHideView()) {
            mLlCollect.setVisibility(View.GONE);
            mLlSelectPoint.setVisibility(View.GONE);
        }
        getGuideState();

        initBitMap();
        // Asks the presenter for the starting charge; getElectricQuantitySuccess fills the charge
        // texts with the answer.
        presenter.getElectricQuantity(this);

    }

    private void getGuideState() {
        // The guide shows only while the stored value is 0, and it is never shown when a
        // destination was passed in (needPlan == 1).
        int guideState = SharedPreferenceUtils.getInt("key_route_plan_guide", 0);
        if (guideState == 0&&needPlan!=1) {
            showGuideDialog();
        }
    }

    private void initBitMap() {
        Bitmap bitmapRoutePlanStart = BitmapFactory.decodeResource(getResources(), R.drawable.hhny_cm_ic_route_plan_marker_start);
        Bitmap bitmapRoutePlanEnd = BitmapFactory.decodeResource(getResources(), R.drawable.hhny_cm_ic_route_plan_marker_end);
        Bitmap bitmapExcellentStation = BitmapFactory.decodeResource(getResources(), R.drawable.hhny_cm_ic_excellent_station);
        Bitmap bitmapPrepareStation = BitmapFactory.decodeResource(getResources(), R.drawable.hhny_cm_ic_prepare_station);

        // Scales the icons to fixed dp sizes: start 40x42, end 51x51, station dots 12x12.
        bitmapRoutePlanStart = BitmapUtils.zoomImg(bitmapRoutePlanStart, DensityUtils.dp2px(this, 40), DensityUtils.dp2px(this, 42));
        bitmapRoutePlanEnd = BitmapUtils.zoomImg(bitmapRoutePlanEnd, DensityUtils.dp2px(this, 51), DensityUtils.dp2px(this, 51));
        bitmapExcellentStation = BitmapUtils.zoomImg(bitmapExcellentStation, DensityUtils.dp2px(this, 12), DensityUtils.dp2px(this, 12));
        bitmapPrepareStation = BitmapUtils.zoomImg(bitmapPrepareStation, DensityUtils.dp2px(this, 12), DensityUtils.dp2px(this, 12));

        // The arrow image from assets becomes the repeating texture of the route polyline in
        // drawPolyLine.
        mBitmapRoutePlanArrow = BitmapDescriptorFactory.fromAsset("hhny_cm_ic_normelio_route_plan_arrow.png");
        mBitmapRoutePlanStart = BitmapDescriptorFactory.fromBitmap(bitmapRoutePlanStart);
        mBitmapRoutePlanEnd = BitmapDescriptorFactory.fromBitmap(bitmapRoutePlanEnd);
        mBitmapExcellentStation = BitmapDescriptorFactory.fromBitmap(bitmapExcellentStation);
        mBitmapPrepareStation = BitmapDescriptorFactory.fromBitmap(bitmapPrepareStation);

        // The source bitmaps are recycled here, and the BitmapDescriptor fields are recycled in
        // onDestroy.
        bitmapRoutePlanStart.recycle();
        bitmapRoutePlanEnd.recycle();
        bitmapExcellentStation.recycle();
        bitmapPrepareStation.recycle();
    }

    private void setListener() {
        mIvBack.setOnClickListener(this);
        mIvChange.setOnClickListener(this);

        mLlLocation.setOnClickListener(this);
        mLlCollect.setOnClickListener(this);
        mLlSelectPoint.setOnClickListener(this);
        mLlPreference.setOnClickListener(this);
        mBtnRoutePlanNavigation.setOnClickListener(this);

        // Focus on the start field sets isStartInput, and losing it clears the flag. The clear
        // icon shows only when the focused field has text.
        mViewInputStart.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isStartInput = true;
                    String start = mViewInputStart.getText().toString().trim();
                    if (TextUtils.isEmpty(start)) {
                        mViewInputStart.setClearIconVisible(false);
                    } else {
                        mViewInputStart.setClearIconVisible(true);
                    }
                } else {
                    isStartInput = false;
                    mViewInputStart.setClearIconVisible(false);
                }
            }
        });
        // Focus on the end field also clears isStartInput, so the location button and search
        // results write to the end point.
        mViewInputEnd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isStartInput = false;
                    String end = mViewInputEnd.getText().toString().trim();
                    if (TextUtils.isEmpty(end)) {
                        mViewInputEnd.setClearIconVisible(false);
                    } else {
                        mViewInputEnd.setClearIconVisible(true);
                    }
                } else {
                    mViewInputEnd.setClearIconVisible(false);
                }
            }
        });
        // Switching tabs redraws the map and detail list for the chosen route and reapplies bubble
        // filtering. The header, the stored position and tracking change only when the position is
        // inside the current response list.
        mRoutePlanView.setRoutePlanViewListener((routePlanResponse, position) -> {
            updateMapView(routePlanResponse);
            updateRoutePlanDetailRv(position);
            showExcellentMarker(mCurrentZoom);
            if (mRoutePlanResponses != null
                    && mRoutePlanResponses.getPlanResVoV20List() != null
                    && !mRoutePlanResponses.getPlanResVoV20List().isEmpty()
                    && mRoutePlanResponses.getPlanResVoV20List().size() > position) {
                initHead(mRoutePlanResponses.getPlanResVoV20List().get(position));
                mCurrentRoutePosition = position;
                TrackerUtils.trackerNormalClick(getTrackerCommonParams(), "010805");
            }
            // Resets the detail scroll so the newly chosen route's list starts at its top.
            mNestSv.scrollTo(0, 0);
        });
        aMap.setAMapGestureListener(new HHAMapGestureListener() {
            @Override
            public void onScroll(float scrollX, float scrollY) {
                HHLog.e("<<<", "onScroll");
                showExcellentMarker(mCurrentZoom);
                // Records the map centre only on the first scroll of a drag, so preFocus in
                // trackerDragMap is where that drag began.
                if (mMapDragStatus != 1) {
                    mPreFocusLat = aMap.getCameraPosition().target.latitude;
                    mPreFocusLng = aMap.getCameraPosition().target.longitude;
                }
                mMapDragStatus = 1;
            }

            @Override
            public void onMapStable() {
                HHLog.e("<<<", "onMapStable");
                mFocusLat = aMap.getCameraPosition().target.latitude;
                mFocusLng = aMap.getCameraPosition().target.longitude;
                HHLog.e("RoutePlanV2", "onMapStatusChangeFinish");
                // One tracking event is sent for each finished drag; stable events without a
                // preceding scroll are ignored.
                if (mMapDragStatus == 1) {
                    trackerDragMap();
                    mMapDragStatus = 0;
                }
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Fires during camera moves, so mCurrentZoom follows the live zoom used by
                // showExcellentMarker and intentToSearchActivity.
                mCurrentZoom = cameraPosition.zoom;

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
                // The far-right corner of the visible region is kept as the north-east bound that
                // intentToSearchActivity sends to the search screen.
                mNorthEastLatLng = visibleRegion.farRight;
            }
        });
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true for every marker consumes the click. Untagged markers, such as
                // start, end or dots whose count did not match their stations, do nothing.
                if (marker.getObject() == null) return true;
                StationMarkerData stationMarkerData = (StationMarkerData) marker.getObject();
                if (!TextUtils.isEmpty(stationMarkerData.stationId)) {
                    showStationDetailDialog(mCurrentLat, mCurrentLon, stationMarkerData.stationId);
                    HashMap<String, Object> map = new HashMap<>();
                    map.putAll(getTrackerCommonParams());
                    map.put("stationId", stationMarkerData.stationId);
                    TrackerUtils.trackerNormalClick(map, "010809");
                }
                return true;
            }
        });
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // Centres on the position from the launch extras, because no location fix may have
                // arrived by the time the map finishes loading.
                animationToCurrentLocation(new LatLng(mCurrentLat, mCurrentLon));
            }
        });

    }

    /*按缩放级别控制优质站点气泡的显示*/
    private void showExcellentMarker(float zoom) {
        // Bubble count decides the subset shown. Below zoom 6 only the first and last bubble stay
        // visible. From 6 to below 7 the middle bubble at index (n - 1) / 2 is added, so 5 bubbles
        // keep indices 0, 2 and 4. From zoom 7 up every bubble is shown.
        if (mStationBubbles == null || mStationBubbles.isEmpty()) return;
        if (mCurrentStationDetail == null || mCurrentStationDetail.isEmpty()) return;
        List<String> stationsIds = new ArrayList<>();
        HHLog.e("RoutePlanV2", "mStationBubbles======" + mStationBubbles.size());
        if (zoom < 6) {
            HHLog.e("RoutePlanV2", "zoom<5.0");
            stationsIds.add(mStationBubbles.get(0).getStationId());
            stationsIds.add(mStationBubbles.get(mStationBubbles.size() - 1).getStationId());
        } else if (zoom >= 6 && zoom < 7) {
            HHLog.e("RoutePlanV2", "7.0>zoom>=6.0");
            stationsIds.add(mStationBubbles.get(0).getStationId());
            int position = (mStationBubbles.size() - 1) / 2;
            HHLog.e("RoutePlanV2", "position====" + position);
            stationsIds.add(mStationBubbles.get(position).getStationId());
            stationsIds.add(mStationBubbles.get(mStationBubbles.size() - 1).getStationId());
        } else {
            HHLog.e("RoutePlanV2", "全都展示");
            for (RoutePlanResponse.StationsBean stationsBean : mStationBubbles) {
                stationsIds.add(stationsBean.getStationId());
            }
        }
        // Only markers tagged as excellent are toggled; ordinary station dots keep their
        // visibility.
        for (Marker marker : mCurrentStationDetail) {
            if (marker.getObject() == null) continue;
            StationMarkerData stationMarkerData =
                    (StationMarkerData) marker.getObject();
            if (stationMarkerData.isExcellent) {
                marker.setVisible(stationsIds.contains(stationMarkerData.stationId));
            }
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
        if (!ButtonUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        // Swaps start and end, both the coordinates through temporaries and the texts. It replans
        // only when both texts were non-empty before the swap.
        if (id == R.id.iv_route_plan_change) {  //交换起点终点信息
            double endLat = mStartLat;
            double endLon = mStartLon;
            String startAddress = mViewInputStart.getText().toString().trim();
            String endAddress = mViewInputEnd.getText().toString().trim();

            mStartLat = mEndLat;
            mStartLon = mEndLon;
            mEndLat = endLat;
            mEndLon = endLon;

            isNeedSearchStartResult = false;
            isNeedSearchEndResult = false;
            mViewInputStart.setText(endAddress);
            mViewInputEnd.setText(startAddress);

            // The cursor is placed at the end of the new end text, whose length is that of the old
            // start text.
            mViewInputEnd.setSelection(startAddress.length());

            if (!TextUtils.isEmpty(startAddress) && !TextUtils.isEmpty(endAddress)) {
                goToRoutePlan();
            }

        } else if (id == R.id.ll_preference) {
            Intent intent = new Intent(this, PreferenceSetActivity.class);
            startActivity(intent);
        } else if (id == R.id.iv_route_plan_back) {
            finish();
        } else if (id == R.id.ll_location) {
            myLocation();
        } else if (id == R.id.station_detail_btn_navigation) {
            // Navigates from the first path point of the route drawn by updateMapView to the
            // station shown in the detail panel; nothing happens when that route has no path
            // points.
            if (mStationDetailView == null) return;
            String startAddress = mViewInputStart.getText().toString().trim();
            List<RoutePlanResponse.PathBean> beanList = mCurrentRoutePlanResponse.getPath();
            if (beanList != null && beanList.size() > 0) {
                RoutePlanResponse.PathBean start = beanList.get(0);
                double startLat = HHAnyExtKt.parseDouble(start.getLat());
                double startLng = HHAnyExtKt.parseDouble(start.getLng());
                ChargeStationDetailResponse detailBean = mStationDetailView.getDetailBean();
                double stationLat = HHAnyExtKt.parseDouble(detailBean.getLat());
                double stationLng = HHAnyExtKt.parseDouble(detailBean.getLng());
                showNavigationPopupWindow(startLat, startLng, startAddress,
                        stationLat, stationLng, detailBean.getStationName(), detailBean.isSend2CarFlag());
            }
        } else if (id == R.id.et_search_start_input) {
            // Position 0 means the start field and 1 the end field; the search screen returns it
            // as route_plan_before_position, and onActivityResult uses it to choose which point to
            // set.
            int position = 0;
            intentToSearchActivity(position);
        } else if (id == R.id.et_search_end_input) {
            int position = 1;
            intentToSearchActivity(position);
        } else if (id == R.id.rl_setting_electric_quantity || id == R.id.cl_eq_info) {
            TrackerUtils.normalClick(id == R.id.rl_setting_electric_quantity
                    ? "010801" : "010803");
            Intent intent = new Intent(this, PreferenceSetActivity.class);
            startActivityForResult(intent, 101);
            isRefreshEq = true;
        }

    }

    /**
     * 到搜索页面
     */
    private void intentToSearchActivity(int position) {
        Intent intent = new Intent(this, SearchMapActivity.class);
        intent.putExtra("key_lat", mCurrentLat);
        intent.putExtra("key_lon", mCurrentLon);
        intent.putExtra("key_city", mCurrentCity);
        // The search radius is derived from the current zoom truncated to an int.
        intent.putExtra("key_distance", DataUtils.zoomToDistance((int) (mCurrentZoom)));

        intent.putExtra("key_start_name", mViewInputStart.getText().toString());
        intent.putExtra("key_end_name", mViewInputEnd.getText().toString());
        // mNorthEastLatLng must already be set by onCameraChangeFinish before either search field
        // can be opened.
        intent.putExtra("key_map_north_east_lat", HHAnyExtKt.parseString(mNorthEastLatLng.latitude));
        intent.putExtra("key_map_north_east_lng", HHAnyExtKt.parseString(mNorthEastLatLng.longitude));
        intent.putExtra("route_plan_before_position", position);
        intent.putExtra("search_from", 1);
        startActivityForResult(intent, 100);
    }

    /**
     * 定位
     */
    private void myLocation() {
        // Puts the current position into whichever field has focus. It does nothing if that field
        // already holds it, and it refuses with a toast if the other field holds it.
        if (isStartInput) {
            if (mCurrentLat == mStartLat && mCurrentLon == mStartLon) {
                return;
            } else if (mCurrentLat == mEndLat && mCurrentLon == mEndLon) {
                ToastManager.buildManager().showErrorToast("起点和终点不可相同");
                return;
            }
            mStartLat = mCurrentLat;
            mStartLon = mCurrentLon;
            isNeedSearchStartResult = false;
            mViewInputStart.setText("我的位置");
            // Selection 4 is the length of the four-character "my location" label just set, so the
            // cursor lands at its end.
            mViewInputStart.setSelection(4);
            getRoutePlanInfo(true);
        } else {
            if (mCurrentLat == mEndLat && mCurrentLon == mEndLon) {
                return;
            } else if (mCurrentLat == mStartLat && mCurrentLon == mStartLon) {
                ToastManager.buildManager().showErrorToast("起点和终点不可相同");
                return;
            }
            mEndLat = mCurrentLat;
            mEndLon = mCurrentLon;
            isNeedSearchEndResult = false;
            mViewInputEnd.setText("我的位置");
            mViewInputEnd.setSelection(4);
            getRoutePlanInfo(true);
        }
    }

    /**
     * 更新搜索内容
     */
    private void updateSearchInfo(double lat, double lon, String address) {
        // Writes a picked place into the focused field, with the same isStartInput rule as
        // myLocation, then replans with a loading dialog.
        if (isStartInput) {
            mStartLat = lat;
            mStartLon = lon;
            isNeedSearchStartResult = false;
            mViewInputStart.setText(address);
            mViewInputStart.setSelection(address.length());
        } else {
            mEndLat = lat;
            mEndLon = lon;
            isNeedSearchEndResult = false;
            mViewInputEnd.setText(address);
            mViewInputEnd.setSelection(address.length());
        }
        getRoutePlanInfo(true);
    }

    private void getRoutePlanInfo(boolean isShowLoading) {
        // Equal field texts are refused before the coordinates are checked, so two points with the
        // same label never reach the server.
        if (mViewInputStart.getText().toString().equals(mViewInputEnd.getText().toString())) {
            ToastManager.buildManager().showToast("起点和终点不可相同");
            return;
        }
        // Any coordinate still at the 0.0 sentinel means a point is missing, so the call returns
        // quietly without touching the current result.
        if (mStartLat == 0.0f || mStartLon == 0.0f || mEndLat == 0.0f || mEndLon == 0.0f) {
            return;
        }
        // Old markers, routes and the station panel are cleared before the request, so a failure
        // leaves an empty map instead of the previous route.
        resetData();
        mRoutePlanResponseList.clear();
        mRoutePlanResponses = null;
        mBottomSheetDetail.setVisibility(View.GONE);
        mLlBottomDetailNavigation.setVisibility(View.GONE);
        hideSearchResultAnim();
        //获取路线规划信息 更新dialog
        if (isShowLoading) {
            showLoadingDialog(getString(R.string.route_plan_loading));
        }

        RoutePlanRequest request = new RoutePlanRequest();
        request.setOriginPoint(new RoutePlanRequest.OriginPoint(mStartLat, mStartLon, mViewInputStart.getText().toString()));
        request.setDestinationPoint(new RoutePlanRequest.OriginPoint(mEndLat, mEndLon, mViewInputEnd.getText().toString()));
        request.setVin(vin);
        mRoutePlanModel.requestRoutePlanData(this, request, new EnergyCallback<RoutePlanResponse>() {
            @Override
            public void onDone() {
                // The loading dialog is hidden here, whatever the outcome.
                hideLoadingDialog();
            }

            @Override
            public void onSuccessful(RoutePlanResponse routePlanResponses) {
                mSettingEqRl.setVisibility(View.GONE);
                // A null response or an empty route list is reported with a toast and nothing is
                // drawn.
                if (routePlanResponses == null || routePlanResponses.getPlanResVoV20List().isEmpty()) {
                    ToastManager.buildManager().showErrorToast("暂无合适路径推荐");
                } else {
                    // The presenter is created here if it is still null, so the detail request
                    // below always has one to call.
                    if (presenter == null) {
                        presenter = initPresenter();
                    }
                    // The detail request uses the response key; its answer arrives in
                    // getRoutePlanDetailSuccess and fills the stop list for route 0.
                    presenter.getRoutePlanDetail(RoutePlanActivityV2.this, routePlanResponses.getKey());
                    mRoutePlanResponses = routePlanResponses;
                    onRoutePlanDataSuccess(routePlanResponses.getPlanResVoV20List());
                    trackerRoutePlan();
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                mSettingEqRl.setVisibility(View.VISIBLE);
                HHLog.e("RoutePlanV2", "failure===" + failure.getCode());
                // Only these two failure codes open a dialog: "1007" gives the retry variant (type
                // 0) and "53226" the acknowledge-only variant (type 1). Every failure re-shows the
                // settings row and hides both route panels.
                if ("1007".equals(failure.getCode())) {
                    showPlanFailDialog(0);
                } else if ("53226".equals(failure.getCode())) {
                    showPlanFailDialog(1);
                }
                mLlRoutePlan.setVisibility(View.GONE);
                mRlRoutePlanNavigation.setVisibility(View.GONE);
            }

            @Override
            public void onError(EnergyError error) {
                HHLog.e("RoutePlanV2", "error===" + error.getCode());
                ToastManager.buildManager().showErrorToast(error.getMessage());
                mLlRoutePlan.setVisibility(View.GONE);
                mRlRoutePlanNavigation.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Type 0 offers retry and cancel, and retry calls goToRoutePlan again; any other type shows a
     * single dismiss button and no negative button.
     */
    private void showPlanFailDialog(int type) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        String title;
        if (type == 0) {
            title = "没有获取到对应的路线规划";
            alertDialog.setPositive("重新规划");
            alertDialog.setNegative("取消规划");
            alertDialog.setNegative((dialog, view) -> {
                dialog.dismiss();
            });
            alertDialog.setPositive((dialog, view) -> {
                goToRoutePlan();
                dialog.dismiss();
            });
        } else {
            title = "暂无合适路径推荐，请重新设置路线或偏好设置";
            alertDialog.setNegative(false);
            alertDialog.setPositive("我知道了");
            alertDialog.setPositive((dialog, view) -> dialog.dismiss());
        }
        alertDialog.setTitle(title);
        alertDialog.show();
    }

    /**
     * The response is assumed non-empty, as the caller checked. The first route is marked chosen,
     * becomes the current position and is drawn on the map.
     */
    public void onRoutePlanDataSuccess(List<RoutePlanResponse.PlanResVoV20List> response) {
        mRoutePlanResponseList.addAll(response);
        mLlRoutePlan.setVisibility(View.VISIBLE);
        // Rebinds the shared behavior to the route panel before collapsing it to the 300 dp peek
        // height.
        initBottomSheet(mLlRoutePlan);
        showBottomSheetBehavior(1);
        showBottomSheetRoutePlan();
        //展示路线view
        mRoutePlanView.setRoutePlanData(mRoutePlanResponseList);
        initHead(response.get(0));
        mRoutePlanResponseList.get(0).setChoose(true);
        mCurrentRoutePosition = 0;
        updateMapView(response.get(0));
    }

    /*路径规划成功后统计路径规划信息*/
    private void trackerRoutePlan() {
        if (mRoutePlanResponses == null) return;
        // Coordinates are sent as "lng,lat". The figures come from the first route, and routeCount
        // is the number of alternatives.
        String userLocation = mCurrentLon + "," + mCurrentLat;
        String originLocation = "";
        String destinationLocation = "";
        String duration = "";
        long totalChargingTimes = 0;
        String totalCharingAmount = "";
        String distance = "";
        int routeCount = 0;
        RoutePlanResponse.OriginPointInfo originPointInfo = mRoutePlanResponses.getOriginPointInfo();
        if (originPointInfo != null) {
            originLocation = originPointInfo.getLng() + "," + originPointInfo.getLat();
        }
        RoutePlanResponse.OriginPointInfo destinationPointInfo = mRoutePlanResponses.getDestinationPointInfo();
        if (destinationPointInfo != null) {
            destinationLocation = destinationPointInfo.getLng() + "," + destinationPointInfo.getLat();
        }

        List<RoutePlanResponse.PlanResVoV20List> planResVoV20List = mRoutePlanResponses.getPlanResVoV20List();
        if (planResVoV20List != null && !planResVoV20List.isEmpty() && planResVoV20List.get(0) != null) {
            RoutePlanResponse.PlanResVoV20List planResVoV20List1 = planResVoV20List.get(0);
            duration = "" + planResVoV20List1.getDuration();
            totalChargingTimes = planResVoV20List1.getChargeCount();
            totalCharingAmount = planResVoV20List1.getChargeAmount();
            distance = "" + planResVoV20List1.getDistance();
            routeCount = planResVoV20List.size();
        }
        TrackerUtils.trackerRoutePlan(userLocation, originLocation, destinationLocation, duration, distance,
                totalChargingTimes, totalCharingAmount, routeCount);
    }

    private void initHead(RoutePlanResponse.PlanResVoV20List response) {
        // A route with charge stops gets coloured count, time and amount texts; a route with zero
        // stops shows the no-charge text and hides the time line.
        if (response.getChargeCount() != 0) {
            String count = response.getChargeCount() + "";
            SpannableString spannableString = new SpannableString(getString(R.string.hhny_chargemap_expected_to_charge_count, count));
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.hhny_cm_c_t_not_pay));
            // Colours count.length() characters that end two characters before the end of the
            // formatted text. Example: count "12" in a 20-character text colours indices 16 and
            // 17.
            spannableString.setSpan(colorSpan, spannableString.length() - 1 - count.length() - 1, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mChargeCountsTv.setText(spannableString);
            String time = DataUtils.timeToString(response.getChargeTime(), false);
            String eqStr = response.getChargeAmount();
            double eq = ParseUtil.parseDouble(eqStr);
            // The amount is rounded half-up to two decimals before display, so "7.5" becomes
            // "7.50" and "3" becomes "3.00".
            BigDecimal bd = new BigDecimal(eq);
            eqStr = bd.setScale(2, RoundingMode.HALF_UP).toString();
            SpannableString spannableString2 =
                    new SpannableString(getString(R.string.hhny_chargemap_expected_to_charge_time, time, eqStr));
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.hhny_cm_c_t_not_pay));
            ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.hhny_cm_c_t_not_pay));
            // The time is coloured from index 5 for its own length, and the amount span covers the
            // last eqStr.length() + 1 characters of the text.
            spannableString2.setSpan(colorSpan2, 5, time.length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString2.setSpan(colorSpan3, spannableString2.length() - eqStr.length() - 1, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            mChargeTimeTv.setText(spannableString2);
            mChargeTimeTv.setVisibility(View.VISIBLE);
        } else {
            mChargeCountsTv.setText(R.string.hhny_chargemap_current_route_do_not_need_to_charge);
            mChargeTimeTv.setText("");
            mChargeTimeTv.setVisibility(View.GONE);
        }
    }

    /**
     * 获取充电站详情数据
     */
    private void getChargeStationDetail(String stationId, Marker marker) {
        // The loading dialog is hidden in onDone whatever the outcome; a null body gets an error
        // toast instead of showing a panel.
        mRoutePlanModel.getStationDetail(this, stationId, new EnergyCallback<ChargeStationDetailResponse>() {
            @Override
            public void onDone() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccessful(ChargeStationDetailResponse response) {
                if (response == null) {
                    ToastManager.buildManager().showErrorToast("数据获取错误");
                } else {
                    onChargeStationDetailSuccess(response, marker);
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
    }

    /**
     * 获取充电站的详情信息成功，展示底部详情面板
     *
     * @param response 充电站详情信息
     */
    public void onChargeStationDetailSuccess(ChargeStationDetailResponse response, Marker marker) {
        // The info window is created once and reused; onStationBubbleResult may also create it
        // first.
        if (mChargeDetailInfoWindow == null) {
            mChargeDetailInfoWindow = new RoutePlanChargeDetailInfoWindowView(this);
        }
        mChargeDetailInfoWindow.setData(response);
        // Live bubble data is requested separately and arrives in onStationBubbleResult, which
        // updates this window and the detail view.
        presenter.getStationBubbleInfo(this, response.getStationId(), mStartLat, mStartLon);
        double lat = HHAnyExtKt.parseDouble(response.getLat());
        double lng = HHAnyExtKt.parseDouble(response.getLng());

        mChargeDetailInfoWindow.setNavigationClickListener(new RoutePlanChargeDetailInfoWindowView.NavigationClickListener() {
            @Override
            public void onNavigation(ChargeStationDetailResponse response) {
                String startAddress = mViewInputStart.getText().toString().trim();
                // Navigation from this window starts at the planned start point, while the panel
                // button in onClick starts at the route's first path point.
                showNavigationPopupWindow(mStartLat, mStartLon, startAddress,
                        lat, lng, response.getStationName(), response.isSend2CarFlag());
            }
        });
        isShowDetailInfoWindow = true;
        // Rebinds the shared behavior to the detail panel and shows it. The expand is posted 100
        // ms later, after the visibility change made in this same call.
        initBottomSheet(mBottomSheetDetail);
        showBottomSheetStationDetail();
        mBottomSheetDetail.postDelayed(new Runnable() {
            @Override
            public void run() {
                showBottomSheetBehavior(2);
            }
        }, 100);
        mStationDetailView.resetDcAc();
        // Distances in the detail view are measured from the current device position.
        mStationDetailView.setStationDetailData(response, mCurrentLat, mCurrentLon, response.getStationName());

    }

    private void showStationDetailDialog(double centerLat, double centerLon, String stationId) {
        // A new dialog is built on every call. It is shown only after its own request succeeds, in
        // onStationSuccess, and isDestroyOnDismiss discards it when closed.
        mPopupView = new StationDetailDialogV2(this, false);
        mPopupView.setDetailViewListener(new StationDetailDialogV2.DetailViewListener() {
            @Override
            public void onStationSuccess(ChargeStationBean response) {
                //设置完数据进行布局数据加载并展示
                mBasePopupView = new XPopup.Builder(RoutePlanActivityV2.this).moveUpToKeyboard(false)
                        .animationDuration(500)
                        .isDestroyOnDismiss(true)
                        .isThreeDrag(false)
                        .asCustom(mPopupView);
                mBasePopupView.show();

            }
        });
        //请求接口获取数据 在listener中处理
        mPopupView.getChargeStationDetail(stationId);
    }

    /*请求气泡接口数据成功*/
    @Override
    public void onStationBubbleResult(StationBubbleResponse stationBubbleResponse) {
        // A null response changes nothing; otherwise both the detail panel and the info window
        // show the live data.
        if (stationBubbleResponse != null) {
            if (mStationDetailView != null) {
                mStationDetailView.showDynamic(stationBubbleResponse);
            }
            if (mChargeDetailInfoWindow == null) {
                mChargeDetailInfoWindow = new RoutePlanChargeDetailInfoWindowView(this);
            }
            mChargeDetailInfoWindow.showDynamic(stationBubbleResponse);
        }
    }

    @Override
    public void getRoutePlanDetailSuccess(RoutePlanDetailBean routePlanDetailBean) {
        // A detail answer without routes is ignored, which leaves the stop list as it is.
        if (routePlanDetailBean == null
                || routePlanDetailBean.getPlanResVoV20List() == null
                || routePlanDetailBean.getPlanResVoV20List().isEmpty()) {
            return;
        }
        mRoutePlanDetail = routePlanDetailBean;
        updateRoutePlanDetailRv(0);
    }

    private void updateRoutePlanDetailRv(int position) {
        // The adapter is cleared first, so a route with no stops shows an empty list instead of
        // the previous route's stops.
        mRouteDetailAdapter.clear();
        if (mRoutePlanDetail == null || mRoutePlanDetail.getPlanResVoV20List() == null) {
            return;
        }
        List<RoutePlanResponse.PlanResVoV20List> planResVoV20List
                = mRoutePlanDetail.getPlanResVoV20List();
        if (planResVoV20List.size() > position) {
            RoutePlanResponse.PlanResVoV20List planResVoV20List1 = planResVoV20List.get(position);
           // Kept for trackerPullDialog, which reports the station ids of the shown route.
           mPlanResVoV20List=planResVoV20List.get(position);
            if (planResVoV20List1 != null) {
                List<RoutePlanResponse.StationsBean> stations = planResVoV20List1.getStations();
                if (stations == null || stations.isEmpty()) return;
                for (RoutePlanResponse.StationsBean station : stations) {
                    // Stops without a station id become item type 1 with location status 0, and
                    // stations become type 2 with status 1. The last stop is then forced to status
                    // 2 whatever its type.
                    if (TextUtils.isEmpty(station.getStationId())) {
                        station.setItemType(1);
                        station.setLocationStatus(0);
                    } else {
                        station.setItemType(2);
                        station.setLocationStatus(1);
                    }
                }
                stations.get(stations.size() - 1).setLocationStatus(2);
                if (this.mRouteDetailAdapter != null) {
                    mRouteDetailAdapter.setList(stations);
                }
            }
        }
        // After layout the list padding is set to the title's bottom edge plus 22 dp, so the list
        // starts below the title.
        mRoutePlanTitleTv.post(new Runnable() {
            @Override
            public void run() {
                int paddingTop=mRoutePlanTitleTv.getTop()
                        +mRoutePlanTitleTv.getHeight()+DensityUtils.dp2px(RoutePlanActivityV2.this,22);
                mNestSv.setPadding(0,paddingTop,0,0);
            }
        });

    }

    @Override
    public void getElectricQuantitySuccess(StartElectricQuantityBean startElectricQuantityBean) {
        // With no reported charge the text falls back to "100%" and the separate value and unit
        // views are hidden.
        if (startElectricQuantityBean == null
                || TextUtils.isEmpty(startElectricQuantityBean.getRemainingPower())) {
            mEqValueTv.setVisibility(View.GONE);
            mEqUnitTv.setVisibility(View.GONE);
            mEqTv.setText("100%");
            return;
        }
        mStartEq = startElectricQuantityBean.getRemainingPower();
        mEqTv.setText(startElectricQuantityBean.getRemainingPower() + "%");
        mEqValueTv.setText(startElectricQuantityBean.getRemainingPower());
        mEqValueTv.setVisibility(View.VISIBLE);
        mEqUnitTv.setVisibility(View.VISIBLE);
        mEqTv.setVisibility(View.VISIBLE);
    }

    /**
     * Order matters: resetData clears the station lists and the map before updateMapMarker refills
     * them, then the line and end markers are drawn on top.
     */
    private void updateMapView(RoutePlanResponse.PlanResVoV20List response) {
        resetData();
        mCurrentRoutePlanResponse = response;
        updateMapMarker(response);
        drawPolyLine(response.getPath());
        drawStartAndEndPoint(response.getPath());

    }

    /*重置点和覆盖物*/
    private void resetData() {
        // Every marker list and the map are cleared together, so the index pairing between
        // mStationBubbles and mCurrentStationDetail starts fresh.
        if (mStationBubbles != null)
            mStationBubbles.clear();
        if (mStationDetailOptions != null)
            mStationDetailOptions.clear();
        if (mStationPointOptions != null)
            mStationPointOptions.clear();
        if (mCurrentStationPoint != null)
            mCurrentStationPoint.clear();
        if (mCurrentStationDetail != null)
            mCurrentStationDetail.clear();
        aMap.clear(true);
        // Recentres on the last known position at zoom 15 when a fix exists.
        if (mCurrentLocation != null) {
            animationToCurrentLocation(mCurrentLocation);
        }
    }

    private void drawStartAndEndPoint(List<RoutePlanResponse.PathBean> pathBeanList) {
        if (pathBeanList.isEmpty()) return;

        RoutePlanResponse.PathBean startPathBean = pathBeanList.get(0);
        double startLat = HHAnyExtKt.parseDouble(startPathBean.getLat());
        double startLng = HHAnyExtKt.parseDouble(startPathBean.getLng());
        // zIndex 4 keeps the start and end markers above bubbles (3), excellent dots (2), backup
        // dots (1) and the polyline (1).
        aMap.addMarker(getMarkerOptions(startLat, startLng, 4, mBitmapRoutePlanStart));

        RoutePlanResponse.PathBean endPathBean = pathBeanList.get(pathBeanList.size() - 1);
        double endLat = HHAnyExtKt.parseDouble(endPathBean.getLat());
        double endLng = HHAnyExtKt.parseDouble(endPathBean.getLng());
        aMap.addMarker(getMarkerOptions(endLat, endLng, 4, mBitmapRoutePlanEnd));
    }

    /**
     * Centre-anchored marker used for the start, end and station dots.
     */
    private MarkerOptions getMarkerOptions(double lat, double lng, int zIndex, BitmapDescriptor bitmapDescriptor) {
        LatLng latLng = new LatLng(lat, lng);
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .zIndex(zIndex)
                .anchor(0.5f, 0.5f)
                .icon(bitmapDescriptor);
        return markerOptions;
    }

    /**
     * Variant with an explicit anchor and visibility. Bubbles use anchor (1, 1), which puts the
     * icon's bottom-right corner on the station, and start hidden until showExcellentMarker
     * reveals them.
     */
    private MarkerOptions getMarkerOptions(double lat, double lng, int zIndex,
                                           float anchorU, float anchorV, boolean isVisible, BitmapDescriptor bitmapDescriptor) {
        LatLng latLng = new LatLng(lat, lng);
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .zIndex(zIndex)
                .visible(isVisible)
                .anchor(anchorU, anchorV)
                .icon(bitmapDescriptor);
        return markerOptions;
    }

    private void drawPolyLine(List<RoutePlanResponse.PathBean> pathBeanList) {
        List<LatLng> polyLines = new ArrayList<>();
        LatLngBounds.Builder builder = LatLngBounds.builder();
        long startTime = System.currentTimeMillis();
        // Every path point goes into both the polyline and the bounds builder, so the camera fit
        // covers the whole route.
        for (int index = 0; index < pathBeanList.size(); index++) {
            RoutePlanResponse.PathBean pathBean = pathBeanList.get(index);
            double lat = HHAnyExtKt.parseDouble(pathBean.getLat());
            double lng = HHAnyExtKt.parseDouble(pathBean.getLng());
            polyLines.add(new LatLng(lat, lng));
            builder.include(new LatLng(lat, lng));
        }
        HHLog.e("RoutePlanV2", "添加点耗时===" + (System.currentTimeMillis() - startTime));
        PolylineOptions options = new PolylineOptions();
        options.width(20);
        options.addAll(polyLines);
        options.zIndex(1);
        options.setCustomTexture(mBitmapRoutePlanArrow);
        aMap.addPolyline(options);
        LatLngBounds latLngBounds = builder.build();
        // Fits the route inside the map with padding of 100 dp left and right, 200 dp top and 300
        // dp bottom; the bottom value matches the sheet's 300 dp peek height.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(latLngBounds, DensityUtils.dp2px(this, 100), DensityUtils.dp2px(this, 100),
                DensityUtils.dp2px(this, 200), DensityUtils.dp2px(this, 300)),
                new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        // Bubble filtering runs after the fit ends, at the zoom the fit produced.
                        if (mCurrentZoom!=0f){
                            showExcellentMarker(mCurrentZoom);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void updateMapMarker(RoutePlanResponse.PlanResVoV20List routePlanResponse) {
        // A route without stations gets no station markers; only the line and the start and end
        // points are drawn for it.
        if (routePlanResponse == null
                || routePlanResponse.getStations() == null
                || routePlanResponse.getStations().isEmpty()) {
            return;
        }
        List<RoutePlanResponse.StationsBean> allStation = routePlanResponse.getStations();
        mStationBubbles = new ArrayList<>();
        mStationPointOptions.clear();
        if (allStation.size() > 0) {
            ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();
            for (int i = 0; i < allStation.size(); i++) {
                RoutePlanResponse.StationsBean stationsBean = allStation.get(i);
                if (stationsBean != null) {
                    double lat = HHAnyExtKt.parseDouble(stationsBean.getLat());
                    double lng = HHAnyExtKt.parseDouble(stationsBean.getLng());
                    // Backup stations (backUpFlag other than 0) get the backup icon at zIndex 1;
                    // the others get the excellent icon at zIndex 2 plus a bubble from
                    // addExcellentStationMarker.
                    markerOptionsList.add(getMarkerOptions(lat, lng, stationsBean.getBackUpFlag() == 0 ? 2 : 1,
                            stationsBean.getBackUpFlag() == 0 ? mBitmapExcellentStation : mBitmapPrepareStation));
                    Bundle bundle = new Bundle();
                    bundle.putString("key_station_id", stationsBean.getStationId());
                    HHLog.e("RoutePlanV2", "添加优质站点marker");
                    addExcellentStationMarker(stationsBean, bundle, lat, lng);
                }
            }
            // The dots are added without moving the camera. They are tagged by index only when
            // every station produced a marker; a null station breaks the count, and then no dot is
            // tagged.
            mCurrentStationPoint = aMap.addMarkers(markerOptionsList, false);
            if (mCurrentStationPoint != null && mCurrentStationPoint.size() == allStation.size()) {
                for (int i = 0; i < allStation.size(); i++) {
                    if (allStation.get(i) == null) continue;
                    if (mCurrentStationPoint.get(i) == null) continue;
                    mCurrentStationPoint.get(i).setObject(new StationMarkerData(allStation.get(i).getStationId()));
                }
            }
            // Bubble markers are added in the same order as mStationBubbles, and tags are set only
            // when both lists have the same length.
            mCurrentStationDetail = aMap.addMarkers(mStationDetailOptions, false);
            if (mStationBubbles != null && mCurrentStationDetail != null
                    && mCurrentStationDetail.size() == mStationBubbles.size()) {

                for (int i = 0; i < mStationBubbles.size(); i++) {
                    if (mStationBubbles.get(i) == null || mCurrentStationDetail.get(i) == null) continue;
                    mCurrentStationDetail.get(i).setObject(new StationMarkerData(mStationBubbles.get(i).getStationId(), true));
                }
            }
        }
    }

    /**
     * Pending marker options for the current route; resetData clears the detail list, and
     * updateMapMarker fills it and adds it to the map.
     */
    private ArrayList<MarkerOptions> mStationPointOptions = new ArrayList<>();
    private ArrayList<MarkerOptions> mStationDetailOptions = new ArrayList<>();

    private void addExcellentStationMarker(RoutePlanResponse.StationsBean stationsBean, Bundle bundle,
                                           double lat, double lng) {
        // The bubble view is rendered into a descriptor only for stations with backUpFlag 0, and
        // its options and station are appended in lockstep to keep the index pairing.
        RoutePlanBubbleMarker mRoutePlanBubbleMarker = new RoutePlanBubbleMarker(this);
        if (stationsBean.getBackUpFlag() == 0) {
            mRoutePlanBubbleMarker.setData(stationsBean);
            mBitmapRoutePlanStationDetail = BitmapDescriptorFactory.fromView(mRoutePlanBubbleMarker);
            bundle.putBoolean(EXCELLENT_MARKER, true);
            mStationDetailOptions.add(getMarkerOptions(lat, lng, 3, 1, 1, false, mBitmapRoutePlanStationDetail));
            mStationBubbles.add(stationsBean);
        }
    }


    /**
     * 展示搜索结果
     */
    private void showSearchResultAnim() {
        // Hides every bottom panel and slides the search operating panel in; the panel becomes
        // visible and the flag turns true when the animation ends.
        if (isShowSearchView) {
            return;
        }
        mLlRoutePlan.setVisibility(View.GONE);
        mRlRoutePlanNavigation.setVisibility(View.GONE);
        mBottomSheetDetail.setVisibility(View.GONE);
        mLlBottomDetailNavigation.setVisibility(View.GONE);
        Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.common_bottom_enter);
        mLlOperating.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isShowSearchView = true;
                mLlOperating.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 隐藏搜索结果
     */
    private void hideSearchResultAnim() {
        if (!isShowSearchView) {
            return;
        }
        Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.common_bottom_exit);
        mLlOperating.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isShowSearchView = false;
                mLlOperating.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 显示导航
     */
    public void showNavigationPopupWindow(double startLat, double startLng, String startAddress,
                                          double endLat, double endLng, String endAddress, boolean isSend2Car) {
        // Any dialog still showing is dismissed first, so at most one navigation dialog is open.
        destroyNavigationPopupWindow();
        mNavigationMapDialog = new NavigationMapDialog(this);
        mNavigationMapDialog.showSendToCar(isSend2Car, endAddress);
        mNavigationMapDialog.initNavigationInfo(startLat, startLng, startAddress,
                endLat, endLng, endAddress);
        mNavigationMapDialog.show();
    }

    /**
     * 销毁导航弹窗
     */
    public void destroyNavigationPopupWindow() {
        if (mNavigationMapDialog != null && mNavigationMapDialog.isShowing()) {
            mNavigationMapDialog.dismiss();
        }
    }

    /**
     * 显示引导说明
     */
    public void showGuideDialog() {
        // The dialog is created once. The electricity settings row is hidden while the guide is up
        // and shown again by the overridden dismiss.
        if (mRoutePlanGuideDialog == null) {
            mSettingEqRl.setVisibility(View.GONE);
            mRoutePlanGuideDialog = new RoutePlanGuideDialog(this) {
                @Override
                public void dismiss() {
                    super.dismiss();
                    mSettingEqRl.setVisibility(View.VISIBLE);
                }
            };
        }
        if (!mRoutePlanGuideDialog.isShowing()) {
            mRoutePlanGuideDialog.show();
        }

    }

    /**
     * 销毁弹窗
     */
    public void destroyGuideDialog() {
        if (mRoutePlanGuideDialog != null && mRoutePlanGuideDialog.isShowing()) {
            mRoutePlanGuideDialog.dismiss();
        }
    }

    private void initBottomSheet(ViewGroup linearLayout) {
        // The shared behavior is rebound to whichever sheet is passed, and later
        // showBottomSheetBehavior calls act on that sheet only.
        behavior = BottomSheetBehavior.from(linearLayout);
        //设置默认显示高度 默认显示也是该高度
        behavior.setPeekHeight(DensityUtils.dp2px(this, 300));
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                HHLog.d("onStateChanged: " + newState);
                // Only the detail sheet drives the mask. Expanded makes the mask swallow every
                // touch, while collapsed and hidden release it; hidden also tells the detail
                // view's listener that the view closed.
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        enableMapControl(false);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        enableMapControl(true);
                        if (linearLayout == mBottomSheetDetail) {
                            mMaskView.setOnTouchListener(null);
                        }
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        HHLog.e("RoutePlanV2", "onStateChanged===3");
                        // Each expansion sends a tracking event with the shown route's station
                        // ids.
                        trackerPullDialog();
                        enableMapControl(false);
                        if (linearLayout == mBottomSheetDetail) {
                            mMaskView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return true;
                                }
                            });
                        }
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        enableMapControl(true);
                        if (linearLayout == mBottomSheetDetail) {
                            mMaskView.setOnTouchListener(null);
                            if (mStationDetailView != null && mStationDetailView.getDetailViewListener() != null) {
                                mStationDetailView.getDetailViewListener().onViewClose();
                            }
                        }
                        break;
                    default:
                        break;
                    case BottomSheetBehavior.STATE_HALF_EXPANDED:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                HHLog.w("onSlide: " + slideOffset);
                if (linearLayout == mBottomSheetDetail) {
                    // The mask fades in step with the detail sheet's slide offset.
                    mMaskView.setAlpha(slideOffset);
                }
            }

        });
    }


    private void showBottomSheetRoutePlan() {
        // Scrolls the detail view back to the top before hiding it, so the next station opens at
        // its top.
        mStationDetailView.scrollToTop();
        this.mLlRoutePlan.setVisibility(View.VISIBLE);
        mBottomSheetDetail.setVisibility(View.GONE);
        mLlBottomDetailNavigation.setVisibility(View.GONE);
    }

    private void showBottomSheetStationDetail() {
        mBottomSheetDetail.setVisibility(View.VISIBLE);
        mLlBottomDetailNavigation.setVisibility(View.VISIBLE);
        this.mLlRoutePlan.setVisibility(View.GONE);
        mRlRoutePlanNavigation.setVisibility(View.GONE);
    }

    /**
     * 控制底部面板形态
     *
     * @param tag 隐藏 0 ，折叠 1 ，展开 2
     */
    private void showBottomSheetBehavior(int tag) {
        // Uses the behavior bound by the latest initBottomSheet call; values other than 0, 1 and 2
        // do nothing.
        switch (tag) {
            case 0:
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                enableMapControl(true);
                break;
            case 1:
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                enableMapControl(true);
                break;
            case 2:
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                enableMapControl(false);
                break;
            default:
                break;
        }
    }

    public void enableMapControl(boolean isEnableMapControl) {
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
        HHLog.e("RoutePlanV2", "onResume");
        // Reloads the starting charge once after returning from the settings screen or after an
        // event of type 30.
        if (isRefreshEq) {
            presenter.getElectricQuantity(this);
            isRefreshEq =false;
        }
        // Location restarts only when no fix has succeeded yet.
        if (!hasLocation) {
            restartLocation();
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the marker and texture descriptors. mBitmapRoutePlanStationDetail holds only
        // the bubble descriptor built last.
        if (mBitmapRoutePlanArrow != null)
            mBitmapRoutePlanArrow.recycle();
        if (mBitmapRoutePlanStart != null)
            mBitmapRoutePlanStart.recycle();
        if (mBitmapRoutePlanEnd != null)
            mBitmapRoutePlanEnd.recycle();
        if (mBitmapExcellentStation != null)
            mBitmapExcellentStation.recycle();
        if (mBitmapPrepareStation != null)
            mBitmapPrepareStation.recycle();
        if (mBitmapRoutePlanStationDetail != null)
            mBitmapRoutePlanStationDetail.recycle();
        if (mStationDetailView != null) {
            mStationDetailView.setDetailViewListener(null);
            mStationDetailView.interruptHttp();
        }
        if (mChargeDetailInfoWindow != null) {
            mChargeDetailInfoWindow.setNavigationClickListener(null);
        }
        if (mRoutePlanView != null) {
            mRoutePlanView.setRoutePlanViewListener(null);
        }

        // Unregisters from EventBus and stops and destroys the location client before the map view
        // itself is destroyed.
        EventBus.getDefault().unregister(this);
        deactivate();
        if (aMap != null) {
            aMap.clear();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        hideLoadingDialog();
        destroyNavigationPopupWindow();
        destroyGuideDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Search result for request 100. Coordinates fall back to fixed defaults if missing, and a
        // point is applied only when a name and a valid position come back. The plan is retried in
        // any case, and goToRoutePlan drops it if a field is still empty.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            double addressLat = data.getDoubleExtra("key_lat", 39.908948);
            double addressLon = data.getDoubleExtra("key_lon", 116.397484);
            String addressName = data.getStringExtra("key_search_address");
            int position = data.getIntExtra("route_plan_before_position", -1);
            if (!TextUtils.isEmpty(addressName) && position != -1) {
                if (position == 0) {
                    mStartLat = addressLat;
                    mStartLon = addressLon;
                    mViewInputStart.setText(addressName);
                } else {
                    mEndLat = addressLat;
                    mEndLon = addressLon;
                    mViewInputEnd.setText(addressName);
                }

            }
            goToRoutePlan();
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            goToRoutePlan();
        }
    }

    private void goToRoutePlan() {
        // Planning needs both field texts. When either field says "my location" and a location
        // client exists, a fresh fix is requested first and the listener plans the route.
        if (TextUtils.isEmpty(mViewInputStart.getText().toString())
                || TextUtils.isEmpty(mViewInputEnd.getText().toString())) {
            return;
        }
        if (mViewInputStart.getText().toString().equals("我的位置") || mViewInputEnd.getText().toString().equals("我的位置")) {
            if(mLocationClient != null){
                needRefreshLocation = true;
                mLocationClient.startLocation();
                // The loading dialog is shown here, so the refresh branch of the location listener
                // calls getRoutePlanInfo(false) and does not open a second one.
                showLoadingDialog(getString(R.string.route_plan_loading));
            }else {
                getRoutePlanInfo(true);
            }
        } else {
            getRoutePlanInfo(true);
        }
    }

    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        HHLog.e("<<<", "activate");
        mListener = onLocationChangedListener;
        // The client is created only once; after deactivate sets it to null, the next activate
        // builds a new one.
        if (mLocationClient == null) {
            try {
                mLocationClient = new AMapLocationClient(this.getApplicationContext());

                //初始化定位参数
                mLocationOption = new AMapLocationClientOption();

                //设置定位监听
                mLocationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation location) {
                        // Each fix is passed to the map first and the client is then stopped, so
                        // every startLocation call gives one fix.
                        mListener.onLocationChanged(location);
                        if (mLocationClient != null) {
                            mLocationClient.stopLocation();
                        }
                        if (needRefreshLocation) {
                            needRefreshLocation = false;
                            // A failed refresh still replans with the coordinates already stored.
                            if (location == null || location.getErrorCode() != 0) {
                                mViewInputStart.setHint("输入起点");
                                HHLog.e("****", "刷新定位失败");
                                getRoutePlanInfo(false);
                            } else {
                                // For a prefilled destination, the first good fix becomes the
                                // start, needPlan is reset so this runs only once, and hasLocation
                                // is set.
                                if (needPlan == 1) {
                                    mStartLat = location.getLatitude();
                                    mStartLon = location.getLongitude();
                                    mCurrentLocation = new LatLng(mStartLat, mStartLon);
                                    mViewInputStart.setText("我的位置");
                                    needPlan = 0;
                                    hasLocation=true;
                                    showLoadingDialog(getString(R.string.route_plan_loading));
                                } else {
                                    // Otherwise the fix updates only the point labelled "my
                                    // location", checking the start field before the end field.
                                    if (mViewInputStart.getText().toString().equals("我的位置")) {
                                        HHLog.e("****", "起点定位更新成功");
                                        mStartLat = location.getLatitude();
                                        mStartLon = location.getLongitude();
                                    } else if (mViewInputEnd.getText().toString().equals("我的位置")) {
                                        HHLog.e("****", "终点定位更新成功");
                                        mEndLat = location.getLatitude();
                                        mEndLon = location.getLongitude();
                                    }
                                }
                                mCurrentLat = location.getLatitude();
                                mCurrentLon = location.getLongitude();
                                mCurrentCity = location.getCity();
                                getRoutePlanInfo(false);
                            }
                        } else {
                            // Normal fix outside a refresh. A failure clears hasLocation so
                            // onResume tries again. A success fills an empty start field, sets the
                            // start and current position, and recentres the camera only on the
                            // first fix.
                            if (location == null || location.getErrorCode() != 0) {
                                mViewInputStart.setHint("输入起点");
                                hasLocation=false;
                            } else {
                                hasLocation=true;
                                HHLog.e("****", "定位成功");
                                if (TextUtils.isEmpty(mViewInputStart.getText())) {
                                    mViewInputStart.setText("我的位置");
                                }
                                mStartLat = location.getLatitude();
                                mStartLon = location.getLongitude();
                                mCurrentLat = mStartLat;
                                mCurrentLon = mStartLon;
                                mCurrentCity = location.getCity();
                                mCurrentLocation = new LatLng(mCurrentLat, mCurrentLon);
                                if (isFirstLocation) {
                                    animationToCurrentLocation(mCurrentLocation);
                                    isFirstLocation = false;
                                }
                            }
                        }
                    }

                });

                //设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // A two-second interval is set, but the listener stops the client after each fix.
                mLocationOption.setInterval(2000);
                //设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
                mLocationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void deactivate() {
        HHLog.e("<<<", "deactivate");
        // Stops and destroys the client, then drops the reference.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;

    }

    private void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    private void restartLocation() {
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    private void animationToCurrentLocation(LatLng latLng) {
        // Moves the camera to the point at zoom 15.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PostTypeEvent postTypeEvent) {
        if (postTypeEvent == null) return;
        // Events of type 30 only set the refresh flag; the charge is reloaded in onResume.
        if (postTypeEvent.type == 30) {
            isRefreshEq = true;
        }
    }

    /*获取审图号文案*/
    private String getCheckNumber() {
        // Uses the approval number from the map SDK when it has one, and the fixed text otherwise.
        String number = aMap.getMapContentApprovalNumber();
        if (TextUtils.isEmpty(number)) {
            number = "审图号：GS(2019)6378号 | GS(2020)2189号" ;
        } else {
            number = "审图号：" + number;
        }
        return number;

    }

    /**
     * 组装埋点公共参数
     *
     * @return 埋点公共参数
     */
    private HashMap<String, Object> getTrackerCommonParams() {
        HashMap<String, Object> map = new HashMap<>();
        // An empty map is returned before any plan exists, so click events sent earlier carry no
        // route fields.
        if (mRoutePlanResponses == null) {
            return map;
        }
        String userLocation = mCurrentLon + "," + mCurrentLat;
        String originLocation = "";
        String destinationLocation = "";
        String duration = "";
        long totalChargingTimes = 0;
        String totalCharingAmount = "";
        String distance = "";
        RoutePlanResponse.OriginPointInfo originPointInfo = mRoutePlanResponses.getOriginPointInfo();
        if (originPointInfo != null) {
            originLocation = originPointInfo.getLng() + "," + originPointInfo.getLat();
        }
        RoutePlanResponse.OriginPointInfo destinationPointInfo = mRoutePlanResponses.getDestinationPointInfo();
        if (destinationPointInfo != null) {
            destinationLocation = destinationPointInfo.getLng() + "," + destinationPointInfo.getLat();
        }
        // Route figures come from the selected route index; if that index is out of range the
        // fields stay empty strings and 0.
        if (mRoutePlanResponses.getPlanResVoV20List() != null
                && !mRoutePlanResponses.getPlanResVoV20List().isEmpty()
                && (mRoutePlanResponses.getPlanResVoV20List().size() > mCurrentRoutePosition
                && mRoutePlanResponses.getPlanResVoV20List().get(mCurrentRoutePosition) != null)) {
            RoutePlanResponse.PlanResVoV20List planResVoV20List = mRoutePlanResponses.getPlanResVoV20List().get(mCurrentRoutePosition);
            duration = "" + planResVoV20List.getDuration();
            totalChargingTimes = planResVoV20List.getChargeCount();
            totalCharingAmount = planResVoV20List.getChargeAmount();
            distance = "" + planResVoV20List.getDistance();
        }

        map.put("userLocation", userLocation);
        map.put("originLocation", originLocation);
        map.put("destinationLocation", destinationLocation);
        map.put("duration", duration);
        map.put("distance", distance);
        map.put("totalChargingTimes", totalChargingTimes);
        map.put("totalCharingAmount", totalCharingAmount);
        // routeType is the selected route index sent as a string.
        map.put("routeType", "" + mCurrentRoutePosition);
        return map;
    }

    /*底部面板展开时 上传埋点*/
    private void trackerPullDialog() {
        HashMap<String, Object> map = new HashMap<>();
        map.putAll(getTrackerCommonParams());
        // Station ids come from the route last shown in the stop list; stops without an id are
        // skipped.
        if (mPlanResVoV20List != null
                && mPlanResVoV20List.getStations() != null
                && !mPlanResVoV20List.getStations().isEmpty()) {
            List<RoutePlanResponse.StationsBean> stations = mPlanResVoV20List.getStations();
            List<String > stationIds=new ArrayList<>();
            for (RoutePlanResponse.StationsBean station : stations) {
                if (!TextUtils.isEmpty(station.getStationId())){
                    stationIds.add(station.getStationId());
                }
            }
            map.put("stationList",stationIds);
        }
        TrackerUtils.trackerNormalClick(map, "010804");
    }
    /*导航埋点*/
    private void trackerNavigation(int type,String stationId){
        // Sends the device location, the last stable map centre, the station id and the given
        // position type under one event.
        HashMap<String, Object> map = new HashMap<>();
        map.put("location", mCurrentLon + "," + mCurrentLat);
        map.put("foucs", mFocusLng + "," + mFocusLat);
        map.put("stationId",stationId);
        map.put("posType",type);
        TrackerUtils.trackerNormalClick(map, "010807");

    }
    /*拖动地图时 上传埋点*/
    private void trackerDragMap(){
        // Reports a finished drag: the device location, the centre before and after the drag, the
        // zoom, and the selected route index.
        HashMap<String, Object> map = new HashMap<>();
        map.put("location", mCurrentLon + "," + mCurrentLat);
        map.put("focus", mFocusLng + "," + mFocusLat);
        map.put("preFoucs", mPreFocusLng + "," + mPreFocusLat);
        map.put("mapLevel", mCurrentZoom);
        map.put("routeType", "" + mCurrentRoutePosition);
        TrackerUtils.trackerNormalClick(map, "010808");

    }

}
