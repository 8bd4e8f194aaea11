/*
 * Gathers the app's shared constants, grouped into nested classes and interfaces: H5 paths, key
 * strings, event and broadcast names, Bluetooth command ids and protocol strings. A few public
 * static fields are not final, so any code may read or overwrite them at runtime with no locking.
 * Three helpers read the current Channel: two build H5 URLs, and one picks a service number.
 */
package com.evrilin.chargehomeclient.common;

import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.evrilin.chargehomeclient.bean.request.HomePileListSyncRequest;
import com.evrilin.common.config.Channel;
import com.evrilin.common.manager.EvriLinApi;

final public class ConstantManager {

  /**
   * Because this constructor throws AssertionError, any attempt to create an instance fails
   * instead of producing an object.
   */
  ConstantManager() {
    throw new AssertionError();
  }

  /**
   * 充电桩信息同步时的数据
   */
  public static HomePileListSyncRequest CURRENT_DEVICE;


  /**
   * Starts at 1 and can be reassigned at runtime; nothing here limits which values it takes.
   */
  public static int CURRENT_URL_STATE = 1;

  /**
   * 是否链接上socket
   */
  public static boolean SOCKET_CONNECT = false;

  /**
   * This is a compile-time constant, so readers in other classes get the value inlined and must be
   * recompiled if it changes.
   */
  public static final int BLE_FIRMWARE_UPDATE_VERSION = 7421;

  /**
   * 网络是否正常
   */
  public static boolean NETWORK_CONNECTED = false;

  /**
   * Defaults to true and is not final, so any code can change it; nothing in this class reads it.
   */
  public static boolean IS_ZEEKER_VERSION = true;

  /**********************************   h5 page   ************************************/

  public static final String H5_WORK_ORDER = "/chargePath";
  /**
   * The trailing slash matters because H5_WORK_ORDER_RADAR_GUIDE appends "guide" to it directly,
   * giving "/workOrder/radar/guide?noSaleOrderCode=1"; without the slash that would become
   * "/workOrder/radarguide".
   */
  public static final String H5_WORK_ORDER_RADAR = "/workOrder/radar/";
  /**
   * getFindKeyUrl puts this path on the work host, and the radar path below on the new H5 host.
   */
  public static final String H5_FIND_KEY = "/homePile/key";
  public static final String H5_FIND_KEY_RADAR = "/workOrder/radar/key";
  /**
   * getBluetoothUseUrl uses this pair the same way: this path on the work host, and the radar path
   * on the new H5 host.
   */
  public static final String BLUETOOTH_KEY = "/homePile/bluetooth";
  public static final String BLUETOOTH_KEY_RADAR = "/workOrder/radar/bluetooth";

  // 工单地址
  public static final String H5_WORK_ORDER_RADAR_GUIDE =
      H5_WORK_ORDER_RADAR + "guide" + "?noSaleOrderCode=1";

  // 用户协议
  public static final String USER_PROTOCOL_PRIVACY_KEY = "/UserAgreement/privacy";
  /**
   * These paths carry no host, so callers must prepend one, whereas the URL helpers below add the
   * host themselves.
   */
  public static final String USER_PROTOCOL_SERVICE_KEY = "/UserAgreement/service";
  public static final String USER_HELP_CENTER_KEY = "/helpCenter/index";

  /**********************************   source   ************************************/

  /**
   * 来源
   */
  public static final String SOURCE = "houseCharge";

  /** eventBus   **/

  public static final String BIZ_REGISTER_EVENT = "bizRegister";
  public static final String GET_HOLDER_STATUS_EVENT = "getHolderStatus";

  /**
   * Builds the work-host URL first, then replaces it when the current channel's id equals the
   * radar channel's id, giving getNewH5Host() + "/workOrder/radar/key". TextUtils.equals treats
   * two nulls as equal, so a null current id counts as radar only if the radar id is also null.
   * getH5WorkHost is called even when its result is thrown away.
   */
  public static String getFindKeyUrl() {
    String url = EvriLinApi.buildSdk().getH5WorkHost() + ConstantManager.H5_FIND_KEY;
    if (TextUtils.equals(Channel.INSTANCE.current().getChannelId(), Channel.RADAR.getChannelId())) {
      url = EvriLinApi.buildSdk().getNewH5Host() + ConstantManager.H5_FIND_KEY_RADAR;
    }
    return url;
  }

