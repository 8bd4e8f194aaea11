/*
 * Holds the detail view of a charging station: identity and operator data, coordinates as strings,
 * fee and service-time text, AC and DC connector counts and power ranges, parking and parking-lock
 * information, tags, road-book entries, charging tag responses and a nested charging-instruction
 * object. Like the other response types it is a mutable Serializable holder in which each field
 * has a getter and setter, and the only logic is two list checks and one empty-string fallback.
 * Counts, powers and flags are primitives that read 0 or false when unset, while strings, lists
 * and nested objects read null, so callers must handle missing values by type. Connector counts
 * come from several independent fields: allConnectorCount and availableCount as strings,
 * connectorCount as an int, and acCount, dcCount, ableAcCount and ableDcCount as doubles; none is
 * computed from another here.
 */
package com.evrilin.chargemap.bean.response;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 充电站详情数据
 */

public class ChargeStationDetailResponse implements Serializable {

    private String peaseScore;

    private String newHighQualityTagUrl;// 优质新标签

    private boolean marketingPriceFlag;// 营销价格标识

    private String channelElectricFee;// 营销价电费描述

    private int stationStatus;

    private String stationId;
    private String stationName;
    private String operatorName;
    private String operatorId;
    private String regionCode;
    //第三方平台充电站id
    private String id;
    /**
     * Coordinates are kept as strings, so a caller must parse them before any arithmetic; an unset
     * coordinate is null, not 0.
     */
    private String lng;
    private String lat;
    private String address;
    private String dataSource;
    private String electricFee;
    private String allConnectorCount;
    private String availableCount;
    private String electricFeeTime;
    /**
     * These counts are doubles rather than ints, so a count of three reads as 3.0 and needs
     * formatting if a whole number is to be shown.
     */
    private double acCount;
    private double dcCount;
    private double ableAcCount;
    private double ableDcCount;
    /**
     * Power bounds per current kind; unset bounds read 0.0, so a minimum and maximum of 0 can mean
     * either absent data or a real zero.
     */
    private double acPowerMax;
    private double acPowerMin;
    private double dcPowerMax;
    private double dcPowerMin;
    //充电站类型
    private double stationType;
    /**
     * An int count kept apart from the string allConnectorCount; setting one does not update the
     * other.
     */
    private int connectorCount;
    private int mapStationType;
    private boolean selfOperateFlag;
    private List<String> tags;
    private int latelyUseTimes;

    private List<ElectricFeeListBean> electricFeeList;
    private String acRangeStr;
    private String dcRangeStr;
    private String nowElectricFeeString;
    private String parkingFeeType;
    private String parkingFeeInfo;
    private String serviceTime;
    //停车锁标识
    private boolean parkingLockFlag;
    /**
     * Read independently of parkingLockFlag; an unset type reads 0 even when the flag is true.
     */
    private int parkingLockType;

    //电桩充电指令弹窗信息
    private ChargingInstructionResponse chargingInstructionDTO;
    //优质桩标签
    private String highQualityTagUrl;
    //是否是线路书电站
    private boolean stationRoadBookFlag;
    //线路书电站信息
    private List<RoadBookInfo> roadBookBackgroundVoList;
    //充电弹窗标签(充电满减活动标签）
    private List<TagResponse> stationTagList;
    private String tips;

    private boolean gwddFlag;

    private String gwddPriceMessage;

    private boolean send2CarFlag;

    private String holdRuleDesc;

    public String getPeaseScore() {
        return peaseScore;
    }

    public void setPeaseScore(String peaseScore) {
        this.peaseScore = peaseScore;
    }

    public String getNewHighQualityTagUrl() {
        return newHighQualityTagUrl;
    }

    public void setNewHighQualityTagUrl(String newHighQualityTagUrl) {
        this.newHighQualityTagUrl = newHighQualityTagUrl;
    }

    public boolean isMarketingPriceFlag() {
        return marketingPriceFlag;
    }

    public void setMarketingPriceFlag(boolean marketingPriceFlag) {
        this.marketingPriceFlag = marketingPriceFlag;
    }

    public String getChannelElectricFee() {
        return channelElectricFee;
    }

