/*
 * Draws a vertical bar chart of charged amounts, one bar per HomeChargeHistoryTotalResponse, with
 * the amount text and the date shown alongside each bar. Each bar's height is the item's
 * chargeElectricCount divided by maxCount, scaled to maxHeight dp and converted to pixels.
 * maxCount comes from the constructor or from setData. Focused items get the solid green
 * background and the rest get the light one. Tapping either the bar or the amount text reports the
 * item and its position to OnTotalItemClick.
 */
package com.evrilin.chargehomeclient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.bean.response.HomeChargeHistoryTotalResponse;
import com.evrilin.chargehomeclient.utils.PhoneUtils;
import com.normelio.basework.adapter.BaseRecycleAdapter;
import com.normelio.basework.adapter.BaseRecyclerHolder;

import java.util.List;

/**
 * @Description: 历史充电量统计
 */

public class HomeChargeTotalHistoryAdapter extends BaseRecycleAdapter<HomeChargeHistoryTotalResponse> {

    private Context mContext;
    private List<HomeChargeHistoryTotalResponse> mTotalList;
    /**
     * Height in dp of a bar whose amount equals maxCount.
     */
    private int maxHeight = 133;
    private int minHeight = 0;
    /**
     * Width in dp applied to every bar.
     */
    private int drawableWidth = 40;
    /**
     * Divisor for bar heights: an amount equal to it fills maxHeight, and an amount above it gives
     * a bar taller than maxHeight.
     */
    private double maxCount = 0;
    private OnTotalItemClick mOnTotalItemClick;

    public HomeChargeTotalHistoryAdapter(Context context, List<HomeChargeHistoryTotalResponse> totalList, double maxCount) {
        super(context, totalList, R.layout.home_item_charge_total_count);
        this.mContext = context;
        this.mTotalList = totalList;
        this.maxCount = maxCount;
    }

    public void setOnItemClick(OnTotalItemClick onTotalItemClick) {
        mOnTotalItemClick = onTotalItemClick;
    }

    /**
     * Replaces the divisor used by every later bindData call, so bars already on screen keep their
     * old heights until they are bound again.
     */
    public void setData(List<HomeChargeHistoryTotalResponse> totalList, double maxCount) {
        mTotalList = totalList;
        this.maxCount = maxCount;
    }

    @Override
    public void bindData(BaseRecyclerHolder holder, HomeChargeHistoryTotalResponse data, int position) {
        TextView mTvTotalCount = (TextView) holder.getView(R.id.tv_charge_total_count);
        TextView mTvCountDrawable = (TextView) holder.getView(R.id.tv_count_drawable);
        TextView mTvTime = (TextView) holder.getView(R.id.tv_time);

        mTvTotalCount.setText(data.getChargeElectricCount());
        // A null or empty date shows an empty string.
        mTvTime.setText(TextUtils.isEmpty(data.getDate()) ? "" : data.getDate());

        if (data.isFocus()) {
            mTvCountDrawable.setBackgroundResource(R.drawable.home_shape_charge_solid_corner_top_12_green);
        } else {
            mTvCountDrawable.setBackgroundResource(R.drawable.home_shape_charge_solid_corner_top_12_green_light);

        }
        // The cast requires tv_count_drawable to have a RelativeLayout as its parent.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvCountDrawable.getLayoutParams();
        // chargeElectricCount must parse as a number; a non-numeric string makes
        // Double.parseDouble throw NumberFormatException during binding.
        double chargeCount = Double.parseDouble(data.getChargeElectricCount());
        // Example: an amount of 5.0 with maxCount 10.0 gives 0.5 × 133 = 66.5. The int cast
        // truncates this to 66 dp before dp2px converts it to pixels.
        double drawableHeight = (chargeCount / maxCount) * maxHeight;
        params.height = PhoneUtils.dp2px(mContext, (int) drawableHeight);
        params.width = PhoneUtils.dp2px(mContext, drawableWidth);
        // Every bar, including the last, gets a 10 dp right margin.
        params.rightMargin = PhoneUtils.dp2px(mContext, 10);
        mTvCountDrawable.setLayoutParams(params);

        // The bar and the amount text share this callback, so a tap on either reports this
        // binding's item and position. The listener is read at tap time and may be null.
        mTvCountDrawable.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnTotalItemClick != null) {
                    mOnTotalItemClick.onTotalItemClick(data, position);
                }
            }
        });
        mTvTotalCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTotalItemClick != null) {
                    mOnTotalItemClick.onTotalItemClick(data, position);
                }
            }
        });

    }


    public interface OnTotalItemClick {
        public void onTotalItemClick(HomeChargeHistoryTotalResponse response, int position);
    }
}
