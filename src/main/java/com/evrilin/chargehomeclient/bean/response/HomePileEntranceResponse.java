/*
 * Mutable holder for the home-pile entry point: a flag plus an advertising page URL and the
 * jw7kwUrl and jw11kwUrl strings. All are stored as given, with no URL check.
 */
package com.evrilin.chargehomeclient.bean.response;

/**
 * 家充桩入口信息
 */

public class HomePileEntranceResponse {

    /**
     * The flag defaults to false and the URLs to null when not set.
     */
    private boolean houseChargeFlag;
    private String advertisingPageUrl;
    private String jw7kwUrl;
    private String jw11kwUrl;

    public String getJw7kwUrl() {
        return jw7kwUrl;
    }

    public void setJw7kwUrl(String jw7kwUrl) {
        this.jw7kwUrl = jw7kwUrl;
    }

    public String getJw11kwUrl() {
        return jw11kwUrl;
    }

    public void setJw11kwUrl(String jw11kwUrl) {
        this.jw11kwUrl = jw11kwUrl;
    }

    public String getAdvertisingPageUrl() {
        return advertisingPageUrl;
    }

    public void setAdvertisingPageUrl(String advertisingPageUrl) {
        this.advertisingPageUrl = advertisingPageUrl;
    }

    public boolean isHouseChargeFlag() {
        return houseChargeFlag;
    }

    public void setHouseChargeFlag(boolean houseChargeFlag) {
        this.houseChargeFlag = houseChargeFlag;
    }
}
