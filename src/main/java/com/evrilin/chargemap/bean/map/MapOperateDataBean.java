/*
 * Groups three flags telling the map which refresh steps to run: station bubbles, the station list
 * and distances. Each flag starts false and changes only through its setter, so a new instance
 * asks for no refresh. toString lists all three for logging.
 */
package com.evrilin.chargemap.bean.map;

/**
 * 地图需要操作的标志
 */
public class MapOperateDataBean {
    /**
     * 刷新站点气泡
     */
    private boolean isNeedUpdateBubble = false;
    /**
     * 刷新站点列表
     */
    private boolean isNeedUpdateStationList = false;
    /**
     * 刷新距离
     */
    private boolean isNeedUpdateDistance = false;


    public boolean isNeedUpdateBubble() {
        return isNeedUpdateBubble;
    }

    /**
     * Setters only store the value; nothing here clears a flag once it is set.
     */
    public void setNeedUpdateBubble(boolean needUpdateBubble) {
        isNeedUpdateBubble = needUpdateBubble;
    }

    public boolean isNeedUpdateStationList() {
        return isNeedUpdateStationList;
    }

    public void setNeedUpdateStationList(boolean needUpdateStationList) {
        isNeedUpdateStationList = needUpdateStationList;
    }

    public boolean isNeedUpdateDistance() {
        return isNeedUpdateDistance;
    }

    public void setNeedUpdateDistance(boolean needUpdateDistance) {
        isNeedUpdateDistance = needUpdateDistance;
    }

    @Override
    public String toString() {
        return "MapOperateDataBean{" +
                "isNeedUpdateBubble=" + isNeedUpdateBubble +
                ", isNeedUpdateStationList=" + isNeedUpdateStationList +
                ", isNeedUpdateDistance=" + isNeedUpdateDistance +
                '}';
    }
}
