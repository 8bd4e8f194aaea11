/*
 * Serializable payload holding a holder id, an update time string and a list of nested
 * HomeVinListRequest entries. Each entry describes one vehicle with its VIN code, name, an int
 * activation status, activation and creation times as strings, and a Bluetooth MAC. The outer list
 * is kept by reference and stays null rather than empty unless a caller sets it.
 */
package com.evrilin.chargehomeclient.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * VIN列表同步（离线时蓝牙变更的车辆）
 */
public class HomeVinListSyncRequest implements Serializable {

    private String holderId;
    private String updateTime;
    private List<HomeVinListRequest> vinList;

    public String getHolderId() {
        return holderId;
    }

    public void setHolderId(String holderId) {
        this.holderId = holderId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public List<HomeVinListRequest> getVinList() {
        return vinList;
    }

    public void setVinList(List<HomeVinListRequest> vinList) {
        this.vinList = vinList;
    }

    /**
     * Static nested so entries can be built without an outer instance; being Serializable itself
     * lets the whole request, list included, serialize.
     */
    public static class HomeVinListRequest implements Serializable {

        private String vinCode;
        private String name;
        /**
         * activeStatus is an int defaulting to 0, while activeTime and createTime stay strings
         * with no parsing or format check here.
         */
        private int activeStatus;
        private String activeTime;
        private String createTime;
        private String blueToothMac;

        public String getVinCode() {
            return vinCode;
        }

        public void setVinCode(String vinCode) {
            this.vinCode = vinCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getActiveStatus() {
            return activeStatus;
        }

        public void setActiveStatus(int activeStatus) {
            this.activeStatus = activeStatus;
        }

        public String getActiveTime() {
            return activeTime;
        }

        public void setActiveTime(String activeTime) {
            this.activeTime = activeTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getBlueToothMac() {
            return blueToothMac;
        }

        public void setBlueToothMac(String blueToothMac) {
            this.blueToothMac = blueToothMac;
        }
    }
}
