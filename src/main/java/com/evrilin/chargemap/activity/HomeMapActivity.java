/*
 * Hosts the home charging-station map: a map view, a navigation overlay, a guide overlay and two
 * bottom sheets, one a recommended-station card strip and one a full station list, with clicks
 * routed between them. Listeners set in initView decide which sheet is bound to the single shared
 * bottomSheetBehavior field. Each show or hide of a sheet also switches map gestures through
 * controlMap, so sheet state and map interactivity change together. Presenter callbacks from
 * HomeMapContract.View, an EventBus subscription and a direct HomeMapModel request feed data back
 * into the views. Location permission and location service status are checked at start and again
 * whenever the user returns from a system settings screen, and search results return through
 * onActivityResult to recenter the map.
 */
package com.evrilin.chargemap.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.amap.api.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.BubbleClickEvent;
import com.evrilin.chargemap.bean.CardClickBean;
import com.evrilin.chargemap.bean.CardData;
import com.evrilin.chargemap.bean.FeedbackContactorBean;
import com.evrilin.chargemap.bean.ScanData;
import com.evrilin.chargemap.bean.map.CoordinateMapBean;
import com.evrilin.chargemap.bean.map.HHLatLng;
import com.evrilin.chargemap.bean.request.CanCommentRequest;
import com.evrilin.chargemap.bean.request.SearchMapRequest;
import com.evrilin.chargemap.bean.response.ActivityDialogInfoResponse;
import com.evrilin.chargemap.bean.response.CanChargeResponse;
import com.evrilin.chargemap.bean.response.ChargeStationDetailResponse;
import com.evrilin.chargemap.bean.response.ChargeStationRecommendResponse;
import com.evrilin.chargemap.bean.response.CheckPlugPayEntranceResponse;
import com.evrilin.chargemap.bean.response.FunctionCenterListResponse;
import com.evrilin.chargemap.bean.response.FunctionConfigResponse;
import com.evrilin.chargemap.bean.response.MessageCenterResponse;
import com.evrilin.chargemap.bean.response.RecordsBean;
import com.evrilin.chargemap.bean.response.StationBubbleResponse;
import com.evrilin.chargemap.contract.HomeMapContract;
import com.evrilin.chargemap.dialog.StationDetailDialog;
import com.evrilin.chargemap.manage.ChargeMapMeepoManager;
import com.evrilin.chargemap.manage.ChargeScreenManager;
import com.evrilin.chargemap.manage.ParkingChargeManager;
import com.evrilin.chargemap.model.HomeMapModel;
import com.evrilin.chargemap.presenter.HomeMapPresenter;
import com.evrilin.chargemap.utils.ChannelUtils;
import com.evrilin.chargemap.utils.GPSPresenter;
import com.evrilin.chargemap.utils.ScanUtils;
import com.evrilin.chargemap.utils.TrackerUtils;
import com.evrilin.chargemap.view.ActivityView;
import com.evrilin.chargemap.view.ChargeStationListView;
import com.evrilin.chargemap.view.ChargeStationRecommendBottomView;
import com.evrilin.chargemap.view.HomeMapGuideView;
import com.evrilin.chargemap.view.HomeMapNavView;
import com.evrilin.chargemap.view.HomeMapViewV2;
import com.evrilin.common.eventbus.PostTypeEvent;
import com.evrilin.common.kotlin.HHAnyExtKt;
import com.evrilin.common.manager.CommonManager;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.user.UserManager;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.library.meepo.Meepo;
import com.evrilin.library.widget.dialog.AlertDialog;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.evrilin.socketio.manager.SocketManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.listener.PermissionsCallback;
import com.normelio.basework.utils.JsonUtils;
import com.normelio.basework.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeMapActivity extends BaseMvpActivity<HomeMapPresenter>
        implements HomeMapContract.View {

    /**
     * Request code for the app's system details settings page; when that screen returns,
     * onActivityResult runs requestPerms again so the banners match the new permission state.
     */
    private static final int PERMISSION_REQUEST_CODE = 1000;
    /**
     * Request code for SearchMapActivity; only a RESULT_OK reply that carries data moves the map
     * and may open a station marker.
     */
    private static final int SEARCH_REQUEST_CODE = 1001;
    /**
     * Request code for the location source settings screen; on return it is handled exactly like
     * PERMISSION_REQUEST_CODE.
     */
    private static final int PERMISSION_SERVICE_REQUEST_CODE = 1002;
    /**
     * Set to false in the denial callback and to true one second after each requestPerms call,
     * whatever the user chose.
     */
    private boolean hasCheckPermission = false;
    /**
     * showStationDetail sets this to false and isCardListChargeDetail to true before it loads a
     * station's details.
     */
    private boolean isChargeListForChargeDetail = false;
    private boolean isCardListChargeDetail = false;
    /**
     * Model used directly, not through the presenter, to fetch recommendation cards in
     * getRecommendCardInfo.
     */
    private HomeMapModel mHomeMapModel = new HomeMapModel();
    private HomeMapViewV2 mViewHomeMap;
    private HomeMapNavView mViewHomeMapNav;
    private HomeMapGuideView mViewHomeMapGuide;
    private ActivityView mActivityView;
    /**
     * All three permissions are requested together, but checkHasLocationPermission and
     * requestPermsRoutePlan test only the two location ones.
     */
    private String[] perms = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE};
    private boolean mHasPrivacy = false;
    /**
     * Makes the activity-info request run once per activity instance, from initData or onResume,
     * whichever first sees a logged-in user.
     */
    private boolean isFirstActivityInfo = true;
    private ChargeStationRecommendBottomView mStationRecommendView;
    private ChargeStationListView mStationListView;
    /**
     * One field shared by both sheets: initBottomSheet points it at the behavior of the sheet
     * being shown, and onBackClick sets it to null after hiding a sheet so the next back press
     * finishes the activity.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Filled from the feedback contactor list when a CHARGE contactor exists; the feedback button
     * only navigates while this is non-empty.
     */
    private String mContactorId;
    private LinearLayout mBottomSheetRecommend;
    private LinearLayout mBottomSheetList;
    /**
     * The sheet last passed to initBottomSheet; it is compared by reference with
     * mBottomSheetRecommend to choose the map and card behaviour.
     */
    private LinearLayout mShowBottomSheet;
    /**
     * Overlay whose alpha follows the list sheet's slide; while that sheet is expanded, any touch
     * on it hides the sheet.
     */
    private View mTopMask;
    /**
     * slideOffset from the previous onSlide call, compared with the new offset to tell whether the
     * sheet is moving up or down.
     */
    private float mSlide;
    private AlertDialog mConfirmTipDialog;
    private AlertDialog mNotAllowedCommentDialog;
    /**
     * XPopup wrapper around mPopupView, built the first time station details load successfully and
     * reused after that.
     */
    private BasePopupView mBasePopupView;
    private StationDetailDialog mPopupView;
    /**
     * startBehaviorShowHeight and endBehaviorShowHeight are heights taken from the recommend sheet
     * at drag start and while settling; a start larger than the end means the user dragged down.
     */
    private float startBehaviorShowHeight = 0;
    private float endBehaviorShowHeight = 0;
    /**
     * isStart and isEnd are set by the drag and settling states and consumed by the next onSlide
     * so each height is taken only once per gesture.
     */
    private boolean isStart = false;
    private boolean isEnd = false;
    /**
     * Latest plug-and-charge entrance check; it stays null until the first check returns, and
     * showPlugPage and the guide view read it.
     */
    private CheckPlugPayEntranceResponse mPlugPayEntranceResponse;
    private ScanUtils scanUtils;
    private GPSPresenter gpsPresenter;
    /**
     * Compared with "new" in onFindSkip to decide between just finishing and handing a route to
     * the common listener.
     */
    String actionName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view gets the saved bundle only if mViewHomeMap is already bound at this point;
        // otherwise the map's create hook is not called here.
        if (mViewHomeMap != null) {
            mViewHomeMap.onCreateMap(savedInstanceState);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.hhny_cm_ativity_home_map_view;
    }

    @Override
    public void initTitleBar() {
        hideTitleBar();
    }

    @Override
    public void initView() {
        // Registration is needed for onEventMainThread to receive events and is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        Meepo.inject(this);

        // The application context is passed, not this activity, so the socket manager is not given
        // a reference to the screen.
        SocketManager.getInstance().initSocket(getApplicationContext());

        mViewHomeMap = findViewById(R.id.view_home_map);
        mViewHomeMapNav = findViewById(R.id.view_home_map_nav);
        mViewHomeMapGuide = findViewById(R.id.view_home_map_guide);
        mActivityView = findViewById(R.id.activity_view);
        mBottomSheetRecommend = findViewById(R.id.bottom_sheet_station_recommend);
        mStationRecommendView = findViewById(R.id.view_charge_station_recommend);
        mBottomSheetList = findViewById(R.id.bottom_sheet_station_list);
        mStationListView = findViewById(R.id.charge_station_list_view);
        mTopMask = findViewById(R.id.top_mask);
        CoordinatorLayout coordinator = findViewById(R.id.coordinator);
        // Coordinator height is the screen height minus 75 dp plus the status bar; for example
        // 2340 px screen, density 3 (75 dp = 225 px) and a 72 px status bar give 2340 - 225 + 72 =
        // 2187 px.
        int screenHeight = DensityUtils.getScreenWH(this)[1];
        int windowTitleHeight = DensityUtils.dp2px(this, 75);
        coordinator.getLayoutParams().height = screenHeight - windowTitleHeight + DensityUtils.getStatusBarHeight(this);
        initStationListener();
        //检查GPS
        gpsPresenter = new GPSPresenter(this, gpsOpen -> requestPerms());
        // Must run after the findViewById calls above, because it installs listeners on
        // mViewHomeMapNav and mViewHomeMap directly.
        setHomeMapNavViewClickListener();
    }

    @Override
    public void initData() {
        requestPerms();
        // Shares the isFirstActivityInfo guard with onResume, so the activity info is fetched only
        // once per instance.
        if (UserManager.getInstance().isLogin() && isFirstActivityInfo) {
            presenter.getActivityInfo(this, "01010142");
            isFirstActivityInfo = false;
        }

        // The reply arrives in getFeedbackContactorListSuccess, which decides whether the feedback
        // button is shown.
        presenter.getFeedbackContactorList(this);
        //停车充电逻辑
        ParkingChargeManager.getInstance().showDialog(this);
    }

    @Override
    public void loadData() {

    }

    /**
     * 请求权限
     */
    private void requestPerms() {
        // Both callbacks update the two nav banners independently: one for the missing permission
        // and one for the location service being off.
        requestPermissions(new PermissionsCallback() {
            @Override
            public void onAccept() {
                HHLog.e("hwj", "同意权限");
                // Permission granted, so the no-permission banner is removed; the service banner
                // is still shown when neither GPS nor network location is enabled.
                mViewHomeMapNav.addNoLocationMessage(false);
                boolean locationServiceEnable = isLocServiceEnable();
                if (!locationServiceEnable) {
                    mViewHomeMapNav.addNoLocationServiceMessage(true);
                } else {
                    mViewHomeMapNav.addNoLocationServiceMessage(false);
                }
            }

            @Override
            public void onDenied() {
                HHLog.e("hwj", "拒绝权限");
                // On denial the no-permission banner is shown, the flag is cleared, and the
                // service banner is set the same way as in onAccept.
                mViewHomeMapNav.addNoLocationMessage(true);
                hasCheckPermission = false;
                boolean locationServiceEnable = isLocServiceEnable();
                if (!locationServiceEnable) {
                    mViewHomeMapNav.addNoLocationServiceMessage(true);
                } else {
                    mViewHomeMapNav.addNoLocationServiceMessage(false);
                }
            }
        }, perms);

        // Runs one second after the request whatever the user chose; a denial reported later than
        // that sets the flag back to false.
        mViewHomeMap.postDelayed(new Runnable() {
            @Override
            public void run() {
                hasCheckPermission = true;
            }
        }, 1000);
    }

    /**
     * 判断定位服务是否开启
     *
     * @return true 表示开启
     */
    public boolean isLocServiceEnable() {
        LocationManager locationManager
                = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough: GPS off but network location on still returns true.
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    private void initStationListener() {
        // The empty listener makes the list sheet clickable, so taps on it are consumed instead of
        // passing through to the map underneath.
        mBottomSheetList.setOnClickListener(v -> {

        });
        mStationRecommendView.setOnStationListRecommendImpl(new ChargeStationRecommendBottomView.OnStationListRecommendImpl() {

            @Override
            public void onNavigation(double lat, double lng, String stationName, String stationId, boolean isSend2Car) {
                if (mViewHomeMap != null) {
                    // "-3" is the position type that trackerNavClick's own comment gives for the
                    // focus card.
                    trackerNavClick("-3", stationId);
                    mViewHomeMap.showNavigationPopupWindow(lat, lng, stationName, isSend2Car);
                }
            }

            @Override
            public void onCardSelectedFinish(CardData cardData) {
                HHLog.e("<<<", "切换card-----EVENT_BUG_MAP_CARD_FOR_BUBBLE");
                if (mViewHomeMap != null && cardData != null) {
                    mViewHomeMap.setShowStationDetailId(cardData.getStationId(), false);
                    mViewHomeMap.showBubDetail();
                    mViewHomeMap.mLastClickStationId = cardData.getStationId();

                    // The exposure report sends the whole card group's station ids in list order
                    // with the current card's id, direction and index; with a null list nothing is
                    // reported.
                    if (cardData.getList() != null) {
                        List<String> ids = new ArrayList<>();
                        for (ChargeStationRecommendResponse chargeStationRecommendResponse : cardData.getList()) {
                            ids.add(chargeStationRecommendResponse.getStationId());
                        }
                        trackerCardScroller(true, cardData.getStationId(), ids, cardData.getDirection(), cardData.getIndex());
                    }
                }
            }
        });

        mStationListView.setOnStationListImpl(new ChargeStationListView.OnStationListImpl() {
            @Override
            public void isListShow(boolean isShow) {
                // Only visibility changes here; the bottom sheet state is left as it is.
                if (isShow) {
                    mBottomSheetList.setVisibility(View.VISIBLE);
                } else {
                    mBottomSheetList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetDetailInfo(RecordsBean recordsBean) {
                // Details load around the map's marker center through getChargeStationDetail, not
                // around the user's location.
                getChargeStationDetail(recordsBean.getStationId());
            }

            @Override
            public void onNavigation(double lat, double lng, String stationName, String stationId, boolean isSend2Car) {
                if (mViewHomeMap != null) {
                    if (mStationListView != null) {
                        // For the list, the list's current sort code is sent as the position type.
                        trackerNavClick(mStationListView.mCurrentSortCode, stationId);
                    }
                    mViewHomeMap.showNavigationPopupWindow(lat, lng, stationName, isSend2Car);
                }
            }

            @Override
            public void onScreenSelectData() {
                // Re-filters the map stations, then refreshes the filter display in the nav view,
                // then reports the selected conditions as JSON, or an empty string when there are
                // none.
                onFilterSelected();
                if (mViewHomeMapNav != null) {
                    mViewHomeMapNav.showChargeScreen();
                }
                //筛选的确定按钮-点击事件上报
                trackerFilterSureClick(ChargeScreenManager.build().getUserSelectedData() != null ?
                        JsonUtils.toJsonString(ChargeScreenManager.build().getUserSelectedData()) : "");
            }

            @Override
            public void onSortSelectData() {
                // A sort change uses the same path as a filter change: scroll the list to the top
                // and reload map stations.
                onFilterSelected();
            }
        });

    }

    /**
     * Called each time a sheet is about to be shown, so the shared field and the callback belong
     * to that sheet. setBottomSheetCallback replaces any earlier callback on the same behavior,
     * and peek height 0 means the collapsed state leaves none of the sheet visible.
     */
    private void initBottomSheet(LinearLayout linearLayout) {
        mShowBottomSheet = linearLayout;
        bottomSheetBehavior = BottomSheetBehavior.from(linearLayout);
        bottomSheetBehavior.setPeekHeight(0);

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                HHLog.d("onStateChanged: " + newState);
                switch (newState) {
                    // A drag on either sheet turns off map gestures; on the recommend sheet it
                    // also arms isStart so onSlide records the start height.
                    case BottomSheetBehavior.STATE_DRAGGING:
                        if (linearLayout == mBottomSheetRecommend) {
                            isStart = true;
                        }
                        controlMap(false);
                        break;
                    // Settling arms isEnd only for the recommend sheet; onSlide then compares the
                    // end height with the start height.
                    case BottomSheetBehavior.STATE_SETTLING:
                        if (linearLayout == mBottomSheetRecommend) {
                            isEnd = true;
                        }
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        // Only the list sheet blocks the map and installs the mask listener when
                        // expanded, where any touch hides the sheet; the recommend sheet leaves
                        // the map usable.
                        if (linearLayout != mBottomSheetRecommend) {
                            controlMap(false);
                            mTopMask.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    showBottomSheetBehavior(0);
                                    return true;
                                }
                            });
                        }
                        if (linearLayout == mBottomSheetList) {
                            mStationListView.onSlideFinish(0);
                        }
                        break;
                    // Collapsed and hidden both give map gestures back, because with peek height 0
                    // neither leaves the sheet covering the map.
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        controlMap(true);
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        controlMap(true);
                        // The list view is told 0 when expanded and 1 when hidden, and the mask
                        // stops catching touches once the list is gone.
                        if (linearLayout == mBottomSheetList) {
                            mStationListView.onSlideFinish(1);
                        }
                        if (linearLayout != mBottomSheetRecommend) {
                            mTopMask.setOnTouchListener(null);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                HHLog.d("onSlide: " + slideOffset + "," + bottomSheet.getHeight());

                if (linearLayout == mBottomSheetRecommend) {
                    // First positive offset after a drag: height = h + h * offset, for example h =
                    // 600 px and offset 0.5 give 900.
                    if (isStart && slideOffset > 0) {
                        startBehaviorShowHeight = (bottomSheet.getHeight()) + (bottomSheet.getHeight()) * slideOffset;
                        isStart = false;
                    }
                    // When the settling height is below the drag start height (for example 900
                    // then 750), the sheet was pulled down, so it is collapsed and the list
                    // scrolled to top; otherwise the flags and heights are reset.
                    if (isEnd && slideOffset >= 0) {
                        endBehaviorShowHeight = (bottomSheet.getHeight()) + (bottomSheet.getHeight()) * slideOffset;
                        if (startBehaviorShowHeight > endBehaviorShowHeight) {
                            isEnd = false;
                            showBottomSheetBehavior(1);
                            scrollStationListToTop();
                        } else {
                            resetBehaviorControl();
                        }
                    }
                    // Both branches give the visible part of the sheet, h * offset; for example h
                    // = 600 px and offset 0.25 give 150 px. Then 5 dp is added before moving the
                    // message-center view above the sheet.
                    float behaviorShowHeight = mSlide - slideOffset > 0 ? (bottomSheet.getHeight()) - (bottomSheet.getHeight()) * (1 - slideOffset) : (bottomSheet.getHeight()) * slideOffset;
                    if (mViewHomeMapNav != null) {
                        mViewHomeMapNav.showMessageCenterViewMargin(((int) behaviorShowHeight) + DensityUtils.dp2px(HomeMapActivity.this, 5));
                    }
                } else {
                    // For the list sheet, mask alpha follows the offset, from transparent when
                    // hidden to opaque when fully expanded.
                    mTopMask.setAlpha(slideOffset);
                }
                // Stored after the height calculation so the next onSlide call compares against
                // this offset.
                mSlide = slideOffset;
            }
        });
    }

    /**
     * @param tag 0 隐藏 1 折叠 2 展开
     */
    private void showBottomSheetBehavior(int tag) {
        // Nothing happens until initBottomSheet has bound a sheet; onBackClick also nulls the
        // field, which turns later calls into no-ops.
        if (bottomSheetBehavior == null) {
            return;
        }
        switch (tag) {
            case 2:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // Expanding the recommend sheet keeps the map usable; any other sheet takes over
                // map gestures until it is closed.
                if (mShowBottomSheet != null && mShowBottomSheet == mBottomSheetRecommend) {
                    controlMap(true);
                } else {
                    controlMap(false);
                }
                break;
            case 0:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                controlMap(true);
                break;
            case 1:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                controlMap(true);
                break;
            default:
                break;
        }
    }

    private void scrollStationListToTop() {
        if (mStationListView != null) {
            mStationListView.scrollToTop();
        }
    }

    /**
     * Clears both heights and both flags so the next drag starts a fresh up or down comparison.
     */
    private void resetBehaviorControl() {
        startBehaviorShowHeight = 0;
        endBehaviorShowHeight = 0;
        isStart = false;
        isEnd = false;
    }

    private void intentToSearchActivity() {
        // Sends the user's location, city and zoom distance; the map's north-east corner goes as
        // strings only when the map has reported one.
        CoordinateMapBean bean = mViewHomeMap.getCoordinateMap();
        Intent intent = new Intent(this, SearchMapActivity.class);
        intent.putExtra("key_lat", bean.getCurrentLat());
        intent.putExtra("key_lon", bean.getCurrentLon());
        intent.putExtra("key_city", bean.getCurrentCity());
        intent.putExtra("key_distance", bean.getDistance());
        if (bean.getNortheastLatLng() != null) {
            intent.putExtra("key_map_north_east_lat", HHAnyExtKt.parseString(bean.getNortheastLatLng().latitude));
            intent.putExtra("key_map_north_east_lng", HHAnyExtKt.parseString(bean.getNortheastLatLng().longitude));
        }
        // The chosen place comes back in onActivityResult under SEARCH_REQUEST_CODE.
        startActivityForResult(intent, SEARCH_REQUEST_CODE);
    }

    /**
     * 未开启定位服务，跳转定位服务设置
     */
    private void intentToLocationService() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, PERMISSION_SERVICE_REQUEST_CODE);
    }

    /**
     * 未开启权限，跳转系统设置
     */
    private void intentToSystemSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, PERMISSION_REQUEST_CODE);
    }

    private void intentToRoutePlanActivity() {
        // Same data as the search screen, but the coordinates use the keys currentLng and
        // currentLat, and no result is expected.
        CoordinateMapBean bean = mViewHomeMap.getCoordinateMap();
        Intent intent = new Intent(this, RoutePlanActivityV2.class);
        intent.putExtra("currentLng", bean.getCurrentLon());
        intent.putExtra("currentLat", bean.getCurrentLat());
        intent.putExtra("key_city", bean.getCurrentCity());
        intent.putExtra("key_distance", bean.getDistance());
        if (bean.getNortheastLatLng() != null) {
            intent.putExtra("key_map_north_east_lat", HHAnyExtKt.parseString(bean.getNortheastLatLng().latitude));
            intent.putExtra("key_map_north_east_lng", HHAnyExtKt.parseString(bean.getNortheastLatLng().longitude));
        }
        startActivity(intent);
    }

    private void getMessageCenter() {
        presenter.getMessageCenterInfo();
    }

    private void checkPlugPayEntrance() {
        presenter.checkPlugPayEntrance(this);
    }

    private void getChargeStationDetail(String stationId) {
        // When the map has no coordinate bean yet, no dialog is requested.
        CoordinateMapBean bean = mViewHomeMap.getCoordinateMap();
        if (bean != null) {
            double mCenterLat = bean.getMarkerCenterLat();
            double mCenterLon = bean.getMarkerCenterLon();
            showStationDetailDialog(mCenterLat, mCenterLon, stationId);
        }
    }

    private void showStationDetailDialog(double centerLat, double centerLon, String stationId) {
        // The dialog and its listener are created only once; later calls just load another station
        // into the same dialog.
        if (mPopupView == null) {
            mPopupView = new StationDetailDialog(this, true);
            mPopupView.setDetailViewListener(new StationDetailDialog.DetailViewListener() {
                @Override
                public void onStationSuccess(ChargeStationDetailResponse response) {
                    // The popup is shown only after details load successfully, so a failed load
                    // never opens an empty dialog.
                    if (mBasePopupView == null) {
                        mBasePopupView = new XPopup.Builder(HomeMapActivity.this)
                                .moveUpToKeyboard(false)
                                //动画过渡时间
                                .animationDuration(500)
                                .isThreeDrag(false)
                                .asCustom(mPopupView);
                    }
                    mBasePopupView.show();
                    TrackerUtils.exposeStation("010178", response.getStationId());
                }

                @Override
                public void onNavigation(double lat, double lng, String stationName, String stationId, int type, boolean isSend2Car) {
                    if (mViewHomeMap != null) {
                        // "-4" is the station-detail position type in trackerNavClick's comment.
                        trackerNavClick("-4", stationId);
                        mViewHomeMap.showNavigationPopupWindow(lat, lng, stationName, isSend2Car);
                    }
                }
            });
        }
        // Runs on every call, including the first, and starts the detail request for the given
        // station.
        mPopupView.getDetailData(stationId, centerLat, centerLon);
    }

    private void getCanComment(ChargeStationDetailResponse detailBean) {
        // The loading dialog appears before the request; the presenter's answer arrives in
        // onCanCommentSuccess.
        showLoadingDialog();
        CanCommentRequest request = new CanCommentRequest();
        request.setStationId(detailBean.getStationId());
        presenter.getCanCommentResult(request, detailBean);
    }

    @Override
    public void handleCheckPlugPayEntrance(CheckPlugPayEntranceResponse response) {
        // The response is stored before the guide is shown, so showGuideView and showPlugPage read
        // this latest value.
        mPlugPayEntranceResponse = response;
        if (mViewHomeMapNav != null) {
            mViewHomeMapNav.checkPlugPayEntrance(response);
        }
        // The function center list is requested only after the plug-pay check replies, so
        // onFunctionCenterListResult always follows this callback.
        presenter.getFunctionCenterList(this);
        //检查完即插即充
        showGuideView();
    }

    @Override
    public void onMessageCenterData(List<MessageCenterResponse> responses) {
        if (mViewHomeMapNav != null) {
            mViewHomeMapNav.getMessageCenterInfo(responses);
        }
    }

    @Override
    public void onStationBubbleResult(StationBubbleResponse stationBubbleResponse) {
    }

    @Override
    public void onCanCommentSuccess(boolean isCanComment, ChargeStationDetailResponse detailBean) {
        if (isCanComment) {
            String stationId = detailBean.getStationId();
            String stationName = detailBean.getStationName();
            // Request code 1003 makes onActivityResult reload the open detail dialog's comments
            // once a comment is added.
            ChargeMapMeepoManager.showAddCommentPage(this, null, stationName, stationId, 1003, false);
        } else {
            showNotAllowedCommentDialog();
        }
    }

    @Override
    public void onActivityInfoResult(List<ActivityDialogInfoResponse.ActivityInfo> activityInfoList) {
        // An empty list leaves the activity view as it was; a non-empty one shows it and hands it
        // the items.
        if (!activityInfoList.isEmpty()) {
            mActivityView.setVisibility(View.VISIBLE);
            mActivityView.setData(activityInfoList);
        }
    }

    @Override
    public void onFunctionCenterListResult(FunctionCenterListResponse response) {
        if (mViewHomeMapNav != null) {
            mViewHomeMapNav.setFunctionCenterData(response);
        }
        // Only on this channel are widget flags cached, under the user id plus "function_config_"
        // plus the lowercased widget code; for example user "u1" and code "SCAN" give the key
        // "u1function_config_scan". Locale.ROOT keeps lowercasing the same on every device locale.
        if (ChannelUtils.INSTANCE.isSmart()) {
            if (response != null && response.getWidgetSettingVOList() != null) {
                for (FunctionConfigResponse fc : response.getWidgetSettingVOList()) {
                    if (fc != null) {
                        SharedPreferenceUtils.put(SharedPreferenceUtils.getString("user_id") + "function_config_" + fc.getWidgetCode().toLowerCase(Locale.ROOT), fc.isShowFlag());
                    }
                }
            } else {
                // With no response or no widget list, only the scan flag is written, as false.
                SharedPreferenceUtils.put(SharedPreferenceUtils.getString("user_id") + "function_config_" + "scan", false);
            }
        }
    }

    private void showStationList() {
        // The sheet is made visible first, and the expand is posted 100 ms later so the view is
        // laid out before its state changes.
        mBottomSheetList.setVisibility(View.VISIBLE);
        mBottomSheetList.postDelayed(new Runnable() {
            @Override
            public void run() {
                showBottomSheetBehavior(2);
            }
        }, 100);
    }

    private void showConfirmTipDialog(CanChargeResponse canChargeResponse) {
        // Any earlier tip dialog is dismissed and dropped, so at most one is held.
        dismissConfirmTipDialog();
        mConfirmTipDialog = new AlertDialog.Builder(this).create();
        int type = canChargeResponse.getType();
        // Content joins the remarks and tips with a full-width comma; type 3 shows only a title
        // and no content.
        String content = canChargeResponse.getRemarks() + "，" + canChargeResponse.getTips();
        // Types 1 and 2 share a title, 3 is an order in progress and 4 is an unsettled order;
        // other values leave the dialog without title or button text, but the button actions below
        // are still set.
        switch (type) {
            case 1:
            case 2:
                mConfirmTipDialog.setTitle("未支付订单");
                mConfirmTipDialog.setContent(content);
                mConfirmTipDialog.setPositive("去支付");
                mConfirmTipDialog.setNegative("取消");
                break;
            case 3:
                mConfirmTipDialog.setTitle("您有笔订单正在充电中");
                mConfirmTipDialog.setPositive("去查看");
                mConfirmTipDialog.setNegative("取消");
                break;
            case 4:
                mConfirmTipDialog.setTitle("订单未结算");
                mConfirmTipDialog.setContent(content);
                mConfirmTipDialog.setPositive("查看订单");
                mConfirmTipDialog.setNegative("取消");
                break;
            default:
                break;
        }
        mConfirmTipDialog.setNegative((dialog, view) -> mConfirmTipDialog.dismiss());
        // Type 1 opens that order's detail page, types 2 and 4 open the order list, and type 3
        // opens the charging page for the order and station; every branch then closes the dialog.
        mConfirmTipDialog.setPositive((dialog, view) -> {
            if (type == 1) {
                String orderDetailId = canChargeResponse.getOrderDetailId();
                String orderBaseId = canChargeResponse.getOrderBaseId();
                ChargeMapMeepoManager.showOrderDetailPage(this, orderDetailId, orderBaseId);
            } else if (type == 2 || type == 4) {
                Intent intent = new Intent(this, OrderListActivity.class);
                startActivity(intent);
            } else if (type == 3) {
                String orderDetailId = canChargeResponse.getOrderDetailId();
                String orderBaseId = canChargeResponse.getOrderBaseId();
                String stationName = canChargeResponse.getStationName();
                String stationId = canChargeResponse.getStationId();
                ChargeMapMeepoManager.showChargePage(this, orderDetailId, orderBaseId, stationName, stationId);
            }
            mConfirmTipDialog.dismiss();
        });
        mConfirmTipDialog.show();
    }

    private void dismissConfirmTipDialog() {
        if (mConfirmTipDialog != null) {
            mConfirmTipDialog.dismiss();
        }
        // The reference is cleared even when nothing was showing.
        mConfirmTipDialog = null;
    }

    private void showNotAllowedCommentDialog() {
        dismissNotAllowedCommentDialog();
        // A single-button dialog: the negative button is turned off and the positive one just
        // closes it.
        mNotAllowedCommentDialog = new AlertDialog.Builder(this).setTitle("充电后才能进行评价哦！").setNegative(false).setPositive("知道了", (dialog, view) -> {
            mNotAllowedCommentDialog.dismiss();
        }).create();
        mNotAllowedCommentDialog.show();
    }

    private void dismissNotAllowedCommentDialog() {
        // The reference is dropped only when the dialog was showing; a hidden dialog stays
        // referenced until replaced.
        if (mNotAllowedCommentDialog != null && mNotAllowedCommentDialog.isShowing()) {
            mNotAllowedCommentDialog.dismiss();
            mNotAllowedCommentDialog = null;
        }
    }

    private void showGuideView() {
        if (mViewHomeMapGuide != null) {
            // When the user is not logged in, onResume calls this before any plug-pay check, so
            // the guide may receive null.
            mViewHomeMapGuide.showGuide(mPlugPayEntranceResponse);
        }
    }

    private void setHomeMapNavViewClickListener() {
        mViewHomeMapNav.setHomeMapViewListener(new HomeMapNavView.HomeMapViewListener() {
            @Override
            public void onBack() {
                // The nav back button reports its own code and then takes the same path as the
                // hardware back key.
                trackerMapNavClick("010120");
                onBackClick();
            }

            @Override
            public void onPermissionSkip() {
                //未开启权限，跳转系统设置
                intentToSystemSetting();
            }

            @Override
            public void onLocationServicePermissionSkip() {
                //未开启定位服务，跳转定位服务设置
                intentToLocationService();
            }

            @Override
            public void onSearchSkip() {
                intentToSearchActivity();
            }

            @Override
            public void onRoutePlanSkip() {
                // Route planning needs a login; otherwise the SDK's login flow is started and
                // nothing else happens.
                if (UserManager.getInstance().isLogin()) {
                    requestPermsRoutePlan();
                } else {
                    EvriLinApi.buildSdk().onLogin();
                }
            }

            @Override
            public void onResetLocation() {
                trackerMapNavClick("010114");
                if (mViewHomeMap != null) {
                    mViewHomeMap.resetLocation();
                }
            }

            @Override
            public void onShowRecommendStationList() {
                // Bubbles are reset and any sheet that is showing is hidden before the list sheet
                // becomes the bound sheet. It is expanded 100 ms later, and the list loads from
                // the map's current coordinates with no address.
                mBottomSheetList.setVisibility(View.VISIBLE);
                mViewHomeMap.setShowStationDetailId(null, false);
                mViewHomeMap.showNormalBub();
                if (bottomSheetBehavior != null) {
                    showBottomSheetBehavior(0);
                }
                mBottomSheetList.setVisibility(View.VISIBLE);
                initBottomSheet(mBottomSheetList);
                mBottomSheetList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showBottomSheetBehavior(2);
                    }
                }, 100);
                mStationListView.setLocation(mViewHomeMap.getCoordinateMap());
                mStationListView.setAddress(null);
                mStationListView.getChargeList(true);
                //电站列表上报
                TrackerUtils.normalClick("010155");
            }

            @Override
            public void onFeedBackSkip() {
                // The feedback page opens only once a CHARGE contactor id is known, but the click
                // is always reported.
                if (!TextUtils.isEmpty(mContactorId)) {
                    Meepo.build(HomeMapActivity.this, "hh_energy://page/chargeMap/FeedbackActivity").
                            param("contactorId", mContactorId).
                            param("type", 1).
                            navigate();
                }
                //反馈上报
                TrackerUtils.normalClick("010152");
            }

            @Override
            public void onFilterFinish() {
                // Finishing the filter clears the highlighted station, hides any open sheet,
                // reloads map stations and refreshes the list's filter display.
                if (mViewHomeMap != null) {
                    mViewHomeMap.setShowStationDetailId(null, false);
                    mViewHomeMap.showNormalBub();
                    if (bottomSheetBehavior != null) {
                        showBottomSheetBehavior(0);
                    }
                }
                onFilterSelected();
                if (mStationListView != null) {
                    mStationListView.showChargeScreen();
                }
            }

            @Override
            public void onScanSkip(ScanData scanData) {
                goToScan(scanData);
            }

            @Override
            public void onFindSkip() {
                // With actionName "new" the screen just finishes. Otherwise it finishes and passes
                // the route map to the common listener, and only when a listener is registered;
                // without one the tap does nothing.
                if (Objects.equals(HomeMapActivity.this.actionName, "new")) {
                    HomeMapActivity.this.finish();
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("type", "route");
                    map.put("route", "appscheme://app.example/community/discoverMapPage?bizType=3");
                    CommonManager.CommonListener commonListener = CommonManager.buildSdk().getCommonListener();
                    if (commonListener != null) {
                        HomeMapActivity.this.finish();
                        commonListener.callback(map);
                    }
                }
            }
        });

        mViewHomeMap.setHomeMapViewListener(new HomeMapViewV2.HomeMapViewListener() {
            @Override
            public void onRecommendCardCallback(BubbleClickEvent bubbleClickEvent) {
                // A bubble that wants recommendations starts the card request; otherwise the
                // recommend sheet is hidden, and only when it is the bound sheet.
                boolean mIsShowRecommendCard = bubbleClickEvent.isShowRecommend();
                if (mIsShowRecommendCard) {
                    CoordinateMapBean bean = mViewHomeMap.getCoordinateMap();
                    if (bean != null) {
                        getRecommendCardInfo(bean, bubbleClickEvent.getStationId());
                    }
                } else {
                    if (mShowBottomSheet != null && mShowBottomSheet == mBottomSheetRecommend) {
                        initBottomSheet(mBottomSheetRecommend);
                        showBottomSheetBehavior(0);
                    }
                }
            }

            @Override
            public void onMapChangeCallback(String distanceStr) {
            }

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PostTypeEvent postTypeEvent) {
        // Type 17 refreshes the message center, the plug-pay entrance and the feedback contactors
        // in one go.
        if (postTypeEvent.type == 17) {
            HHLog.d("登录成功，需要刷新消息中心和即插即充状态");
            getMessageCenter();
            checkPlugPayEntrance();
            presenter.getFeedbackContactorList(this);
        }
    }

    private void onFilterSelected() {
        // The list scrolls to top before the reload so the new results are shown from their first
        // item.
        scrollStationListToTop();
        mViewHomeMap.getMapStationListFromFilter();
    }

    private void getRecommendCardInfo(CoordinateMapBean bean, String stationId) {
        // The request is built from the current map window, the active filters and the clicked
        // station.
        mHomeMapModel.getStationRecommendCard(this, getSearchMapRequest(bean, stationId),
                new EnergyCallback<List<ChargeStationRecommendResponse>>() {
                    @Override
                    public void onDone() {
                    }

                    @Override
                    public void onSuccessful(List<ChargeStationRecommendResponse> response) {
                        // An empty or null list leaves the screen unchanged. If the map reports
                        // that no card is needed any more, for example after another bubble was
                        // clicked meanwhile, the reply is dropped.
                        if (response != null && response.size() > 0) {
                            if (mViewHomeMap != null && !mViewHomeMap.isNeedShowCard()) {
                                return;
                            }
                            mBottomSheetRecommend.setVisibility(View.VISIBLE);
                            // The flag tells the card view whether the recommend sheet was already
                            // the bound sheet; it is read before initBottomSheet rebinds it.
                            mStationRecommendView.initData(bean, response, mShowBottomSheet == mBottomSheetRecommend ? true : false);
                            initBottomSheet(mBottomSheetRecommend);
                            mBottomSheetRecommend.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showBottomSheetBehavior(2);
                                }
                            }, 100);
                        }
                    }

                    @Override
                    public void onFailure(EnergyFailure failure) {
                        // Failures and errors only show a toast; no sheet is opened.
                        ToastManager.buildManager().showErrorToast(failure.getMessage());
                    }

                    @Override
                    public void onError(EnergyError error) {
                        ToastManager.buildManager().showErrorToast(error.getMessage());
                    }
                });
    }

    private SearchMapRequest getSearchMapRequest(CoordinateMapBean bean, String stationId) {
        SearchMapRequest searchMapRequest = new SearchMapRequest();
        // A missing corner leaves that pair of fields unset on the request; present corners are
        // sent as strings.
        HHLatLng latLng = bean.getNortheastLatLng();
        if (latLng != null) {
            searchMapRequest.setUpperRightCornerLng(HHAnyExtKt.parseString(latLng.longitude));
            searchMapRequest.setUpperRightCornerLat(HHAnyExtKt.parseString(latLng.latitude));
        }
        if (bean.getSouthwestLatLng() != null) {
            searchMapRequest.setBottomLeftCornerLng(HHAnyExtKt.parseString(bean.getSouthwestLatLng().longitude));
            searchMapRequest.setBottomLeftCornerLat(HHAnyExtKt.parseString(bean.getSouthwestLatLng().latitude));
        }
        // The same zoom distance is sent twice: as the zoom ratio string and as the numeric
        // distance.
        searchMapRequest.setMapZoomRatio(HHAnyExtKt.parseString(bean.getDistance()));
        searchMapRequest.setSearchConditionList(ChargeScreenManager.build().getUserSelectedData());
        searchMapRequest.setLat(bean.getMarkerCenterLat());
        searchMapRequest.setLng(bean.getMarkerCenterLon());
        searchMapRequest.setDistance(bean.getDistance());
        searchMapRequest.setStationId(stationId);
        return searchMapRequest;
    }

    public void showPlugPage() {
        // Without a stored check the pay page opens with an empty VIN. With a bound VIN it opens
        // with the guide's VIN when present, otherwise empty, and an unbound VIN shows the
        // server's message instead.
        if (mPlugPayEntranceResponse != null) {
            if (mPlugPayEntranceResponse.isBindVinCode()) {
                if (mPlugPayEntranceResponse.getPlugChargeGuideDTO() != null) {
                    ChargeMapMeepoManager.showPlugPayPage(this, mPlugPayEntranceResponse.getPlugChargeGuideDTO().getVinCode());
                } else {
                    ChargeMapMeepoManager.showPlugPayPage(this, "");
                }
            } else {
                new AlertDialog.Builder(this).setTitle("未绑定VIN码").setContent(mPlugPayEntranceResponse.getBindVinMessage())
                        .setNegative(false).setPositive("我知道了", (dialog, view) -> dialog.dismiss()).show();
            }
        } else {
            ChargeMapMeepoManager.showPlugPayPage(this, "");
        }
    }

    private void onBackClick() {
        // Back finishes the activity when no sheet is bound or the bound sheet is hidden;
        // otherwise it hides the sheet, resets bubbles and drops the behavior so the next back
        // finishes.
        if (bottomSheetBehavior == null) {
            finish();
        } else {
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                finish();
            } else {
                if (bottomSheetBehavior != null) {
                    showBottomSheetBehavior(0);
                }
                if (mViewHomeMap != null) {
                    mViewHomeMap.showNormalBub();
                }
                bottomSheetBehavior = null;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so an open sheet is closed before the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void controlMap(boolean isEnable) {
        // Every map gesture switch goes through here, so a null map after onDestroy is tolerated.
        if (mViewHomeMap != null) {
            mViewHomeMap.enableMapControl(isEnable);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its own state into the same bundle that onCreate hands back to
        // onCreateMap.
        if (mViewHomeMap != null) {
            mViewHomeMap.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onResume() {
        // The map resumes before any request. A logged-in user gets fresh messages and a plug-pay
        // check, which shows the guide when it replies, while a guest sees the guide right away.
        if (mViewHomeMap != null) {
            mViewHomeMap.onResume();
        }
        if (UserManager.getInstance().isLogin()) {
            getMessageCenter();
            checkPlugPayEntrance();
        } else {
            //检查完即插即充
            showGuideView();
        }

        // This only hides the no-permission banner; showing it again is left to requestPerms'
        // denial path.
        if (checkHasLocationPermission()) {
            mViewHomeMapNav.addNoLocationMessage(false);
        }
        if (UserManager.getInstance().isLogin() && isFirstActivityInfo) {
            presenter.getActivityInfo(this, "01010142");
            isFirstActivityInfo = false;
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The map is stopped after the superclass has run its own stop handling.
        if (mViewHomeMap != null) {
            mViewHomeMap.onStop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HHLog.e("hwj" + requestCode + ",resultCode=" + resultCode);
        // Returning from either settings screen re-runs the permission request whatever the result
        // code.
        if (requestCode == PERMISSION_REQUEST_CODE || requestCode == PERMISSION_SERVICE_REQUEST_CODE) {
            requestPerms();
            return;
        } else if (requestCode == SEARCH_REQUEST_CODE) {
            // Any open sheet is hidden and the list scrolled to top before the map moves to the
            // chosen place; the fixed default coordinates are used only when the reply lacks them.
            if (resultCode != RESULT_CANCELED && resultCode == RESULT_OK && data != null) {
                scrollStationListToTop();
                if (bottomSheetBehavior != null) {
                    showBottomSheetBehavior(0);
                }
                double mMarkerCenterLat = data.getDoubleExtra("key_lat", 39.908948);
                double mMarkerCenterLon = data.getDoubleExtra("key_lon", 116.397484);
                mViewHomeMap.setCoordinateMap(mMarkerCenterLat, mMarkerCenterLon);
                HHLog.d("onActivityResult:mMarkerLat=" + mMarkerCenterLat + ",mMarkerLon=" + mMarkerCenterLon);
                // Missing type defaults to 1, which only recenters the map; type 0 also passes the
                // station id so the map shows that marker's details.
                int searchType = data.getIntExtra("key_search_type", 1);
                String stationId = null;
                boolean isNeedShowMarkerDetail = false;
                // 0 表示搜索结果为电站
                if (searchType == 0) {
                    stationId = data.getStringExtra("key_station_id");
                    isNeedShowMarkerDetail = true;
                }
                if (mViewHomeMap != null) {
                    mViewHomeMap.setShowStationDetailId(stationId, isNeedShowMarkerDetail);
                    LatLng markerLatLng = new LatLng(mMarkerCenterLat, mMarkerCenterLon);
                    mViewHomeMap.animationToCurrentLocation(markerLatLng);
                }
            }
        } else if (requestCode == 1003 && resultCode == RESULT_OK) {
            if (mPopupView != null) {
                mPopupView.getComment();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Filter selections are reset when the screen goes away, so a new map screen starts
        // unfiltered.
        ChargeScreenManager.build().reResetData();
        if (mViewHomeMap != null) {
            // The last position is saved after the map is destroyed and before the reference is
            // cleared.
            mViewHomeMap.onDestroyMap();
            mViewHomeMap.saveLastLatLng();
            mViewHomeMap = null;
        }
        if (mViewHomeMapNav != null) {
            mViewHomeMapNav = null;
        }
        if (scanUtils != null) {
            scanUtils.dismissConfirmTipDialog();
        }
        dismissNotAllowedCommentDialog();
        ChargeMapMeepoManager.destroyPayDialog(this);
        if (mStationListView != null) {
            // Pending list requests are stopped and the listener removed so late replies do not
            // call back into this activity.
            mStationListView.interruptHttp();
            mStationListView.setOnStationListImpl(null);
        }
        // Unregistering here matches the registration in initView.
        EventBus.getDefault().unregister(this);
        if (null != gpsPresenter) {
            gpsPresenter.onDestroy();
        }
        //停车充电逻辑
        ParkingChargeManager.getInstance().destroy();
        super.onDestroy();
    }

    /**
     * 地图导航按钮点击事件上报
     *
     * @param type 010120---返回键 010121---返回键（手机） 010114---定位（我的位置）
     */
    private void trackerMapNavClick(String type) {
        if (mViewHomeMap == null) {
            return;
        }
        CoordinateMapBean bean = mViewHomeMap.getCoordinateMap();
        if (bean == null) {
            return;
        }
        // Coordinates are joined as "longitude,latitude"; for example lon 120.5 and lat 30.25 give
        // "120.5,30.25".
        String location = bean.getCurrentLon() + "," + bean.getCurrentLat();
        String focus = bean.getMarkerCenterLon() + "," + bean.getMarkerCenterLat();
        String focusAddress = bean.getMarkerCenterAddress();
        int mapLevel = bean.getZoom();
        TrackerUtils.trackerMapNavClick(type, location, focus, focusAddress, mapLevel);
    }

    /**
     * 扫码按钮点击事件上报
     *
     * @param locationPos 入口位置
     * @param stationId   电站id
     */
    private void trackerScanClick(int locationPos, String stationId) {
        if (mViewHomeMap == null) {
            return;
        }
        CoordinateMapBean bean = mViewHomeMap.getCoordinateMap();
        if (bean == null) {
            return;
        }
        // Same location, focus, address and zoom fields as the map nav report, plus the entry
        // position and station id.
        String location = bean.getCurrentLon() + "," + bean.getCurrentLat();
        String focus = bean.getMarkerCenterLon() + "," + bean.getMarkerCenterLat();
        String focusAddress = bean.getMarkerCenterAddress();
        int mapLevel = bean.getZoom();
        TrackerUtils.trackerScanClick(location, focus, focusAddress, mapLevel, locationPos, stationId);
    }

    @Override
    public void onBackPressed() {
        // The report runs after the superclass handling, using whatever map state is still
        // available.
        super.onBackPressed();
        trackerMapNavClick("010121");
    }

    /**
     * 筛选的确定按钮-点击事件上报
     */
    private void trackerFilterSureClick(String filterJsonString) {
        // Unlike trackerMapNavClick this reads mViewHomeMap without a null check, and it returns
        // early only when the coordinate bean is null.
        CoordinateMapBean bean = mViewHomeMap.getCoordinateMap();
        if (bean == null) {
            return;
        }
        String location = bean.getCurrentLon() + "," + bean.getCurrentLat();
        String focus = bean.getMarkerCenterLon() + "," + bean.getMarkerCenterLat();
        String focusAddress = bean.getMarkerCenterAddress();
        int mapLevel = bean.getZoom();
        TrackerUtils.trackerFilterSureClick(location, focus, focusAddress, mapLevel, filterJsonString);
    }

    /**
     * 聚焦卡片滑动（曝光）上报
     *
     * @param isExpose  是否是曝光
     * @param stationId 当前卡片的电站id
     * @param ids       卡片组的电站id
     * @param direction 滑动方向
     * @param position  卡片位置
     */
    public void trackerCardScroller(boolean isExpose, String stationId,
                                    List<String> ids, int direction, int position) {
        // Adds the current network type to the usual location, focus, address and zoom fields.
        CoordinateMapBean bean = mViewHomeMap.getCoordinateMap();
        if (bean == null) {
            return;
        }
        String location = bean.getCurrentLon() + "," + bean.getCurrentLat();
        String focus = bean.getMarkerCenterLon() + "," + bean.getMarkerCenterLat();
        String focusAddress = bean.getMarkerCenterAddress();
        int mapLevel = bean.getZoom();
        TrackerUtils.trackerCardScroller(isExpose, location, focus, focusAddress, mapLevel
                , stationId, ids, direction, position, NetWorkUtils.getNetworkType(this));
    }

    /**
     * 导航点击事件上报
     *
     * @param posType 聚焦卡片-3 电站详情页-4 电站列表为当前排序码
     */
    private void trackerNavClick(String posType, String stationId) {
        // The nav report carries no zoom level, only location, focus, address, position type and
        // station id.
        CoordinateMapBean bean = mViewHomeMap.getCoordinateMap();
        if (bean == null) {
            return;
        }
        String location = bean.getCurrentLon() + "," + bean.getCurrentLat();
        String focus = bean.getMarkerCenterLon() + "," + bean.getMarkerCenterLat();
        String focusAddress = bean.getMarkerCenterAddress();
        TrackerUtils.trackerNavClick(location, focus, focusAddress, posType, stationId);
    }

    /**
     * 点击路线规划，获取定位权限后跳转到路线规划页面
     */
    private void requestPermsRoutePlan() {
        // The dialog appears only when both location permissions are missing; flag 0 is used when
        // no location provider is on and flag 1 otherwise.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            isLocServiceEnable();
            if (!isLocServiceEnable()) {
                showRoutePlanPermissionDialog(0);
            } else {
                showRoutePlanPermissionDialog(1);
            }
        } else {
            intentToRoutePlanActivity();
        }
    }

    /**
     * 未获取定位权限时显示dialog
     *
     * @param flag 0: GPS未开启，1：GPS开启但没有权限
     */
    private void showRoutePlanPermissionDialog(int flag) {
        // Cancel still opens route planning without location. The go button opens the matching
        // settings screen with a request code, so the banners are refreshed on return.
        new AlertDialog.Builder(this).setTitle(getString(R.string.hhny_cm_no_location_dialog_title))
                .setNegative(getString(R.string.hhny_cm_no_location_dialog_cancel),
                        new AlertDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                View view) {
                                intentToRoutePlanActivity();
                                dialog.dismiss();
                            }
                        }).setPositive(getString(R.string.hhny_cm_no_location_dialog_go),
                new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        View view) {
                        dialog.dismiss();
                        if (flag == 0) {
                            Intent intent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, PERMISSION_SERVICE_REQUEST_CODE);
                        } else {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, PERMISSION_REQUEST_CODE);
                        }
                    }
                }).show();
    }

    private boolean checkHasLocationPermission() {
        // True only when both coarse and fine location are granted; either one missing gives
        // false.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Any exception from restoring state is caught and ignored, so the screen still opens with
        // its default state.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            // 恢复状态失败时忽略
        }
    }

    @Override
    public void getFeedbackContactorListSuccess(FeedbackContactorBean feedbackContactorBean) {
        // A null or empty contactor list, or a missing nav view, leaves the feedback button and
        // contactor id unchanged.
        if (feedbackContactorBean == null || feedbackContactorBean.getContactorList() == null ||
                feedbackContactorBean.getContactorList().isEmpty() || mViewHomeMapNav == null) {
            return;
        }
        for (FeedbackContactorBean.FeedbackContactorVo feedbackContactorVo : feedbackContactorBean.getContactorList()) {
            // When several CHARGE contactors exist, the last one in the list supplies the id.
            if ("CHARGE".equals(feedbackContactorVo.getContactorType())) {
                mContactorId = feedbackContactorVo.getContactorId();
                mViewHomeMapNav.setFeedbackBtnVisible(true);
            }
        }
    }

    /**
     * 点击卡片显示电站详情
     */
    public void showStationDetail(CardClickBean cardClickBean) {
        isChargeListForChargeDetail = false;
        isCardListChargeDetail = true;
        String stationId = cardClickBean.stationId;
        // Bubbles are reset and any open sheet is hidden before the station's details are
        // requested.
        if (mViewHomeMap != null) {
            mViewHomeMap.showNormalBub();
        }
        showBottomSheetBehavior(0);
        getChargeStationDetail(stationId);
    }

    public void goToScan(ScanData scanData) {
        // The click is reported first. ScanUtils is created lazily and kept in the field so
        // onDestroy can dismiss its confirm dialog.
        trackerScanClick(scanData.locationPos, scanData.stationId);
        if (scanUtils == null) {
            scanUtils = new ScanUtils();
        }
        scanUtils.goToScan(this, false, 1);
    }

}
