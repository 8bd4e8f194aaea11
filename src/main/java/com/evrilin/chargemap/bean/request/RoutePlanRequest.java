/*
 * Builds a route request from two OriginPoint values, used for both start and end, plus a vin
 * string.
 */
package com.evrilin.chargemap.bean.request;

public class RoutePlanRequest {
    private OriginPoint originPoint;
    /**
     * Reuses the OriginPoint type for the end point, so both ends carry the same lat, lng and name
     * fields.
     */
    private OriginPoint destinationPoint;
    private String vin;

    public OriginPoint getOriginPoint() {
        return originPoint;
    }

    public void setOriginPoint(OriginPoint originPoint) {
        this.originPoint = originPoint;
    }

    public OriginPoint getDestinationPoint() {
        return destinationPoint;
    }

    public void setDestinationPoint(OriginPoint destinationPoint) {
        this.destinationPoint = destinationPoint;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * A point with lat, lng and a name; only the constructor assigns the fields and there are no
     * setters, so a point does not change after creation and all three values must be given up
     * front.
     */
    public static class OriginPoint {
        private double lat;
        private double lng;
        private String name;

        public OriginPoint(double lat, double lng, String name) {
            this.lat = lat;
            this.lng = lng;
            this.name = name;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getName() {
            return name;
        }
    }

}
