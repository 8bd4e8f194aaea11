/*
 * Keeps one saved search pick as mutable fields; which fields matter depends on type, and nothing
 * here enforces that link.
 */
package com.evrilin.chargemap.bean;

/**
 * One search pick kept in the history: type 0 a station, 1 an address.
 */
public class SearchResultHistoryBean {
    /**
     * An int with no checks, so any value can be stored; it defaults to 0 when never set, which
     * matches the station case described above.
     */
    private int type;
    private String stationName;
    private String address;
    private double lat;
    private double lng;
    /**
     * A plain string whose presence is not tied to type by any code here; it stays null unless
     * setChargeStationId fills it.
     */
    private String chargeStationId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getChargeStationId() {
        return chargeStationId;
    }

    public void setChargeStationId(String chargeStationId) {
        this.chargeStationId = chargeStationId;
    }


}
