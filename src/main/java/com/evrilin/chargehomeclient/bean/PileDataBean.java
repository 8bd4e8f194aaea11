/*
 * Data for the pile discovery screen: an advertising page URL and a flag saying whether the pile
 * already exists. The flag is a boxed Boolean, so it can be null when it was never set.
 */
package com.evrilin.chargehomeclient.bean;

/**
 * @desc 电桩发现界面 信息 接口
 */
public class PileDataBean {
    /**
     * 广告地址
     */
    private String advertisingPageUrl;
    /**
     * 桩是否已存在
     */
    private Boolean houseChargeFlag;


    public String getAdvertisingPageUrl() {
        return advertisingPageUrl;
    }

    public void setAdvertisingPageUrl(String advertisingPageUrl) {
        this.advertisingPageUrl = advertisingPageUrl;
    }

    public Boolean getHouseChargeFlag() {
        return houseChargeFlag;
    }

    public void setHouseChargeFlag(Boolean houseChargeFlag) {
        this.houseChargeFlag = houseChargeFlag;
    }
}
