/*
 * Renders the order-settlement list of payment channels (points, rights cards and coupons) from
 * PayRightsListItem rows, choosing a layout branch by getPayChannel. A row tap toggles selection
 * for points and rights, or opens a web picker for coupons. The rights row's multi-rights strip
 * opens a second web picker. Picker callbacks return JSON lists, which setCouponData and
 * setRightsData write into the row. Selection is tracked through mLastPosition so that choosing
 * one row deselects the previous one. Each change ends in postEvent, which posts an
 * OrderDeductionBean on the default EventBus. mOrderId and mGoodsSpuNo must be set before rows are
 * tapped, because they go into the picker URLs.
 */
package com.evrilin.chargemap.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.CouponBean;
import com.evrilin.chargemap.bean.OrderDeductionBean;
import com.evrilin.chargemap.bean.PayRightsListBean;
import com.evrilin.chargemap.bean.RightsBean;
import com.evrilin.chargemap.web.UrlUtils;
import com.evrilin.common.eventbus.PostTypeEvent;
import com.evrilin.common.utils.DrawableUtil;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.web.NativeCallbackStack;
import com.evrilin.common.web.WebViewActivity;
import com.evrilin.socketio.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 充电支付工单结算-权益卡
 */
public class PayRightsAdapter extends BaseQuickAdapter<PayRightsListBean.PayRightsListItem, BaseViewHolder> {
    /**
     * The three channel codes are compared with getPayChannel to pick the drawing branch and the
     * click behaviour. A row with any other code gets only the shared click listener.
     */
    private final static String ZEEKR_POINT = "ZEEKER";//积分
    private final static String RIGHTS = "RIGHTS";//权益卡
    private final static String COUPON = "COUPON";//优惠券
    /**
     * Adapter position of the row most recently toggled or given a picker result. -1 means none
     * yet.
     */
    private int mLastPosition = -1;
    /**
     * Passed into both the coupon and rights picker URLs.
     */
    public String mOrderId;

    /**
     * When non-empty, the coupon count uses getVirtualAddNormalCouponCount instead of
     * getCouponCount, and the value is copied into every posted event. A points or rights tap
     * resets it to null.
     */
    public String mGoodsSpuNo;
    public boolean rightsRiskTag;
    public String rightsRiskWarn;

    public PayRightsAdapter() {
        super(R.layout.hhny_cm_adapter_pay_rights_item);
    }