  /**
   * Applies the same choice as getFindKeyUrl to the Bluetooth paths.
   */
  public static String getBluetoothUseUrl() {
    String url = EvriLinApi.buildSdk().getH5WorkHost() + BLUETOOTH_KEY;
    if (TextUtils.equals(Channel.INSTANCE.current().getChannelId(), Channel.RADAR.getChannelId())) {
      url = EvriLinApi.buildSdk().getNewH5Host() + BLUETOOTH_KEY_RADAR;
    }

    return url;
  }

  /**
   * Unlike the URL helpers, this compares the current channel by identity against three known
   * channels. Any other channel gets an empty string, so callers must handle an empty number.
   */
  public static String getDefaultServiceCallNumber() {
    Channel channel = Channel.INSTANCE.current();
    if (Channel.NORMELIO == channel) {
      return "400-601-0101";
    } else if (Channel.ZEEKR == channel) {
      return "400-003-6036";
    } else if (Channel.RADAR == channel) {
      return "400-081-9993";
    } else {
      return "";
    }
  }

  public static class Normal {

    public static final String KEY_HTTP_RESULT_ERROR = "key_http_result_error";

    public static final String CHANNEL_ID = "100000001";

    /**
     * HomeEnergyCallback passes its own 1500 to showToast rather than this value.
     */
    public static final int TOAST_DURATION = 2000;

  }

  public static class Common {

    /**
     * These are hex literals for 1000 and 1001, kept distinct from each other.
     */
    public static final int REQUEST_SCAN_CODE = 0x3e8;

    public static final int REQUEST_CODE = 0x3e9;
  }

  /**
   * 充电桩
   */
  public static class Charge {

    public static final int CHARGING_LOOP_TIME = 5000;

    /**
     * Keys are matched case-sensitively, so the lowercase PILE_INFO and PILE_ALL_HISTORY_ICON must
     * be used exactly as written.
     */
    public static final String PILE_LIST = "PILE_LIST";
    public static final String PILE_INFO = "pile_info";
    public static final String PILE_CODE = "PILE_CODE";
    public static final String PILE_ID = "PILE_ID";
    public static final String PILE_POSITION = "PILE_POSITION";
    public static final String PILE_ALL_HISTORY_ICON = "pile_all_history_icon";
    public static final String PILE_COUNT = "PILE_COUNT";
  }

    /**
     * 广播Action
     */
    public interface BROADCAST_ACTION {
        String BLE_BROADCAST = "android.ble.conn.RECONNECT";

        /**
         * This aliases the platform's connectivity-change action, so registering for it receives
         * the system broadcast, not an app-defined one.
         */
        String NETWORK_STATUS = ConnectivityManager.CONNECTIVITY_ACTION;

        String SYNC_PILE = "com.pile.sync_action";
    }

  public static class ScanCode {

    public static final String SCAN_CODE_RESULT = "scan_code_result";
  }

  public static class Vin {

    public static final String VIN_INFO = "vin_info";
    public static final String VIN_CODE = "vin_code";
  }

  public static class Card {

    public static final String CARD_MODE = "card_mode";
    public static final String CARD_CODE = "card_code";
    public static final String CARD_NAME = "card_name";
  }

  public static class SHARE {

    public static final String SHARE_NAME = "share_name";
    public static final String SHARE_CODE = "share_code";
  }

  public static class USER {

    public static final String USER_ID = "user_id";
  }

  public static class SETTINGS {

    public static final String USER_MANUAL = "user_manual";
    public static final String TITLE = "title";
    public static final String SHOW_HISTORY_BLE_TIP = "show_history_ble_tip";
  }

  public static class BLUETOOTH {

    public static final String AUTO_CONNECT = "auto_connect";
    public static final String LAST_BLUETOOTH_DEVICE = "last_bluetooth_device";
    public static final String SEARCH_ALL = "search_all";
    /**
     * These are lowercase hex text; String.equals is case-sensitive, so comparing them with
     * uppercase text fails unless the case is normalised.
     */
    public static final String PILE_KEY = "0001";
    public static final String PILE_READ_CHANNEL = "ff01";
    public static final String PILE_WRITE_CHANNEL = "ff02";
    public static final String PILE_FF03_CHANNEL = "ff03";
    public static final String PILE_FF04_CHANNEL = "ff04";
  }

  /**
   * Ids run consecutively from 100001 to 100007; a new command needs an unused value so dispatch
   * on the int stays unambiguous.
   */
  public static class BluetoothCmd {

