/*
 * Mutable pair of doubles with plain getters and setters; there are no range checks, so any double
 * is stored as given.
 */
package com.evrilin.common.bean;

/**
 * A latitude/longitude pair.
 */
public class CoordinateBean {

    private double latitude;
    private double longitude;

    /**
     * Both coordinates stay 0.0 until the setters run.
     */
    public CoordinateBean() {
    }

    public CoordinateBean(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
