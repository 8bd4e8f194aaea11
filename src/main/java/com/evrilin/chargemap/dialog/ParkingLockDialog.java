/*
 * Bottom popup built on XPopup's BottomPopupView that hosts a ParkingLockView for one station. The
 * constructor only stores the station id, coordinates and origin type. init passes them to the
 * view after the layout is inflated and lets the view close the popup through its dismiss
 * callback. The flag from that callback decides whether a hosting LockListActivity is finished
 * after dismissal.
 */
package com.evrilin.chargemap.dialog;

import android.app.Activity;
import android.content.Context;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.activity.LockListActivity;
import com.evrilin.chargemap.view.ParkingLockView;
import com.evrilin.common.utils.DensityUtils;
import com.lxj.xpopup.core.BottomPopupView;

public class ParkingLockDialog extends BottomPopupView {

    private String mStationId;
    private double mStationLng, mStationLat;
    private int mFromType;
    private ParkingLockView mParkingLockView;
    /**
     * Starts as true, so a dismissal that doesn't come through the view's callback still finishes
     * a LockListActivity host.
     */
    private boolean mIsFinishActivity = true;

    public ParkingLockDialog(Context context, String stationId, double stationLat, double stationLng,
                             int fromType) {
        super(context);
        mStationId = stationId;
        mStationLng = stationLng;
        mStationLat = stationLat;
        mFromType = fromType;
    }

    @Override
    protected int getImplLayoutId() {
        // Uses the lock list activity layout, which has to contain R.id.parking_view for init.
        return R.layout.hhny_cm_activity_lock_list;
    }

    @Override
    protected void init() {
        super.init();
        mParkingLockView = findViewById(R.id.parking_view);
        mParkingLockView.setData(mStationId, mStationLat, mStationLng, mFromType, true);
        mParkingLockView.setDismissCallback(new ParkingLockView.DismissCallback() {
            @Override
            public void onDismiss(boolean isFinish) {
                mIsFinishActivity = isFinish;
                dismiss();
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // Screen height minus 75dp plus the status bar height. For example, a 2000px screen at
        // density 3 with a 60px status bar gives 2000 - 225 + 60 = 1835px.
        return (DensityUtils.getScreenWH(getContext())[1] - DensityUtils.dp2px(getContext(), 75F))
                + DensityUtils.getStatusBarHeight(getContext());
    }

    @Override
    protected void doAfterDismiss() {
        super.doAfterDismiss();
        // Nothing is finished when any other context hosts the popup.
        if (getContext() instanceof LockListActivity) {
            if (mIsFinishActivity) {
                ((Activity) getContext()).finish();
            }
        }
    }
}
