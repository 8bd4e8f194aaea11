/*
 * Renders a route plan's stop list with two row kinds: type 1 rows for start, via and end points
 * and type 2 rows for charging stations, the layout being chosen from the item type each bean
 * reports. Address rows take their icon, label, connector lines and state-of-charge text from
 * getLocationStatus. Station rows show arrival charge, estimated charge time, an area category
 * from getExtraType and DC/AC availability. Both row kinds format the step distance through
 * getDistance and use smaller corner radii when ChannelUtils reports the radar channel, and clear
 * empties the backing list and refreshes the view.
 */
package com.evrilin.chargemap.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.response.RoutePlanResponse;
import com.evrilin.chargemap.utils.ChannelUtils;
import com.evrilin.chargemap.utils.DateUtils;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.DrawableUtil;

public class RouteDetailAdapter extends BaseMultiItemQuickAdapter<RoutePlanResponse.StationsBean, BaseViewHolder> {

    /**
     * These type numbers must equal the values each StationsBean reports as its item type, since
     * BaseMultiItemQuickAdapter picks the layout from that value; a bean with any other type gets
     * no layout.
     */
    public RouteDetailAdapter() {
        addItemType(1, R.layout.hhny_cm_route_detail_address_item);
        addItemType(2, R.layout.hhny_cm_route_detail_station_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoutePlanResponse.StationsBean routeDetailBean) {
        if (holder.getItemViewType() == 1) {
            // Corner radius is 8 by default and 1 on the radar channel; the same switch appears
            // for station cards below, where the values are 10dp and 1dp.
            int radio = 8;
            if (ChannelUtils.INSTANCE.isRadar()) {
                radio = 1;
            }
            ((View) holder.getView(R.id.cl_container)).setBackground(new DrawableUtil(getContext())
                    .setBackgroundColor(R.color.hhny_chargemap_color_F8F8F8)
                    .setCornerRadii(radio).build());

            TextView arriveTv = (TextView) holder.getView(R.id.tv_arrive);

            // Starts empty so an unknown location status writes an empty state-of-charge text
            // instead of keeping a recycled row's text.
            String soc = "";
            Drawable drawable;
            // Status 0 is the start point, 1 a charging stop passed through on the way, and 2 the
            // destination. The default branch sets only the icon and leaves label, line and
            // distance visibility unchanged.
            switch (routeDetailBean.getLocationStatus()) {
                case 2:
                    drawable = ContextCompat.getDrawable(getContext(), R.drawable.hhny_cm_ic_route_destination);
                    holder.setVisible(R.id.tv_arrive, true);
                    holder.setText(R.id.tv_arrive, "终点");
                    holder.setGone(R.id.view_line1, true);
                    holder.setGone(R.id.view_line2, true);
                    // All three statuses pass getSocToStation as a string into a different format
                    // resource, so only the wording around the number differs.
                    soc = getContext().getString(R.string.hhny_chargemap_arrival_soc, routeDetailBean.getSocToStation() + "");
                    holder.setGone(R.id.tv_run_distance, true);
                    arriveTv.setTextColor(ContextCompat.getColor(getContext(), R.color.hhny_cm_color_FF5800));
                    break;
                case 1:
                    // A pass-through stop hides the start/end label, so its colour is not set in
                    // this branch.
                    drawable = ContextCompat.getDrawable(getContext(), R.drawable.hhny_cm_ic_charge_station_green);
                    holder.setGone(R.id.tv_arrive, true);
                    holder.setVisible(R.id.view_line1, true);
                    holder.setVisible(R.id.view_line2, true);
                    soc = getContext().getString(R.string.hhny_chargemap_pass_soc, routeDetailBean.getSocToStation() + "");
                    holder.setVisible(R.id.tv_run_distance, true);
                    break;
                case 0:
                    drawable = ContextCompat.getDrawable(getContext(), R.drawable.hhny_cm_ic_navigation_location);
                    holder.setVisible(R.id.tv_arrive, true);
                    holder.setVisible(R.id.view_line1, true);
                    holder.setVisible(R.id.view_line2, true);
                    soc = getContext().getString(R.string.hhny_chargemap_start_soc, routeDetailBean.getSocToStation() + "");
                    holder.setVisible(R.id.tv_run_distance, true);
                    holder.setText(R.id.tv_arrive, "起点");
                    arriveTv.setTextColor(ContextCompat.getColor(getContext(), R.color.common_text_color_59));
                    break;
                default:
                    drawable = ContextCompat.getDrawable(getContext(), R.drawable.hhny_cm_ic_navigation_location);
                    break;
            }
            holder.setText(R.id.tv_soc, soc);
            holder.setImageDrawable(R.id.iv_logo, drawable);
            holder.setText(R.id.tv_address_name, routeDetailBean.getStationName());
            // Only status 2 gets the end marker; statuses 0, 1 and any other value get the start
            // marker.
            holder.getView(R.id.view_circle).setBackground(ContextCompat.getDrawable(getContext(),
                    routeDetailBean.getLocationStatus() == 2 ? R.drawable.hhny_cm_ic_route_plan_end : R.drawable.hhny_cm_ic_route_plan_start));

            // Runs for every status, including 2 where the distance view was just hidden, so the
            // text is filled but not shown.
            holder.setText(R.id.tv_run_distance, getDistance(routeDetailBean.getRouteStepDistance()));

        } else if (holder.getItemViewType() == 2) {
            holder.setText(R.id.tv_address_name, routeDetailBean.getStationName());
            ((View) holder.getView(R.id.ll_eq_info)).setBackground(new DrawableUtil(getContext())
                    .setCornerRadii(6.0F)
                    .setBackgroundColor(R.color.common_bg_color_f9)
                    .build());
            if (ChannelUtils.INSTANCE.isRadar()) {
                ((CardView) holder.getView(R.id.cd_station)).setRadius(DensityUtils.dp2px(getContext(), 1.0F));
            } else {
                ((CardView) holder.getView(R.id.cd_station)).setRadius(DensityUtils.dp2px(getContext(), 10.0F));
            }
            holder.setText(R.id.tv_soc, getContext().getString(R.string.hhny_chargemap_arrival_soc, routeDetailBean.getSocToStation() + ""));
            // The prefix is fixed Chinese text placed before the duration that
            // DateUtils.timeToString formats from getChargeTime.
            holder.setText(R.id.tv_charge_time, "充电约" + DateUtils.timeToString(routeDetailBean.getChargeTime()));

            String serviceArea;
            Drawable drawable;
            // Extra type 1 and 2 pick their own label and icon, and every other value falls back
            // to the "other" pair. Type 2 also switches the background and station logo below to
            // the orange variants, while the rest use green.
            if (routeDetailBean.getExtraType() == 1) {
                serviceArea = getContext().getString(R.string.hhny_chargemap_service_area);
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.hhny_cm_ic_in_service_area);
            } else if (routeDetailBean.getExtraType() == 2) {
                serviceArea = getContext().getString(R.string.hhny_chargemap_off_highway);
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.hhny_cm_ic_off_highway);
            } else {
                serviceArea = getContext().getString(R.string.hhny_chargemap_other);
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.hhny_cm_ic_route_other);
            }
            holder.setImageDrawable(R.id.iv_service_logo, drawable);
            holder.setText(R.id.tv_service_content, serviceArea);
            holder.getView(R.id.iv_bg).setBackground(ContextCompat.getDrawable(getContext(),
                    routeDetailBean.getExtraType() == 2 ? R.drawable.hhny_cm_ic_charge_station_orange_bg : R.drawable.hhny_cm_ic_charge_station_green_bg));
            // A count of zero or below hides the whole DC group; otherwise both the available and
            // the total counts are written. Both branches set visibility because a recycled row
            // may carry the other state.
            if (routeDetailBean.getDcCount() <= 0) {
                holder.setGone(R.id.group_dc, true);
            } else {
                holder.setVisible(R.id.group_dc, true);
                holder.setText(R.id.tv_able_dc_number, routeDetailBean.getAbleDcCount() + "");
                holder.setText(R.id.tv_dc_number, getContext().getString(R.string.hhny_chargemap_power_number, routeDetailBean.getDcCount() + ""));
            }
            if (routeDetailBean.getAcCount() <= 0) {
                holder.setGone(R.id.group_ac, true);
            } else {
                holder.setVisible(R.id.group_ac, true);
                holder.setText(R.id.tv_able_ac_number, routeDetailBean.getAbleAcCount() + "");
                holder.setText(R.id.tv_ac_number, getContext().getString(R.string.hhny_chargemap_power_number, routeDetailBean.getAcCount() + ""));
            }
            holder.setText(R.id.tv_run_distance, getDistance(routeDetailBean.getRouteStepDistance()));
            holder.setImageDrawable(R.id.iv_logo, ContextCompat.getDrawable(getContext(),
                    routeDetailBean.getExtraType() == 2 ? R.drawable.hhny_cm_ic_charge_station_orange : R.drawable.hhny_cm_ic_charge_station_green));
        }
    }

    /**
     * Below 1000 the value is shown in metres; from 1000 up integer division truncates to whole
     * kilometres, e.g. 999 gives "999米" and 1999 gives "1km". The result is inserted into the
     * drive-distance string resource.
     */
    private String getDistance(long distance) {
        String distanceFormat;
        if (distance < 1000) {
            distanceFormat = distance + "米";
        } else {
            distanceFormat = distance / 1000 + "km";
        }
        return getContext().getString(R.string.hhny_chargemap_drive_distance, distanceFormat);
    }

    /**
     * Skips the refresh when the list is already empty, so repeated calls cause no redundant full
     * redraw; the list returned by getData must be mutable.
     */
    public void clear() {
        if (!getData().isEmpty()) {
            getData().clear();
            notifyDataSetChanged();
        }
    }
}
