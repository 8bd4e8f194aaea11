/*
 * Runs the home-charging screen. It holds the user's charge piles and a selected index, and shows
 * them in an embedded charge fragment. The list is kept current from presenter results, a local
 * database cache, a socket.io status channel and Bluetooth connection events. Each refresh patches
 * pileInfoResponseList and then posts a HomeChargeDataEvent on EventBus for the fragment to
 * redraw. onResume registers the fragment, socket callback, EventBus subscriber and Bluetooth
 * listener, then checks the connection state; onDestroy unregisters them. When the server reports
 * no piles, the screen opens the bind page and finishes; binding errors and user-protocol consent
 * are handled with dialogs.
 */
package com.evrilin.chargehomeclient.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.HomePileBodyBean;
import com.evrilin.chargehomeclient.bean.VersionWarnBean;
import com.evrilin.chargehomeclient.bean.event.HomeBleEvent;
import com.evrilin.chargehomeclient.bean.event.HomeChargeDataEvent;
import com.evrilin.chargehomeclient.bean.event.HomeChargeStatusEvent;
import com.evrilin.chargehomeclient.bean.event.HomePileNetEvent;
import com.evrilin.chargehomeclient.bean.request.HomeAddPileRequest;
import com.evrilin.chargehomeclient.bean.request.HomePileListSyncRequest;
import com.evrilin.chargehomeclient.bean.response.HomeFtpUpgradeFileResponse;
import com.evrilin.chargehomeclient.bean.response.HomeLoginResponse;
import com.evrilin.chargehomeclient.bean.response.HomeOAuthResponse;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.broadcast.BluetoothMonitorReceiver;
import com.evrilin.chargehomeclient.broadcast.HomeNetworkBroadcastReceiver;
import com.evrilin.chargehomeclient.callback.HomeItemClickCallback;
import com.evrilin.chargehomeclient.common.ConstantManager;
import com.evrilin.chargehomeclient.contract.HomeChargeContract;
import com.evrilin.chargehomeclient.database.HomePileDatabase;
import com.evrilin.chargehomeclient.dialog.HomeProtocolDialog;
import com.evrilin.chargehomeclient.fragment.HomePileChargeFragment;
import com.evrilin.chargehomeclient.http.HttpDataUtils;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.chargehomeclient.manager.ClientManager;
import com.evrilin.chargehomeclient.manager.HomePileManager;
import com.evrilin.chargehomeclient.presenter.HomeChargePresenter;
import com.evrilin.chargehomeclient.utils.FTPManager;
import com.evrilin.chargehomeclient.utils.FastClickUtils;
import com.evrilin.chargehomeclient.utils.HomePileTrackUtils;
import com.evrilin.chargehomeclient.utils.PhoneUtils;
import com.evrilin.chargehomeclient.utils.ThemeUtils;
import com.evrilin.common.activity.CommonScanCaptureActivity;
import com.evrilin.common.config.Channel;
import com.evrilin.common.dialog.CommonInputDialog;
import com.evrilin.common.dialog.CommonSubmitDialog;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.common.utils.ToastUtils;
import com.evrilin.socketio.callback.SocketCallback;
import com.evrilin.socketio.manager.SocketManager;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.ActivityHelper;
import com.normelio.basework.utils.NetWorkUtils;
import com.normelio.basework.utils.TitleBarManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view half of the MVP pair with HomeChargePresenter: requests go out through
 * presenter, and results come back through the HomeChargeContract.View callbacks below. The
 * onClick required by View.OnClickListener is empty, so clicks are handled by the listeners set on
 * the title bar and in the dialogs.
 */
