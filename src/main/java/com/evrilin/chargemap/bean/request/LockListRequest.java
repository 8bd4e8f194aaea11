/*
 * Carries a single station id string, null until setStationId is called.
 */
package com.evrilin.chargemap.bean.request;

public class LockListRequest {

    private String stationId;

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }
}
