/*
 * Shows a list of pictures: each item is a path or URL that Glide loads into the row's image view,
 * with a placeholder shown until the load completes.
 */
package com.evrilin.chargemap.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrilin.chargemap.R;

public class CsDetailRoadBookAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CsDetailRoadBookAdapter() {
        super(R.layout.hhny_cm_adapter_cs_detail_road_book_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String path) {
        Glide.with(getContext())
                .load(path)
                .placeholder(R.drawable.hhny_cm_placehold_ic)
                .into((ImageView) helper.getView(R.id.iv_pic));
    }
}
