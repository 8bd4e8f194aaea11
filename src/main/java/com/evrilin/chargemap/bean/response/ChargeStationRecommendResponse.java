/*
 * Carries one recommended charging station as a mutable bean: identity, address, availability
 * counts, fees, coordinates, flags, a list of tag entries and a tag image link, each read and
 * written through its own getter and setter with no checks. The nested StationTagList holds one
 * tag's type, sort key, description and value as strings. The four count fields and latelyUseTimes
 * start at "0" so they read as zero when absent, while every other reference field stays null
 * until set.
 */
package com.evrilin.chargemap.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, the entries in stationTagList must be serializable too;
 * StationTagList implements it, so a filled list can be written as long as the list implementation
 * itself is serializable, as ArrayList is.
 */
public class ChargeStationRecommendResponse implements Serializable {


    /**
     * stationId : 10001000
     * stationName : station_01
     * address : 比亚迪后勤综合部门 - 福圳路分部 - 停车场
     * ableAcCount : 2
     * ableDcCount : 4
     * acCount : 2
     * dcCount : 4
     * electricFee : 0.6432
     * lng : 104.335271
     * lat : 30.590136
     * selfOperateFlag : false
     * stationTagList : []
     * operatorAvatar : https://www.baidu.com/img/bd_logo1.png
     * serviceTime : 00:00 - 24:00
     * latelyUseTimes : 0
     */

    private String stationId;
    private String stationName;
    private String address;
    /**
     * The count fields start at "0", so a station missing them reports zero rather than null;
     * ChargeStationListResponse leaves its pile counts null, so code that moves values between the
     * two sees different empty values.
     */
    private String ableAcCount = "0";
    private String ableDcCount = "0";
    private String acCount = "0";
    private String dcCount = "0";
    /**
     * Two fee strings held side by side; nothing here picks between electricFee and
     * channelElectricFee or derives one from the other.
     */
    private String electricFee;
    private String channelElectricFee;
    /**
     * Coordinates are strings here: Double.parseDouble("30.5") gives 30.5, while null throws
     * NullPointerException and an empty string throws NumberFormatException.
     */
    private String lng;
    private String lat;
    private boolean selfOperateFlag;
    /**
     * Defaults to false like selfOperateFlag, so an unset flag reads as not sent.
     */
    private boolean send2CarFlag; // 是否送车主  true 是  false 不是
    private String operatorAvatar;
    private String serviceTime;
    /**
     * A String here, though ChargeStationListResponse keeps latelyUseTimes as an int; its "0"
     * default matches the 0 an unset int holds there.
     */
    private String latelyUseTimes = "0";
    /**
     * Integer[] rather than int[], so single entries may be null; the getter returns the stored
     * array itself, so element changes a caller makes show up in this object.
     */
    private Integer[] activityTypes;
    /**
     * An int, so an unset status reads as 0.
     */
    private int stationStatus;
    private List<StationTagList> stationTagList;
    private String highQualityTagUrl;  //高炫标签 url

    public int getStationStatus() {
        return stationStatus;
    }

    public void setStationStatus(int stationStatus) {
        this.stationStatus = stationStatus;
    }

    public Integer[] getActivityTypes() {
        return activityTypes;
    }

    public void setActivityTypes(Integer[] activityTypes) {
        this.activityTypes = activityTypes;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAbleAcCount() {
        return ableAcCount;
    }

    public void setAbleAcCount(String ableAcCount) {
        this.ableAcCount = ableAcCount;
    }

    public String getAbleDcCount() {
        return ableDcCount;
    }

    public void setAbleDcCount(String ableDcCount) {
        this.ableDcCount = ableDcCount;
    }

    public String getAcCount() {
        return acCount;
    }

    public void setAcCount(String acCount) {
        this.acCount = acCount;
    }

    public String getDcCount() {
        return dcCount;
    }

    public void setDcCount(String dcCount) {
        this.dcCount = dcCount;
    }

    public String getElectricFee() {
        return electricFee;
    }

    public void setElectricFee(String electricFee) {
        this.electricFee = electricFee;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public boolean isSelfOperateFlag() {
        return selfOperateFlag;
    }

    public void setSelfOperateFlag(boolean selfOperateFlag) {
        this.selfOperateFlag = selfOperateFlag;
    }

    public List<StationTagList> getStationTagList() {
        return stationTagList;
    }

    public void setStationTagList(List<StationTagList> stationTagList) {
        this.stationTagList = stationTagList;
    }

    public String getOperatorAvatar() {
        return operatorAvatar;
    }

    public void setOperatorAvatar(String operatorAvatar) {
        this.operatorAvatar = operatorAvatar;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getLatelyUseTimes() {
        return latelyUseTimes;
    }

    public void setLatelyUseTimes(String latelyUseTimes) {
        this.latelyUseTimes = latelyUseTimes;
    }

    public String getHighQualityTagUrl() {
        return highQualityTagUrl;
    }

    public void setHighQualityTagUrl(String highQualityTagUrl) {
        this.highQualityTagUrl = highQualityTagUrl;
    }

    /**
     * Concatenates the values into one line; stationTagList prints through List.toString, which
     * calls each entry's toString, and since StationTagList defines none, entries show as class
     * name plus hash code.
     */
    @Override
    public String toString() {
        return "ChargeStationRecommendResponse{" +
                "stationId='" + stationId + '\'' +
                ", stationName='" + stationName + '\'' +
                ", address='" + address + '\'' +
                ", ableAcCount='" + ableAcCount + '\'' +
                ", ableDcCount='" + ableDcCount + '\'' +
                ", acCount='" + acCount + '\'' +
                ", dcCount='" + dcCount + '\'' +
                ", electricFee='" + electricFee + '\'' +
                ", lng='" + lng + '\'' +
                ", lat='" + lat + '\'' +
                ", selfOperateFlag=" + selfOperateFlag +
                ", stationTagList=" + stationTagList +
                ", operatorAvatar='" + operatorAvatar + '\'' +
                ", serviceTime='" + serviceTime + '\'' +
                ", latelyUseTimes='" + latelyUseTimes + '\'' +
                '}';
    }

    /**
     * Every field here is a String with no default; sorting entries by tagSort with string
     * comparison puts "10" before "9", so parse it first for numeric order.
     */
    public static class StationTagList implements Serializable {
        /**
         * tagType : 1
         * tagSort : 10
         * tagDesc : 直流桩
         */

        private String tagType;     // 1:场站 ,2:桩, 3:枪
        private String tagSort;
        private String tagDesc;
        private String tagValue;

        public String getTagValue() {
            return tagValue;
        }

        public void setTagValue(String tagValue) {
            this.tagValue = tagValue;
        }

        public String getTagDesc() {
            return tagDesc;
        }

        public void setTagDesc(String tagDesc) {
            this.tagDesc = tagDesc;
        }

        public String getTagType() {
            return tagType;
        }

        public void setTagType(String tagType) {
            this.tagType = tagType;
        }

        public String getTagSort() {
            return tagSort;
        }

        public void setTagSort(String tagSort) {
            this.tagSort = tagSort;
        }
    }

    public String getChannelElectricFee() {
        return channelElectricFee;
    }

    public void setChannelElectricFee(String channelElectricFee) {
        this.channelElectricFee = channelElectricFee;
    }

    public boolean isSend2CarFlag() {
        return send2CarFlag;
    }

    public void setSend2CarFlag(boolean send2CarFlag) {
        this.send2CarFlag = send2CarFlag;
    }
}
