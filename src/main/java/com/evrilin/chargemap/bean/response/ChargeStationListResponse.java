/*
 * Carries one charging station's data for a list or map view as a plain mutable bean: each field
 * is private and read and written only through its own getter and setter, with no checks, so
 * whatever is stored comes back unchanged. Counts, fees, codes and times are mostly kept as
 * strings, while coordinates, status, icon style, current fee and use count are primitives. Three
 * string fields start at "0", so they are not null unless a setter stores null, and toString
 * renders the values as one readable line.
 */
package com.evrilin.chargemap.bean.response;

import java.io.Serializable;

/**
 * Implements Serializable, and every field is a primitive or a String, so default Java
 * serialization can write a whole instance without extra code.
 */
public class ChargeStationListResponse implements Serializable {


    /**
     * id : 1
     * stationId : 2
     * stationName : 名称
     * regionCode : 地区编码
     * operatorName : 运营商名称
     * providerNo : 自定义编码
     * districtCode : 行政区域编码
     * imgUrl : 图片url
     * acCount : 交流桩数量
     * dcCount : 直流桩数量
     * serviceTime : 服务时间
     * address : 地址
     * lng : 经纬度
     * lat : 经纬度
     * kw : 每度充电价格
     * stationType : 站点类型
     * stationStatus : 站点状态，0.建设中 1.运营前维护 2.未运营测试 3.停电 4.运营维护5.暂停6.故障7.已接入（正常运营）
     * parkingFee : 停车收费信息
     * parkingFeeInfo : 停车收费信息
     * electricFee : 电费
     * carType : 能適合什麼車車， 自定義編碼
     * customerServiceHotline : 客服電話
     * maintenancePeople : 運維人員
     * operatePeople : 運營人員
     * startTime : 開始時間
     * siteType : 站點類型，1直充2第三方，資料來源國網是直充第三方充過來的，看 data_source字段
     * dataSource : 資料來源，0 OCPP  1  e充网充电桩 2  国网充电桩  3 桩易充充电桩
     * createTime : 這个不是long时间戳
     * updateTime : Long時間戳
     * deletedFlag : 收否删除，0 否，1 是
     * ableAcCount : 可用交流桩数量
     * ableDcCount : 可用直流桩数量
     * acRange :  象征意义的交流桩功率范围
     * dcRange : 象征意义的直流桩功率范围
     * maxAcPower : 具体交流桩功率
     * maxDcPower : 具体直流桩功率
     * latlngStr : 经纬度分割
     * mapStationType : 站点图标样式
     * nowElectricfee : 当前电费，计费模型
     * latelyUseTimes : 近期使用次数
     * pointId : 当前电费关联规则ID
     * allConnectorCount : 充电枪总个数
     * availableCount : 可用充电枪数量
     */

    private String id;
    /**
     * Held separately from id; both are free strings, and nothing here derives one from the other
     * or checks that they match.
     */
    private String stationId;
    private String stationName;
    private String regionCode;
    private String operatorName;
    private String providerNo;
    private String districtCode;
    private String imgUrl;
    /**
     * Pile counts are strings, so comparing acCount with ableAcCount needs parsing first, and
     * Integer.parseInt on a null or non-numeric value throws instead of returning 0.
     */
    private String acCount;
    private String dcCount;
    private String serviceTime;
    private String address;
    /**
     * A primitive double, so a coordinate that was never set reads as 0.0 rather than null, and
     * lat behaves the same way. ChargeStationRecommendResponse keeps lng and lat as strings, so
     * moving values between the two needs Double.parseDouble, which throws on null.
     */
    private double lng;
    private double lat;
    private String kw;
    private String stationType;
    /**
     * An int, so an object whose status was never set reports 0, the first code in the list above,
     * and cannot be told apart from a station that really sends that code.
     */
    private int stationStatus;
    private String parkingFee;
    private String parkingFeeInfo;
    /**
     * Stored as text, while nowElectricfee below is a double; the class keeps both and computes
     * neither from the other.
     */
    private String electricFee;
    private String carType;
    private String customerServiceHotline;
    private String maintenancePeople;
    private String operatePeople;
    private String startTime;
    /**
     * siteType and dataSource are strings even though their notes list numeric codes, so a check
     * for code 2 must compare against "2", not the int 2.
     */
    private String siteType;
    private String dataSource;
    /**
     * A double here while updateTime is a String, so the two times need different handling; a
     * whole-number value stays exact in a double only up to 2^53, about 9.0e15.
     */
    private double createTime;
    private String updateTime;
    /**
     * Kept as a String, so testing for deletion needs a text comparison;
     * "1".equals(getDeletedFlag()) is false for "0" and also for null, without throwing.
     */
    private String deletedFlag;
    /**
     * The available counts have no initialiser, unlike allConnectorCount and availableCount, so
     * they stay null until a setter runs.
     */
    private String ableAcCount;
    private String ableDcCount;
    private String acRange;
    private String dcRange;
    private String maxAcPower;
    private String maxDcPower;
    /**
     * Holds the coordinates as one text value next to the numeric lng and lat; each setter changes
     * only its own field, so the two forms can drift apart.
     */
    private String latlngStr;
    /**
     * An int that reads as 0 when unset; the class only stores the icon code and maps nothing
     * itself.
     */
    private int mapStationType;
    private double nowElectricfee;
    /**
     * An int here but a String in ChargeStationRecommendResponse, so copying between the two needs
     * Integer.parseInt one way and String.valueOf the other.
     */
    private int latelyUseTimes;
    private String pointId;
    /**
     * Any int is accepted; nothing clamps it to the two values in the note, and an unset level
     * reads as 0.
     */
    private int showSizeLevel; // 0 默认小图  1 大图
    /**
     * Besides the two connector counts, this is the only initialised field, so getLayer returns
     * "0" until setLayer runs; setLayer takes any text, including null, without checking it
     * against the listed levels.
     */
    private String layer = "0";   // 0 未计算   1.1级图层  2.2级图层 3.3级图层
    /**
     * Defaults to false like the other booleans and is read through isHighQualityFlag, which bean
     * tools map to the property name highQualityFlag.
     */
    private boolean highQualityFlag;
    /**
     * An unset value reads as 0, which is neither of the two codes in the note.
     */
    private int businessType; // 1-社会 2-特来
    /**
     * Defaults to false, which by its note selects the operator case whenever the value was never
     * set.
     */
    private boolean marketingPriceFlag; //平台营销电费, true，平台营销电费，否，运营商营销电费
    private boolean selfOperateFlag;    // true 为自营

