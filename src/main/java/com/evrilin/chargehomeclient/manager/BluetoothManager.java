/*
 * Sends commands to a home charging pile over Bluetooth LE and turns the pile's notification
 * replies into result objects for the app. Each command method checks that a pile mac is set,
 * builds a hex frame with PileBluetoothProtocolManager and passes the bytes to writeData, which
 * first makes sure the notify subscription on the read characteristic is in place. Packets
 * arriving on an ff01 characteristic are buffered until the protocol manager can extract a body.
 * parseCmdProtocol then dispatches on the body's first two hex characters, updates the cached pile
 * state and calls either the listener set through setOnBluetoothResultCallback or a one-shot
 * callback registered per command key. Self-check and firmware upgrade run as reply-driven chains,
 * where each reply triggers the next write. All state lives in one lazily created singleton, so
 * the mac, UUIDs and listener must be set before commands are sent.
 */
package com.evrilin.chargehomeclient.manager;

import android.text.TextUtils;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.protocol.PileBluetoothProtocolManager;
import com.evrilin.chargehomeclient.bean.response.HomeCardBindAndUnbindResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardListInfoResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardSwipeHistoryResponse;
import com.evrilin.chargehomeclient.bean.response.HomeChargeStateResponse;
import com.evrilin.chargehomeclient.bean.response.HomePileTestResponse;
import com.evrilin.chargehomeclient.bean.response.HomeUpdateVersionResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.common.ConstantManager;
import com.evrilin.chargehomeclient.utils.AESUtils;
import com.evrilin.chargehomeclient.utils.ByteUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.module.http.config.EnergyFailure;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * 桩蓝牙命令的发送与回复解析
 */

public class BluetoothManager {

    /**
     * Shared singleton created by getInstance; every caller sees the same mac, UUIDs, buffers and
     * cached pile flags.
     */
    private static BluetoothManager instance;
    /**
     * One-shot callbacks keyed by command code. In parseCmdProtocol the "09" entry is used for
     * charge-status replies and the "86" entry for version replies, and each is removed right
     * after it fires. Both replies also go to the single listener field.
     */
    private HashMap<String, HomeEnergyCallback> mCallbackHashMap = new HashMap<>();

    //Server的UUID
    private UUID writeServiceUUID, writeCharacterUUID; //蓝牙命令
    /**
     * Read characteristic used by setNotify. Without both read UUIDs no subscription is made, so
     * no replies reach onNotify.
     */
    private UUID readServiceUUID, readCharacterUUID;//蓝牙命令

    /**
     * Stored and exposed through getters and setters only. No write or notify in this class uses
     * them.
     */
    private UUID ff03ServiceUUID, ff03CharacterUUID;
    private UUID ff04ServiceUUID, ff04CharacterUUID;
    /**
     * Bluetooth mac of the pile that every command method writes to. An empty value turns each
     * command method into a logged no-op.
     */
    private String currentMac = "";
    private String currentPileId = "";
    /**
     * True once notify has been called for the current mac and read characteristic. setNotify
     * skips the subscription while it stays true, so callers reset it through setNotify(false) to
     * force a new subscription.
     */
    private boolean isNotify = false;
    private boolean isSelfCheckMode = false; //是否在自检模式
    private boolean isClickConnected = false; //自检页面是否点击过连接按钮
    /**
     * Ordered queue of self-check command keys mapped to their step number (1 to 5). The first key
     * is the command in progress, and each handled reply or self-check timeout removes it so the
     * next key becomes current.
     */
    private Map<String, Integer> selfCheckMap = new LinkedHashMap<>();
    private List<String> selfCheckCmdList = new LinkedList<>();

