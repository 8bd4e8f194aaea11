/*
 * Gives the two POI search callbacks empty bodies, so a subclass overrides only the one it uses;
 * the other callback's result is dropped silently.
 */
package com.evrilin.chargemap.callback;

import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;

/**
 * OnPoiSearchListener with empty methods: callers override the search result.
 */
public abstract class HHOnPoiSearchListener implements PoiSearchV2.OnPoiSearchListener {
    @Override
    public void onPoiSearched(PoiResultV2 result, int rCode) {
    }

    @Override
    public void onPoiItemSearched(PoiItemV2 item, int rCode) {
    }
}
