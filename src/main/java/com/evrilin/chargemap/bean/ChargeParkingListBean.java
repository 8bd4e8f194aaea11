/*
 * Holds one page of connector records with its paging counts, and each record may carry a nested
 * parking lock status object. ChargeParkingListItemVo objects fill the records list, and each can
 * point at one ParkingLockInfo, so lock state is read through the connector and not from a
 * separate list. Every field is a plain value with a getter and setter and no checks, so the
 * status codes in the inline notes are not enforced.
 */
package com.evrilin.chargemap.bean;

import java.util.List;

/**
 * 描述：充电停车桩列表
 * */
public class ChargeParkingListBean {

    /**
     * The getter returns the same list reference that was set, so a caller's edits show up in this
     * bean; it is null until setRecords runs, so check it before iterating.
     */
    private List<ChargeParkingListItemVo> records;
    /**
     * size and total are separate numbers, and nothing here ties size to records.size() or keeps
     * it at or below total.
     */
    private int size;
    private int total;
    /**
     * Starts false, so a bean that was never given a value reports no further page.
     */
    private boolean hasNext;

    public List<ChargeParkingListItemVo> getRecords() {
        return records;
    }

    public void setRecords(List<ChargeParkingListItemVo> records) {
        this.records = records;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    /**
     * Lock state for one connector's parking space, reached through
     * ChargeParkingListItemVo.getParkingLockInfo.
     */
    public static class ParkingLockInfo {

        private String outLockId;//车锁厂家锁id
        /**
         * As a primitive int it reads 0 until set, which is outside the 1 to 3 codes in the note,
         * so 0 can be taken as not yet filled.
         */
        private int lockStatus;//车锁并发状态：1-闲置，2-锁定下单，3-使用中

        private String identCode; //车位锁识别码
        /**
         * Also a primitive int, so it reads 0 until set, which the note maps to occupied; the
         * note's offline case uses code 2, since an int field cannot hold null.
         */
        private int lockFrontStatus;//车锁前位状态：0-占用中，1-空闲 2-不在线（0=false-占用,1=true-空闲,2=null-不在线）
        private boolean lockOccupancyFlag;//车位锁占用状态（true-已占用，false-未占用）
        /**
         * Free text stored beside the numeric front status; no code here derives one from the
         * other, so set both together.
         */
        private String lockFrontStatusDesc;

        public String getOutLockId() {
            return outLockId;
        }

        public void setOutLockId(String outLockId) {
            this.outLockId = outLockId;
        }

        public int getLockStatus() {
            return lockStatus;
        }

        public void setLockStatus(int lockStatus) {
            this.lockStatus = lockStatus;
        }

        public String getIdentCode() {
            return identCode;
        }

        public void setIdentCode(String identCode) {
            this.identCode = identCode;
        }

        public int getLockFrontStatus() {
            return lockFrontStatus;
        }

        public void setLockFrontStatus(int lockFrontStatus) {
            this.lockFrontStatus = lockFrontStatus;
        }

        public boolean isLockOccupancyFlag() {
            return lockOccupancyFlag;
        }

        public void setLockOccupancyFlag(boolean lockOccupancyFlag) {
            this.lockOccupancyFlag = lockOccupancyFlag;
        }

        public String getLockFrontStatusDesc() {
            return lockFrontStatusDesc;
        }

        public void setLockFrontStatusDesc(String lockFrontStatusDesc) {
            this.lockFrontStatusDesc = lockFrontStatusDesc;
        }
    }

    /**
     * One connector record; parkingLockInfo stays null when no lock object was set, so check it
     * before reading lock fields.
     */
    public static class ChargeParkingListItemVo {

        private String connectorId;//连接器id
        private boolean connectorOccupancyFlag;//超充站连接器占用状态（true-已占用，false-未占用）
        /**
         * Reads 0 until set, which the note lists as free, so a record whose status was never
         * filled looks free.
         */
        private int connectorStatus;//超充站连接器状态(0-空闲，1-未知、2-在线、3-上锁、4-使用中、5-占用中、6-充电完成待解锁、7-云管理状态)
        private String connectorName;//连接器名称
        private String stationId;//充电站id
        private String connectorNo;//连接器编号
        private ParkingLockInfo parkingLockInfo;//车位锁状态相关信息

        /**
         * soc, powerStr, power and emergencyTips are all strings, so any numeric use needs parsing
         * by the caller.
         */
        private String soc;
        private String powerStr;
        private String emergencyTips;
        private String power;//功率
        /**
         * Under the JavaBeans pattern the accessors isAc and setAc expose this field as a property
         * named ac, not isAc.
         */
        private boolean isAc;
        private String parkNo;
        private String statusDesc;

        public String getConnectorId() {
            return connectorId;
        }

        public void setConnectorId(String connectorId) {
            this.connectorId = connectorId;
        }

        public boolean isConnectorOccupancyFlag() {
            return connectorOccupancyFlag;
        }

        public void setConnectorOccupancyFlag(boolean connectorOccupancyFlag) {
            this.connectorOccupancyFlag = connectorOccupancyFlag;
        }

        public int getConnectorStatus() {
            return connectorStatus;
        }

        public void setConnectorStatus(int connectorStatus) {
            this.connectorStatus = connectorStatus;
        }

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public String getConnectorNo() {
            return connectorNo;
        }

        public void setConnectorNo(String connectorNo) {
            this.connectorNo = connectorNo;
        }

        public String getConnectorName() {
            return connectorName;
        }

        public void setConnectorName(String connectorName) {
            this.connectorName = connectorName;
        }

        public ParkingLockInfo getParkingLockInfo() {
            return parkingLockInfo;
        }

        public void setParkingLockInfo(ParkingLockInfo parkingLockInfo) {
            this.parkingLockInfo = parkingLockInfo;
        }

        public String getSoc() {
            return soc;
        }

        public void setSoc(String soc) {
            this.soc = soc;
        }

        public String getPowerStr() {
            return powerStr;
        }

        public void setPowerStr(String powerStr) {
            this.powerStr = powerStr;
        }

        public String getEmergencyTips() {
            return emergencyTips;
        }

        public void setEmergencyTips(String emergencyTips) {
            this.emergencyTips = emergencyTips;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public boolean isAc() {
            return isAc;
        }

        public void setAc(boolean ac) {
            isAc = ac;
        }

        public String getParkNo() {
            return parkNo;
        }

        public void setParkNo(String parkNo) {
            this.parkNo = parkNo;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }
    }
}
