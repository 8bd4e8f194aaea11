/*
 * Carries one station id string, stored as given and null until set.
 */
package com.evrilin.chargemap.bean.request;

public class TerminalInfoRequest {
    private String stationId;

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }


}
