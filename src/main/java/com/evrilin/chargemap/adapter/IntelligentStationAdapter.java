/*
 * Shows station entries as tiles of one fixed width, each with a title and a logo drawn from the
 * drawable resource id that the item supplies.
 */
package com.evrilin.chargemap.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.IntelligentStationBean;

public class IntelligentStationAdapter extends BaseQuickAdapter<IntelligentStationBean.IntelligentStationItemVo, BaseViewHolder> {
    private int mWidth;

    public IntelligentStationAdapter(int width) {
        super(R.layout.hhny_cm_adapter_intelligent_station_item);
        mWidth = width;
    }

    @Override
    protected void convert(BaseViewHolder holder, IntelligentStationBean.IntelligentStationItemVo data) {
        // The width given to the constructor is written into every tile container's layout params,
        // so all tiles share one width whatever the layout file says.
        holder.getView(R.id.ll_container).getLayoutParams().width = mWidth;
        holder.setText(R.id.tv_title, data.getTitle());
        holder.setImageDrawable(R.id.iv_logo, getContext().getResources().getDrawable(data.getImg()));
    }
}
