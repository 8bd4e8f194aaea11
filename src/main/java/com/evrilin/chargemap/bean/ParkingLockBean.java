/*
 * Holds one station's parking lock summary: the station id, name and address, an operator avatar
 * string, the available and total lock counts, and the list of ParkingLockItem entries. All
 * members are plain stored values with getters and setters and no checks.
 */
package com.evrilin.chargemap.bean;

import java.util.List;

public class ParkingLockBean {
    private String stationId;
    private String stationName;
    /**
     * The two counts are ints that default to 0 and are set independently. Nothing keeps
     * availableLockNum at or below totalLockNum, or ties either count to the size of
     * parkingLockVoList.
     */
    private int availableLockNum;
    private int totalLockNum;
    private String stationAddress;
    private String operatorAvatar;

    private List<ParkingLockItem> parkingLockVoList;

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

    public int getAvailableLockNum() {
        return availableLockNum;
    }

    public void setAvailableLockNum(int availableLockNum) {
        this.availableLockNum = availableLockNum;
    }

    public int getTotalLockNum() {
        return totalLockNum;
    }

    public void setTotalLockNum(int totalLockNum) {
        this.totalLockNum = totalLockNum;
    }

    /**
     * Returns the stored list itself, so edits made through it change this bean.
     */
    public List<ParkingLockItem> getParkingLockVoList() {
        return parkingLockVoList;
    }

    public void setParkingLockVoList(List<ParkingLockItem> parkingLockVoList) {
        this.parkingLockVoList = parkingLockVoList;
    }

    public String getStationAddress() {
        return stationAddress;
    }

    public void setStationAddress(String stationAddress) {
        this.stationAddress = stationAddress;
    }

    public String getOperatorAvatar() {
        return operatorAvatar;
    }

    public void setOperatorAvatar(String operatorAvatar) {
        this.operatorAvatar = operatorAvatar;
    }
}
