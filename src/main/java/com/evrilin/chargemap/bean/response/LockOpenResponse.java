package com.evrilin.chargemap.bean.response;

/**
 * The unlock command sent; posted back to ask for its result.
 */
public class LockOpenResponse {
    private String stationId;
    private String outLockId;
    private String requestId;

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

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }


}
