/*
 * Holds the fixed data of a charging station: location, opening and fee times, pricing text,
 * feature flags, tags and a list of fee periods. Two nested types sit inside it: StationTag for
 * labels and ElectricFeeListItemVo for each fee period, and the latter is the only Serializable
 * type here. Prices and coordinates are kept as strings and never parsed in this class. No setter
 * checks its input, so the ranges and codes in the field notes are conventions, not rules.
 */
package com.evrilin.chargemap.bean;

import java.io.Serializable;
import java.util.List;

/**
* 描述:充电站基本数据
*/
public class ChargeStationBean {

    private String stationId; // string 充电站Id

    private String stationName; // string string 充电站名称

    private String address; // string string 充电站地址

    private String serviceTime; // string string 服务时间

    private String electricFeeTime; // string string 电费时间 （默认晚上是谷时间，其他是平时间）

    private String tips; // string string EP自定义提示

    /**
     * Being an int it reads 0 until set, which the note treats as a normal address.
     */
    private int positionType; // integer integer 地址类型(0=normal,1=electricity-mall)：默认普通地址，商城地址

    /**
     * Every boolean flag below reads false until set, so an unfilled station shows no delivery, no
     * free parking, no self operation and no parking lock.
     */
    private boolean send2CarFlag; // boolean string 是否支持送车上门

    private boolean parkFreeFlag; // boolean string 是否免停车费

    private boolean selfOperateFlag; // boolean string 是否自营(false=不是,true=是)

    /**
     * Held as text, like every price field in this bean, so sums or comparisons need the caller to
     * parse it first.
     */
    private String totalPrice; // string string 费用合计

    /**
     * Coordinates are strings; turning them into numbers for a map is left to the caller, and
     * nothing here checks their range.
     */
    private String lng; // string string 经度

    private String lat; // string string 纬度

    /**
     * Each item covers one period with its own electric and service fees; getElectricFeeList
     * returns this same list, not a copy.
     */
    private List<ElectricFeeListItemVo> electricFeeList; // string string 电费

    private boolean parkingLockFlag; // boolean string 车位锁

    private boolean holdFeeFlag; // boolean string 是否有占位费

    /**
     * Only a list reference is stored; it is null until set, so guard it before reading its size.
     */
    private List<String> stationRoadBookUrls; // list_u_r_l string 攻略列表

    /**
     * Null until set; each StationTag carries a value, a description and a type string.
     */
    private List<StationTag> stationTagList; // array_object 场站标签列表

    private boolean  rightsBuyFlag; //是否是购买的权益站

    private String rightsBuyUrl; //购买请求地址

    /**
     * Stored as text beside rightsBuyUrl and rightsBuyFlag; nothing here clears the URL or price
     * when the flag is false.
     */
    private String rightsBuyPrice; // string 权益原价

    /**
     * lineTotalPrice and totalPrice are separate strings, and no code here checks that one is
     * higher than the other.
     */
    private String lineTotalPrice; //划线总金额

    private boolean marketingPriceFlag; // boolean 是否是营销价格(叠加了营销优惠)

    private String marketingActivityTagIconUrl; // string string 营销活动标签icon url

    /**
     * Only stored here; callers decide which of lineTotalPrice and totalPrice to show based on
     * showLinePrice.
     */
    private boolean showLinePrice; // boolean boolean 价格文案是否展示划线价

    private String peaseScore; // string string 星级

    /**
     * An int code with no values listed in this class; it reads 0 until set.
     */
    private int stationStatus; // integer integer 场站状态

    /**
     * Reads 0 until set, the note's value for no label; nothing keeps it within 0 to 3.
     */
    private int wisdomLevel; // integer 场站智慧标签(0不显示，1~3边框，优中劣)

    private String holdFeeDesc; // string 占位费描述

    private String cappedFee; // string 封顶费用

    private String holdFeePrice; // string 占位费价格

