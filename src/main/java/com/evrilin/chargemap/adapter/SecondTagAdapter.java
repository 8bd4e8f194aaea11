/*
 * Shows second-level feedback tags in a grid, gives every tag cell the width passed to the
 * constructor, and marks each cell selected from its item's flag; taps on the tag text reach the
 * base adapter's child click callback.
 */
package com.evrilin.chargemap.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.FeedbackTagListBean;

public class SecondTagAdapter extends BaseQuickAdapter<FeedbackTagListBean.SecondTagListVo, BaseViewHolder> {

    private final int mWidth;

    public SecondTagAdapter(int itemWidth) {
        super(R.layout.hhny_cm_adapter_feedback_second_tag_item);
        addChildClickViewIds(R.id.tv_tag_name);
        mWidth = itemWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackTagListBean.SecondTagListVo item) {
        TextView tvName = helper.getView(R.id.tv_tag_name);
        // The cast holds only when the tag view is laid out directly by a GridLayoutManager;
        // otherwise it throws ClassCastException.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) tvName.getLayoutParams();
        layoutParams.width = mWidth;
        tvName.setSelected(item.isSelected());
        tvName.setText(item.getTagName());
    }
}
