/*
 * Holds one parking lock's state as a serializable bean. HHLockApi.getLockStatus returns a list of
 * these. The String getters return an empty string in place of null, while the int and boolean
 * fields default to 0 and false when unset.
 */
package com.evrilin.station.lock;

import java.io.Serializable;

public class HHLockDetailInfo implements Serializable {
    private String lockId;
    private String outLockId;
    private String parkNo;
    private int parkStatus;
    private boolean currentUse;
    private boolean preSelected;

    public boolean isPreSelected() {
        return preSelected;
    }

    public void setPreSelected(boolean preSelected) {
        this.preSelected = preSelected;
    }

    public String getLockId() {
        // A lockId that was never set or was set to null reads as "". The setter still stores null
        // exactly as given.
        return lockId == null ? "" : lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public String getOutLockId() {
        return outLockId == null ? "" : outLockId;
    }

    public void setOutLockId(String outLockId) {
        this.outLockId = outLockId;
    }

    public boolean isCurrentUse() {
        return currentUse;
    }

    public void setCurrentUse(boolean currentUse) {
        this.currentUse = currentUse;
    }

    public String getParkNo() {
        return parkNo == null ? "" : parkNo;
    }

    public void setParkNo(String parkNo) {
        this.parkNo = parkNo;
    }

    public int getParkStatus() {
        return parkStatus;
    }

    public void setParkStatus(int parkStatus) {
        this.parkStatus = parkStatus;
    }
}
