/*
 * Binds ParkingLockItem values to grid cells, showing each lock's ident code and an operation
 * button styled by getLockFrontStatus. Every cell is forced to the width given to the constructor.
 * Taps on tv_operation reach the base adapter's child-click listener, which is registered in the
 * constructor.
 */
package com.evrilin.chargemap.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.ParkingLockItem;

public class ParkingLockAdapter extends BaseQuickAdapter<ParkingLockItem,BaseViewHolder> {
    private int mWidth;
    public ParkingLockAdapter(int width) {
        super(R.layout.hhny_cm_adapter_parking_lock_item);
        // Registering tv_operation sends its taps to the adapter's child-click listener. Only
        // status 1 leaves the view enabled, so only those cells can deliver the tap.
        addChildClickViewIds(R.id.tv_operation);
        mWidth = width;
    }

    @Override
    protected void convert(BaseViewHolder holder, ParkingLockItem parkingLockItem) {
        holder.setText(R.id.tv_parking_number,parkingLockItem.getIdentCode());

        // The cast assumes the cell root is laid out by a GridLayoutManager. Another layout
        // manager would make this line throw ClassCastException.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) holder.getView(R.id.cl_parking_lock_container).getLayoutParams();
        /**
         * 直接给出定值，RecyclerView本身初始没有数值时只有-1，-2的值，所有要计算出宫格化后的大小。这样才能固定宽度，高度由其内部元素自行确定
         */
        params.width = mWidth;
        // Every branch sets background, enabled state, text and text color, so a recycled cell
        // carries nothing over from the status it showed before.
        if(parkingLockItem.getLockFrontStatus() == 0){// 已降锁
            holder.getView(R.id.tv_operation).setBackground(null);
            holder.getView(R.id.tv_operation).setEnabled(false);
            ((TextView)holder.getView(R.id.tv_operation)).setTextColor(getContext().getResources().getColor(R.color.hhny_cm_c_t_confirm_enabled_false));
            ((TextView)holder.getView(R.id.tv_operation)).setText("已降锁");
        }else if(parkingLockItem.getLockFrontStatus() == 1){// 可操作
            holder.getView(R.id.tv_operation).setBackground(ContextCompat.getDrawable(getContext(),R.drawable.hhny_cm_available_operate_btn_bg));
            holder.getView(R.id.tv_operation).setEnabled(true);
            // Label and text color are set on every channel, so a reused cell drops the text and
            // color of the lowered or error state it showed before.
            ((TextView) holder.getView(R.id.tv_operation)).setText("降地锁");
            ((TextView) holder.getView(R.id.tv_operation)).setTextColor(getContext().getResources().getColor(R.color.hhny_cm_color_btn_main));
        }else {
            // 其他情况直接显示后台设置的文案
            holder.getView(R.id.tv_operation).setBackground(null);
            // Any status other than 0 or 1, for example 2 or -1, lands here and is shown disabled,
            // in the error color.
            holder.getView(R.id.tv_operation).setEnabled(false);
            ((TextView)holder.getView(R.id.tv_operation)).setTextColor(getContext().getResources().getColor(R.color.hhny_cm_c_t_lock_status_error));
            ((TextView)holder.getView(R.id.tv_operation)).setText(parkingLockItem.getLockFrontStatusDesc());
        }
    }
}
