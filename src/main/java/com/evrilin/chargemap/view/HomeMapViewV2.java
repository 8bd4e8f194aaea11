/*
 * A RelativeLayout wrapping an AMap TextureMapView that shows charging-station bubbles for the
 * area around the map centre and tracks the user's location. The host calls onCreateMap after
 * construction, then forwards onResume, onPause, onStop, onSaveInstanceState and onDestroyMap.
 * Each finished camera move records the visible corners and truncated zoom, and asks
 * ChargeStationBubbleManagerV2 whether to refetch. A refetch sends a SearchMapRequest built from
 * those fields; the resulting stations become MarkerOptions on an io thread and are added to the
 * map on the main thread. A clicked marker is redrawn as the single selected bubble held in
 * mClickMarkerBub until showNormalBub restores it. The view is also the map's LocationSource and
 * reverse-geocodes the centre into an address used by the tracking calls.
 */
package com.evrilin.chargemap.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.activity.HomeMapActivity;
import com.evrilin.chargemap.bean.BubbleClickEvent;
import com.evrilin.chargemap.bean.CardClickBean;
import com.evrilin.chargemap.bean.map.CoordinateMapBean;
import com.evrilin.chargemap.bean.map.HHLatLng;
import com.evrilin.chargemap.bean.map.MapOperateDataBean;
import com.evrilin.chargemap.bean.request.SearchMapRequest;
import com.evrilin.chargemap.bean.response.ChargeStationListResponse;
import com.evrilin.chargemap.callback.HHAMapGestureListener;
import com.evrilin.chargemap.callback.HHOnGeocodeSearchListener;
import com.evrilin.chargemap.http.MapHttpUtils;
import com.evrilin.chargemap.manage.ChargeScreenManager;
import com.evrilin.chargemap.manage.ChargeStationBubbleManagerV2;
import com.evrilin.chargemap.utils.TrackerUtils;
import com.evrilin.common.dialog.NavigationMapDialog;
import com.evrilin.common.kotlin.HHAnyExtKt;
import com.evrilin.common.utils.BitmapUtils;
import com.evrilin.common.utils.DataUtils;
import com.evrilin.common.utils.DateUtils;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.GaodeMapUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.normelio.basework.utils.ParseUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing LocationSource lets the map's my-location layer drive activate and deactivate once
 * initLocation registers this view.
 */
public class HomeMapViewV2 extends RelativeLayout implements View.OnClickListener, LocationSource {
    private static final String TAG = HomeMapViewV2.class.getSimpleName();

    private Context mContext;
    private TextureMapView mapView;
    //Marker点在地图中心不动，地图滑动
    private Marker mCenterLocationMarker;
    /**
     * Set true only when a self-operated station of map type 1 is clicked, and reset by every
     * getData. It is passed to the bubble manager on each finished camera move.
     */
    private boolean mIsClickSelf;//是否是自营站

    private HomeMapViewListener mHomeMapViewListener;

    //记录上一次点击的站桩id
    public String mLastClickStationId;
    //当前列表的站/桩列表
    private List<ChargeStationListResponse> mCurrentChargeListResponseStationList = new ArrayList();
    //初始设置默认值为15
    private int mCurrentZoom = 15;
    /**
     * Zoom at the previous finished camera move; it is updated after the manager has compared it
     * with mCurrentZoom.
     */
    private int mLastZoom = 15;

    /**
     * Latest marker-building subscription. It is also added to the composite, so clearing the
     * composite disposes it.
     */
    private Disposable mDisposable;
    /**
     * Cleared, not disposed, by stopDrawableBubble and onDestroyMap, so later subscriptions can
     * still be added to it.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    //更新地图
    private double mMarkerCenterLat, mMarkerCenterLon;
    /**
     * Visible-region corners refreshed on every finished camera move. They are null until the
     * first one, and getSelectBean then leaves the corner out of the request.
     */
    private LatLng mNorthEastLatLng, mSouthWestLatLng;
    /**
     * One-shot flag set by setShowStationDetailId. It is consumed and cleared by whichever comes
     * first: an empty data result, a finished marker load, or a finished animation to the current
     * location.
     */
    private boolean isNeedShowMarkerDetail = false;
    /**
     * One-shot flag set by a self-operated station click, so that the next finished marker load
     * selects mShowDetailStationId's bubble.
     */
    private boolean isNeedShowBubDetail;
    /**
     * Markers returned by the last addMarkers call; the list is replaced on each successful load.
     */
    private List<Marker> mCurrentMarkers;

    /**
     * Forces the first finished camera move to fetch data even if the bubble manager reports no
     * change.
     */
    private boolean isFirstLoadData = true;
    private boolean isEnableMapControl = true;
    private boolean isNeedUpdateMyLocationScreenLatLng = false;
    private TextView mCheckNumberTv;
    private MapHttpUtils mMapHttpUtils;//网络请求
    private AMap aMap;
    private ImageView mCenterMarker;
    /**
     * The one marker currently drawn in the enlarged detail style, or null when none is selected.
     */
    private Marker mClickMarkerBub;
    /**
     * Filled in asynchronously by the reverse-geocode listener, so it can lag behind the current
     * centre.
     */
    private String mMarkerCenterAddress;
    private NavigationMapDialog mNavigationMapDialog;
    /**
     * Last successful location fix, or the saved or default coordinates loaded in initView before
     * any fix arrives.
     */
    private double mCurrentLat, mCurrentLon;
    private LatLng mCurrentLatLng;
    private String mCurrentCity;
    private String mShowDetailStationId;
    private boolean isTrackerMapPage = false;

