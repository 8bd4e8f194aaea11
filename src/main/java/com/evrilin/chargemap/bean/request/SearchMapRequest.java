/*
 * Request body for searching charging stations on the map. It holds the visible box as lower-left
 * and upper-right corner coordinates, plus zoom ratio, icon size, a no-aggregation scale, a
 * maximum distance, a centre point, an optional station name or id, and screening conditions. The
 * corner coordinates, ratio, size and scale are strings, while the centre point is two doubles, so
 * callers convert between the two forms. Defaults set noPolymerizeScale to 5000, distance to
 * 10000000 and version to 1; every other field starts null or 0.
 */
package com.evrilin.chargemap.bean.request;

import com.evrilin.chargemap.bean.screen.ScreenBeanResponse;

import java.util.List;

/**
 * 地图请求搜索
 */

public class SearchMapRequest {

    /**
     * 左下角经度
     */
    private String bottomLeftCornerLng;
    /**
     * 左下角纬度
     */
    private String bottomLeftCornerLat;
    /**
     * 右上角经度
     */
    private String upperRightCornerLng;
    /**
     * 右上角纬度
     */
    private String upperRightCornerLat;
    /**
     * 地图缩放比例
     */
    private String mapZoomRatio;
    /**
     * 图标尺寸计算方法
     */
    private String iconSize;
    /**
     * 不聚合比例尺
     */
    private String noPolymerizeScale = "5000";
    /**
     * 距离最大范围
     */
    private long distance = 10000000;
    /**
     * 纬度
     */
    private double lat;
    /**
     * 经度
     */
    private double lng;
    /**
     * 站点名称
     */
    private String stationName;

    /**
     * The setter stores the list reference as given, so later changes to that list also change
     * this request.
     */
    private List<ScreenBeanResponse> searchConditionList;
    private String stationId;
    /**
     * Starts at 1 with no setter call, so every request carries a version even if nobody sets it.
     */
    private int version = 1;//协议版本号

    /**
     * 地图左下角、右上角的经纬度
     */
    public String getBottomLeftCornerLng() {
        return bottomLeftCornerLng;
    }

    public void setBottomLeftCornerLng(String bottomLeftCornerLng) {
        this.bottomLeftCornerLng = bottomLeftCornerLng;
    }

    public String getBottomLeftCornerLat() {
        return bottomLeftCornerLat;
    }

    public void setBottomLeftCornerLat(String bottomLeftCornerLat) {
        this.bottomLeftCornerLat = bottomLeftCornerLat;
    }

    public String getUpperRightCornerLng() {
        return upperRightCornerLng;
    }

    public void setUpperRightCornerLng(String upperRightCornerLng) {
        this.upperRightCornerLng = upperRightCornerLng;
    }

    public String getUpperRightCornerLat() {
        return upperRightCornerLat;
    }

    public void setUpperRightCornerLat(String upperRightCornerLat) {
        this.upperRightCornerLat = upperRightCornerLat;
    }

    public String getMapZoomRatio() {
        return mapZoomRatio;
    }

    public void setMapZoomRatio(String mapZoomRatio) {
        this.mapZoomRatio = mapZoomRatio;
    }

    public String getIconSize() {
        return iconSize;
    }

    public void setIconSize(String iconSize) {
        this.iconSize = iconSize;
    }

    public String getNoPolymerizeScale() {
        return noPolymerizeScale;
    }

    public void setNoPolymerizeScale(String noPolymerizeScale) {
        this.noPolymerizeScale = noPolymerizeScale;
    }

    public long getDistance() {
        return distance;
    }

    /**
     * Replacing the default with a smaller value narrows the range; nothing here checks for zero
     * or negative input.
     */
    public void setDistance(long distance) {
        this.distance = distance;
    }

    public double getLat() {
        return lat;
    }

    /**
     * lat and lng are primitive doubles, so an unset centre reads as 0.0, 0.0 rather than null.
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public List<ScreenBeanResponse> getSearchConditionList() {
        return searchConditionList;
    }

    /**
     * Null until set.
     */
    public void setSearchConditionList(List<ScreenBeanResponse> searchConditionList) {
        this.searchConditionList = searchConditionList;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Prints the upper-right corner but not bottomLeftCornerLng, bottomLeftCornerLat or
        // version, so a logged request does not show the whole box or the protocol version.
        return "SearchMapRequest{" +
                "upperRightCornerLng='" + upperRightCornerLng + '\'' +
                ", upperRightCornerLat='" + upperRightCornerLat + '\'' +
                ", mapZoomRatio='" + mapZoomRatio + '\'' +
                ", iconSize='" + iconSize + '\'' +
                ", noPolymerizeScale='" + noPolymerizeScale + '\'' +
                ", distance=" + distance +
                ", lat=" + lat +
                ", lng=" + lng +
                ", stationName='" + stationName + '\'' +
                ", stationId='" + stationId + '\'' +
                ", searchConditionList=" + searchConditionList +
                '}';
    }
}