    /**
     * Rows of every channel share one layout, so each branch sets visibility, text, color and
     * alpha on the shared views itself. Listeners are attached again on every bind, so each
     * closure holds the item currently bound.
     */
    @Override
    protected void convert(BaseViewHolder helper, PayRightsListBean.PayRightsListItem item) {
        TextView tvSelected = helper.getView(R.id.tv_selected);
        // The selector backgrounds set below draw checked or unchecked from this selected state.
        tvSelected.setSelected(item.isSelected());

        if (ZEEKR_POINT.equals(item.getPayChannel())) {// 积分
            helper.setGone(R.id.tv_coupon_type, true);

            helper.setGone(R.id.ll_multi_rights, true);
            helper.getView(R.id.tv_selected).setAlpha(1f);
            helper.getView(R.id.tv_selected).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.hhny_cm_charge_package_checked_sel));
            // A channel status other than 1 shows the load-failure text and disables the
            // container, while alpha stays at full.
            if (item.getChannlStatus() != 1) {// 1：可用状态
                setAlpha(helper, 1f);
                helper.setText(R.id.tv_name, item.getPayChannelDesc());
                helper.setVisible(R.id.tv_content, true);
                helper.setText(R.id.tv_content, R.string.hhny_chargemap_zeekr_score_get_failed);

                helper.setVisible(R.id.tv_selected, true);
                helper.setGone(R.id.tv_deduction_info, true);// 抵扣数量
                helper.setTextColor(R.id.tv_content, ContextCompat.getColor(getContext(), R.color.hhny_cm_color_64696B));
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.hhny_cm_c_t_second));
                helper.getView(R.id.cl_container).setEnabled(false);
            } else if (item.getChannlStatus() == 1 && item.getAvailableStatus() == 1) {// 可选择可使用
                setAlpha(helper, 1f);
                helper.setText(R.id.tv_name, item.getPayChannelDesc());

                helper.setVisible(R.id.tv_selected, true);

                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.hhny_cm_c_t_second));

                helper.getView(R.id.cl_container).setEnabled(true);

                if (item.isSelected()) {// 已选中
                    helper.setVisible(R.id.tv_deduction_info, true);

                    // Both the quantity and the amount are needed to build the sentence, so the
                    // content line is hidden if either is empty.
                    if (TextUtils.isEmpty(item.getUseQuantity()) || TextUtils.isEmpty(item.getDeductionAmount())) {
                        helper.setGone(R.id.tv_content, true);
                    } else {
                        helper.setVisible(R.id.tv_content, true);
                        helper.setText(R.id.tv_content, getContext().getString(R.string.hhny_chargemap_use_zeekr_point_to_deduct, item.getUseQuantity()));
                        helper.setTextColor(R.id.tv_content, ContextCompat.getColor(getContext(), R.color.hhny_cm_color_64696B));

                        // 抵扣信息，显示在右侧
                        helper.setTextColor(R.id.tv_deduction_info, ContextCompat.getColor(getContext(), R.color.hhny_cm_color_F76400));
                        helper.setText(R.id.tv_deduction_info, getContext().getString(R.string.hhny_cm_deduction, item.getDeductionAmount()));
                    }
                } else {// 未选中
                    helper.setGone(R.id.tv_deduction_info, true);

                    helper.setVisible(R.id.tv_content, true);
                    helper.setTextColor(R.id.tv_content, ContextCompat.getColor(getContext(), R.color.hhny_cm_color_F76400));
                    helper.setText(R.id.tv_content, getContext().getString(R.string.hhny_cm_can_deduct_for_zeekr_point, item.getAvailableQuantity()));
                }

            } else {// 可选择不可使用
                // Any available status other than 1 reaches here. The row is disabled and its
                // content, deduction and check views are dimmed to 0.5.
                helper.setVisible(R.id.tv_selected, true);

                helper.setGone(R.id.tv_deduction_info, true);

                helper.setText(R.id.tv_name, item.getPayChannelDesc());
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.hhny_cm_c_t_second));
                helper.setTextColor(R.id.tv_content, ContextCompat.getColor(getContext(), R.color.hhny_cm_c_t_second));
                helper.setText(R.id.tv_content, R.string.hhny_cm_no_rights_usage);

                helper.getView(R.id.cl_container).setEnabled(false);

                setAlpha(helper, 0.5f);
            }

        } else if (RIGHTS.equals(item.getPayChannel())) {// 权益卡
            // The name, the hidden right-hand fields and the check selector are set here.
            // Visibility, alpha and text of the multi-rights strip and content line are left to
            // setRightsLayout.
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.hhny_cm_c_t_second));
            helper.setGone(R.id.tv_deduction_info, true);// 抵扣信息，显示在右侧
            helper.setGone(R.id.tv_coupon_type, true);

            helper.setText(R.id.tv_name, item.getPayChannelDesc());

            helper.getView(R.id.tv_selected).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.hhny_cm_charge_package_checked_sel));

            setRightsLayout(helper, item);
        } else if (COUPON.equals(item.getPayChannel())) {// 优惠券
            // The multi-rights strip is hidden and alpha reset, because a recycled cell may have
            // shown a rights row.
            helper.setGone(R.id.ll_multi_rights, true);
            setAlpha(helper, 1f);
            helper.setText(R.id.tv_name, item.getPayChannelDesc());
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.hhny_cm_c_t_second));

            helper.setVisible(R.id.tv_selected, true);
            // Coupons show an arrow instead of the check selector, because a tap opens a picker
            // rather than toggling.
            helper.getView(R.id.tv_selected).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.hhny_cm_rights_arrow_ic));

            if (!item.isSelected()) {
                // Example: mGoodsSpuNo "A1" with a virtual-plus-normal count of 3 shows 3. With
                // mGoodsSpuNo null, getCouponCount is shown instead.
                boolean isHasGoodsSpuNo = !TextUtils.isEmpty(mGoodsSpuNo);
                int couponCount;
                if (isHasGoodsSpuNo) {
                    couponCount = item.getVirtualAddNormalCouponCount();
                } else {
                    couponCount = item.getCouponCount();
                }
                helper.setGone(R.id.tv_coupon_type, true);
                // A positive count shows "N usable" on the right. A count of 0 shows the no-usage
                // text and dims the row to 0.5.
                if (couponCount > 0) {
                    helper.setGone(R.id.tv_content, true);

                    helper.setVisible(R.id.tv_deduction_info, true);// 抵扣信息，显示在右侧
                    helper.setTextColor(R.id.tv_deduction_info, ContextCompat.getColor(getContext(), R.color.hhny_cm_color_F76400));
                    helper.setText(R.id.tv_deduction_info, getContext().getString(R.string.hhny_cm_coupon_usage_count, "" + couponCount));
                } else {
                    helper.setGone(R.id.tv_deduction_info, true);

                    helper.setVisible(R.id.tv_content, true);
                    helper.setTextColor(R.id.tv_content, ContextCompat.getColor(getContext(), R.color.hhny_cm_color_64696B));
                    helper.setText(R.id.tv_content, getContext().getString(R.string.hhny_cm_no_rights_usage));

                    setAlpha(helper, 0.5f);
                }
            } else {
                // A chosen coupon shows its deduction amount on the left and, on the right, its
                // type label in a 1-pixel stroked tag.
                helper.setVisible(R.id.tv_content, true);
                helper.setGone(R.id.tv_deduction_info, true);

                helper.setTextColor(R.id.tv_content, ContextCompat.getColor(getContext(), R.color.hhny_cm_color_F76400));
                if (!TextUtils.isEmpty(item.getDeductionAmount())) {
                    helper.setText(R.id.tv_content, getContext().getString(R.string.hhny_chargemap_right_deduction, item.getDeductionAmount()));
                }

                // 优惠券类型，显示在右侧
                helper.setVisible(R.id.tv_coupon_type, true);
                helper.setText(R.id.tv_coupon_type, item.getCouponType());
                helper.getView(R.id.tv_coupon_type).setBackground(new DrawableUtil(getContext()).setStroke(1, R.color.hhny_cm_color_F76400).build());
            }
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon picker URL carries the order id, the coupon already chosen on this
                // row and mGoodsSpuNo. The result comes back through the callback below.
                if (COUPON.equals(item.getPayChannel())) {
                    WebViewActivity.Companion.show(getContext(),
                            UrlUtils.getCouponUrl(mOrderId, item.getCouponId(), mGoodsSpuNo),
                            new NativeCallbackStack.NativeResultCallback() {
                                @Override
                                public void onCallback(HashMap<String, Object> data) {
                                    HHLog.e("hwj", "WebViewActivity----onCallback");
                                    // Only a "couponInfo" key with a String value is acted on. Any
                                    // other payload is ignored.
                                    if (data != null
                                            && "couponInfo".equals(data.get("key"))
                                            && data.get("value") instanceof String) {
                                        String couponBean = (String) data.get("value");
                                        Type listType = new TypeToken<ArrayList<CouponBean>>() {
                                        }.getType();
                                        List<CouponBean> couponList = (List<CouponBean>) JsonUtils.fromJsonString(couponBean, listType);
                                        // The position is read when the callback fires, not when
                                        // the row was bound, so it reflects where the row sits
                                        // now.
                                        int currentPosition = helper.getLayoutPosition();
                                        setCouponData(currentPosition, couponList, item);
                                    }
                                }
                            },
                            true,
                            "");
                } else {
                    // Rows with available status 0 ignore taps, which leaves both selection and
                    // mLastPosition unchanged.
                    if (item.getAvailableStatus() == 0) {// 可选择不可使用
                        return;
                    }
                    int currentPosition = helper.getLayoutPosition();
                    // Toggles this row, then deselects the previous row if it differs and is still
                    // selected, clearing its coupon id, type and denomination. Example: coupon at
                    // 2 selected, points at 0 tapped gives 0 selected, 2 cleared and mLastPosition
                    // 0.
                    getData().get(currentPosition).setSelected(!item.isSelected());
                    if (mLastPosition != -1) {
                        PayRightsListBean.PayRightsListItem cardListInfoItem = getData().get(mLastPosition);
                        if (mLastPosition != currentPosition && cardListInfoItem.isSelected()) {
                            cardListInfoItem.setSelected(!cardListInfoItem.isSelected());
                            cardListInfoItem.setCouponId("");
                            cardListInfoItem.setCouponType("");
                            cardListInfoItem.setDenomination("");
                        }
                    }
                    // Cleared before postEvent, so the event sent for this tap carries a null
                    // goodsSpuNo.
                    mGoodsSpuNo = null;
                    mLastPosition = currentPosition;
                    // A full refresh is used because up to two rows change.
                    notifyDataSetChanged();

                    // The event describes the tapped row only. The deselected row is not reported
                    // separately.
                    postEvent(item);
                }
            }
        });

        if (RIGHTS.equals(item.getPayChannel())) {
            // Only rights rows get this listener. The picker URL is built from the order id and
            // the row's current rights account id.
            helper.getView(R.id.ll_multi_rights).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebViewActivity.Companion.show(
                                    getContext(),
                                    UrlUtils.getRightsUrl(mOrderId, item.getRightsAccountId()),
                                    new NativeCallbackStack.NativeResultCallback() {
                                        @Override
                                        public void onCallback(HashMap<String, Object> data) {
                                            // The key must match this literal exactly, and the
                                            // value must be a String, or the result is dropped.
                                            if (data != null
                                                    && "euqityInfo".equals(data.get("key"))
                                                    && data.get("value") instanceof String) {
                                                String rightsData = (String) data.get("value");
                                                HHLog.e("hwj", rightsData);

                                                Type listType = new TypeToken<ArrayList<RightsBean>>() {
                                                }.getType();
                                                List<RightsBean> rights = (List<RightsBean>) JsonUtils.fromJsonString(rightsData, listType);
                                                int currentPosition = helper.getLayoutPosition();
                                                // setRightsData runs before postEvent, so the event
                                                // carries the account id chosen in the picker, or an
                                                // empty id when the picker returned nothing.
                                                setRightsData(rights, item, currentPosition);
                                                postEvent(item);
                                            }
                                        }
                                    },
                                    true,
                                    ""
                            );
                        }
                    }
            );
        }
    }

    /**********优惠券**********/

    public void setCouponData(int currentPosition, List<CouponBean> couponList, PayRightsListBean.PayRightsListItem item) {
        // A null or empty list deselects the row and clears coupon id, denomination and the
        // virtual flag. mLastPosition still moves to this row below.
        if (couponList == null || couponList.isEmpty()) {
            item.setSelected(false);
            item.setCouponId("");
            item.setDenomination("");
            item.setVirtualCoupon(false);
        } else {
            // Only the first coupon in the list is applied. Any others are ignored.
            CouponBean couponBean = couponList.get(0);
            item.setCouponId(couponBean.getId());
            item.setVirtualCoupon(couponBean.isVirtual());// 是否是虚拟券
            String couponType = "";
            String couponTypeStr = couponBean.getType();
            item.setType(couponTypeStr);// 券类型
            // Maps the coupon type code to its display label. Any unrecognised code gets the
            // generic "other" label.
            switch (couponTypeStr) {
                case "REDUCTION":
                    couponType = "满减券";
                    break;
                case "DISCOUNT":
                    couponType = "折扣券";
                    break;
                case "NO_THRESHOLD_REDUCTION":
                    couponType = "无门槛立减券";
                    break;
                case "NO_THRESHOLD_DISCOUNT":
                    couponType = "无门槛折扣券";
                    break;
                default:
                    couponType = "其他";
                    break;
            }
            item.setCouponType(couponType);
            item.setSelected(true);
        }
        // The size check skips the previous row if the data has shrunk since mLastPosition was
        // stored.
        if (mLastPosition != -1 && getData().size() > mLastPosition) {
            PayRightsListBean.PayRightsListItem cardListInfoItem = getData().get(mLastPosition);
            if (mLastPosition != currentPosition && cardListInfoItem.isSelected()) {
                cardListInfoItem.setSelected(!cardListInfoItem.isSelected());
            }
        }
        mLastPosition = currentPosition;
        notifyDataSetChanged();
        // This posts after the refresh, so listeners see the row already updated.
        postEvent(item);
    }

    /**********权益卡**********/

    private void setRightsData(List<RightsBean> rightsBeans, PayRightsListBean.PayRightsListItem item, int currentPosition) {
        // Only the first rights entry is used. Its available amount becomes the row's available
        // quantity, which setRightsLayout shows in the strip title.
        if (rightsBeans != null && !rightsBeans.isEmpty()) {
            RightsBean rightsBean = rightsBeans.get(0);
            item.setRightsAccountId(rightsBean.getRightsAccountId());
            item.setVinCode(rightsBean.getVinCode());
            item.setRightsNameShort(rightsBean.getRightsNameShort());
            item.setAvailableQuantity(rightsBean.getAvailableAmount());
            item.setRightsAccountType(rightsBean.getRightsAccountType());
            item.setSelected(true);
            // The previous row is deselected only when the picker returned an entry. Its coupon
            // fields are not cleared here, unlike in the tap handler.
            if (mLastPosition != -1) {
                PayRightsListBean.PayRightsListItem cardListInfoItem = getData().get(mLastPosition);
                if (mLastPosition != currentPosition && cardListInfoItem.isSelected()) {
                    cardListInfoItem.setSelected(!cardListInfoItem.isSelected());
                }
            }
            mLastPosition = currentPosition;
        } else {
            // An empty result clears the account fields, sets the account type to -1 and empties
            // the deduction amount. mLastPosition is left unchanged.
            item.setRightsAccountId("");
            item.setVinCode("");
            item.setRightsAccountType(-1);
            item.setRightsNameShort("");
            item.setSelected(false);
            item.setDeductionAmount("");
            notifyDataSetChanged();
        }
    }

    /**
     * Builds the deduction request that listeners on the default EventBus receive.
     */
    private void postEvent(PayRightsListBean.PayRightsListItem item) {
        PostTypeEvent<OrderDeductionBean> event = new PostTypeEvent<>();
        event.type = 27;
        OrderDeductionBean orderDeductionBean = new OrderDeductionBean();
        // payChannel is null when the row is unselected. couponId and rightsAccountId are sent as
        // the row holds them either way.
        orderDeductionBean.payChannel = item.isSelected() ? item.getPayChannel() : null;
        orderDeductionBean.couponId = item.getCouponId();
        orderDeductionBean.rightsAccountId = item.getRightsAccountId();
        // This carries whatever value mGoodsSpuNo has at posting time, which is null after any
        // points or rights tap.
        orderDeductionBean.goodsSpuNo = mGoodsSpuNo;
        event.data = orderDeductionBean;
        EventBus.getDefault().post(event);
    }

    /**
     * Dims the right-hand info, content and check views together. The name and coupon-type tag are
     * not changed.
     */
    private void setAlpha(BaseViewHolder helper, float alpha) {
        helper.getView(R.id.tv_deduction_info).setAlpha(alpha);
        helper.getView(R.id.tv_content).setAlpha(alpha);

        helper.getView(R.id.tv_selected).setAlpha(alpha);
    }

    /*******************权益卡***************************/

    /**
     * 多权益卡相关处理
     *
     * @param helper 工单收银 item holder
     * @param item   工单收银数据 item
     */
    private void setRightsLayout(BaseViewHolder helper, PayRightsListBean.PayRightsListItem item) {
        // Available status 0 shows the strip with a count of "0", greys the check and content to
        // 0.5, and shows the no-usage text.
        if (item.getAvailableStatus() == 0) {// 不可使用
            helper.setVisible(R.id.ll_multi_rights, true);
            helper.getView(R.id.tv_selected).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.hhny_cm_charge_package_checked_sel));
            helper.getView(R.id.tv_selected).setAlpha(0.5f);

            helper.setText(R.id.tv_rights_title, getContext().getString(R.string.hhny_cm_current_able_rights, "0"));

            helper.setText(R.id.tv_content, R.string.hhny_cm_no_rights_usage);
            helper.getView(R.id.tv_content).setAlpha(0.5f);
            helper.setTextColor(R.id.tv_content, ContextCompat.getColor(getContext(), R.color.hhny_cm_color_64696B));
        } else {
            // Any other available status shows the strip at full alpha, titled with the available
            // quantity.
            helper.getView(R.id.tv_selected).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.hhny_cm_charge_package_checked_sel));
            helper.setVisible(R.id.ll_multi_rights, true);
            setAlpha(helper, 1f);
            // 可使用显示可用数量
            helper.setText(R.id.tv_rights_title, getContext().getString(R.string.hhny_cm_current_able_rights, item.getAvailableQuantity()));

            // The content line and deduction are shown only when the row is selected and has a
            // deduction amount. In every other case the content line is hidden.
            if (item.isSelected()) {
                if (!TextUtils.isEmpty(item.getDeductionAmount())) {
                    helper.setVisible(R.id.tv_content, true);
                    helper.setVisible(R.id.tv_deduction_info, true);
                    helper.setText(R.id.tv_content, getContext().getString(R.string.hhny_cm_use_rights_to_deduct, item.getUseQuantity()));
                    helper.setTextColor(R.id.tv_content, ContextCompat.getColor(getContext(), R.color.hhny_cm_color_64696B));

                    helper.setTextColor(R.id.tv_deduction_info, ContextCompat.getColor(getContext(), R.color.hhny_cm_color_F76400));
                    helper.setText(R.id.tv_deduction_info, getContext().getString(R.string.hhny_cm_deduction, item.getDeductionAmount()));
                } else {
                    helper.setGone(R.id.tv_content, true);
                }
            } else {
                helper.setGone(R.id.tv_content, true);
            }
        }
    }

}