    private String parkingFee; // string 停车费

    private String parkingFeeDesc; // string 停车费描述

    /**
     * A station label whose three strings have no checks, so tagType values beyond the two noted
     * ones are stored as given.
     */
    public static class StationTag {

        // 默认标签，如双枪、车位锁
        // 场站状态标签1，如充电中、占用中、即将可用
        // 场站状态标签2，如拥挤、数量少、价格贵、闲置停车
        // 场站状态3，如充电完成等待
        // 场站状态4，如充电等待

        private String tagValue = "默认值"; // string string 标签值

        private String tagDesc; // string string 标签描述

        private String tagType; // string string 标签类型（有：DEFAULT_TAG默认标签、STATION_STATUS场站状态标签，）暂时这两种

        /**
         * Returns the non-empty default string, not null, when setTagValue was never called;
         * passing null to setTagValue makes it return null.
         */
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
    }
    /**
     * Unlike StationTag and the outer bean it implements Serializable, so an item can be written
     * with Java serialization on its own; it declares no serialVersionUID, so the JVM computes one
     * from the class shape, and that id changes when fields are added or removed.
     */
    public static class ElectricFeeListItemVo implements Serializable {

        /**
         * Start and end times are plain strings; their format, and whether periods overlap or
         * cover a whole day, are not checked here.
         */
        private String startTime; // string string 开始时间

        private String endTime; // string string 结束时间

        private String feeElectric; // string string 电费

        private String feeService; // string string 服务费

        private String lineFeeService; //划线原服务费金额

        /**
         * A per-period total kept apart from the station's own totalPrice; neither is computed
         * from feeElectric and feeService here.
         */
        private String totalPrice; // string 总金额

        /**
         * Stored as text beside lineFeeService; nothing here derives one from the other or from
         * feeService.
         */
        private String priceDiscount; // 优惠价格或营销活动价格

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

        public String getFeeElectric() {
            return feeElectric;
        }

        public void setFeeElectric(String feeElectric) {
            this.feeElectric = feeElectric;
        }

        public String getFeeService() {
            return feeService;
        }

        public void setFeeService(String feeService) {
            this.feeService = feeService;
        }

        public String getLineFeeService() {
            return lineFeeService;
        }

        public void setLineFeeService(String lineFeeService) {
            this.lineFeeService = lineFeeService;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getPriceDiscount() {
            return priceDiscount;
        }

        public void setPriceDiscount(String priceDiscount) {
            this.priceDiscount = priceDiscount;
        }
    }

    /**
     * The getters and setters from here on only read and write the matching field, with no
     * conversion or checks.
     */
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

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public boolean isParkFreeFlag() {
        return parkFreeFlag;
    }

    public void setParkFreeFlag(boolean parkFreeFlag) {
        this.parkFreeFlag = parkFreeFlag;
    }

    public boolean isSelfOperateFlag() {
        return selfOperateFlag;
    }

    public void setSelfOperateFlag(boolean selfOperateFlag) {
        this.selfOperateFlag = selfOperateFlag;
    }

    public boolean isSend2CarFlag() {
        return send2CarFlag;
    }

    public void setSend2CarFlag(boolean send2CarFlag) {
        this.send2CarFlag = send2CarFlag;
    }

    public int getStationStatus() {
        return stationStatus;
    }

    public void setStationStatus(int stationStatus) {
        this.stationStatus = stationStatus;
    }

    public boolean isParkingLockFlag() {
        return parkingLockFlag;
    }

    public void setParkingLockFlag(boolean parkingLockFlag) {
        this.parkingLockFlag = parkingLockFlag;
    }

    public boolean isHoldFeeFlag() {
        return holdFeeFlag;
    }

    public void setHoldFeeFlag(boolean holdFeeFlag) {
        this.holdFeeFlag = holdFeeFlag;
    }


    public int getWisdomLevel() {
        return wisdomLevel;
    }

