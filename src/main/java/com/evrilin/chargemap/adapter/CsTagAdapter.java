/*
 * Renders a station's tags as plain text chips, each with a light grey background and slightly
 * rounded corners.
 */
package com.evrilin.chargemap.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.ChargeStationBean;
import com.evrilin.common.utils.DrawableUtils;

public class CsTagAdapter extends BaseQuickAdapter<ChargeStationBean.StationTag, BaseViewHolder> {
    public CsTagAdapter() {
        super(R.layout.hhny_cm_charge_station_tag_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeStationBean.StationTag stationTag) {
        TextView tagTv = helper.getView(R.id.tv_tag);
        tagTv.setText(stationTag.getTagValue());
        // A new background drawable is built on every bind, so chips do not share one drawable.
        tagTv.setBackground(new DrawableUtils(getContext()).setCornerRadii(1)
                .setBackgroundColor(R.color.hhny_chargemap_color_F8F8F8).build());
    }
}
