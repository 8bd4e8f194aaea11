/*
 * Snapshot of the map view and the user's position. It covers the current coordinates and city,
 * the coordinates and address of the map centre marker, a distance, the visible bounds as two
 * HHLatLng corners, and the zoom level. Fields are set one by one through setters, so a reader can
 * see a partly filled snapshot. toString prints every field for logging; HHLatLng does not
 * override toString, so the two corners print as class name and hash code rather than coordinates.
 */
package com.evrilin.chargemap.bean.map;

public class CoordinateMapBean {
    /**
     * Doubles read 0.0 until set, which is a real point, so 0 cannot be told apart from unset.
     */
    private double currentLat;//Current coordinates
    private double currentLon;
    private String currentCity;
    private double markerCenterLat;//marker center coordinates
    private double markerCenterLon;
    /**
     * Stored as a whole number; no unit conversion happens here.
     */
    private long distance;
    /**
     * References are stored as given, and HHLatLng has public non-final fields, so changing the
     * passed object later also changes the bounds seen here.
     */
    private HHLatLng northeastLatLng;//map northeast bound
    private HHLatLng southwestLatLng;//map southwest bound
    /**
     * The field carries an m prefix, but its getter and setter are named without it.
     */
    private String mMarkerCenterAddress;//current location address
    private int zoom;//current map level

    public double getCurrentLat() {
        return currentLat;
    }

    public void setCurrentLat(double currentLat) {
        this.currentLat = currentLat;
    }

    public double getCurrentLon() {
        return currentLon;
    }

    public void setCurrentLon(double currentLon) {
        this.currentLon = currentLon;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public double getMarkerCenterLat() {
        return markerCenterLat;
    }

    public void setMarkerCenterLat(double markerCenterLat) {
        this.markerCenterLat = markerCenterLat;
    }

    public double getMarkerCenterLon() {
        return markerCenterLon;
    }

    public void setMarkerCenterLon(double markerCenterLon) {
        this.markerCenterLon = markerCenterLon;
    }



    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public HHLatLng getNortheastLatLng() {
        return northeastLatLng;
    }

    public void setNortheastLatLng(HHLatLng northeastLatLng) {
        this.northeastLatLng = northeastLatLng;
    }

    public HHLatLng getSouthwestLatLng() {
        return southwestLatLng;
    }

    public void setSouthwestLatLng(HHLatLng southwestLatLng) {
        this.southwestLatLng = southwestLatLng;
    }

    public String getMarkerCenterAddress() {
        return mMarkerCenterAddress;
    }

    public void setMarkerCenterAddress(String markerCenterAddress) {
        mMarkerCenterAddress = markerCenterAddress;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        // Prints zoom before distance and the bounds, an order that differs from the field
        // declarations; a log parser must follow this order.
        return "CoordinateMapBean{" +
                "currentLat=" + currentLat +
                ", currentLon=" + currentLon +
                ", currentCity='" + currentCity + '\'' +
                ", markerCenterLat=" + markerCenterLat +
                ", markerCenterLon=" + markerCenterLon +
                ", mMarkerCenterAddress='" + mMarkerCenterAddress + '\'' +
                ", zoom=" + zoom +
                ", distance=" + distance +
                ", northeastLatLng=" + northeastLatLng +
                ", southwestLatLng=" + southwestLatLng +
                '}';
    }
}