    public void setChannelElectricFee(String channelElectricFee) {
        this.channelElectricFee = channelElectricFee;
    }

    public int getStationStatus() {
        return stationStatus;
    }

    public void setStationStatus(int stationStatus) {
        this.stationStatus = stationStatus;
    }

    /**
     * Same rule as in the pile response, written as size() > 0: null or empty gives false, one or
     * more entries gives true, and the null check short-circuits before size() runs. The method
     * has no get prefix, unlike its counterpart there.
     */
    public boolean electricFeeListNoEmpty() {
        return null != electricFeeList && electricFeeList.size() > 0;
    }

    /**
     * True only when tags is non-null and holds at least one string, so a caller can iterate
     * without a null check.
     */
    public boolean tagsNoEmpty() {
        return null != tags && tags.size() > 0;
    }

    /**
     * Declared between methods; where a field sits has no effect on its behaviour, and it is
     * serialized like the others.
     */
    private String operatorAvatar;

    public String getOperatorAvatar() {
        return operatorAvatar;
    }

    public void setOperatorAvatar(String operatorAvatar) {
        this.operatorAvatar = operatorAvatar;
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

    public double getAcCount() {
        return acCount;
    }

    public void setAcCount(double acCount) {
        this.acCount = acCount;
    }

    public double getDcCount() {
        return dcCount;
    }

    public void setDcCount(double dcCount) {
        this.dcCount = dcCount;
    }

    public int getConnectorCount() {
        return connectorCount;
    }

    public void setConnectorCount(int connectorCount) {
        this.connectorCount = connectorCount;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public int getMapStationType() {
        return mapStationType;
    }

    public void setMapStationType(int mapStationType) {
        this.mapStationType = mapStationType;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    /**
     * Returns the raw name, which may be null, unlike the pile response, which substitutes "- -".
     */
    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public double getStationType() {
        return stationType;
    }

    public void setStationType(double stationType) {
        this.stationType = stationType;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getElectricFee() {
        return electricFee;
    }

    public void setElectricFee(String electricFee) {
        this.electricFee = electricFee;
    }

    public double getAbleAcCount() {
        return ableAcCount;
    }

    public void setAbleAcCount(double ableAcCount) {
        this.ableAcCount = ableAcCount;
    }

    public double getAbleDcCount() {
        return ableDcCount;
    }

    public void setAbleDcCount(double ableDcCount) {
        this.ableDcCount = ableDcCount;
    }

    public double getAcPowerMax() {
        return acPowerMax;
    }

    public void setAcPowerMax(double acPowerMax) {
        this.acPowerMax = acPowerMax;
    }

    public double getAcPowerMin() {
        return acPowerMin;
    }

    public void setAcPowerMin(double acPowerMin) {
        this.acPowerMin = acPowerMin;
    }

    public double getDcPowerMax() {
        return dcPowerMax;
    }

    public void setDcPowerMax(double dcPowerMax) {
        this.dcPowerMax = dcPowerMax;
    }

    public double getDcPowerMin() {
        return dcPowerMin;
    }

    public void setDcPowerMin(double dcPowerMin) {
        this.dcPowerMin = dcPowerMin;
    }

    public int getLatelyUseTimes() {
        return latelyUseTimes;
    }

    public void setLatelyUseTimes(int latelyUseTimes) {
        this.latelyUseTimes = latelyUseTimes;
    }

    public String getParkingFeeType() {
        return parkingFeeType;
    }

    public void setParkingFeeType(String parkingFeeType) {
        this.parkingFeeType = parkingFeeType;
    }

    public String getParkingFeeInfo() {
        return parkingFeeInfo;
    }

    public void setParkingFeeInfo(String parkingFeeInfo) {
        this.parkingFeeInfo = parkingFeeInfo;
    }

    /**
     * The only fallback in this class: a null or empty service time comes back as "", while every
     * other string getter here can return null.
     */
    public String getServiceTime() {
        return TextUtils.isEmpty(serviceTime) ? "" : serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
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

    public String getNowElectricFeeString() {
        return nowElectricFeeString;
    }

    public void setNowElectricFeeString(String nowElectricFeeString) {
        this.nowElectricFeeString = nowElectricFeeString;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the stored list, possibly null; use tagsNoEmpty first.
     */
    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<ElectricFeeListBean> getElectricFeeList() {
        return electricFeeList;
    }

    public void setElectricFeeList(List<ElectricFeeListBean> electricFeeList) {
        this.electricFeeList = electricFeeList;
    }

    /**
     * Counts arrive here as strings, unlike connectorCount and the AC/DC counts, so compare them
     * numerically only after parsing.
     */
    public String getAllConnectorCount() {
        return allConnectorCount;
    }

    public void setAllConnectorCount(String allConnectorCount) {
        this.allConnectorCount = allConnectorCount;
    }

    public String getAvailableCount() {
        return availableCount;
    }

    public void setAvailableCount(String availableCount) {
        this.availableCount = availableCount;
    }

    /**
     * Returns the raw value, which may be null, whereas the pile response turns null or empty into
     * "".
     */
    public String getElectricFeeTime() {
        return electricFeeTime;
    }

    public void setElectricFeeTime(String electricFeeTime) {
        this.electricFeeTime = electricFeeTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<TagResponse> getStationTagList() {
        return stationTagList;
    }

    public void setStationTagList(List<TagResponse> stationTagList) {
        this.stationTagList = stationTagList;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public boolean isGwddFlag() {
        return gwddFlag;
    }

    public void setGwddFlag(boolean gwddFlag) {
        this.gwddFlag = gwddFlag;
    }

    public String getGwddPriceMessage() {
        return gwddPriceMessage;
    }

    public void setGwddPriceMessage(String gwddPriceMessage) {
        this.gwddPriceMessage = gwddPriceMessage;
    }

    public boolean isParkingLockFlag() {
        return parkingLockFlag;
    }

    public void setParkingLockFlag(boolean parkingLockFlag) {
        this.parkingLockFlag = parkingLockFlag;
    }

    public int getParkingLockType() {
        return parkingLockType;
    }

    public void setParkingLockType(int parkingLockType) {
        this.parkingLockType = parkingLockType;
    }

    public boolean isSelfOperateFlag() {
        return selfOperateFlag;
    }

    public void setSelfOperateFlag(boolean selfOperateFlag) {
        this.selfOperateFlag = selfOperateFlag;
    }

    /**
     * The nested instruction object is null when never set and is not created on demand.
     */
    public ChargingInstructionResponse getChargingInstructionDTO() {
        return chargingInstructionDTO;
    }

    public void setChargingInstructionDTO(ChargingInstructionResponse chargingInstructionDTO) {
        this.chargingInstructionDTO = chargingInstructionDTO;
    }

    public String getHighQualityTagUrl() {
        return highQualityTagUrl;
    }

    public void setHighQualityTagUrl(String highQualityTagUrl) {
        this.highQualityTagUrl = highQualityTagUrl;
    }

    public boolean isStationRoadBookFlag() {
        return stationRoadBookFlag;
    }

    public void setStationRoadBookFlag(boolean stationRoadBookFlag) {
        this.stationRoadBookFlag = stationRoadBookFlag;
    }

    /**
     * Returns the stored list, possibly null; stationRoadBookFlag is a separate field and is not
     * derived from whether this list is empty.
     */
    public List<RoadBookInfo> getRoadBookBackgroundVoList() {
        return roadBookBackgroundVoList;
    }

    public void setRoadBookBackgroundVoList(List<RoadBookInfo> roadBookBackgroundVoList) {
        this.roadBookBackgroundVoList = roadBookBackgroundVoList;
    }

    public boolean isSend2CarFlag() {
        return send2CarFlag;
    }

    public void setSend2CarFlag(boolean send2CarFlag) {
        this.send2CarFlag = send2CarFlag;
    }

    /**
     * Returns the raw value, null when never set, like most string getters in this class.
     */
    public String getHoldRuleDesc() {
        return holdRuleDesc;
    }

    public void setHoldRuleDesc(String holdRuleDesc) {
        this.holdRuleDesc = holdRuleDesc;
    }
}
