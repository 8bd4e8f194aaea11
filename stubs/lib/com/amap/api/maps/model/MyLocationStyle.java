// Stand-in for the AMap SDK (com.amap.api, native map renderer and remote services): called members only.
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_SHOW = 0;
    public static final int LOCATION_TYPE_LOCATE = 1;
    public static final int LOCATION_TYPE_FOLLOW = 2;
    public static final int LOCATION_TYPE_MAP_ROTATE = 3;
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 4;
    public static final int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER = 5;

    private int mType = LOCATION_TYPE_LOCATION_ROTATE;
    private BitmapDescriptor mIcon;
    private boolean mShow = true;
    private int mStrokeColor;
    private int mRadiusFillColor;
    private long mInterval = 1000;

    public MyLocationStyle myLocationType(int type) {
        mType = type;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        mShow = show;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        mRadiusFillColor = color;
        return this;
    }

    /**
     * The width is ignored and not stored, whereas the SDK keeps it as the accuracy circle's
     * outline width.
     */
    public MyLocationStyle strokeWidth(float width) {
        return this;
    }

    public MyLocationStyle interval(long interval) {
        mInterval = interval;
        return this;
    }

    public int getMyLocationType() {
        return mType;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return mIcon;
    }

    public boolean isMyLocationShowing() {
        return mShow;
    }
}
