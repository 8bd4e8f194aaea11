package com.evrilin.chargemap.bean;

import com.evrilin.chargemap.bean.response.ChargeStationRecommendResponse;
import java.util.List;

/**
 * A recommend card the bottom view settled on: direction 1 forward, 2 back.
 */
public class CardData {
    private int direction;
    private int index;
    private String stationId;
    private List<ChargeStationRecommendResponse> list;

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public List<ChargeStationRecommendResponse> getList() {
        return list;
    }

    public void setList(List<ChargeStationRecommendResponse> list) {
        this.list = list;
    }


}
