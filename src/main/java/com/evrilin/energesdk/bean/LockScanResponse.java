/*
 * Holds the station id and coordinates returned for a scanned lock code; lat and lng stay 0.0
 * until set.
 */
package com.evrilin.energesdk.bean;

/**
 * 地锁码所在的场站与坐标
 */
public class LockScanResponse {
    private String stationId;
    private double lat;
    private double lng;

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