    /**
     * initView inflates the layout and seeds coordinates here; the map itself is not created until
     * onCreateMap.
     */
    public HomeMapViewV2(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public HomeMapViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Privacy consent is registered first, before mapView.onCreate and getMap, so the SDK sees it
     * when the map is built. initGaodeMap needs aMap, so it runs last.
     */
    public void onCreateMap(Bundle savedInstanceState) {
        privacyCompliance();
        mapView = findViewById(R.id.view_map);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        GaodeMapUtils.getInstance().setMapCustomStyleFile(mContext, aMap);
        initGaodeMap();
    }

    /**
     * Both calls pass true, marking the privacy notice as shown and included, and as agreed to.
     */
    private void privacyCompliance() {
        MapsInitializer.updatePrivacyShow(mContext, true, true);
        MapsInitializer.updatePrivacyAgree(mContext, true);
    }

    //动画过渡回当前位置
    public void animationToCurrentLocation(LatLng latLng) {
        showNormalBub();//先隐藏泡泡
        mapShowRecommendCard(false);
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15), new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                if (!TextUtils.isEmpty(mShowDetailStationId)) {
                    if (isNeedShowMarkerDetail) {
                        showStationDetail();
                        isNeedShowMarkerDetail = false;
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override  //激活定位
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        HHLog.e("<<<", "activate");
        mListener = onLocationChangedListener;
        if (mLocationClient == null) {
            try {
                //初始化定位
                mLocationClient = new AMapLocationClient(mContext.getApplicationContext());
                //设置定位回调监听
                AMapLocationClientOption locationOption = new AMapLocationClientOption();
                mLocationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        mListener.onLocationChanged(aMapLocation);
                        //异常处理
                        if (aMapLocation == null) {
                            trackerMapPage(null);
                            return;
                        }
                        Bundle locBundle = aMapLocation.getExtras();
                        if (locBundle == null) {
                            trackerMapPage(null);
                            return;
                        }
                        int errorCode = 0;
                        if (locBundle != null) {
                            // A missing key reads as 0. Any non-zero code counts as a failed fix.
                            errorCode = locBundle.getInt("errorCode");
                            if (errorCode != 0) {
                                trackerMapPage(null);
                                return;
                            }
                        }
                        HHLog.e("<<<", "定位成功");
                        mCurrentLat = aMapLocation.getLatitude();
                        mCurrentLon = aMapLocation.getLongitude();
                        mCurrentLatLng = new LatLng(mCurrentLat, mCurrentLon);
                        mCurrentCity = aMapLocation.getCity();
                        // isFirstLocation is cleared only on a successful fix, so failed early
                        // fixes still allow the first jump to the user's position later.
                        if (isFirstLocation) {//首次定位成功，直接移动到当前位置
                            trackerMapPage(aMapLocation);
                            animationToCurrentLocation(mCurrentLatLng);
                            isFirstLocation = false;
                        }
                    }
                });
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // A new fix is requested every 10000 ms, i.e. every 10 seconds, in high-accuracy
                // mode.
                locationOption.setInterval(10000);//设置定位间隔,单位毫秒
                mLocationClient.setLocationOption(locationOption);
                mLocationClient.startLocation();
            } catch (Exception e) {
                // A failure here is only printed. If the client constructor threw, mLocationClient
                // is still null and the next activate retries.
                e.printStackTrace();
            }
        }
    }

    //停止定位
    private void stopLocation() {
        // Only stops updates and keeps the client, so restartLocation in onResume can start it
        // again.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    //重新启动定位
    private void restartLocation() {
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    @Override  //停止定位
    public void deactivate() {
        HHLog.e("<<<", "deactivate");
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    //开启定位图层
    private void initLocation() {//定位
        // The source is set before the layer is enabled, so enabling the layer leads the map to
        // call activate on this view.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
    }

    private boolean isFirstLocation = true;//是否是第一次定位，如果是第一次定位会移动到定位的点搜索数据

    public void enableMapControl(boolean isEnable) {
    }

    /**
     * Zoom bounds come from the bubble manager so the camera cannot leave the range the bubble
     * logic handles.
     */
    private void initGaodeMap() {
        aMap.setMaxZoomLevel(ChargeStationBubbleManagerV2.build().getMaxZoom());// 设置地图最大缩放
        aMap.setMinZoomLevel(ChargeStationBubbleManagerV2.build().getMinZoom());// 设置地图最小缩放

        //初始化定位
        MyLocationStyle locationStyle = new MyLocationStyle();
        //定位蓝点展示模式
        locationStyle.myLocationType(5);
        //定位图标
        Bitmap bitmapMyLocation = BitmapFactory.decodeResource(getResources(), R.drawable.hhny_cm_ic_map_my_location);
        // The location icon is scaled to a 32 by 32 dp square before use.
        bitmapMyLocation = BitmapUtils.zoomImg(bitmapMyLocation, DensityUtils.dp2px(mContext, 32), DensityUtils.dp2px(mContext, 32));
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(bitmapMyLocation));
        locationStyle.showMyLocation(true);
        //定位精度圆圈的填充颜色
        locationStyle.radiusFillColor(android.R.color.transparent);
        //定位精度的圆圈的边框颜色
        locationStyle.strokeColor(android.R.color.transparent);
        // Rotation and tilt gestures are turned off below, which keeps the visible region
        // axis-aligned for the corner logic in onCameraChangeFinish.
        aMap.setMyLocationStyle(locationStyle);
        // 地图控件
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);// 设置是否显示缩放按钮
        uiSettings.setScaleControlsEnabled(true);// 设置比例尺是否显示
        uiSettings.setGestureScaleByMapCenter(true); //设置地图缩放是否基于地图中心 (否则基于双击位置)
        uiSettings.setRotateGesturesEnabled(false); // 设置地图是否可以旋转
        uiSettings.setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
        uiSettings.setTiltGesturesEnabled(false);//去除俯仰角
        // Set here rather than in initView because getCheckNumber reads from aMap.
        mCheckNumberTv.setText(getCheckNumber());

        //逆地址编码
        try {
            // One geocoder is shared by all getAddress calls, and this listener is the only
            // consumer of its results.
            mGeocoderSearch = new GeocodeSearch(mContext);
            mGeocoderSearch.setOnGeocodeSearchListener(new HHOnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
                    // 1000 is the search SDK's success code. Other codes and null results leave
                    // mMarkerCenterAddress unchanged.
                    if (code == 1000 && regeocodeResult != null) {
                        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                            String city = regeocodeAddress.getCity();
                            String district = regeocodeAddress.getDistrict();
                            StringBuilder sb = new StringBuilder();
                            // The address is built by concatenating city, district and, when
                            // present, street and number, with no separators.
                            sb.append(city).append(district);
                            StreetNumber streetNumber = regeocodeAddress.getStreetNumber();
                            if (streetNumber != null) {
                                sb.append(streetNumber.getStreet()).append(streetNumber.getNumber());
                            }
                            mMarkerCenterAddress = sb.toString();
                        }
                    }
                }
            });
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // The location layer is enabled after the style is applied, so the first blue dot uses the
        // custom icon.
        initLocation();//初始化定位
        //地图加载完成以后调用
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // The centre marker needs a laid-out projection, so it is created only once the
                // map has loaded. The following moveCamera triggers the first
                // onCameraChangeFinish, which loads data because isFirstLoadData is still true.
                HHLog.e("hwj***", "onMapLoaded");
                //创建中心点
                createMarkerCenter();
                //第一次进来按照高德地图原始大小
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCurrentLatLng, 15));
            }
        });
        //设置监听器，主要判断地图的滑动和停止
        aMap.setAMapGestureListener(new HHAMapGestureListener() {
            @Override
            public void onScroll(float x, float y) {
                // mMapStatus starts at -1 and becomes 1 on the first scroll event. Restoring the
                // bubble and showing the centre marker therefore run once per drag, and run again
                // only after onMapStable sets it back to 0.
                if (mMapStatus != 1) {
                    showNormalBub();
                    mapShowRecommendCard(false);
                    mCenterLocationMarker.setVisible(true);
                    mCenterLocationMarker.setToTop();
                }
                mMapStatus = 1;
            }

            @Override
            public void onMapStable() {
                mMapStatus = 0;
            }
        });
        //地图状态变化的监听
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {//变化过程中
                HHLog.e("***", "onCameraChange=====" + cameraPosition.zoom);
                // Casting truncates, so zooming from 15.2 to 15.9 stays at 15 and does not call
                // setMapDistance.
                int intZoom = (int) cameraPosition.zoom;
                HHLog.e("***", "onCameraChange=====" + intZoom);
                if (intZoom != mCurrentZoom) {
                    setMapDistance();
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {//变化结束后
                //记录可视区域的东北角和西南角
                VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
                mNorthEastLatLng = visibleRegion.farRight;
                mSouthWestLatLng = visibleRegion.nearLeft;
                ChargeStationBubbleManagerV2.build().setMyLocationNorthEastLatLng(mNorthEastLatLng);
                ChargeStationBubbleManagerV2.build().setMyLocationSouthWestLatLng(mSouthWestLatLng);

                mCurrentZoom = (int) cameraPosition.zoom;
                // The old centre is captured before being overwritten, so trackerMapMoveClick can
                // report both the before and after positions.
                double lastCenterLat = mMarkerCenterLat;
                double lastCenterLon = mMarkerCenterLon;
                mMarkerCenterLat = cameraPosition.target.latitude;
                mMarkerCenterLon = cameraPosition.target.longitude;
                HHLog.e("<<<", "onCameraChangeFinish");

                // The manager decides from the old and new zoom, the new centre and the self-click
                // flag whether bubbles must be reloaded.
                MapOperateDataBean mapOperateDataBean = ChargeStationBubbleManagerV2.build().isNeedUpdateMarkerChargeStation(mLastZoom, mCurrentZoom, mMarkerCenterLat, mMarkerCenterLon, mIsClickSelf);
                //地图埋点
                trackerMapMoveClick(lastCenterLat, lastCenterLon);

                // On later loads, the old markers are removed and pending marker builds are
                // disposed before the new request. The first load skips this because nothing has
                // been drawn yet.
                if (mapOperateDataBean.isNeedUpdateBubble() && !isFirstLoadData) {//需要终止上一次请求
                    HHLog.e("hwj", "需要终止上一次请求：" + DateUtils.getCurrentTimeString());
                    stopDrawableBubble();
                }
                // The manager's previous centre and corner are updated before fetching, so the
                // next comparison measures from this request's position.
                if (mapOperateDataBean.isNeedUpdateBubble() || isFirstLoadData) {
                    //更新中心到右上角的距离
                    updateCenterToTopRightDistance();
                    getData();
                    isFirstLoadData = false;
                }

                // Reverse geocoding runs on every finished move, even when no refetch happens.
                getAddress(mMarkerCenterLat, mMarkerCenterLon);
                // Updated last so that the manager call above saw the previous zoom.
                mLastZoom = mCurrentZoom;
            }
        });

        //地图点击事件
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                //判断数据类型
                if (marker.getObject() == null) {
                    return true;
                }
                ChargeStationListResponse listResponseStation = (ChargeStationListResponse) marker.getObject();
                int mapStationType = listResponseStation.getMapStationType();
                String stationId = listResponseStation.getStationId();
                double lat = listResponseStation.getLat();
                double lon = listResponseStation.getLng();
                boolean isSelfOperateFlag = listResponseStation.isSelfOperateFlag();
                // Type 1 markers only move the camera, to the zoom the manager picks for
                // mCurrentZoom. For self-operated stations, zoom 15 and the pending flags are set
                // first, so the reload that follows selects this station's bubble.
                if (mapStationType == 1) {//直接移动地图到该点
                    if (isSelfOperateFlag) {
                        mCurrentZoom = 15;
                        mIsClickSelf = true;
                        isNeedShowBubDetail = true;
                        mShowDetailStationId = stationId;
                        mCenterLocationMarker.setVisible(false);
                    }
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), ChargeStationBubbleManagerV2.build().getCurrentNeedShowZoom(mCurrentZoom)));
                    return true;
                } else {
                    // Clicking the already selected station does nothing, which avoids replaying
                    // the bounce animation.
                    if (!TextUtils.isEmpty(mLastClickStationId)) {//是之前点击的站，不用重新探头
                        if (mLastClickStationId.equals(stationId)) return true;
                    }
                }
                // The centre marker is hidden while a bubble is selected. showNormalBub must run
                // before mClickMarkerBub is reassigned, because it restores the old marker.
                mCenterLocationMarker.setVisible(false);
                //恢复上一次点击的Marker
                showNormalBub();
                //记录当前点击的
                mClickMarkerBub = marker;
                //泡泡代探头效果
                showBubDetail(listResponseStation);

                // The card event carries this id, so it is set before mapShowRecommendCard.
                mShowDetailStationId = listResponseStation.getStationId();
                mapShowRecommendCard(true);

                //记录上一次点击的Id
                mLastClickStationId = stationId;
                //埋点
                trackerMapBubbleClick(stationId, lat, lon);
                return true;
            }
        });
    }

    /**
     * Linear search by station id over the last loaded markers. It returns the first match, or
     * null when the list is null or empty or no marker has a matching station.
     */
    private Marker getMarker(String stationId) {
        if (mCurrentMarkers == null || mCurrentMarkers.isEmpty()) {
            return null;
        }
        for (Marker marker : mCurrentMarkers) {
            if (marker.getObject() != null) {
                ChargeStationListResponse responseStation = (ChargeStationListResponse) marker.getObject();
                if (TextUtils.equals(responseStation.getStationId(), stationId)) {
                    return marker;
                }
            }
        }
        return null;
    }

    /**
     * Selects the bubble for mShowDetailStationId. It does nothing when no id is pending or that
     * station is already selected. If the id is not among the current markers, the previous
     * selection has still been restored and nothing is selected.
     */
    public void showBubDetail() {
        if (TextUtils.isEmpty(mShowDetailStationId)) {
            return;
        }
        if (mClickMarkerBub != null) {
            if (mClickMarkerBub.getObject() == null) {
                return;
            }
            ChargeStationListResponse clickListResponseStation = (ChargeStationListResponse) mClickMarkerBub.getObject();
            if (TextUtils.equals(mShowDetailStationId, clickListResponseStation.getStationId())) {
                //相同站点，不用更新
                return;
            }
        }
        showNormalBub();
        mClickMarkerBub = getMarker(mShowDetailStationId);
        if (mClickMarkerBub == null) {
            return;
        }
        showBubDetail((ChargeStationListResponse) mClickMarkerBub.getObject());
        // Recording the id makes a later click on the same marker a no-op.
        mLastClickStationId = mShowDetailStationId;
    }

    //当前允许显示代探头满足条件，显示代探头的效果
    private void showBubDetail(ChargeStationListResponse listResponseStation) {
        if (mClickMarkerBub == null) {
            return;
        }
        LatLng latLng = new LatLng(listResponseStation.getLat(), listResponseStation.getLng());
        BubbleMarkerView pointView = new BubbleMarkerView(mContext);
        pointView.showChooseMarker(listResponseStation);
        MarkerOptions markerOption = new MarkerOptions()
                .draggable(false)
                .setFlat(true)
                .position(latLng)
                .zIndex(1)//层级关系
                .icon(BitmapDescriptorFactory.fromView(pointView));
        mClickMarkerBub.setMarkerOptions(markerOption);//设置mMarkerOptions
        HHLog.e("hwj", listResponseStation.getStationId());
        Animation animation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f);//等比缩放
        animation.setInterpolator(new BounceInterpolator());
        animation.setDuration(400);
        mClickMarkerBub.setAnimation(animation);
        mClickMarkerBub.startAnimation();
    }

    //展示普通泡泡
    public void showNormalBub() {
        //先隐藏上一次点击的泡泡
        if (mClickMarkerBub != null) {
            if (mClickMarkerBub.getObject() == null) {
                return;
            }
            ChargeStationListResponse clickListResponseStation = (ChargeStationListResponse) mClickMarkerBub.getObject();
            BubbleMarkerView bubView = new BubbleMarkerView(mContext);
            bubView.initData(clickListResponseStation);
            LatLng latLng = new LatLng(clickListResponseStation.getLat(), clickListResponseStation.getLng());
            MarkerOptions markerOption = new MarkerOptions()
                    .position(latLng)
                    .zIndex(getTransitionZIndex(ParseUtil.parseFloat(clickListResponseStation.getLayer(), 0f)))
                    .setFlat(true)
                    .icon(BitmapDescriptorFactory.fromView(bubView));
            mClickMarkerBub.setMarkerOptions(markerOption);
            HHLog.e("<<<", "设置完成===" + mClickMarkerBub.getZIndex());
            mClickMarkerBub = null;
            mLastClickStationId = null;
        }
    }

    //清除所有的Marker
    private void clearAllMarker() {
        if (aMap != null && mCurrentMarkers != null) {
            HHLog.e("hwj", "清除所有marker");
            for (Marker marker : mCurrentMarkers) {
                marker.remove();
            }
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);// 保存地图当前的状态
    }

    /**
     * Coordinates saved by saveLastLatLng are reused, with the fixed defaults used when none are
     * saved. Seeding the manager's previous centre gives its first comparison a baseline.
     */
    private void initView() {
        mMapHttpUtils = new MapHttpUtils(mContext);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_view_map_gaode, this);
        mCheckNumberTv = root.findViewById(R.id.tv_check_number);
        mCenterMarker = root.findViewById(R.id.iv_center_marker);
        double lat = HHAnyExtKt.parseDouble(SharedPreferenceUtils.getString("key_lat", String.valueOf(39.908948)));
        double lon = HHAnyExtKt.parseDouble(SharedPreferenceUtils.getString("key_lon", String.valueOf(116.397484)));
        // A parsed value of exactly 0 is treated as missing and replaced by the default.
        if (lat == 0) lat = 39.908948;
        if (lon == 0) lon = 116.397484;
        mCurrentLat = lat;
        mCurrentLon = lon;
        mMarkerCenterLat = lat;
        mMarkerCenterLon = lon;
        ChargeStationBubbleManagerV2.build().setMarkerPreviousLat(mMarkerCenterLat);
        ChargeStationBubbleManagerV2.build().setMarkerPreviousLon(mMarkerCenterLon);
        mCurrentLatLng = new LatLng(mCurrentLat, mCurrentLon);
    }

    //设置需要显示详情的站点
    public void setShowStationDetailId(String showStationId, boolean isNeedShowMarkerDetail) {
        this.mShowDetailStationId = showStationId;
        this.isNeedShowMarkerDetail = isNeedShowMarkerDetail;
    }

    /**
     * The pending detail is cleared first, so the animation's onFinish opens nothing. The centre
     * fields are moved ahead of the camera event that will also set them.
     */
    public void resetLocation() {
        mMarkerCenterLat = mCurrentLat;
        mMarkerCenterLon = mCurrentLon;
        isNeedShowMarkerDetail = false;
        mShowDetailStationId = null;
        animationToCurrentLocation(mCurrentLatLng);
        mCenterMarker.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Stores the centre and top-right corner of this fetch as the manager's reference for later
     * isNeedUpdateMarkerChargeStation checks.
     */
    private void updateCenterToTopRightDistance() {
        //更新上一次请求的数据
        ChargeStationBubbleManagerV2.build().setMarkerPreviousLat(mMarkerCenterLat);
        ChargeStationBubbleManagerV2.build().setMarkerPreviousLon(mMarkerCenterLon);
        ChargeStationBubbleManagerV2.build().setMapScreenDistance(mNorthEastLatLng);
    }

    /**
     * Callbacks to the host view or activity. mapShowRecommendCard delivers recommend-card events
     * through this interface.
     */
    public interface HomeMapViewListener {
        //地图位置回调，点击马克点、移动位置、幕地
        void onMapChangeCallback(String json);

        //点击了马克点显示推荐车桩
        void onRecommendCardCallback(BubbleClickEvent bubbleClickEvent);
    }

    //筛选需要马克点的条件
    public void getMapStationListFromFilter() {
        //移除所有的点
        stopDrawableBubble();
        // Old markers are removed before refetching, so a changed filter never leaves stale
        // bubbles. The new selections enter the request through getSelectBean.
        getData();
    }

    /**
     * Resetting mIsClickSelf here means only the camera move caused by the self-operated click
     * itself sees it as true. On an empty result no markers are drawn, but a pending station
     * detail is still opened.
     */
    private void getData() {
        mIsClickSelf = false;
        mMapHttpUtils.getMapChargeListData(getSelectBean());
        mMapHttpUtils.setMapChargeListImpl(new MapHttpUtils.MapChargeListImpl() {
            @Override
            public void onMapChargeListImpl(List<ChargeStationListResponse> chargeListResponses) {
                isFirstLoadData = false;
                if (chargeListResponses != null && chargeListResponses.size() > 0) {
                    HHLog.e("***", "获取到数据" + System.currentTimeMillis());
                    HHLog.e("chargeapp", "拿到数据：" + DateUtils.getCurrentTimeString() + "," + chargeListResponses.size());
                    // The field is cleared and refilled rather than replaced, and the same list is
                    // handed to getMarkerOptionList for index binding.
                    mCurrentChargeListResponseStationList.clear();
                    mCurrentChargeListResponseStationList.addAll(chargeListResponses);
                    //加载桩泡泡
                    getMarkerOptionList(mCurrentChargeListResponseStationList);
                } else {
                    HHLog.e("chargeapp", "拿到数据为0：" + DateUtils.getCurrentTimeString());
                    if (isNeedShowMarkerDetail) {
                        showStationDetail();
                        isNeedShowMarkerDetail = false;
                    }
                }
            }
        });
    }

    /**
     * Both the zoom ratio and the distance come from DataUtils.zoomToDistance on the truncated
     * zoom. The upper-right corner is sent only after the first camera finish.
     */
    public SearchMapRequest getSelectBean() {
        SearchMapRequest selectBean = new SearchMapRequest();
        if (mNorthEastLatLng != null) {
            selectBean.setUpperRightCornerLat(HHAnyExtKt.parseString(mNorthEastLatLng.latitude));
            selectBean.setUpperRightCornerLng(HHAnyExtKt.parseString(mNorthEastLatLng.longitude));
        }
        selectBean.setMapZoomRatio(HHAnyExtKt.parseString(DataUtils.zoomToDistance(mCurrentZoom)));
        selectBean.setSearchConditionList(ChargeScreenManager.build().getUserSelectedData());
        selectBean.setLat(mMarkerCenterLat);
        selectBean.setLng(mMarkerCenterLon);
        selectBean.setDistance(DataUtils.zoomToDistance(mCurrentZoom));
        HHLog.e("chargeapp", "getSelectBean()=" + selectBean.toString());
        return selectBean;
    }

    /**
     * Bubble views are built and rendered into icons on an io thread; the markers are added on the
     * main thread. An empty or null list emits nothing, so the subscriber never runs. Stations are
     * bound by index only when counts match: for example, 20 stations and 20 markers give marker i
     * station i.
     */
    private void getMarkerOptionList(final List<ChargeStationListResponse> chargeListResponseStationList) {
        long beginTime = System.currentTimeMillis();
        mDisposable = Observable.create((ObservableEmitter<ArrayList<MarkerOptions>> e) -> {
            ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();
            if (chargeListResponseStationList != null && !chargeListResponseStationList.isEmpty()) {
                for (ChargeStationListResponse chargeStationListResponse : chargeListResponseStationList) {
                    MarkerOptions markerOptions = getMarkerOptions(chargeStationListResponse);
                    markerOptionsList.add(markerOptions);
                }
                e.onNext(markerOptionsList);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ArrayList<MarkerOptions> data) -> {
                    // false tells the map not to move the camera to fit the new markers.
                    ArrayList<Marker> markers = aMap.addMarkers(data, false);
                    mCurrentMarkers = markers;

                    //根据Marker绑定数据
                    if (markers.size() == chargeListResponseStationList.size()){
                        for (int i = 0; i < markers.size(); i++) {
                            if (markers.get(i) != null) {
                                markers.get(i).setObject(chargeListResponseStationList.get(i));
                            }
                        }
                    }

                    HHLog.e("hwj", "添加marker时间===" + (System.currentTimeMillis() - beginTime));
                    // Pending detail or bubble requests are honoured only after markers exist,
                    // because getMarker searches mCurrentMarkers.
                    if (!TextUtils.isEmpty(mShowDetailStationId)) {
                        if (isNeedShowMarkerDetail) {
                            showStationDetail();
                            isNeedShowMarkerDetail = false;
                        }
                        if (isNeedShowBubDetail) {
                            showBubDetail();
                            mapShowRecommendCard(true);
                            isNeedShowBubDetail = false;
                        }
                    }
                }, (Throwable error) -> {
                    // Errors are only logged, and the previous markers stay as they were.
                    HHLog.e("数据处理错误error");
                });
        disposable.add(mDisposable);
    }

    /**
     * Same icon and z-index rules as showNormalBub, with the layer parsed as a float and shifted
     * down by 20.
     */
    private MarkerOptions getMarkerOptions(ChargeStationListResponse chargeStationListResponse) {
        LatLng latLng = new LatLng(chargeStationListResponse.getLat(), chargeStationListResponse.getLng());
        BubbleMarkerView bubbleMarkerView = new BubbleMarkerView(mContext);
        bubbleMarkerView.initData(chargeStationListResponse);
        return new MarkerOptions()
                .position(latLng)
                .zIndex(getTransitionZIndex(ParseUtil.parseFloat(chargeStationListResponse.getLayer(), 0f)))//层级关系
                .icon(BitmapDescriptorFactory.fromView(bubbleMarkerView));
    }

    //停止绘制泡泡/滑动地图或者刷新列表之后，需要停止上一次的泡泡绘制
    private void stopDrawableBubble() {
        // Markers are removed first, then pending builds are disposed, so a late result from an
        // earlier request cannot add stale markers.
        clearAllMarker();
        if (disposable != null) {
            disposable.clear();
        }
    }

    //嵌入式导航，底部弹出“跳转到车机”
    public void showNavigationPopupWindow(double mLat, double mLon, String mLocation, boolean needShowSend2CarTv) {
        if (mNavigationMapDialog != null && mNavigationMapDialog.isShowing()) {
            mNavigationMapDialog.dismiss();
        } else {
            mNavigationMapDialog = new NavigationMapDialog(mContext);
            mNavigationMapDialog.showSendToCar(needShowSend2CarTv, mLocation);
            mNavigationMapDialog.initNavigationInfo(mCurrentLat, mCurrentLon, "我的位置", mLat, mLon, mLocation);
            mNavigationMapDialog.show();
        }
    }

    //隐藏导航弹窗
    public void destroyNavigationPopupWindow() {
        if (mNavigationMapDialog != null) {
            mNavigationMapDialog.dismiss();
        }
    }

    //本地记录一些数据下次进来复用
    public CoordinateMapBean getCoordinateMap() {
        // Snapshot of the location, centre, address and zoom. Corners are included only once a
        // camera move has recorded them.
        CoordinateMapBean coordinateMapBean = new CoordinateMapBean();
        coordinateMapBean.setCurrentLat(mCurrentLat);
        coordinateMapBean.setCurrentLon(mCurrentLon);
        coordinateMapBean.setCurrentCity(mCurrentCity);

        coordinateMapBean.setMarkerCenterLat(mMarkerCenterLat);
        coordinateMapBean.setMarkerCenterLon(mMarkerCenterLon);
        coordinateMapBean.setMarkerCenterAddress(mMarkerCenterAddress);
        coordinateMapBean.setZoom(mCurrentZoom);
        coordinateMapBean.setDistance(DataUtils.zoomToDistance(mCurrentZoom));

        if (mNorthEastLatLng != null) {
            coordinateMapBean.setNortheastLatLng(new HHLatLng(mNorthEastLatLng.latitude, mNorthEastLatLng.longitude));
        }
        if (mSouthWestLatLng != null) {
            coordinateMapBean.setSouthwestLatLng(new HHLatLng(mSouthWestLatLng.latitude, mSouthWestLatLng.longitude));
        }
        return coordinateMapBean;
    }

    /**
     * Updates only the request centre and does not move the camera. The next request or camera
     * finish uses these values.
     */
    public void setCoordinateMap(double mMarkerCenterLat, double mMarkerCenterLon) {
        this.mMarkerCenterLat = mMarkerCenterLat;
        this.mMarkerCenterLon = mMarkerCenterLon;
    }

    //每次进入地图页、滑动地图重新搜索，更新马克点、隐藏泡泡
    public void mapShowRecommendCard(boolean isOnlyCard) {
        // The current mShowDetailStationId is sent even when isOnlyCard is false, so the host can
        // tell which station the event refers to.
        BubbleClickEvent bubbleClickEvent = new BubbleClickEvent();
        bubbleClickEvent.setShowRecommend(isOnlyCard);
        bubbleClickEvent.setStationId(mShowDetailStationId);
        if (mHomeMapViewListener != null) {
            mHomeMapViewListener.onRecommendCardCallback(bubbleClickEvent);//更新地图页位置和显示推荐车/桩列表
        }
    }

    //退出页面保存最新位置
    public void saveLastLatLng() {
        // Saves the last location fix, not the map centre; initView reads these same keys on the
        // next start.
        SharedPreferenceUtils.put("key_lat", String.valueOf(mCurrentLat));
        SharedPreferenceUtils.put("key_lon", String.valueOf(mCurrentLon));
    }

    /**
     * The dialog, bubble manager, location client and pending marker work are released before the
     * map view is destroyed.
     */
    public void onDestroyMap() {
        //隐藏导航弹窗
        destroyNavigationPopupWindow();
        //地图相关析构
        ChargeStationBubbleManagerV2.build().destroy();
        deactivate();
        if (disposable != null) {
            disposable.clear();
        }
        mapView.onDestroy();
        mListener = null;
    }

    public void onResume() {
        mapView.onResume();
        // Restarts the client that onStop stopped; nothing happens if activate has not yet built
        // one.
        restartLocation();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onStop() {
        //关闭定位
        stopLocation();
    }

    //用户点击进入地图埋点
    private void trackerMapPage(AMapLocation aMapLocation) {
        HHLog.d("是否是主线程 = " + (Looper.getMainLooper() == Looper.myLooper()));
        //定位地址参数
        String currentLatLon = "";
        //中心点地址参数
        String cenLatLon = mMarkerCenterLon + "," + mMarkerCenterLat;
        String blindName = "";
        //地图缩放比例
        int mapLevel = mCurrentZoom;
        if (aMapLocation == null) {//定位信息失败，根据之前获取的经纬度
            currentLatLon = mCurrentLon + "," + mCurrentLat;
        } else {
            currentLatLon = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
            blindName = aMapLocation.getAddress();
            HHLog.e("hwj", "地址===" + blindName);
        }
        TrackerUtils.trackerMapPage(currentLatLon, cenLatLon, blindName, mapLevel);
    }

    //泡泡点击埋点：桩站标识、点击气泡位置参数坐标
    private void trackerMapBubbleClick(String stationId, double lat, double lon) {
        //定位地址参数
        String currentLatLon = mCurrentLon + "," + mCurrentLat;
        //中心点地址参数
        String lastLatLon = mMarkerCenterLon + "," + mMarkerCenterLat;
        String blindName = mMarkerCenterAddress;
        //地图缩放比例
        int mapLevel = mCurrentZoom;
        //点击气泡位置参数坐标
        String bubbleLatLon = lon + "," + lat;
        TrackerUtils.trackerMapBubbleClick(currentLatLon, lastLatLon, blindName, mapLevel, stationId, bubbleLatLon);
    }

    //滑动地图埋点：原中心位置参数坐标、滑动后中心位置参数
    private void trackerMapMoveClick(double lastLat, double lastLon) {
        //定位地址参数
        String currentLatLon = mCurrentLon + "," + mCurrentLat;
        //滑动前中心点地址参数
        String lastLatLon = lastLon + "," + lastLat;
        //滑动后中心点地址参数
        String cenLatLon = mMarkerCenterLon + "," + mMarkerCenterLat;
        String blindName = mMarkerCenterAddress;
        //地图缩放比例
        int mapLevel = mCurrentZoom;
        TrackerUtils.trackerMapMoveClick(currentLatLon, lastLatLon, cenLatLon, blindName, mapLevel);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * True while a station bubble is selected.
     */
    public boolean isNeedShowCard() {
        return mClickMarkerBub != null;
    }

    /**
     * -1 before any gesture, 1 while scrolling, 0 once the map settles.
     */
    private int mMapStatus = -1;//0:停止；1滑动：

    /**
     * The camera target is converted to a screen point, and setPositionByPixels pins the marker
     * there so it stays put while the map pans. It starts hidden, is not clickable and has no
     * bound station.
     */
    private void createMarkerCenter() {
        LatLng latLngCenter = aMap.getCameraPosition().target;
        Point point = aMap.getProjection().toScreenLocation(latLngCenter);
        Bitmap bitmapCenterMarker = BitmapFactory.decodeResource(getResources(), R.drawable.hhny_cm_ic_center_location_marker);
        bitmapCenterMarker = BitmapUtils.zoomImg(bitmapCenterMarker, DensityUtils.dp2px(mContext, 46), DensityUtils.dp2px(mContext, 46));
        MarkerOptions markerOption = new MarkerOptions()
                .position(latLngCenter)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmapCenterMarker)).visible(false);
        mCenterLocationMarker = aMap.addMarker(markerOption);
        //固定在屏幕上的位置，不随地图移动
        mCenterLocationMarker.setPositionByPixels(point.x, point.y);
        mCenterLocationMarker.setToTop();
        mCenterLocationMarker.setClickable(false);//设置marker不可以点击
    }

    /**
     * Uses the map's content approval number, or a fixed fallback when the map returns none; both
     * carry the same prefix.
     */
    private String getCheckNumber() {
        String number = aMap.getMapContentApprovalNumber();
        if (TextUtils.isEmpty(number)) {
            number = "GS(2019)6378号 | GS(2020)2189号";
            return "审图号：" + number;
        }
        return "审图号：" + number;
    }

    //从地图显示详情
    private void showStationDetail() {
        // Only an activity host of type HomeMapActivity can show the detail; otherwise the call
        // does nothing.
        if (getContext() instanceof HomeMapActivity) {
            HomeMapActivity context = (HomeMapActivity) getContext();
            CardClickBean cardClickBean = new CardClickBean();
            cardClickBean.type = 0;
            cardClickBean.stationId = mShowDetailStationId;
            context.showStationDetail(cardClickBean);
        }
    }

    public void setHomeMapViewListener(HomeMapViewListener homeMapViewListener) {
        this.mHomeMapViewListener = homeMapViewListener;
    }

    /**
     * Offsets layers by -20; layer 3 becomes z-index -17, which keeps normal bubbles below the
     * selected bubble's z-index of 1 for any layer under 21.
     */
    private float getTransitionZIndex(float zIndex) {
        return zIndex - 20;
    }

    //获取距离比例
    private void setMapDistance() {
        // Only reads the current meters-per-pixel scale and logs it.
        float scalePerPixel = aMap.getScalePerPixel();
        HHLog.e("hwj", "比例尺===" + scalePerPixel);
    }

    //定位辅助参数
    private OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;

    //逆地理编码，经纬度转地址
    private GeocodeSearch mGeocoderSearch;

    /**
     * The query is asynchronous; its result arrives in the listener set in initGaodeMap. It
     * searches within 200 meters, and "autonavi" marks the point as being in the map's own
     * coordinate system.
     */
    private void getAddress(double lat, double lon) {
        LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        mGeocoderSearch.getFromLocationAsyn(query);
    }
}
