/*
 * Describes one time-bounded price entry: start and end times, a frame label, an electricity fee
 * and two parallel price sets, one for the operator and one for the platform, each made of a
 * service fee plus a total. Every price is a string, so any sum or comparison needs parsing first,
 * and nothing here checks that a total equals the fee plus the service fee. The marketing flag
 * sits beside both sets, and choosing which set to show is left to callers.
 */
package com.evrilin.chargemap.bean.response;

import java.io.Serializable;

/**
 * Holds only String and boolean fields, so default Java serialization covers it without extra
 * code.
 */
public class ElectricFeeListBean implements Serializable{
    private String startTime;
    private String endTime;
    private String outFeeElectric;
    /**
     * 运营商中台服务费
     */
    private String outFeeService;
    /**
     * 运营商总价
     */
    private String totalPrice;
    /**
     * Kept apart from startTime and endTime; setting those two does not update it.
     */
    private String timeFrame;

    /**
     * Defaults to false when never set.
     */
    private boolean marketingPriceFlag; // 电费是否为营销电费， true 营销电费，false 运营商营销电费
    /**
     * 平台中台服务费
     */
    private String channelOutFeeService;
    /**
     * 平台总价
     */
    private String channelTotalPrice;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getOutFeeElectric() {
        return outFeeElectric;
    }

    public void setOutFeeElectric(String outFeeElectric) {
        this.outFeeElectric = outFeeElectric;
    }

    public String getOutFeeService() {
        return outFeeService;
    }

    public void setOutFeeService(String outFeeService) {
        this.outFeeService = outFeeService;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTimeFrame() {
        return timeFrame;
    }

    public void setTimeFrame(String timeFrame) {
        this.timeFrame = timeFrame;
    }

    public boolean isMarketingPriceFlag() {
        return marketingPriceFlag;
    }

    public void setMarketingPriceFlag(boolean marketingPriceFlag) {
        this.marketingPriceFlag = marketingPriceFlag;
    }

    public String getChannelOutFeeService() {
        return channelOutFeeService;
    }

    public void setChannelOutFeeService(String channelOutFeeService) {
        this.channelOutFeeService = channelOutFeeService;
    }

    public String getChannelTotalPrice() {
        return channelTotalPrice;
    }

    public void setChannelTotalPrice(String channelTotalPrice) {
        this.channelTotalPrice = channelTotalPrice;
    }
}