    // 蓝牙连接
    public static final int BLE_CMD_CONNECT = 100001;
    //  断开蓝牙连接
    public static final int BLE_CMD_DISCONNECT = 100002;
    //  开始搜索蓝牙
    public static final int BLE_CMD_START_SEARCH = 100003;
    //  停止搜索蓝牙
    public static final int BLE_CMD_STOP_SEARCH = 100004;
    //  自动连接
    public static final int BLE_CMD_AUTO_CONNECT = 100005;
    //  打开手机蓝牙
    public static final int BLE_CMD_OPEN_BLUETOOTH = 100006;
    //  关闭手机蓝牙
    public static final int BLE_CMD_CLOSE_BLUETOOTH = 100007;
  }

  /**
   * Interface fields are implicitly public static final, so the explicit public adds nothing and
   * each value is a compile-time constant.
   */
  public interface BluetoothProtocol {

    public String CMD_COMMON_OPEN = "01";
    public String CMD_COMMON_CLOSE = "02";

    /**
     * This holds the same "83" as CMD_TYPE_UNBIND_CAR_INFO_RESPONSE, and Java rejects duplicate
     * case labels, so a switch can list only one of the two.
     */
    public String CMD_TYPE_RESPONSE_UNBIND_CARD_INFO_RESPONSE = "83";
    public String CMD_TYPE_SWITCH_CHARGE_AUTH = "05";
    public String CMD_TYPE_RESPONSE_SWITCH_CHARGE_AUTH = "06";
    public String CMD_TYPE_SWITCH_PILE_CHARGE = "07";
    public String CMD_TYPE_RESPONSE_SWITCH_PILE_CHARGE = "08";
    public String CMD_TYPE_SEARCH_PILE_STATUS = "09";
    public String CMD_TYPE_RESPONSE_SEARCH_PILE_STATUS = "0A";
    public String CMD_TYPE_SEARCH_CHARGE_HISTORY = "0B";
    public String CMD_TYPE_SEARCH_MALFUNCTION_HISTORY = "0D";
    public String CMD_TYPE_RESPONSE_SEARCH_MALFUNCTION_HISTORY = "0E";
    public String CMD_TYPE_UPDATE_FILE = "0F";
    public String CMD_TYPE_RESPONSE_UPDATE_FILE = "10";
    public String CMD_TYPE_SEARCH_SETTING = "11";
    public String CMD_TYPE_RESPONSE_SEARCH_SETTING = "12";
    public String CMD_TYPE_MODIFY_NAME = "65";
    public String CMD_TYPE_RESPONSE_MODIFY_NAME = "66";
    public String CMD_TYPE_ADD_CAR = "69";
    public String CMD_TYPE_RESPONSE_ADD_CAR = "6A";
    public String CMD_TYPE_RESPONSE_BIND_CAR = "6B";
    public String CMD_TYPE_REPLACE_UNBIND_CAR = "67";
    public String CMD_TYPE_RESPONSE_REPLACE_UNBIND_CAR = "68";
    public String CMD_TYPE_SWITCH_BUTTON = "61";
    public String CMD_TYPE_RESPONSE_SWITCH_BUTTON = "62";
    public String CMD_TYPE_SWITCH_QUICK = "63";
    public String CMD_TYPE_RESPONSE_SWITCH_QUICK = "64";
    /**
     * Several of these status strings equal command codes above; for example, "05" is both
     * CMD_TYPE_SWITCH_CHARGE_AUTH and CMD_TYPE_RESPONSE_CHARGE_CAR_APPOINT_STATUS, so a value
     * alone does not tell which set it belongs to.
     */
    public String CMD_TYPE_RESPONSE_CHARGE_NOT_PREPARE_STATUS = "00";
    public String CMD_TYPE_RESPONSE_CHARGE_PREPARED_STATUS = "01";
    public String CMD_TYPE_RESPONSE_CHARGE_CHARGING_STATUS = "02";
    public String CMD_TYPE_RESPONSE_CHARGE_APPOINT_STATUS = "03";
    public String CMD_TYPE_RESPONSE_CHARGE_MALFUNCTION_STATUS = "04";
    public String CMD_TYPE_RESPONSE_CHARGE_CAR_APPOINT_STATUS = "05";
    public String CMD_TYPE_RESPONSE_CHARGE_STOP_CHARGE_STATUS = "07";
    public String CMD_TYPE_RESPONSE_CHARGE_CHARGE_FINISH_STATUS = "09";
    public String CMD_TYPE_RESPONSE_CHARGE_PAUSE_CHARGE_STATUS = "0A";
    public String CMD_TYPE_DELETE_CARD_INFO = "77";
    public String CMD_TYPE_RESPONSE_DELETE_CARD_INFO = "78";
    public String CMD_TYPE_UNBIND_CAR_INFO_RESPONSE = "83";
    public String CMD_TYPE_GET_PILE_INFO_VERSION = "8B";
    public String CMD_TYPE_GET_ENTER_OTA_MODE = "8D";
    public String CMD_RESPONSE_COMMON_SUCCESS = "AA";
    public String CMD_RESPONSE_COMMON_FAILED = "55";
    public String CMD_RESPONSE_COMMON_CLOSE_SUCCESS = "BB";
    /**
     * "66" here equals CMD_TYPE_RESPONSE_MODIFY_NAME.
     */
    public String CMD_RESPONSE_COMMON_CLOSE_FAILED = "66";
    public String CMD_TYPE_RESPONSE_CHARGE_AUTH_RESPONSE = "7B";
    public String CMD_TYPE_REQUEST_CHARGE_AUTH = "79";
    public String CMD_TYPE_RESPONSE_REQUEST_CHARGE_AUTH = "7A";
    public String CMD_TYPE_SET_CARD_WORK_MODE = "6D";
    public String CMD_TYPE_RESPONSE_SET_CARD_WORK_MODE = "6E";
    public String CMD_TYPE_RESPONSE_CARD_SWITCH_MODE = "6F";
    public String CMD_TYPE_RESPONSE_READ_CARD_SWITCH_MODE = "70";
    public String CMD_TYPE_SELF_CHECK_STATUS = "75";
    public String CMD_TYPE_RESPONSE_SELF_CHECK_STATUS = "76";

