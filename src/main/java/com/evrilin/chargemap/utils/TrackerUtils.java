package com.evrilin.chargemap.utils;

import com.evrilin.common.utils.HHLog;
import com.evrilin.library.tracker.Tracker;

import java.util.HashMap;
import java.util.List;

/**
 * description: 埋点上传工具类
 */
public class TrackerUtils {

    /**
     * 地图页面曝光
     *
     * @param location     地图网络，3G,4G等
     * @param focus        地图定位点类型：定位，地址搜索目的地，电站
     * @param focusAddress 焦点地址
     * @param mapLevel     地图级别
     */
    public static void trackerMapPage(String location, String focus, String focusAddress, int mapLevel) {
        // In this class "01" is the type used by every expose method and "02" by every click
        // method, so this page view is reported as an exposure.
        Tracker.build("010100").type("01")
                .extra("location", location)
                .extra("focus", focus)
                .extra("focusAddress", focusAddress)
                .extra("mapLevel", mapLevel)
                .track();
    }

    /**
     * 地图气泡点击
     *
     * @param location       地图网络，3G,4G等
     * @param focus          地图定位点类型：定位，地址搜索目的地，电站
     * @param focusAddress   焦点地址
     * @param mapLevel       地图级别
     * @param stationList    气泡中电站
     * @param bubbleLocation 地图气泡所在位置
     */
    public static void trackerMapBubbleClick(String location, String focus, String focusAddress, int mapLevel,
                                             String stationList, String bubbleLocation) {
        Tracker.build("010101").type("02")
                .extra("location", location)
                .extra("focus", focus)
                .extra("focusAddress", focusAddress)
                .extra("mapLevel", mapLevel)
                .extra("stationList", stationList)
                .extra("bubbleLocation", bubbleLocation)
                .track();
    }

    /**
     * 地图交互区域点击
     *
     * @param type         eventId
     * @param location     地图网络，3G,4G等
     * @param focus        地图定位点类型：定位，地址搜索目的地，电站
     * @param focusAddress 焦点地址
     * @param mapLevel     地图级别
     */
    public static void trackerMapNavClick(String type, String location, String focus, String focusAddress, int mapLevel) {
        // The event id comes from the caller, but the type is always "02", so only click events
        // should be passed here.
        Tracker.build(type).type("02")
                .extra("location", location)
                .extra("focus", focus)
                .extra("focusAddress", focusAddress)
                .extra("mapLevel", mapLevel)
                .track();
    }

    /**
     * 首页扫码按钮点击
     *
     * @param location     地图网络，3G,4G等
     * @param focus        地图定位点类型：定位，地址搜索目的地，电站
     * @param focusAddress 焦点地址
     * @param mapLevel     地图级别
     * @param locationPos  位置
     * @param stationId    充电站id
     */
    public static void trackerScanClick(String location, String focus, String focusAddress, int mapLevel,
                                        int locationPos, String stationId) {
        Tracker.build("010113").type("02")
                .extra("location", location)
                .extra("focus", focus)
                .extra("focusAddress", focusAddress)
                .extra("mapLevel", mapLevel)
                .extra("locationPos", locationPos)
                .extra("stationId", stationId)
                .track();
    }

    /**
     * 地图移动点击
     *
     * @param location     地图网络，3G,4G等
     * @param preFocus     之前地图定位点类型
     * @param focus        地图定位点类型：定位，地址搜索目的地，电站
     * @param focusAddress 焦点地址
     * @param mapLevel     地图级别
     */
    public static void trackerMapMoveClick(String location, String preFocus, String focus, String focusAddress,
                                           int mapLevel) {
        Tracker.build("010122").type("02")
                .extra("location", location)
                .extra("preFocus", preFocus)
                .extra("focus", focus)
                .extra("focusAddress", focusAddress)
                .extra("mapLevel", mapLevel)
                .track();
    }

    /**
     * 电站列表页面点击
     *
     * @param isExpose     是否曝光
     * @param location     地图网络，3G,4G等
     * @param focus        地图定位点类型：定位，地址搜索目的地，电站
     * @param focusAddress 焦点地址
     * @param mapLevel     地图级别
     * @param stationId    电站id
     * @param stationList  电站列表
     * @param sortType     电站列表排序方式
     * @param position     第几个卡片
     * @param network      网络状态: 3g, 4g wifi
     */
    public static void trackerCSListClick(boolean isExpose, String location, String focus, String focusAddress, int mapLevel,
                                          String stationId, List<String> stationList, String sortType, int position,
                                          String network) {
        // isExpose decides between "01" and "02" under the same id 010123, so exposure and click
        // share one event id and differ only by type. The card position goes out under the key
        // "index".
        Tracker.build("010123").type(isExpose ? "01" : "02")
                .extra("location", location)
                .extra("focus", focus)
                .extra("focusAddress", focusAddress)
                .extra("mapLevel", mapLevel)
                .extra("stationId", stationId)
                .extra("stationList", stationList)
                .extra("sortType", sortType)
                .extra("index", position)
                .extra("network", network)
                .track();
    }

