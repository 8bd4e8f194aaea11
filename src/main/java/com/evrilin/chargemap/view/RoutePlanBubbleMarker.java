/*
 * A map bubble for a charging stop on a planned route. It inflates its layout into itself once,
 * then setData picks a logo by the station's extraType and fills in the stop's charge index and
 * its distance, formatted in metres or whole kilometres.
 */
package com.evrilin.chargemap.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.response.RoutePlanResponse;

/**
 * 路线规划界面使用的自定义气泡Marker
 */
public class RoutePlanBubbleMarker extends FrameLayout {

    private ImageView mLogoIv;
    private TextView mChargeCountsTv;
    private TextView mDistanceTv;


    public RoutePlanBubbleMarker(Context context) {
        super(context);
        initView();
    }


    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_view_route_plan_bubble_marker, this);
        mLogoIv = view.findViewById(R.id.iv_logo);
        mChargeCountsTv = view.findViewById(R.id.tv_charge_counts);
        mDistanceTv = view.findViewById(R.id.tv_distance);
    }

    public void setData(RoutePlanResponse.StationsBean stationsBean) {
        Drawable logoDrawable;
        int extraType = stationsBean.getExtraType();
        // 1 selects the service-area icon, 2 the off-highway icon, and any other value the generic
        // icon.
        if (extraType == 1) {
            logoDrawable = ContextCompat.getDrawable(getContext(), R.drawable.hhny_cm_ic_in_service_area);
        } else if (extraType == 2) {
            logoDrawable = ContextCompat.getDrawable(getContext(), R.drawable.hhny_cm_ic_off_highway);
        } else {
            logoDrawable = ContextCompat.getDrawable(getContext(), R.drawable.hhny_cm_ic_route_other);
        }
        mLogoIv.setImageDrawable(logoDrawable);

        // 该charge_count 代表当前路程第几根充电桩
        mChargeCountsTv.setText(getContext().getString(R.string.hhny_chargemap_charge_counts, "" + stationsBean.getChargeIndex()));
        mDistanceTv.setText(getContext().getString(R.string.hhny_chargemap_interval_distance, "" + getDistance(stationsBean.getRouteStepDistance())));
    }

    /**
     * Below 1000 the value is shown in metres; otherwise integer division gives whole kilometres.
     * Example: 950 gives "950米", 1999 gives "1km".
     */
    private String getDistance(long distance) {
        if (distance < 1000) {
            return distance + "米";
        }
        return distance / 1000 + "km";
    }
}
