/*
 * Carries the chosen station id with a show-recommend flag; the flag starts false and the id stays
 * null until its setter runs.
 */
package com.evrilin.chargemap.bean;

/**
 * 描述：地图页面车桩选择绑定对象
 * */
public class BubbleClickEvent {

    private String stationId;

    private boolean isShowRecommend = false;

    public boolean isShowRecommend() {
        return isShowRecommend;
    }

    public void setShowRecommend(boolean showRecommend) {
        isShowRecommend = showRecommend;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }
}
