/*
 * Holds a station's entry settings as a plain bean. These include prompt text and timing, station
 * identity and beacon sign, whether entry uses locks and navigation, slot positions, and beacon
 * records. The string getters return an empty string for null. parkInfo and beaconInfoMap are
 * returned as stored and may be null.
 */
package com.evrilin.station.net;

import com.evrilin.station.HHBeaconInfo;
import com.evrilin.station.lock.HHParkPositionDetailInfo;

import java.util.HashMap;

public class HHStationInfo {

    // 进站提示
    private String closePrompt;
    // 地锁触发进站时长
    private int lockTriggerStartInterval;
    // 场站简称
    private String shortName;
    // 车位位置数据
    private HHParkPositionDetailInfo.HHParkPositionInfo parkInfo;
    // 提示时长
    private int promptTime;
    // 场站beacon匹配
    private String stationBeaconSign;
    // 场站id
    private String stationId;
    // 场站名字
    private String stationName;
    // 进站是否结合地锁使用
    private boolean useLock;
    // 进站是否开启导航
    private boolean useNavigation;

    /**
     * Maps string keys to HHBeaconInfo records and has no default, so getBeaconInfoMap returns
     * null until it is set.
     */
    private HashMap<String, HHBeaconInfo> beaconInfoMap;

    public boolean isUseLock() {
        return useLock;
    }

    public void setUseLock(boolean useLock) {
        this.useLock = useLock;
    }

    public boolean isUseNavigation() {
        return useNavigation;
    }

    public void setUseNavigation(boolean useNavigation) {
        this.useNavigation = useNavigation;
    }

    public String getClosePrompt() {
        // A missing prompt reads as "", so it can be shown without a null check.
        return closePrompt == null ? "" : closePrompt;
    }

    public void setClosePrompt(String closePrompt) {
        this.closePrompt = closePrompt;
    }

    /**
     * This value and promptTime are plain ints that stay 0 when never set.
     */
    public int getLockTriggerStartInterval() {
        return lockTriggerStartInterval;
    }

    public void setLockTriggerStartInterval(int lockTriggerStartInterval) {
        this.lockTriggerStartInterval = lockTriggerStartInterval;
    }

    public String getShortName() {
        return shortName == null ? "" : shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public HHParkPositionDetailInfo.HHParkPositionInfo getParkInfo() {
        // A slot's position is reached by
        // getParkInfo().getEntryParkPosition().get(key).getParkRelativePosition(). Each step in
        // that chain can return null.
        return parkInfo;
    }

    public void setParkInfo(HHParkPositionDetailInfo.HHParkPositionInfo parkInfo) {
        this.parkInfo = parkInfo;
    }

    public int getPromptTime() {
        return promptTime;
    }

    public void setPromptTime(int promptTime) {
        this.promptTime = promptTime;
    }

    public String getStationBeaconSign() {
        return stationBeaconSign == null ? "" : stationBeaconSign;
    }

    public void setStationBeaconSign(String stationBeaconSign) {
        this.stationBeaconSign = stationBeaconSign;
    }

    public String getStationId() {
        // Returns "" for null. This is the same String form that HHLockApi.getLockStatus takes as
        // its stationId.
        return stationId == null ? "" : stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName == null ? "" : stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public HashMap<String, HHBeaconInfo> getBeaconInfoMap() {
        return beaconInfoMap;
    }

    public void setBeaconInfoMap(HashMap<String, HHBeaconInfo> beaconInfoMap) {
        this.beaconInfoMap = beaconInfoMap;
    }
}
