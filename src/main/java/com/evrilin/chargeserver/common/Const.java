/*
 * Global constants for the module: page paths for the embedded web pages, map keys and defaults,
 * discount-type codes and socket identifiers. The nested interfaces group the constants, so their
 * fields are implicitly public static final. The top-level String fields without final can be
 * reassigned at run time by any code.
 */
package com.evrilin.chargeserver.common;

/**
 * 全局常量
 */
public final class Const {

    // 协议标题
    public static String USER_PROTOCOL_TITLE = "";

    /**
     * Each path is relative and carries no host, so a caller must prefix a base address.
     */
    public interface H5 {
        //可选车牌列表
        String CHOOSE_CAR_MANAGER = "carMang/carList";
        // 选择地址
        String CHOOSE_ADDRESS_URL = "pages/form/chooseConcat/index";
        String CHOOSE_REMARK_URL = "pages/form/chooseRemark/index";
        // 支付成功后订单详情
        String ORDER_DETAIL_URL = "pages/mobileMap/mobileMapOrder/index";
        // 支付详情页
        String PAY_DETAIL_URL = "pages/mobileMap/payDetail/index";
        // 未支付订单
        String ORDER_NO_PAY_URL = PAY_DETAIL_URL + "?orderId=";
        // 已支付订单
        String ORDER_PAYED_URL = "pages/mobileMap/mobileMapOrderDetail/index?orderId=";
    }

    /**
     * Keys for passing map parameters, package names of map apps, marker levels and the default
     * camera position.
     */
    public interface Map {

        String KEY_LON = "key_lon";
        String KEY_LAT = "key_lat";
        String KEY_CITY = "key_city";
        String KEY_SEARCH_TYPE = "key_search_type";
        String KEY_FEE_LIST = "key_fee_list";
        String BAIDU_MAP_PKG_NAME = "com.baidu.BaiduMap";
        String TENCENT_MAP_PKG_NAME = "com.tencent.map";
        String GAODE_MAP_PKG_NAME = "com.autonavi.minimap";

        /**
         * 标记点的显示级别
         */
        int MARKER_LEVEL_ONE = 1;
        /**
         * Marker levels run 1 to 3.
         */
        int MARKER_LEVEL_TWO = 2;
        int MARKER_LEVEL_THREE = 3;
        /**
         * 默认经度
         */
        double LON_VALUE = 116.397228;
        /**
         * 默认纬度
         */
        double LAT_VALUE = 39.909604;
        /**
         * 地图缩放级别
         */
        float NORMAL_ZOOM_LEVEL = 15F;
    }

    /**
     * 优惠类型
     */
    public static final String DISCOUNT_TYPE_CASH = "CASH";
    public static final String DISCOUNT_TYPE_COUPON = "COUPON";
    public static final String DISCOUNT_TYPE_ZEEKR = "ZEEKER";//特微积分/特微星

    /**
     * Declared without final, so the value can be changed at run time.
     */
    public static String SOCKET_SOURCE = "mobileCharge";
    public static String SOCKET_EVENT = "changeOrderStatus";

    /**
     * Throwing here means even a reflective call cannot create an instance.
     */
    private Const() {
        throw new AssertionError();
    }
}
