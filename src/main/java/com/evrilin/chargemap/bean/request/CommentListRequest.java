/*
 * Holds a station id and a remark tag id; either may stay null, since the setters accept any
 * string and nothing checks them.
 */
package com.evrilin.chargemap.bean.request;

public class CommentListRequest {

    private String stationId;
    private String remarkTagId;

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getRemarkTagId() {
        return remarkTagId;
    }

    public void setRemarkTagId(String remarkTagId) {
        this.remarkTagId = remarkTagId;
    }
}
