/*
 * Binds one row per pricing period of a station, showing the time range, total price, electricity
 * fee and service fee. A discount badge appears when a discount value is present, and a divider
 * appears under every row except the last.
 */
package com.evrilin.chargemap.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.ChargeStationBean;
import com.evrilin.common.utils.DrawableUtils;

public class ChargeStationFeeAdapter extends BaseQuickAdapter<ChargeStationBean.ElectricFeeListItemVo, BaseViewHolder> {

    public ChargeStationFeeAdapter() {
        super(R.layout.hhny_cm_adapter_charge_station_fee_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeStationBean.ElectricFeeListItemVo electricFeeListItemVo) {
        helper.setText(R.id.tv_time, electricFeeListItemVo.getStartTime() + "-" + electricFeeListItemVo.getEndTime());
        helper.setText(R.id.tv_total_price, electricFeeListItemVo.getTotalPrice());
        helper.setText(R.id.tv_electric_charge, "电费￥" + electricFeeListItemVo.getFeeElectric());

        //折扣
        if (!TextUtils.isEmpty(electricFeeListItemVo.getPriceDiscount())) {
            // A discount such as "8.5" is shown as "8.5折"; an empty value hides the badge.
            helper.setText(R.id.tv_discount, electricFeeListItemVo.getPriceDiscount() + "折");
            helper.setVisible(R.id.tv_discount, true);
        } else {
            helper.setGone(R.id.tv_discount, true);
        }
        // The outlined background is applied even when the badge is hidden, so it is already in
        // place when a recycled row shows the badge.
        helper.getView(R.id.tv_discount).setBackground(new DrawableUtils(getContext()).setStroke(1, R.color.hhny_cm_color_F76400).build());
        helper.setText(R.id.tv_service_price, "服务费￥" + electricFeeListItemVo.getFeeService());
        // With three rows, positions 0 and 1 show the divider and position 2 hides it.
        helper.setVisible(R.id.view_transverse_line, helper.getLayoutPosition() != getData().size() - 1);//最后一条不显示
    }
}