    /**
     * Cached pile switches, filled from the "12" settings reply and changed by the "06", "62" and
     * "64" replies. Callers read them through the is… getters instead of asking the pile again.
     */
    private boolean curPileAuthEnable = true;          // 当前桩的刷卡权限
    private boolean curPileChargeButtonEnable = false;// 当前桩开盖按钮权限
    private boolean curPileQuickChargeEnable = false;// 当前桩的即插即充权限
    /**
     * Hex text of ff01 packets that have not yet formed a complete body. onNotify replaces it with
     * a new buffer whenever a body is dispatched or a notification arrives from another
     * characteristic.
     */
    private StringBuffer data = new StringBuffer();
    private String softVersion; // 当前充电桩的软件版本
    /**
     * Pile network state as last reported by a "80" reply: 1 after status AA, 0 after 55.
     * isConnected reads it and each charge-status result copies it.
     */
    private int curPileNetwork = 0; // 当前桩的网络状态
    /**
     * When true, the fifth self-check item (online upgrade) is given result 3 instead of 2 by the
     * self-check handlers.
     */
    private boolean isUpdate = false; // 是否在升级中
    private boolean isOTAMode = false;
    private boolean isFirmUpdateMode = false; // 是否为升级模式
    private HomeEnergyCallback callback;
    /**
     * Total firmware size used as the divisor for the upload percentage in the "10" reply handler.
     * A zero value makes that division throw, and the surrounding catch then swallows the reply.
     */
    private long updateFileLength = 0; // 升级的总长度
    private String bleFmVersion = ""; //	蓝牙固件版本
    /**
     * Firmware image that the "10" handler slices into chunks. The offset of each chunk is the
     * byte count reported by the pile.
     */
    public byte[] updateData;
    /**
     * Holds the pending timers from setCmdTimeout so that cancelTimeout can drop them all at once.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private int timeoutType = 0;
    /**
     * Self-check report that is rebuilt by initPileTestData and then changed in place by the "86",
     * "80" and "76" handlers and by the self-check timeout. The same object is sent to the
     * listener each time.
     */
    private HomePileTestResponse htp = new HomePileTestResponse(); // 自检结果数据
    /**
     * Receives every notification from the subscribed characteristic. It rebuilds reply bodies
     * from packets that may be split or may arrive back to back, and sends each body to
     * parseCmdProtocol with the listener field.
     */
    private BleNotifyResponse bleNotifyResponse = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            // Converts the raw packet to hex text. All buffering, prefix checks and parsing below
            // work on this text, not on bytes.
            String s = AESUtils.bytesToHexString(value);
            HHLog.d("onNotify: ..." + s + "..." + PileBluetoothProtocolManager.getInstance().parseProtocol2Body(s));
            // UUID.toString gives lowercase hex, so the lowercase "ff01" test matches the
            // characteristic UUID text. A notification from any other characteristic takes the
            // final else branch, which discards partial data.
            if (character.toString().contains("ff01")) {  // FF01通道中发送数据的情况，解析命令
                // A packet that carries a whole frame by itself yields a body straight away. An
                // empty or null result means the packet is only part of a frame and has to go
                // through the buffer.
                String body = PileBluetoothProtocolManager.getInstance().parseProtocol2Body(s);
                if (!TextUtils.isEmpty(body)) {
                    parseCmdProtocol(body, callback);
                    // Whatever was buffered before a self-contained packet is dropped, so stale
                    // fragments cannot be joined with later packets.
                    data = new StringBuffer();
                    return;

                } else if (data.toString().startsWith("68")) {
                    // The pending buffer is parsed as it stands and then replaced. The incoming
                    // packet starts the new buffer.
                    if (s.startsWith("68")) {
                        // The earlier buffer is parsed on its own. When it does not yield a body,
                        // its bytes are lost, because the new packet replaces the buffer below.
                        String body1 = PileBluetoothProtocolManager.getInstance().parseProtocol2Body(data.toString());
                        HHLog.d("onNotify" + " data" + ":" + data.toString() + "..." + "body:" + body1);
                        if (!TextUtils.isEmpty(body1)) {
                            parseCmdProtocol(body1, callback);
                        }
                        // Seeds the buffer with the new packet, so later packets without the "68"
                        // prefix are appended to it.
                        data = new StringBuffer(s);
                        return;
                    } else {
                        // A continuation packet. It is appended and the whole buffer is parsed
                        // again. The buffer is only reset once a body comes out, so fragments keep
                        // accumulating until then.
                        data.append(s);
                        String body1 = PileBluetoothProtocolManager.getInstance().parseProtocol2Body(data.toString());
                        HHLog.d("onNotify" + " data" + ":" + data.toString() + "..." + "body:" + body1);
                        if (!TextUtils.isEmpty(body1)) {
                            parseCmdProtocol(body1, callback);
                            data = new StringBuffer();
                        }
                        HHLog.d("onNotify" + " dataStr" + ":" + data.toString());

                    }

                } else {
                    // Reached when the buffer is empty or does not start with "68". The packet is
                    // appended and the combined text is tried as before, which lets a frame that
                    // began in an earlier packet complete here.
                    data.append(s);
                    String body1 = PileBluetoothProtocolManager.getInstance().parseProtocol2Body(data.toString());
                    HHLog.d("onNotify" + " data" + ":" + data.toString() + "..." + "body:" + body1);
                    if (!TextUtils.isEmpty(body1)) {
                        parseCmdProtocol(body1, callback);
                        data = new StringBuffer();
                    }
                    HHLog.d("onNotify" + " dataStr" + ":" + data.toString());

                }
            } else {
                // Leaves nothing behind from an unrelated characteristic that could be joined to a
                // later ff01 packet.
                HHLog.d("onNotify: 清除data");
                data = new StringBuffer();
            }

        }

        @Override
        public void onResponse(int code) {
        }
    };

    /**
     * Lazily builds the single instance. The null check inside the lock stops two threads that
     * both saw null from each creating one.
     */
    public static BluetoothManager getInstance() {
        if (instance == null) {
            synchronized (BluetoothManager.class) {
                if (instance == null) {
                    instance = new BluetoothManager();
                }
            }
        }
        return instance;
    }

    /**
     * A second registration under the same key replaces the earlier callback. The map holds at
     * most one callback per command code.
     */
    public void addCallBack(String cmdType, HomeEnergyCallback callback) {
        if (mCallbackHashMap != null) {
            this.mCallbackHashMap.put(cmdType, callback);
        }
    }

    /**
     * Used by parseCmdProtocol after a one-shot callback has fired, so the callback runs for one
     * reply only.
     */
    public void removeCallBack(String cmdType) {
        if (mCallbackHashMap != null) {
            mCallbackHashMap.remove(cmdType);
        }
    }

    /**
     * Returns null when nothing is registered for the key, and callers check for null before
     * invoking the result.
     */
    private HomeEnergyCallback getCallBack(String cmdType) {
        if (mCallbackHashMap == null) {
            return null;
        }
        return mCallbackHashMap.get(cmdType) == null ? null : mCallbackHashMap.get(cmdType);
    }


    /**
     * Drops every one-shot callback. The listener set through setOnBluetoothResultCallback is a
     * separate field and is not touched.
     */
    public void clearCallback() {
        if (mCallbackHashMap != null) {
            mCallbackHashMap.clear();
        }
    }

    /**
     * 设置/取消桩的刷卡授权
     *
     * @param isOpen true：设置 false：  取消
     */
    public void writeSwitchAuth(boolean isOpen) {
        // This guard, repeated in each command method, returns without writing when no pile is
        // selected. The caller gets no callback in that case, only a log line.
        if (TextUtils.isEmpty(currentMac)) {
            HHLog.d("writeSwitchAuth: currentMac is empty");
            return;
        }
        // The result is not returned here. It arrives later through onNotify and parseCmdProtocol,
        // routed by the reply's command code.
        writeData(currentMac, AESUtils.Hex2Bytes(PileBluetoothProtocolManager.getInstance().switchPileAuth(isOpen)));
    }

    /**
     * 开断电
     *
     * @param isOpen true：开 false： 关
     */
    public void switchCharge(boolean isOpen) {
        if (TextUtils.isEmpty(currentMac)) {
            HHLog.d("switchCharge: currentMac is empty");
            return;
        }
        // Same pattern: the protocol manager builds the hex frame, AESUtils.Hex2Bytes turns it
        // into bytes and writeData sends it to the write characteristic.
        writeData(currentMac, AESUtils.Hex2Bytes(PileBluetoothProtocolManager.getInstance().switchPileCharge(isOpen)));
    }

    /**
     * 查询当前桩的充电状态
     */
    public void queryPileStatus() {
        if (TextUtils.isEmpty(currentMac)) {
            HHLog.d("queryPileStatus: currentMac is empty");
            return;
        }

        // Its reply feeds the charge-status parsing in parseCmdProtocol, which can notify both the
        // listener and a one-shot "09" callback.
        writeData(currentMac, AESUtils.Hex2Bytes(PileBluetoothProtocolManager.getInstance().queryChargeStatus()));

    }

    /**
     * 查询当前桩的故障状态
     */
    public void queryPileMalfunction(String mode) {
        if (TextUtils.isEmpty(currentMac)) {
            HHLog.d("queryPileMalfunction: currentMac is empty");
            return;
        }
        byte[] data; // 命令
        // The mode string picks the query. "AA" and "BB" select the network-status and
        // Bluetooth-firmware queries, and any other value, including "" when the self-check queue
        // is empty, is passed into the self-check query frame. The self-check handlers call this
        // with the current queue key to move to the next step.
        if (TextUtils.equals(mode, "AA")) { // 查询网络状态
            data = AESUtils.Hex2Bytes(PileBluetoothProtocolManager.getInstance().queryPileNetworkStatus());
        } else if (TextUtils.equals(mode, "BB")) { // 查询蓝牙固件版本
            data = AESUtils.Hex2Bytes(PileBluetoothProtocolManager.getInstance().getBleSoftVersion());
        } else {
            data = AESUtils.Hex2Bytes(PileBluetoothProtocolManager.getInstance().querySelfCheckStatus(mode));
        }

        writeData(currentMac, data);
    }

    /**
     * 查询当前桩的设置状态
     */
    public void queryPileSettings() {
        if (TextUtils.isEmpty(currentMac)) {
            HHLog.d("queryPileSettings: currentMac is empty");
            return;
        }

        // Its reply fills the three cached switches in the "12" branch of parseCmdProtocol.
        writeData(currentMac, AESUtils.Hex2Bytes(PileBluetoothProtocolManager.getInstance().queryPileSettings()));
    }

    /**
     * 设置当前桩的按键开盖
     */
    public void switchPileButton(boolean isOpen) {
        if (TextUtils.isEmpty(currentMac)) {
            HHLog.d("queryPileSettings: currentMac is empty");
            return;
        }

        // The cached curPileChargeButtonEnable only changes once a reply with status AA or BB is
        // parsed, not when this write is sent.
        writeData(currentMac, AESUtils.Hex2Bytes(PileBluetoothProtocolManager.getInstance().switchPileButton(isOpen)));
    }

    /**
     * 设置当前桩的即插即充
     */
    public void switchPileQuickCharge(boolean isOpen) {
        if (TextUtils.isEmpty(currentMac)) {
            HHLog.e(">>>>", "queryPileSettings: currentMac is empty");
            return;
        }
        // Logs the built frame, then builds it a second time for the actual write. Both calls get
        // the same isOpen value.
        HHLog.e(">>>>", AESUtils.Hex2Bytes(PileBluetoothProtocolManager.getInstance().switchPileQuickCharge(isOpen)));
        writeData(currentMac, AESUtils.Hex2Bytes(PileBluetoothProtocolManager.getInstance().switchPileQuickCharge(isOpen)));
    }

    /**
     * 修改桩的名字
     */
    public void modifyBleName(String pileName) {
        if (TextUtils.isEmpty(currentMac)) {
            HHLog.d("queryPileSettings: currentMac is empty");
            return;
        }

        // The new name goes into the frame built by the protocol manager. A reply status of 55
        // reaches the listener's onFailure, not onSuccessful.
        writeData(currentMac, AESUtils.Hex2Bytes(PileBluetoothProtocolManager.getInstance().modifyBluetoothName(pileName)));
    }

    /**
     * 更换绑定车辆
     */
    public void replaceBoundCar(boolean isRegister, String vinCode, String carMac) {
        if (TextUtils.isEmpty(currentMac)) {
            HHLog.d("queryPileSettings: currentMac is empty");
            return;
        }

        // All three arguments go into one frame. Nothing is stored locally.
        writeData(currentMac, AESUtils.Hex2Bytes(PileBluetoothProtocolManager.getInstance().replaceBoundCar(isRegister, vinCode, carMac)));
    }

    /**
     * 添加绑定车辆
     */
    public void addBindCar(String vinCode) {
        if (TextUtils.isEmpty(currentMac)) {
            HHLog.d("queryPileSettings: currentMac is empty");
            return;
        }

        // Sends the add-car frame for the given VIN. Replies come back through onNotify like every
        // other command.
        writeData(currentMac, AESUtils.Hex2Bytes(PileBluetoothProtocolManager.getInstance().addBindCar(vinCode)));
    }

    /**
     * 获取蓝牙固件版本
     */
    public void getBleSoftVersion() {
        if (TextUtils.isEmpty(currentMac)) {
            HHLog.d("queryPileSettings: currentMac is empty");
            return;
        }

        // Same frame as queryPileMalfunction("BB"). The parsed firmware string is cached in
        // bleFmVersion when the reply is handled.
        writeData(currentMac, AESUtils.Hex2Bytes(PileBluetoothProtocolManager.getInstance().getBleSoftVersion()));
    }

    /**
     * 查询已绑定刷卡列表
     */
    public void queryBoundCardListInfo() {
        if (TextUtils.isEmpty(currentMac)) {
            HHLog.d("queryPileSettings: currentMac is empty");
            return;
        }

        // The reply lists the bound cards, and the "74" branch turns it into
        // HomeCardListInfoResponse objects.
        writeData(currentMac, AESUtils.Hex2Bytes(PileBluetoothProtocolManager.getInstance().queryBoundCardListInfo()));
    }

    /**
     * 查询刷卡信息
     */
    public void queryCardHistoryInfo() {
        if (TextUtils.isEmpty(currentMac)) {
            HHLog.d("queryCardHistoryInfo: currentMac is empty");
            return;
        }

        // The reply is parsed by the "72" branch, which keeps at most five records that pass the
        // date window.
        writeData(currentMac, AESUtils.Hex2Bytes(PileBluetoothProtocolManager.getInstance().querySwipeCardRecord()));

    }

    /**
     * 更换刷卡模式
     */
    public void changeCardWorkMode(int type) {
        if (TextUtils.isEmpty(currentMac)) {
            HHLog.d("queryCardHistoryInfo: currentMac is empty");
            return;
        }

        // The int type is handed straight to the protocol manager, with no range check here.
        writeData(currentMac, AESUtils.Hex2Bytes(PileBluetoothProtocolManager.getInstance().setCardWorkMode(type)));
    }

    /**
     * 手动删除卡号
     */
    public void deleteCardByManual(String ids) {
        if (TextUtils.isEmpty(currentMac)) {
            HHLog.d("deleteCardByManual: currentMac is empty");
            return;
        }

        // The ids string is passed unchanged to the protocol manager, which builds the delete
        // frame.
        writeData(currentMac, AESUtils.Hex2Bytes(PileBluetoothProtocolManager.getInstance().deleteCardInfo(ids)));
    }

    /**
     * 清空桩的蓝牙信息
     */
    public void ClearPileBleData() {
        if (TextUtils.isEmpty(currentMac)) {
            HHLog.d("ClearPileBleData: currentMac is empty");
            return;
        }

        // Sends the frame that the protocol manager builds for clearing the pile's Bluetooth data.
        // Nothing local is reset.
        writeData(currentMac, AESUtils.Hex2Bytes(PileBluetoothProtocolManager.getInstance().clearPileBleData()));
    }


    /**
     * 查询桩的网络状态
     */
    public void queryPileNetwork() {
        if (TextUtils.isEmpty(currentMac)) {
            HHLog.d("queryPileNetwork: currentMac is empty");
            return;
        }

        // Its reply updates curPileNetwork through the "80" branch. Outside self-check mode, a
        // status of 55 also calls the listener.
        writeData(currentMac, AESUtils.Hex2Bytes(PileBluetoothProtocolManager.getInstance().queryPileNetworkStatus()));
    }

    /**
     * 查询桩的网络信号
     */
    public void queryPileNetworkSignal() {
        if (TextUtils.isEmpty(currentMac)) {
            HHLog.d("queryPileNetworkSignal: currentMac is empty");
            return;
        }

        // The reply's signal byte is sent to the listener as data.code by the "8A" branch.
        writeData(currentMac, AESUtils.Hex2Bytes(PileBluetoothProtocolManager.getInstance().queryNetworkSignal()));
    }

    /**
     * 进入OTA升级模式
     */
    public void enterOTAMode() {
        if (TextUtils.isEmpty(currentMac)) {
            HHLog.d("enterOTAMode: currentMac is empty");
            return;
        }
        // Written to the regular write characteristic. enterOTAModeWithCustomCharacter is the form
        // that targets a caller-chosen characteristic.
        writeData(currentMac, AESUtils.Hex2Bytes(PileBluetoothProtocolManager.getInstance().enterOtaMode()));
    }

    /**
     * 重置OTA
     */
    public void resetOta() {
        if (TextUtils.isEmpty(currentMac)) {
            HHLog.d("queryCardHistoryInfo: currentMac is empty");
            return;
        }

        // Writes four zero bytes as they stand, without going through the protocol manager.
        writeData(currentMac, AESUtils.Hex2Bytes("00000000"));
    }

    /**
     * 通过指定的写入特征进入OTA升级模式
     */
    public void enterOTAModeWithCustomCharacter(UUID writeService, UUID writeCharacter) {
        if (TextUtils.isEmpty(currentMac)) {
            HHLog.d("enterOTAModeWithCustom: currentMac is empty");
            return;
        }
        // A fixed four-byte payload is written to the given service and characteristic instead of
        // the stored write UUIDs. setNotify still runs first, using the stored read UUIDs.
        writeData(currentMac, AESUtils.Hex2Bytes("64000000"), writeService, writeCharacter);
    }

    /**
     * 查询当前桩的软件和硬件版本
     *
     * @param mode 请求参数
     */
    public void searchPileVersions(String... mode) {
        if (TextUtils.isEmpty(currentMac)) {
            HHLog.d("searchPileVersions: currentMac is empty");
            return;
        }

        // The varargs modes are passed through as given. The reply is handled by the "86" branch.
        writeData(currentMac, AESUtils.Hex2Bytes(PileBluetoothProtocolManager.getInstance().searchPileVersions(mode)));
    }

    /**
     * 蓝牙授权充电
     *
     * @param account 授权用户账号
     */
    public void requestChargeAuth(String account) {
        if (TextUtils.isEmpty(currentMac)) {
            HHLog.d("requestChargeAuth: currentMac is empty");
            return;
        }
        // The account is put into the frame by the protocol manager before it is written.
        String s = PileBluetoothProtocolManager.getInstance().requestChargeAuth(account);
        writeData(currentMac, AESUtils.Hex2Bytes(s));

    }

    /**
     * 升级当前桩的软件版本
     *
     * @param instruction 升级指令
     */
    public void updateSoftVersion(String instruction) {
        if (TextUtils.isEmpty(currentMac)) {
            HHLog.d("updateSoftVersion: currentMac is empty");
            return;
        }
        // Expects a complete hex frame. The "10" upgrade handler calls this with each chunk frame
        // it builds.
        writeData(currentMac, AESUtils.Hex2Bytes(instruction));
    }

    /**
     * 蓝牙命令方法
     *
     * @param instruction 指令
     */
    private void sendMessage(String instruction) {
        // Internal twin of updateSoftVersion, used to answer the pile's "8F" time request.
        if (TextUtils.isEmpty(currentMac)) {
            HHLog.d("updateSoftVersion: currentMac is empty");
            return;
        }
        writeData(currentMac, AESUtils.Hex2Bytes(instruction));
    }

    /**
     * 初始化自检命令
     */
    public void initSelfCheckCmds() {
        // Both collections are cleared first, so calling again restarts the self-check from step
        // 1. Insertion order in the LinkedHashMap sets the run order: 03, 04 (step 1), AA (step
        // 2), 01 (step 3), the ten fault checks (step 4), then BB (step 5).
        selfCheckMap.clear();
        selfCheckCmdList.clear();
        selfCheckMap.put("03", 1);
        selfCheckMap.put("04", 1);

        selfCheckMap.put("AA", 2); // 查询网络状态

        selfCheckMap.put("01", 3);
        selfCheckMap.put("02", 4);
        selfCheckMap.put("05", 4);
        selfCheckMap.put("06", 4);
        selfCheckMap.put("07", 4);
        selfCheckMap.put("08", 4);
        selfCheckMap.put("09", 4);
        selfCheckMap.put("0A", 4);
        selfCheckMap.put("0B", 4);
        selfCheckMap.put("0F", 4);
        selfCheckMap.put("11", 4);
        selfCheckMap.put("BB", 5); //查询蓝牙固件版本
        // Copies the 15 keys in the same order.
        selfCheckCmdList.addAll(selfCheckMap.keySet());
        // Has to run after the map is filled, because initPileTestData reads the current step.
        // With the map filled the first key is "03", which is step 1.
        initPileTestData();
    }

    /**
     * 获取当前执行的命令
     */
    public String getCurrentSelfCheckCmd() {
        // Returns the first key of the insertion-ordered map, which is the command in progress. It
        // returns "" once every key has been removed.
        String currentCmd;
        Set<String> cmdKey = selfCheckMap.keySet();
        if (cmdKey.iterator().hasNext()) {
            currentCmd = cmdKey.iterator().next();
            return currentCmd;
        }
        return "";
    }

    /**
     * 根据命令获取当前的异常
     */
    public String getCurrentCmdException() {
        // Maps the current fault-check key to the label that is shown as error text. For example
        // "07" gives the over-temperature label. Keys without a case, including "03", "AA" and "",
        // fall to the generic device-abnormal label.
        String cmd = getCurrentSelfCheckCmd();
        String exception = "";
        switch (cmd) {
            case "05":
                exception = "继电器粘连故障";
                break;
            case "06":
                exception = "初始化失败故障";
                break;
            case "07":
                exception = "过温故障";
                break;
            case "08":
                exception = "LN反接故障";
                break;
            case "09":
                exception = "急停故障";
                break;
            case "0A":
                exception = "硬件故障";
                break;
            case "0B":
                exception = "CP电压故障";
                break;
            case "0C":
                exception = "继电器断路故障";
                break;
            case "0E":
                exception = "计费模型部分错误";
                break;
            case "0F":
                exception = "漏电流故障";
                break;
            case "11":
                exception = "输出短路故障";
                break;
            case "02":
                exception = "过流故障";
                break;
            default:
                exception = "设备异常";
                break;
        }
        return exception;
    }

    /**
     * 获取自检进度
     */
    public int getCurrentProgress() {
        // Turns the step of the current command into a percentage: 1→10, 2→30, 3→50, 4→80, 5→100,
        // and any other step gives 50.
        int progress = 0;
        try {
            int step = getCurrentSelfCheckStep();
            switch (step) {
                case 1:
                    progress = 10;
                    break;
                case 2:
                    progress = 30;
                    break;
                case 3:
                    progress = 50;
                    break;
                case 4:
                    progress = 80;
                    break;
                case 5:
                    progress = 100;
                    break;
                default:
                    progress = 50;
                    break;
            }
        } catch (Exception e) {
            // When the queue is empty, getCurrentSelfCheckStep throws while unboxing a null step.
            // The catch keeps progress at 0, so this method returns 0 instead of failing.
            HHLog.d("获取进度出错");
        }
        return progress;
    }

    /**
     * 获取当前步骤
     */
    public int getCurrentSelfCheckStep() {
        // Unboxes the Integer found for the current key. With an empty map the key is "" and the
        // lookup returns null, so this throws NullPointerException. Callers other than
        // getCurrentProgress must make sure the queue is not empty.
        return selfCheckMap.get(getCurrentSelfCheckCmd());
    }

    public String getCurrentPileId() {
        return currentPileId;
    }

    public void setCurrentPileId(String currentPileId) {
        HHLog.d("setCurrentPileId: " + currentPileId);
        // Changing the pile id changes what isConnected and isBluetoothConnected report. Both
        // return false for any other id.
        this.currentPileId = currentPileId;
    }

    public boolean isCurPileAuthEnable() {
        return curPileAuthEnable;
    }

    public boolean isCurPileChargeButtonEnable() {
        return curPileChargeButtonEnable;
    }

    public boolean isCurPileQuickChargeEnable() {
        return curPileQuickChargeEnable;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }

    public String getBleFmVersion() {
        return bleFmVersion;
    }

    public void setBleFmVersion(String bleFmVersion) {
        this.bleFmVersion = bleFmVersion;
    }

    /**
     * Holds 0 or 1 when set by the "80" handler. Callers may also set it directly.
     */
    public int getCurPileNetwork() {
        return curPileNetwork;
    }

    public void setCurPileNetwork(int curPileNetwork) {
        this.curPileNetwork = curPileNetwork;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public boolean isOTAMode() {
        return isOTAMode;
    }

    public void setOTAMode(boolean OTAMode) {
        isOTAMode = OTAMode;
    }

    public boolean isFirmUpdateMode() {
        return isFirmUpdateMode;
    }

    public void setFirmUpdateMode(boolean firmUpdateMode) {
        isFirmUpdateMode = firmUpdateMode;
    }

    private void setNotify() {

        // Missing mac or read UUIDs clear the flag and skip the subscription, so once they are set
        // a later write subscribes properly.
        if (TextUtils.isEmpty(currentMac) || readServiceUUID == null || TextUtils.isEmpty(readServiceUUID.toString()) || readCharacterUUID == null || TextUtils.isEmpty(readCharacterUUID.toString())) {
            isNotify = false;
            return;
        }
        // Prevents a second notify registration for the same connection. The flag has to be reset
        // before a subscription is made again.
        if (isNotify) {
            return;
        }
        // Subscribes bleNotifyResponse through the shared client from ClientManager. Every reply
        // parsed in this class comes in through this subscription.
        ClientManager.getClient().notify(currentMac, readServiceUUID,
                readCharacterUUID, bleNotifyResponse);
        // Set right after notify is called. The result of the subscription is not checked here.
        isNotify = true;

    }

    public boolean isNotify() {
        return isNotify;
    }

    /**
     * Lets callers clear the flag, for example after reconnecting, so the next writeData
     * subscribes again.
     */
    public void setNotify(boolean notify) {
        isNotify = notify;
    }

    /**
     * @param mac        写入数据的桩蓝牙mac
     * @param byteValues 写入的数据
     */
    private void writeData(String mac, byte[] byteValues) {
        // Logs the outgoing bytes as hex before any Bluetooth call.
        HHLog.e(">>>>", "writeData111: " + AESUtils.bytesToHexString(byteValues));
        // Runs before every write so that the subscription exists when the pile answers.
        setNotify();
        // Reads the write UUIDs through getInstance, which is this same singleton. The write
        // result is delivered to mWriteRsp, which ignores it, so failed writes are not reported.
        ClientManager.getClient().write(mac, BluetoothManager.getInstance().getWriteServiceUUID(),
                BluetoothManager.getInstance().getWriteCharacterUUID(), byteValues, mWriteRsp);

    }

    public static List<String> upCmdList = new LinkedList<>();

    /**
     * @param mac        写入数据的桩蓝牙mac
     * @param byteValues 写入的数据
     */
    private void writeData(String mac, byte[] byteValues, UUID cusWriteServiceUUID, UUID cusWriteCharacterUUID) {
        // Same as the other writeData, except the caller supplies the write service and
        // characteristic.
        HHLog.d("writeData111: " + AESUtils.bytesToHexString(byteValues));
        setNotify();
        ClientManager.getClient().write(mac, cusWriteServiceUUID,
                cusWriteCharacterUUID, byteValues, mWriteRsp);
    }

    /**
     * Write acknowledgement handler with an empty body. Command success is judged only from notify
     * replies.
     */
    private BleWriteResponse mWriteRsp = new BleWriteResponse() {
        @Override
        public void onResponse(int code) {

        }
    };

    /**
     * Single listener for parsed replies. Most parseCmdProtocol branches call it without a null
     * check, so it must be set before those replies arrive.
     */
    public void setOnBluetoothResultCallback(HomeEnergyCallback callback) {
        this.callback = callback;
    }

    public boolean isSelfCheckMode() {
        return isSelfCheckMode;
    }

    public void setSelfCheckMode(boolean selfCheckMode) {
        isSelfCheckMode = selfCheckMode;
    }

    public boolean isClickConnected() {
        return isClickConnected;
    }

    public void setClickConnected(boolean clickConnected) {
        isClickConnected = clickConnected;
    }

    private boolean bluetoothConnected;

    /**
     * Reports the stored flag only for the current pile. Any other id gives false even while a
     * link is up.
     */
    public boolean isBluetoothConnected(String pileId) {
        if (TextUtils.equals(pileId, currentPileId)) {
            return bluetoothConnected;
        } else {
            return false;
        }
    }

    public void setBluetoothConnected(boolean bluetoothConnected) {
        HHLog.d("setBluetoothConnected: " + bluetoothConnected);
        this.bluetoothConnected = bluetoothConnected;
    }

    /**
     * @param pileId 桩id
     * @return 桩是否通过蓝牙连接：网络未连接时取蓝牙连接状态，网络已连接时需桩网络离线且蓝牙已连接
     */
    public boolean isConnected(String pileId) {
        // Logs both ids before they are compared.
        HHLog.d("isConnected: " + pileId + "..." + currentPileId);
        if (!TextUtils.equals(pileId, currentPileId)) {
            return false;
        }
        // Example: with ConstantManager.NETWORK_CONNECTED false, the result is bluetoothConnected
        // alone. With it true, the result is true only when bluetoothConnected is true and
        // curPileNetwork is 0. So a pile reported online through "80" (value 1) counts as not
        // connected here.
        return (!ConstantManager.NETWORK_CONNECTED && bluetoothConnected) || (curPileNetwork == 0 && bluetoothConnected && ConstantManager.NETWORK_CONNECTED);
    }

    public String getCurrentMac() {
        return currentMac;
    }

    /**
     * Must be set before any command method, since every one of them returns early on an empty
     * mac.
     */
    public void setCurrentMac(String currentMac) {
        this.currentMac = currentMac;
    }

    public UUID getWriteServiceUUID() {
        return writeServiceUUID;
    }

    public void setWriteServiceUUID(UUID writeServiceUUID) {
        this.writeServiceUUID = writeServiceUUID;
    }

    public UUID getWriteCharacterUUID() {
        return writeCharacterUUID;
    }

    public void setWriteCharacterUUID(UUID writeCharacterUUID) {
        this.writeCharacterUUID = writeCharacterUUID;
    }

    public UUID getReadServiceUUID() {
        return readServiceUUID;
    }

    public void setReadServiceUUID(UUID readServiceUUID) {
        this.readServiceUUID = readServiceUUID;
    }

    public UUID getReadCharacterUUID() {
        return readCharacterUUID;
    }

    public void setReadCharacterUUID(UUID readCharacterUUID) {
        this.readCharacterUUID = readCharacterUUID;
    }

    public long getUpdateFileLength() {
        return updateFileLength;
    }

    public void setUpdateFileLength(long updateFileLength) {
        this.updateFileLength = updateFileLength;
    }

    public UUID getFf03ServiceUUID() {
        return ff03ServiceUUID;
    }

    public void setFf03ServiceUUID(UUID ff03ServiceUUID) {
        this.ff03ServiceUUID = ff03ServiceUUID;
    }

    public UUID getFf03CharacterUUID() {
        return ff03CharacterUUID;
    }

    public void setFf03CharacterUUID(UUID ff03CharacterUUID) {
        this.ff03CharacterUUID = ff03CharacterUUID;
    }

    public UUID getFf04ServiceUUID() {
        return ff04ServiceUUID;
    }

    public void setFf04ServiceUUID(UUID ff04ServiceUUID) {
        this.ff04ServiceUUID = ff04ServiceUUID;
    }

    public UUID getFf04CharacterUUID() {
        return ff04CharacterUUID;
    }

    public void setFf04CharacterUUID(UUID ff04CharacterUUID) {
        this.ff04CharacterUUID = ff04CharacterUUID;
    }


    /**
     * Clears all four command UUIDs. The next writeData then runs setNotify with null read UUIDs,
     * which sets isNotify to false, so once new UUIDs are set the following write subscribes
     * again.
     */
    public void clearWriteAndReadUUID() {
        writeServiceUUID = null;
        writeCharacterUUID = null;
        readServiceUUID = null;
        readCharacterUUID = null;
    }


    // 初始化自检结果数据
    private void initPileTestData() {
        // Builds a new report with five items, each starting at result 0 with no error text, and
        // overall status 1.
        htp = new HomePileTestResponse();
        htp.setCurrStep(getCurrentSelfCheckStep()); // 当前步骤
        // Uses int arithmetic. At step 1 this is 1 / 5 * 100 = 0 * 100 = 0, and only step 5 would
        // give 100.
        htp.setProgress(getCurrentSelfCheckStep() / 5 * 100); // 当前进度
        htp.setStatus(1); // 一开始为正常
        List<HomePileTestResponse.ItemList> mItemList = new ArrayList<>();
        // Items 1 to 5 line up with self-check steps 1 to 5. The handlers find an item by
        // comparing step with list index + 1.
        mItemList.add(new HomePileTestResponse.ItemList(1, "电压状态", 0, null, null));
        mItemList.add(new HomePileTestResponse.ItemList(2, "网络状态", 0, null, null));
        mItemList.add(new HomePileTestResponse.ItemList(3, "接地状态", 0, null, null));
        mItemList.add(new HomePileTestResponse.ItemList(4, "故障状态", 0, null, null));
        mItemList.add(new HomePileTestResponse.ItemList(5, "在线升级", 0, null, null));
        htp.setItemList(mItemList);
    }

    /**
     * Dispatches one reply body. Characters 0–2 give the command code and characters 2–4 its
     * status or first data byte, and the remaining hex fields depend on the code. Most branches
     * build a HomeNormalResult and send it to the callback argument. Some also update cached pile
     * state, advance the self-check queue or send a follow-up command. Codes and statuses without
     * a case do nothing.
     */
    public void parseCmdProtocol(String detail, HomeEnergyCallback callback) {
        // Throws StringIndexOutOfBoundsException when the body is shorter than four characters.
        // The caller does not catch it.
        String cmdType = detail.substring(0, 2); // 0X  命令类型
        HHLog.i("parseCmdProtocol detail: " + detail);
        String status = detail.substring(2, 4); // 00  命令结果
        // Reused by many branches. data.data carries success or failure and data.msg the text
        // shown to the user.
        HomeNormalResult data = new HomeNormalResult();
        HHLog.e("****", "原数据------" + detail);

        switch (cmdType) {
            // AA and BB are replies to enabling and disabling, so they update curPileAuthEnable.
            // 55 and 66 are failures, reported with data.data false through onSuccessful, not
            // onFailure.
            case "06": // 打开/关闭 桩的刷卡授权
                switch (status) {
                    case "AA":
                        curPileAuthEnable = true; // 当前桩可以刷卡充电
                        data.data = true;
                        data.msg = "开启成功";
                        curPileAuthEnable = true;
                        callback.onSuccessful(data);
                        break;
                    case "BB":
                        curPileAuthEnable = false; // 当前桩不可以刷卡充电
                        data.data = true;
                        data.msg = "关闭成功";
                        curPileAuthEnable = false;
                        callback.onSuccessful(data);
                        break;
                    case "55":
                        data.data = false;
                        data.msg = "开启失败";
                        callback.onSuccessful(data);
                        break;
                    case "66":
                        data.data = false;
                        data.msg = "关闭失败";
                        callback.onSuccessful(data);
                        break;
                }
                break;
            // Only AA and 55 are handled. They report success or failure without changing any
            // cached state.
            case "08": // 打开/关闭 启停桩充电
                switch (status) {
                    case "AA":
                        data.data = true;
                        data.msg = "开启成功";
                        callback.onSuccessful(data);
                        break;
                    case "55":
                        data.data = false;
                        data.msg = "开启失败";
                        callback.onSuccessful(data);
                        break;
                }
                break;
            case "0A": // 查询充电状态
                // Fields are read as hex from fixed offsets, and each field is run through
                // AESUtils.reverseHex before being parsed in base 16: voltage at characters 4–8,
                // current at 8–12, energy at 12–20, duration at 20–28 and an optional pile type at
                // 32–34.
                HomeChargeStateResponse hcsData = new HomeChargeStateResponse();

                int chargeDuration = 0;
                String currentString = "";
                String eleCountString = "";
                String powString = "";
                String voltageString = "";
                try {
                    // If any substring or parse below throws, the catch leaves all four value
                    // strings as "" and chargeDuration as 0, but the status switch still reports a
                    // result.
                    String voltageStr = AESUtils.reverseHex(detail.substring(4, 8));
                    String currentStr = AESUtils.reverseHex(detail.substring(8, 12));
                    String eleCountStr = AESUtils.reverseHex(detail.substring(12, 20));
                    // Both raw values are in tenths. Example: a reversed voltage field "08F8" is
                    // 2296, which gives 229.6, and a reversed current field "0064" is 100, which
                    // gives 10.0.
                    double current10 = Integer.parseInt(currentStr, 16) / 10.0;
                    double voltage10 = Integer.parseInt(voltageStr, 16) / 10.0;
                    // Continuing the example: 229.6 × 10.0 / 1000 = 2.296, which becomes "2.3"
                    // after rounding below.
                    double pow1000 = voltage10 * current10 / 1000;
                    // Raw energy count in thousandths, scaled at electricEount below: 12345 gives
                    // 12.345, which is shown as "12.3".
                    int eleCount1000 = Integer.parseInt(eleCountStr, 16);
                    // Duration is taken as an unscaled integer and is only put into the result for
                    // status "02".
                    String chargeDurationStr = AESUtils.reverseHex(detail.substring(20, 28));
                    chargeDuration = Integer.parseInt(chargeDurationStr, 16);
                    int pileType = 0; // 桩类型，回复中没有时按设备信息判断
                    try {
                        // A short body throws here, and the inner catch leaves pileType at 0 so
                        // the device's power type decides below.
                        String pileTypeStr = AESUtils.reverseHex(detail.substring(32, 34));
                        pileType = Integer.parseInt(pileTypeStr, 16);
                        HHLog.e("****", "pileTypeStr------" + pileTypeStr);
                        HHLog.e("****", "pileType------" + pileType);
                    } catch (Exception e) {
                    }
                    // Pile type 3 always applies the √3 factor and type 1 never does. Any other
                    // type, including a missing one, uses it when the stored device's power type
                    // is 2. Example: 2.296 × 1.732 ≈ 3.977, shown as "4.0".
                    if (pileType == 3 || (pileType != 1 && ConstantManager.CURRENT_DEVICE.getDevicePowerType() == 2)) { // 三相
                        pow1000 = pow1000 * Math.sqrt(3);
                    }
                    // 当前设备信息为空时不输出数据
                    ConstantManager.CURRENT_DEVICE.getCurrentType();
                    // Divides by 1000.0 so the division is done in floating point.
                    double electricCount = eleCount1000 / 1000.0;
                    BigDecimal b = new BigDecimal(electricCount);
                    BigDecimal b1 = new BigDecimal(voltage10);
                    BigDecimal b2 = new BigDecimal(current10);
                    BigDecimal b3 = new BigDecimal(pow1000);

                    // Rounds half-up to one decimal place and then converts to text, for example
                    // 2.296 to "2.3" and 12.345 to "12.3".
                    eleCountString = String.valueOf(b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
                    voltageString = String.valueOf(b1.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
                    currentString = String.valueOf(b2.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
                    powString = String.valueOf(b3.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());


                    HHLog.e("hwj", "parseCmdProtocol: :" + status + "..." + voltageStr + ".." + "voltage" + voltageString + "..current:" + currentString + "..eleCount:" + eleCountString + "..pow:" + powString + " duration:" + chargeDuration);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Looked up once for the whole switch. Whichever status branch runs, it calls this
                // one-shot callback and then removes it, and it also calls the callback argument
                // when that is not null.
                HomeEnergyCallback callBack = getCallBack("09");
                // Pile status mapped to chargeStatus: 00→1, 01→2, 02→3, 07→2, 09 and 0A→7, 04→5,
                // 05 and 03→9. Only 02, 09 and 0A set canStopCharge to true.
                switch (status) {
                    case "00": // 空闲
                        hcsData.setChargeStatus(1);
                        hcsData.setCanStopCharge(false);
                        hcsData.setNetworkStatus(curPileNetwork);
                        hcsData.setChargeAccountId("");
                        hcsData.setPower(powString);
                        hcsData.setElectricVoltage(voltageString);
                        hcsData.setElectricCurrent(currentString);
                        if (callBack != null) {
                            // The registered callback fires first and is then removed, so a later
                            // status reply reaches only the listener.
                            callBack.onSuccessful(hcsData);
                            removeCallBack("09");
                        }
                        if (callback != null) {
                            callback.onSuccessful(hcsData);
                        }
                        break;
                    case "01": // 充电
                        hcsData.setChargeStatus(2);
                        hcsData.setCanStopCharge(false);
                        hcsData.setNetworkStatus(curPileNetwork);
                        hcsData.setChargeAccountId("");
                        hcsData.setPower(powString);
                        hcsData.setElectricVoltage(voltageString);
                        hcsData.setElectricCurrent(currentString);
                        if (callBack != null) {
                            callBack.onSuccessful(hcsData);
                            removeCallBack("09");
                        }
                        if (callback != null) {
                            callback.onSuccessful(hcsData);
                        }
                        break;
                    case "02": // 充电完成
                        data.code = "02";
                        hcsData.setChargeStatus(3);
                        hcsData.setCanStopCharge(true);
                        hcsData.setNetworkStatus(curPileNetwork);
                        hcsData.setChargeDuration(10000);
                        hcsData.setChargeElectricCount(eleCountString);
                        hcsData.setChargeAccountId("");
                        hcsData.setPower(powString);
                        hcsData.setElectricVoltage(voltageString);
                        hcsData.setElectricCurrent(currentString);
                        // The final duration is the parsed reply value. The energy count is only
                        // put into the result in this branch.
                        hcsData.setChargeDuration(chargeDuration);
                        if (callBack != null) {
                            callBack.onSuccessful(hcsData);
                            removeCallBack("09");
                        }
                        if (callback != null) {
                            callback.onSuccessful(hcsData);
                        }
                        break;
                    case "07":  //预约中
                        data.code = "07";
                        hcsData.setChargeStatus(2);
                        hcsData.setCanStopCharge(false);
                        hcsData.setNetworkStatus(curPileNetwork);
                        hcsData.setChargeAccountId("");
                        hcsData.setPower(powString);
                        hcsData.setElectricVoltage(voltageString);
                        hcsData.setElectricCurrent(currentString);
                        if (callBack != null) {
                            callBack.onSuccessful(hcsData);
                            removeCallBack("09");
                        }
                        if (callback != null) {
                            callback.onSuccessful(hcsData);
                        }
                        break;
                    // Both status codes go through the same branch with chargeStatus 7.
                    case "0A": //故障
                    case "09":
                        data.code = "09";
                        hcsData.setChargeStatus(7);
                        hcsData.setCanStopCharge(true);
                        hcsData.setNetworkStatus(curPileNetwork);
                        hcsData.setChargeAccountId("");
                        hcsData.setPower(powString);
                        hcsData.setElectricVoltage(voltageString);
                        hcsData.setElectricCurrent(currentString);
                        if (callBack != null) {
                            callBack.onSuccessful(hcsData);
                            removeCallBack("09");
                        }
                        if (callback != null) {
                            callback.onSuccessful(hcsData);
                        }
                        break;
                    case "04": // 待连接
                        data.code = "04";
                        // Power, voltage and current are left unset in this branch, so the result
                        // carries only status, the stop flag, network state and an empty account
                        // id.
                        hcsData.setChargeStatus(5);
                        hcsData.setCanStopCharge(false);
                        hcsData.setNetworkStatus(curPileNetwork);
                        hcsData.setChargeAccountId("");
                        if (callBack != null) {
                            callBack.onSuccessful(hcsData);
                            removeCallBack("09");
                        }
                        if (callback != null) {
                            callback.onSuccessful(hcsData);
                        }
                        break;
                    case "05":  //  限制中
                        data.code = "05";
                        hcsData.setChargeStatus(9);
                        hcsData.setCanStopCharge(false);
                        hcsData.setNetworkStatus(curPileNetwork);
                        hcsData.setChargeAccountId("");
                        hcsData.setPower(powString);
                        hcsData.setElectricVoltage(voltageString);
                        hcsData.setElectricCurrent(currentString);
                        if (callBack != null) {
                            callBack.onSuccessful(hcsData);
                            removeCallBack("09");
                        }
                        if (callback != null) {
                            callback.onSuccessful(hcsData);
                        }
                        break;
                    case "03":
                        data.code = "03";
                        hcsData.setChargeStatus(9);
                        hcsData.setCanStopCharge(false);
                        hcsData.setNetworkStatus(curPileNetwork);
                        hcsData.setChargeAccountId("");
                        hcsData.setPower(powString);
                        hcsData.setElectricVoltage(voltageString);
                        hcsData.setElectricCurrent(currentString);
                        if (callBack != null) {
                            callBack.onSuccessful(hcsData);
                            removeCallBack("09");
                        }
                        if (callback != null) {
                            callback.onSuccessful(hcsData);
                        }
                        break;
                }
                break;
            case "6A":
                switch (status) {
                    case "AA":
                        data.data = true;
                        data.msg = "开启成功";
                        // Nothing reaches the callback right away on AA. A 30-second timer is
                        // armed instead, and it reports data false unless cancelTimeout runs
                        // first, which the "6B" reply handler does.
                        setCmdTimeout(0, 30);
                        break;
                    case "55":
                        data.data = false;
                        data.msg = "开启失败";
                        callback.onSuccessful(data);
                        break;
                }
                break;
            // Reports success or failure only, with no cached state changed.
            case "7A":
                switch (status) {
                    case "AA":
                        data.data = true;
                        data.msg = "开启成功";
                        callback.onSuccessful(data);
                        break;
                    case "55":
                        data.data = false;
                        data.msg = "开启失败";
                        callback.onSuccessful(data);
                        break;
                }
                break;
            case "12": // 查询当前桩的设置状态
                // The three switch bytes sit at characters 2–4, 4–6 and 6–8. The first byte is the
                // same pair of characters as status.
                String numAuth = detail.substring(2, 4);
                String autoAuth = detail.substring(4, 6);
                String altercation = detail.substring(6, 8);
                HHLog.e(">>>>", "quickControl----" + altercation);
                // Each byte follows the same rule: AA sets the cached flag true, 55 sets it false,
                // and any other value leaves it as it was.
                if (TextUtils.equals(numAuth, "AA")) { // 刷卡授权
                    curPileAuthEnable = true;
                } else if (TextUtils.equals(numAuth, "55")) {
                    curPileAuthEnable = false;
                }
                if (TextUtils.equals(autoAuth, "AA")) { // 开盖充电
                    HHLog.e(">>>>", "按键开盖成功");
                    curPileChargeButtonEnable = true;
                } else if (TextUtils.equals(autoAuth, "55")) {
                    curPileChargeButtonEnable = false;
                    HHLog.e(">>>>", "按键开盖失败");
                }
                if (TextUtils.equals(altercation, "AA")) { // 即插即充
                    HHLog.e(">>>>", "即插即充成功");
                    curPileQuickChargeEnable = true;
                } else if (TextUtils.equals(altercation, "55")) {
                    HHLog.e(">>>>", "即插即充失败");
                    curPileQuickChargeEnable = false;
                }
                data.data = true;
                callback.onSuccessful(data);
                break;
            // AA and BB update curPileChargeButtonEnable. 55 and 66 report failure through
            // onSuccessful with data.data false.
            case "62": // 打开/关闭 桩的按键开盖
                switch (status) {
                    case "AA":
                        curPileChargeButtonEnable = true; // 当前桩可以按键开盖
                        data.data = true;
                        data.msg = "开启成功";
                        callback.onSuccessful(data);
                        break;
                    case "55":
                        data.data = false;
                        data.msg = "开启失败";
                        callback.onSuccessful(data);
                        break;
                    case "BB":
                        curPileChargeButtonEnable = false; // 当前桩不可以按键开盖
                        data.data = true;
                        data.msg = "关闭成功";
                        callback.onSuccessful(data);
                        break;
                    case "66":
                        data.data = false;
                        data.msg = "关闭失败";
                        callback.onSuccessful(data);
                        break;
                }

                break;
            // Follows the same AA/BB/55/66 rule as "62", applied to curPileQuickChargeEnable.
            case "64": // 打开/关闭 桩的即插即充
                switch (status) {
                    case "AA":
                        curPileQuickChargeEnable = true; // 当前桩可以即插即充
                        data.data = true;
                        data.msg = "开启成功";
                        callback.onSuccessful(data);
                        break;
                    case "55":
                        data.data = false;
                        data.msg = "开启失败";
                        callback.onSuccessful(data);
                        break;
                    case "BB":
                        curPileQuickChargeEnable = false; // 当前桩不可以即插即充
                        data.data = true;
                        data.msg = "关闭成功";
                        callback.onSuccessful(data);
                        break;
                    case "66":
                        data.data = false;
                        data.msg = "关闭失败";
                        callback.onSuccessful(data);
                        break;
                }

                break;
            // Unlike most branches, a 55 status goes to onFailure with an EnergyFailure, not to
            // onSuccessful.
            case "66": //蓝牙改名
                switch (status) {
                    case "55":
                        data.data = false;
                        data.msg = "修改失败";
                        EnergyFailure ef1 = new EnergyFailure();
                        ef1.setMessage("修改失败");
                        callback.onFailure(ef1);
                        break;
                    case "AA":
                        data.data = true;
                        data.msg = "修改成功";
                        callback.onSuccessful(data);
                        break;
                }
                break;
            // Reports success or failure only.
            case "68":
                switch (status) {
                    case "AA":
                        data.data = true;
                        data.msg = "开启成功";
                        callback.onSuccessful(data);
                        break;
                    case "55":
                        data.data = false;
                        data.msg = "开启失败";
                        callback.onSuccessful(data);
                        break;
                }
                break;
            case "6B": // 添加绑定车辆
                // Cancels every pending timer, including the 30-second wait armed by the "6A" AA
                // status, before the result is reported.
                cancelTimeout();
                data.data = true;
                // Twelve hex characters, six bytes, taken as the car's Bluetooth mac and passed
                // back in data.code.
                String bluetoothMac = detail.substring(2, 14);
                // An all-zero mac marks the result as failed, but msg still carries the success
                // text.
                if (TextUtils.equals("000000000000", bluetoothMac)) {
                    data.data = false;
                }
                data.code = bluetoothMac;
                data.msg = "添加成功";
                HHLog.d("CMD_TYPE_RESPONSE_BIND_CAR  bluetoothMac：" + bluetoothMac);
                callback.onSuccessful(data);
                break;
            case "6F":
                // Statuses 00, 01 and 02 produce the same one-item list with changeModeStatus
                // true. Other statuses produce no callback.
                List<HomeCardBindAndUnbindResponse> hclirData2 = new ArrayList<>();
                HomeCardBindAndUnbindResponse homebindData2 = new HomeCardBindAndUnbindResponse();
                switch (status) {
                    case "00":
                        homebindData2.setChangeModeStatus(true);
                        hclirData2.add(homebindData2);
                        callback.onSuccessful(hclirData2);
                        break;
                    case "01":
                        homebindData2.setChangeModeStatus(true);
                        hclirData2.add(homebindData2);
                        callback.onSuccessful(hclirData2);
                        break;
                    case "02":
                        homebindData2.setChangeModeStatus(true);
                        hclirData2.add(homebindData2);
                        callback.onSuccessful(hclirData2);
                        break;
                }
                break;
            // Reports a one-item list with changeModeStatus true, whatever the status byte is.
            case "6E":
                List<HomeCardBindAndUnbindResponse> hclirData4 = new ArrayList<>();
                HomeCardBindAndUnbindResponse homebindData4 = new HomeCardBindAndUnbindResponse();
                homebindData4.setChangeModeStatus(true);
                hclirData4.add(homebindData4);
                callback.onSuccessful(hclirData4);
                break;
            case "74": //已绑定刷卡列表数据
                HHLog.i("CMD_TYPE_RESPONSE_BIND_CARD_INFO: ");
                List<HomeCardListInfoResponse> cardList = new ArrayList<>();
                // The status byte is the card count in hex. Example: "03" means three cards, which
                // need a body of at least 2 × 8 + 12 = 28 characters.
                int size = Integer.parseInt(status, 16);
                for (int i = 0; i < size; i++) {
                    // Skips any card whose eight characters run past the received body, so a
                    // truncated reply gives a shorter list instead of an exception.
                    if (i * 8 + 12 <= detail.length()) { // 检测蓝牙返回给的长度
                        HomeCardListInfoResponse hcliData = new HomeCardListInfoResponse();
                        // Card i takes eight hex characters starting at 4 + 8·i. The displayed
                        // name adds the last four of them to the card label.
                        String bindCardInfo = detail.substring(i * 8 + 4, i * 8 + 12);
                        HHLog.i("bindCardInfo: " + bindCardInfo + " " + detail);
                        String bindCardName = "充电卡" + '_' + bindCardInfo.substring(4);
                        hcliData.setCardUid(bindCardInfo);
                        hcliData.setCardName(bindCardName);
                        hcliData.setUrlState(ConstantManager.CURRENT_URL_STATE);
                        hcliData.setHolderId(getInstance().currentPileId);
                        cardList.add(hcliData);
                    }
                }
                callback.onSuccessful(cardList);
                break;

            case "72": // 刷卡历史数据
                HHLog.i("CMD_TYPE_RESPONSE_SWIPE_CARD_HISTORY: ");
                try {
                    List<HomeCardSwipeHistoryResponse> cardList2 = new ArrayList<>();

                    // Output format for the time shown in each history row.
                    SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    // Pattern for the 12-digit string assembled below: seconds, minutes, hour,
                    // day, month, then a two-digit year.
                    SimpleDateFormat sdf1 = new SimpleDateFormat("ssmmHHddMMyy");
                    for (int i = 0; i < 5; i++) {
                        // Up to five 20-character records start at character 2. A record that runs
                        // past the body's end is skipped.
                        if (i * 20 + 22 <= detail.length()) { // 检测蓝牙返回给的长度
                            HomeCardSwipeHistoryResponse hcData = new HomeCardSwipeHistoryResponse();
                            // The month is read from a single hex digit at record offset 9 and
                            // padded to two digits, so "A" gives "10" and "5" gives "05".
                            int dateIndex1 = Integer.parseInt(detail.substring(i * 20 + 11, i * 20 + 12), 16);
                            String month = dateIndex1 + ""; // 月
                            if (dateIndex1 < 10) {
                                month = 0 + "" + dateIndex1;
                            } else {
                                month = dateIndex1 + "";
                            }
                            // Joins eight characters of seconds, minutes, hour and day with the
                            // padded month and the two-digit year, so the text matches sdf1's
                            // pattern.
                            String date = (detail.substring(i * 20 + 2, i * 20 + 10)) + month + (detail.substring(i * 20 + 12, i * 20 + 14));
                            // The last eight characters of the record are the card uid, and its
                            // last four characters form the card name.
                            String uid = detail.substring(i * 20 + 14, i * 20 + 22);
                            String cardName = "充电卡" + '_' + detail.substring(i * 20 + 18, i * 20 + 22);
                            HHLog.i("cardHistory: " + uid + " " + detail + ".." + date);
                            Date date1;
                            try {
                                date1 = sdf1.parse(date);
                                String date2 = mSimpleDateFormat.format(date1);
                                // Only records of the last 180 days are listed. A record that
                                // fails to parse is skipped.
                                long date1Long = date1.getTime() + 180L * 24 * 60 * 60 * 1000;
                                hcData.setTime(date2);
                                hcData.setCardName(cardName);
                                if (date1Long >= Calendar.getInstance().getTime().getTime()) {
                                    cardList2.add(hcData);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The list is sent even when empty, meaning every record was missing, failed
                    // to parse or fell outside the date window.
                    callback.onSuccessful(cardList2);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case "8F":  // 校验时间
                // Answers the pile's time check by sending back the reply built by the protocol
                // manager.
                String time = PileBluetoothProtocolManager.getInstance().getTimeCheckoutReply();
                sendMessage(time); // 发送给桩
                break;
            case "86":  // 查询版本
                String softversion = "";
                try {
                    // The status byte gives the version length in bytes. Example: "06" reads
                    // characters 4 to 16 and decodes those six bytes as text.
                    int length = Integer.parseInt(status, 16); // 查找软件版本长度
                    String start = detail.substring(4, length * 2 + 4);
                    softversion = new String(AESUtils.Hex2Bytes(start));
                    HHLog.i("softversion: " + softversion);
                    softVersion = softversion;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // In self-check mode the version reply marks the current step's item in the
                // report, and the report is sent instead of the version text. The queue is not
                // advanced here.
                if (getInstance().isSelfCheckMode) { // 如果在蓝牙自检模式， 则回传至界面显示
                    htp.setCurrStep(getCurrentSelfCheckStep());
                    htp.setProgress(getCurrentProgress());
                    htp.setStatus(2);
                    List<HomePileTestResponse.ItemList> mItemList = htp.getItemList();

                    // Only the item whose index + 1 equals the current step is changed.
                    for (int i = 0; i < mItemList.size(); i++) {
                        if (getCurrentSelfCheckStep() == i + 1) {
                            if (i == 0) {
                                // During step 1, command "03" gives result 1 and the later "04"
                                // gives 2. Result 3, the value that goes with error text, is never
                                // replaced by 2 for items 1 to 4.
                                if (TextUtils.equals(getCurrentSelfCheckCmd(), "03")) {
                                    mItemList.get(i).setCheckingResult(1);
                                } else {
                                    if (mItemList.get(i).getCheckingResult() != 3) {
                                        mItemList.get(i).setCheckingResult(2);
                                    }
                                }
                            } else if (i == 1) {
                                if (mItemList.get(i).getCheckingResult() != 3) {
                                    mItemList.get(i).setCheckingResult(2);
                                }
                            } else if (i == 2) {
                                if (mItemList.get(i).getCheckingResult() != 3) {
                                    mItemList.get(i).setCheckingResult(2);
                                }
                            } else if (i == 3) {
                                if (mItemList.get(i).getCheckingResult() != 3) {
                                    mItemList.get(i).setCheckingResult(2);
                                }
                            } else if (i == 4) {
                                mItemList.get(i).setCheckingResult(isUpdate ? 3 : 2);
                            }
                        }
                    }
                    htp.setItemList(mItemList);
                    if (callback != null) {
                        callback.onSuccessful(htp);
                    }
                    // The one-shot "86" callback gets the same report and is then removed.
                    if (getCallBack("86") != null) {
                        getCallBack("86").onSuccessful(htp);
                        removeCallBack("86");
                    }
                } else {
                    // Outside self-check mode, the version text goes to both the listener and the
                    // one-shot "86" callback. An empty string is sent if parsing failed.
                    data.data = true;
                    data.msg = softversion;
                    if (callback != null) {
                        callback.onSuccessful(data);
                    }
                    if (getCallBack("86") != null) { // 有回调接口，则执行后删除
                        getCallBack("86").onSuccessful(data);
                        removeCallBack("86");
                    }
                }
                break;
            case "8C": // 蓝牙固件版本
                try {
                    // Same length-prefixed layout as the "86" version reply.
                    int length = Integer.parseInt(status, 16); // 查找软件版本长度
                    String start = detail.substring(4, length * 2 + 4);
                    String fmVersion = new String(AESUtils.Hex2Bytes(start));
                    // Keeps the previous bleFmVersion when the decoded text is empty or parsing
                    // throws. Either way the cached value is what gets reported.
                    if (!TextUtils.isEmpty(fmVersion)) {
                        bleFmVersion = fmVersion;
                        HHLog.i("fmVersion: " + fmVersion + " bleFmVersion " + bleFmVersion);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                data.data = true;
                data.msg = bleFmVersion;
                callback.onSuccessful(data);

                break;
            case "10": // 文件升级传输
                // Characters 2–4 give one status byte, and characters 4–12, run through
                // reverseHex, give the number of bytes the pile has received.
                String curL = detail.substring(2, 4);
                String acL = AESUtils.reverseHex(detail.substring(4, 12));
                int cur = 0;
                HomeUpdateVersionResponse huvData = new HomeUpdateVersionResponse();
                try {
                    cur = Integer.parseInt(curL, 16);
                    // Example: "00000384" parses to 900 received bytes.
                    long recSize = Long.parseLong(acL, 16);
                    if (recSize >= updateFileLength) {
                        huvData.setStatus(2);
                    } else {
                        huvData.setStatus(3);
                    }
                    // Example: 900 received of updateFileLength 3600 gives 900 × 100 / 3600 = 25.
                    // The long multiplication stays exact for large files.
                    int progress = (int) (recSize * 100 / updateFileLength);
                    huvData.setPercentage(progress);
                    huvData.setStatus(2);
                    callback.onSuccessful(huvData);
                    HHLog.e("****", "CMD_TYPE_RESPONSE_UPDATE_FILE cur: " + cur + " rec: " + recSize + " progress: " + progress);
                    HHLog.e("hh***", "升级recSize----" + recSize);
                    HHLog.e("hh***", "升级curSize----" + cur);
                    // Each acknowledgement triggers the next chunk starting at the offset the pile
                    // reports. Once recSize reaches the image length, nothing more is sent.
                    if (getInstance().updateData != null && getInstance().updateData.length > recSize) {
                        int updateLength = 0;
                        // Chunks are at most 0x90 = 144 bytes. Example: a 1000-byte image with 900
                        // received leaves 100 bytes, so the last chunk is 100 bytes.
                        if (getInstance().updateData.length - recSize >= 0x90) {
                            updateLength = 0x90;
                        } else {
                            updateLength = (int) (getInstance().updateData.length - recSize);
                        }
                        // Cuts the slice given by recSize and updateLength out of the firmware
                        // image.
                        byte[] tempData = ByteUtils.subByte(getInstance().updateData, (int) recSize, updateLength);
                        // The frame carries the total image length and the offset together with
                        // the slice.
                        String cmd = PileBluetoothProtocolManager.getInstance().updateSoftVersion(getInstance().updateData.length,
                                (int) recSize, tempData);
                        HHLog.e("hh***", "升级cmd----" + cmd);
                        // Sends the chunk through the same guarded write used by callers, so
                        // nothing is sent if the mac has been cleared.
                        updateSoftVersion(cmd);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            //主控返回信号强度数据
            case "8A": // 查询网络信号
                // The status position holds the signal value, which is passed on as text in
                // data.code.
                String signal = detail.substring(2, 4);
                data.data = true;
                data.code = signal;
                callback.onSuccessful(data);
                break;

            // Reports success regardless of the status byte.
            case "8E":
                data.data = true;
                data.msg = "success";
                callback.onSuccessful(data);
                break;

            //查询线上通讯状态
            case "80": // 查询网络状态
                // Statuses other than 55 and AA change neither the report nor curPileNetwork.
                switch (status) {
                    case "55":
                        // In self-check mode a failed network check marks item 2 with result 3 and
                        // network-abnormal text. The report's status is set to 3 and the queue
                        // moves to the next command.
                        if (getInstance().isSelfCheckMode) {
                            // 如果在蓝牙自检模式， 则回传至界面显示
                            htp.setCurrStep(2); // 第二步
                            htp.setProgress(getCurrentProgress());
                            htp.setStatus(3);
                            List<HomePileTestResponse.ItemList> mItemList = htp.getItemList();

                            for (int i = 0; i < mItemList.size(); i++) {
                                if (i == 1) {
                                    // Only index 1, the network item, is changed. The other items
                                    // keep their results.
                                    mItemList.get(i).setCheckingResult(3);
                                    mItemList.get(i).setErrorInfo("网络异常");
                                }
                            }
                            callback.onSuccessful(htp);
                            selfCheckMap.remove(getCurrentSelfCheckCmd()); // 不管查询线上通讯状态返回什么，既往下走
                            HHLog.d("startTest55: " + getInstance().getCurrentSelfCheckCmd());
                            curPileNetwork = 0; //蓝牙下当前桩网络离线
                            HHLog.d("蓝牙下当前桩网络离线");
                            // Sends the query for the new head of the queue. With the default
                            // order, removing "AA" makes "01" current.
                            getInstance().queryPileMalfunction(getCurrentSelfCheckCmd());

                        } else {
                            data.data = false;
                            data.msg = "获取网络状态失败";
                            curPileNetwork = 0; //蓝牙下当前桩网络离线
                            HHLog.d("蓝牙下当前桩网络离线");
                            callback.onSuccessful(data);
                        }
                        break;

                    case "AA":
                        // A successful network check keeps result 3 if it was already set,
                        // otherwise sets 2, and then continues the queue the same way as the 55
                        // case.
                        if (getInstance().isSelfCheckMode) {
                            // 如果在蓝牙自检模式， 则回传至界面显示
                            htp.setCurrStep(2); // 第二步
                            htp.setProgress(getCurrentProgress());
                            htp.setStatus(1);
                            List<HomePileTestResponse.ItemList> mItemList = htp.getItemList();

                            for (int i = 0; i < mItemList.size(); i++) {
                                if (i == 1) {
                                    if (mItemList.get(i).getCheckingResult() != 3) {
                                        mItemList.get(i).setCheckingResult(2);
                                    }
                                }
                            }
                            htp.setItemList(mItemList);
                            callback.onSuccessful(htp);
                            // The removal happens before queryPileMalfunction reads the next key.
                            // Reversing the two would send the same command again.
                            selfCheckMap.remove(getCurrentSelfCheckCmd()); // 不管查询线上通讯状态返回什么，既往下走
                            HHLog.d("startTest44: " + getInstance().getCurrentSelfCheckCmd());
                            getInstance().queryPileMalfunction(getCurrentSelfCheckCmd());
                            curPileNetwork = 1; //蓝牙下当前桩网络正常
                            HHLog.d("蓝牙下当前桩网络正常");
                        } else {
                            // Outside self-check mode this result is filled in but not passed to
                            // any callback. Only curPileNetwork changes.
                            data.data = true;
                            data.msg = "获取网络状态成功";
                            curPileNetwork = 1; //蓝牙下当前桩网络正常
                            HHLog.d("蓝牙下当前桩网络正常");
                        }
                        break;
                }
                break;

            case "76": // 查询自检状态
                switch (status) {
                    case "AA":
                        // The step reply says the current check passed. The matching item is
                        // updated, the report is sent, the command is removed from the queue and
                        // the next one is sent.
                        if (getInstance().isSelfCheckMode) {
                            // 如果在蓝牙自检模式， 则回传至界面显示
                            htp.setProgress(getCurrentProgress());
                            htp.setStatus(1);
                            htp.setCurrStep(getCurrentSelfCheckStep());
                            List<HomePileTestResponse.ItemList> mItemList = htp.getItemList();

                            for (int i = 0; i < mItemList.size(); i++) {
                                // Same per-item rules as the "86" self-check case, with items 2 to
                                // 4 handled by one range test.
                                if (getCurrentSelfCheckStep() == i + 1) {
                                    if (i == 0) {
                                        if (TextUtils.equals(getCurrentSelfCheckCmd(), "03")) {
                                            mItemList.get(i).setCheckingResult(1);
                                        } else if (mItemList.get(i).getCheckingResult() != 3) {
                                            mItemList.get(i).setCheckingResult(2);
                                        }
                                    } else if (i >= 1 && i <= 3) {
                                        if (mItemList.get(i).getCheckingResult() != 3) {
                                            mItemList.get(i).setCheckingResult(2);
                                        }
                                    } else if (i == 4) {
                                        mItemList.get(i).setCheckingResult(isUpdate ? 3 : 2);
                                    }
                                }
                            }
                            htp.setItemList(mItemList);
                            callback.onSuccessful(htp);
                            selfCheckMap.remove(getCurrentSelfCheckCmd());
                            HHLog.d("startTest22: " + getInstance().getCurrentSelfCheckCmd());
                            // Continues the chain. The reply to this write comes back here or in
                            // the "80" branch, which keeps the self-check moving without a
                            // separate loop.
                            getInstance().queryPileMalfunction(getCurrentSelfCheckCmd());
                        } else {
                            // Outside self-check mode the listener gets the result with its data
                            // and msg left unset.
                            callback.onSuccessful(data);
                        }
                        break;

                    case "55":
                        // The step reply says the current check failed. The matching item is
                        // marked 3 with error text before the queue moves on.
                        if (getInstance().isSelfCheckMode) {
                            // 如果在蓝牙自检模式， 则回传至界面显示
                            htp.setCurrStep(getCurrentSelfCheckStep());
                            htp.setProgress(getCurrentProgress());
                            htp.setStatus(3);
                            List<HomePileTestResponse.ItemList> mItemList = htp.getItemList();

                            for (int i = 0; i < mItemList.size(); i++) {
                                if (getCurrentSelfCheckStep() == i + 1) {
                                    if (i == 0) {
                                        mItemList.get(i).setCheckingResult(3);
                                        mItemList.get(i).setErrorInfo("电压异常");
                                    } else if (i == 1) {
                                        mItemList.get(i).setCheckingResult(3);
                                        mItemList.get(i).setErrorInfo("网络异常");
                                    } else if (i == 2) {
                                        mItemList.get(i).setCheckingResult(3);
                                        mItemList.get(i).setErrorInfo("接地异常");
                                    } else if (i == 3) {
                                        // 故障状态可累计多条异常
                                        HomePileTestResponse.ItemList item = mItemList.get(i);
                                        item.setCheckingResult(3);
                                        String errorInfo = item.getErrorInfo();
                                        // Fault-check failures during step 4 are added to the
                                        // existing text, joined by commas, so several faults
                                        // appear in the one item.
                                        String currentCmdException = getCurrentCmdException();
                                        if (TextUtils.isEmpty(errorInfo)) {
                                            item.setErrorInfo(currentCmdException);
                                        } else {
                                            item.setErrorInfo(errorInfo + "," + currentCmdException);
                                        }
                                    } else if (i == 4) {
                                        mItemList.get(i).setCheckingResult(isUpdate ? 3 : 2);
                                    }
                                }
                            }
                            htp.setItemList(mItemList);
                            callback.onSuccessful(htp);
                            selfCheckMap.remove(getCurrentSelfCheckCmd());
                            HHLog.d("startTest33: " + getInstance().getCurrentSelfCheckCmd());
                            // The chain continues after a failure too, so the self-check runs to
                            // the end of the queue.
                            getInstance().queryPileMalfunction(getCurrentSelfCheckCmd());
                        } else {
                            callback.onSuccessful(data);
                        }
                        break;
                }
                break;
            case "7B":
                switch (status) {
                    case "55":
                        data.data = false;
                        // A 55 status goes to onFailure. AA goes to onSuccessful with data.data
                        // true.
                        EnergyFailure ef = new EnergyFailure();
                        ef.setMessage("开启失败");
                        callback.onFailure(ef);
                        break;
                    case "AA":
                        data.data = true;
                        callback.onSuccessful(data);
                        break;
                }
                break;
            case "78": // 删除卡
                switch (status) {
                    // Both outcomes go through onSuccessful, and data.data tells them apart.
                    case "AA":
                        data.data = true;
                        data.msg = "删除成功";
                        callback.onSuccessful(data);
                        break;
                    case "55":
                        data.data = false;
                        data.msg = "删除失败";
                        callback.onSuccessful(data);
                        break;
                }
                break;
            case "81": { // 绑定卡
                // The eight hex characters after the command code are the card uid. Its last four
                // characters (6–10) form the card name.
                String cardId = detail.substring(2, 10);
                HHLog.d("parseCmdProtocol: " + cardId);
                String cardName = "充电卡" + '_' + detail.substring(6, 10);
                List<HomeCardBindAndUnbindResponse> homebindList = new ArrayList<>();
                HomeCardBindAndUnbindResponse bindRes = new HomeCardBindAndUnbindResponse();
                bindRes.setCardUid(cardId);
                bindRes.setCardName(cardName);
                bindRes.setChangeModeStatus(false);
                bindRes.setBind(true);
                bindRes.setSuccess(true);
                homebindList.add(bindRes);
                // Sends a one-item list marked as bound and successful, with changeModeStatus
                // false.
                callback.onSuccessful(homebindList);
                break;
            }
            case "83": { // 解绑卡
                // Same layout as the bind reply, marked as not bound.
                String unCardId = detail.substring(2, 10);
                HHLog.d("parseCmdProtocol: " + unCardId);
                String unCardName = "充电卡" + '_' + detail.substring(6, 10);
                List<HomeCardBindAndUnbindResponse> homeunbindList = new ArrayList<>();
                HomeCardBindAndUnbindResponse unbindRes = new HomeCardBindAndUnbindResponse();
                unbindRes.setCardUid(unCardId);
                unbindRes.setCardName(unCardName);
                unbindRes.setBind(false);
                unbindRes.setSuccess(true);
                unbindRes.setChangeModeStatus(false);
                homeunbindList.add(unbindRes);
                callback.onSuccessful(homeunbindList);
                break;
            }
        }

    }

    /**
     * The timer fires once after delayTime seconds. observeOn(Schedulers.io()) runs the handler on
     * an io thread, so listeners that touch views have to switch threads themselves.
     */
    private void setCmdTimeout(final int timeoutType, int delayTime) { // 设置命令超时， 手动清空
        // Added to compositeDisposable so that cancelTimeout can cancel the timer before it fires.
        compositeDisposable.add(Observable.timer(delayTime, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Type 0 reports a plain failure result. Type 1 treats the current
                        // self-check step as failed and moves on. Other types do nothing.
                        switch (timeoutType) {
                            case 0: // 等待回复超时
                                // Sent with data.data false and no msg, which is how a missing
                                // reply after the "6A" AA status is reported.
                                HomeNormalResult timeoutData = new HomeNormalResult();
                                timeoutData.data = false;
                                callback.onSuccessful(timeoutData);
                                break;
                            case 1: // 自检超时
                                // A self-check step that got no reply is handled like a failed
                                // reply: the current item is marked 3 with error text, the report
                                // is sent, the command is dropped and the next query is written.
                                htp.setCurrStep(getCurrentSelfCheckStep());
                                htp.setProgress(getCurrentProgress());
                                htp.setStatus(3);
                                List<HomePileTestResponse.ItemList> mItemList = htp.getItemList();
                                for (int i = 0; i < mItemList.size(); i++) {
                                    //判断自检进度
                                    if (getCurrentSelfCheckStep() == i + 1) {
                                        if (i == 0) { //电压
                                            if (TextUtils.equals(getCurrentSelfCheckCmd(), "03")) {
                                                mItemList.get(i).setCheckingResult(3);
                                                mItemList.get(i).setErrorInfo("电压异常");
                                            } else {
                                                mItemList.get(i).setCheckingResult(3);
                                                mItemList.get(i).setErrorInfo("电压异常");
                                            }
                                        } else if (i == 1) { //网络
                                            mItemList.get(i).setCheckingResult(3);
                                            mItemList.get(i).setErrorInfo("网络异常");
                                        } else if (i == 2) {
                                            mItemList.get(i).setCheckingResult(3);
                                            mItemList.get(i).setErrorInfo("接地异常");
                                        } else if (i == 3) {
                                            mItemList.get(i).setCheckingResult(3);
                                            // During step 4 the error text comes from the current
                                            // fault key through getCurrentCmdException.
                                            String errorInfo = getCurrentCmdException();
                                            if (TextUtils.isEmpty(errorInfo)) {
                                                mItemList.get(i).setErrorInfo("设备异常");
                                            } else {
                                                mItemList.get(i).setErrorInfo(errorInfo);
                                            }
                                        } else if (i == 4) {
                                            mItemList.get(i).setCheckingResult(isUpdate ? 3 : 2);
                                        }
                                    }
                                }
                                htp.setItemList(mItemList);
                                callback.onSuccessful(htp);
                                // The command is removed before the next query is sent, so a step
                                // that gets no reply does not stall the queue.
                                selfCheckMap.remove(getCurrentSelfCheckCmd()); // 不管查询线上通讯状态返回什么，既往下走
                                HHLog.d("startTest66: " + getInstance().getCurrentSelfCheckCmd());
                                getInstance().queryPileMalfunction(getCurrentSelfCheckCmd());
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Timer errors are only logged, and no callback is invoked.
                        HHLog.d("throwable" + throwable.toString());
                    }
                }));
    }

    /**
     * clear disposes every pending timer of both types but leaves the CompositeDisposable usable,
     * so later setCmdTimeout calls still work.
     */
    private void cancelTimeout() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

}
