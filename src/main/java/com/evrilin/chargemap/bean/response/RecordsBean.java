/*
 * Describes one charging station record, covering identity, location, operator, pricing text,
 * charger counts, power ranges, tags and display flags, each in its own field with a plain getter
 * and setter. No method computes, converts or cross-checks anything. Every getter returns exactly
 * what its setter last stored, and unset fields keep the Java defaults null, 0, 0.0 or false.
 * Because the class implements Serializable, Java serialization writes every field, including the
 * tag list and the activity array.
 */
package com.evrilin.chargemap.bean.response;

import java.io.Serializable;
import java.util.List;

public class RecordsBean implements Serializable {

    /**
     * Both id and stationId are kept; nothing here builds one from the other or checks that they
     * match.
     */
    private String id;
    private String stationId;
    private String stationName;
    private String regionCode;
    private String operatorName;
    private String operatorAvatar;
    private String providerNo;
    private String districtCode;
    private String imgUrl;
    /**
     * acCount and dcCount are int totals, while connectorCount is separate text; none of them is
     * computed from the others.
     */
    private int acCount;
    private int dcCount;
    private String serviceTime;
    private String address;
    /**
     * Unset coordinates stay 0.0, so a record never given a position reads as latitude 0,
     * longitude 0 rather than as missing.
     */
    private double lng;
    private double lat;
    private double kw;
    /**
     * Held as a double, so a whole-number code such as 2 reads back as 2.0; a caller needing an
     * int must convert it, and (int) 2.0 gives 2.
     */
    private double stationType;
    /**
     * parkingFee and parkingFeeInfo are independent strings; setting one leaves the other as it
     * was.
     */
    private String parkingFee;
    private String parkingFeeInfo;
    /**
     * electricFee is text, nowElectricfee a double and channelElectricFee more text; nothing keeps
     * these three consistent.
     */
    private String electricFee;
    private String carType;
    private String customerServiceHotline;
    private String maintenancePeople;
    private String operatePeople;
    /**
     * startTime, createTime and updateTime are doubles. Whole numbers up to 2^53
     * (9,007,199,254,740,992) are stored exactly, and larger ones round.
     */
    private double startTime;
    private String siteType;
    private String dataSource;
    private double createTime;
    private double updateTime;
    /**
     * Kept as an uninterpreted string; no method here reads it or filters on it.
     */
    private String deletedFlag;
    /**
     * The available counts are separate ints, and no code keeps them at or below acCount and
     * dcCount, so the setters accept any values, negatives included.
     */
    private int ableAcCount;
    private int ableDcCount;
    /**
     * acRange and dcRange are free text kept apart from the numeric maxAcPower and maxDcPower;
     * changing one never updates the other.
     */
    private String acRange;
    private String dcRange;
    private double maxAcPower;
    private double maxDcPower;
    private String connectorCount;//枪头数量
    /**
     * Independent of lng and lat; each setter changes only its own field, so the text and the
     * numbers can drift apart.
     */
    private String latlngStr;
    /**
     * A double that defaults to 0.0 when unset.
     */
    private double mapStationType;//地图桩个数
    private double nowElectricfee;//实时电价
    /**
     * An int that defaults to 0 when unset.
     */
    private int latelyUseTimes; // 近期使用次数
    /**
     * false unless set, so an unset record reads as not self-operated.
     */
    private boolean selfOperateFlag; // 是否自营站，true：自营
    /**
     * Serializing this object also serializes the list, so its implementation and its elements
     * must be serializable or the write throws NotSerializableException.
     */
    private List<TagResponse> stationTagList;// 电站标签信息
    /**
     * Held as text and never computed here from lng and lat.
     */
    private String distance;// 距离，单位是KM
    private String highQualityTagUrl; // 站点精品标签URL
    private String channelElectricFee; // 站点电费加成文字
    /**
     * null until setActivityTypes runs; callers must check before reading its length.
     */
    private int[] activityTypes;
    /**
     * The int default 0 matches the normal-display state, so an unset record is treated as shown.
     */
    private int stationStatus;// 电站信息可用状态  0 正常展示  1 已经下架
    /**
     * false unless set.
     */
    private boolean send2CarFlag;

    public int getStationStatus() {
        return stationStatus;
    }

    public void setStationStatus(int stationStatus) {
        this.stationStatus = stationStatus;
    }

    public int[] getActivityTypes() {
        // Returns the stored array itself, so writing to its elements changes this record.
        return activityTypes;
    }

    public void setActivityTypes(int[] activityTypes) {
        this.activityTypes = activityTypes;
    }

    public String getOperatorAvatar() {
        return operatorAvatar;
    }

