/*
 * Binds one row of a station's price table per ElectricFeeListBean: the time frame plus total,
 * electricity and service prices, each shown as "¥" plus the value or as "--" when empty. When the
 * bean's marketing flag is set and a channel price exists, the total and service rows also show
 * that channel price struck through beside the current one and switch text colours; otherwise
 * those extra views are hidden. The base adapter supplies the row layout and calls bindData for
 * each position.
 */
package com.evrilin.chargemap.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.response.ElectricFeeListBean;
import com.normelio.basework.adapter.BaseRecycleAdapter;
import com.normelio.basework.adapter.BaseRecyclerHolder;

import java.util.ArrayList;

public class PriceDetailsAdapter extends BaseRecycleAdapter<ElectricFeeListBean> {
    /**
     * Needed only for colour lookups through ContextCompat in bindData.
     */
    private Context mContext;
    private ArrayList<ElectricFeeListBean> mListBeans;

    public PriceDetailsAdapter(Context context, ArrayList<ElectricFeeListBean> data) {
        super(context, data, R.layout.hhny_cm_item_station_detail_price_details);
        mContext = context;
        mListBeans = data;
    }

    @Override
    public void bindData(BaseRecyclerHolder holder, final ElectricFeeListBean data, int position) {
        final TextView tvTime = (TextView) holder.getView(R.id.price_item_time);
        final TextView tvMoney = (TextView) holder.getView(R.id.price_item_money);
        TextView tvEle = (TextView) holder.getView(R.id.price_item_ele);
        TextView tvService = (TextView) holder.getView(R.id.price_item_service);
        TextView tvOriginalPriceTv = (TextView) holder.getView(R.id.tv_original_price);
        TextView tvOriginalServicePriceTv = (TextView) holder.getView(R.id.tv_original_service_price);

        tvTime.setText(data.getTimeFrame());

        // TextUtils.isEmpty is true for both null and "", so a missing price shows "--" rather
        // than "¥null" or a bare "¥".
        if (TextUtils.isEmpty(data.getTotalPrice())) {
            tvMoney.setText("--");
        } else {
            tvMoney.setText("¥" + data.getTotalPrice());
        }

        if (TextUtils.isEmpty(data.getOutFeeElectric())) {
            tvEle.setText("--");
        } else {
            tvEle.setText("¥" + data.getOutFeeElectric());
        }

        if (TextUtils.isEmpty(data.getOutFeeService())) {
            tvService.setText("--");
        } else {
            tvService.setText("¥" + data.getOutFeeService());
        }

        // Each branch sets both the colour and the visibility because rows are recycled: a row
        // that last showed a struck-through channel price must have it hidden and its colour reset
        // when rebound to a bean without one.
        if (data.isMarketingPriceFlag() && !TextUtils.isEmpty(data.getChannelTotalPrice())) {
            tvMoney.setTextColor(ContextCompat.getColor(mContext, R.color.hhny_cm_color_FF5800));
            tvOriginalPriceTv.setText("¥" + data.getChannelTotalPrice());
            // setPaintFlags replaces the view's paint flags with the strike-through flag alone, so
            // anti-aliasing is turned back on through the Paint on the next line.
            tvOriginalPriceTv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriginalPriceTv.getPaint().setAntiAlias(true);
            tvOriginalPriceTv.setVisibility(View.VISIBLE);
        } else {
            tvMoney.setTextColor(ContextCompat.getColor(mContext, R.color.common_text_color_26));
            tvOriginalPriceTv.setVisibility(View.GONE);
        }

        // Checked separately from the total row, so a bean may show a struck-through channel total
        // without a channel service price, or the reverse; the service price colour differs
        // between the two branches.
        if (data.isMarketingPriceFlag() && !TextUtils.isEmpty(data.getChannelOutFeeService())) {
            tvOriginalServicePriceTv.setText("¥" + data.getChannelOutFeeService());
            tvOriginalServicePriceTv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriginalServicePriceTv.getPaint().setAntiAlias(true);
            tvOriginalServicePriceTv.setVisibility(View.VISIBLE);
            tvService.setTextColor(ContextCompat.getColor(mContext, R.color.common_text_color_8c));
        } else {
            tvOriginalServicePriceTv.setVisibility(View.GONE);
            tvService.setTextColor(ContextCompat.getColor(mContext, R.color.common_text_color_bf));
        }

    }
}
