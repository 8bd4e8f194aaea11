/*
 * Holds a geographic point with its address text and area code, all set through the constructor
 * and kept in public, mutable fields.
 */
package com.evrilin.common.bean;

public class HHLocation {

    public double latitude;

    public double longitude;

    public String address;

    public String adCode;

    public HHLocation(double latitude, double longitude, String address, String adCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.adCode = adCode;
    }
}
