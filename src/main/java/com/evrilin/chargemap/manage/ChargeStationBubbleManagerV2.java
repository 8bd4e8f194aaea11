/*
 * Decides, after the map camera changes, whether station bubbles, the station list or the distance
 * label must refresh. It compares zoom bands before and after the move, and weighs how far the
 * center moved against the stored distance from the center to the screen's north-east corner. That
 * distance comes from the previous center set through the lat/lon setters, so the setters must run
 * before setMapScreenDistance, and both before the refresh check. It also keeps the screen bounds
 * around the user's location for isMoveOutScreen, filters station lists to new IDs, and maps zoom
 * levels to display zooms and scale labels.
 */
package com.evrilin.chargemap.manage;

import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.evrilin.chargemap.bean.map.MapOperateDataBean;
import com.evrilin.chargemap.bean.response.ChargeStationListResponse;
import com.evrilin.common.utils.DataUtils;
import com.evrilin.common.utils.HHLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 中心点和zoom的紧密关系。
 */
public class ChargeStationBubbleManagerV2 {
    private static ChargeStationBubbleManagerV2 instance;
    private final int maxZoom = 19;
    private final int minZoom = 4;
    private AMap aMap;
    /**
     * Meters from the previous center to the north-east screen corner; zero until
     * setMapScreenDistance is given a corner.
     */
    private double mMapScreenDistance = 0d;
    // 记录中心点
    private double mMarkerPreviousLat;
    private double mMarkerPreviousLon;
    // 记录我的位置所在屏幕的边界
    private LatLng mMyLocationNorthEastLatLng;
    private LatLng mMyLocationSouthWestLatLng;

    private ChargeStationBubbleManagerV2() {
    }

    /**
     * Creates the shared instance on first use, with the null check repeated inside the class
     * lock.
     */
    public static ChargeStationBubbleManagerV2 build() {
        if (instance == null) {
            synchronized (ChargeStationBubbleManagerV2.class) {
                if (instance == null) {
                    instance = new ChargeStationBubbleManagerV2();
                }
            }
        }
        return instance;
    }

