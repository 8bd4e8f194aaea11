/*
 * Scans for nearby Bluetooth LE devices and lists them, while reporting page, button and
 * scan-result events for the charging pile passed in the "pile_info" extra. The start button calls
 * checkPermission. On success it either asks for Bluetooth to be turned on or calls searchDevice,
 * whose scan callbacks filter and deduplicate each device into mDeviceList and the adapter. The
 * switch button toggles between stopping the scan and clearing the list to rescan. The flags
 * isBleSearched and isSearchStart are shared by the click handler, the scan callbacks and onPause.
 * onPause stops any scan and uploads the collected devices, and every tracker call runs on the
 * RxJava io scheduler.
 */
package com.evrilin.chargehomeclient.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.bean.response.HomePileBleTrackerResponse;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.manager.ClientManager;
import com.evrilin.chargehomeclient.utils.FastClickUtils;
import com.evrilin.chargehomeclient.utils.HomePileTrackUtils;
import com.evrilin.chargehomeclient.utils.ThemeUtils;
import com.evrilin.common.dialog.CommonSubmitDialog;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.permission.HHPermissionUtil;
import com.evrilin.common.utils.HHLog;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothUtils;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.TitleBarManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 搜索附近的蓝牙设备
 *
 */
public class HomeBluetoothSearchActivity extends BaseMvpActivity implements View.OnClickListener {

    /**
     * Holds the background RxJava subscriptions started by clicks, onResume, onPause and the
     * Bluetooth-open step; trackerBleResult clears it after a successful upload.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private ConstraintLayout clEmptyView;
    private ConstraintLayout clDeviceListView;

    /**
     * Devices shown in the list, in discovery order, with no two sharing an address or trimmed
     * name; it is also the source for the scan-result upload and is emptied before each rescan.
     */
    private List<SearchResult> mDeviceList = new ArrayList<>();
    /**
     * Pile sent by the caller; null when the extra is missing, in which case every tracker call in
     * this class is skipped.
     */
    private HomePileInfoResponse mPileInfo;
    /**
     * Location-permission prompt used below Android 12; kept in a field so an earlier one can be
     * dismissed before a new one is built.
     */
    private CommonSubmitDialog mAddVinResultDialog;

    @Override
    public int getContentView() {
        return R.layout.home_activity_bluetooth_search;
    }

