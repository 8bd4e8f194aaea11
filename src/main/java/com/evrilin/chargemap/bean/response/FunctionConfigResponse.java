/*
 * Holds one widget entry made of a code, an icon URL and a show flag that is false until
 * setShowFlag is called; no field is validated.
 */
package com.evrilin.chargemap.bean.response;

public class FunctionConfigResponse {
    private String widgetCode;
    private String iconUrl;
    private boolean showFlag;

    public String getWidgetCode() {
        return widgetCode;
    }

    public void setWidgetCode(String widgetCode) {
        this.widgetCode = widgetCode;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isShowFlag() {
        return showFlag;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }
}
