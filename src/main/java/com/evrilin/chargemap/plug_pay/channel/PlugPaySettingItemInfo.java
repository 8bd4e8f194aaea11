/*
 * Holds one pay-setting entry, and in the nested holder two lists of such entries. Each entry has
 * a setting code, a user setting id and three flags: open, checked (in use) and selected (the
 * single pick among open entries). The row and list views read these fields to choose labels,
 * handle clicks and set order.
 */
package com.evrilin.chargemap.plug_pay.channel;

import java.util.ArrayList;
import java.util.List;

public class PlugPaySettingItemInfo {
    // 是否选中，多选一的逻辑
    private boolean        selected;
    /**
     * Identifier that PlugPaySettingView.getCurPayList collects into its ordered result.
     */
    private int            userSettingId;
    // 设置码，2-支付宝 3-微信
    private int            settingCode;
    // 是否开通
    private boolean        open;
    // 是否正在使用
    private boolean        checked;
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getUserSettingId() {
        return userSettingId;
    }

    public void setUserSettingId(int userSettingId) {
        this.userSettingId = userSettingId;
    }

    public int getSettingCode() {
        return settingCode;
    }

    public void setSettingCode(int settingCode) {
        this.settingCode = settingCode;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Pairs a pay list and a right list of entries; the setters store the given list reference
     * itself.
     */
    public static class LyPlugPaySettingInfo {
        private List<PlugPaySettingItemInfo> paySettingList;
        private List<PlugPaySettingItemInfo> rightSettingList;

        public List<PlugPaySettingItemInfo> getRightSettingList() {
            // A null list yields a new empty list on each call, so anything added to that result
            // is not kept by this holder.
            if(rightSettingList == null) return new ArrayList<>();
            return rightSettingList;
        }

        public void setRightSettingList(
                List<PlugPaySettingItemInfo> rightSettingList) {
            this.rightSettingList = rightSettingList;
        }

        public List<PlugPaySettingItemInfo> getPaySettingList() {
            if(paySettingList == null) return new ArrayList<>();
            return paySettingList;
        }

        public void setPaySettingList(
                List<PlugPaySettingItemInfo> paySettingList) {
            this.paySettingList = paySettingList;
        }
    }
}
