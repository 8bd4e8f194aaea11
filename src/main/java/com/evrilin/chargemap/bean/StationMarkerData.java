/*
 * Tags a map marker with a station id and an excellent flag; Serializable, so it can go where
 * serialization is required.
 */
package com.evrilin.chargemap.bean;

import java.io.Serializable;

public class StationMarkerData implements Serializable {
    public String stationId;//站点id
    public boolean isExcellent;//是否是优选站，不是就正常显示

    public StationMarkerData(String stationId, boolean isExcellent) {
        this.stationId = stationId;
        this.isExcellent = isExcellent;
    }

    /**
     * Leaves isExcellent at its default false.
     */
    public StationMarkerData(String stationId) {
        this.stationId = stationId;
    }
}
