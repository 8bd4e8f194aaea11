/*
 * Data holder for the station found for a parking-lock code. Its id and coordinates are kept as
 * strings.
 */
package com.evrilin.scan.bean;

/**
 * 地锁码对应的场站及其位置
 */
public class LockScanResponse {
    /**
     * Each field stays null when the response JSON leaves it out.
     */
    private String stationId;
    private String lat;
    private String lng;

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