    public void setWisdomLevel(int wisdomLevel) {
        this.wisdomLevel = wisdomLevel;
    }

    public String getHoldFeeDesc() {
        return holdFeeDesc;
    }

    public void setHoldFeeDesc(String holdFeeDesc) {
        this.holdFeeDesc = holdFeeDesc;
    }

    public String getCappedFee() {
        return cappedFee;
    }

    public void setCappedFee(String cappedFee) {
        this.cappedFee = cappedFee;
    }

    public String getHoldFeePrice() {
        return holdFeePrice;
    }

    public void setHoldFeePrice(String holdFeePrice) {
        this.holdFeePrice = holdFeePrice;
    }

    public String getParkingFee() {
        return parkingFee;
    }

    public void setParkingFee(String parkingFee) {
        this.parkingFee = parkingFee;
    }

    public String getParkingFeeDesc() {
        return parkingFeeDesc;
    }

    public void setParkingFeeDesc(String parkingFeeDesc) {
        this.parkingFeeDesc = parkingFeeDesc;
    }

    public boolean isRightsBuyFlag() {
        return rightsBuyFlag;
    }

    public void setRightsBuyFlag(boolean rightsBuyFlag) {
        this.rightsBuyFlag = rightsBuyFlag;
    }

    public String getRightsBuyUrl() {
        return rightsBuyUrl;
    }

    public void setRightsBuyUrl(String rightsBuyUrl) {
        this.rightsBuyUrl = rightsBuyUrl;
    }

    public String getRightsBuyPrice() {
        return rightsBuyPrice;
    }

    public void setRightsBuyPrice(String rightsBuyPrice) {
        this.rightsBuyPrice = rightsBuyPrice;
    }

    /**
     * Hands back the stored list reference, so adding to it changes this bean's fee list.
     */
    public List<ElectricFeeListItemVo> getElectricFeeList() {
        return electricFeeList;
    }

    public void setElectricFeeList(List<ElectricFeeListItemVo> electricFeeList) {
        this.electricFeeList = electricFeeList;
    }

    public List<String> getStationRoadBookUrls() {
        return stationRoadBookUrls;
    }

    public void setStationRoadBookUrls(List<String> stationRoadBookUrls) {
        this.stationRoadBookUrls = stationRoadBookUrls;
    }

    public List<StationTag> getStationTagList() {
        return stationTagList;
    }

    public void setStationTagList(List<StationTag> stationTagList) {
        this.stationTagList = stationTagList;
    }

    /**
     * Returns the peaseScore string as stored; it is not parsed into a number here.
     */
    public String getPeaseScore() {
        return peaseScore;
    }

    public void setPeaseScore(String peaseScore) {
        this.peaseScore = peaseScore;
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

    public int getPositionType() {
        return positionType;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getElectricFeeTime() {
        return electricFeeTime;
    }

    public void setElectricFeeTime(String electricFeeTime) {
        this.electricFeeTime = electricFeeTime;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public boolean isMarketingPriceFlag() {
        return marketingPriceFlag;
    }

    public void setMarketingPriceFlag(boolean marketingPriceFlag) {
        this.marketingPriceFlag = marketingPriceFlag;
    }

    public String getLineTotalPrice() {
        return lineTotalPrice;
    }

    public void setLineTotalPrice(String lineTotalPrice) {
        this.lineTotalPrice = lineTotalPrice;
    }

    public String getMarketingActivityTagIconUrl() {
        return marketingActivityTagIconUrl;
    }

    public void setMarketingActivityTagIconUrl(String marketingActivityTagIconUrl) {
        this.marketingActivityTagIconUrl = marketingActivityTagIconUrl;
    }

    public boolean isShowLinePrice() {
        return showLinePrice;
    }

    public void setShowLinePrice(boolean showLinePrice) {
        this.showLinePrice = showLinePrice;
    }
}
