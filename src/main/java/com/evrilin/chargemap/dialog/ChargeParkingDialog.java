/*
 * Bottom popup that shows the parking-lock list for one station. The constructor only stores the
 * station and user coordinates and the source type. init then passes them to the embedded
 * ChargeParkingView once the popup's layout is inflated. The view, or the close icon, ends the
 * popup through dismiss.
 */
package com.evrilin.chargemap.dialog;

import android.content.Context;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.ChargeParkingView;
import com.evrilin.common.utils.DensityUtils;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Bottom popup hosting ChargeParkingView (the station's parking locks) in dialog mode.
 */
public class ChargeParkingDialog extends BottomPopupView {

    private final String mStationId;
    private final double mStationLat, mStationLng;
    private final double mUserLat, mUserLng;
    private final int mFromType;

    public ChargeParkingDialog(Context context, String stationId, double stationLat, double stationLng,
                               double userLat, double userLng, int fromType) {
        super(context);
        mStationId = stationId;
        mStationLat = stationLat;
        mStationLng = stationLng;
        mUserLat = userLat;
        mUserLng = userLng;
        mFromType = fromType;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.hhny_cm_dialog_charge_parking_list_view;
    }

    @Override
    protected void init() {
        super.init();
        ChargeParkingView chargeParkingView = findViewById(R.id.charge_parking_view);
        // The stored values reach the view only here, so changing them after init has no effect on
        // the list.
        chargeParkingView.setStationId(mStationId, mStationLat, mStationLng, mUserLat, mUserLng, mFromType, true);
        // Handing the view this popup's dismiss lets it close the sheet itself, for example after
        // an action finishes.
        chargeParkingView.setDismissCallback(this::dismiss);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    /**
     * The cap is the second value from getScreenWH, minus 75 dp, plus the status bar height. For
     * example, 2000 px − 225 px (75 dp at density 3) + 80 px gives 1855 px.
     */
    @Override
    protected int getMaxHeight() {
        return (DensityUtils.getScreenWH(getContext())[1] - DensityUtils.dp2px(getContext(), 75F))
                + DensityUtils.getStatusBarHeight(getContext());
    }
}
