/*
 * Carries a station id, an outLockId, a source string and the user's latitude and longitude for
 * one open request, all mutable and unchecked.
 */
package com.evrilin.chargemap.bean.request;

public class LockOpenRequest {

    private String stationId;
    private String outLockId;
    private String source;
    /**
     * Primitive doubles default to 0.0, so a request sent without setting the position carries 0,0
     * rather than an absent value.
     */
    private double userLat;
    private double userLng;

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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public double getUserLat() {
        return userLat;
    }

    public void setUserLat(double userLat) {
        this.userLat = userLat;
    }

    public double getUserLng() {
        return userLng;
    }

    public void setUserLng(double userLng) {
        this.userLng = userLng;
    }
}
