/*
 * Gathers app-wide constants in nested interfaces grouped by screen or feature. Interface fields
 * are implicitly public static final, so each value is a compile-time constant copied into the
 * code that uses it. Most String values are storage or passing keys, CMS codes or socket event
 * names. The int values are tag types, marker levels, a zoom level and a polling interval. The
 * outer class cannot be instantiated.
 */
package com.evrilin.chargemap.common;

/**
 * des:常量配置
 */
public final class ConstantManager {

    /**
     * Throwing AssertionError means even a reflective call to this constructor fails, so the class
     * serves only as a namespace.
     */
    private ConstantManager() {
        throw new AssertionError();
    }

    /**
     * 首页地图模块
     */
    public interface Map {
        //默认定位 北京天安门广场
        double LAT_VALUE = 39.908948;
        /**
         * Latitude comes first and longitude second, the same order onUserLocation(lat, lng) uses,
         * so the pair must not be swapped when passed on.
         */
        double LON_VALUE = 116.397484;

        //配置文件Key
        String KEY_CITY = "key_city";
        /**
         * These strings are the literal names that values are saved under, so editing the text of
         * a key leaves data saved under the old text unreachable through the new one.
         */
        String KEY_LAT = "key_lat";
        String KEY_LON = "key_lon";
        String KEY_DISTANCE = "key_distance";
        String KEY_FILTER = "ke_filter";
        String KEY_DISCOUNTS = "key_discounts";
        String KEY_SEARCH_TYPE = "key_search_type";
        String KEY_BUSINESS_TYPE = "key_business_type";
        String KEY_FEE_LIST = "key_fee_list";
        String KEY_MAP_NORTH_EAST_LAT = "key_map_north_east_lat";
        String KEY_MAP_NORTH_EAST_LNG = "key_map_north_east_lng";
        String KEY_MAP_MARKER_LEVEL = "key_map_marker_level";
        //充电站标签类型
        int TAG_TYPE_SELF = 1;
        int TAG_TYPE_THIRD = 2;
        int TAG_TYPE_CARD = 3;
        //气泡展示等级
        int MARKER_LEVEL_ONE = 1;
        /**
         * The tag types run 1, 2, 3 in sequence, but the marker levels jump from 1 to 11 and 12,
         * so neither set can be treated as a contiguous range starting at 1.
         */
        int MARKER_LEVEL_TWO = 11;
        int MARKER_LEVEL_THREE = 12;
        //正常地图的缩放级别(中心点为用户优先点
        int NORMAL_ZOOM_LEVEL = 15;
        //是否高质量站
        String KEY_HIGH_QUALITY_STATION = "key_high_quality_station";

        /**
         * These are Android application package identifiers, so each string must equal the
         * installed map app's package name exactly to refer to it.
         */
        String BAIDU_MAP_PKG_NAME = "com.baidu.BaiduMap";
        String GAODE_MAP_PKG_NAME = "com.autonavi.minimap";
        String TENCENT_MAP_PKG_NAME = "com.tencent.map";

        /** 操作指引类型的key */
        String KEY_PLUG_GUIDE = "key_plug_guide";
        String KEY_SCAN_GUIDE = "key_scan_guide";
    }

    /**
     * Constant-only interfaces like this one act as namespaces and are referenced as
     * ConstantManager.Order.KEY_ORDER_BASE_ID and so on.
     */
    public interface Order {
        String KEY_ORDER_BASE_ID = "key_order_base_id";
        /**
         * 订单详情ID
         */
        String KEY_ORDER_DETAIL_ID = "key_order_detail_id";
        /** 是否显示开启自动扣费弹窗的key */
        String KEY_OPEN_AUTO_DEBIT_TIP = "key_open_auto_debit_tip";
    }

    /**
     * General search history and route-plan search history use different keys, so the two
     * histories are kept apart.
     */
    public interface Search {
        /**
         * 搜索地址保存在本地的key
         */
        String KEY_SEARCH_HISTORY = "key_search_history";

        String KEY_ROUTE_PLAN_SEARCH_HISTORY = "key_route_plan_search_history";

    }

    /**
     * KEY_PHOTO_LIST, KEY_VIDEO and KEY_POSITION hold bare words rather than key_-prefixed text,
     * so they must be written exactly as spelled and not rebuilt from the prefix pattern.
     */
    public interface Comment {
        String KEY_CHECK_EVALUATE = "key_check_evaluate";
        String KEY_SP_EVALUATE = "key_sp_evaluate";
        String KEY_TAG_ID = "key_tag_id";
        String KEY_PHOTO_LIST = "photoList";
        String KEY_VIDEO = "video";
        String KEY_POSITION = "position";
    }

    public interface RoutePlan {
        String KEY_ROUTE_PLAN_GUIDE = "key_route_plan_guide";
    }


