/*
 * Reacts to three broadcasts: connectivity changes, a Bluetooth reconnect request and a pile sync
 * request. When the network connects, it uploads locally flagged pile settings, VIN lists and card
 * lists through HttpSyncUtils, and the result callbacks clear those flags in the local database.
 * On network changes and on reconnect requests, it may start a timed retry loop that connects to
 * the last saved pile over Bluetooth LE. The loop runs when auto-connect is on and no firmware
 * update is running, or when a connection was started by a click. On success, the code finds the
 * pile's characteristics, sets the AES key and requests charge authorization. Link state lives in
 * BluetoothManager and ConstantManager.CURRENT_DEVICE, and both the status listener and the
 * connect response feed back into the retry loop.
 */
package com.evrilin.chargehomeclient.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.event.HomeBleEvent;
import com.evrilin.chargehomeclient.bean.event.HomePileNetEvent;
import com.evrilin.chargehomeclient.bean.protocol.PileBluetoothProtocolManager;
import com.evrilin.chargehomeclient.bean.request.HomeCardListSyncRequest;
import com.evrilin.chargehomeclient.bean.request.HomePileListSyncRequest;
import com.evrilin.chargehomeclient.bean.request.HomeVinListSyncRequest;
import com.evrilin.chargehomeclient.bean.response.HomeCarIdentifyVinResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardListInfoResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardSyncListResponse;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.bean.response.HomeVinListSyncResponse;
import com.evrilin.chargehomeclient.ble.HomeChargeBleUtils;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.common.ConstantManager;
import com.evrilin.chargehomeclient.database.HomeCarDao;
import com.evrilin.chargehomeclient.database.HomeCardDao;
import com.evrilin.chargehomeclient.database.HomePileDatabase;
import com.evrilin.chargehomeclient.database.HomePileInfoDao;
import com.evrilin.chargehomeclient.http.HttpDataUtils;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.chargehomeclient.manager.ClientManager;
import com.evrilin.chargehomeclient.manager.HomePileManager;
import com.evrilin.chargehomeclient.utils.AESUtils;
import com.evrilin.chargehomeclient.utils.HttpSyncUtils;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.module.http.config.EnergyFailure;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * All fields are instance fields, so the network dedupe, the sync guard and the retry-loop state
 * are shared only between broadcasts delivered to this same receiver object.
 */
public class HomeNetworkBroadcastReceiver extends BroadcastReceiver {

    /**
     * Context from the first broadcast, used by the database callbacks, which run later and are
     * given no context of their own.
     */
    private Context mContext;
    /**
     * Last connected network seen, compared by type and extra info so that repeated connected
     * broadcasts for the same network are ignored; set to null on disconnect, so the next
     * connection always counts as new.
     */
    private NetworkInfo lastConnectedNetwork;
    /**
     * Holds the sync job and the post-connect timer; removing syncDisposable from it also disposes
     * that job.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * The running sync job, kept so a disconnect can cancel it.
     */
    private Disposable syncDisposable;

    /**
     * Holds the Bluetooth retry loop; each clear() disposes the loop and ends further attempts.
     */
    private CompositeDisposable bleDisposable = new CompositeDisposable();
    private Disposable bluetoothDisposable;
    /**
     * MAC of the last connect attempt; while it is empty, no earlier device is disconnected before
     * a new attempt.
     */
    private String lastBleMac = "";

    /**
     * Lets only one sync run at a time; it is set by syncPile's caller and reset by the subscriber
     * on the main thread, hence volatile.
     */
    private volatile boolean isSyncInfo = false;

