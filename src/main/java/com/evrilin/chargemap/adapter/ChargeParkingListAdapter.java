/*
 * Binds one row per charging connector of a station. convert draws a status ring through
 * setProgress, then uses the public isSelf flag to choose the layout: when true the row shows the
 * parking number, a parking-lock button and an occupancy tag from setTag, and when false it shows
 * only the connector id. Power type and an optional warning are filled in for every row. isSelf is
 * read at each bind, so it must be set before rows are bound, and rows already on screen keep the
 * old layout until they are rebound.
 */
package com.evrilin.chargemap.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.ChargeParkingListBean;
import com.evrilin.chargemap.view.MyCircleProgress;
import com.evrilin.common.utils.DrawableUtils;
import com.normelio.basework.utils.ParseUtil;

public class ChargeParkingListAdapter extends BaseQuickAdapter<ChargeParkingListBean.ChargeParkingListItemVo, BaseViewHolder> {

    /**
     * Switches every row between parking-space mode (true) and device-number mode (false); both
     * convert and setTag read it.
     */
    public boolean isSelf;

    public ChargeParkingListAdapter() {
        super(R.layout.hhny_cm_adapter_charge_parking_list_item);
        // Registers the lock button for child clicks, so the host's child-click listener receives
        // taps on it.
        addChildClickViewIds(R.id.tv_lock);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeParkingListBean.ChargeParkingListItemVo item) {
        helper.getView(R.id.cl_container).setBackground(new DrawableUtils(getContext())
                .setCornerRadii(2).setBackgroundColor(R.color.hhny_cm_white).build());
        MyCircleProgress circleProgress = helper.getView(R.id.circle_progress);
        setProgress(item.getConnectorStatus(), item.getSoc(), circleProgress,item.getStatusDesc());

        // Views are recycled, so each branch below sets the visibility and content of every view
        // it touches rather than relying on layout defaults.
        TextView numberTv = helper.getView(R.id.tv_parking_number);
        //车位信息
        if (isSelf) {
            // In parking-space mode the device number is hidden, and the lock button appears only
            // when the item carries lock info.
            numberTv.setVisibility(View.VISIBLE);
            helper.setGone(R.id.tv_pile_number, true);
            if (!TextUtils.isEmpty(item.getParkNo())) {
                numberTv.setText("车位 " + item.getParkNo());
            } else {
                numberTv.setText("暂无车位号");
            }

            if (item.getParkingLockInfo() != null) {
                helper.setVisible(R.id.tv_lock, true);
                ChargeParkingListBean.ParkingLockInfo parkingLockInfo = item.getParkingLockInfo();
                //锁
                helper.getView(R.id.tv_lock).setBackground(getLockDrawable(parkingLockInfo.getLockFrontStatus()));
                helper.setTextColor(R.id.tv_lock, getLockTextColor(parkingLockInfo.getLockFrontStatus()));
                helper.setText(R.id.tv_lock, parkingLockInfo.getLockFrontStatusDesc());
                helper.setVisible(R.id.tv_lock, true);
            } else {
                helper.setGone(R.id.tv_lock, true);
            }
        } else {
            helper.setGone(R.id.tv_lock, true);
            helper.setVisible(R.id.tv_pile_number, true);
            // INVISIBLE rather than GONE keeps the parking-number view's space in the layout while
            // the device number is shown.
            numberTv.setVisibility(View.INVISIBLE);
            helper.setText(R.id.tv_pile_number, "设备号：" + item.getConnectorId());
        }

        setTag(helper, item);

        //电量
        String powerIsAc = item.isAc() ? "慢充" : "快充";
        String powerStr =  powerIsAc + item.getPower();
        helper.setText(R.id.tv_power_range, powerStr);

        //温馨提示
        if (!TextUtils.isEmpty(item.getEmergencyTips())) {
            helper.setText(R.id.tv_warn, item.getEmergencyTips());
            helper.setVisible(R.id.group_warn, true);
        } else {
            helper.setGone(R.id.group_warn, true);
        }
    }

