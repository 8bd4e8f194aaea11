/*
 * Pairs a pay setting type code with its description; PaySettingBean keeps a list of these.
 */
package com.evrilin.chargemap.bean;

public class PayOrderVo {

    /**
     * Boxed Integer, so it is null when unset, and unboxing it then throws NullPointerException.
     */
    private Integer settingType;
    private String settingTypeDesc;

    public String getSettingTypeDesc() {
        return settingTypeDesc;
    }

    public void setSettingTypeDesc(String settingTypeDesc) {
        this.settingTypeDesc = settingTypeDesc;
    }

    public Integer getSettingType() {
        return settingType;
    }

    public void setSettingType(Integer settingType) {
        this.settingType = settingType;
    }
}
