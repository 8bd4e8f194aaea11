/*
 * Renders review tags as chips that show the tag's display name followed by its count, each on a
 * light rounded background.
 */
package com.evrilin.chargemap.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.ChargeStationDetailDynamicBean;
import com.evrilin.common.utils.DrawableUtils;

public class EvaluateTagAdapter extends BaseQuickAdapter<ChargeStationDetailDynamicBean.RemarkTagVo, BaseViewHolder> {
    public EvaluateTagAdapter() {
        super(R.layout.hhny_cm_view_evaluate_tag_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeStationDetailDynamicBean.RemarkTagVo remarkTagVo) {
        TextView tv = helper.getView(R.id.tv_evaluate_tag);
        // A name "Fast" with a count of 12 reads "Fast 12".
        tv.setText(remarkTagVo.getDisplayName() + " " + remarkTagVo.getRemarkTagCount());
        tv.setBackground(new DrawableUtils(getContext()).setCornerRadii(2).setBackgroundColor(R.color.hhny_cm_bg_color_f5).build());
    }
}
