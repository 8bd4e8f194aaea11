/*
 * Reports analytics events through the Tracker builder. Each method starts from a six-digit event
 * key, sets an event type, attaches the pile's holderId plus event-specific extras, and calls
 * track() last. Page-exposure methods use type "01" and button-press methods use type "02".
 * Callers pass the key constants in to the generic button methods, while each page method
 * hard-wires its own key. The type-aware button overloads fall back to simpler overloads when no
 * type is given, so a button event never carries an empty "type" attribute.
 */
package com.evrilin.chargehomeclient.utils;

import android.text.TextUtils;

import com.evrilin.chargehomeclient.bean.response.HomePileBleTrackerResponse;
import com.evrilin.library.tracker.Tracker;
import com.evrilin.socketio.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 埋点相关
 */
public class HomePileTrackUtils {
    /**
     * 开始充电按钮点击
     */
    public static final String TRACKER_INDEX_START_CHARGE_PRESS = "050101";
    /**
     * 停止充电按钮点击
     */
    public static final String TRACKER_INDEX_STOP_CHARGE_PRESS = "050102";
    /**
     * 连接桩按钮点击
     */
    public static final String TRACKER_INDEX_BLE_CONNECT_PRESS = "050103";
    /**
     * 设置按钮点击
     */
    public static final String TRACKER_INDEX_SETTING_BUTTON_PRESS = "050104";
    /**
     * 充电授权按钮点击
     */
    public static final String TRACKER_SETTING_AUTH_BUTTON_PRESS = "050201";
    /**
     * 账号管理按钮点击
     */
    public static final String TRACKER_SETTING_ACCOUNT_MANAGE_BUTTON_PRESS = "050202";
    /**
     * 自动授权按钮点击
     */
    public static final String TRACKER_SETTING_AUTO_AUTH_BUTTON_PRESS = "050203";
    /**
     * 关于充电桩按钮点击
     */
    public static final String TRACKER_SETTING_ABOUT_PILE_BUTTON_PRESS = "050204";
    /**
     * 充电历史按钮点击
     */
    public static final String TRACKER_SETTING_CHARGE_HISTORY_BUTTON_PRESS = "050205";
    /**
     * 管理充电卡按钮点击
     */
    public static final String TRACKER_SETTING_CARD_MANAGE_BUTTON_PRESS = "050206";
    /**
     * 测试充电桩按钮点击
     */
    public static final String TRACKER_SETTING_PILE_TEST_BUTTON_PRESS = "050207";
    /**
     * 连接充电桩按钮点击
     */
    public static final String TRACKER_SETTING_BLE_CONNECT_BUTTON_PRESS = "050208";
    /**
     * 新增充电桩按钮点击
     */
    public static final String TRACKER_SETTING_ADD_PILE_BUTTON_PRESS = "050209";
    /**
     * 分享充电桩点击
     */
    public static final String TRACKER_ACCOUNT_SHARE_PILE_BUTTON_PRESS = "050301";
    /**
     * 分享充电桩立即生效点击
     */
    public static final String TRACKER_ACCOUNT_SHARE_PILE_RIGHT_NOW_BUTTON_PRESS = "050302";
    /**
     * 新增VIN码点击
     */
    public static final String TRACKER_CAR_ADD_VIN_ONE_BUTTON_PRESS = "050401";
    /**
     * 新增VIN码提示框点击
     */
    public static final String TRACKER_CAR_ADD_VIN_TWO_BUTTON_PRESS = "050402";
    /**
     * 开始测试按钮点击
     */
    public static final String TRACKER_TEST_START_TEST_BUTTON_PRESS = "050501";
    /**
     * 升级版本
     */
    public static final String TRACKER_TEST_UPGRADE_VERSION_BUTTON_PRESS = "050502";
    /**
     * 关于页面曝光
     */
    public static final String TRACKER_ABOUT_PAGE_EXPOSURE = "050600";
    /**
     * 升级版本
     */
    public static final String TRACKER_ABOUT_UPGRADE_VERSION_PRESS = "050601";
    /**
     * 点击检查更新
     */
    public static final String TRACKER_ABOUT_CHECK_UPGRADE_PRESS = "050602";
    /**
     * 固件版本更新页面曝光
     */
    public static final String TRACKER_FM_UPGRADING_PAGE_EXPOSURE = "050800";
    /**
     * 开始更新按钮点击
     */
    public static final String TRACKER_FM_START_UPGRADE_PRESS = "050701";
    /**
     * 取消更新按钮点击
     */
    public static final String TRACKER_FM_CANCEL_UPGRADE_PRESS = "050702";
    /**
     * 蓝牙搜索页面曝光
     */
    public static final String TRACKER_BLE_SEARCH_PAGE_EXPOSURE = "050900";
    /**
     * 重新搜索按钮点击
     */
    public static final String TRACKER_BLE_SEARCH_START_PRESS = "050901";
    /**
     * 结果曝光
     */
    public static final String TRACKER_BLE_SEARCH_RESULT_EXPOSURE = "050902";

