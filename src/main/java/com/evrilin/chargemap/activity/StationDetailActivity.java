/*
 * Shows one charging station's details and lets the user open a navigation dialog to it. initView
 * calls Meepo.inject and then uses mStationId to load the station bubble, sets the rounded
 * background and starts an AMap location client. initData requests the full station detail through
 * MapHttpModel and hands the response to the detail view. The location client feeds
 * mCurrentLat/mCurrentLon, which the navigation dialog uses as its start point. It is restarted in
 * onResume, stopped in onStop and released in onDestroy.
 */
package com.evrilin.chargemap.activity;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.response.ChargeStationDetailResponse;
import com.evrilin.chargemap.model.MapHttpModel;
import com.evrilin.chargemap.view.NewChargeStationDetailView;
import com.evrilin.common.dialog.NavigationMapDialog;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.DrawableUtils;
import com.evrilin.library.meepo.Meepo;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.base.BaseMvpActivity;

public class StationDetailActivity extends BaseMvpActivity {
    private NewChargeStationDetailView mStationDetailView;
    /**
     * Used both for the bubble request in initView and for the detail request in initData.
     */
    String mStationId;

    /**
     * No method of this class assigns these; they are passed unchanged to handleStationDetailData.
     */
    double mCenterLat;
    double mCenterLon;

    private MapHttpModel mMapHttpModel;
    private AMapLocationClient mLocationClient;
    /**
     * Both are 0 until the first successful location callback and are overwritten by every later successful one.
     */
    double mCurrentLat;
    double mCurrentLon;
    private NavigationMapDialog mNavigationMapDialog;

    @Override
    public int getContentView() {
        return R.layout.hhny_cm_activity_station_detail;
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setTitleText("场站详情");
        getTitleBar().setLeftImageListening(v -> finish());
    }

    @Override
    public void initView() {
        // Runs before mStationId is read two lines below.
        Meepo.inject(this);
        mStationDetailView = findViewById(R.id.station_detail_view);

        // In GradientDrawable's corner order (top-left, top-right, bottom-right, bottom-left, each
        // an x/y pair), these radii round only the top two corners.
        GradientDrawable detailBg = new DrawableUtils(this)
                .setBackgroundColor(R.color.common_bg_color_f5)
                .setCornerRadii(new float[]{8, 8, 8, 8, 0, 0, 0, 0})
                .build();
        mStationDetailView.setBackground(detailBg);
        mStationDetailView.getStationBubble(mStationId);
        mStationDetailView.setDetailViewListener(new NewChargeStationDetailView.DetailViewListener() {
            @Override
            public void onViewClose() {

            }

            @Override
            public void onNavigation(double lat, double lng, String stationName, String stationId, int keyType, boolean isSend2Car) {
                // stationId and keyType are ignored; only the coordinates, name and send-to-car
                // flag reach the dialog.
                showNavigationPopupWindow(lat, lng, stationName, isSend2Car);
            }

            @Override
            public void onStationSuccess(int type) {

            }
        });

        setLocation();
    }

    @Override
    public void initData() {
        mMapHttpModel = new MapHttpModel();
        mMapHttpModel.getStationDetail(this, mStationId, new EnergyCallback<ChargeStationDetailResponse>() {
            @Override
            public void onSuccessful(ChargeStationDetailResponse response) {
                // The response is dropped if the detail view is null; the trailing 3 is passed
                // through as given.
                if (mStationDetailView != null) {
                    mStationDetailView.handleStationDetailData(response, mCenterLat, mCenterLon,
                            response.getStationName(), mStationId, 3);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                // A failure or error with an empty message shows nothing.
                if (!TextUtils.isEmpty(failure.getMessage())) {
                    ToastManager.buildManager().showErrorToast(failure.getMessage());
                }
            }

            @Override
            public void onError(EnergyError error) {
                if (!TextUtils.isEmpty(error.getMessage())) {
                    ToastManager.buildManager().showErrorToast(error.getMessage());
                }
            }
        });
    }

    @Override
    public void loadData() {

    }

    private void showNavigationPopupWindow(double lat, double lng, String stationName, boolean isSendToCar) {
        // Acts as a toggle: a second navigation request while the dialog is showing only dismisses
        // it.
        if (mNavigationMapDialog != null && mNavigationMapDialog.isShowing()) {
            mNavigationMapDialog.dismiss();
        } else {
            // A new dialog is built on each open, so it picks up the latest location fix as the
            // start point.
            mNavigationMapDialog = new NavigationMapDialog(this);
            mNavigationMapDialog.showSendToCar(isSendToCar, stationName);
            mNavigationMapDialog.initNavigationInfo(mCurrentLat, mCurrentLon, "我的位置", lat, lng, stationName);
            mNavigationMapDialog.show();
        }
    }

    /**
     * 销毁导航弹框
     */
    private void destroyNavigationPopupWindow() {
        if (mNavigationMapDialog != null) {
            mNavigationMapDialog.dismiss();
        }
    }

    private void setLocation() {
        // The null guard keeps this to one client per activity.
        if (mLocationClient == null) {
            try {
                mLocationClient = new AMapLocationClient(getApplicationContext());
                AMapLocationClientOption locationOption = new AMapLocationClientOption();

                mLocationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        // A null result or a non-zero error code is ignored, so the last good fix
                        // is kept.
                        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                            return;
                        }
                        mCurrentLat = aMapLocation.getLatitude();
                        mCurrentLon = aMapLocation.getLongitude();
                    }
                });

                //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位间隔
                locationOption.setInterval(10000);
                // Options are applied before the first start; the interval is 10000 ms.
                mLocationClient.setLocationOption(locationOption);
                mLocationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts updates that onStop halted; skipped when the client could not be created.
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyNavigationPopupWindow();
        if (mLocationClient != null) {
            // Releases the client once the dialog has been dismissed.
            mLocationClient.onDestroy();
        }
    }
}
