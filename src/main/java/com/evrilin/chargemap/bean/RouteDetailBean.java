/*
 * Holds one row of a route detail list as plain mutable fields with getters and setters. The row
 * is either an address or a charging station. It implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, so a multi-type adapter reads getItemType to pick the row's
 * layout. ADDRESS and STATION are the two type values declared here. Nothing is validated or
 * computed: each field keeps whatever the caller last set, unset numbers stay 0 and unset strings
 * stay null.
 */
package com.evrilin.chargemap.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RouteDetailBean implements MultiItemEntity {

    /**
     * Item type values for getItemType. itemType starts at 0, which matches neither constant, so a
     * row whose type is never set falls outside both.
     */
    public static final int ADDRESS = 1;
    public static final int STATION = 2;

    private int itemType;
    private int extraType;
    private int backUpFlag;
    private int locationStatus;
    private int chargeIndex;
    private String stationName;
    private String stationId;
    /**
     * Declared long while the counters are int, so it can hold values beyond the int range.
     */
    private long routeStepDistance;
    /**
     * Coordinates are kept as strings, so any numeric use has to parse them, and null means unset.
     */
    private String lng;
    private String lat;
    /**
     * The able counts are stored apart from the totals in acCount and dcCount; nothing here keeps
     * an able count at or below its total.
     */
    private int ableAcCount;
    private int ableDcCount;
    private int acCount;
    private int dcCount;
    private int socToStation;
    private int chargeTime;

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public int getChargeIndex() {
        return chargeIndex;
    }

    public void setChargeIndex(int chargeIndex) {
        this.chargeIndex = chargeIndex;
    }

    public long getRouteStepDistance() {
        return routeStepDistance;
    }

    public void setRouteStepDistance(long routeStepDistance) {
        this.routeStepDistance = routeStepDistance;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public int getBackUpFlag() {
        return backUpFlag;
    }

    public void setBackUpFlag(int backUpFlag) {
        this.backUpFlag = backUpFlag;
    }

    public int getExtraType() {
        return extraType;
    }

    public void setExtraType(int extraType) {
        this.extraType = extraType;
    }

    public int getAbleAcCount() {
        return ableAcCount;
    }

    public void setAbleAcCount(int ableAcCount) {
        this.ableAcCount = ableAcCount;
    }

    public int getAbleDcCount() {
        return ableDcCount;
    }

    public void setAbleDcCount(int ableDcCount) {
        this.ableDcCount = ableDcCount;
    }

    public int getAcCount() {
        return acCount;
    }

    public void setAcCount(int acCount) {
        this.acCount = acCount;
    }

    public int getDcCount() {
        return dcCount;
    }

    public void setDcCount(int dcCount) {
        this.dcCount = dcCount;
    }

    /**
     * Returns the raw field, so the adapter sees 0 until setItemType is called.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getLocationStatus() {
        return locationStatus;
    }

    public void setLocationStatus(int locationStatus) {
        this.locationStatus = locationStatus;
    }

    public int getSocToStation() {
        return socToStation;
    }

    public void setSocToStation(int socToStation) {
        this.socToStation = socToStation;
    }

    public int getChargeTime() {
        return chargeTime;
    }

    public void setChargeTime(int chargeTime) {
        this.chargeTime = chargeTime;
    }
}