    /**
     * 描述：判断是否需要更新气泡和是否需要更新列表
     *
     * @param orginZoom_int 原始地图的zoom
     * @param curZoom_int   移动后地图的zoom
     */
    public MapOperateDataBean isNeedUpdateMarkerChargeStation(int orginZoom_int, int curZoom_int, double markerLat, double markerLon, boolean isClick) {
        // All three flags start false, so a case that matches no branch asks for no refresh.
        boolean isNeedUpdateBubble = false, isNeedUpdateList = false,isNeedUpdateDistance = false;
        MapOperateDataBean data = new MapOperateDataBean();

        // zoom 等级统一加一后再判断
        orginZoom_int = orginZoom_int + 1;
        // After the shift the bands are 15–20, 14, 13, 11–12, 9–10, 8, 7, 6 and 5 or less; leaving
        // a band refreshes bubbles. Example: 16 to 17 becomes 17 and 18, the same band, so only
        // the distance updates; 13 to 14 becomes 14 and 15, so bubbles refresh.
        curZoom_int = curZoom_int + 1;
        // zoom 在 15~20 之间
        if (orginZoom_int >= 15 && orginZoom_int <= 20) {
            if (curZoom_int >= 15&&curZoom_int <= 20) {
                // 如果整个的跨度都是同级，那么不更新气泡
                isNeedUpdateBubble = false;
                // 等级不同时只更新距离，等级都为15且是点击自己时更新气泡
                if (orginZoom_int!=curZoom_int) {
                    isNeedUpdateDistance = true;
                } else {
                    // Within the same band bubbles normally stay, except at shifted level 15 when
                    // the move came from a click.
                    if (orginZoom_int == 15) {
                        if (isClick) {
                            isNeedUpdateBubble = true;
                        }
                    }
                }
            } else {
                isNeedUpdateBubble = true;
            }
        } else if (orginZoom_int == 14) {
            if (curZoom_int != 14) {
                isNeedUpdateBubble = true;
            }
        } else if (orginZoom_int == 13) {
            if (curZoom_int != 13) {
                isNeedUpdateBubble = true;
            }
        } else if (orginZoom_int >= 11 && orginZoom_int <= 12) {
            if (curZoom_int >= 11 && curZoom_int <= 12) {
                // 如果整个的跨度都是同级，那么不更新气泡
                isNeedUpdateBubble = false;
                // 等级不同时只更新距离
                if (orginZoom_int!=curZoom_int) {
                    isNeedUpdateDistance = true;
                }
            } else {
                isNeedUpdateBubble = true;
            }
        } else if (orginZoom_int >= 9 && orginZoom_int <= 10) {
            if (curZoom_int >= 9 && curZoom_int <= 10) {
                // 如果整个的跨度都是同级，那么不更新气泡
                isNeedUpdateBubble = false;
                // 等级不同时只更新距离
                if (orginZoom_int!=curZoom_int) {
                    isNeedUpdateDistance = true;
                }
            } else {
                isNeedUpdateBubble = true;
            }
        } else if (orginZoom_int == 8) {
            if (curZoom_int != 8) {
                isNeedUpdateBubble = true;
            }
        } else if (orginZoom_int == 7) {
            if (curZoom_int != 7) {
                isNeedUpdateBubble = true;
            }
        } else if (orginZoom_int == 6) {
            if (curZoom_int != 6) {
                isNeedUpdateBubble = true;
            }
        } else if (orginZoom_int <= 5) {
            // This branch compares with exactly 5, so a shifted level below 5 refreshes bubbles
            // even when it did not change. Shifted levels above 20 match no branch.
            if (curZoom_int != 5) {
                isNeedUpdateBubble = true;
            }
        }
        // 特殊情况处理 移动距离 处理如果移动超过屏幕的边距
        int type = moveFullScreenType(markerLat, markerLon);
        if (type == 1) { // 需要去除离开的气泡
            isNeedUpdateList = true;
        } else if (type == 2) { // 需要去除离开的气泡 增加新的气泡
            isNeedUpdateBubble = true;
            isNeedUpdateList = true;
        }
        data.setNeedUpdateBubble(isNeedUpdateBubble);
        data.setNeedUpdateStationList(isNeedUpdateList);
        data.setNeedUpdateDistance(isNeedUpdateDistance);
        return data;
    }
    /**
     * 描述：判断添加模块的增量值
     */
    public List<ChargeStationListResponse> mapDeDuplicationList(List<ChargeStationListResponse> homeList, List<ChargeStationListResponse> list) {
        // Returns the stations in list whose non-empty ID is not in homeList; homeList must not be
        // null. Example: home IDs {a, b} and list a, c, c give c twice, since duplicates inside
        // list are not filtered.
        List<ChargeStationListResponse> addList = new ArrayList<>();
        HashMap<String, String> homeMap = new HashMap<>();
        if (homeList.size() > 0) {
            for (int i = 0; i < homeList.size(); i++) {
                ChargeStationListResponse chargeStationListResponse = homeList.get(i);
                homeMap.put(chargeStationListResponse.getStationId(), chargeStationListResponse.getStationId());
            }
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ChargeStationListResponse listResponse = list.get(i);
                if (listResponse != null && !TextUtils.isEmpty(listResponse.getStationId())) {
                    if (!homeMap.containsKey(listResponse.getStationId())) {
                        // 如果不存在集合的map中，那么就添加这个对象
                        addList.add(listResponse);
                    }
                }
            }
        }

