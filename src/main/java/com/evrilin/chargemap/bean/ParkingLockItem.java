/*
 * Describes one parking lock at a station. It holds a lock id, station and equipment ids, an
 * identification code, and three int status codes each paired with a display string. The class
 * only stores and returns these values, with no validation.
 */
package com.evrilin.chargemap.bean;

public class ParkingLockItem {
    private String outLockId;
    private String stationId;
    private String equipmentId;
    /**
     * connectorStatus, lockStatus and lockFrontStatus are ints that default to 0 when never set.
     * An unset status therefore cannot be told apart from a real code 0.
     */
    private int connectorStatus;
    private int lockStatus;
    private String identCode;
    /**
     * The description strings are set separately from the codes. Changing a code through its
     * setter leaves the matching description as it was.
     */
    private String connectorStatusDesc;
    private int lockFrontStatus;
    private String lockFrontStatusDesc;

    public String getOutLockId() {
        return outLockId;
    }

    public void setOutLockId(String outLockId) {
        this.outLockId = outLockId;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public int getConnectorStatus() {
        return connectorStatus;
    }

    public void setConnectorStatus(int connectorStatus) {
        this.connectorStatus = connectorStatus;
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

    public String getConnectorStatusDesc() {
        return connectorStatusDesc;
    }

    public void setConnectorStatusDesc(String connectorStatusDesc) {
        this.connectorStatusDesc = connectorStatusDesc;
    }

    public int getLockFrontStatus() {
        return lockFrontStatus;
    }

    public void setLockFrontStatus(int lockFrontStatus) {
        this.lockFrontStatus = lockFrontStatus;
    }

    public String getLockFrontStatusDesc() {
        return lockFrontStatusDesc;
    }

    public void setLockFrontStatusDesc(String lockFrontStatusDesc) {
        this.lockFrontStatusDesc = lockFrontStatusDesc;
    }
}
