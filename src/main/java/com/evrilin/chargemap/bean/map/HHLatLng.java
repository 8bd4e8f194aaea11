/*
 * A latitude and longitude pair in public, mutable double fields set by the single constructor.
 */
package com.evrilin.chargemap.bean.map;

public class HHLatLng {

    public double latitude;
    public double longitude;


    public HHLatLng(double latitude, double longitude){
        this.latitude = latitude;
        this.longitude = longitude;
    }

}
