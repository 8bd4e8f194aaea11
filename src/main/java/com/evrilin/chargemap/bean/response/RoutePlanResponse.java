/*
 * Holds the result of a route plan request: a key, the start and end points, and a list of plans.
 * Each plan carries its totals, a list of lat/lng points and a list of stations. The stations
 * implement MultiItemEntity, so a BaseRecyclerViewAdapterHelper multi-type adapter can pick a row
 * layout from getItemType. Points keep coordinates as doubles while stations keep them as Strings,
 * so station positions need parsing before any arithmetic.
 */
package com.evrilin.chargemap.bean.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * Route plans between two points, each with its path and the stations to charge at.
 */
public class RoutePlanResponse {
    private String key;
    private OriginPointInfo originPointInfo;
    /**
     * The destination reuses the origin type, so both ends carry lat, lng and name.
     */
    private OriginPointInfo destinationPointInfo;
    /**
     * Null or empty when the source sends no plans; check it before indexing.
     */
    private List<PlanResVoV20List> planResVoV20List;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public OriginPointInfo getOriginPointInfo() {
        return originPointInfo;
    }

    public void setOriginPointInfo(OriginPointInfo originPointInfo) {
        this.originPointInfo = originPointInfo;
    }

    public OriginPointInfo getDestinationPointInfo() {
        return destinationPointInfo;
    }

    public void setDestinationPointInfo(OriginPointInfo destinationPointInfo) {
        this.destinationPointInfo = destinationPointInfo;
    }

    public List<PlanResVoV20List> getPlanResVoV20List() {
        return planResVoV20List;
    }

    public void setPlanResVoV20List(List<PlanResVoV20List> planResVoV20List) {
        this.planResVoV20List = planResVoV20List;
    }


    /**
     * A named point. lat and lng read 0.0 when missing, which is a real coordinate, so a missing
     * point can't be told apart from one at 0,0.
     */
    public static class OriginPointInfo {
        private double lat;
        private double lng;
        private String name;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * One candidate plan. Distance, duration and chargeTime are stored exactly as the source gave
     * them, and chargeAmount is a String while the other totals are numbers.
     */
    public static class PlanResVoV20List {
        private String tacticsName;
        private long distance;
        private long duration;
        /**
         * Kept apart from the stations list, so nothing here checks that chargeCount equals
         * stations.size().
         */
        private int chargeCount;
        private long chargeTime;
        private String chargeAmount;
        private List<PathBean> path;
        private List<StationsBean> stations;
        /**
         * Plain flags; nothing here keeps choose true on only one plan of the list.
         */
        private boolean choose;
        private boolean send2CarFlag;

        public String getTacticsName() {
            return tacticsName;
        }

        public void setTacticsName(String tacticsName) {
            this.tacticsName = tacticsName;
        }

        public long getDistance() {
            return distance;
        }

        public void setDistance(long distance) {
            this.distance = distance;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public int getChargeCount() {
            return chargeCount;
        }

        public void setChargeCount(int chargeCount) {
            this.chargeCount = chargeCount;
        }

        public long getChargeTime() {
            return chargeTime;
        }

        public void setChargeTime(long chargeTime) {
            this.chargeTime = chargeTime;
        }

        public String getChargeAmount() {
            return chargeAmount;
        }

        public void setChargeAmount(String chargeAmount) {
            this.chargeAmount = chargeAmount;
        }

        public List<PathBean> getPath() {
            return path;
        }

        public void setPath(List<PathBean> path) {
            this.path = path;
        }

        public List<StationsBean> getStations() {
            return stations;
        }

        public void setStations(List<StationsBean> stations) {
            this.stations = stations;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public boolean isSend2CarFlag() {
            return send2CarFlag;
        }

        public void setSend2CarFlag(boolean send2CarFlag) {
            this.send2CarFlag = send2CarFlag;
        }

    }

    /**
     * One vertex of the plan's path, kept as doubles, unlike the String coordinates of
     * StationsBean.
     */
    public static class PathBean {
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

    }

    /**
     * A station along a plan. Because it implements MultiItemEntity, a multi-type adapter calls
     * getItemType to choose each row's layout, so itemType must hold a type the adapter knows
     * before the list is shown.
     */
    public static class StationsBean implements MultiItemEntity {
        /**
         * Reads 0 when the source omits it, so such a station falls into layout type 0.
         */
        private int itemType;
        private int locationStatus;
        private String stationId;
        private String stationName;
        /**
         * Coordinates are Strings here. Double.parseDouble("31.2") gives 31.2, but an empty or
         * malformed value throws NumberFormatException, and null throws NullPointerException.
         */
        private String lat;
        private String lng;
        private int chargeIndex;
        private long chargeTime;
        private int socToStation;
        private long routeStepDistance;
        private int backUpFlag;
        private int extraType;
        /**
         * Total and available counts are separate fields; nothing here keeps ableAcCount at or
         * below acCount, or ableDcCount at or below dcCount.
         */
        private int acCount;
        private int dcCount;
        private int ableAcCount;
        private int ableDcCount;

        /**
         * Called by the adapter for each row; returns the stored itemType unchanged.
         */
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

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public int getChargeIndex() {
            return chargeIndex;
        }

        public void setChargeIndex(int chargeIndex) {
            this.chargeIndex = chargeIndex;
        }

        public long getChargeTime() {
            return chargeTime;
        }

        public void setChargeTime(long chargeTime) {
            this.chargeTime = chargeTime;
        }

        public int getSocToStation() {
            return socToStation;
        }

        public void setSocToStation(int socToStation) {
            this.socToStation = socToStation;
        }

        public long getRouteStepDistance() {
            return routeStepDistance;
        }

        public void setRouteStepDistance(long routeStepDistance) {
            this.routeStepDistance = routeStepDistance;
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

    }

}
