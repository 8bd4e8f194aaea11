/*
 * Shows invoice-history records in a RecyclerView, one row per RecordsBean in the list given to
 * the constructor. ViewHolder looks up the four row views once per inflated row, and
 * onBindViewHolder then fills in the amount, the creation time and a colored status label from the
 * record at that position. The list is kept by reference, so the owner changes it and calls a
 * notify method for rows to update. Row taps go to the listener set through
 * setOnItemClickListener, if one is set.
 */
package com.evrilin.chargemap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.response.BillHistoryListResponse;

import java.util.List;

public class BillHistoryAdapter extends RecyclerView.Adapter<BillHistoryAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The same list the caller passed in; getItemCount and every bind read it directly, so it must
     * not be null.
     */
    private List<BillHistoryListResponse.RecordsBean> mBillHistoryList;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public BillHistoryAdapter(Context context, List<BillHistoryListResponse.RecordsBean> billHistoryList) {
        mContext = context;
        mBillHistoryList = billHistoryList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hhny_cm_item_bill_history_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        BillHistoryListResponse.RecordsBean recordsBean = mBillHistoryList.get(position);
        holder.mTvBillHistoryTotalPrice.setText(recordsBean.getInvoiceAmount());
        // Status codes pick the label and color: 1 shows the issued label in text_color_bf, 2 the
        // rejected label in orange, 0 the pending label in the app color, and any other value
        // falls through to the cancelled label. The creation time is shown the same way in every
        // branch.
        int status = recordsBean.getStatus();
        if (1 == status) {
            holder.mTvBillStatus.setText("已开票");
            holder.mTvBillStatus.setTextColor(mContext.getResources()
                    .getColor(R.color.hhny_cm_text_color_bf));
            holder.mTvBillHistoryTime.setText(recordsBean.getCreateTime());
        } else if (2 == status) {
            holder.mTvBillStatus.setText("已拒绝");
            holder.mTvBillStatus.setTextColor(mContext.getResources()
                    .getColor(R.color.common_app_orange));
            holder.mTvBillHistoryTime.setText(recordsBean.getCreateTime());
        } else if (0 == status) {
            holder.mTvBillStatus.setText("待开票");
            holder.mTvBillStatus.setTextColor(mContext.getResources()
                    .getColor(R.color.hhny_cm_app_color));
            holder.mTvBillHistoryTime.setText(recordsBean.getCreateTime());
        } else {
            holder.mTvBillStatus.setText("已取消");
            holder.mTvBillStatus.setTextColor(mContext.getResources()
                    .getColor(R.color.hhny_cm_text_color_bf));
            holder.mTvBillHistoryTime.setText(recordsBean.getCreateTime());
        }
        // A new click listener is set on every bind and reads the listener field only when tapped,
        // so a listener set after binding still receives clicks; the position is the one captured
        // at bind time.
        holder.mRlBillHistoryList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position, mBillHistoryList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBillHistoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mRlBillHistoryList;
        private TextView mTvBillHistoryTotalPrice;
        private TextView mTvBillHistoryTime;
        private TextView mTvBillStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            mRlBillHistoryList = (RelativeLayout) itemView.findViewById(R.id.rl_bill_history);
            mTvBillHistoryTotalPrice = (TextView) itemView.findViewById(R.id.tv_bill_history_total_price);
            mTvBillHistoryTime = (TextView) itemView.findViewById(R.id.tv_bill_history_time);
            mTvBillStatus = (TextView) itemView.findViewById(R.id.tv_bill_status);
        }
    }

    public interface OnItemClickListener {

        /**
         * Receives the tapped row view, the row position captured at bind, and that row's record.
         */
        void onItemClick(View view, int position, BillHistoryListResponse.RecordsBean recordsBean);
    }
}
