/*
 * Gives both geocode callbacks empty bodies, so a subclass overrides only the one it needs. A
 * result and code delivered to a callback the subclass leaves alone are ignored.
 */
package com.evrilin.chargemap.callback;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * OnGeocodeSearchListener with empty methods: callers override the reverse geocode result.
 */
public abstract class HHOnGeocodeSearchListener implements GeocodeSearch.OnGeocodeSearchListener {
    /**
     * This default ignores both the result and rCode.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }
}
