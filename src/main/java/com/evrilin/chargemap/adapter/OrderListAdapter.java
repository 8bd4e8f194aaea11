/*
 * Binds order records to list rows, choosing each row's label, status text, colours, times and
 * amount from the record's numeric type, its order status string or its numeric status. The
 * fromChargeMap flag given to the constructor picks one of two labelling schemes. The schemes
 * differ in which type label is written, in some status texts and colours, and in whether the type
 * label is made visible. After the scheme-specific part, a shared section fills in times and
 * amount by type. Every row's container reports taps to the listener set through
 * setOnItemClickListener.
 */
package com.evrilin.chargemap.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.response.OrderListResponse;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The list passed in is stored itself, not copied, so getItemCount and binding read whatever
     * it holds at that moment. The caller must notify the adapter after changing the list.
     */
    private List<OrderListResponse.RecordsBean> mOrderList;
    private OnItemClickListener onItemClickListener;
    /**
     * Set once in the constructor and read on every bind to choose the labelling scheme.
     */
    boolean isFromChargeMap;

    /**
     * Can be called at any time; rows bound earlier use the new listener, because the click
     * handler reads this field when the tap happens.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * context is used to inflate rows and for every string and colour lookup.
     */
    public OrderListAdapter(Context context, List<OrderListResponse.RecordsBean> orderList, boolean fromChargeMap) {
        mContext = context;
        mOrderList = orderList;
        isFromChargeMap = fromChargeMap;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params be resolved against it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.hhny_cm_item_order_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The scheme branches below set the name or title, the status text and the colours; the
        // times and amount follow in the shared section after them.
        final OrderListResponse.RecordsBean recordsBean = mOrderList.get(position);
        if (isFromChargeMap) {
            // In this scheme, type 100 shows the server's status description unchanged and only
            // picks its colour: "CREATED" gets the unpaid colour, any other status the secondary
            // colour. No type label is written.
            if (recordsBean.getType() == 100) {
                String stationName = recordsBean.getStationName();
                if (TextUtils.isEmpty(stationName)) {
                    stationName = "- -";
                }
                holder.mTvChargeStationName.setText(stationName);
                holder.mTvChargeStatus.setText(recordsBean.getOrderStatusDesc());
                if ("CREATED".equals(recordsBean.getOrderStatus())) {
                    holder.mTvChargeStatus.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_not_pay));
                    holder.mIvBillArrow.setColorFilter(mContext.getResources().getColor(R.color.hhny_cm_c_t_not_pay));
                } else {
                    holder.mTvChargeStatus.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_second));
                    holder.mIvBillArrow.setColorFilter(mContext.getResources().getColor(R.color.hhny_cm_c_t_second));
                }
            }else if(recordsBean.getType() == 101)
            {
                // Type 101 shows its title, or "- -" when the title is empty. Its status text
                // comes from the order status string: "CREATED" reads as waiting to pay, "PAYED"
                // as paid, and anything else uses the server description.
                String title=recordsBean.getTitle();
                if (TextUtils.isEmpty(title)) {
                    title="- -";
                }
                holder.tvFlagChargeType.setText("商品");
                holder.mTvChargeStationName.setText(title);
                if("CREATED".equals(recordsBean.getOrderStatus()))
                {
                    holder.mTvChargeStatus.setText(mContext.getString(R.string.hhny_cm_wait_pay));
                    holder.mTvChargeStatus.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_not_pay));
                    holder.mIvBillArrow.setColorFilter(mContext.getResources().getColor(R.color.hhny_cm_c_t_not_pay));
                }else if("PAYED".equals(recordsBean.getOrderStatus()))
                {
                    holder.mTvChargeStatus.setText(mContext.getString(R.string.hhny_cm_is_pay));
                    holder.mTvChargeStatus.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_second));
                    holder.mIvBillArrow.setColorFilter(mContext.getResources().getColor(R.color.hhny_cm_c_t_second));
                } else {
                    holder.mTvChargeStatus.setText(recordsBean.getOrderStatusDesc());
                    holder.mTvChargeStatus.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_second));
                    holder.mIvBillArrow.setColorFilter(mContext.getResources().getColor(R.color.hhny_cm_c_t_second));
                }
            } else {
                // Every other type is handled by its numeric status. For a status other than 50,
                // 51, 2 or 20, none of the status text or colours is set in this branch.
                String stationName = recordsBean.getStationName();
                if (TextUtils.isEmpty(stationName)) {
                    stationName = "- -";
                }
                holder.mTvChargeStationName.setText(stationName);
                // These statuses get fixed texts from string resources instead of the server
                // description; in this scheme only 51 is shown as paid.
                if (recordsBean.getStatus() == 50) {  // 待结算
                    holder.mTvChargeStatus.setText(mContext.getString(R.string.hhny_cm_wait_pay));
                    holder.mTvChargeStatus.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_not_pay));
                    holder.mIvBillArrow.setColorFilter(mContext.getResources().getColor(R.color.hhny_cm_c_t_not_pay));
                } else if (recordsBean.getStatus() == 51) {  // 已结算
                    holder.mTvChargeStatus.setText(mContext.getString(R.string.hhny_cm_is_pay));
                    holder.mTvChargeStatus.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_second));
                    holder.mIvBillArrow.setColorFilter(mContext.getResources().getColor(R.color.hhny_cm_c_t_second));
                } else if (recordsBean.getStatus() == 2) {
                    holder.mTvChargeStatus.setText(mContext.getString(R.string.hhny_cm_is_charge));  // 充电中
                    holder.mTvChargeStatus.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_color_cs_tel));
                    // Status 2 is the only case that also colours the amount text, using the main
                    // text colour.
                    holder.mTvPayment.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_main));
                    holder.mIvBillArrow.setColorFilter(mContext.getResources().getColor(R.color.hhny_cm_color_cs_tel));
                } else if (recordsBean.getStatus() == 20) {  // 待计费
                    holder.mTvChargeStatus.setText(mContext.getString(R.string.hhny_cm_is_billing));
                    holder.mTvChargeStatus.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_second));
                    holder.mIvBillArrow.setColorFilter(mContext.getResources().getColor(R.color.hhny_cm_c_t_second));
                }
            }
        } else {
            // Type 100 in this scheme follows the same status rule as in the charge-map scheme,
            // but also writes the "占位" label.
            if (recordsBean.getType() == 100) {
                String stationName = recordsBean.getStationName();
                if (TextUtils.isEmpty(stationName)) {
                    stationName = "- -";
                }
                holder.tvFlagChargeType.setText("占位");
                holder.mTvChargeStationName.setText(stationName);
                holder.mTvChargeStatus.setText(recordsBean.getOrderStatusDesc());
                if ("CREATED".equals(recordsBean.getOrderStatus())) {
                    holder.mTvChargeStatus.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_not_pay));
                    holder.mIvBillArrow.setColorFilter(mContext.getResources().getColor(R.color.hhny_cm_c_t_not_pay));
                } else {
                    holder.mTvChargeStatus.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_second));
                    holder.mIvBillArrow.setColorFilter(mContext.getResources().getColor(R.color.hhny_cm_c_t_second));
                }
            } else if (recordsBean.getType() == 2) {  // 电极送
                String station = recordsBean.getMobileChargeAddress();
                if (TextUtils.isEmpty(station)) {
                    station = "- -";
                }
                holder.mTvChargeStationName.setText(station);
                holder.tvFlagChargeType.setText("电极送");
                holder.mTvChargeStatus.setText(recordsBean.getStatusDesc());

                int status = recordsBean.getStatus();
                // Only the colour depends on status here: 1 gets the unpaid colour, 10, 11, 12,
                // 21, 22 and 23 the secondary colour, and every other value the cs_tel colour. The
                // text always comes from the record.
                if (status == 1) {
                    holder.mTvChargeStatus.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_not_pay));
                    holder.mIvBillArrow.setColorFilter(mContext.getResources().getColor(R.color.hhny_cm_c_t_not_pay));
                } else if (status == 10 || status == 11 || status == 12 || status == 21 || status == 22 || status == 23) {
                    holder.mTvChargeStatus.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_second));
                    holder.mIvBillArrow.setColorFilter(mContext.getResources().getColor(R.color.hhny_cm_c_t_second));
                } else {
                    holder.mTvChargeStatus.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_color_cs_tel));
                    holder.mIvBillArrow.setColorFilter(mContext.getResources().getColor(R.color.hhny_cm_color_cs_tel));
                }
            }else if(recordsBean.getType() == 101)
            {
                // Handled the same way as type 101 in the charge-map scheme, plus the "商品" label.
                String title=recordsBean.getTitle();
                if (TextUtils.isEmpty(title)) {
                    title="- -";
                }
                holder.tvFlagChargeType.setText("商品");
                holder.mTvChargeStationName.setText(title);
                if("CREATED".equals(recordsBean.getOrderStatus()))
                {
                    holder.mTvChargeStatus.setText(mContext.getString(R.string.hhny_cm_wait_pay));
                    holder.mTvChargeStatus.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_not_pay));
                    holder.mIvBillArrow.setColorFilter(mContext.getResources().getColor(R.color.hhny_cm_c_t_not_pay));
                }else if("PAYED".equals(recordsBean.getOrderStatus()))
                {
                    holder.mTvChargeStatus.setText(mContext.getString(R.string.hhny_cm_is_pay));
                    holder.mTvChargeStatus.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_second));
                    holder.mIvBillArrow.setColorFilter(mContext.getResources().getColor(R.color.hhny_cm_c_t_second));
                } else {
                    holder.mTvChargeStatus.setText(recordsBean.getOrderStatusDesc());
                    holder.mTvChargeStatus.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_second));
                    holder.mIvBillArrow.setColorFilter(mContext.getResources().getColor(R.color.hhny_cm_c_t_second));
                }
            } else {
                // All remaining types are labelled "充电". Unlike the charge-map scheme, the final
                // else covers every status other than 50, 2 and 20, so 51 and any unknown status
                // both show as paid.
                String stationName = recordsBean.getStationName();
                if (TextUtils.isEmpty(stationName)) {
                    stationName = "- -";
                }
                holder.mTvChargeStationName.setText(stationName);
                holder.tvFlagChargeType.setText("充电");

                int status = recordsBean.getStatus();
                if (status == 50) {  // 待结算
                    holder.mTvChargeStatus.setText(mContext.getString(R.string.hhny_cm_wait_pay));
                    // Waiting-to-pay here uses the text_to_pay colour, not the not_pay colour used
                    // in the charge-map scheme.
                    holder.mTvChargeStatus.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_color_text_to_pay));
                    holder.mIvBillArrow.setColorFilter(mContext.getResources().getColor(R.color.hhny_cm_color_text_to_pay));
                } else if (status == 2) {  // 充电中
                    holder.mTvChargeStatus.setText(mContext.getString(R.string.hhny_cm_is_charge));
                    holder.mTvChargeStatus.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_color_cs_tel));
                    holder.mTvPayment.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_main));
                    holder.mIvBillArrow.setColorFilter(mContext.getResources().getColor(R.color.hhny_cm_color_cs_tel));
                } else if (status == 20) { // 待计费
                    holder.mTvChargeStatus.setText(mContext.getString(R.string.hhny_cm_is_billing));
                    holder.mTvChargeStatus.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_second));
                    holder.mIvBillArrow.setColorFilter(mContext.getResources().getColor(R.color.hhny_cm_c_t_second));
                } else {
                    holder.mTvChargeStatus.setText(mContext.getString(R.string.hhny_cm_is_pay));  // 已支付
                    holder.mTvChargeStatus.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_second));
                    holder.mIvBillArrow.setColorFilter(mContext.getResources().getColor(R.color.hhny_cm_c_t_second));
                }
            }

            // The type label is made visible only in this scheme; the charge-map branch never
            // changes its visibility.
            holder.tvFlagChargeType.setVisibility(View.VISIBLE);
        }

        // Runs for both schemes and depends only on type and status.
        if (recordsBean.getType() == 100) {  // 占位
            holder.mTvEndTime.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the start time's space in the layout, while the two icon views are
            // GONE and give up theirs.
            holder.mTvStartTime.setVisibility(View.INVISIBLE);
            holder.mEndIcIv.setVisibility(View.GONE);
            holder.mStartIcIv.setVisibility(View.GONE);
            // Type 100 puts its start time into the end-time view and its hold fee into the
            // amount.
            holder.mTvEndTime.setText(recordsBean.getStartTime());
            holder.mTvPayment.setText(recordsBean.getHoldFee());  // 总费用
            holder.mTvPayUnit.setVisibility(View.VISIBLE);
        } else if(recordsBean.getType() == 101) {//商品
            // Type 101 shows its creation time and pay amount in the same slots.
            holder.mTvEndTime.setVisibility(View.VISIBLE);
            holder.mTvStartTime.setVisibility(View.INVISIBLE);
            holder.mEndIcIv.setVisibility(View.GONE);
            holder.mStartIcIv.setVisibility(View.GONE);
            holder.mTvEndTime.setText(recordsBean.getCreateTime());
            holder.mTvPayment.setText(recordsBean.getPayAmount());  // 总费用
            holder.mTvPayUnit.setVisibility(View.VISIBLE);
        } else {  // 充电订单
            // Every other type shows both begin and end times with their icons, which undoes any
            // hiding left by an earlier bind of the reused row.
            holder.mTvStartTime.setText(recordsBean.getBeginTime());
            holder.mTvEndTime.setText(recordsBean.getEndTime());
            holder.mTvEndTime.setVisibility(View.VISIBLE);
            holder.mEndIcIv.setVisibility(View.VISIBLE);
            holder.mStartIcIv.setVisibility(View.VISIBLE);
            holder.mTvStartTime.setVisibility(View.VISIBLE);
            // While the status is 2 or 20, the amount is replaced by the no-value text and the
            // unit is removed; any other status shows the user's total price with its unit.
            if (recordsBean.getStatus() == 20 || recordsBean.getStatus() == 2) { // 2、20 不显示金额
                holder.mTvPayment.setText(mContext.getString(R.string.hhny_cm_no_value));
                holder.mTvPayUnit.setVisibility(View.GONE);
            } else {
                holder.mTvPayment.setText(recordsBean.getUserTotalPrice());  // 总费用
                holder.mTvPayUnit.setVisibility(View.VISIBLE);
            }
        }
        // A new listener is set on every bind. It passes the position captured at bind time and
        // the record read from the list at tap time, and it does nothing while no listener is set.
        holder.mRlOrderList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position, mOrderList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's size directly.
        return mOrderList.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so each bind only sets their
     * content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mRlOrderList;
        private ImageView mEndIcIv;
        /**
         * Declared as a TextView, unlike the end icon, which is an ImageView.
         */
        private TextView mStartIcIv;
        private TextView mTvChargeStationName;
        private TextView mTvStartTime;
        private TextView mTvEndTime;
        private TextView mTvPayment;
        private ImageView mIvBillArrow;
        private TextView mTvPayUnit;
        private TextView mTvChargeStatus;
        private TextView tvFlagChargeType;

        /**
         * Each id must exist in the inflated row layout; otherwise the field stays null and
         * binding fails when it uses that field.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mRlOrderList = (RelativeLayout) itemView.findViewById(R.id.rl_order_list);
            mTvChargeStationName = (TextView) itemView.findViewById(R.id.tv_charge_station_name);
            tvFlagChargeType = itemView.findViewById(R.id.tv_flag_charge_type);
            mTvChargeStatus = (TextView) itemView.findViewById(R.id.tv_charge_status);
            mTvStartTime = (TextView) itemView.findViewById(R.id.tv_start_time);
            mTvEndTime = (TextView) itemView.findViewById(R.id.tv_end_time);
            mTvPayUnit = (TextView) itemView.findViewById(R.id.tv_payment_unit);
            mTvPayment = (TextView) itemView.findViewById(R.id.tv_payment);
            mIvBillArrow = (ImageView) itemView.findViewById(R.id.iv_bill_arrow);
            mEndIcIv = itemView.findViewById(R.id.tv_end_ic);
            mStartIcIv = itemView.findViewById(R.id.tv_start_ic);
        }
    }

    /**
     * Called only from the row container's click, with the tapped view, the row position and that
     * row's record.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, OrderListResponse.RecordsBean res);
    }
}