    /**
     * Dispatches on the intent action, and any other action is ignored. The reconnect action
     * applies the same auto-connect rule as a network change but does not start a sync.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the first context is kept; later contexts are passed straight to networkStateChange
        // and syncPile.
        if (mContext == null) {
            mContext = context;
        }
        if (TextUtils.equals(ConnectivityManager.CONNECTIVITY_ACTION, intent.getAction())) {
            networkStateChange(context);
        } else if (TextUtils.equals("android.ble.conn.RECONNECT", intent.getAction())) {
            // Auto-connect is read fresh each time, defaulting to false, and a click-started
            // connection bypasses both it and the firmware-update check. Example: auto_connect
            // false with clicked true reconnects; auto_connect true during firmware update with
            // clicked false does not.
            boolean isAutoConnect = SharedPreferenceUtils.getBoolean("auto_connect", false);
            if ((isAutoConnect && !BluetoothManager.getInstance().isFirmUpdateMode()) ||
                    BluetoothManager.getInstance().isClickConnected()) {
                startConnectBle();
            }
        } else if (TextUtils.equals("com.pile.sync_action", intent.getAction())) {
            HHLog.d("receive: SYNC_PILE");
            syncPile(context);
        }
    }

    /**
     * Only two cases act: an active network in the CONNECTED state, and no active network at all.
     * A non-null network in any other state, such as connecting, changes nothing.
     */
    public void networkStateChange(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
            // Acts when there was no previous network, or when the type or extra info differs.
            // Example: a second connected broadcast for the same Wi-Fi with equal extra info is
            // ignored, while a switch from Wi-Fi to mobile differs in type and runs sync and
            // reconnect again.
            if (lastConnectedNetwork == null ||
                    lastConnectedNetwork.getType() != activeNetwork.getType() ||
                    !Objects.equals(lastConnectedNetwork.getExtraInfo(), activeNetwork.getExtraInfo())) {
                HHLog.d("Network is connected");
                // Stored before syncPile, so the next broadcast for this same network is filtered
                // out.
                lastConnectedNetwork = activeNetwork;
                ConstantManager.NETWORK_CONNECTED = true;
                // Returns at once if a sync is already in progress.
                syncPile(context);
                boolean isAutoConnect = SharedPreferenceUtils.getBoolean("auto_connect", false);
                if ((isAutoConnect && !BluetoothManager.getInstance().isFirmUpdateMode()) ||
                        BluetoothManager.getInstance().isClickConnected()) {
                    startConnectBle();
                }
                EventBus.getDefault().post(new HomePileNetEvent(true));
            }
        } else if (activeNetwork == null) {
            // Removing the job from the CompositeDisposable disposes it, so its subscriber never
            // runs to reset the guard; that is why isSyncInfo is cleared by hand next.
            if (syncDisposable != null) {
                disposable.remove(syncDisposable);
            }
            isSyncInfo = false;
            lastConnectedNetwork = null;
            HHLog.d("Disconnected from the network");
            ConstantManager.NETWORK_CONNECTED = false;
            // The same auto-connect check runs on a disconnect too, so the Bluetooth link is
            // pursued whatever the network state.
            boolean isAutoConnect = SharedPreferenceUtils.getBoolean("auto_connect", false);
            if ((isAutoConnect && !BluetoothManager.getInstance().isFirmUpdateMode()) ||
                    BluetoothManager.getInstance().isClickConnected()) {
                startConnectBle();
            }
            EventBus.getDefault().post(new HomePileNetEvent(false));
        }
    }

    /**
     * Connects to the pile saved under last_bluetooth_device. Each call first disposes any earlier
     * loop, so at most one retry loop is live at a time.
     */
    private void startConnectBle() {
        if (bleDisposable != null) {
            bleDisposable.clear();
        }
        Gson gson = new Gson();
        String deviceStr = SharedPreferenceUtils.getString("last_bluetooth_device");
        HomePileListSyncRequest pileBean = gson.fromJson(deviceStr, HomePileListSyncRequest.class);
        // With no saved device, or one without a MAC, no loop is started.
        if (pileBean == null || TextUtils.isEmpty(pileBean.getBluetoothMacAddress())) {
            if (bleDisposable != null) {
                bleDisposable.clear();
            }
            return;
        }
        // Already connected to this holder, so there is nothing to do.
        if (BluetoothManager.getInstance().isBluetoothConnected(pileBean.getHolderId())) {
            if (bleDisposable != null) {
                bleDisposable.clear();
            }
            return;
        }
        // The first tick fires after 2 s and then every 10 s, delivered on the main thread. Ticks
        // 0 through 10 allow up to eleven attempts; tick 11, about 112 s after the start, clears
        // the loop.
        bluetoothDisposable = Observable.interval(2000, 10000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    HHLog.d("connect count " + aLong);
                    if (aLong > 10) {
                        if (bleDisposable != null) {
                            bleDisposable.clear();
                        }
                        return;
                    }
                    boolean isAutoConnect = SharedPreferenceUtils.getBoolean("auto_connect", false);
                    if (!isAutoConnect || BluetoothManager.getInstance().isClickConnected()) {
                        if (bleDisposable != null) {
                            bleDisposable.clear();
                        }
                    }
                    HHLog.d("bluetooth auto connecting..." + pileBean.getHolderId());
                    // If this is the same device as the last attempt, stop when it is already
                    // connected. If it is a different device, disconnect the previous MAC first so
                    // that only one pile link is open.
                    if (TextUtils.equals(pileBean.getBluetoothMacAddress(), lastBleMac)) {
                        if (BluetoothManager.getInstance().isBluetoothConnected(pileBean.getHolderId())) {
                            if (bleDisposable != null) {
                                bleDisposable.clear();
                            }
                            return;
                        }
                    } else {
                        if (!TextUtils.isEmpty(lastBleMac)) {
                            HHLog.d("accept: 断开连接 " + lastBleMac);
                            ClientManager.getClient().disconnect(lastBleMac);
                        }
                    }
                    // Checked again for the new-device branch before connecting.
                    if (BluetoothManager.getInstance().isBluetoothConnected(pileBean.getHolderId())) {
                        if (bleDisposable != null) {
                            bleDisposable.clear();
                        }
                        return;
                    }
                    HHLog.d("bluetooth auto connecting...111..." + pileBean.getHolderId());
                    String bluetoothMacAddress = pileBean.getBluetoothMacAddress();
                    // The connect result arrives in bleConnectResponse; the status listener and
                    // the adapter listener are registered on each attempt for this MAC.
                    ClientManager.getClient().connect(bluetoothMacAddress, bleConnectResponse);
                    ClientManager.getClient().registerConnectStatusListener(bluetoothMacAddress, bleConnectListener);
                    ClientManager.getClient().registerBluetoothStateListener(mBluetoothStateListener);
                    // Remembered so the next tick can tell a retry of the same pile from a switch
                    // to another one.
                    lastBleMac = bluetoothMacAddress;
                }, throwable -> {
                    HHLog.d("throwable: " + throwable.toString());
                });
        bleDisposable.add(bluetoothDisposable);
    }

    /**
     * Any status other than connected is treated as a drop. It resets the device flags and
     * BluetoothManager state and posts a pile-info update event with 0. Unless a firmware update
     * is running, it then restarts the retry loop.
     */
    private BleConnectStatusListener bleConnectListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            HHLog.i("onConnectStatusChanged: " + status);
            if (status == Constants.STATUS_CONNECTED) {
                HHLog.d("is Connect ");
            } else {
                if (ConstantManager.CURRENT_DEVICE != null) {
                    ConstantManager.CURRENT_DEVICE.setFounded(false);
                    ConstantManager.CURRENT_DEVICE.setConnected(false);
                    // The toast shows only if BluetoothManager still had this holder marked
                    // connected before the reset below; a drop on a link never marked connected
                    // stays silent.
                    if(BluetoothManager.getInstance().isBluetoothConnected(ConstantManager.CURRENT_DEVICE.getHolderId())){
                        ToastManager.buildManager().showToast("蓝牙连接断开");
                    }
                }
                BluetoothManager.getInstance().setBluetoothConnected(false);
                BluetoothManager.getInstance().setCurPileNetwork(0);
                BluetoothManager.getInstance().setNotify(false);
                HomeBleEvent.BleUpdatePileInfoEvent chargeEvent = new HomeBleEvent.BleUpdatePileInfoEvent(0);
                EventBus.getDefault().post(chargeEvent);
                if (!BluetoothManager.getInstance().isFirmUpdateMode()) {
                    startConnectBle();
                }
            }
        }
    };

    /**
     * Acts only when the adapter turns off. It resets the same state as a link drop but neither
     * posts an event nor restarts the retry loop.
     */
    private BluetoothStateListener mBluetoothStateListener = new BluetoothStateListener() {
        @Override
        public void onBluetoothStateChanged(boolean openOrClosed) {
            HHLog.i("onBluetoothStateChanged: " + openOrClosed);
            if (!openOrClosed) {
                BluetoothManager.getInstance().setBluetoothConnected(false);
                BluetoothManager.getInstance().setCurPileNetwork(0);
                BluetoothManager.getInstance().setNotify(false);
                if (ConstantManager.CURRENT_DEVICE != null) {
                    ConstantManager.CURRENT_DEVICE.setFounded(false);
                    ConstantManager.CURRENT_DEVICE.setConnected(false);
                }
            }
        }
    };

    /**
     * Called once per connect attempt. A null profile, or any non-zero code, is only logged, and
     * the retry loop keeps trying on its next tick.
     */
    private BleConnectResponse bleConnectResponse = new BleConnectResponse() {
        @Override
        public void onResponse(int code, BleGattProfile profile) {
            HHLog.d("BleConnectResponse: is connected" + code);
            if (profile == null) {
                HHLog.d("profile is null ");
                return;
            }
            if (code == 0) {
                // Already connected on the current pile id: stop retrying and skip the setup
                // below, so the auth request is not sent twice.
                if (BluetoothManager.getInstance().isBluetoothConnected(BluetoothManager.getInstance().getCurrentPileId())) {
                    if (bleDisposable != null) {
                        bleDisposable.clear();
                    }
                    return;
                }
                ToastManager.buildManager().showToast("蓝牙连接成功");
                // A successful connect ends the retry loop before setup begins, so a setup step
                // that fails does not bring new attempts from the loop.
                if (bleDisposable != null) {
                    bleDisposable.clear();
                }
                // pick the read/write/ff03/ff04 characteristics by their UUID suffix
                List<BleGattService> services = profile.getServices();
                // Matching uses contains on the full UUID string. If several services carry a
                // characteristic with the same suffix, the last one visited overwrites the earlier
                // UUIDs.
                for (BleGattService service : services) {
                    List<BleGattCharacter> characters = service.getCharacters();
                    for (BleGattCharacter character : characters) {
                        if (character.getUuid().toString().contains("ff01")) {
                            BluetoothManager.getInstance().setReadServiceUUID(service.getUUID());
                            BluetoothManager.getInstance().setReadCharacterUUID(character.getUuid());
                        } else if (character.getUuid().toString().contains("ff02")) {
                            BluetoothManager.getInstance().setWriteServiceUUID(service.getUUID());
                            BluetoothManager.getInstance().setWriteCharacterUUID(character.getUuid());
                        } else if (character.getUuid().toString().contains("ff03")) {
                            BluetoothManager.getInstance().setFf03ServiceUUID(service.getUUID());
                            BluetoothManager.getInstance().setFf03CharacterUUID(character.getUuid());
                        } else if (character.getUuid().toString().contains("ff04")) {
                            BluetoothManager.getInstance().setFf04ServiceUUID(service.getUUID());
                            BluetoothManager.getInstance().setFf04CharacterUUID(character.getUuid());
                        }
                    }
                }
                // The link is marked connected only after the UUIDs are stored, and notify is
                // reset to false for the new link.
                BluetoothManager.getInstance().setBluetoothConnected(true);
                BluetoothManager.getInstance().setNotify(false);
                // CURRENT_DEVICE may be unset when the link came from the retry loop, so the
                // loop's saved device is parsed again here.
                if (ConstantManager.CURRENT_DEVICE == null) {
                    String device = SharedPreferenceUtils.getString("last_bluetooth_device");
                    Gson gson = new Gson();
                    ConstantManager.CURRENT_DEVICE = gson.fromJson(device, HomePileListSyncRequest.class);
                }
                // If no device can be found, the link stays up but no key or auth setup is done.
                if (ConstantManager.CURRENT_DEVICE == null) {
                    if (bleDisposable != null) {
                        bleDisposable.clear();
                    }
                    HHLog.d("CURRENT_DEVICE is null ");
                    return;
                }
                ConstantManager.CURRENT_DEVICE.setFounded(true);
                ConstantManager.CURRENT_DEVICE.setConnected(true);

                PileBluetoothProtocolManager mPileBleProtocol = PileBluetoothProtocolManager.getInstance();
                // The key is the holder code followed by "0001" and is set on both the protocol
                // manager and AESUtils; for example, holder code "H7" gives "H70001".
                mPileBleProtocol.setKey(ConstantManager.CURRENT_DEVICE.getHolderCode() + "0001");
                AESUtils.setKey(ConstantManager.CURRENT_DEVICE.getHolderCode() + "0001");

                BluetoothManager.getInstance().setCurrentPileId(ConstantManager.CURRENT_DEVICE.getHolderId());
                BluetoothManager.getInstance().setCurrentMac(ConstantManager.CURRENT_DEVICE.getBluetoothMacAddress());
                String userId = SharedPreferenceUtils.getString("user_id");
                // The callback is set before requestChargeAuth is called, so the auth result has a
                // receiver; both outcomes are only logged.
                BluetoothManager.getInstance().setOnBluetoothResultCallback(
                        new HomeEnergyCallback<HomeNormalResult>() {

                            @Override
                            public void onSuccessful(HomeNormalResult data) {
                                HHLog.d("auto connect auth success:");
                            }

                            @Override
                            public void onFailure(EnergyFailure failure) {
                                HHLog.d("auto connect auth failed:");
                            }
                        });
                BluetoothManager.getInstance().requestChargeAuth(userId);
                // Requests an MTU of 185 for the device's MAC; only the result code is logged.
                ClientManager.getClient().requestMtu(ConstantManager.CURRENT_DEVICE.getBluetoothMacAddress(), 185, new BleMtuResponse() {
                    @Override
                    public void onResponse(int code, Integer data) {
                        HHLog.d("requestMtu: " + code);
                    }
                });

                // Asks the pile for its network state over BLE; the reply is only logged.
                HomeChargeBleUtils mHomeChargeBleUtils = new HomeChargeBleUtils();
                mHomeChargeBleUtils.setOnPileNetworkImpl(new HomeChargeBleUtils.OnPileNetworkImpl() {
                    @Override
                    public void onPileNetworkState(HomeNormalResult data) {
                        if(null != data) {
                            HHLog.d("onPileNetworkState: " + data.data);
                        }
                    }
                });
                mHomeChargeBleUtils.queryPileBleNetwork();
                //延时4s更新桩子信息
                disposable.add(Observable.timer(4000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(aLong -> {
                            HomeBleEvent.BleUpdatePileInfoEvent chargeEvent = new HomeBleEvent.BleUpdatePileInfoEvent(0);
                            EventBus.getDefault().post(chargeEvent);
                        }, throwable -> {
                            HHLog.d("throwable" + throwable.toString());
                        }));
            }
        }
    };

    /**
     * Clears VIN flags after an upload; any syncFlag other than 1 leaves the local flags set, so
     * the next sync sends the lists again.
     */
    private HttpSyncUtils.SyncVinListResultCallBack syncVinListResultCallBack = new HttpSyncUtils.SyncVinListResultCallBack() {
        @Override
        public void onSuccess(HomeVinListSyncResponse result) {
            if (result.getSyncFlag() != 1) {
                return;
            }
            // Uses mContext, the context from the first broadcast.
            HomeCarDao homeCarDao = HomePileDatabase.getInstance(mContext).getHomeCarDao();
            HomePileInfoDao homePileDao = HomePileDatabase.getInstance(mContext).getHomePileDao();
            HomePileInfoResponse homePileInfoResponse = homePileDao.queryHomePileInfoById(result.getHolderId(),
                    ConstantManager.CURRENT_URL_STATE, HomePileManager.buildSdk().getUserId());
            // Flags are cleared on every car for the current URL state, not only those of this
            // holder. An empty car list still clears the pile's vin flag.
            List<HomeCarIdentifyVinResponse> homeCarIdentifyVinResponses = homeCarDao.queryAllCarListInfo(ConstantManager.CURRENT_URL_STATE);
            if (homeCarIdentifyVinResponses != null && !homeCarIdentifyVinResponses.isEmpty()) {
                for (HomeCarIdentifyVinResponse bean : homeCarIdentifyVinResponses) {
                    bean.setNeedSync(false);
                }

                homeCarDao.updateCarList(homeCarIdentifyVinResponses);
            }
            // If no pile matches this holder, URL state and user, its flag stays set.
            if (homePileInfoResponse != null) {
                homePileInfoResponse.setVinNeedSync(false);
                // The update time is emptied together with the flag.
                homePileInfoResponse.setVinUpdateTime("");
                homePileDao.updateHomePile(homePileInfoResponse);
            }
        }

        @Override
        public void onFailed(String msg) {
            HHLog.d(" vin onFailed: " + msg);
        }
    };

    /**
     * On each success this calls deleteCardList, then clears the card flags and times on every
     * pile for the current URL state and user, not only the pile whose request succeeded. With two
     * flagged piles, the first success already clears both flags.
     */
    private HttpSyncUtils.SyncCardResultCallBack syncCardResultCallBack = new HttpSyncUtils.SyncCardResultCallBack() {
        @Override
        public void onSuccess(List<HomeCardSyncListResponse> result) {
            HomeCardDao homeCardDao = HomePileDatabase.getInstance(mContext).getCardDao();
            HomePileInfoDao homePileDao = HomePileDatabase.getInstance(mContext).getHomePileDao();
            homeCardDao.deleteCardList();
            List<HomePileInfoResponse> homePileInfoResponses = homePileDao.queryHomePileInfo(ConstantManager.CURRENT_URL_STATE,
                    HomePileManager.buildSdk().getUserId());
            // With no piles there are no flags to clear, but the card delete above has already
            // run.
            if (homePileInfoResponses == null || homePileInfoResponses.isEmpty()) {
                return;
            }
            for (HomePileInfoResponse response : homePileInfoResponses) {
                response.setCardNeedSync(false);
                response.setCardUpdateTime("");
            }
            homePileDao.updateHomePileList(homePileInfoResponses);
        }

        @Override
        public void onFailed(String msg) {
            HHLog.d("card onFailed: " + msg);
        }
    };

    /**
     * Builds one callback per pile; the captured pile is used only for its holder id.
     */
    private HttpSyncUtils.SyncSettingResultCallBack settingResultCallBack(HomePileInfoResponse pile) {
        return new HttpSyncUtils.SyncSettingResultCallBack() {
            @Override
            public void onSuccess(HomeNormalResult result) {
                HomePileInfoDao homePileDao = HomePileDatabase.getInstance(mContext).getHomePileDao();
                // Re-reads the row instead of writing the captured copy, so changes made to the
                // pile after the sync started are kept.
                HomePileInfoResponse response = homePileDao.queryHomePileInfoById(pile.getHolderId(),
                        ConstantManager.CURRENT_URL_STATE, HomePileManager.buildSdk().getUserId());
                // If the row is gone, there is nothing to clear.
                if (response == null) {
                    return;
                }
                response.setSettingNeedSync(false);
                response.setSettingUpdateTime("");
                homePileDao.updateHomePile(response);
            }

            @Override
            public void onFailed(String msg) {
                HHLog.d("setting onFailed: " + msg);
            }
        };
    }

    /**
     * Uploads pending pile settings, VIN lists and card lists, then checks the user protocol
     * status, all inside one Observable on an io thread. The guard is set before subscribing. It
     * is reset on the main thread when the single item or an error arrives, or by a network
     * disconnect.
     */
    private void syncPile(Context context) {
        if (isSyncInfo) {
            return;
        }
        isSyncInfo = true;
        syncDisposable = Observable.create(e -> {
            HHLog.d("syncPile: setting");
            // Uses the context passed in here, not mContext.
            HomePileInfoDao homePileDao = HomePileDatabase.getInstance(context).getHomePileDao();
            HomeCarDao homeCarDao = HomePileDatabase.getInstance(context).getHomeCarDao();
            HomeCardDao homeCardDao = HomePileDatabase.getInstance(context).getCardDao();
            // One pile query serves the settings, VIN, card and protocol steps. Any exception
            // thrown inside the create block goes to the error consumer, which also resets the
            // guard.
            List<HomePileInfoResponse> homePileInfoResponses = homePileDao.queryHomePileInfo(ConstantManager.CURRENT_URL_STATE,
                    HomePileManager.buildSdk().getUserId());
            for (HomePileInfoResponse response : homePileInfoResponses) {
                if (response.isSettingNeedSync()) {
                    // Each flagged pile gets its own callback, so a success clears only that
                    // pile's setting flag.
                    HttpSyncUtils.getInstance().syncPileSetting(response, settingResultCallBack(response));
                }
            }
            HHLog.d("syncPile: vin");
            // All cars for the URL state are loaded once and then filtered per pile by holder id.
            List<HomeCarIdentifyVinResponse> homeCarIdentifyVinResponses = homeCarDao.queryAllCarListInfo(ConstantManager.CURRENT_URL_STATE);
            for (HomePileInfoResponse infoResponse : homePileInfoResponses) {
                if (infoResponse.isVinNeedSync()) {
                    // Example: pile A is flagged and the cars belong to holders A, A and B, so the
                    // request carries the two VIN entries for A. A flagged pile with no matching
                    // car still sends an empty list.
                    HomeVinListSyncRequest request = new HomeVinListSyncRequest();
                    request.setHolderId(infoResponse.getHolderId());
                    List<HomeVinListSyncRequest.HomeVinListRequest> vinList = new ArrayList<>();
                    if (homeCarIdentifyVinResponses != null && !homeCarIdentifyVinResponses.isEmpty()) {
                        for (HomeCarIdentifyVinResponse response : homeCarIdentifyVinResponses) {
                            if (TextUtils.equals(infoResponse.getHolderId(), response.getHolderId())) {
                                HomeVinListSyncRequest.HomeVinListRequest vinRequest = new HomeVinListSyncRequest.HomeVinListRequest();
                                vinRequest.setVinCode(response.getVinCode());
                                vinRequest.setName(response.getName());
                                vinRequest.setActiveStatus(response.getActiveStatus());
                                vinRequest.setActiveTime(response.getActiveTime());
                                vinRequest.setCreateTime(response.getCreateTime());
                                vinRequest.setBlueToothMac(response.getBlueToothMac());
                                vinList.add(vinRequest);
                            }
                        }
                    }
                    request.setVinList(vinList);
                    // Stamps the request with the current local time in the pattern above, unlike
                    // card requests, which send the stored update time.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    request.setUpdateTime(simpleDateFormat.format(new Date()));
                    HttpSyncUtils.getInstance().syncPileVinList(request, syncVinListResultCallBack);
                }
            }
            HHLog.d("syncPile: card");
            // A null card result skips the whole card step.
            List<HomeCardListInfoResponse> homeCardListInfoResponses = homeCardDao.queryCardListInfo(ConstantManager.CURRENT_URL_STATE);
            // A pile flagged for card sync still sends a request when it has no local cards, with
            // an empty list.
            if (homeCardListInfoResponses != null) {
                for (HomePileInfoResponse infoResponse : homePileInfoResponses) {
                    if (infoResponse.isCardNeedSync()) {
                        HomeCardListSyncRequest cardListSyncRequest = new HomeCardListSyncRequest();
                        cardListSyncRequest.setHolderId(infoResponse.getHolderId());
                        List<String> cardList = new ArrayList<>();
                        for (HomeCardListInfoResponse response : homeCardListInfoResponses) {
                            if (TextUtils.equals(infoResponse.getHolderId(), response.getHolderId())) {
                                cardList.add(response.getCardUid());
                            }
                        }
                        // Sends the pile's stored card update time rather than the current time.
                        cardListSyncRequest.setUpdateTime(infoResponse.getCardUpdateTime());
                        cardListSyncRequest.setCardList(cardList);
                        HttpSyncUtils.getInstance().syncPileCardList(cardListSyncRequest, syncCardResultCallBack);
                    }
                }
            }
            // Status 0 reports agreement choice 1 to the server when the first pile is marked as
            // agreed. Any other status marks every pile as agreed and saves them all; for example,
            // status 1 with three piles sets all three in one list update.
            HttpDataUtils utils = new HttpDataUtils();
            utils.getProtocolStatus(new HttpDataUtils.UserProtocolStatusCallback() {
                @Override
                public void onSuccess(int status) {
                    if (status == 0) {
                        if (homePileInfoResponses != null && !homePileInfoResponses.isEmpty()) {
                            // Only the first pile's flag is checked.
                            if (homePileInfoResponses.get(0).isAgreeUserProtocol()) {
                                utils.agreeProtocolChoice(1, new HttpDataUtils.UserProtocolCallback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onFailed(String msg) {

                                    }
                                });
                            }
                        }
                    } else {
                        for (HomePileInfoResponse infoResponse : homePileInfoResponses) {
                            infoResponse.setAgreeUserProtocol(true);
                        }
                        HomePileDatabase.getInstance(context).getHomePileDao().updateHomePileList(homePileInfoResponses);
                    }
                }

                @Override
                public void onFailed(String msg) {

                }
            });
            // The single empty item carries no data; it only lets the subscriber reset the guard.
            e.onNext("");
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    isSyncInfo = false;
                }, throwable -> {
                    isSyncInfo = false;
                    HHLog.d("syncPile: " + throwable.toString());
                });
        // Added here so that a disconnect can remove and dispose this job.
        disposable.add(syncDisposable);
    }
}
