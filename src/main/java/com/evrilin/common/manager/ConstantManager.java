/*
 * Groups app-wide string and int constants into nested interfaces, whose fields are implicitly
 * public static final, so callers write ConstantManager.User.USER_TOKEN and the like. The groups
 * cover payment keys, the scan result key, package names of third-party map apps, preference keys
 * for the logged-in user and token, toast defaults, a page route and the deprecated operator
 * channel codes.
 */
package com.evrilin.common.manager;

public final class ConstantManager {

    public interface Pay {
        String WX_APP_ID = "YOUR_WECHAT_APP_ID";
        String KEY_WECHAT = "WECHAT";
        String KEY_ALIPAY = "ALIPAY";

    }

    public interface ScanCode {
        String SCAN_CODE_RESULT = "scan_code_result";
    }

    public interface Map {
        /** 百度地图包名 */
        String BAIDU_MAP_PKG_NAME = "com.baidu.BaiduMap";
        /** 高德地图包名 */
        String GAODE_MAP_PKG_NAME = "com.autonavi.minimap";
        /** 腾讯地图包名 */
        String TENCENT_MAP_PKG_NAME = "com.tencent.map";

    }

    public interface User {
        /** 用户登录状态key */
        String KEY_LOGIN_STATUS = "key_login_status";
        /** 用户信息对象key */
        String KEY_USER_INFO = "errorbook_key_user_info";
        /** 用户ID */
        String USER_ID = "user_id";
        /** 用户Token */
        String USER_TOKEN = "user_token";
        /** 用户Token类型 */
        String USER_TOKEN_TYPE = "token_type";
        /** 用户Token范围 */
        String USER_TOKEN_SCOPE = "scope";
        /** 用户Token有效期 */
        String USER_TOKEN_EXPIRES_IN = "expires_in";
        /** 用户刷新Token */
        String USER_REFRESH_TOKEN = "user_refresh_token";

    }

    /**
     * TOAST_DURATION is the default that every one-argument ToastManager show method passes along.
     */
    public interface Normal {
        /** Toast时长 */
        int TOAST_DURATION = 1500;
        /** http返回的结果 */
        String KEY_HTTP_RESULT_ERROR = "key_http_result_error";

    }

    public interface RoutePage {
        /** 充电地图反馈页 */
        String PAGE_CHARGE_MAP_FEEDBACK_SYSTEM_ACTIVITY = "hh_energy://page/chargeMap/FeedbackActivity";
    }

    /** 充电站运营源渠道 */
    @Deprecated
    public interface Channel {
        /**
         * Codes are strings, so they match as text rather than as numbers.
         */
        String EVRILIN_POWER_CHANNEL = "1";
        String NORMELIO_POWER_CHANNEL = "100000002";
        String ZEEKR_POWER_CHANNEL = "100000001";
        String GEELY_POWER_CHANNEL = "100000005";
        String GEO_POWER_CHANNEL = "100000004";
        String RADAR_POWER_CHANNEL = "100000007";
        String SMART_POWER_CHANNEL = "100000006";
    }
}
