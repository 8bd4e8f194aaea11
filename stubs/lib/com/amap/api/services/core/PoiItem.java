// Stand-in for the AMap SDK (com.amap.api, native map renderer and remote services): called members only.
package com.amap.api.services.core;

public class PoiItem {
    private final String mPoiId;
    private final LatLonPoint mPoint;
    private final String mTitle;
    private final String mSnippet;
    private String mCityName = "";
    private String mProvinceName = "";
    private String mAdName = "";
    private String mAdCode = "";
    private int mDistance = -1;

    public PoiItem(String poiId, LatLonPoint point, String title, String snippet) {
        mPoiId = poiId;
        mPoint = point;
        mTitle = title;
        mSnippet = snippet;
    }

    public String getPoiId() {
        return mPoiId;
    }

    public LatLonPoint getLatLonPoint() {
        return mPoint;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public String getCityName() {
        return mCityName;
    }

    public void setCityName(String cityName) {
        mCityName = cityName;
    }

    public String getProvinceName() {
        return mProvinceName;
    }

    public void setProvinceName(String provinceName) {
        mProvinceName = provinceName;
    }

    public String getAdName() {
        return mAdName;
    }

    public void setAdName(String adName) {
        mAdName = adName;
    }

    public String getAdCode() {
        return mAdCode;
    }

    public void setAdCode(String adCode) {
        mAdCode = adCode;
    }

    public int getDistance() {
        return mDistance;
    }

    public void setDistance(int distance) {
        mDistance = distance;
    }

    @Override
    public String toString() {
        return mTitle;
    }
}
