// Stand-in for the AMap SDK (com.amap.api, native map renderer and remote services): called members only.
package com.amap.api.maps;

public final class UiSettings {
    private boolean mZoomControls = true;
    private boolean mScaleControls;
    private boolean mRotateGestures = true;
    private boolean mTiltGestures = true;
    private boolean mMyLocationButton;
    private boolean mGestureScaleByMapCenter;
    private boolean mScrollGestures = true;
    private boolean mZoomGestures = true;

    public void setZoomControlsEnabled(boolean b) {
        mZoomControls = b;
    }

    public void setScaleControlsEnabled(boolean b) {
        mScaleControls = b;
    }

    public void setRotateGesturesEnabled(boolean b) {
        mRotateGestures = b;
    }

    public void setTiltGesturesEnabled(boolean b) {
        mTiltGestures = b;
    }

    public void setMyLocationButtonEnabled(boolean b) {
        mMyLocationButton = b;
    }

    public void setGestureScaleByMapCenter(boolean b) {
        mGestureScaleByMapCenter = b;
    }

    public void setScrollGesturesEnabled(boolean b) {
        mScrollGestures = b;
    }

    public void setZoomGesturesEnabled(boolean b) {
        mZoomGestures = b;
    }

    /**
     * The margin is ignored and nothing is stored; the SDK moves the map logo up from the bottom
     * edge by this amount.
     */
    public void setLogoBottomMargin(int margin) {
    }

    public boolean isZoomControlsEnabled() {
        return mZoomControls;
    }

    public boolean isScrollGesturesEnabled() {
        return mScrollGestures;
    }

    public boolean isRotateGesturesEnabled() {
        return mRotateGestures;
    }

    public boolean isZoomGesturesEnabled() {
        return mZoomGestures;
    }

    public boolean isTiltGesturesEnabled() {
        return mTiltGestures;
    }

    public boolean isMyLocationButtonEnabled() {
        return mMyLocationButton;
    }

    public boolean isGestureScaleByMapCenter() {
        return mGestureScaleByMapCenter;
    }
}