    /**
     * Shows a red-background occupancy label only in isSelf mode, and only when exactly one of the
     * connector and lock occupancy flags is true; both true or both false hide it. Missing lock
     * info counts as a false lock flag, so a connector flag of true with no lock info gives the
     * pile-occupied label.
     */
    private void setTag(BaseViewHolder helper, ChargeParkingListBean.ChargeParkingListItemVo item) {
        boolean isLoadOcMark = item.isConnectorOccupancyFlag();
        boolean isLockOcMark = false;

        TextView statusDescTv = helper.getView(R.id.tv_tag);
        if (item.getParkingLockInfo() != null) {
            isLockOcMark = item.getParkingLockInfo().isLockOccupancyFlag();
        }
        //标签
        if (!isSelf) {
            statusDescTv.setVisibility(View.GONE);
        } else {
            if (isLoadOcMark && !isLockOcMark) {
                //桩被占用
                statusDescTv.setVisibility(View.VISIBLE);
                statusDescTv.setText("桩被占用");
                statusDescTv.setBackground(new DrawableUtils(getContext()).setBackgroundColor(R.color.hhny_cm_color_FFE5E5).build());
            } else if (!isLoadOcMark && isLockOcMark) {
                //车位被占用
                statusDescTv.setVisibility(View.VISIBLE);
                statusDescTv.setText("车位被占用");
                statusDescTv.setBackground(new DrawableUtils(getContext()).setBackgroundColor(R.color.hhny_cm_color_FFE5E5).setCornerRadii(2).build());
            } else {
                statusDescTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gives the ring a colour, a percentage and a label. The percentage starts from soc: an empty
     * soc gives 100, an unparsable soc falls back to 100.0, and a value like "56.6" rounds to 57.
     * The label starts as statusDesc, or as the fault text when statusDesc is empty.
     */
    private void setProgress(int connectorStatus, String soc, MyCircleProgress circleProgress,String statusDesc) {
        int color;
        int progress ;
        String progressStr;
        if (TextUtils.isEmpty(soc)) {
            progress = 100;
        } else {
            float socF = ParseUtil.parseFloat(soc, 100.0f);
            progress = Math.round(socF);
        }
        if(!TextUtils.isEmpty(statusDesc)){
            progressStr = statusDesc;
        }else {
            progressStr = "故障";
        }

        //正在充电--桩状态为 4
        //停车未充电--桩状态为 4
        //充电完成--桩状态为 3
        //空闲状态--桩状态为 2
        //预约状态--桩状态为 1
        //故障状态--桩状态为 0
        switch (connectorStatus) {
            // Statuses 0 to 3 draw a full ring whatever the soc and differ only in colour: black
            // for 1, grey for the others.
            case 0://故障
                progress = 100;
                color = getContext().getResources().getColor(R.color.hhny_cm_color_B9BEC0);
                break;
            case 1://预约
                progress = 100;
                color = getContext().getResources().getColor(R.color.common_black);
                break;
            case 2://空闲
            case 3://充电完成
                progress = 100;
                color = getContext().getResources().getColor(R.color.hhny_cm_color_B9BEC0);
                break;
            // Only while charging does the ring show the real soc, so "56.6" gives 57% on an
            // orange ring. With no soc the ring stays full and shows statusDesc directly, without
            // the fault fallback.
            case 4://充电
                color = getContext().getResources().getColor(R.color.hhny_chargemap_color_FF8A4C);
                progressStr = TextUtils.isEmpty(soc) ? statusDesc : progress + "%";
                break;
            // Unknown statuses keep the soc-based percentage but always show the fault text in
            // grey.
            default://故障
                color = getContext().getResources().getColor(R.color.hhny_cm_color_B9BEC0);
                progressStr = "故障";
                break;
        }

        circleProgress.setData(color, progress, progressStr);
    }

    /**
     * Lock status 1 gives a filled black button, and every other value gives a white button with a
     * grey outline.
     */
    private Drawable getLockDrawable(int lockFrontStatus) {
        if (lockFrontStatus == 1) {
            //升起
            return new DrawableUtils(getContext()).setBackgroundColor(R.color.common_black).setCornerRadii(2).build();
        }

        return new DrawableUtils(getContext()).setBackgroundColor(R.color.hhny_cm_white)
                .setStroke(2, R.color.hhny_cm_color_B9BEC0).setCornerRadii(2).build();
    }

    /**
     * Stays in step with getLockDrawable so the text contrasts with the fill: status 1 gives white
     * text on black, anything else grey text on white.
     */
    private int getLockTextColor(int lockFrontStatus) {
        if (lockFrontStatus == 1) {
            return getContext().getResources().getColor(R.color.hhny_cm_white);
        }

        return getContext().getResources().getColor(R.color.hhny_cm_color_B9BEC0);
    }


}
