/*
 * Lists charging sessions with who charged, the start and end times and the energy. Sessions
 * flagged abnormal also get an icon that opens and closes a description panel. The open or closed
 * state is stored on each RecordsBean through setExpend, so when a row is bound again its panel
 * opens or stays shut as the user last left it.
 */
package com.evrilin.chargehomeclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.bean.response.HomeChargeHistoryDetailResponse;
import com.normelio.basework.adapter.BaseRecycleAdapter;
import com.normelio.basework.adapter.BaseRecyclerHolder;

import java.util.List;

public class HomeChargeDetailHistoryAdapter extends BaseRecycleAdapter<HomeChargeHistoryDetailResponse.RecordsBean> {

    private List<HomeChargeHistoryDetailResponse.RecordsBean> mDetailList;
    private final Context mContext;

    public HomeChargeDetailHistoryAdapter(Context context, List<HomeChargeHistoryDetailResponse.RecordsBean> detailList) {
        super(context, detailList, R.layout.home_item_charge_detail);
        this.mContext = context;
        this.mDetailList = detailList;
    }

    public void setData(List<HomeChargeHistoryDetailResponse.RecordsBean> detailList) {
        this.mDetailList = detailList;
    }

    @Override
    public void bindData(BaseRecyclerHolder holder, final HomeChargeHistoryDetailResponse.RecordsBean data, int position) {
        TextView mTvSource = (TextView) holder.getView(R.id.tv_source);
        TextView mTvStartTime = (TextView) holder.getView(R.id.tv_charge_start_time);
        TextView mTvEndTime = (TextView) holder.getView(R.id.tv_charge_end_time);
        TextView mTvPower = (TextView) holder.getView(R.id.tv_charge_power);
        final View abnormalLayout = holder.getView(R.id.tv_abnormal_des_layout);
        TextView mTvAbnormal = (TextView) holder.getView(R.id.tv_abnormal_des);
        ImageView mIvAbnormal = (ImageView) holder.getView(R.id.iv_abnormal);

        data.getChargeWay();
        String chargeCode;
        // Owner sessions show a fixed literal instead of the charging account id.
        if (data.isOwner()) {
            chargeCode = "我";
        } else {
            chargeCode = data.getChargeAccountId();
        }
        mTvSource.setText(chargeCode);
        String startTime = data.getChargeStartTime();
        String endTime = data.getChargeEndTime();
        mTvStartTime.setText(mContext.getString(R.string.home_account_auxiliary_start_time, startTime));
        mTvEndTime.setText(mContext.getString(R.string.home_account_auxiliary_end_time, endTime));
        mTvPower.setText(data.getChargeElectricCount());
        // The description text is set on every row, even when the panel stays hidden.
        mTvAbnormal.setText(data.getAbnormalDesc());
        // Only flag 1 counts as abnormal. For it, the panel follows the bean's stored expand
        // state; for any other value, both the icon and the panel are hidden.
        if (data.getAbnormalFlag() == 1) {
            // 异常
            mIvAbnormal.setVisibility(View.VISIBLE);
            abnormalLayout.setVisibility(data.isExpend() ? View.VISIBLE : View.GONE);
        } else {
            // 正常
            mIvAbnormal.setVisibility(View.GONE);
            abnormalLayout.setVisibility(View.GONE);
        }

        mIvAbnormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the panel's current visibility rather than isExpend, then
                // writes the new state back to the bean so the next bind restores it.
                if (abnormalLayout.getVisibility() == View.VISIBLE) {
                    abnormalLayout.setVisibility(View.GONE);
                    data.setExpend(false);
                } else {
                    data.setExpend(true);
                    abnormalLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
