/*
 * Carries a sync result for one holder: a holder id, an integer sync flag and a list of entries,
 * each entry describing one VIN record with its Bluetooth MAC, name, activation state and times.
 * Both classes are plain Serializable beans whose accessors read and write fields directly with no
 * checks.
 */
package com.evrilin.chargehomeclient.bean.response;

import java.io.Serializable;
import java.util.List;

public class HomeVinListSyncResponse implements Serializable {

    private String holderId;
    /**
     * syncFlag is an int with no range check; an unset instance reports 0.
     */
    private int syncFlag;
    /**
     * Null until setBeanList is called, and getBeanList returns the stored reference itself, so
     * callers must check for null and any edits they make change this object.
     */
    private List<HomeVinSyncBean> beanList;

    public String getHolderId() {
        return holderId;
    }

    public void setHolderId(String holderId) {
        this.holderId = holderId;
    }

    public int getSyncFlag() {
        return syncFlag;
    }

    public void setSyncFlag(int syncFlag) {
        this.syncFlag = syncFlag;
    }

    public List<HomeVinSyncBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<HomeVinSyncBean> beanList) {
        this.beanList = beanList;
    }

    /**
     * Static nested, so entries can be built and serialized without an enclosing
     * HomeVinListSyncResponse instance.
     */
    public static class HomeVinSyncBean implements Serializable {

        private String relationId;
        /**
         * Each entry carries a holderId of its own; nothing compares it with the outer holderId.
         */
        private String holderId;
        private String vinCode;
        private String blueToothMac;
        private String name;
        /**
         * activeStatus and activeStatusName are stored separately, so setting the code does not
         * update the name and the two can disagree.
         */
        private int activeStatus;
        private String activeStatusName;
        private String createTime;
        private String activeTime;

        public String getRelationId() {
            return relationId;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
        }

        public String getHolderId() {
            return holderId;
        }

        public void setHolderId(String holderId) {
            this.holderId = holderId;
        }

        public String getVinCode() {
            return vinCode;
        }

        public void setVinCode(String vinCode) {
            this.vinCode = vinCode;
        }

        public String getBlueToothMac() {
            return blueToothMac;
        }

        public void setBlueToothMac(String blueToothMac) {
            this.blueToothMac = blueToothMac;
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

        public String getActiveStatusName() {
            return activeStatusName;
        }

        public void setActiveStatusName(String activeStatusName) {
            this.activeStatusName = activeStatusName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getActiveTime() {
            return activeTime;
        }

        public void setActiveTime(String activeTime) {
            this.activeTime = activeTime;
        }
    }
}
