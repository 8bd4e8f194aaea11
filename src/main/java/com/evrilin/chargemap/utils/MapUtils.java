/*
 * Returns the straight-line distance AMapUtils computes between two LatLng points, as a float.
 */
package com.evrilin.chargemap.utils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

public class MapUtils {

    public static float getDistance(LatLng latLngStart, LatLng latLngEnd){
        float distance = AMapUtils.calculateLineDistance(latLngStart,latLngEnd);
        return distance;
    }
}
