/*
 * Pairs a position index with a station id in two public fields set by the constructor.
 */
package com.evrilin.chargemap.bean;

public class ScanData {
    public int locationPos;
    public String stationId;

    public ScanData(int locationPos, String stationId) {
        this.locationPos = locationPos;
        this.stationId = stationId;
    }
}
