/*
 * Describes one function-center entry with its names, several URLs, a default flag and three int
 * icon values. Each field is set and read on its own with no checks, so any String may be null and
 * the ints stay 0 until they are set.
 */
package com.evrilin.chargemap.bean.response;

public class FunctionCenterResponse {
    private String configName;
    private String displayName;
    private String iconUrl;
    private String clickIconUrl;
    private String linkUrl;
    private String agreementUrl;
    /**
     * The bean accessors are isDefault and setDefault, so the property reads as default; the
     * setter parameter is named aDefault because default is a Java keyword.
     */
    private boolean isDefault;
    /**
     * Unlike the URL fields, these three are ints, so an unset value is 0 and cannot be told apart
     * from an explicit 0.
     */
    private int defaultIcon;
    private int errorIcon;
    private int errorPressIcon;

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getClickIconUrl() {
        return clickIconUrl;
    }

    public void setClickIconUrl(String clickIconUrl) {
        this.clickIconUrl = clickIconUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public int getDefaultIcon() {
        return defaultIcon;
    }

    public void setDefaultIcon(int defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public int getErrorIcon() {
        return errorIcon;
    }

    public void setErrorIcon(int errorIcon) {
        this.errorIcon = errorIcon;
    }

    public int getErrorPressIcon() {
        return errorPressIcon;
    }

    public void setErrorPressIcon(int errorPressIcon) {
        this.errorPressIcon = errorPressIcon;
    }
}
