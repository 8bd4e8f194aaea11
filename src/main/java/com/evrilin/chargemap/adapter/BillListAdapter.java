/*
 * Lists consumption records as selectable rows, reusing the order-list row layout with its status
 * text and arrow hidden and its check icon always shown. onBindViewHolder picks the checked or
 * unchecked drawable from each record's isChoose flag, then fills in the station name, begin and
 * end times and the formatted total price. The adapter never changes isChoose itself: a tap only
 * reports the row to the listener, which must flip the flag and notify the adapter before the icon
 * changes.
 */
package com.evrilin.chargemap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.response.BillConsumerListResponse;

import java.util.List;

public class BillListAdapter extends RecyclerView.Adapter<BillListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference; binds and getItemCount read the caller's list directly, so it must not be
     * null.
     */
    private List<BillConsumerListResponse.RecordsBean> mOrderList;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public BillListAdapter(Context context, List<BillConsumerListResponse.RecordsBean> orderList) {
        mContext = context;
        mOrderList = orderList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hhny_cm_item_order_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        BillConsumerListResponse.RecordsBean recordsBean = mOrderList.get(position);
        // Visibility of the shared row layout's parts is set on every bind instead of relying on
        // the layout's defaults, so a recycled row always shows the same set of views.
        holder.mIvChooseOrder.setVisibility(View.VISIBLE);
        if (recordsBean.isChoose()) {
            holder.mIvChooseOrder.setBackground(mContext.getResources()
                    .getDrawable(R.drawable.hhny_cm_ic_order_detail_pay));

        } else {
            holder.mIvChooseOrder.setBackground(mContext.getResources()
                    .getDrawable(R.drawable.hhny_cm_ic_bill_uncheck));
        }
        holder.mTvChargeStationName.setText(recordsBean.getStationName());
        holder.mTvChargeStatus.setVisibility(View.GONE);
        holder.mTvStartTime.setText(recordsBean.getBeginTime());
        holder.mTvEndTime.setText(recordsBean.getEndTime());
        // The raw total price string from the record is passed as the format argument of the
        // hhny_cm_order_money string resource.
        holder.mTvPayment.setText(mContext.getString(R.string.hhny_cm_order_money,
                recordsBean.getUserTotalPrice()));
        holder.mIvBillArrow.setVisibility(View.GONE);
        // The tap passes the record at the bind-time position; selection must be toggled by the
        // listener, since this adapter only reads isChoose.
        holder.mRlOrderList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position, mOrderList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mOrderList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mRlOrderList;
        private ImageView mIvChooseOrder;
        private TextView mTvChargeStationName;
        private TextView mTvChargeStatus;
        private TextView mTvStartTime;
        private TextView mTvEndTime;
        private TextView mTvPayment;
        private ImageView mIvBillArrow;

        public ViewHolder(View itemView) {
            super(itemView);
            mRlOrderList = (RelativeLayout) itemView.findViewById(R.id.rl_order_list);
            mIvChooseOrder = (ImageView) itemView.findViewById(R.id.iv_choose_order);
            mTvChargeStationName = (TextView) itemView.findViewById(R.id.tv_charge_station_name);
            mTvChargeStatus = (TextView) itemView.findViewById(R.id.tv_charge_status);
            mTvStartTime = (TextView) itemView.findViewById(R.id.tv_start_time);
            mTvEndTime = (TextView) itemView.findViewById(R.id.tv_end_time);
            mTvPayment = (TextView) itemView.findViewById(R.id.tv_payment);
            mIvBillArrow = (ImageView) itemView.findViewById(R.id.iv_bill_arrow);
        }
    }

    public interface OnItemClickListener {

        /**
         * Receives the tapped row view, the position captured at bind, and that row's record.
         */
        void onItemClick(View view, int position, BillConsumerListResponse.RecordsBean recordsBean);
    }
}