    /**
     * The largest group: keys used around charge confirmation, station, parking-lock and countdown
     * data, plus one polling interval.
     */
    public interface ChargeConfirm {
        String KEY_CONNECTOR_INFO = "key_connector_info";
        String KEY_PARKING_CHARGE = "key_parking_charge";
        String KEY_PARKING_CHARGE_CONTENT = "key_parking_charge_content";
        String KEY_PREPAID_CHARGE_KNOWN = "key_prepaid_charge_known";
        /**
         * The stored text differs from the constant's name, so code must always refer to the
         * constant rather than rebuild the string from the name.
         */
        String KEY_CHARGE_KNOWN = "key_charge_known_new_v2";
        String KEY_STATION_NAME = "key_station_name";
        String KEY_STATION_ID = "key_station_id";
        String KEY_STATION_LAT = "key_station_lat";
        String KEY_STATION_LNG = "key_station_lng";
        String KEY_PLATE_NUMBER_DIALOG = "key_plate_number_dialog";
        String KEY_CAR_VIN_CODE = "key_car_vin_code";
        String KEY_CAR_PLATE_NO = "key_car_plate_no";

        /**
         * Given the 5 s note, 5000 is in milliseconds, which gives twelve polls per minute.
         */
        int CHARGING_LOOP_TIME = 5000;//监听充电接口5s
        /**
         * 跳转详情需要判断站点状态
         */
        String KEY_STATION_STATUS = "key_station_status";
        /** 是否挂勾电动充电站 */
        String KEY_IS_GWDD_STATION = "key_is_gwdd_station";
        /** 预付单充电确认页挂勾电动充电站信息 */
        String KEY_GWDD_STATION_MESSAGE = "key_gwdd_station_message";

        /** 地图上总连接口数量 */
        String KEY_MAP_ALL_CONNECTOR_COUNT = "key_map_all_connector_count";
        /** 地图上空闲接口数量 */
        String KEY_MAP_AVAILABLE_COUNT = "key_map_available_count";
        /** 地图上显示接口数量 */
        String KEY_MAP_CONNECTOR_COUNT = "key_map_connector_count";
        /** 地图上是否为极氪充电 */
        String KEY_MAP_IS_ZEEKR = "key_map_is_zeekr";
        /** 地图上充电站类型 */
        String KEY_MAP_STATION_TYPE = "key_map_station_type";
        /** 兴趣站的名称列表 */
        String KEY_INTEREST_LIST = "key_interest_list";
        /** 兴趣站id */
        String KEY_INTEREST_ID = "key_interest_id";
        /** 兴趣站的经纬度名称 */
        String KEY_INTEREST_INFO = "key_interest_info";

        /** 注册停车桩ID方式 */
        String KEY_PARKING_LOCK_TYPE = "key_parking_lock_type";
        /** 注册停车桩重新获取锁状态 */
        String KEY_PARKING_LOCK_FLAG = "key_parking_lock_flag";
        /** 搜索地址 */
        String KEY_SEARCH_ADDRESS = "key_search_address";
        /** 支付确认页的二维码 */
        String KEY_QR_CODE = "key_qr_code";
        /** 预付倒计时 */
        String KEY_TIME_OUT_DURATION = "key_time_out_duration";
        /**
         * Companion key to KEY_TIME_OUT_DURATION, carrying the countdown text rather than the
         * duration.
         */
        String KEY_TIME_OUT_TXT = "key_time_out_txt";
        /** 充电完成是否去评论 */
        String KEY_NEED_COMMENT = "key_need_comment";
    }

    /**
     * 运营活动
     */
    public interface Activity {
        /**
         * 首页活动配置文件的区域
         */
        String ACTIVITY_BANNER_CMS = "01010141";
        /**
         * 首页活动配置文件的区域
         */
        String ACTIVITY_DIALOG_CMS = "01010142";
        /**
         * 充电确认页banner
         */
        String BANNER_CHARGING_READY_CMS = "0101020002";
        /**
         * 充电订单详情页banner
         */
        String BANNER_ORDER_DETAIL_CMS = "0101020003";

        /**
         * 支付完成弹窗
         */
        String ACTIVITY_PAY_SUCCESS_DIALOG_CMS = "0101010003";
    }

    /**
     * 功能配置
     */
    public interface FunctionConfig {
        /**
         * 是否展示扫码开关
         */
        String FUNCTION_CONFIG_SCAN = "function_config_scan";
        /**
         * Companion to FUNCTION_CONFIG_SCAN; both switch keys share the function_config_ prefix.
         */
        String FUNCTION_CONFIG_LOCK = "function_config_lock";
    }

    /**
     * Five charge-order event names plus a source label. String comparison is case-sensitive, so
     * the camel-case spelling must be kept exactly.
     */
    public interface Socket {
        String SOCKET_CHARGE_INFO = "chargeOrderChargeInfo";
        String SOCKET_CHARGE_START_SUCCESS = "chargeOrderStartSuccess";
        String SOCKET_CHARGE_START_FAIL = "chargeOrderStartFail";
        String SOCKET_CHARGE_STOP_STATUS = "chargeOrderStopStatusChange";
        String SOCKET_CHARGE_BILL_STATUS = "chargeOrderSettleStatusChange";
        String SOCKET_SOURCE = "chargeMap";
    }
}