    /**
     * "7b" here and "7B" in CMD_TYPE_RESPONSE_CHARGE_AUTH_RESPONSE differ under equals; only
     * equalsIgnoreCase treats them as the same.
     */
    public String CMD_TYPE_CHARGE_AUTH_RESPONSE = "7b";
    public String CMD_TYPE_CHARGE_RESERVE = "7d";
    public String CMD_TYPE_SWIPE_CARD_HISTORY = "71";
    public String CMD_TYPE_RESPONSE_SWIPE_CARD_HISTORY = "72";
    public String CMD_TYPE_QUERY_BIND_CARD_INFO = "73";
    public String CMD_TYPE_RESPONSE_BIND_CARD_INFO = "74";
    /**
     * This line and the next both hold "81".
     */
    public String CMD_TYPE_BIND_CAR_INFO_RESPONSE = "81";
    public String CMD_TYPE_RESPONSE_BIND_CARD_INFO_RESPONSE = "81";
    public String CMD_TYPE_RESPONSE_ENTER_OTA_MODE = "8E";
    public String CMD_TYPE_GET_SOFTWARE_VERSION = "85";
    public String CMD_TYPE_RESPONSE_SOFTWARE_VERSION = "86";
    public String CMD_TYPE_RESPONSE_CLEAR_DATA = "88";
    public String CMD_TYPE_GET_SIGNAL_STRENGTH = "89";
    public String CMD_TYPE_RESPONSE_NETWORK_STRENGTH = "8A";
    public String CMD_TYPE_RESPONSE_PILE_INFO_VERSION = "8C";
    public String CMD_TYPE_RESPONSE_TIME_CHECKOUT = "8F";
    public String CMD_TYPE_TIME_CHECKOUT_REPLY = "90";
    public String CMD_TYPE_MOBILE_NETWORK = "7f";
    public String CMD_TYPE_RESPONSE_MOBILE_NETWORK = "80";
    public String CMD_TYPE_DELETE_BLE_DATA = "87";
  }

  /**
   * These are three distinct ints, 0 to 2, and can be used as switch case labels.
   */
  public interface ChargePileStatus {

    int PILE_STATUS_NETWORK = 0;
    int PILE_STATUS_BLE = 1;
    int PILE_STATUS_OFFLINE = 2;
  }

  public interface Phone {
    String SERVICE_PHONE = "service_phone";
  }

    public interface UPGRADE_FILE {
        String UPDATE_FILE_NAME = "update_file_name";
        String UPDATE_BLE_FIRM_FILE_NAME = "update_ble_firm_file_name";
        String UPDATE_FILE_VERSION = "update_file_version";
        String UPDATE_BLE_FIRM_FILE_VERSION = "update_ble_firm_file_version";
    }

}
