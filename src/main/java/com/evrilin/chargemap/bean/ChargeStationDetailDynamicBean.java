/*
 * Holds station counts that can change between requests: remark totals and tag statistics, AC and
 * DC connector counts with their available shares, power ranges and a self-operated flag. Every
 * field is a plain value with a getter and setter. RemarkTagVo is the only nested type, and it
 * pairs a tag name with its count.
 */
package com.evrilin.chargemap.bean;

import java.util.List;

/**
 * 描述：充电站可修改数据
 * */
public class ChargeStationDetailDynamicBean {

    /**
     * Count fields read 0 until set, and setters take any int, negatives included; no code keeps
     * ableAcCount within acCount or ableDcCount within dcCount.
     */
    private int remarkCount; // integer comment数量

    private List<RemarkTagVo> remarkTagStatisticsList; // array_object 场站标签列表

    /**
     * Stored as one string and splitting on commas is left to callers, so the noted example gives
     * two entries, 50kw and 90kw.
     */
    private String powerRangeStr;//场站功率范围(区间值，多个用逗号拼接)：50kw,90kw

    private int willStopCount;//即将停售枪数量

    private int ableAcCount; // integer 可用的交流柱数

    private int ableDcCount;// integer 可用的直流柱数

    private int acCount;// integer 交流柱数

    private int dcCount;// integer 直流柱数

    private String acRangeStr;// string 交流区间

    private String dcRangeStr;// string 直流区间

    /**
     * availableCount and allConnectorCount are set on their own and are not summed from the AC and
     * DC counts here.
     */
    private int availableCount;// integer 可用数量

    private int allConnectorCount;// integer 用枪数量

    /**
     * ChargeStationBean has a flag of the same name; the two are stored separately and this code
     * does not keep them in sync.
     */
    private boolean selfOperateFlag;//是否是自营电站，false=不是，true=是

    public int getRemarkCount() {
        return remarkCount;
    }

    public void setRemarkCount(int remarkCount) {
        this.remarkCount = remarkCount;
    }

    /**
     * Returns the stored list, not a copy, and null when it was never set.
     */
    public List<RemarkTagVo> getRemarkTagStatisticsList() {
        return remarkTagStatisticsList;
    }

    public void setRemarkTagStatisticsList(List<RemarkTagVo> remarkTagStatisticsList) {
        this.remarkTagStatisticsList = remarkTagStatisticsList;
    }

    public String getPowerRangeStr() {
        return powerRangeStr;
    }

    public void setPowerRangeStr(String powerRangeStr) {
        this.powerRangeStr = powerRangeStr;
    }

    public int getWillStopCount() {
        return willStopCount;
    }

    public void setWillStopCount(int willStopCount) {
        this.willStopCount = willStopCount;
    }

    public int getAbleAcCount() {
        return ableAcCount;
    }

    public void setAbleAcCount(int ableAcCount) {
        this.ableAcCount = ableAcCount;
    }

    public int getAbleDcCount() {
        return ableDcCount;
    }

    public void setAbleDcCount(int ableDcCount) {
        this.ableDcCount = ableDcCount;
    }

    public int getAcCount() {
        return acCount;
    }

    public void setAcCount(int acCount) {
        this.acCount = acCount;
    }

    public int getDcCount() {
        return dcCount;
    }

    public void setDcCount(int dcCount) {
        this.dcCount = dcCount;
    }

    public String getAcRangeStr() {
        return acRangeStr;
    }

    public void setAcRangeStr(String acRangeStr) {
        this.acRangeStr = acRangeStr;
    }

    public String getDcRangeStr() {
        return dcRangeStr;
    }

    public void setDcRangeStr(String dcRangeStr) {
        this.dcRangeStr = dcRangeStr;
    }

    public int getAvailableCount() {
        return availableCount;
    }

    public void setAvailableCount(int availableCount) {
        this.availableCount = availableCount;
    }

    public int getAllConnectorCount() {
        return allConnectorCount;
    }

    public void setAllConnectorCount(int allConnectorCount) {
        this.allConnectorCount = allConnectorCount;
    }

    public boolean isSelfOperateFlag() {
        return selfOperateFlag;
    }

    public void setSelfOperateFlag(boolean selfOperateFlag) {
        this.selfOperateFlag = selfOperateFlag;
    }

    /**
     * Pairs a remark tag's display name with how many times it was counted; the count reads 0
     * until set.
     */
    public static class RemarkTagVo {

        private String displayName; // string 显示名称

        private int remarkTagCount; // integer 标签数量

        public int getRemarkTagCount() {
            return remarkTagCount;
        }

        public void setRemarkTagCount(int remarkTagCount) {
            this.remarkTagCount = remarkTagCount;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }
    }
}