        return addList;
    }
    /**
     * 描述：判断移动中心是否超出屏幕
     */
    public boolean isMoveOutScreen(LatLng latLng) {
        // Counts as outside whenever the point or either stored corner is missing.
        boolean isRightBorder = true;
        if (latLng != null && mMyLocationNorthEastLatLng != null && mMyLocationSouthWestLatLng != null) {
            isRightBorder = !isMapScreenInclude(mMyLocationNorthEastLatLng, mMyLocationSouthWestLatLng, latLng);
        }
        return isRightBorder;
    }
    /**
     * 描述：判断点是否在 屏幕的边界之内
     */
    public boolean isMapScreenInclude(LatLng northLatLng, LatLng southLatLng, LatLng mark) {
        List<LatLng> mPoints = new ArrayList<>();
        LatLng northWest = new LatLng(northLatLng.latitude, southLatLng.longitude);
        LatLng southEast = new LatLng(southLatLng.latitude, northLatLng.longitude);
        mPoints.add(northLatLng);
        mPoints.add(northWest);
        mPoints.add(southLatLng);
        mPoints.add(southEast);

        // The result comes from the given north-east and south-west bounds.
        boolean isContain = false;
        // LatLngBounds takes the south-west corner first and the north-east second, so swapping
        // the arguments changes the box.
        LatLngBounds mLatLngBounds = new LatLngBounds(southLatLng, northLatLng);
        isContain = mLatLngBounds.contains(mark);
        return isContain;
    }
    /**
     * 描述：根据当前的zoom获取需要显示的zoom
     */
    public int getCurrentNeedShowZoom(int curZoom_int) {
        // Example: 3 gives 6, 5 gives 7, 7 gives 9, 8 gives 11, 10 gives 12, 12 gives 13, and 13
        // or more keep the default 15.
        int zoom = 15;
        if (curZoom_int <= 4) {
            zoom = 6;
        } else if (curZoom_int <= 6) {
            zoom = 7;
        } else if (curZoom_int == 7) {
            zoom = 9;
        } else if (curZoom_int <= 9) {
            zoom = 11;
        } else if (curZoom_int <= 11) {
            zoom = 12;
        } else if (curZoom_int == 12) {
            zoom = 13;
        }

        return zoom;
    }
    /**
     * 描述：判断当前点的位置是否将当前屏幕完全移动出去
     *
     * @return 0 原地不动；1 移动距离小于当前地图边框；2 移动出去
     */
    public int moveFullScreenType(double lat, double lon) {
        LatLng curLatLng = new LatLng(mMarkerPreviousLat, mMarkerPreviousLon);
        LatLng tempLatLng = new LatLng(lat, lon);
        // Straight-line meters from the stored previous center; the stored center is not updated
        // here. Example: with a screen distance of 2000, a 0 move gives 0, 500 gives 1 and 2500
        // gives 2.
        double moveDistance = AMapUtils.calculateLineDistance(curLatLng, tempLatLng);
        HHLog.e("chargeapp", "原中心点到右上角距离：原中心点坐标=" + curLatLng.toString() + ",移动后中心点坐标 = " + tempLatLng.toString());
        int type = 0;
        if (moveDistance <= 0d) {
            type = 0;
        } else if (moveDistance < mMapScreenDistance) {
            type = 1;
        } else {
            type = 2;
        }
        HHLog.e("chargeapp","原中心点到右上角距离：" + mMapScreenDistance + ",移动距离："+moveDistance );
        return type;
    }

    public double getMarkerPreviousLat() {
        return mMarkerPreviousLat;
    }

    public void setMarkerPreviousLat(double mMarkerPreviousLat) {
        HHLog.e("chargeapp","重新设置中心点纬度："+mMarkerPreviousLat);
        this.mMarkerPreviousLat = mMarkerPreviousLat;
    }

    public double getMarkerPreviousLon() {
        return mMarkerPreviousLon;
    }

    public void setMarkerPreviousLon(double mMarkerPreviousLon) {
        HHLog.e("chargeapp","重新设置中心点经度："+mMarkerPreviousLon);
        this.mMarkerPreviousLon = mMarkerPreviousLon;
    }

    public int getMinZoom() {
        return minZoom;
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    public double getMapScreenDistance() {
        return mMapScreenDistance;
    }

    public void setMapScreenDistance(LatLng mNowScreenNorthEastLatLng) {
        // Uses the previously stored center, so set it first; a null corner keeps the old
        // distance.
        LatLng curLatLng = new LatLng(mMarkerPreviousLat, mMarkerPreviousLon);
        if (mNowScreenNorthEastLatLng != null) {
            mMapScreenDistance = AMapUtils.calculateLineDistance(curLatLng, mNowScreenNorthEastLatLng);
        }
        HHLog.e("chargeapp","重新设置中心点到右上角距离："+mMapScreenDistance);
    }

    /**
     * 描述：缩放zoom对应的显示距离
     */
    public String zoomToDistanceForShow(int zoomF) {
        long zoomToDistance = DataUtils.zoomToDistance(zoomF);
        String zoomToDistanceStr;
        // km换算
        if (zoomToDistance >= 10000) {
            // Integer division truncates: 12500 shows "12km", while 9999 stays "9999m".
            zoomToDistanceStr = (zoomToDistance / 1000) + "km";
        } else {
            zoomToDistanceStr = zoomToDistance + "m";
        }

        HHLog.d("当前地图缩放等级=" + zoomF + ",当前需要显示的比例尺=" + zoomToDistanceStr);
        return zoomToDistanceStr;
    }

    public LatLng getMyLocationNorthEastLatLng() {
        return mMyLocationNorthEastLatLng;
    }

    public void setMyLocationNorthEastLatLng(LatLng mMyLocationNorthEastLatLng) {
        // Read by isMoveOutScreen together with the south-west corner.
        this.mMyLocationNorthEastLatLng = mMyLocationNorthEastLatLng;
    }

    public LatLng getMyLocationSouthWestLatLng() {
        return mMyLocationSouthWestLatLng;
    }

    public void setMyLocationSouthWestLatLng(LatLng mMyLocationSouthWestLatLng) {
        this.mMyLocationSouthWestLatLng = mMyLocationSouthWestLatLng;
    }

    public void setMap(AMap aMap) {
        this.aMap = aMap;
    }

    public void destroy() {
        // Only the map reference is dropped; the center, distance and bounds stay on the shared
        // instance.
        this.aMap = null;
    }
}
