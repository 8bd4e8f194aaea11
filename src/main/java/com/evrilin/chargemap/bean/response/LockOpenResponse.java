/*
 * Returns three strings for an open request: a requestId plus the stationId and outLockId, named
 * as in LockOpenRequest so the ids can be compared directly.
 */
package com.evrilin.chargemap.bean.response;

public class LockOpenResponse {

    private String requestId;
    private String stationId;
    private String outLockId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getOutLockId() {
        return outLockId;
    }

    public void setOutLockId(String outLockId) {
        this.outLockId = outLockId;
    }
}
