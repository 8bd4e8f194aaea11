/*
 * Lists the payment channels that can deduct a holder fee, showing each one's title and either its
 * deducted amount or its available amount. Tapping a row whose channel is "COUPON" opens a web
 * page built from the order id and that row's coupon id. The page hands back a JSON list of
 * coupons, which setCouponData applies to the row. The adapter remembers the row that last got a
 * result in mLastPosition and unselects that row when another row gets one. It then redraws all
 * rows and reports the changed row to the listener set through setListener.
 */
package com.evrilin.chargemap.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.CouponBean;
import com.evrilin.chargemap.bean.ParkingChargeOrderDetailBean;
import com.evrilin.chargemap.web.UrlUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.web.WebViewActivity;
import com.evrilin.socketio.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 满减券   REDUCTION
 * 折扣券   DISCOUNT
 * 无门槛立减券  NO_THRESHOLD_REDUCTION
 * 无门槛折扣券   NO_THRESHOLD_DISCOUNT
 */
public class HolderFeeDeductionAdapter extends BaseQuickAdapter<ParkingChargeOrderDetailBean.SupportPayChannelResVo, BaseViewHolder> {

    /**
     * orderId is kept in the public mOrderId and read on each tap to build the coupon page
     * address, so changing the field later changes the page opened.
     */
    public HolderFeeDeductionAdapter(String orderId) {
        super(R.layout.hhny_cm_adapter_holder_fee_deduction_item);
        mOrderId=orderId;
    }

    //优惠券支付渠道
    private final String COUPON="COUPON";
    /**
     * Position of the row that last received a coupon result; stays -1 until the first result
     * arrives.
     */
    private int mLastPosition = -1;
    public String mOrderId;

    @Override
    protected void convert(BaseViewHolder holder, ParkingChargeOrderDetailBean.SupportPayChannelResVo result) {
        holder.setText(R.id.tv_title, result.getPayChannelDesc());
        TextView textView = holder.getView(R.id.tv_coupon_info);
        textView.setTextColor(getContext().getResources().getColor(R.color.hhny_cm_color_F76400));
        if(result.isSelected()){
            //已经使用 getDeductionAmount
            textView.setText(getContext().getString(R.string.hhny_chargemap_right_deduction,result.getDeductionAmount()));
        }else {
            //getAvailableAmount
            textView.setText(getContext().getString(R.string.hhny_chargemap_coupon_usage_count,String.valueOf(result.getAvailableAmount())));
        }
        // Checked after the text above, so a zero available amount replaces both the deduction
        // text and the count text with grey "暂无可用", whether or not the row is selected.
        if (result.getAvailableAmount() == 0){
            textView.setTextColor(getContext().getResources().getColor(R.color.hhny_cm_color_DEDEDE));
            textView.setText("暂无可用");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows of any other channel do nothing when tapped.
                if (COUPON.equals(result.getPayChannel())){
                    WebViewActivity.Companion.show(getContext(), UrlUtils.getCouponUrlHolderFee(mOrderId,result.getCouponId()), data->{
                        HHLog.e("HolderFeeDeduction","WebViewActivity----onCallback");
                        // Only a result keyed "couponInfo" whose value is a String is parsed; any
                        // other callback data is ignored and the row keeps its state.
                        if (data != null && "couponInfo".equals(data.get("key"))&&data.get("value") instanceof String) {
                            String coupons = (String) data.get("value");
                            Type listTypeCharge = new TypeToken<ArrayList<CouponBean>>() {
                            }.getType();
                            List<CouponBean> listCharge = (List<CouponBean>) JsonUtils.fromJsonString(coupons, listTypeCharge);
                            // The position is read when the result arrives, not when the row was
                            // bound.
                            int positionA = holder.getLayoutPosition();

                            setCouponData(positionA,listCharge,result);
                        }
                    },true,"");
                }
            }
        });

    }
    private AdapterListener mAdapterListener;
    public void setListener(AdapterListener adapterListener){
        mAdapterListener = adapterListener;
    }
    /**
     * A null or empty list unselects the row and blanks its coupon id. Otherwise only the first
     * coupon is used, and its type string maps to a Chinese label, with unknown types labelled
     * "其他". Example: mLastPosition is 0 and row 2 gets one DISCOUNT coupon. Row 2 becomes selected
     * with "折扣券", row 0 is unselected if it was selected, and mLastPosition becomes 2.
     */
    final void setCouponData(int currentPosition,List<CouponBean> couponBeans,ParkingChargeOrderDetailBean.SupportPayChannelResVo item){
        if (couponBeans==null||couponBeans.isEmpty()){
            item.setSelected(false);
            item.setCouponId("");
        }else {
            //只能使用一张优惠券
            CouponBean couponBean = couponBeans.get(0);
            item.setCouponId(couponBean.getId());
            switch (couponBean.getType()) {
                case "REDUCTION":
                    item.setCouponTypeDesc("满减券");
                    break;
                case "DISCOUNT":
                    item.setCouponTypeDesc("折扣券");
                    break;
                case "NO_THRESHOLD_REDUCTION":
                    item.setCouponTypeDesc("无门槛立减券");
                    break;
                case "NO_THRESHOLD_DISCOUNT":
                    item.setCouponTypeDesc("无门槛折扣券");
                    break;
                default:
                    item.setCouponTypeDesc("其他");
                    break;
            }
            item.setSelected(true);
        }
        // The size check skips a remembered position that is past the end of the current data.
        // When the same row gets a second result, the selection set above is left as it is.
        if (mLastPosition !=-1&&getData().size()>mLastPosition){
            ParkingChargeOrderDetailBean.SupportPayChannelResVo payRightsListBean = getData().get(mLastPosition);
            if (mLastPosition != currentPosition && payRightsListBean.isSelected()) {
                payRightsListBean.setSelected(!payRightsListBean.isSelected());
            }
        }
        mLastPosition = currentPosition;
        // Redraws every row, because both the current row and the previously selected row may have
        // changed.
        notifyDataSetChanged();
        if (mAdapterListener != null) {
            mAdapterListener.callback(item);
        }
    }
    public interface AdapterListener {
        void callback(ParkingChargeOrderDetailBean.SupportPayChannelResVo bean);
    }
}
