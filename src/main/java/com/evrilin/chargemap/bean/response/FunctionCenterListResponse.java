/*
 * Pairs two lists that travel together, one of FunctionCenterResponse entries and one of
 * FunctionConfigResponse entries. Each getter returns the stored list itself, which is null until
 * its setter runs.
 */
package com.evrilin.chargemap.bean.response;

import java.util.List;

public class FunctionCenterListResponse {

    private List<FunctionCenterResponse> settingVOList;
    private List<FunctionConfigResponse> widgetSettingVOList;

    public List<FunctionCenterResponse> getSettingVOList() {
        return settingVOList;
    }

    public void setSettingVOList(List<FunctionCenterResponse> settingVOList) {
        this.settingVOList = settingVOList;
    }

    public List<FunctionConfigResponse> getWidgetSettingVOList() {
        return widgetSettingVOList;
    }

    public void setWidgetSettingVOList(List<FunctionConfigResponse> widgetSettingVOList) {
        this.widgetSettingVOList = widgetSettingVOList;
    }
}
