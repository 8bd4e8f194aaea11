/*
 * Gives every AMapGestureListener callback an empty body, so a subclass overrides only the
 * gestures it needs. The class is abstract, so it only takes effect through such a subclass.
 */
package com.evrilin.chargemap.callback;

import com.amap.api.maps.model.AMapGestureListener;

/**
 * AMapGestureListener with empty methods: callers override the gestures they need.
 */
public abstract class HHAMapGestureListener implements AMapGestureListener {
    @Override
    public void onDoubleTap(float x, float y) {
    }

    @Override
    public void onSingleTap(float x, float y) {
    }

    @Override
    public void onFling(float velocityX, float velocityY) {
    }

    @Override
    public void onScroll(float distanceX, float distanceY) {
    }

    @Override
    public void onLongPress(float x, float y) {
    }

    @Override
    public void onDown(float x, float y) {
    }

    @Override
    public void onUp(float x, float y) {
    }

    /**
     * Does nothing unless overridden, so code that must react when the map settles has to override
     * it.
     */
    @Override
    public void onMapStable() {
    }
}
