/*
 * Holds payment settings: four switch status values kept as Strings, and a list of PayOrderVo
 * setting types with their descriptions. Every member is stored and returned as given.
 */
package com.evrilin.chargemap.bean;

import java.util.List;

public class PaySettingBean {

    /**
     * The switch statuses are Strings, not booleans, so callers must compare them as text. Each
     * one is null until set.
     */
    private String rightsSwitchStatus;
    private String aliPaySwitchStatus;
    private String integralSwitchStatus;
    private String settleOrderSwitchStatus;
    /**
     * The getter hands back the stored list itself, and its order is the order it was set with.
     */
    private List<PayOrderVo> settingTypeVoList;

    public String getSettleOrderSwitchStatus() {
        return settleOrderSwitchStatus;
    }

    public void setSettleOrderSwitchStatus(String settleOrderSwitchStatus) {
        this.settleOrderSwitchStatus = settleOrderSwitchStatus;
    }

    public List<PayOrderVo> getSettingTypeVoList() {
        return settingTypeVoList;
    }

    public void setSettingTypeVoList(List<PayOrderVo> settingTypeVoList) {
        this.settingTypeVoList = settingTypeVoList;
    }

    public String getIntegralSwitchStatus() {
        return integralSwitchStatus;
    }

    public void setIntegralSwitchStatus(String integralSwitchStatus) {
        this.integralSwitchStatus = integralSwitchStatus;
    }

    public String getAliPaySwitchStatus() {
        return aliPaySwitchStatus;
    }

    public void setAliPaySwitchStatus(String aliPaySwitchStatus) {
        this.aliPaySwitchStatus = aliPaySwitchStatus;
    }

    public String getRightsSwitchStatus() {
        return rightsSwitchStatus;
    }

    public void setRightsSwitchStatus(String rightsSwitchStatus) {
        this.rightsSwitchStatus = rightsSwitchStatus;
    }
}
