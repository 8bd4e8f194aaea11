// Stand-in for the AMap SDK (com.amap.api, native map renderer and remote services): called members only.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.List;

public final class Polyline {
    private final AMap mMap;
    private final PolylineOptions mOptions;

    public Polyline(AMap map, PolylineOptions options) {
        mMap = map;
        mOptions = options;
    }

    public List<LatLng> getPoints() {
        return mOptions.points;
    }

    public PolylineOptions getOptions() {
        return mOptions;
    }

    public void remove() {
        mMap.removePolyline(this);
    }
}
