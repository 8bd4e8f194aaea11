/*
 * Carries an int business status, which is 0 until set, and a release time kept as an unparsed
 * String, so callers must parse it themselves.
 */
package com.evrilin.chargemap.bean.response;

public class LockOpenStatusResponse {
    private int bizStatus;
    private String lockReleaseTime;

    public int getBizStatus() {
        return bizStatus;
    }

    public void setBizStatus(int bizStatus) {
        this.bizStatus = bizStatus;
    }

    public String getLockReleaseTime() {
        return lockReleaseTime;
    }

    public void setLockReleaseTime(String lockReleaseTime) {
        this.lockReleaseTime = lockReleaseTime;
    }
}