    /**
     * Both counts start at "0", so a station without connector data reports zero connectors
     * instead of null; a setter call with null still replaces the default.
     */
    private String allConnectorCount = "0";
    private String availableCount = "0";

    public int getStationStatus() {
        return stationStatus;
    }

    public void setStationStatus(int stationStatus) {
        this.stationStatus = stationStatus;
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

    public String getKw() {
        return kw;
    }

    public void setKw(String kw) {
        this.kw = kw;
    }

    public String getStationType() {
        return stationType;
    }

    public void setStationType(String stationType) {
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getDeletedFlag() {
        return deletedFlag;
    }

    public void setDeletedFlag(String deletedFlag) {
        this.deletedFlag = deletedFlag;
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

    public String getMaxAcPower() {
        return maxAcPower;
    }

    public void setMaxAcPower(String maxAcPower) {
        this.maxAcPower = maxAcPower;
    }

    public String getMaxDcPower() {
        return maxDcPower;
    }

    public void setMaxDcPower(String maxDcPower) {
        this.maxDcPower = maxDcPower;
    }

    public String getLatlngStr() {
        return latlngStr;
    }

    public void setLatlngStr(String latlngStr) {
        this.latlngStr = latlngStr;
    }

    public int getMapStationType() {
        return mapStationType;
    }

    public void setMapStationType(int mapStationType) {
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

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public int getShowSizeLevel() {
        return showSizeLevel;
    }

    public void setShowSizeLevel(int showSizeLevel) {
        this.showSizeLevel = showSizeLevel;
    }

    public String getLayer() {
        return layer;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public boolean isSelfOperateFlag() {
        return selfOperateFlag;
    }

    public void setSelfOperateFlag(boolean selfOperateFlag) {
        this.selfOperateFlag = selfOperateFlag;
    }

    /**
     * Builds the text by plain concatenation: null fields print as the word null, booleans as true
     * or false, and doubles in Java's default form, so an unset lng shows as 0.0 and a lat of 22.5
     * as 22.5.
     */
    @Override
    public String toString() {
        return "ChargeStationListResponse{" +
                "id='" + id + '\'' +
                ", stationId='" + stationId + '\'' +
                ", stationName='" + stationName + '\'' +
                ", regionCode='" + regionCode + '\'' +
                ", operatorName='" + operatorName + '\'' +
                ", providerNo='" + providerNo + '\'' +
                ", districtCode='" + districtCode + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", acCount='" + acCount + '\'' +
                ", dcCount='" + dcCount + '\'' +
                ", serviceTime='" + serviceTime + '\'' +
                ", address='" + address + '\'' +
                ", lng=" + lng +
                ", lat=" + lat +
                ", kw='" + kw + '\'' +
                ", stationType='" + stationType + '\'' +
                ", stationStatus='" + stationStatus + '\'' +
                ", parkingFee='" + parkingFee + '\'' +
                ", parkingFeeInfo='" + parkingFeeInfo + '\'' +
                ", electricFee='" + electricFee + '\'' +
                ", carType='" + carType + '\'' +
                ", customerServiceHotline='" + customerServiceHotline + '\'' +
                ", maintenancePeople='" + maintenancePeople + '\'' +
                ", operatePeople='" + operatePeople + '\'' +
                ", startTime='" + startTime + '\'' +
                ", siteType='" + siteType + '\'' +
                ", dataSource='" + dataSource + '\'' +
                ", createTime=" + createTime +
                ", updateTime='" + updateTime + '\'' +
                ", deletedFlag='" + deletedFlag + '\'' +
                ", ableAcCount='" + ableAcCount + '\'' +
                ", ableDcCount='" + ableDcCount + '\'' +
                ", acRange='" + acRange + '\'' +
                ", dcRange='" + dcRange + '\'' +
                ", maxAcPower='" + maxAcPower + '\'' +
                ", maxDcPower='" + maxDcPower + '\'' +
                ", latlngStr='" + latlngStr + '\'' +
                ", mapStationType=" + mapStationType +
                ", nowElectricfee=" + nowElectricfee +
                ", latelyUseTimes=" + latelyUseTimes +
                ", allConnectorCount='" + allConnectorCount + '\'' +
                ", availableCount='" + availableCount + '\'' +
                ", pointId='" + pointId + '\'' +
                ", showSizeLevel=" + showSizeLevel +
                ", layer='" + layer + '\'' +
                ", selfOperateFlag=" + selfOperateFlag +
                '}';
    }

    public boolean isHighQualityFlag() {
        return highQualityFlag;
    }

    public void setHighQualityFlag(boolean highQualityFlag) {
        this.highQualityFlag = highQualityFlag;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public boolean isMarketingPriceFlag() {
        return marketingPriceFlag;
    }

    public void setMarketingPriceFlag(boolean marketingPriceFlag) {
        this.marketingPriceFlag = marketingPriceFlag;
    }
}
