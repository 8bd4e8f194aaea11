// Stand-in for the AMap SDK (com.amap.api, native map renderer and remote services): called members only.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

/** Web Mercator over the map view's size, 256-pixel tiles. */
public final class Projection {
    private final AMap mMap;

    Projection(AMap map) {
        mMap = map;
    }

    static double worldX(double lng, double zoom) {
        return (lng + 180.0) / 360.0 * 256.0 * Math.pow(2, zoom);
    }

    static double worldY(double lat, double zoom) {
        double s = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * 256.0 * Math.pow(2, zoom);
    }

    static double lngOf(double x, double zoom) {
        return x / (256.0 * Math.pow(2, zoom)) * 360.0 - 180.0;
    }

    static double latOf(double y, double zoom) {
        double n = Math.PI - 2 * Math.PI * y / (256.0 * Math.pow(2, zoom));
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    /**
     * Camera bearing and tilt are ignored here, so rotated or tilted views map as if flat and
     * north-up; the SDK projects through its native renderer, which takes both into account.
     */
    public Point toScreenLocation(LatLng p) {
        LatLng c = mMap.getCameraPosition().target;
        float z = mMap.getCameraPosition().zoom;
        double x = worldX(p.longitude, z) - worldX(c.longitude, z) + mMap.width() / 2.0;
        double y = worldY(p.latitude, z) - worldY(c.latitude, z) + mMap.height() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point p) {
        LatLng c = mMap.getCameraPosition().target;
        float z = mMap.getCameraPosition().zoom;
        double x = worldX(c.longitude, z) + p.x - mMap.width() / 2.0;
        double y = worldY(c.latitude, z) + p.y - mMap.height() / 2.0;
        return new LatLng(latOf(y, z), lngOf(x, z));
    }

    public VisibleRegion getVisibleRegion() {
        int w = mMap.width(), h = mMap.height();
        LatLng nearLeft = fromScreenLocation(new Point(0, h));
        LatLng nearRight = fromScreenLocation(new Point(w, h));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(w, 0));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