    /**
     * 地图筛选点击
     *
     * @param location     地图网络，3G,4G等
     * @param focus        地图定位点类型：定位，地址搜索目的地，电站
     * @param focusAddress 焦点地址
     * @param mapLevel     地图级别
     * @param condition    筛选条件
     */
    public static void trackerFilterSureClick(String location, String focus, String focusAddress, int mapLevel,
                                              String condition) {
        Tracker.build("010125").type("02")
                .extra("location", location)
                .extra("focus", focus)
                .extra("focusAddress", focusAddress)
                .extra("mapLevel", mapLevel)
                .extra("condition", condition)
                .track();
    }

    /**
     * 电站卡片对比滑动，只有筛选与没有筛选对比滑动触发此埋点
     *
     * @param isExpose     是否曝光
     * @param location     地图网络，3G,4G等
     * @param focus        地图定位点类型：定位，地址搜索目的地，电站
     * @param focusAddress 焦点地址
     * @param mapLevel     地图级别
     * @param stationId    电站id
     * @param stationList  筛选列表
     * @param pageslide    滑动插件（insert，toggle，virtual），auto
     * @param position     第几个卡片
     * @param network      网络状态: 3g, 4g wifi
     */
    public static void trackerCardScroller(boolean isExpose,
                                           String location, String focus, String focusAddress, int mapLevel,
                                           String stationId, List<String> stationList, int pageslide, int position,
                                           String network) {
        // Same pattern as trackerCSListClick: one id, with the type picked by isExpose. pageslide
        // is sent as the int the caller passes.
        Tracker.build("010126").type(isExpose ? "01" : "02")
                .extra("location", location)
                .extra("focus", focus)
                .extra("focusAddress", focusAddress)
                .extra("mapLevel", mapLevel)
                .extra("stationId", stationId)
                .extra("stationList", stationList)
                .extra("pageslide", pageslide)
                .extra("index", position)
                .extra("network", network)
                .track();
    }

    /**
     * 电站卡片排序
     *
     * @param location     地图网络，3G,4G等
     * @param focus        地图定位点类型：定位，地址搜索目的地，电站
     * @param focusAddress 焦点地址
     * @param mapLevel     地图级别
     * @param sortType     电站列表排序方式
     */
    public static void trackerCSSortClick(String location, String focus, String focusAddress, int mapLevel,
                                          String sortType) {
        Tracker.build("010124").type("02")
                .extra("location", location)
                .extra("focus", focus)
                .extra("focusAddress", focusAddress)
                .extra("mapLevel", mapLevel)
                .extra("sortType", sortType)
                .track();
    }

    /**
     * 电站列表数据上报
     *
     * @param location      地图网络，3G,4G等
     * @param focus         地图定位点类型：定位，地址搜索目的地，电站
     * @param focusAddress  焦点地址
     * @param mapLevel      地图级别
     * @param stationIdList 电站列表
     * @param sortType      电站列表排序方式
     */
    public static void trackerCSListDataReport(String location, String focus, String focusAddress, int mapLevel,
                                               List<String> stationIdList, String sortType) {
        // The id list goes out under the key "stationList", the same key the list-click and
        // card-scroll events use.
        Tracker.build("010128").type("02")
                .extra("location", location)
                .extra("focus", focus)
                .extra("focusAddress", focusAddress)
                .extra("mapLevel", mapLevel)
                .extra("stationList", stationIdList)
                .extra("sortType", sortType)
                .track();
    }

    /**
     * 地图导航按钮点击
     *
     * @param location     地图网络，3G,4G等
     * @param focus        地图定位点类型：定位，地址搜索目的地，电站
     * @param focusAddress 焦点地址
     * @param posType      点类型，电站=station
     * @param stationId    电站id
     */
    public static void trackerNavClick(String location, String focus, String focusAddress, String posType,
                                       String stationId) {
        // Unlike the other map events, this one carries no mapLevel. posType tells what kind of
        // point was navigated to, for example "station".
        Tracker.build("010129").type("02")
                .extra("location", location)
                .extra("focus", focus)
                .extra("focusAddress", focusAddress)
                .extra("posType", posType)
                .extra("stationId", stationId)
                .track();
    }

