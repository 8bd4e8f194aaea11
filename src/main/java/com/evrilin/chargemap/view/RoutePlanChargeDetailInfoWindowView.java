/*
 * A map info window for a charging station along a planned route. setData fills in the name and
 * electricity fee and keeps the response, and showDynamic fills in free and total DC and AC
 * connector counts from a separate bubble response, so the two calls can come in either order.
 * Tapping the navigation icon hands the kept response to the NavigationClickListener.
 */
package com.evrilin.chargemap.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.response.ChargeStationDetailResponse;
import com.evrilin.chargemap.bean.response.StationBubbleResponse;
import com.evrilin.common.utils.ButtonUtils;

public class RoutePlanChargeDetailInfoWindowView extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    private TextView mTvStationName;
    private TextView mTvAcFree;
    private TextView mTvAcTotal;
    private TextView mTvDcFree;
    private TextView mTvDcTotal;
    private TextView mTvPrice;
    /**
     * Last response given to setData, handed to onNavigation; it is null until setData runs.
     */
    private ChargeStationDetailResponse response;

    public void setNavigationClickListener(NavigationClickListener navigationClickListener) {
        this.mNavigationClickListener = navigationClickListener;
    }

    private NavigationClickListener mNavigationClickListener;
    private ImageView mIvNavigation;

    public RoutePlanChargeDetailInfoWindowView(Context context) {
        super(context);

        this.mContext = context;
        initView();
    }

    public RoutePlanChargeDetailInfoWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_view_route_plan_charge_detail_infowindow, this);
        mTvStationName = view.findViewById(R.id.tv_station_name);
        mTvDcFree = view.findViewById(R.id.tv_dc_free);
        mTvDcTotal = view.findViewById(R.id.tv_dc_total);
        mTvAcFree = view.findViewById(R.id.tv_ac_free);
        mTvAcTotal = view.findViewById(R.id.tv_ac_total);
        mTvPrice = view.findViewById(R.id.tv_price);
        mIvNavigation = view.findViewById(R.id.station_item_iv_navigation);
        mIvNavigation.setOnClickListener(this);
    }

    public void setData(ChargeStationDetailResponse response) {
        this.response = response;
        mTvStationName.setText(response.getStationName());
        // An empty or null fee is shown as "--".
        if (TextUtils.isEmpty(response.getElectricFee())) {
            mTvPrice.setText("--");
        } else {
            mTvPrice.setText(response.getElectricFee());
        }
    }

    public void showDynamic(StationBubbleResponse stationBubbleResponse) {
        mTvDcFree.setText(stationBubbleResponse.getAbleDcCount());
        // Totals get a leading "/", so a free count of 3 and a total of 10 read as "3" followed by
        // "/10".
        mTvDcTotal.setText("/" + stationBubbleResponse.getDcCount());
        mTvAcFree.setText(stationBubbleResponse.getAbleAcCount());
        mTvAcTotal.setText("/" + stationBubbleResponse.getAcCount());
    }

    @Override
    public void onClick(View view) {
        // The tap is dropped whenever ButtonUtils.isFastClick() returns false.
        if (!ButtonUtils.isFastClick()) return;
        // The navigation icon is the only view this listener is registered on.
        if (view.getId() == R.id.station_item_iv_navigation) {
            if (mNavigationClickListener != null) {
                mNavigationClickListener.onNavigation(response);
            }
        }
    }

    public interface NavigationClickListener {
        void onNavigation(ChargeStationDetailResponse response);
    }
}