    @Override
    public void initTitleBar() {
        TitleBarManager titleBarManager = getTitleBar();
        titleBarManager.setLeftImageListening(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeBluetoothSearchActivity.this.finish();
            }
        });
        titleBarManager.setTitleText(HomeBluetoothSearchActivity.this.getString(R.string.home_pile_bluetooth_search));
        titleBarManager.setTitleBold();
    }

    @Override
    public void initStatusBar() {
        // The base status bar setup runs unless the Normelio theme is active; the Radar theme gets
        // a white title bar instead of a transparent status bar.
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
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves mPileInfo null.
            mPileInfo = (HomePileInfoResponse)intent.getSerializableExtra("pile_info");
        }
        clEmptyView = findViewById(R.id.cl_bluetooth_search);
        clDeviceListView = findViewById(R.id.cl_bluetooth_search_result);

        TextView tvStartSearch = findViewById(R.id.tv_bluetooth_search_start_search);
        tvSearchSwitch = findViewById(R.id.tv_bluetooth_search_switch);
        rvBluetoothSearch = findViewById(R.id.rv_bluetooth_search);

        tvStartSearch.setOnClickListener(this);
        tvSearchSwitch.setOnClickListener(this);

        // Must run after rvBluetoothSearch is looked up, since initAdapter sets its layout manager
        // and adapter.
        initAdapter();
    }


    @Override
    public void initData() {
        initBluetooth();

    }

    @Override
    public void loadData() {

    }

    private void initBluetooth() {
        // 判断手机硬件是否支持蓝牙
        if (!ClientManager.getClient().isBleSupported()) {
            ToastManager.buildManager().showWarnToast("设备不支持蓝牙", 1500);
            finish();
        }

    }
    /**
     * Requested as a group only on Android 12 (API 31, S) and above; older versions check fine
     * location alone.
     */
    private String[] bluePermission = {Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION};

    private void checkPermission() {
        // HHPermissionUtil reports its result through the callback; only the value 1 is handled,
        // as granted, and any other value does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            HHPermissionUtil.INSTANCE.request(this, bluePermission, new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer integer) {
                    if (integer==1){     //同意
                        HHLog.d("权限同意");
                        // If Bluetooth is off, the system enable prompt is shown and no scan
                        // starts in this pass; the user taps start again once it is on.
                        if (!BluetoothUtils.isBluetoothEnabled()) { //当前蓝牙未打开
                            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            enableBtIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(enableBtIntent);
                        } else {
                            HHLog.e("ble","蓝牙已经打开");
                            searchDevice();
                        }
                    }
                    return null;
                }
            });

        } else {
            int permission = ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            if (permission == PackageManager.PERMISSION_GRANTED) {
                // Bluetooth is switched on off the main thread, and again no scan starts in this
                // pass.
                if (!ClientManager.getClient().isBluetoothOpened()) {
                    disposable.add(Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                        ClientManager.getClient().openBluetooth();
                        emitter.onNext("");
                        emitter.onComplete();
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(data -> {
                            }, error -> {

                            }));
                    HHLog.d("initBluetooth()=打开蓝牙");
                }else{
                    searchDevice();
                }
            } else {
                // Without location permission, a dialog offers to open this app's system settings
                // page so the user can grant it.
                dismissPermissionDialog();
                mAddVinResultDialog = new CommonSubmitDialog(this);
                mAddVinResultDialog.setDialogTitle("请先开启定位权限！");
                mAddVinResultDialog.setCancelButtonText("关闭");
                mAddVinResultDialog.setCancelButtonTextColor(getResources().getColor(R.color.common_text_color_8c));
                mAddVinResultDialog.setSureButtonText("去开启");
                mAddVinResultDialog.setSureButtonTextColor(getResources().getColor(R.color.hh_common_app_color));
                mAddVinResultDialog.setOnSureClickListener(new CommonSubmitDialog.OnSureClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAddVinResultDialog.dismiss();
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // API 9 and above open the app-details settings action with a package URI;
                        // older versions open the settings app's InstalledAppDetails screen
                        // directly.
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

    private void dismissPermissionDialog(){
        if (mAddVinResultDialog!=null){
            mAddVinResultDialog.dismiss();
        }
    }
    /**
     * Stops searchDevice from starting a second scan while one runs; cleared by scan stop or
     * cancel, by the stop branch of the switch button and by onPause.
     */
    private boolean isBleSearched = false;

    /**
     * 搜索蓝牙设备
     */
    private void searchDevice() {
        if (isBleSearched){
            return;
        }
        HHLog.d("searchDevice()=搜索蓝牙");
        // Two BLE scan stages run one after the other: 60000 ms with a repeat count of 1, then
        // 2000 ms.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(60000,1)
                .searchBluetoothLeDevice(2000)
                .build();

        ClientManager.getClient().search(request, mSearchResponse);
        isBleSearched = true;

    }

    /**
     * Scan callbacks from the ClientManager client; devices are filtered and deduplicated before
     * reaching the list, and a stop or cancel resets both flags so a later tap can scan again.
     */
    private final SearchResponse mSearchResponse = new SearchResponse() {
        @Override
        public void onSearchStarted() {
            HHLog.d("开始扫描");


        }

        @Override
        public void onDeviceFounded(SearchResult device) {
            String deviceName = device.getName();
            String deviceAddress = device.getAddress();
            // Unnamed devices, and those reporting the literal name "NULL", are never listed.
            if (TextUtils.isEmpty(deviceName) || deviceName.equals("NULL")) {
                return;
            }
            // 名称中特殊字符超过两个的设备不显示
            String reg = "[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*()——+|{}【】‘；：”“'。，、？]";
            // reg is used only as a set of characters through contains, not as a regular
            // expression, and each matching character of the name counts once; for example "A#B@C"
            // counts 2 and is kept, while "A#B@C!" counts 3 and is dropped.
            int count=0;
            for (char cr : deviceName.toCharArray()) {
                if (reg.contains(cr + "")) {
                    count++;
                }
            }
            if (count>2){
                return;
            }
            // A device is skipped when any listed device has the same address or the same trimmed
            // name, so two different devices both named "Pile" show only the first one found.
            for (SearchResult result : mDeviceList) {
                if (!TextUtils.equals(result.getAddress(), deviceAddress) && !TextUtils.equals(deviceName.trim(), result.getName().trim())) {
                    continue;
                }
                return;
            }
            // List and adapter are updated together so mDeviceList matches the rows shown.
            mDeviceList.add(device);
            homeBleSearchAdapter.addData(device);
        }

        @Override
        public void onSearchStopped() {

            HHLog.d("扫描结束");
            // Both flags reset, so the next tap on the switch button clears the list and rescans.
            isBleSearched = false;
            isSearchStart = false;
            tvSearchSwitch.setText(getString(R.string.home_pile_bluetooth_search_retry));
        }

        @Override
        public void onSearchCanceled() {
            HHLog.d("扫描取消");
            isBleSearched = false;
            isSearchStart = false;
            tvSearchSwitch.setText(getString(R.string.home_pile_bluetooth_search_retry));

        }
    };


    private HomeBleSearchAdapter homeBleSearchAdapter;
    private RecyclerView rvBluetoothSearch;

    private TextView tvSearchSwitch;
    /**
     * Chooses what the switch button does next: true means stop, false means clear and rescan. The
     * value is set by every click that passes the debounce, and cleared when a scan stops or is
     * cancelled.
     */
    private boolean isSearchStart = false;
    private void initAdapter() {
        homeBleSearchAdapter = new HomeBleSearchAdapter(R.layout.home_item_bluetooth_search);
        rvBluetoothSearch.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvBluetoothSearch.setAdapter(homeBleSearchAdapter);
    }

    /**
     * Binds each SearchResult row to its device name only.
     */
    private class HomeBleSearchAdapter extends BaseQuickAdapter<SearchResult, BaseViewHolder> {

        public HomeBleSearchAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchResult item) {
            TextView tvName = helper.itemView.findViewById(R.id.tv_bluetooth_search_name);
            tvName.setText(item.getName());
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_bluetooth_search_start_search) {
            checkPermission();
            // Switches from the empty view to the result list at once, before any device is found
            // and even when the permission step starts no scan.
            clDeviceListView.setVisibility(View.VISIBLE);
            clEmptyView.setVisibility(View.GONE);
            // Marks the scan as running, so the first tap on the switch button stops it.
            isSearchStart = true;
            disposable.add(Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                // The button-press event for the pile's holder is sent on the io scheduler, away
                // from the main thread.
                if (mPileInfo!=null){
                    HomePileTrackUtils.trackerButtonPressByType("050901",
                            mPileInfo.getHolderId());
                }
                emitter.onNext("");
                emitter.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(data -> {
                    }, error -> {

                    }));
        } else if (id == R.id.tv_bluetooth_search_switch) {
            // A true result from FastClickUtils.check is treated as a repeated tap and ignored.
            if (FastClickUtils.check(tvSearchSwitch)){
                return;
            }
            if (isSearchStart) {
                // isBleSearched is reset directly rather than waiting for onSearchStopped, so the
                // guard in searchDevice does not block the next rescan.
                ClientManager.getClient().stopSearch();
                isBleSearched = false;
                tvSearchSwitch.setText(getString(R.string.home_pile_bluetooth_search_retry));
                isSearchStart = false;
            } else {
                // The rescan starts from an empty list, so the dedup check in onDeviceFounded
                // compares only against devices from the new scan.
                mDeviceList.clear();
                homeBleSearchAdapter.setList(mDeviceList);
                searchDevice();
                tvSearchSwitch.setText(getString(R.string.home_pile_bluetooth_search_stop));
                isSearchStart = true;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops the scan and resets the guard so a return can scan again, then
        // uploads what was found.
        ClientManager.getClient().stopSearch();
        isBleSearched = false;
        trackerBleResult();

    }
    /**
     * Uploads one entry per listed device on the io scheduler; nothing is sent when no device was
     * found or no pile info was passed.
     */
    private void trackerBleResult(){
        disposable.add(Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            if (mDeviceList.isEmpty() || mPileInfo == null){
                return;
            }
            List<HomePileBleTrackerResponse> list=new ArrayList<>();
            for (SearchResult result : mDeviceList) {
                HomePileBleTrackerResponse bleTrackerResponse=new HomePileBleTrackerResponse();
                bleTrackerResponse.setMac(result.getAddress());
                bleTrackerResponse.setName(result.getName());
                // Type is "OTA" only when the pile has a Bluetooth address that differs, after
                // trimming, from the device's; a match or an empty pile address gives "work". For
                // example, pile "AA:01" with device "AA:01 " gives "work", and with device "AA:02"
                // gives "OTA".
                if (!TextUtils.isEmpty(mPileInfo.getBluetoothAddress())
                        && !TextUtils.equals(mPileInfo.getBluetoothAddress().trim(), result.getAddress().trim())){
                    bleTrackerResponse.setType("OTA");
                }else{
                    bleTrackerResponse.setType("work");
                }
                list.add(bleTrackerResponse);
            }
            HomePileTrackUtils.trackerBleSearchResult(mPileInfo.getHolderId(),list);

            emitter.onNext("");
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(data -> {
                    if (disposable!=null){
                        // clear() disposes every subscription still in the container, not just
                        // this one, and empties it.
                        disposable.clear();
                    }
                }, error -> {

                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page-view event for the pile's holder is sent on every resume, including a return
        // from settings or the Bluetooth prompt.
        disposable.add(Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            if (mPileInfo!=null){
                HomePileTrackUtils.trackerBleSearchPage(mPileInfo.getHolderId());
            }

            emitter.onNext("");
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(data -> {
                }, error -> {

                }));
    }
}
