// Stand-in for the AMap SDK (com.amap.api, native map renderer and remote services): called members only.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private LatLonPoint mPoint;
    private float mRadius;
    /**
     * GeocodeSearch ignores type and extensions: there is no GPS conversion, and POIs come back
     * even under base.
     */
    private String mLatLonType;
    private String mExtensions = "base";

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        mPoint = point;
        mRadius = radius;
        mLatLonType = latLonType;
    }

    public LatLonPoint getPoint() {
        return mPoint;
    }

    public void setPoint(LatLonPoint point) {
        mPoint = point;
    }

    public float getRadius() {
        return mRadius;
    }

    public String getLatLonType() {
        return mLatLonType;
    }

    public void setExtensions(String extensions) {
        mExtensions = extensions;
    }

    public String getExtensions() {
        return mExtensions;
    }
}
