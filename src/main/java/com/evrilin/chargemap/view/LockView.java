/*
 * Provides a lock button that starts opening a station's parking lock. setStationData must run
 * before the button is tapped, because the click path reads its station id, coordinates, station
 * type and fromType. A tap from a logged-in user records a click event chosen by fromType and then
 * asks LockModel.checkLockAuth for the user's location near the station. The location callback
 * stores the coordinates and calls goOpenLock, which opens ChargeParkingDialog only when the
 * station type is 1. A logged-out tap starts the SDK login instead, and detaching cancels
 * location, stops loading, closes dialogs and drops the callback.
 */
package com.evrilin.chargemap.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.response.ChargeConfirmResponse;
import com.evrilin.chargemap.callback.LocationResultCallback;
import com.evrilin.chargemap.callback.OpenLockSuccessCallback;
import com.evrilin.chargemap.dialog.ChargeParkingDialog;
import com.evrilin.chargemap.dialog.LockChooseBottomDialog;
import com.evrilin.chargemap.dialog.LockOpenSuccessBottomDialog;
import com.evrilin.chargemap.model.LockModel;
import com.evrilin.chargemap.utils.TrackerUtils;
import com.evrilin.common.kotlin.HHAnyExtKt;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.user.UserManager;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.HHLog;
import com.lxj.xpopup.XPopup;
import com.normelio.basework.utils.LoadingManager;

/**
 * 功能：电车锁
 */
public class LockView extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private LockModel mLockModel = new LockModel();
    /**
     * Set by setStationData; it chooses the tracker event and is passed on to ChargeParkingDialog.
     */
    private int fromType;

    private TextView mTvLock;

    private LockChooseBottomDialog mLockChooseBottomDialog;
    private LockOpenSuccessBottomDialog mLockOpenSuccessBottomDialog;
    private OpenLockSuccessCallback mOpenLockSuccessCallback;

    // 电车锁参数
    private int mStationType;
    private String stationId, msg;
    /**
     * The station coordinates are parsed from strings in setStationData, and the user coordinates
     * arrive from the location callback before goOpenLock reads them.
     */
    private double stationLng, stationLat, mUserLng, mUserLat;
    private ChargeConfirmResponse.ParkingLockInfo mParkingLockInfo;

    public LockView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public LockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_view_lock, this);
        mTvLock = view.findViewById(R.id.tv_station_detail_lock);
        Drawable drawableLock = getResources().getDrawable(R.drawable.hhny_cm_ic_lock);
        // setCompoundDrawables draws with the bounds it is given, so a 16 dp square is set first
        // to size the icon placed above the text.
        drawableLock.setBounds(0, 0, DensityUtils.dp2px(mContext, 16.0F), DensityUtils.dp2px(mContext, 16.0F));
        mTvLock.setCompoundDrawables(null, drawableLock, null, null);
        mTvLock.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_station_detail_lock) {
            if (UserManager.getInstance().isLogin()) {
                // Only fromType values 1 and 2 record a click event; other values go straight to
                // the location check.
                if (fromType == 1) {
                    TrackerUtils.normalClick("010146");
                } else if (fromType == 2) {
                    TrackerUtils.normalClick("011101");
                }
                checkLocationPermission();
            } else {
                EvriLinApi.buildSdk().onLogin();
            }
        }
    }

    public void setLockData(String msg, ChargeConfirmResponse.ParkingLockInfo parkingLockInfo) {
        this.msg = msg;
        this.mParkingLockInfo = parkingLockInfo;
    }

    /**
     * 设置站点
     **/
    public void setStationData(String id, String lat, String lng, int stationType, int fromType) {
        stationId = id;
        mStationType = stationType;
        HHLog.e("LockView", stationType == 1 ? "自营" : "非自营");
        stationLat = HHAnyExtKt.parseDouble(lat);
        stationLng = HHAnyExtKt.parseDouble(lng);
        this.fromType = fromType;
    }

    public void setCallback(OpenLockSuccessCallback callback) {
        mOpenLockSuccessCallback = callback;
    }

    /**
     * 检测位置信息权限
     **/
    private void checkLocationPermission() {
        // The user's position comes back through onUserLocation, and that callback is the only
        // route to goOpenLock; onFinishActivity takes no action here.
        mLockModel.checkLockAuth(mContext, "", stationId, stationLat, stationLng, new LocationResultCallback() {
            @Override
            public void onFinishActivity() {
            }

            @Override
            public void onUserLocation(double lat, double lng) {
                mUserLat = lat;
                mUserLng = lng;

                goOpenLock();
            }
        });

    }

    private void goOpenLock() {
        // Loading is stopped before the station type is checked, so it also ends when the type is
        // not 1 and no dialog follows.
        LoadingManager.INSTANCE.stopLoading();
        if (mStationType == 1) {
            // The dialog receives both the station and user coordinates along with fromType, and
            // XPopup shows it with a 500 ms animation, no keyboard shift and no three-stage drag.
            ChargeParkingDialog chargeParkingDialog = new ChargeParkingDialog(mContext, stationId, stationLat, stationLng, mUserLat, mUserLng, fromType);
            new XPopup.Builder(mContext)
                    .moveUpToKeyboard(false)
                    .shadowBgColor(getResources().getColor(R.color.hhny_cm_color_80000000))
                    .animationDuration(500)
                    .isThreeDrag(false)
                    .asCustom(chargeParkingDialog)
                    .show();
        }
    }


    private void dismissLockChooseDialog() {
        // Each dismiss helper clears its reference only when the dialog was showing; a hidden
        // dialog keeps its reference.
        if (null != mLockChooseBottomDialog && mLockChooseBottomDialog.isShowing()) {
            mLockChooseBottomDialog.dismiss();
            mLockChooseBottomDialog = null;
        }
    }

    private void destroySuccessDialog() {
        if (null != mLockOpenSuccessBottomDialog && mLockOpenSuccessBottomDialog.isShowing()) {
            mLockOpenSuccessBottomDialog.dismiss();
            mLockOpenSuccessBottomDialog = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a location request that is still pending, so its callback cannot open a dialog
        // for a view that has already gone.
        EvriLinApi.buildSdk().cancelLocation();
        LoadingManager.INSTANCE.stopLoading();
        dismissLockChooseDialog();
        destroySuccessDialog();
        mOpenLockSuccessCallback = null;
    }
}