public class HomeChargeActivity extends BaseMvpActivity<HomeChargePresenter> implements
        HomeChargeContract.View, View.OnClickListener {

    /**
     * Index into pileInfoResponseList of the pile that is shown and acted on. It is set by
     * fragment item clicks and by the settings page result, and showPileListPage resets it to 0
     * when the list becomes too short for it.
     */
    private int choosePosition = 0;
    /**
     * Created once in addChargeFragment and reused afterwards; it is shown on every onResume and
     * hidden on every onPause.
     */
    private HomePileChargeFragment mFragment;
    private TitleBarManager titleBarManager;
    /**
     * Working list of the user's piles. showPileListPage and initView replace its contents in
     * place, and socket and Bluetooth updates patch each element's network status before the list
     * is reposted to the fragment.
     */
    private List<HomePileInfoResponse> pileInfoResponseList = new ArrayList<>();
    /**
     * Holds the reconnect timer and the database jobs. onDestroy clears it, and so does the
     * reconnect timer after its last tick, which disposes everything held here.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Holds only the FTP download job, so a new upgrade-file result can cancel the previous
     * download without touching the jobs in disposable.
     */
    private CompositeDisposable downloadDisposable = new CompositeDisposable();
    private FragmentManager mFragmentManager;
    private HomeNetworkBroadcastReceiver receiver;
    /**
     * Kept as a field so it can be dismissed before a new one is built, reused by the scan result
     * to fill its first field, and dismissed in onDestroy.
     */
    private CommonInputDialog mBindingDialog;
    /**
     * Kept as a field so a repeated failure replaces the previous error dialog instead of stacking
     * another one.
     */
    private CommonSubmitDialog mBindingErrorDialog;
    //上次选中的桩位置
    private int lastPosition = 0;
    private int lastPileStatus = 0;

    /**
     * Registered in initView for adapter state changes and unregistered in onDestroy.
     */
    private BluetoothMonitorReceiver bleListenerReceiver = null;

    /**
     * Registered in onResume for the current Bluetooth MAC. On any status other than connected, it
     * resets the shared Bluetooth state, republishes the list, and starts a timer that keeps
     * asking for an automatic reconnect.
     */
    private BleConnectStatusListener bleConnectListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            HHLog.i("onConnectStatusChanged: " + status);
            // 16 为蓝牙已连接
            if (status == 16) {
                HHLog.d("is Connect ");
            } else {

                // Clears the shared manager flags so that other code reading isBluetoothConnected
                // or the stored pile network value no longer treats this pile as reachable over
                // Bluetooth.
                BluetoothManager.getInstance().setBluetoothConnected(false);
                BluetoothManager.getInstance().setCurPileNetwork(0);
                BluetoothManager.getInstance().setNotify(false);

                if (ConstantManager.CURRENT_DEVICE != null) {
                    ConstantManager.CURRENT_DEVICE.setFounded(false);
                    ConstantManager.CURRENT_DEVICE.setConnected(false);
                }

                /**
                 * 无网络时取蓝牙获取到的桩网络状态
                 */
                if (!NetWorkUtils.isNetworkAvailable(HomeChargeActivity.this)) {
                    // Offline, the Bluetooth value is the only source of pile network state, so it
                    // is copied onto the pile whose holder id matches the current Bluetooth pile.
                    for (HomePileInfoResponse data : pileInfoResponseList) {
                        if (TextUtils.equals(data.getHolderId(), BluetoothManager.getInstance().getCurrentPileId())) {
                            data.setNetworkStatus(BluetoothManager.getInstance().getCurPileNetwork());
                        }
                    }
                }

                if (!pileInfoResponseList.isEmpty()) {
                    List<HomePileInfoResponse> params = new ArrayList<>();
                    params.addAll(pileInfoResponseList);
                    // The event carries the live list and the selected index, so the fragment can
                    // redraw the disconnected state.
                    EventBus.getDefault().post(new HomeChargeDataEvent(pileInfoResponseList, choosePosition));
                }

                //断开蓝牙 发送自动连接广播
                disposable.add(Observable.interval(2000, 10000, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                // Ticks are counted from 0. Ticks 0 through 50 each call
                                // checkBleConnect, which is 51 attempts with the last about 502 s
                                // after the disconnect. Tick 51 clears the whole container, which
                                // stops this timer and also disposes every other job held in
                                // disposable.
                                if (aLong > 50) {
                                    disposable.clear();
                                    return; // 超过50次后不再继续自动连接
                                }
                                checkBleConnect();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Timer errors are only logged; no retry is scheduled from here.
                                HHLog.d("throwable" + throwable.toString());
                            }
                        }));

            }
        }
    };

    /**
     * Receives pile status pushed over socket.io. It is registered by doRegisterReceiver on every
     * resume and unregistered in onDestroy.
     */
    private SocketCallback mSocketCallback = new SocketCallback() {

        @Override
        public void onSocketConnectSuccess() {
            super.onSocketConnectSuccess();
            // Runs each time the socket reports a connection, so the business parameters and the
            // "getHolderStatus" subscription are set again after every successful connect.
            SocketManager.getInstance().initBusinessParams("houseCharge", Channel.INSTANCE.current().getChannelId());
            SocketManager.getInstance().registerMessageEvent(this, "getHolderStatus");
        }

        @Override
        public void onSocketMsg(String type, String responseBean) {
            // Empty payloads and other message types are ignored apart from the log line at the
            // end.
            if (!TextUtils.isEmpty(responseBean)) {
                if (TextUtils.equals(type, "getHolderStatus")) {
                    HHLog.d("onReceive: " + responseBean);
                    try {
                        Gson gson = new Gson();
                        // For example, a payload for holder H with network status 1 sets pile H's
                        // status to 1 in the list, and the same parsed event is then reposted for
                        // other subscribers. Any exception while parsing or matching is caught and
                        // logged, and the event is then not reposted.
                        HomeChargeStatusEvent chargeStatusEvent = gson.fromJson(responseBean, HomeChargeStatusEvent.class);
                        for (HomePileInfoResponse data : pileInfoResponseList) {
                            if (TextUtils.equals(data.getHolderId(), chargeStatusEvent.getBody().getHolderId())) {
                                data.setNetworkStatus(chargeStatusEvent.getBody().getNetworkStatus());
                            }
                        }
                        EventBus.getDefault().post(chargeStatusEvent);
                    } catch (Exception e) {
                        HHLog.e("socketio HomeChargeStatusEvent 解析出错");
                    }
                }
            }
            HHLog.e("接收service返回的消息：" + type + "...");

        }
    };

    @Override
    public int getContentView() {
        return R.layout.home_activity_charge;
    }

    @Override
    public void initTitleBar() {

        // initStatusBar also reads titleBarManager in the radar theme, so this assignment has to
        // happen before that method runs.
        titleBarManager = getTitleBar();
        ThemeUtils.getInstance().changeTitleBar(titleBarManager, this);
        titleBarManager.setLeftImageListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Returning false leaves the long press unconsumed, so it falls through to normal
        // handling.
        titleBarManager.setLeftImageLongListening(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        titleBarManager.setTitleText(getString(R.string.home_charge_title));
        titleBarManager.setTitleBold();
        titleBarManager.setRightText(getString(R.string.home_pile_title));
        titleBarManager.setRightTextListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The fast-click guard drops repeated taps, and nothing opens until a pile list
                // exists.
                if (FastClickUtils.check(v)) return;
                if (pileInfoResponseList == null || pileInfoResponseList.isEmpty()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The whole list and the selected position go to the settings page. Its result,
                // under request code 1001, is handled in onActivityResult, which reloads the piles
                // at the returned position.
                bundle.putSerializable("PILE_LIST", (Serializable) pileInfoResponseList);
                bundle.putInt("PILE_POSITION", choosePosition);
                Intent intent = new Intent(HomeChargeActivity.this, HomePileSettingActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1001);
                // 点击充电页设置按钮的上报
                if (choosePosition >= pileInfoResponseList.size()) {
                    return;
                }
                HomePileTrackUtils.trackerButtonPressByType("050104", pileInfoResponseList.get(choosePosition).getHolderId());
            }
        });

        // In the radar theme, the shared toast manager switches to the pile-specific background
        // and icons for the rest of the app.
        if (ThemeUtils.getInstance().isRadarVersion()) {
            ToastManager.buildManager().setCustomTheme(R.drawable.normelio_shape_charge_loading_bg,
                    R.drawable.home_pile_toast_success, R.drawable.home_pile_toast_warn, R.drawable.common_toast_error);
        }
    }

    @Override
    public void initStatusBar() {
        // The base status bar setup runs for every theme except the normelio one.
        if (!ThemeUtils.getInstance().isNormelioVersion()) {
            super.initStatusBar();
        }
        // The radar branch uses titleBarManager, which initTitleBar assigns; without that it would
        // be null here.
        if (!ThemeUtils.getInstance().isRadarVersion()) {
            setTransparent();
            setStatusBarColor(R.color.hh_common_bg_color);
        } else {
            titleBarManager.seTitleBarBgColor(getResources().getColor(R.color.hh_common_color_white));
        }
    }

    @Override
    public void initView() {
        // The socket is started here once per creation; the callback that receives its messages is
        // attached later, in onResume.
        SocketManager.getInstance().initSocket(getApplicationContext());

        Intent dataIntent = getIntent();
        if (dataIntent != null) {
            Bundle bundleExtra = dataIntent.getExtras();
            if (bundleExtra != null) {
                // Piles handed over by the caller are shown first. Missing or empty extras leave
                // the list empty until a presenter or cache result fills it.
                List<HomePileInfoResponse> mList = (List<HomePileInfoResponse>) bundleExtra.getSerializable("PILE_LIST");
                if (mList != null && !mList.isEmpty()) {
                    pileInfoResponseList.clear();
                    pileInfoResponseList.addAll(mList);
                }
            }
        }

        // 注册网络监听广播
        receiver = new HomeNetworkBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        // Besides connectivity changes, the receiver listens for "com.pile.sync_action", which
        // syncPileInfo broadcasts on every resume.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("com.pile.sync_action");
        registerReceiver(receiver,filter);

        // 注册蓝牙状态监听广播
        bleListenerReceiver = new BluetoothMonitorReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Tracks the Bluetooth adapter being switched on or off while this page exists.
        intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        registerReceiver(bleListenerReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fragment is added or shown again here because onPause hides it.
        addChargeFragment();

        doRegisterReceiver();
        // EventBus throws if the same subscriber registers twice, and onResume runs many times
        // while unregister happens only in onDestroy, so the check is required.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // This cached flag is what onPileSuccess, onPileFailed and onBleConnectListResult read to
        // choose between showing cached data and opening the bind page. It is refreshed on each
        // resume.
        ConstantManager.NETWORK_CONNECTED = NetWorkUtils.isNetworkAvailable(this);
        // The URL state defaults to 1. It is used as one of the keys in every database query on
        // this page.
        ConstantManager.CURRENT_URL_STATE = SharedPreferenceUtils.getInt("key_url", 1);


        /**
         * 恢复上次连接的蓝牙设备
         */
        if (ConstantManager.CURRENT_DEVICE == null) {
            String device = SharedPreferenceUtils.getString("last_bluetooth_device");

            Gson gson = new Gson();
            HomePileListSyncRequest hplsr = gson.fromJson(device, HomePileListSyncRequest.class);

            // A saved device is restored only if its holder id belongs to one of the current
            // piles. When nothing parses, hplsr is null and CURRENT_DEVICE stays unset.
            if (hplsr != null) {
                for (HomePileInfoResponse homePileInfoResponse : pileInfoResponseList) {
                    if (TextUtils.equals(homePileInfoResponse.getHolderId(), hplsr.getHolderId())) {
                        ConstantManager.CURRENT_DEVICE = hplsr;
                    }
                }
            }
        }

        // The listener can only be registered against a known MAC; with an empty MAC, no Bluetooth
        // status callbacks reach this page.
        if (!TextUtils.isEmpty(BluetoothManager.getInstance().getCurrentMac())) {
            ClientManager.getClient().registerConnectStatusListener(BluetoothManager.getInstance().getCurrentMac(), bleConnectListener);
        }
        // The reconnect request comes first, then the Bluetooth network status is reconciled with
        // the list, and finally the receiver is asked to sync.
        checkBleConnect();
        checkPileNetworkStatus();

        syncPileInfo();

    }

    /**
     * Triggers the sync path of the network receiver registered in initView by broadcasting the
     * action it filters on.
     */
    private void syncPileInfo() {
        Intent intent = new Intent();
        intent.setAction("com.pile.sync_action");
        sendBroadcast(intent);
    }

    /**
     * Reconciles the list with Bluetooth only while the selected pile is connected over Bluetooth.
     * For example, if the list says 1 for the current Bluetooth pile and Bluetooth reports 0, the
     * status becomes 0 and one event is posted. If nothing differs, no event is posted.
     */
    private void checkPileNetworkStatus() {
        if (pileInfoResponseList.isEmpty()) {
            return;
        }
        // The index can point past the end after the list shrinks, so it is checked before use.
        if (choosePosition >= pileInfoResponseList.size()) {
            return;
        }
        if (pileInfoResponseList.get(choosePosition) == null) {
            return;
        }
        if (BluetoothManager.getInstance().isBluetoothConnected(pileInfoResponseList.get(choosePosition).getHolderId())) {
            boolean needRefresh = false;
            for (HomePileInfoResponse data : pileInfoResponseList) {
                if (TextUtils.equals(data.getHolderId(), BluetoothManager.getInstance().getCurrentPileId())) {
                    if (data.getNetworkStatus() != BluetoothManager.getInstance().getCurPileNetwork()) {
                        HHLog.d("checkPileNetworkStatus need refresh");
                        data.setNetworkStatus(BluetoothManager.getInstance().getCurPileNetwork());
                        needRefresh = true;
                    }
                }
            }
            if (needRefresh) {
                EventBus.getDefault().post(new HomeChargeDataEvent(pileInfoResponseList, choosePosition));
            }
        }
    }

    /**
     * Asks for an automatic Bluetooth reconnect only when the phone has no network and the
     * selected pile is not connected over Bluetooth. In every other case it does nothing.
     */
    private void checkBleConnect() {
        if (pileInfoResponseList.size() <= choosePosition) {
            return;
        }
        if (!pileInfoResponseList.isEmpty() && pileInfoResponseList.get(choosePosition) != null
                && !NetWorkUtils.isNetworkAvailable(this)
                && !BluetoothManager.getInstance().isBluetoothConnected(pileInfoResponseList.get(choosePosition).getHolderId())) {

            HHLog.d("checkBleConnect 发送自动连接广播");

            Intent intent = new Intent();
            intent.setAction("android.ble.conn.RECONNECT");
            // The explicit component delivers the broadcast to that receiver class inside this
            // package.
            intent.setComponent(new ComponentName(getPackageName(),
                    "com.evrilin.chargehomeclient.broadcast.HomeNetworkBroadcastReceiver"));
            sendBroadcast(intent);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hiding here pairs with the show in onResume's addChargeFragment.
        hideChargeFragment();
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
        HHLog.e("hwj", "loadData");
        if (ConstantManager.IS_ZEEKER_VERSION) {
            if (HomePileManager.buildSdk().isLogin()) {
                showLoadingDialog();
                // Pile results arrive in onPileSuccess or onPileFailed, the OAuth id in
                // onAuthResult, and the version check in onVersionWarnSuccess.
                presenter.getPileData();
                presenter.getOAuthData();
                presenter.getVersionWarn();
            } else {
                EvriLinApi.buildSdk().onLogin();
                ActivityHelper.getInstance().exitApp();
            }
        } else {
            showLoadingDialog();
            presenter.getPileData();
            presenter.getOAuthData();
        }
    }

    @Override
    public void onLoginSuccess(HomeLoginResponse response) {

        if (response != null) {
            // For example, a token type of "Bearer" and an access token of "abc" store "Bearer
            // abc" under user_token.
            String access_token = response.getToken_type() + " " + response.getAccess_token();
            SharedPreferenceUtils.put("user_token", access_token);
            showLoadingDialog();
            presenter.getPileData();
            presenter.getOAuthData();
        } else {
            // Without a login response, the cached piles for the current URL state and user are
            // read and shown if any exist, and errors are dropped. The first subscribeOn puts the
            // query on the io scheduler, and observeOn delivers the result on the main thread.
            disposable.add(Observable.create(e -> {
                List<HomePileInfoResponse> homePileInfoResponses = HomePileDatabase.getInstance(this)
                        .getHomePileDao().queryHomePileInfo(ConstantManager.CURRENT_URL_STATE, HomePileManager.buildSdk().getUserId());
                e.onNext(homePileInfoResponses);
                e.onComplete();
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(homePileInfoResponses -> {
                        if (homePileInfoResponses != null && !((List<HomePileInfoResponse>) homePileInfoResponses).isEmpty()) {
                            showPileListPage((List<HomePileInfoResponse>) homePileInfoResponses);
                        }
                    }, error -> {
                    }));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        HHLog.e("hwj", "onNewIntent");
        // A new intent delivered to the running activity reloads everything through loadData.
        loadData();
    }

    /**
     * Reuses one fragment instance: it is created and given its click callback only the first
     * time, then added once and shown on every call.
     */
    private void addChargeFragment() {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        if (mFragment == null) {
            mFragment = new HomePileChargeFragment();
            mFragment.setOnItemClick(new HomeItemClickCallback() {
                @Override
                public void onItemClick(int position) {
                    HHLog.d("HomeChargeActivity", "onItemClick: click " + position);
                    // choosePosition changes even on a repeated tap. The socket status request and
                    // the upgrade-file request go out only when the index differs from
                    // lastPosition. For example, tapping 1 after 0 sends both for pile 1; tapping
                    // 1 again sends nothing.
                    choosePosition = position;

                    if (lastPosition == position) {
                        return;
                    }

                    // This is the live list, not a copy, so the checks below see the latest server
                    // or cache result.
                    List<HomePileInfoResponse> data = pileInfoResponseList;

                    if (data.isEmpty()) {
                        return;
                    }
                    if (data.get(position) == null) {
                        return;
                    }
                    sendSocketMsg(data);
                    lastPosition = position;

                    presenter.getFtpFileData(pileInfoResponseList.get(position).getHolderId());
                }
            });
        }
        if (!mFragment.isAdded()) {
            fragmentTransaction.add(R.id.fl_charge_container, mFragment);
        }
        fragmentTransaction.show(mFragment);
        // commitAllowingStateLoss avoids the IllegalStateException a normal commit throws after
        // state has been saved. The cost is that the transaction can be lost if the activity is
        // later restored.
        fragmentTransaction.commitAllowingStateLoss();

    }

    private void hideChargeFragment() {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // mFragment is created by onResume's addChargeFragment, which always runs before onPause,
        // so it is set here.
        fragmentTransaction.hide(mFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onUpdateFtpFileResult(HomeFtpUpgradeFileResponse ftpUpgradeFileResponse) {
        if (ftpUpgradeFileResponse != null) {
            if (downloadDisposable != null) {
                // Clearing disposes the previous download pipeline before a new one is started.
                downloadDisposable.clear();
            }
            downloadDisposable.add(Observable.create(e -> {

                // A flag of 1 clears the update flag and the stored file record, then returns
                // without emitting, so the success consumer never runs for this case.
                if (ftpUpgradeFileResponse.getLastestFlag() == 1) {
                    BluetoothManager.getInstance().setUpdate(false);
                    SharedPreferenceUtils.put("update_file_name", "");
                    SharedPreferenceUtils.put("update_file_version", 0f);
                    return;
                }

                String updateFileName = ftpUpgradeFileResponse.getFtpFileName();
                String localFileName = SharedPreferenceUtils.getString("update_file_name", "");
                float localFileVersion = SharedPreferenceUtils.getFloat("update_file_version", 0f);
                // For example, "V1.5" or "v1.5" becomes 1.5. A version that does not parse as a
                // float makes parseFloat throw, which Observable.create routes to the error
                // consumer, and that consumer only logs it.
                String remoteVerStr = ftpUpgradeFileResponse.getUpgradeVersion().replace("V", "").replace("v", "");
                float remoteVersion = Float.parseFloat(remoteVerStr);
                HHLog.d("onUpdateFtpFileResult: " + updateFileName + "..." + localFileName + "..." + remoteVersion + "..." + localFileVersion);

                // The download is skipped only when both name and version match the stored record
                // and the stored file still exists. For example, stored version 1.5 and remote
                // "V1.5" with the same name and the file present return without emitting. If the
                // file is gone, control falls through to a fresh download.
                if (TextUtils.equals(ftpUpgradeFileResponse.getFtpFileName(), localFileName) && localFileVersion == remoteVersion) {
                    //本地已有同名同版本的文件时不再下载
                    if (!TextUtils.isEmpty(localFileName)) {
                        File f = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), localFileName);
                        if (f.exists()) {
                            HHLog.d("file length:" + f.length());
                            return;
                        }
                    }
                } else {
                    //否则删除这个文件，并且和服务器连接下载这个新文件
                    if (!TextUtils.isEmpty(localFileName)) {
                        File f = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), localFileName);
                        if (f.exists()) {
                            HHLog.d("file length:" + f.length());
                            f.delete();
                        }
                    }
                }

                try {
                    FTPManager ftpManager = new FTPManager();
                    // If connect returns false, nothing is downloaded and the stored record is not
                    // changed here.
                    boolean isConnect = ftpManager.connect(ftpUpgradeFileResponse.getFtpAddress(),
                            ftpUpgradeFileResponse.getFtpPort(), ftpUpgradeFileResponse.getFtpName(), ftpUpgradeFileResponse.getFtpPassWord());
                    if (isConnect) {
                        //下载升级包
                        boolean b = ftpManager.downloadFile(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), ftpUpgradeFileResponse.getFtpBasePath() + ftpUpgradeFileResponse.getFtpFileName());
                        HHLog.d("onUpdateFtpFileResult: " + b + " filename " + ftpUpgradeFileResponse.getFtpFileName());
                        if (b) {
                            // Success records the name and version that the skip check above
                            // compares against on the next result.
                            BluetoothManager.getInstance().setUpdate(true);
                            SharedPreferenceUtils.put("update_file_name", updateFileName);
                            SharedPreferenceUtils.put("update_file_version", remoteVersion);
                        } else {
                            //1、下载失败
                            BluetoothManager.getInstance().setUpdate(false);
                            SharedPreferenceUtils.put("update_file_name", "");
                            SharedPreferenceUtils.put("update_file_version", 0f);
                        }
                    }
                    // closeFTP is reached only when nothing earlier in the try threw.
                    ftpManager.closeFTP();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // The file name is emitted so the main-thread consumer can log the size of the
                // downloaded file.
                e.onNext(ftpUpgradeFileResponse.getFtpFileName());
                e.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(ftpFileName -> {
                        if (!TextUtils.isEmpty((String) ftpFileName)) {
                            File f = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), (String) ftpFileName);
                            if (f.exists()) {
                                HHLog.d("file length:" + f.length());
                            }
                        }
                        HHLog.d("onPileInfoResult: 11");
                    }, error -> {
                        HHLog.d("onPileInfoResult: 22" + error.toString());
                    }));
        }
    }

    @Override
    public void onVersionWarnSuccess(VersionWarnBean response) {
        // The reminder is shown only for a low version that has non-empty text. The confirm button
        // opens the pile's about page only when the warning names a pile.
        if (response == null) {
            return;
        }
        if (!response.isLowVersion()) {
            return;
        }
        if (TextUtils.isEmpty(response.getRemindDesc())) {
            return;
        }
        HHLog.e("hwj", "onVersionWarnSuccess");
        CommonSubmitDialog commonSubmitDialog = new CommonSubmitDialog(this);
        commonSubmitDialog.setDialogMessage(response.getRemindDesc());
        commonSubmitDialog.setCancelButtonText("取消");
        commonSubmitDialog.setOnCancelClickListener(new CommonSubmitDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                commonSubmitDialog.dismiss();
            }
        });
        commonSubmitDialog.setSureButtonText("去升级");
        commonSubmitDialog.setOnSureClickListener(new CommonSubmitDialog.OnSureClickListener() {
            @Override
            public void onClick(View v) {
                commonSubmitDialog.dismiss();
                if (!TextUtils.isEmpty(response.getHolderId())) {
                    Intent intent = new Intent(HomeChargeActivity.this, HomePileAboutActivity.class);
                    intent.putExtra("PILE_ID", response.getHolderId());
                    startActivity(intent);
                }
            }
        });
        // new Handler binds to the calling thread's looper; the dialog appears 2000 ms later,
        // after the screen has had time to load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                commonSubmitDialog.show();
            }
        }, 2000);
    }

    /**
     * Replaces the list contents in place and clamps the index; for example, index 2 with two
     * piles becomes 0. It then overlays the Bluetooth network value on the current pile if that
     * pile is connected, and posts one HomeChargeDataEvent.
     */
    private void showPileListPage(List<HomePileInfoResponse> data) {
        pileInfoResponseList.clear();
        pileInfoResponseList.addAll(data);
        if (choosePosition >= pileInfoResponseList.size()) {
            choosePosition = 0;
        }

        for (HomePileInfoResponse homePileInfoResponse : pileInfoResponseList) {
            if (TextUtils.equals(homePileInfoResponse.getHolderId(), BluetoothManager.getInstance().getCurrentPileId())) {
                if (BluetoothManager.getInstance().isBluetoothConnected(homePileInfoResponse.getHolderId())) {
                    homePileInfoResponse.setNetworkStatus(BluetoothManager.getInstance().getCurPileNetwork());
                }
            }
        }

        EventBus.getDefault().post(new HomeChargeDataEvent(pileInfoResponseList, choosePosition));
    }

    /**
     * 重连蓝牙后向列表页发送更新最新桩状态的事件
     *
     * @param homeChargeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleUpdateEvent(HomeBleEvent.BleUpdatePileInfoEvent homeChargeEvent) {
        // The event is ignored unless the current Bluetooth pile is actually connected.
        if (!BluetoothManager.getInstance().isBluetoothConnected(BluetoothManager.getInstance().getCurrentPileId())) {
            return;
        }

        if (homeChargeEvent == null) {
            return;
        }

        // The connected current pile takes the Bluetooth value. Other piles keep their status
        // while the phone is online and are set to 0 while it is offline.
        for (HomePileInfoResponse data : pileInfoResponseList) {
            if (TextUtils.equals(data.getHolderId(), BluetoothManager.getInstance().getCurrentPileId())
                    && BluetoothManager.getInstance().isBluetoothConnected(data.getHolderId())) {
                data.setNetworkStatus(BluetoothManager.getInstance().getCurPileNetwork());
                HHLog.d("桩网络状态： " + BluetoothManager.getInstance().getCurPileNetwork());
            } else if (NetWorkUtils.isNetworkAvailable(this)) {
                data.setNetworkStatus(data.getNetworkStatus());
            } else {
                data.setNetworkStatus(0);
            }
        }

        /**
         * 发送事件
         */

        EventBus.getDefault().post(new HomeChargeDataEvent(pileInfoResponseList, choosePosition));
    }

    /**
     * 通知桩网络信息
     *
     * @param homeChargeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkUpdateEvent(HomePileNetEvent homeChargeEvent) {
        // Refetches only once piles are shown; the result arrives in onPileSuccess.
        if (pileInfoResponseList.isEmpty()) {
            return;
        }

        presenter.getPileData();
    }


    /**
     * Decides whether the user-protocol dialog is shown, and the ZEEKR channel skips it entirely.
     * Cached rows are read on the calling thread. Offline, the first cached row's flag decides.
     * Online, a server status of 0 shows the dialog, any other value marks every cached row as
     * agreed and saves them, and a failed request falls back to the cached flag.
     */
    private void checkProtocolConfirm() {
        if (Channel.INSTANCE.current() == Channel.ZEEKR) {
            return;
        }
        String userId = HomePileManager.buildSdk().getUserId();
        List<HomePileInfoResponse> homePileInfoResponses = HomePileDatabase.getInstance(HomeChargeActivity.this).getHomePileDao().queryHomePileInfo(ConstantManager.CURRENT_URL_STATE, userId);
        if (!NetWorkUtils.isNetworkAvailable(HomeChargeActivity.this)) {
//            无网络或者断网情况下，取数据库数据：未同意则弹窗，同意则不弹窗
            if (homePileInfoResponses != null && !homePileInfoResponses.isEmpty()) {
                if (!homePileInfoResponses.get(0).isAgreeUserProtocol()) {
                    showProtocolDialog();
                }
            }
        } else {
            // 有网络，实时取数据弹窗或者更新数据
            HttpDataUtils utils = new HttpDataUtils();
            utils.getProtocolStatus(new HttpDataUtils.UserProtocolStatusCallback() {
                @Override
                public void onSuccess(int status) {
                    if (status == 0) {
                        showProtocolDialog();
                    } else {
                        // Saving the agreement lets the offline branch skip the dialog later.
                        for (HomePileInfoResponse data : homePileInfoResponses) {
                            data.setAgreeUserProtocol(true);
                        }
                        HomePileDatabase.getInstance(HomeChargeActivity.this).getHomePileDao().updateHomePileList(homePileInfoResponses);
                    }
                }

                @Override
                public void onFailed(String msg) {
                    if (homePileInfoResponses != null && !homePileInfoResponses.isEmpty()) {
                        if (!homePileInfoResponses.get(0).isAgreeUserProtocol()) {
                            showProtocolDialog();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onPileSuccess(List<HomePileInfoResponse> data) {

        if (data == null) {
            disposable.add(Observable.create(e -> {
                List<HomePileInfoResponse> homePileInfoResponses = HomePileDatabase.getInstance(this)
                        .getHomePileDao().queryHomePileInfo(ConstantManager.CURRENT_URL_STATE, HomePileManager.buildSdk().getUserId());
                // Online, the cache is read first and then wiped, and the consumer opens the bind
                // page. Offline, the cache is kept, shown, and followed by the protocol check.
                if (ConstantManager.NETWORK_CONNECTED) {
                    HomePileDatabase.getInstance(this).getHomePileDao().deleteHomePileListInfo();
                }
                e.onNext(homePileInfoResponses);
                e.onComplete();
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(response -> {
                        if (!ConstantManager.NETWORK_CONNECTED) {
                            showPileListPage((List<HomePileInfoResponse>) response);
                            checkProtocolConfirm(); // 弹窗&缓存逻辑
                        } else {
                            showBindActivity();
                        }
                        // A status request for the selected pile goes out in both branches, using
                        // the cached list as its source.
                        sendSocketMsg((List<HomePileInfoResponse>) response);
                    }, error -> {
                    }));
        } else if (data.size() == 0) {
            //去绑定
            HomePileDatabase.getInstance(this).getHomePileDao().deleteHomePileListInfo();
            // The cache is wiped on the calling thread before the bind page replaces this screen.
            showBindActivity();
        } else {
            // 优先展示数据
            showPileListPage(data);
            // The copy is mutated on the io thread, including user id, URL state and network
            // status reset to 0. Copying keeps those changes off the objects now shown through
            // pileInfoResponseList.
            final List<HomePileInfoResponse> copy = deepCopy(data);
            disposable.add(Observable.create(e -> {
                List<HomePileInfoResponse> homePileInfoResponses = HomePileDatabase.getInstance(this)
                        .getHomePileDao().queryHomePileInfo(ConstantManager.CURRENT_URL_STATE, HomePileManager.buildSdk().getUserId());

                //-----------------------【处理刷新数据库里的桩列表信息】开始
                List<HomePileInfoResponse> listDelete = new ArrayList<>();
                List<HomePileInfoResponse> listInsert = new ArrayList<>();
                // Rows are matched by both holder id and custom name. Matched pairs go into
                // listDelete and listInsert, and only unmatched rows are then deleted from the
                // cache or inserted into it. Which side fills which list depends on which side is
                // larger.
                if (homePileInfoResponses.size() > copy.size()) {
                    //本地多，网络少
                    for (HomePileInfoResponse dataFrom : homePileInfoResponses) {
                        dataFrom.setNetworkStatus(0);
                        dataFrom.setUserId(HomePileManager.buildSdk().getUserId());
                        dataFrom.setUrlState(ConstantManager.CURRENT_URL_STATE);
                        for (HomePileInfoResponse dataCopy : copy) {
                            dataCopy.setUserId(HomePileManager.buildSdk().getUserId());
                            dataCopy.setNetworkStatus(0);
                            dataCopy.setUrlState(ConstantManager.CURRENT_URL_STATE);
                            if (TextUtils.equals(dataCopy.getHolderId(), dataFrom.getHolderId()) && TextUtils.equals(dataCopy.getHolderCustomName(), dataFrom.getHolderCustomName())) {
                                listDelete.add(dataFrom);
                                listInsert.add(dataCopy);
                            }
                        }
                    }
                    //(1)网络+
                    copy.removeAll(listInsert);
                    //(2)本地-
                    homePileInfoResponses.removeAll(listDelete);
                    // Local rows with no server match are deleted, and server rows with no local
                    // match are inserted. For example, with local A, B, C and server A, B, the
                    // copy ends up empty and only C is deleted.
                    HomePileDatabase.getInstance(this).getHomePileDao().deleteHomePileInfo(homePileInfoResponses);
                    HomePileDatabase.getInstance(this).getHomePileDao().insertHomePileList(copy);
                    // Inserted: the shared lines below must not insert these rows a second time.
                    copy.clear();
                } else {
                    //网络多，本地少
                    for (HomePileInfoResponse dataCopy : copy) {
                        // For example, with local A and server A, D, listDelete holds server A and
                        // listInsert holds local A. The shared lines below then leave the copy
                        // with D and the local list empty, so D is inserted and nothing is
                        // deleted.
                        dataCopy.setUserId(HomePileManager.buildSdk().getUserId());
                        dataCopy.setNetworkStatus(0);
                        dataCopy.setUrlState(ConstantManager.CURRENT_URL_STATE);
                        for (HomePileInfoResponse dataFrom : homePileInfoResponses) {
                            dataFrom.setUserId(HomePileManager.buildSdk().getUserId());
                            dataFrom.setNetworkStatus(0);
                            // A pile renamed on the server no longer matches, so its old row is
                            // deleted and the renamed row is inserted.
                            if (TextUtils.equals(dataCopy.getHolderId(), dataFrom.getHolderId()) && TextUtils.equals(dataCopy.getHolderCustomName(), dataFrom.getHolderCustomName())) {
                                listDelete.add(dataCopy);
                                listInsert.add(dataFrom);
                            }
                        }
                    }
                }
                //两者都有 先删除，再新增
                copy.removeAll(listDelete);
                // These lines also run after the first branch. There the copy was cleared, so the
                // insert below adds nothing.
                homePileInfoResponses.removeAll(listInsert);
                HomePileDatabase.getInstance(this).getHomePileDao().deleteHomePileInfo(homePileInfoResponses);
                HomePileDatabase.getInstance(this).getHomePileDao().insertHomePileList(copy);
                //-----------------------【处理刷新数据库里的桩列表信息】结束

                e.onNext("");
                e.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(response -> {
                        // After the cache is reconciled, about data is requested for each pile and
                        // merged into the cache by onPileAboutSuccess. The protocol check follows,
                        // then the upgrade-file request for the selected pile, whose index
                        // showPileListPage already clamped. Last comes the socket status request.
                        for (HomePileInfoResponse aboutData : pileInfoResponseList) {
                            presenter.getPileAboutData(aboutData.getHolderId());
                        }
                        checkProtocolConfirm();  // 弹窗&缓存逻辑
                        presenter.getFtpFileData(pileInfoResponseList.get(choosePosition).getHolderId());
                        sendSocketMsg(pileInfoResponseList);
                    }, error -> {
                    }));
        }
    }

    /**
     * Copies the list through a Java serialization round trip, so the list and every element must
     * be Serializable. Any failure is printed and yields an empty list instead of throwing.
     */
    public static <E> List<E> deepCopy(List<E> src) {
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            @SuppressWarnings("unchecked")
            List<E> dest = (List<E>) in.readObject();
            return dest;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    @Override
    public void onPileFailed(String msg) {
        // Makes the same online/offline choice as the null-result case of onPileSuccess, but
        // without the protocol check or the socket request.
        disposable.add(Observable.create(e -> {
            List<HomePileInfoResponse> homePileInfoResponses = HomePileDatabase.getInstance(this)
                    .getHomePileDao().queryHomePileInfo(ConstantManager.CURRENT_URL_STATE, HomePileManager.buildSdk().getUserId());
            if (ConstantManager.NETWORK_CONNECTED) {
                HomePileDatabase.getInstance(this).getHomePileDao().deleteHomePileListInfo();
            }
            e.onNext(homePileInfoResponses);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(data -> {
                    if (!ConstantManager.NETWORK_CONNECTED) {
                        showPileListPage((List<HomePileInfoResponse>) data);
                    } else {
                        showBindActivity();
                    }
                }, error -> {
                }));
    }


    @Override
    public void onAddPileSuccess(HomeNormalResult result) {
        // A rejected binding closes the input dialog and shows an error dialog whose content
        // depends on the result code.
        if (result.isSuccess()) {
            ToastManager.buildManager().showSuccessToast(getString(R.string.home_binding_success_title));
            //绑定成功 获取桩列表信息
            showLoadingDialog();
            // The refreshed list arrives in onPileSuccess, which dismisses nothing by itself; the
            // loading dialog is handled outside this class.
            presenter.getPileData();
        } else {
            dismissBindingDialog();
            showBindingErrorDialog(result);
        }
    }

    @Override
    public void onAddPileFailed() {
        ToastManager.buildManager().showToast(getString(R.string.home_charge_add_pile_failed), 1500);
    }

    @Override
    public void onAuthResult(HomeOAuthResponse response) {
        // The OAuth id becomes the SDK user id that the database queries here use as the owner
        // key. A null response or empty id keeps the previous value.
        if (response == null || TextUtils.isEmpty(response.getId())) {
            return;
        }
        HHLog.d("onAuthResult: " + response.getId());
        HomePileManager.buildSdk().setUserId(response.getId());
    }

    @Override
    public void onPileAboutSuccess(HomePileInfoResponse response) {
        if (response == null) {
            return;
        }
        // Merges version, activation and ownership details into the matching cached row on the io
        // scheduler. A pile with no cached row is skipped, and the consumer does nothing.
        disposable.add(Observable.create(e -> {
            HomePileInfoResponse homePileInfoResponse = HomePileDatabase.getInstance(this)
                    .getHomePileDao().queryHomePileInfoById(response.getHolderId(), ConstantManager.CURRENT_URL_STATE, HomePileManager.buildSdk().getUserId());
            if (homePileInfoResponse != null) {
                homePileInfoResponse.setSoftwareVersion(response.getSoftwareVersion());
                homePileInfoResponse.setHardwareVersion(response.getHardwareVersion());
                homePileInfoResponse.setActiveTime(response.getActiveTime());
                homePileInfoResponse.setSoftwareUpdate(response.isSoftwareUpdate());
                homePileInfoResponse.setOwner(response.isOwner());
                HomePileDatabase.getInstance(this).getHomePileDao().updateHomePile(homePileInfoResponse);
            }
            e.onNext("");
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(data -> {

                }, error -> {
                }));
    }

    /**
     * Requests status only for the pile at choosePosition in the given list, and only while the
     * socket reports connected. The answer arrives in mSocketCallback.onSocketMsg. The index must
     * be valid for the list passed in.
     */
    private void sendSocketMsg(List<HomePileInfoResponse> data) {
        if (SocketManager.getInstance().connectStatus()) {
            HomePileBodyBean pileBodyBean = new HomePileBodyBean();
            pileBodyBean.setHolderId(data.get(choosePosition).getHolderId());
            SocketManager.getInstance().sendMessage("getHolderStatus", pileBodyBean);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent returns early, so a settings page that closes without data
        // does not reload anything.
        if (data == null) {
            return;
        }
        // Request 1000 is the scanner started from the binding dialog; its code fills the first
        // field only if that dialog is still showing.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            String scanCode = data.getStringExtra("scan_code_result");
            if (mBindingDialog != null && mBindingDialog.isShowing()) {
                mBindingDialog.setOneText(scanCode);
            }
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            showLoadingDialog();
            // Request 1001 is the settings page; it returns the position to select, defaulting to
            // 0, and the piles are fetched again.
            choosePosition = data.getIntExtra("PILE_POSITION", 0);
            presenter.getPileData();
        }
    }

    private void showBindActivity() {
        Intent intent = new Intent(this, HomePileBindActivity.class);
        startActivity(intent);
        // Finishing removes this screen, so going back from the bind page does not return to it.
        finish();
    }

    private void showBindingDialog() {
        // Any earlier binding dialog is dismissed first, so at most one is showing.
        dismissBindingDialog();
        mBindingDialog = new CommonInputDialog(this);
        mBindingDialog.setTitleText(getString(R.string.home_binding_title));
        mBindingDialog.setEtOneHint(getString(R.string.home_binding_code));
        mBindingDialog.setEtTwoHint(getString(R.string.home_binding_key));
        mBindingDialog.setOneTextType(145);
        mBindingDialog.setTwoTextType(145);
        // The key field accepts at most 6 characters and the check below rejects fewer than 6, so
        // the binding key must be exactly 6. The code field allows up to 20.
        mBindingDialog.setTwoTextMaxLength(6);
        mBindingDialog.setOneTextMaxLength(20);
        mBindingDialog.setTvDes(getString(R.string.home_binding_source));
        TextView view = (TextView) mBindingDialog.findViewById(R.id.tv_des);
        ImageView imageView = (ImageView) mBindingDialog.findViewById(R.id.iv_one_image);
        view.setTextSize(12);
        mBindingDialog.setDesTextColor(getResources().getColor(R.color.hh_common_app_color));
        mBindingDialog.setSureText(getString(R.string.home_binding));
        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mBindingDialog.setNormelioTheme();
        }
        mBindingDialog.setOneImageDrawable(R.drawable.home_sacancode);
        mBindingDialog.setOnTvDesClickListener(new CommonInputDialog.OnTvDesClickListener() {
            @Override
            public void onDesClick() {
            }
        });
        mBindingDialog.setOnCancelClickListener(new CommonInputDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                // Cancelling the binding dialog closes the whole page.
                finish();
            }
        });
        mBindingDialog.setOnSureClickListener(new CommonInputDialog.OnSureClickListener() {
            @Override
            public void onClick(View v, String oneText, String twoText) {
                // An empty code and a short key each show their own toast and keep the dialog
                // open. Only valid input dismisses the dialog and sends the add-pile request,
                // whose result arrives in onAddPileSuccess or onAddPileFailed.
                if (TextUtils.isEmpty(oneText)) {
                    ToastManager.buildManager().showToast(getString(R.string.home_charge_input_pile_code), 1500);
                } else if (TextUtils.isEmpty(twoText) || twoText.length() < 6) {
                    ToastManager.buildManager().showToast(getString(R.string.home_charge_input_pile_key), 1500);
                } else {
                    mBindingDialog.dismiss();
                    showLoadingDialog();
                    HomeAddPileRequest request = new HomeAddPileRequest();
                    request.setHolderCode(oneText);
                    request.setBindingKey(twoText);
                    presenter.getAddPileData(request);
                }
            }
        });
        mBindingDialog.setOnOneImageClickListener(new CommonInputDialog.OnOneImageClickListener() {
            @Override
            public void onClick() {
                // 跳转至二维码页面
                Intent intent = new Intent(HomeChargeActivity.this, CommonScanCaptureActivity.class);
                // The scanned code comes back through onActivityResult under request code 1000.
                startActivityForResult(intent, 1000);
            }
        });
        mBindingDialog.show();
    }

    private void dismissBindingDialog() {
        if (mBindingDialog != null && mBindingDialog.isShowing()) {
            mBindingDialog.dismiss();
        }
    }

    private void showBindingErrorDialog(HomeNormalResult result) {
        dismissBindingErrorDialog();
        mBindingErrorDialog = new CommonSubmitDialog(this);
        // The title comes from the result message, or is blank when there is none. Only codes
        // "0301", "0304" and "0305" set the message and button texts; other codes keep the dialog
        // defaults apart from the title.
        mBindingErrorDialog.setDialogTitle(TextUtils.isEmpty(result.msg) ? "" : result.msg);
        String code = result.code;
        if ("0301".equals(code)) {
            mBindingErrorDialog.setDialogMessageId(R.string.home_400_content);
            mBindingErrorDialog.setDialogMessageColor(getResources().getColor(R.color.common_text_color_bf));
            mBindingErrorDialog.setCancelButtonText(getString(R.string.home_close));
            mBindingErrorDialog.setCancelButtonTextColor(getResources().getColor(R.color.common_text_color_8c));
            mBindingErrorDialog.setSureButtonText(getString(R.string.home_400));
            mBindingErrorDialog.setSureButtonTextColor(getResources().getColor(R.color.hh_common_app_color));
        } else if ("0304".equals(code)) {
            mBindingErrorDialog.setDialogMessageId(R.string.home_binding_source);
            mBindingErrorDialog.setDialogMessageColor(getResources().getColor(R.color.hh_common_app_color));
            mBindingErrorDialog.setCancelButtonText(getString(R.string.home_close));
            mBindingErrorDialog.setCancelButtonTextColor(getResources().getColor(R.color.common_text_color_8c));
            mBindingErrorDialog.setSureButtonText(getString(R.string.home_reset_input));
            mBindingErrorDialog.setSureButtonTextColor(getResources().getColor(R.color.hh_common_app_color));
        } else if ("0305".equals(code)) {
            mBindingErrorDialog.setDialogMessageId(R.string.home_400_content);
            mBindingErrorDialog.setDialogMessageColor(getResources().getColor(R.color.common_text_color_bf));
            mBindingErrorDialog.setCancelButtonText(getString(R.string.home_400));
            mBindingErrorDialog.setCancelButtonTextColor(getResources().getColor(R.color.common_text_color_8c));
            mBindingErrorDialog.setSureButtonText(getString(R.string.home_reset_input));
            mBindingErrorDialog.setSureButtonTextColor(getResources().getColor(R.color.hh_common_app_color));
        }
        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mBindingErrorDialog.setNormelioTheme();
        }
        mBindingErrorDialog.setOnCancelClickListener(new CommonSubmitDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                // For "0305", the cancel button calls by phone. For every other code, it reopens
                // the binding dialog.
                if ("0305".equals(code)) {
                    PhoneUtils.callPhone(HomeChargeActivity.this);
                } else {
                    mBindingErrorDialog.dismiss();
                    showBindingDialog();
                }

            }
        });
        mBindingErrorDialog.setOnSureClickListener(new CommonSubmitDialog.OnSureClickListener() {
            @Override
            public void onClick(View v) {
                // For "0301", the confirm button calls by phone. For every other code, it reopens
                // the binding dialog.
                if ("0301".equals(code)) {
                    PhoneUtils.callPhone(HomeChargeActivity.this);
                } else {
                    mBindingErrorDialog.dismiss();
                    showBindingDialog();
                }
            }
        });
        mBindingErrorDialog.show();
    }

    private void dismissBindingErrorDialog() {
        if (mBindingErrorDialog != null && mBindingErrorDialog.isShowing()) {
            mBindingErrorDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HHLog.d("onDestroy: ");
        // Teardown dismisses the dialogs first, then detaches the Bluetooth, socket, EventBus, Rx
        // and broadcast registrations made in onResume and initView.
        dismissDialog();
        dismissBindingDialog();
        dismissBindingErrorDialog();
        ToastUtils.cancel();
        if (bleConnectListener != null) {
            // The listener is unregistered using the MAC that is current at destroy time.
            ClientManager.getClient().unregisterConnectStatusListener(BluetoothManager.getInstance().getCurrentMac(), bleConnectListener);
        }
        SocketManager.getInstance().unregisterSocketCallback(mSocketCallback);
        // Registration happens in onResume, so this is the matching unregister.
        EventBus.getDefault().unregister(this);
        if (disposable != null) {
            disposable.clear();
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // Clears the manager's result callback so the manager no longer calls into this page.
        BluetoothManager.getInstance().setOnBluetoothResultCallback(null);

        if (bleListenerReceiver != null) {
            unregisterReceiver(bleListenerReceiver);
        }
    }

    @Override
    public void onBleConnectListResult(List<HomePileListSyncRequest> data) {
        // With no synced Bluetooth piles while online, the bind page replaces this screen;
        // offline, nothing happens.
        if (data == null || data.isEmpty()) {
            if (ConstantManager.NETWORK_CONNECTED) {
                startActivity(new Intent(this, HomePileBindActivity.class));
                finish();
            }
        }
    }

    private void doRegisterReceiver() {
        // Called on every resume; the callback stays registered until onDestroy removes it.
        SocketManager.getInstance().registerSocketCallback(mSocketCallback);
    }

    /**
     * Only one protocol dialog is kept; showProtocolDialog dismisses the previous one before
     * building a new one.
     */
    private HomeProtocolDialog dialog = null;

    private void showProtocolDialog() {
        dismissDialog();
        dialog = new HomeProtocolDialog(this);
        dialog.show();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
