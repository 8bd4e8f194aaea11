/*
 * A button showing a parking lock's front status, which starts lock opening when tapped.
 * setLockData stores the lock info and styles the button from getLockFrontStatus(), and
 * setStationData stores the station id, type, coordinates and entry source; both must be called
 * before a tap, because the click path reads them. A tap asks LockModel to check access with the
 * station coordinates, and once the user's location comes back it shows ChargeParkingDialog, but
 * only for station type 1. Detaching cancels location, stops the loading indicator, dismisses any
 * held dialogs and drops the success callback.
 */
package com.evrilin.chargemap.view;

import android.content.Context;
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
import com.evrilin.common.utils.DrawableUtils;
import com.evrilin.common.utils.HHLog;
import com.lxj.xpopup.XPopup;
import com.normelio.basework.utils.LoadingManager;

/**
 * description: 新车锁view
 */
public class LockViewV2 extends RelativeLayout implements View.OnClickListener {
    /**
     * Kept for LockModel and for building dialogs and popups in goOpenLock.
     */
    private Context mContext;
    private String msg;
    private ChargeConfirmResponse.ParkingLockInfo mParkingLockInfo;
    private LockChooseBottomDialog mLockChooseBottomDialog;
    private LockOpenSuccessBottomDialog mLockOpenSuccessBottomDialog;
    private LockModel mLockModel = new LockModel();
    private String stationId;
    private int mStationType;
    private double stationLat;
    private double stationLng;
    private int fromType;
    private double mUserLat;
    private double mUserLng;
    private TextView mTvLock;
    private OpenLockSuccessCallback mOpenLockSuccessCallback;

    public LockViewV2(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public LockViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_view_lock_v2, this);
        mTvLock = view.findViewById(R.id.tv_lock);

        // Same white fill and dark stroke as the enabled style in setLockData, so the button looks
        // tappable until lock data arrives.
        mTvLock.setBackground(new DrawableUtils(getContext()).setBackgroundColor(R.color.hhny_cm_white).setStroke(1, R.color.hhny_cm_color_64696B).build());

        mTvLock.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_lock) {
            // Taps do nothing until lock info is set and its front status is 1; status 1 also
            // picks the enabled style in setLockData, so both checks must change together.
            if (mParkingLockInfo == null || mParkingLockInfo.getLockFrontStatus() != 1) {
                return;
            }
            // A logged-out user is only sent to login, so they must tap again afterwards to
            // continue.
            if (UserManager.getInstance().isLogin()) {
                // fromType comes from setStationData; values other than 1 and 2 record no click
                // event.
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

    /**
     * description: 设置车锁相关的数据
     */
    public void setLockData(String msg, ChargeConfirmResponse.ParkingLockInfo parkingLockInfo) {
        this.msg = msg;
        this.mParkingLockInfo = parkingLockInfo;
        // A null parkingLockInfo clears the stored info, which blocks clicks, but leaves the
        // button's previous style and text as they were.
        if (parkingLockInfo != null) {
            // Any status other than 1 greys out the stroke and text; status 1 uses a dark stroke
            // and dark text.
            if (parkingLockInfo.getLockFrontStatus() != 1) {
                mTvLock.setBackground(new DrawableUtils(getContext()).setBackgroundColor(R.color.hhny_cm_white).setStroke(1, R.color.hhny_cm_color_B9BEC0).build());
                mTvLock.setTextColor(getContext().getResources().getColor(R.color.hhny_cm_color_B9BEC0));
            } else {
                mTvLock.setBackground(new DrawableUtils(getContext()).setBackgroundColor(R.color.hhny_cm_white).setStroke(1, R.color.hhny_cm_color_64696B).build());
                mTvLock.setTextColor(getContext().getResources().getColor(R.color.hhny_cm_color_24292B));

            }

            mTvLock.setText(parkingLockInfo.getLockFrontStatusDesc());
        }
    }

    public void setStationData(String stationId, String stationLat, String stationLng, int stationType, int fromType) {
        this.stationId = stationId;
        this.mStationType = stationType;
        HHLog.e("hwj", stationType == 1 ? "自营" : "非自营");
        // Coordinates arrive as strings and are converted once here, because checkLockAuth and
        // ChargeParkingDialog take them as doubles.
        this.stationLat = HHAnyExtKt.parseDouble(stationLat);
        this.stationLng = HHAnyExtKt.parseDouble(stationLng);
        this.fromType = fromType;
    }


    public void setCallback(OpenLockSuccessCallback callback) {
        this.mOpenLockSuccessCallback = callback;
    }

    private void checkLocationPermission() {
        // The empty string and the station data go to LockModel; only onUserLocation moves on,
        // storing the user's position before goOpenLock reads it, while onFinishActivity does
        // nothing.
        mLockModel.checkLockAuth(mContext, "", stationId, stationLat, stationLng, new LocationResultCallback() {
            @Override
            public void onUserLocation(double lat, double lng) {
                mUserLat = lat;
                mUserLng = lng;
                goOpenLock();
            }

            @Override
            public void onFinishActivity() {
            }
        });
    }

    /**
     * description: 跳转开锁
     */
    private void goOpenLock() {
        // Stops the shared loading indicator first; for any station type other than 1, this is all
        // the method does.
        LoadingManager.INSTANCE.stopLoading();
        if (mStationType == 1) {
//自营
            ChargeParkingDialog chargeParkingDialog = new ChargeParkingDialog(mContext, stationId, stationLat, stationLng, mUserLat, mUserLng, fromType);
            // Popup with a dimmed background and a 500 ms animation that does not shift for the
            // keyboard.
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
        // A dialog that exists but is not showing is neither dismissed nor cleared.
        if (mLockChooseBottomDialog != null && mLockChooseBottomDialog.isShowing()) {
            mLockChooseBottomDialog.dismiss();
            mLockChooseBottomDialog = null;
        }
    }

    private void destroySuccessDialog() {
        if (mLockOpenSuccessBottomDialog != null && mLockOpenSuccessBottomDialog.isShowing()) {
            mLockOpenSuccessBottomDialog.dismiss();
            mLockOpenSuccessBottomDialog = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the SDK location lookup and stops loading so neither outlives the view, then
        // releases dialogs and the callback.
        EvriLinApi.buildSdk().cancelLocation();
        LoadingManager.INSTANCE.stopLoading();
        dismissLockChooseDialog();
        destroySuccessDialog();
        mOpenLockSuccessCallback = null;
    }
}
