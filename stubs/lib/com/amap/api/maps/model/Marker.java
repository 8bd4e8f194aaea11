// Stand-in for the AMap SDK (com.amap.api, native map renderer and remote services): called members only.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

public final class Marker {
    private final AMap mMap;
    private MarkerOptions mOptions;
    private Object mObject;
    private boolean mRemoved;
    private boolean mClickable = true;
    private boolean mInfoWindowShown;
    private int[] mPixels;
    private Animation mAnimation;

    public Marker(AMap map, MarkerOptions options) {
        mMap = map;
        mOptions = options;
    }

    public LatLng getPosition() {
        if (mPixels != null && mMap != null) {
            return mMap.getProjection().fromScreenLocation(new android.graphics.Point(mPixels[0], mPixels[1]));
        }
        return mOptions.position;
    }

    public void setPosition(LatLng position) {
        mOptions.position = position;
        mPixels = null;
        invalidate();
    }

    /** Pins the marker to a screen pixel: it stays there while the camera moves. */
    public void setPositionByPixels(int x, int y) {
        mPixels = new int[]{x, y};
        invalidate();
    }

    public int[] getPixels() {
        return mPixels;
    }

    public Object getObject() {
        return mObject;
    }

    public void setObject(Object object) {
        mObject = object;
    }

    public void setMarkerOptions(MarkerOptions options) {
        mOptions = options;
        invalidate();
    }

    public MarkerOptions getOptions() {
        return mOptions;
    }

    public BitmapDescriptor getIcon() {
        return mOptions.icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        mOptions.icon = icon;
        invalidate();
    }

    public float getZIndex() {
        return mOptions.zIndex;
    }

    public void setZIndex(float zIndex) {
        mOptions.zIndex = zIndex;
        invalidate();
    }

    public boolean isVisible() {
        return mOptions.visible;
    }

    public void setVisible(boolean visible) {
        mOptions.visible = visible;
        invalidate();
    }

    public String getTitle() {
        return mOptions.title;
    }

    public String getSnippet() {
        return mOptions.snippet;
    }

    public void setToTop() {
        if (mMap != null) mMap.bringToTop(this);
    }

    public boolean isClickable() {
        return mClickable;
    }

    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }

    /**
     * Only the flag is set and no info window view is drawn, where the SDK shows one above the
     * marker.
     */
    public void showInfoWindow() {
        mInfoWindowShown = true;
    }

    public void hideInfoWindow() {
        mInfoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return mInfoWindowShown;
    }

    public void setAnimation(Animation animation) {
        mAnimation = animation;
    }

    /** No frames are drawn: the animation ends at once and tells its listener. */
    public boolean startAnimation() {
        if (mAnimation == null) return false;
        Animation.AnimationListener l = mAnimation.getAnimationListener();
        if (l != null) {
            l.onAnimationStart();
            l.onAnimationEnd();
        }
        return true;
    }

    public boolean isRemoved() {
        return mRemoved;
    }

    public void remove() {
        mRemoved = true;
        if (mMap != null) mMap.removeMarker(this);
    }

    public void destroy() {
        remove();
    }

    private void invalidate() {
        if (mMap != null) mMap.invalidate();
    }
}
