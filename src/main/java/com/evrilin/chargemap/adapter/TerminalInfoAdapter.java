/*
 * Fills each charging-connector row with a status icon, connector number, optional state of
 * charge, power, weekly use count, parking space number and a parking-lock button. The two public
 * lock fields are read at each bind, so changing them affects only rows bound later. The lock
 * button is registered as a child click view with the base adapter, so the owner handles its taps
 * through the child click listener.
 */
package com.evrilin.chargemap.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.response.ChargeConfirmResponse;
import com.evrilin.chargemap.bean.response.TerminalInfoResponse;

import java.util.List;

/**
 * 充电枪列表适配器
 */
public class TerminalInfoAdapter extends BaseQuickAdapter<TerminalInfoResponse.TerminalInfoBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Public and read on every bind; together with mParkingLockType, it decides whether the lock
     * button can appear.
     */
    public boolean mParkingLockFlag;
    public int mParkingLockType;

    public TerminalInfoAdapter(Context context, int resId, List data, boolean parkingLockFlag, int parkingLockType) {
        super(resId, data);
        this.mContext = context;
        mParkingLockFlag = parkingLockFlag;
        mParkingLockType = parkingLockType;
        addChildClickViewIds(R.id.tv_lock);
    }

    @Override
    protected void convert(BaseViewHolder helper, TerminalInfoResponse.TerminalInfoBean item) {
        int itemStatus = item.getStatus();
        // Status codes 0 to 4 each pick one icon. Any other code sets none, so the view keeps the
        // background from its layout or an earlier bind.
        if (itemStatus == 0) {
            helper.setBackgroundResource(R.id.iv_terminal_status, R.drawable.hhny_cm_ic_terminal_info_offline);
        } else if (itemStatus == 1) {
            helper.setBackgroundResource(R.id.iv_terminal_status, R.drawable.hhny_cm_ic_terminal_info_free);
        } else if (itemStatus == 2) {
            helper.setBackgroundResource(R.id.iv_terminal_status, R.drawable.hhny_cm_ic_terminal_info_using);
        } else if (itemStatus == 3) {
            helper.setBackgroundResource(R.id.iv_terminal_status, R.drawable.hhny_cm_ic_terminal_info_broken);
        } else if (itemStatus == 4) {
            helper.setBackgroundResource(R.id.iv_terminal_status, R.drawable.hhny_cm_ic_terminal_info_charge);
        }

        helper.setText(R.id.tv_terminal_connector_no, mContext.getResources().getString(R.string.terminal_info_connector_num, item.getConnectorId()));

        // The SOC row shows only for status 4 on a non-AC connector with a non-empty SOC; a SOC of
        // 80 is passed to the string as 80%.
        if (itemStatus == 4 && !item.isAc() && !TextUtils.isEmpty(item.getSoc())) {
            helper.setVisible(R.id.ll_soc, true);
            helper.setText(R.id.tv_terminal_soc, mContext.getResources().getString(R.string.terminal_info_soc, (item.getSoc() + "%")));
        } else {
            // setGone with true removes the row from layout; the setVisible(true) above brings it
            // back when a recycled row qualifies again.
            helper.setGone(R.id.ll_soc, true);
        }

        if (!TextUtils.isEmpty(item.getPowerStr())) {
            helper.setText(R.id.tv_terminal_power, item.getPowerStr());
            helper.setVisible(R.id.tv_terminal_power, true);
        } else {
            helper.setGone(R.id.tv_terminal_power, true);
        }
        helper.setText(R.id.tv_terminal_week_use, mContext.getResources().getString(R.string.terminal_info_week_use, item.getLatelyUseTimes()));
        // Without a parking number, the connector label becomes the main line at 14sp in the main
        // text colour. With one, the label shrinks to 12sp in the second colour and the parking
        // number is shown.
        if (TextUtils.isEmpty(item.getParkNo())) {
            helper.setGone(R.id.tv_terminal_identifier, true);
            ((TextView) helper.getView(R.id.tv_terminal_connector_no)).setTextSize(14);
            ((TextView) helper.getView(R.id.tv_terminal_connector_no)).setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_main));
        } else {
            ((TextView) helper.getView(R.id.tv_terminal_connector_no)).setTextSize(12);
            ((TextView) helper.getView(R.id.tv_terminal_connector_no)).setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_second));
            // Passing false makes the identifier visible again after a recycled row hid it.
            helper.setGone(R.id.tv_terminal_identifier, false);
            helper.setText(R.id.tv_terminal_identifier, mContext.getString(R.string.hhny_cm_car_parking_number, item.getParkNo()));
        }
        // The lock button is shown only when lock info exists, the flag is set and the type is 2.
        // If lock info exists but those conditions fail, tv_lock is hidden.
        if (item.getParkingLockInfo() != null) {
            ChargeConfirmResponse.ParkingLockInfo parkingLockInfo = item.getParkingLockInfo();
            if (mParkingLockFlag && mParkingLockType == 2) {
                helper.setVisible(R.id.tv_lock, true);
                // A front lock status of 1 enables the button. Any status above 1 leaves it
                // disabled and marks it selected, and status 0 leaves it disabled and unselected.
                // For example, status 2 gives a disabled, selected button showing the record's
                // status description.
                helper.getView(R.id.tv_lock).setEnabled(parkingLockInfo.getLockFrontStatus() == 1);
                helper.getView(R.id.tv_lock).setSelected(parkingLockInfo.getLockFrontStatus() > 1);
                if (parkingLockInfo.getLockFrontStatus() == 0) {
                    helper.setText(R.id.tv_lock, "已降锁");
                } else if (parkingLockInfo.getLockFrontStatus() == 1) {
                    helper.setText(R.id.tv_lock, R.string.hhny_cm_lock);
                } else {
                    helper.setText(R.id.tv_lock, parkingLockInfo.getLockFrontStatusDesc());
                }
            } else {
                helper.setGone(R.id.tv_lock, true);
            }
        } else {
            helper.setGone(R.id.tv_lock, true);
        }
    }
}