    /**
     * banner曝光埋点
     *
     * @param bannerCode bannerCode
     * @param eventId    事件id
     */
    public static void trackBannerExpose(String bannerCode, String eventId) {
        // The caller supplies the event id, and banner expose and banner click differ only in type
        // "01" versus "02".
        Tracker.build(eventId)
                .type("01")
                .extra("bannerCode", bannerCode)
                .track();
    }

    /**
     * banner点击埋点
     *
     * @param bannerCode bannerCode
     * @param eventId    事件id
     */
    public static void trackBannerClick(String bannerCode, String eventId) {
        Tracker.build(eventId)
                .type("02")
                .extra("bannerCode", bannerCode)
                .track();
    }

    /**
     * 弹窗曝光埋点
     *
     * @param popupCode 弹窗code
     * @param eventId   事件id
     */
    public static void trackPopupExpose(String popupCode, String eventId) {
        Tracker.build(eventId)
                .type("01")
                .extra("popupCode", popupCode)
                .track();
    }

    /**
     * 弹窗点击埋点
     *
     * @param popupCode 弹窗code
     * @param eventId   事件id
     */
    public static void trackPopupClick(String popupCode, String eventId) {
        Tracker.build(eventId)
                .type("02")
                .extra("popupCode", popupCode)
                .track();
    }

    /**
     * 普通点击事件埋点
     *
     * @param eventId 事件ID
     */
    public static void normalClick(String eventId) {
        // normalClick and normalExpose go through Tracker.click and Tracker.expose instead of the
        // builder, so no extra fields are attached. The id is logged first.
        HHLog.e("tracker", "上报id====" + eventId);
        Tracker.click(eventId);
    }

    /**
     * 普通曝光事件埋点
     *
     * @param eventId 事件ID
     */
    public static void normalExpose(String eventId) {
        HHLog.e("tracker", "上报id====" + eventId);
        Tracker.expose(eventId);
    }

    /**
     * 普通点击事件埋点
     *
     * @param eventId   事件ID
     * @param stationId 站点ID
     */
    public static void lockClick(String eventId, String stationId) {
        HHLog.e("tracker", "上报id====" + eventId);
        // Reported as a click, type "02", with stationId as the only extra.
        Tracker.build(eventId).type("02").extra("stationId", stationId).track();
    }

    /**
     * 普通曝光事件埋点
     *
     * @param eventId   事件ID
     * @param stationId 站点ID
     */
    public static void lockExpose(String eventId, String stationId, String downType) {
        HHLog.e("tracker", "上报id====" + eventId);
        // The key is spelled "DownType" with a capital D. Changing the spelling changes the
        // reported field name.
        Tracker.build(eventId).type("01").extra("stationId", stationId).extra("DownType", downType).track();
    }

    /**
     * 路径规划埋点事件
     */
    public static void trackerRoutePlan(String userLocation, String originLocation, String destinationLocation,
                                        String duration, String distance, long totalChargingTimes, String totalChargingAmount,
                                        int routeCount) {
        // Route planning is reported as a click. totalChargingTimes is a long, and routeCount is
        // an int.
        Tracker.build("010802").type("02")
                .extra("userLocation", userLocation)
                .extra("originLocation", originLocation)
                .extra("destinationLocation", destinationLocation)
                .extra("duration", duration)
                .extra("distance", distance)
                .extra("totalChargingTimes", totalChargingTimes)
                .extra("totalCharingAmount", totalChargingAmount)
                .extra("routeCount", routeCount)
                .track();
    }

    /**
     * 通用事件埋点
     *
     * @param hashMap 自定义属性map
     * @param eventId 事件id
     */
    public static void trackerNormalClick(HashMap<String, Object> hashMap, String eventId) {
        // Every entry of the map becomes an extra. The type is fixed at "02" whatever event id is
        // given.
        Tracker.build(eventId).type("02").extra(hashMap).track();
    }

    /**
     * 电站展示埋点事件
     *
     * @param eventId 事件id
     * @param id      电站编号
     */
    public static void exposeStation(String eventId, String id) {
        // Reported as an exposure, type "01", with only the station id.
        Tracker.build(eventId).type("01").extra("stationId", id).track();
    }
}