    public void setOperatorAvatar(String operatorAvatar) {
        this.operatorAvatar = operatorAvatar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getProviderNo() {
        return providerNo;
    }

    public void setProviderNo(String providerNo) {
        this.providerNo = providerNo;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getAcCount() {
        return acCount;
    }

    /**
     * Stores the given count as is, with no lower or upper bound.
     */
    public void setAcCount(int acCnt) {
        this.acCount = acCnt;
    }

    public int getDcCount() {
        return dcCount;
    }

    public void setDcCount(int dcCnt) {
        this.dcCount = dcCnt;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getKw() {
        return kw;
    }

    public void setKw(double kw) {
        this.kw = kw;
    }

    public double getStationType() {
        return stationType;
    }

    public void setStationType(double stationType) {
        this.stationType = stationType;
    }

    public String getParkingFee() {
        return parkingFee;
    }

    public void setParkingFee(String parkingFee) {
        this.parkingFee = parkingFee;
    }

    public String getParkingFeeInfo() {
        return parkingFeeInfo;
    }

    public void setParkingFeeInfo(String parkingFeeInfo) {
        this.parkingFeeInfo = parkingFeeInfo;
    }

    public String getElectricFee() {
        return electricFee;
    }

    public void setElectricFee(String electricFee) {
        this.electricFee = electricFee;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCustomerServiceHotline() {
        return customerServiceHotline;
    }

    public void setCustomerServiceHotline(String customerServiceHotline) {
        this.customerServiceHotline = customerServiceHotline;
    }

    public String getMaintenancePeople() {
        return maintenancePeople;
    }

    public void setMaintenancePeople(String maintenancePeople) {
        this.maintenancePeople = maintenancePeople;
    }

    public String getOperatePeople() {
        return operatePeople;
    }

    public void setOperatePeople(String operatePeople) {
        this.operatePeople = operatePeople;
    }

    public double getStartTime() {
        return startTime;
    }

    public void setStartTime(double startTime) {
        this.startTime = startTime;
    }

    public String getSiteType() {
        return siteType;
    }

    public void setSiteType(String siteType) {
        this.siteType = siteType;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public double getCreateTime() {
        return createTime;
    }

    public void setCreateTime(double createTime) {
        this.createTime = createTime;
    }

    public double getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(double updateTime) {
        this.updateTime = updateTime;
    }

    public String getDeletedFlag() {
        return deletedFlag;
    }

    public void setDeletedFlag(String deletedFlag) {
        this.deletedFlag = deletedFlag;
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

    public String getAcRange() {
        return acRange;
    }

    public void setAcRange(String acRange) {
        this.acRange = acRange;
    }

    public String getDcRange() {
        return dcRange;
    }

    public void setDcRange(String dcRange) {
        this.dcRange = dcRange;
    }

    public double getMaxAcPower() {
        return maxAcPower;
    }

    public void setMaxAcPower(double maxAcPower) {
        this.maxAcPower = maxAcPower;
    }

    public double getMaxDcPower() {
        return maxDcPower;
    }

    public void setMaxDcPower(double maxDcPower) {
        this.maxDcPower = maxDcPower;
    }

    public String getLatlngStr() {
        return latlngStr;
    }

    public void setLatlngStr(String latlngStr) {
        this.latlngStr = latlngStr;
    }

    public String getConnectorCount() {
        return connectorCount;
    }

    public void setConnectorCount(String connectorCount) {
        this.connectorCount = connectorCount;
    }

    public double getMapStationType() {
        return mapStationType;
    }

    public void setMapStationType(double mapStationType) {
        this.mapStationType = mapStationType;
    }

    public double getNowElectricfee() {
        return nowElectricfee;
    }

    public void setNowElectricfee(double nowElectricfee) {
        this.nowElectricfee = nowElectricfee;
    }

    public int getLatelyUseTimes() {
        return latelyUseTimes;
    }

    public void setLatelyUseTimes(int latelyUseTimes) {
        this.latelyUseTimes = latelyUseTimes;
    }

    public boolean isSelfOperateFlag() {
        return selfOperateFlag;
    }

    public void setSelfOperateFlag(boolean selfOperateFlag) {
        this.selfOperateFlag = selfOperateFlag;
    }

    public List<TagResponse> getStationTagList() {
        // Returns the stored list object, or null when it was never set, so a caller must check
        // before iterating.
        return stationTagList;
    }

    public void setStationTagList(List<TagResponse> stationTagList) {
        this.stationTagList = stationTagList;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getHighQualityTagUrl() {
        return highQualityTagUrl;
    }

    public void setHighQualityTagUrl(String highQualityTagUrl) {
        this.highQualityTagUrl = highQualityTagUrl;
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