    /**
     * 充电页面曝光
     *
     * @param holderId     holderId
     * @param holderName   holderName
     * @param networkStatus networkStatus
     * @param holderStatus holderStatus
     */
    public static void trackerChargePage(String holderId, String holderName, String networkStatus, String holderStatus) {
        // Uses the literal key "050100", which is not among the declared constants. Type "01"
        // marks page exposure here as in the other exposure methods, and all four values are sent
        // as the strings given.
        Tracker.build("050100")
                .type("01")
                .extra("holderId", holderId)
                .extra("holderName", holderName)
                .extra("networkStatus", networkStatus)
                .extra("holderStatus", holderStatus)
                .track();
    }

    /**
     * 按钮点击（点击时间类型）
     *
     * @param trackerKey  埋点key
     * @param holderId    holderId
     * @param type        事件类型
     */
    public static void trackerButtonPressByType(String trackerKey, String holderId, String type) {
        // TextUtils.isEmpty treats null and "" alike, so either one routes the event to the
        // two-argument overload with only holderId; for example, type "" produces no "type" extra
        // at all.
        if (TextUtils.isEmpty(type)) {
            trackerButtonPressByType(trackerKey, holderId);
        } else {
            // A non-empty type is recorded as its own "type" extra alongside holderId, under
            // button-press type "02".
            Tracker.build(trackerKey)
                    .type("02")
                    .extra("holderId", holderId)
                    .extra("type", type)
                    .track();
        }
    }

    /**
     * 按钮点击（点击时间类型，某个按钮是否开启）
     *
     * @param trackerKey   埋点key
     * @param holderId     holderId
     * @param type         事件类型
     * @param isOpen       是否开启
     */
    public static void trackerButtonPressByType(String trackerKey, String holderId, String type, boolean isOpen) {
        // An empty or null type drops to the boolean overload, so the button state is still
        // recorded even though the "type" extra is left out.
        if (TextUtils.isEmpty(type)) {
            trackerButtonPressByType(trackerKey, holderId, isOpen);
        } else {
            // Sends both the type and the open state; isOpen goes in as a boolean under "button",
            // not as a string.
            Tracker.build(trackerKey)
                    .type("02")
                    .extra("holderId", holderId)
                    .extra("type", type)
                    .extra("button", isOpen)
                    .track();
        }
    }

    /**
     * 按钮点击（某个按钮是否开启）
     *
     * @param trackerKey 埋点Key
     * @param holderId   holderId
     * @param isOpen     是否开启
     */
    public static void trackerButtonPressByType(String trackerKey, String holderId, boolean isOpen) {
        // Fallback target of the four-argument overload when its type is empty.
        Tracker.build(trackerKey)
                .type("02")
                .extra("holderId", holderId)
                .extra("button", isOpen)
                .track();
    }

    /**
     * 按钮点击（不带参数）
     *
     * @param trackerKey 埋点Key
     * @param holderId   holderId
     */
    public static void trackerButtonPressByType(String trackerKey, String holderId) {
        // Minimal button event with key, type "02" and holderId only; also the fallback target of
        // the three-argument String overload when type is empty.
        Tracker.build(trackerKey)
                .type("02")
                .extra("holderId", holderId)
                .track();
    }

    /**
     * 关于充电桩页面曝光
     *
     * @param holderId        holderId
     * @param softwareVersion softwareVersion
     * @param isUpgrade       isUpgrade
     */
    public static void trackerAboutPage(String holderId, String softwareVersion, int isUpgrade) {
        // isUpgrade is an int, not a boolean, and is passed through unchanged under the
        // "isUpgrade" extra.
        Tracker.build(TRACKER_ABOUT_PAGE_EXPOSURE)
                .type("01")
                .extra("holderId", holderId)
                .extra("softwareVersion", softwareVersion)
                .extra("isUpgrade", isUpgrade)
                .track();
    }

    /**
     * 固件版本更新页面曝光
     *
     * @param holderId       holderId
     * @param preVersion     preVersion
     * @param newVersion     newVersion
     * @param status         status
     */
    public static void trackerFmUpgradingPage(String holderId, String preVersion,
                                              String newVersion, String status) {
        // Records the version before and after the upgrade together with a caller-supplied status,
        // all as strings.
        Tracker.build(TRACKER_FM_UPGRADING_PAGE_EXPOSURE)
                .type("01")
                .extra("holderId", holderId)
                .extra("preVersion", preVersion)
                .extra("newVersion", newVersion)
                .extra("status", status)
                .track();
    }

    /**
     * 蓝牙搜索页面曝光
     *
     * @param holderId       holderId
     */
    public static void trackerBleSearchPage(String holderId) {
        // Only the page key and holderId are attached.
        Tracker.build(TRACKER_BLE_SEARCH_PAGE_EXPOSURE)
                .type("01")
                .extra("holderId", holderId)
                .track();
    }

    /**
     * 蓝牙搜索结果曝光
     *
     * @param holderId       holderId
     * @param result         result
     */
    public static void trackerBleSearchResult(String holderId, List<HomePileBleTrackerResponse> result) {
        // The list becomes one JSON string, so the whole search result travels as a single
        // "result" attribute rather than one extra per pile.
        HashMap<String, Object> mapAttributes = new HashMap<>();
        mapAttributes.put("result", JsonUtils.toJsonString(result));
        // The map is attached through the map overload of extra, after holderId has been set on
        // the same builder.
        Tracker.build(TRACKER_BLE_SEARCH_RESULT_EXPOSURE)
                .type("01")
                .extra("holderId", holderId)
                .extra(mapAttributes)
                .track();
    }
}
