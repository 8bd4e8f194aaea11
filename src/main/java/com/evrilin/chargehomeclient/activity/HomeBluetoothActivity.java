/*
 * Lists charging piles and connects the phone to one of them over Bluetooth LE. initData builds
 * the list adapter, checks BLE support and permissions, derives the protocol and AES key from the
 * pile code, and asks the presenter for the pile list. A platform LE scan then marks rows as
 * found, matching by MAC address or by name. Tapping a row disconnects the current device or
 * connects a new one. A successful connect is saved in ConstantManager.CURRENT_DEVICE, in
 * SharedPreferences and in BluetoothManager, and may be followed by a presenter auth call whose
 * reply or a 5-second timer decides whether the link stays up. onResume restarts scanning, and
 * onPause stops scanning, unregisters the listeners and clears pending Rx work.
 */
package com.evrilin.chargehomeclient.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.adapter.HomeBluetoothAdapter;
import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.protocol.PileBluetoothProtocolManager;
import com.evrilin.chargehomeclient.bean.request.HomePileListSyncRequest;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.ble.HomeChargeBleUtils;
import com.evrilin.chargehomeclient.common.ConstantManager;
import com.evrilin.chargehomeclient.contract.HomePileBleConnectContract;
import com.evrilin.chargehomeclient.database.HomePileDatabase;
import com.evrilin.chargehomeclient.database.HomePileInfoDao;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.chargehomeclient.manager.ClientManager;
import com.evrilin.chargehomeclient.manager.HomePileManager;
import com.evrilin.chargehomeclient.presenter.HomePileBleConnectAuthPresenter;
import com.evrilin.chargehomeclient.utils.AESUtils;
import com.evrilin.chargehomeclient.utils.FastClickUtils;
import com.evrilin.chargehomeclient.utils.PhoneUtils;
import com.evrilin.chargehomeclient.utils.StringUtils;
import com.evrilin.chargehomeclient.utils.ThemeUtils;
import com.evrilin.common.dialog.CommonSubmitDialog;
import com.evrilin.common.kotlin.HHContextExtKt;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.permission.HHPermissionUtil;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.common.utils.ToastUtils;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothUtils;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.NetWorkUtils;
import com.normelio.basework.utils.TitleBarManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class HomeBluetoothActivity extends BaseMvpActivity<HomePileBleConnectAuthPresenter> implements HomePileBleConnectContract.View, View.OnClickListener {

    /**
     * Rows shown on screen. The adapter is built on this list and setData is called with it
     * throughout, so edits here become visible after a notify. Its entries are the same objects
     * held in mNearbyDeviceList.
     */
    private List<HomePileListSyncRequest> mDeviceList = new ArrayList<>();
    /**
     * Full set of known rows. The "show all" toggle in onClick rebuilds mDeviceList from this
     * list, so rows added during a scan are added here too.
     */
    private List<HomePileListSyncRequest> mNearbyDeviceList = new ArrayList<>();

    private RecyclerView mRvBluetooth;
    private HomeBluetoothAdapter mHomeBluetoothAdapter;
    private LinearLayout mLlChoose;
    private RelativeLayout mRlConnect;
    private ImageView mIvChoose;
    private ImageView mIvAutoConnect;
    /**
     * True means every known pile row is shown and matched against scan results. False narrows the
     * list to the current pile. Defaults to true and is overridden by the "search_all" extra in
     * initView.
     */
    private boolean isAllChoose = true;
    private PileBluetoothProtocolManager mPileBleProtocol;
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Loaded from and saved to the "auto_connect" preference. Within this class it only drives the
     * checkbox icon and the stored value.
     */
    private boolean isAutoConnect = false;
    /**
     * Device that is connected or being connected. Item clicks and failure paths set it to null,
     * and several callbacks call getAddress on it.
     */
    private BluetoothDevice mDevice;
    /**
     * Set only by mConnectStatusListener (true on status 16). connectDeviceIfNeeded does nothing
     * while it is true.
     */
    private boolean mConnected;
    /**
     * Row the user last tapped. After a successful connect, its holder id and code replace mPileId
     * and mPileCode.
     */
    private HomePileListSyncRequest mCurrentHomePileListSyncRequest;
    /**
     * Set to true in the failure branch of onBleConnectAuth and read by the 5-second timer in
     * connectDevice. initView resets it.
     */
    private boolean isAuthFailed = false;
    private BleGattProfile mProfile;
    private String mPileCode;
    private String mPileId;
    private HomePileInfoResponse mHomePileInfoResponse;
    /**
     * Guards against starting a second scan. searchDevice sets it and only stopSearchDevice clears
     * it.
     */
    private boolean isSearching = false;
    /**
     * Runs the delayed UI work in mConnectStatusListener. onDestroy sets it to null, which is why
     * callers check it first.
     */
    private Handler mHandler;
    /**
     * Permission dialog from checkPermission. It is kept so that a later call can dismiss it
     * before showing another.
     */
    private CommonSubmitDialog mAddVinResultDialog;

    /**
     * Requested on Android 12 and later. Older versions only ask for ACCESS_FINE_LOCATION (see
     * checkPermissions and connectDeviceIfNeeded).
     */
    private String[] bluePermission = new String[]{
            "android.permission.BLUETOOTH_SCAN",
            "android.permission.BLUETOOTH_CONNECT",
            "android.permission.ACCESS_FINE_LOCATION"};
    /**
     * Fetched again on each searchDevice run and set to null in onDestroy. stopSearchDevice checks
     * scanner for null, so stopping before any scan has started is harmless.
     */
    private BluetoothAdapter adapter;
    private BluetoothLeScanner scanner;
    /**
     * Receives results from the platform scan started in searchDevice and applies the same
     * row-matching rules as mSearchResponse. onDestroy sets it to null, and the delayed runnable
     * in searchDevice checks for that.
     */
    private ScanCallback scanCallback = new ScanCallback() {

        // Per-callback flag so the RecyclerView height is capped at most once.
        private boolean isLayout = false;

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            HHLog.e("****", "onScanResult");
            // A device without an advertised name becomes "NULL" so the trim calls below cannot
            // throw. Such a device only matches a row whose name is literally "NULL".
            String name = device.getName();
            if (name == null) {
                name = "NULL";
            }

            String address = device.getAddress();

            HHLog.e("****", "onDeviceFounded: name" + name + "..." + "address:" + address);

            // An exact MAC match wins. The row is marked found and redrawn, and the return skips
            // all name matching for this result.
            for (HomePileListSyncRequest data : mDeviceList) {
                if (TextUtils.equals(data.getBluetoothMacAddress(), address)) {
                    if (!data.isFounded()) {
                        data.setFounded(true);
                    }
                    mHomeBluetoothAdapter.setData(mDeviceList);

                    HHLog.e("bleScan", "1");
                    mHomeBluetoothAdapter.notifyItemChanged(mDeviceList.indexOf(data));
                    return;
                }
            }

            // Once the list holds 8 or more rows (size > 7), the RecyclerView is fixed at 333dp so
            // it scrolls instead of growing.
            if (mDeviceList.size() > 7 && !isLayout) {
                ViewGroup.LayoutParams params = mRvBluetooth.getLayoutParams();
                params.height = PhoneUtils.dp2px(HomeBluetoothActivity.this, 333);
                mRvBluetooth.setLayoutParams(params);
                isLayout = true;
            }

            // Show-all mode. Every row whose name matches is updated, not just the first, so two
            // rows with the same name both take the new address.
            if (isAllChoose) {
                boolean isContains = false;

                for (HomePileListSyncRequest pileListRequest : mDeviceList) {
                    if (nameEquals(pileListRequest.getHolderName().trim(), name.trim())) {
                        if (!TextUtils.equals(pileListRequest.getBluetoothMacAddress(), address)) {
                            pileListRequest.setBluetoothMacAddress(address);
                        }
                        isContains = true;
                        pileListRequest.setFounded(true);
                        mHomeBluetoothAdapter.setData(mDeviceList);

                        HHLog.e("bleScan", "2");
                        mHomeBluetoothAdapter.notifyItemChanged(mDeviceList.indexOf(pileListRequest));
                    }
                }

                // No row matched by name. A new row is added to both lists only if the advertised
                // name equals the current pile's custom name, so unrelated nearby devices never
                // appear.
                if (!isContains) {
                    if (nameEquals(mHomePileInfoResponse.getHolderCustomName(), name)) {
                        HomePileListSyncRequest data = new HomePileListSyncRequest();
                        data.setBluetoothMacAddress(address);
                        data.setHolderName(name.trim());
                        data.setFounded(true);
                        mDeviceList.add(data);
                        mNearbyDeviceList.add(data);
                        mHomeBluetoothAdapter.setData(mDeviceList);
                        HHLog.e("bleScan", "3");
                        mHomeBluetoothAdapter.notifyItemChanged(mDeviceList.indexOf(data));
                    }
                }
            }else {
                HHLog.d("onDeviceFounded hide dialog");
                // In filtered mode the loading dialog is hidden on the first result of any kind.
                HomeBluetoothActivity.this.hideLoading();
                // checkContains compares the untrimmed scanned name exactly and is case-sensitive,
                // unlike nameEquals. A name that differs only in case falls through to the else
                // branch below.
                HomePileListSyncRequest data = checkContains(name);
                if (data != null){
                    // The MAC cannot already be equal here, because the first loop would have
                    // returned. The check still guards the update.
                    if (!TextUtils.equals(data.getBluetoothMacAddress(), address)) {
                        data.setBluetoothMacAddress(address);
                        data.setFounded(true);
                        mHomeBluetoothAdapter.setData(mDeviceList);

                        HHLog.e("bleScan", "4");
                        mHomeBluetoothAdapter.notifyItemChanged(mDeviceList.indexOf(data));
                    }
                }else {
                    // With no rows yet, the first device whose name matches the current pile's
                    // custom name becomes the only row.
                    if (mDeviceList.isEmpty()){
                        if (nameEquals(mHomePileInfoResponse.getHolderCustomName(),name)){
                            data = new HomePileListSyncRequest();
                            data.setHolderName(name);
                            data.setBluetoothMacAddress(address);
                            data.setFounded(true);
                            mDeviceList.add(data);
                            mNearbyDeviceList.add(data);
                            mHomeBluetoothAdapter.setData(mDeviceList);

                            HHLog.e("bleScan", "5");
                            mHomeBluetoothAdapter.notifyItemChanged(mDeviceList.indexOf(data));
                        }
                    }else {
                        // Otherwise only the first row matching through nameEquals takes the
                        // address and is marked found, and the break stops the search.
                        for (HomePileListSyncRequest pileListRequest : mDeviceList){

                            HHLog.d("onDeviceFounded: mDeviceList"+pileListRequest.getHolderName().trim()+"..."+name.trim());

                            if (nameEquals(pileListRequest.getHolderName().trim(), name.trim())) {
                                if (!TextUtils.equals(pileListRequest.getBluetoothMacAddress(), address)) {
                                    pileListRequest.setBluetoothMacAddress(address);
                                }
                                pileListRequest.setFounded(true);
                                HHLog.e("bleScan", "6");
                                mHomeBluetoothAdapter.notifyItemChanged(mDeviceList.indexOf(pileListRequest));
                                break;
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            HHLog.e("****", "onBatchScanResults");
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Only redraws the list. isSearching stays true, so another scan starts only after
            // stopSearchDevice has run.
            HHLog.e("****", "onScanFailed");
            initAdapter();
        }
    };

    @Override
    public int getContentView() {

        return R.layout.home_activity_bluetooth;
    }

    @Override
    public void initTitleBar() {

        // The left icon closes the screen. The right text opens the search screen and hands it the
        // same "pile_info" object this screen received.
        TitleBarManager titleBar = getTitleBar();
        ThemeUtils.getInstance().changeTitleBar(titleBar, this);
        titleBar.setLeftImageListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        titleBar.setTitleText(getString(R.string.home_pile_bluetooth));
        titleBar.setTitleBold();

        titleBar.setRightText(getString(R.string.home_pile_bluetooth_search));
        titleBar.setRightTextListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // FastClickUtils.check returns true for a repeated tap that comes too quickly, and
                // that tap is dropped.
                if (FastClickUtils.check(v)) {
                    return;
                }
                Intent intent = new Intent(HomeBluetoothActivity.this, HomeBluetoothSearchActivity.class);
                intent.putExtra("pile_info", mHomePileInfoResponse);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initStatusBar() {

        // The base status bar setup runs only outside the one theme variant. The radar variant
        // colours the title bar white instead of using a transparent status bar.
        if (!ThemeUtils.getInstance().isNormelioVersion()) {
            super.initStatusBar();
        }
        if (!ThemeUtils.getInstance().isRadarVersion()) {
            setTransparent();
            setStatusBarColor(R.color.hh_common_bg_color);
        } else {
            getTitleBar().seTitleBarBgColor(getResources().getColor(R.color.hh_common_color_white));
        }
    }

    @Override
    public void initView() {
        // Both extras are read here, before initData, which depends on mHomePileInfoResponse and
        // isAllChoose.
        mHomePileInfoResponse = (HomePileInfoResponse) getIntent().getSerializableExtra("pile_info");
        isAllChoose = getIntent().getBooleanExtra("search_all", true);

        mLlChoose = (LinearLayout) findViewById(R.id.ll_show_all_bluetooth);
        mRlConnect = (RelativeLayout) findViewById(R.id.rl_auto_connect);
        mIvChoose = (ImageView) findViewById(R.id.iv_choose_bluetooth);
        mRvBluetooth = (RecyclerView) findViewById(R.id.rv_bluetooth);
        mIvAutoConnect = (ImageView) findViewById(R.id.iv_auto_connect);

        mLlChoose.setOnClickListener(this);
        mRlConnect.setOnClickListener(this);

        isAuthFailed = false;
        // The no-argument Handler binds to the looper of the thread running initView.
        mHandler = new Handler();
    }

    /**
     * Order matters. The adapter must exist before anything calls setData, initBluetooth may post
     * a scan, and the key is set from the pile code before any protocol use. The list is then
     * seeded from CURRENT_DEVICE or, when offline, from the pile info, and finally a row that is
     * already connected gets the status listener attached.
     */
    @Override
    public void initData() {
        // Without the extra, mPileCode stays null, and the concatenation below yields the key
        // "null0001".
        if (mHomePileInfoResponse != null) {
            mPileCode = mHomePileInfoResponse.getHolderCode();
            mPileId = mHomePileInfoResponse.getHolderId();
        }
        HHLog.d("initData: " + mPileCode + "..." + mPileId);
        initAdapter();

        initBluetooth();

        ClientManager.getClient().registerBluetoothStateListener(mBluetoothStateListener);
        mPileBleProtocol = PileBluetoothProtocolManager.getInstance();
        // The key is the pile code followed by "0001". For example, code "ABC" gives "ABC0001".
        // connectDevice sets it again after the pile code changes.
        mPileBleProtocol.setKey(mPileCode + "0001");
        AESUtils.setKey(mPileCode + "0001");
        HHLog.d("initView: " + mPileCode);
        presenter.requestBleConnectList();

        isAutoConnect = SharedPreferenceUtils.getBoolean("auto_connect", false);
        if (isAutoConnect) {
            mIvAutoConnect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.home_bluetooth_choose));
        } else {
            mIvAutoConnect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.home_unchoose));
        }

        if (isAllChoose) {
            mIvChoose.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.home_bluetooth_choose));
        } else {
            mIvChoose.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.home_unchoose));
        }

        // Both lists are cleared first, so checkContains on the next line always returns null, and
        // CURRENT_DEVICE, when set, is always added.
        mNearbyDeviceList.clear();
        mDeviceList.clear();

        HHLog.d("CURRENT_DEVICE " + ConstantManager.CURRENT_DEVICE);
        if (ConstantManager.CURRENT_DEVICE != null) {
            if (checkContains(ConstantManager.CURRENT_DEVICE.getHolderName()) == null) {
                mDeviceList.add(ConstantManager.CURRENT_DEVICE);
                mNearbyDeviceList.add(ConstantManager.CURRENT_DEVICE);
                mHomeBluetoothAdapter.setData(mDeviceList);
                mHomeBluetoothAdapter.notifyDataSetChanged();
            }
        } else {
            // Offline, a single row is built from the pile info passed in, so the user can still
            // connect without the presenter's list.
            if (!NetWorkUtils.isNetworkAvailable(this)) {
                HomePileListSyncRequest request = new HomePileListSyncRequest();
                request.setHolderName(mHomePileInfoResponse.getHolderCustomName());
                request.setHolderId(mHomePileInfoResponse.getHolderId());
                request.setDevicePowerType(mHomePileInfoResponse.getDevicePowerType());
                request.setCurrentType(mHomePileInfoResponse.getCurrentType());
                request.setHolderCode(mHomePileInfoResponse.getHolderCode());
                request.setBluetoothMacAddress(mHomePileInfoResponse.getBluetoothAddress());

                mDeviceList.add(request);
                mNearbyDeviceList.add(request);
                mHomeBluetoothAdapter.setData(mDeviceList);
                mHomeBluetoothAdapter.notifyDataSetChanged();
            }
        }

        // Finds the first row whose holder id BluetoothManager reports as connected. It restores
        // mDevice and re-attaches the status listener, so a disconnect of a link made earlier is
        // still observed here.
        for (HomePileListSyncRequest pile : mDeviceList) {
            if (BluetoothManager.getInstance().isBluetoothConnected(pile.getHolderId())) {
                // The stored address goes through StringUtils.string2Mac before the device lookup.
                // The item click does the same.
                String mac = StringUtils.string2Mac(pile.getBluetoothMacAddress());
                mDevice = BluetoothUtils.getRemoteDevice(mac);
                ClientManager.getClient().registerConnectStatusListener(mac, mConnectStatusListener);
                break;
            }
        }
    }

    /**
     * Returns the first row with a non-empty name whose trimmed value equals data exactly, or null
     * if there is none. data itself is not trimmed.
     */
    private HomePileListSyncRequest checkContains(String data) {
        for (HomePileListSyncRequest request : mDeviceList) {
            if (!TextUtils.isEmpty(request.getHolderName())){
                if (TextUtils.equals(request.getHolderName().trim(), data)) {
                    return request;
                }
            }
        }
        return null;
    }

    /**
     * Without BLE support the screen closes after a warning toast and no permission request is
     * made.
     */
    private void initBluetooth() {
        if (!ClientManager.getClient().isBleSupported()){
            ToastManager.buildManager().showWarnToast("设备不支持蓝牙", 1500);
            finish();
        }else {
            checkPermission();
        }
    }

    /**
     * On Android 12 and later the permissions are requested at runtime, and a callback value of 1
     * is taken as granted. Below 12, fine location is only checked. If it is missing, a dialog
     * sends the user to the app settings.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            HHPermissionUtil.INSTANCE.request(HomeBluetoothActivity.this, bluePermission, new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer integer) {
                    if (integer == 1){
                        HHLog.d("权限同意");
                        // If Bluetooth is off, the system prompt to enable it is shown. The scan
                        // then starts from mBluetoothStateListener when the adapter reports open.
                        if (!BluetoothUtils.isBluetoothEnabled()) {
                            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            HHLog.e("ble", "蓝牙已经打开");
                            searchDevice();
                        }
                    }

                    return null;
                }
            });
        }else {
            int i = ActivityCompat.checkSelfPermission(HomeBluetoothActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
            if (i == PackageManager.PERMISSION_GRANTED){
                if (!ClientManager.getClient().isBluetoothOpened()) {
                    // Opens the adapter on the io scheduler. The result and any error are ignored.
                    // Adding the subscription to disposable lets onPause cancel it. Scanning then
                    // starts through mBluetoothStateListener.
                    disposable.add(Observable.create(e -> {
                        ClientManager.getClient().openBluetooth();
                        e.onNext("");
                        e.onComplete();
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(data -> {

                            }, throwable -> {
                            }));

                    HHLog.d("initBluetooth()=打开蓝牙");
                } else {
                    searchDevice();
                }
            }else {
                // Dismisses any earlier dialog first so that repeated calls do not stack dialogs.
                dismissPermissionDialog();
                mAddVinResultDialog = new CommonSubmitDialog(HomeBluetoothActivity.this);
                // The title also asks for the Bluetooth switch when the adapter is currently
                // closed.
                if (!ClientManager.getClient().isBluetoothOpened()){
                    mAddVinResultDialog.setDialogTitle("请先开启定位权限和蓝牙开关！");
                }else {
                    mAddVinResultDialog.setDialogTitle("请先开启定位权限！");
                }
                mAddVinResultDialog.setCancelButtonText("关闭");
                mAddVinResultDialog.setCancelButtonTextColor(HomeBluetoothActivity.this.getResources().getColor(R.color.common_text_color_8c));
                mAddVinResultDialog.setSureButtonText("去开启");
                mAddVinResultDialog.setSureButtonTextColor(getResources().getColor(R.color.hh_common_app_color));
                mAddVinResultDialog.setOnSureClickListener(new CommonSubmitDialog.OnSureClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAddVinResultDialog.dismiss();
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // On API 9 and later this opens the system app details page for this
                        // package. The other branch targets the older settings component with the
                        // package name as an extra.
                        if (Build.VERSION.SDK_INT >= 9) {
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT <= 8) {
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                        }
                        startActivity(intent);
                    }
                });
                mAddVinResultDialog.setOnCancelClickListener(new CommonSubmitDialog.OnCancelClickListener() {
                    @Override
                    public void onCancel() {
                        mAddVinResultDialog.dismiss();
                    }
                });
                mAddVinResultDialog.show();
            }
        }
    }

    private void dismissPermissionDialog() {
        if (mAddVinResultDialog != null){
            mAddVinResultDialog.dismiss();
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * Registered in initData and onResume and unregistered in onPause. On open it starts a scan.
     * On close it stops scanning and marks every row not found, so no row shows as nearby while
     * the radio is off.
     */
    private final BluetoothStateListener mBluetoothStateListener = new BluetoothStateListener() {

        @Override
        public void onBluetoothStateChanged(boolean openOrClosed) {

            HHLog.d("监听蓝牙连接状态=" + openOrClosed);
            if (openOrClosed) {
                searchDevice();
            } else {
                stopSearchDevice();
                for (HomePileListSyncRequest request : mDeviceList) {
                    request.setFounded(false);
                }
                mHomeBluetoothAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Adds only a log line to the base behaviour.
     */
    @Override
    public void hideLoadingDialog() {
        super.hideLoadingDialog();
        HHLog.d("hideLoadingDialog");
    }

    /**
     * Posts the scan start 1 second later on a new Handler. initData and onResume can both call
     * this, and the isSearching check lets only the first runnable start a scan.
     */
    private void searchDevice() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                HHLog.d("searchDevice()=搜索蓝牙 " + isSearching + " ==== " + ConstantManager.CURRENT_DEVICE);
                // The screen may have closed within the delay (onDestroy drops the callback).
                if (isSearching || scanCallback == null) {
                    return;
                }

                SearchRequest request = null;
                request = new SearchRequest.Builder()
                        .searchBluetoothLeDevice(5000, 20).build();

                // Set before the scanner is fetched, so it stays true even when no scanner is
                // available, until stopSearchDevice runs.
                isSearching = true;

                adapter = BluetoothAdapter.getDefaultAdapter();
                scanner = adapter.getBluetoothLeScanner();
                if (scanner != null) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        // Low-power mode with every match reported at once. startScan is only
                        // called on API 23 and later.
                        ScanSettings settings = new ScanSettings.Builder()
                                .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                                .setReportDelay(0)
                                .build();

                        // A null filter list reports every advertising device. The matching
                        // happens in onScanResult.
                        scanner.startScan(null, settings, scanCallback);
                    }
                    HHLog.d("bleScan", "scan started");
                } else {
                    HHLog.e("bleScan", "could not get scanner object");
                }

            }
        }, 1000);
    }

    /**
     * Stops both the library search and the platform scan and clears isSearching so the next
     * searchDevice can start. stopScan is skipped while Bluetooth is off.
     */
    private void stopSearchDevice() {
        ClientManager.getClient().stopSearch();
        isSearching = false;

        if (scanner != null) {
            if (BluetoothUtils.isBluetoothEnabled()){
                scanner.stopScan(scanCallback);
            }
        }
    }

    /**
     * Library search callback that applies the same matching rules as scanCallback.onScanResult.
     * When a search stops or is cancelled, the list is redrawn.
     */
    private final SearchResponse mSearchResponse = new SearchResponse() {

        // Separate from the flag in scanCallback, so each callback caps the list height once.
        private boolean isLayout = false;

        @Override
        public void onSearchStarted() {

            HHLog.e("bleScan", "开始扫描");
        }

        @Override
        public void onDeviceFounded(SearchResult device) {

            String name = device.getName();
            if (name == null) {
                name = "NULL";
            }

            String address = device.getAddress();

            HHLog.e("****", "onDeviceFounded: name" + name + "..." + "address:" + address);

            // The MAC match returns early here too, before any name matching.
            for (HomePileListSyncRequest data : mDeviceList) {
                if (TextUtils.equals(data.getBluetoothMacAddress(), address)) {
                    if (!data.isFounded()) {
                        data.setFounded(true);
                    }
                    mHomeBluetoothAdapter.setData(mDeviceList);

                    HHLog.e("bleScan", "1");
                    mHomeBluetoothAdapter.notifyItemChanged(mDeviceList.indexOf(data));
                    return;
                }
            }

            // The same 8-row threshold and 333dp cap as in scanCallback.
            if (mDeviceList.size() > 7 && !isLayout) {
                ViewGroup.LayoutParams params = mRvBluetooth.getLayoutParams();
                params.height = PhoneUtils.dp2px(HomeBluetoothActivity.this, 333);
                mRvBluetooth.setLayoutParams(params);
                isLayout = true;
            }

            // Show-all mode updates every row whose name matches and adds a new row only for the
            // current pile's custom name.
            if (isAllChoose) {
                boolean isContains = false;

                for (HomePileListSyncRequest pileListRequest : mDeviceList) {
                    if (nameEquals(pileListRequest.getHolderName().trim(), name.trim())) {

                        if (!TextUtils.equals(pileListRequest.getBluetoothMacAddress(), address)) {
                            pileListRequest.setBluetoothMacAddress(address);
                        }

                        isContains = true;
                        pileListRequest.setFounded(true);
                        mHomeBluetoothAdapter.setData(mDeviceList);

                        HHLog.e("bleScan", "2");
                        mHomeBluetoothAdapter.notifyItemChanged(mDeviceList.indexOf(pileListRequest));
                    }
                }

                if (!isContains) {
                    if (nameEquals(mHomePileInfoResponse.getHolderCustomName(), name)) {
                        HomePileListSyncRequest data = new HomePileListSyncRequest();
                        data.setBluetoothMacAddress(address);
                        data.setHolderName(name.trim());
                        data.setFounded(true);
                        mDeviceList.add(data);
                        mNearbyDeviceList.add(data);
                        mHomeBluetoothAdapter.setData(mDeviceList);
                        HHLog.e("bleScan", "3");
                        mHomeBluetoothAdapter.notifyItemChanged(mDeviceList.indexOf(data));
                    }
                }
            }else {
                HHLog.d("onDeviceFounded hide dialog");
                // As in scanCallback, the loading dialog is hidden on any result in filtered mode.
                HomeBluetoothActivity.this.hideLoading();
                HomePileListSyncRequest data = checkContains(name);
                if (data != null){
                    if (!TextUtils.equals(data.getBluetoothMacAddress(), address)) {
                        data.setBluetoothMacAddress(address);
                        data.setFounded(true);
                        mHomeBluetoothAdapter.setData(mDeviceList);

                        HHLog.e("bleScan", "4");
                        mHomeBluetoothAdapter.notifyItemChanged(mDeviceList.indexOf(data));
                    }
                }else {
                    // An empty list accepts only the current pile's custom name as its first row.
                    if (mDeviceList.isEmpty()){
                        if (nameEquals(mHomePileInfoResponse.getHolderCustomName(),name)){
                            data = new HomePileListSyncRequest();
                            data.setHolderName(name);
                            data.setBluetoothMacAddress(address);
                            data.setFounded(true);
                            mDeviceList.add(data);
                            mNearbyDeviceList.add(data);
                            mHomeBluetoothAdapter.setData(mDeviceList);

                            HHLog.e("bleScan", "5");
                            mHomeBluetoothAdapter.notifyItemChanged(mDeviceList.indexOf(data));
                        }
                    }else {
                        // Only the first matching row is updated, because of the break.
                        for (HomePileListSyncRequest pileListRequest : mDeviceList){

                            HHLog.d("onDeviceFounded: mDeviceList"+pileListRequest.getHolderName().trim()+"..."+name.trim());

                            if (nameEquals(pileListRequest.getHolderName().trim(), name.trim())) {
                                if (!TextUtils.equals(pileListRequest.getBluetoothMacAddress(), address)) {
                                    pileListRequest.setBluetoothMacAddress(address);
                                }
                                pileListRequest.setFounded(true);
                                HHLog.e("bleScan", "6");
                                mHomeBluetoothAdapter.notifyItemChanged(mDeviceList.indexOf(pileListRequest));
                                break;
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onSearchStopped() {

            HHLog.e("bleScan", "扫描结束");
            // Redraws rows after the search ends so the found flags set during it are shown.
            initAdapter();

        }

        @Override
        public void onSearchCanceled() {

            HHLog.e("bleScan", "扫描取消");
            initAdapter();

        }
    };

    /**
     * Returns false if either name is null or empty. Otherwise it is true when the trimmed names
     * are equal or the untrimmed names are equal in upper case. For example, " Pile1 " and "Pile1"
     * match by trim, "pile1" and "PILE1" match by case, but " pile1" and "PILE1" do not, because
     * the upper-case test does not trim.
     */
    private boolean nameEquals(String name, String name2) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name2)) {
            return false;
        }

        try {
            // toUpperCase uses the default locale.
            return TextUtils.equals(name.trim(), name2.trim())
                    || TextUtils.equals(name.toUpperCase(), name2.toUpperCase());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Acts only when not yet connected and a device has been chosen. It asks for the same
     * permission set as checkPermission and calls connectDevice only on a granted result (1).
     */
    private void connectDeviceIfNeeded() {
        if (!mConnected) {
            if (mDevice != null) {
                HHLog.d("connectDeviceIfNeeded");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    HHPermissionUtil.INSTANCE.request(HomeBluetoothActivity.this, bluePermission, new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer integer) {
                            if (integer == 1){
                                HHLog.d("权限同意");
                                connectDevice();
                            }
                            return null;
                        }
                    });
                } else {
                    HHPermissionUtil.INSTANCE.request(HomeBluetoothActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer integer) {
                            if (integer == 1){
                                HHLog.d("权限同意");
                                connectDevice();
                            }
                           return null;
                        }
                    });
                }

            }
        }
    }

    /**
     * Shows loading and connects with up to 3 retries and a 20s timeout, and service discovery
     * with 3 retries and a 10s timeout. On success it records the device and picks the
     * characteristic UUIDs, then either accepts the link at once (no user id) or waits for the
     * presenter's auth reply under a 5-second timer. On failure it clears the shared state.
     */
    private void connectDevice() {
        showLoadingDialog();
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(3)   // 连接如果失败重试3次
                .setConnectTimeout(20000)   // 连接超时20s
                .setServiceDiscoverRetry(3)  // 发现服务如果失败重试3次
                .setServiceDiscoverTimeout(10000)  // 发现服务超时10s
                .build();
        // An empty address hides the loading dialog and returns without connecting.
        if (TextUtils.isEmpty(mDevice.getAddress())) {
            hideLoadingDialog();
            return;
        }
        ClientManager.getClient().connect(mDevice.getAddress(), options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile profile) {
                HHLog.d("连接结果=" + String.format("profile:\n%s", profile) + "..." + code);
                // A response code of 0 is the success path. Every other code is handled as a
                // failure.
                if (code == 0) {
                    // Asks for an MTU of 185. The reply is only logged, and the code continues
                    // without waiting for it.
                    ClientManager.getClient().requestMtu(mDevice.getAddress(), 185, new BleMtuResponse() {
                        @Override
                        public void onResponse(int code, Integer data) {
                            HHLog.d("requestMtu: " + code);
                        }
                    });
                    String userId = SharedPreferenceUtils.getString("user_id");
                    HHLog.d("连接结果:连接成功,mac=" + mDevice.getAddress() + "..." + userId);
                    mProfile = profile;
                    // Static state that initData and onBleConnectListResult read the next time
                    // this screen opens.
                    ConstantManager.CURRENT_DEVICE = new HomePileListSyncRequest();
                    // The device name is read only where it needs no runtime permission (below
                    // Android 12) or when BLUETOOTH_CONNECT is granted. Otherwise the saved row
                    // has no name.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(HomeBluetoothActivity.this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                        ConstantManager.CURRENT_DEVICE.setHolderName(mDevice.getName());
                    }
                    // Null when no row has been tapped in this instance. mPileId and mPileCode
                    // then keep the values taken from the extras in initData.
                    if (mCurrentHomePileListSyncRequest != null) {
                        mPileId = mCurrentHomePileListSyncRequest.getHolderId();
                        mPileCode = mCurrentHomePileListSyncRequest.getHolderCode();
                        ConstantManager.CURRENT_DEVICE.setHolderCode(mCurrentHomePileListSyncRequest.getHolderCode());
                        ConstantManager.CURRENT_DEVICE.setHolderId(mPileId);
                    }
                    ConstantManager.CURRENT_DEVICE.setFounded(true);
                    ConstantManager.CURRENT_DEVICE.setBluetoothMacAddress(mDevice.getAddress());
                    Gson gson = new Gson();
                    String currDevice = gson.toJson(ConstantManager.CURRENT_DEVICE);
                    // Saved as JSON under "last_bluetooth_device". Tapping the connected row again
                    // removes it.
                    SharedPreferenceUtils.put("last_bluetooth_device", currDevice);
                    BluetoothManager.getInstance().setCurrentMac(mDevice.getAddress());
                    BluetoothManager.getInstance().setCurrentPileId(mPileId);

                    // Set again because mPileCode may have just changed to the tapped pile's code.
                    mPileBleProtocol.setKey(mPileCode + "0001");
                    AESUtils.setKey(mPileCode + "0001");

                    selectWriteAndReadUUID(profile);
                    BluetoothManager.getInstance().setClickConnected(true);
                    // With no stored user id, no auth call is made. The link is accepted at once,
                    // the pile record gets the MAC, and loading is hidden.
                    if (TextUtils.isEmpty(userId.trim())) {
                        BluetoothManager.getInstance().setNotify(false);
                        BluetoothManager.getInstance().setBluetoothConnected(true);
                        updateDevice2Database();
                        hideLoadingDialog();
                        queryPileNetwork();
                    } else {
                        BluetoothManager.getInstance().setNotify(false);
                        BluetoothManager.getInstance().setBluetoothConnected(true);

                        // onBleConnectAuth clears disposable, which cancels the timer below. The
                        // timer therefore fires only when no reply has arrived within 5 seconds,
                        // and it then acts on isAuthFailed as it stood before this attempt.
                        presenter.requestConnectAuth(mPileId, userId);
                        queryPileNetwork();

                        disposable.add(Observable.timer(5000, TimeUnit.MILLISECONDS)
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        HHLog.d("success hide: " + isAuthFailed);
                                        hideLoadingDialog();
                                        // True here only from an earlier failed reply. The link is
                                        // then torn down and the shared device cleared, as in the
                                        // failure branch.
                                        if (isAuthFailed) {
                                            ClientManager.getClient().disconnect(mDevice.getAddress());
                                            ToastManager.buildManager().showToast(getString(R.string.home_bluetooth_disconnect), 1500);
                                            BluetoothManager.getInstance().setBluetoothConnected(false);
                                            ConstantManager.CURRENT_DEVICE = null;
                                            mDevice = null;
                                        } else {
                                            BluetoothManager.getInstance().setBluetoothConnected(true);
                                            // Otherwise the link is kept and checkBleConnect may
                                            // ask the receiver to reconnect while offline.
                                            checkBleConnect();
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // A timer error gets the same cleanup as a rejected
                                        // connection.
                                        HHLog.d("error hide: ");
                                        hideLoadingDialog();
                                        ClientManager.getClient().disconnect(mDevice.getAddress());
                                        ToastManager.buildManager().showToast(getString(R.string.home_bluetooth_disconnect), 1500);
                                        BluetoothManager.getInstance().setBluetoothConnected(false);
                                        ConstantManager.CURRENT_DEVICE = null;
                                        mDevice = null;
                                    }
                                }));
                    }
                } else {
                    // Failed connect: hide loading, show the disconnect toast, and clear the
                    // static device and mDevice so the next tap starts fresh.
                    hideLoadingDialog();
                    ToastManager.buildManager().showToast(getString(R.string.home_bluetooth_disconnect), 1500);
                    BluetoothManager.getInstance().setBluetoothConnected(false);
                    ConstantManager.CURRENT_DEVICE = null;
                    mDevice = null;
                }
                // Runs after success and failure alike to redraw the rows.
                initAdapter();
            }
        });
    }

    /**
     * Uses a new helper for each call. Its reply about the pile's network state is only logged.
     */
    private void queryPileNetwork() {
        HomeChargeBleUtils mHomeChargeBleUtils = new HomeChargeBleUtils();
        mHomeChargeBleUtils.setOnPileNetworkImpl(new HomeChargeBleUtils.OnPileNetworkImpl() {
            @Override
            public void onPileNetworkState(HomeNormalResult data) {
                if (data != null){
                    HHLog.d("onPileNetworkState: "+data.data);
                }
            }
        });
        mHomeChargeBleUtils.queryPileBleNetwork();
    }

    /**
     * Only when the pile from the extras exists, the phone has no network, and that pile is not
     * reported connected. It then sends an explicit broadcast with action
     * "android.ble.conn.RECONNECT" to the receiver class in this package.
     */
    private void checkBleConnect() {
        if (mHomePileInfoResponse != null) {
            if (!NetWorkUtils.isNetworkAvailable(this)) {
                if (!BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {
                    //断网连接BLE发送广播
                    HHLog.d("checkBleConnect 发送自动连接广播");
                    Intent intent = new Intent();
                    intent.setAction("android.ble.conn.RECONNECT");
                    intent.setComponent(new ComponentName(getPackageName(),"com.evrilin.chargehomeclient.broadcast.HomeNetworkBroadcastReceiver"));
                    sendBroadcast(intent);
                }
            }
        }
    }

    /**
     * Attached per MAC address in initData and on item click, and detached in onPause or when
     * another row is tapped.
     */
    private final BleConnectStatusListener mConnectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {

            // status 16: connected, 32: disconnected
            HHLog.d("蓝牙是否已连接:mac=" + mac + ",status=" + (status == 16));
            // Any status other than 16 counts as not connected.
            mConnected = (status == 16);
            // Every status change stops the scan, so a connect or disconnect also ends scanning
            // until the next searchDevice.
            stopSearchDevice();
            if (status == 32) {
                // A disconnect after the user chose to connect tries again through
                // connectDeviceIfNeeded. Otherwise the loading dialog is hidden after 2 seconds.
                if (BluetoothManager.getInstance().isClickConnected()) {
                    connectDeviceIfNeeded();
                } else {
                    if (mHandler != null){
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                            }
                        },2000);
                    }
                }
                BluetoothManager.getInstance().setBluetoothConnected(false);

                // The redraw is delayed 2 seconds and skipped if the activity has been destroyed
                // by then.
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!HHContextExtKt.checkDestroy(HomeBluetoothActivity.this)){
                                initAdapter();
                            }
                        }
                    }, 2000);
                }
            }
        }
    };

    /**
     * Walks every characteristic of every service and matches on substrings of the lowercase UUID
     * string. For example, 0000ff01-0000-1000-8000-00805f9b34fb is stored as the read pair. A
     * later match of the same kind overwrites an earlier one, and characteristics matching none of
     * the four are ignored.
     */
    private void selectWriteAndReadUUID(BleGattProfile profile) {
        List<BleGattService> services = profile.getServices();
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
    }

    /**
     * Toggles the list filter or the auto-connect preference. Both update their checkbox icons.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.ll_show_all_bluetooth) {
            // Show all restores every row kept in mNearbyDeviceList. Filtering keeps only rows
            // whose name matches the pile's custom name and marks them not found, which also
            // changes the shared objects in mNearbyDeviceList.
            isAllChoose = !isAllChoose;
            if (isAllChoose) {
                mDeviceList.clear();
                mDeviceList.addAll(mNearbyDeviceList);
                mHomeBluetoothAdapter.setData(mDeviceList);
                mHomeBluetoothAdapter.notifyDataSetChanged();
                mIvChoose.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.home_bluetooth_choose));
            } else {
                mDeviceList.clear();
                for (HomePileListSyncRequest request : mNearbyDeviceList) {
                    if (nameEquals(request.getHolderName(), mHomePileInfoResponse.getHolderCustomName())) {
                        request.setFounded(false);
                        mDeviceList.add(request);
                    }
                }
                mHomeBluetoothAdapter.setData(mDeviceList);
                mHomeBluetoothAdapter.notifyDataSetChanged();
                mIvChoose.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.home_unchoose));
            }
        } else if (id == R.id.rl_auto_connect) {
            isAutoConnect = !isAutoConnect;
            if (isAutoConnect) {
                mIvAutoConnect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.home_bluetooth_choose));
            } else {
                mIvAutoConnect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.home_unchoose));
            }
            // Saved at once, so initData restores it on the next visit.
            SharedPreferenceUtils.put("auto_connect", isAutoConnect);
        }

    }

    /**
     * The first call creates the layout manager, the adapter bound to mDeviceList, and the item
     * click handler. Later calls only rebind mDeviceList and redraw everything.
     */
    private void initAdapter() {

        if (mHomeBluetoothAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mRvBluetooth.setLayoutManager(layoutManager);
            mHomeBluetoothAdapter = new HomeBluetoothAdapter(this, mDeviceList);
            mRvBluetooth.setAdapter(mHomeBluetoothAdapter);
            mHomeBluetoothAdapter.setBluetoothItemClick(new HomeBluetoothAdapter.OnBluetoothItemClickListener() {
                @Override
                public void onItemClick(int position, HomePileListSyncRequest data) {
                    // Scanning stops before any connection change. mac is compared with mDevice's
                    // address after the string2Mac conversion.
                    String mac = StringUtils.string2Mac(data.getBluetoothMacAddress());
                    HHLog.d("mac " + mac + " ");
                    stopSearchDevice();
                    if (mDevice != null) {
                        // A different row was tapped. The old device's listener is detached and
                        // the old device disconnected, then the code falls through to connect the
                        // new one.
                        if (!mac.equals(mDevice.getAddress())) {
                            ClientManager.getClient().unregisterConnectStatusListener(mDevice.getAddress(), mConnectStatusListener);
                            ClientManager.getClient().disconnect(mDevice.getAddress());
                            mConnected = false;
                        } else {
                            if (mDevice != null && mac.equals(mDevice.getAddress())) {
                                //断开蓝牙
                                ConstantManager.CURRENT_DEVICE = null;
                                // Tapping the connected row disconnects it, forgets the saved
                                // device and clears click-connected, so mConnectStatusListener
                                // will not try to reconnect.
                                SharedPreferenceUtils.remove("last_bluetooth_device");
                                mConnected = false;
                                ClientManager.getClient().disconnect(mac);
                                BluetoothManager.getInstance().setClickConnected(false);
                                mDevice = null;
                                return;
                            }
                        }
                    }
                    // Remembered so connectDevice takes this row's holder id and code.
                    mCurrentHomePileListSyncRequest = data;
                    mDevice = BluetoothUtils.getRemoteDevice(mac);
                    // Registers the listener before connecting, so the first status change from
                    // this connection is seen.
                    if (mDevice != null && !TextUtils.isEmpty(mDevice.getAddress())) {
                        HHLog.d("item点击事件：" + mDevice.getAddress());
                        ClientManager.getClient().registerConnectStatusListener(mDevice.getAddress(), mConnectStatusListener);
                        connectDeviceIfNeeded();
                    }
                }
            });
        } else {
            mHomeBluetoothAdapter.setData(mDeviceList);
            mHomeBluetoothAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Scanning restarts only if the permissions are already held. No prompt is shown here.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (checkPermissions()){
            searchDevice();
        }
        ClientManager.getClient().registerBluetoothStateListener(mBluetoothStateListener);
    }

    /**
     * Checks the same permission sets that checkPermission and connectDeviceIfNeeded request.
     */
    private boolean checkPermissions() {
        return HHPermissionUtil.INSTANCE.hasPermission(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? bluePermission : new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
    }

    /**
     * Stops scanning, detaches both listeners and cancels pending Rx work, including the 5-second
     * auth timer. The Bluetooth connection itself is not closed here.
     */
    @Override
    protected void onPause() {
        super.onPause();

        stopSearchDevice();
        ClientManager.getClient().unregisterBluetoothStateListener(mBluetoothStateListener);
        if (mDevice != null) {
            ClientManager.getClient().unregisterConnectStatusListener(mDevice.getAddress(), mConnectStatusListener);
        }
        if (disposable != null) {
            disposable.clear();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending handler work is removed before mHandler is set to null, so none of the
        // delayed status-listener runnables runs after this point.
        ToastUtils.cancel();
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        BluetoothManager.getInstance().setOnBluetoothResultCallback(null);

        adapter = null;
        scanner = null;
        // The delayed runnable in searchDevice checks this callback for null and returns without
        // scanning.
        scanCallback = null;
    }

    /**
     * Clearing disposable first cancels the 5-second timer from connectDevice, so this reply
     * decides the outcome. A true result keeps the link. A false result still keeps it when
     * getCurPileNetwork() is 0. Otherwise the link is dropped, the not-bound toast is shown and
     * isAuthFailed is set.
     */
    @Override
    public void onBleConnectAuth(HomeNormalResult result) {
        if (disposable != null) {
            disposable.clear();
        }

        hideLoadingDialog();
        if (result.data) {
            // The success toast appears only when the pile from the extras is not already reported
            // connected.
            if (!BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {
                ToastManager.buildManager().showToast(getString(R.string.home_bluetooth_connect_success), 1500);
            }
            BluetoothManager.getInstance().setBluetoothConnected(true);
            refreshDevice(true);
            updateDevice2Database();
        } else {
            if (BluetoothManager.getInstance().getCurPileNetwork() == 0) {
                if (!BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {
                    ToastManager.buildManager().showToast(getString(R.string.home_bluetooth_connect_success), 1500);
                }
                BluetoothManager.getInstance().setBluetoothConnected(true);
                refreshDevice(true);
                updateDevice2Database();
            }else {
                BluetoothManager.getInstance().setClickConnected(false);
                ClientManager.getClient().disconnect(mDevice.getAddress());
                ToastManager.buildManager().showToast(getString(R.string.home_bluetooth_connect_failed_not_bind), 1500);
                BluetoothManager.getInstance().setBluetoothConnected(false);
                refreshDevice(false);
                isAuthFailed = true;
            }
        }
    }

    /**
     * The body is empty, so calls to it have no effect.
     */
    private void refreshDevice(boolean isConnect) {
    }

    /**
     * Acts on the first row whose holder id equals mPileId, and does nothing when no row matches.
     * A row flagged isNeedSync first clears BluetoothManager's stored pile data. The stored pile
     * record, looked up by id, URL state and user id, then gets the current MAC address.
     */
    private void updateDevice2Database() {
        for (HomePileListSyncRequest request : mDeviceList) {
            if (!TextUtils.equals(request.getHolderId(), mPileId)) {
                continue;
            }
            HHLog.d("updateDevice2Database: " + request.getHolderId());
            if (request.isNeedSync()) {
                //清除电桩蓝牙结果数据
                BluetoothManager.getInstance().ClearPileBleData();
            }

            HomePileInfoDao homePileDao = HomePileDatabase.getInstance(this).getHomePileDao();
            HomePileInfoResponse response = homePileDao.queryHomePileInfoById(mPileId, ConstantManager.CURRENT_URL_STATE, HomePileManager.buildSdk().getUserId());
            if (response != null) {
                response.setBluetoothAddress(mDevice.getAddress());
                homePileDao.updateHomePile(response);
            }
            break;
        }
    }

    /**
     * A null list is ignored. Each row starts as not found. The row whose holder id equals
     * CURRENT_DEVICE's takes the saved MAC (when non-empty), and its found flag follows
     * BluetoothManager's connected state.
     */
    @Override
    public void onBleConnectListResult(List<HomePileListSyncRequest> list) {
        if (list != null) {
            mNearbyDeviceList.clear();
            mDeviceList.clear();

            for (HomePileListSyncRequest request : list) {
                request.setFounded(false);
                if (ConstantManager.CURRENT_DEVICE != null) {
                    if (TextUtils.equals(ConstantManager.CURRENT_DEVICE.getHolderId(), request.getHolderId())) {
                        if (!TextUtils.isEmpty(ConstantManager.CURRENT_DEVICE.getBluetoothMacAddress())){
                            request.setBluetoothMacAddress(ConstantManager.CURRENT_DEVICE.getBluetoothMacAddress());
                        }
                        request.setFounded(BluetoothManager.getInstance().isBluetoothConnected(request.getHolderId()));
                    }
                }
            }

            // Every row is kept in mNearbyDeviceList for the show-all toggle.
            mNearbyDeviceList.addAll(list);

            if (isAllChoose) {
                mDeviceList.addAll(list);
                // In show-all mode the adapter gets the list object itself, not mDeviceList. The
                // contents are the same, and later setData calls pass mDeviceList again.
                mHomeBluetoothAdapter.setData(list);
                mHomeBluetoothAdapter.notifyDataSetChanged();
            } else {
                for (HomePileListSyncRequest request : list) {
                    // This filter compares holder codes with mPileCode, whereas the toggle in
                    // onClick filters by name.
                    if (TextUtils.equals(mPileCode, request.getHolderCode())) {
                        mDeviceList.add(request);
                    }
                }
                mHomeBluetoothAdapter.setData(mDeviceList);
                mHomeBluetoothAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBleDeleteData(HomeNormalResult result) {
        // A null result shows no toast. Otherwise result.data chooses between the cleared and
        // failed messages.
        if (result != null) {
            if (result.data) {
                ToastManager.buildManager().showSuccessToast(getResources().getString(R.string.home_bluetooth_clear_data_success));
            } else {
                ToastManager.buildManager().showSuccessToast(getResources().getString(R.string.home_bluetooth_clear_data_failed));
            }
        }
    }

}
