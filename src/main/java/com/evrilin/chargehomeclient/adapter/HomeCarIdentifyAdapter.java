/*
 * Shows vehicles identified by VIN, one row each with the name, VIN, creation and activation
 * times, and either an activate action or an active label. Taps on the menu icon, the activate
 * action and the row body go to the OnCarItemClickListener set through setCarItemClick; with none
 * set they do nothing. setData swaps both this class's list and the superclass list but does not
 * redraw.
 */
package com.evrilin.chargehomeclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.bean.response.HomeCarIdentifyVinResponse;
import com.normelio.basework.adapter.BaseRecycleAdapter;
import com.normelio.basework.adapter.BaseRecyclerHolder;

import java.util.List;

public class HomeCarIdentifyAdapter extends BaseRecycleAdapter<HomeCarIdentifyVinResponse> {

    private List<HomeCarIdentifyVinResponse> mDetailList;
    private Context mContext;
    private OnCarItemClickListener mOnCarItemClickListener;

    public HomeCarIdentifyAdapter(Context context, List<HomeCarIdentifyVinResponse> detailList) {
        super(context, detailList, R.layout.home_item_car_identify);
        this.mContext = context;
        this.mDetailList = detailList;
    }

    public void setCarItemClick(OnCarItemClickListener onCarItemClickListener) {
        this.mOnCarItemClickListener = onCarItemClickListener;
    }

    /**
     * Replaces the list the rows are bound from. Nothing here refreshes the view.
     */
    public void setData(List<HomeCarIdentifyVinResponse> detailList) {
        this.mDetailList = detailList;
        this.mData = detailList;
    }

    @Override
    public void bindData(BaseRecyclerHolder holder, final HomeCarIdentifyVinResponse data, final int position) {
        RelativeLayout mLlItem = (RelativeLayout) holder.getView(R.id.ll_item);
        TextView mTvCarName = (TextView) holder.getView(R.id.tv_car_name);
        ImageView mIvMenu = (ImageView) holder.getView(R.id.iv_menu);
        TextView mTvVin = (TextView) holder.getView(R.id.tv_vin);
        TextView mTvCreateTime = (TextView) holder.getView(R.id.tv_create_time);
        TextView mTvActiveTime = (TextView) holder.getView(R.id.tv_active_time);
        TextView mTvDoActive = (TextView) holder.getView(R.id.tv_do_active);
        TextView mTvIsActive = (TextView) holder.getView(R.id.tv_is_active);

        mTvCarName.setText(data.getName());
        // The VIN and both times are passed as format arguments into string resources rather than
        // shown raw.
        mTvVin.setText(mContext.getString(R.string.home_car_vin_code_detail, data.getVinCode()));
        mTvCreateTime.setText(mContext.getString(R.string.home_account_auxiliary_create_time, data.getCreateTime()));
        mTvActiveTime.setText(mContext.getString(R.string.home_charge_history_active_time, data.getActiveTime()));

        // Only exactly 0 shows the activate action; every other value shows the active label. Both
        // visibilities are set on each bind, so a reused row never shows both or neither.
        if (data.getActiveStatus() == 0) {
            mTvDoActive.setVisibility(View.VISIBLE);
            mTvIsActive.setVisibility(View.GONE);
        } else {
            mTvDoActive.setVisibility(View.GONE);
            mTvIsActive.setVisibility(View.VISIBLE);
        }

        // onMenuClick receives the menu icon itself as its view, while onItemClick at the bottom
        // receives the row layout.
        mIvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCarItemClickListener != null) {
                    mOnCarItemClickListener.onMenuClick(v, position, data);
                }
            }
        });
        // onActiveClick carries no view. A GONE view takes no taps, so this fires only for rows
        // whose activeStatus is 0.
        mTvDoActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCarItemClickListener != null) {
                    mOnCarItemClickListener.onActiveClick(position, data);
                }
            }
        });
        // Taps on the menu icon and on the activate action are taken by their own listeners and do
        // not reach this row listener.
        mLlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCarItemClickListener != null) {
                    mOnCarItemClickListener.onItemClick(v, position, data);
                }
            }
        });
    }

    public interface OnCarItemClickListener {
        void onMenuClick(View view, int position, HomeCarIdentifyVinResponse data);

        void onActiveClick(int position, HomeCarIdentifyVinResponse data);

        void onItemClick(View view, int position, HomeCarIdentifyVinResponse data);
    }
}
