/*
 * Runs a charging-pile self-check screen and, from it, a firmware update, over one of two
 * transports. If the pile is connected over Bluetooth, HomePileBleTestUtils reports progress
 * through a callback. Otherwise the presenter starts a server-side check, and a HandlerThread
 * polls for progress every five seconds until progress reaches 100, an error arrives, or the user
 * cancels. testTag tracks the start/cancel/restart button state, and mItemList is the shared row
 * data that every progress update replaces before initAdapter refreshes the list. After a
 * successful update, the stored update-file preferences are cleared and the local pile record is
 * marked for settings sync with the new software version.
 */
package com.evrilin.chargehomeclient.activity;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.adapter.HomePileTestAdapter;
import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.protocol.PileBluetoothProtocolManager;
import com.evrilin.chargehomeclient.bean.request.HomePileControlRequest;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.bean.response.HomePileTestResponse;
import com.evrilin.chargehomeclient.bean.response.HomeUpdateVersionResponse;
import com.evrilin.chargehomeclient.ble.HomeChargeBleUtils;
import com.evrilin.chargehomeclient.ble.HomePileBleTestUtils;
import com.evrilin.chargehomeclient.common.ConstantManager;
import com.evrilin.chargehomeclient.contract.HomePileTestContract;
import com.evrilin.chargehomeclient.database.HomePileDatabase;
import com.evrilin.chargehomeclient.database.HomePileInfoDao;
import com.evrilin.chargehomeclient.dialog.HomeUpdateVersionDialog;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.chargehomeclient.manager.ClientManager;
import com.evrilin.chargehomeclient.manager.HomePileManager;
import com.evrilin.chargehomeclient.presenter.HomePileTestPresenter;
import com.evrilin.chargehomeclient.utils.AESUtils;
import com.evrilin.chargehomeclient.utils.HomePileTrackUtils;
import com.evrilin.chargehomeclient.utils.PhoneUtils;
import com.evrilin.chargehomeclient.utils.ThemeUtils;
import com.evrilin.common.dialog.CommonSubmitDialog;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.common.utils.ToastUtils;
import com.evrilin.common.view.button.CommonNotchedButtonView;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.ParseUtil;
import com.normelio.basework.utils.TitleBarManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The presenter calls back into the View methods on this class: onStartTestSuccess,
 * onTestProgressData, onTestProgressError, onStartVersionUpdateResult, onUpdateProgressResult and
 * onBleVersionUpdateResult.
 */
public class HomePileTestActivity extends BaseMvpActivity<HomePileTestPresenter> implements HomePileTestContract.View, View.OnClickListener {
    private RecyclerView mRvPileTest;
    private TextView mTvProgress;
    private ProgressBar mUpdateProgressbar;
    private CommonNotchedButtonView mTvStartTest;
    private TextView mTvSimiccid;
    private TextView mTvSimnumber;
    private TextView mTvStrength;
    private TextView mTvCopy;
    private LinearLayout mLlFlow;
    private TextView mTvFlow;
    private TextView mTvFlowAdd;
    private HomePileTestAdapter mHomePileTestAdapter;
    /**
     * The adapter is built once on this same list instance, so every update clears and refills it
     * in place rather than replacing the reference.
     */
    private List<HomePileTestResponse.ItemList> mItemList = new ArrayList<>();
    private HandlerThread handlerThread;
    /**
     * Posts run on handlerThread's looper, not the UI thread. It is null until initHandlerThread
     * runs, so every polling method must be reached only after that call.
     */
    private Handler mWorkHandler;
    /**
     * Set by onStartTestSuccess and read by every network progress poll.
     */
    private String selfCheckingId;
    private HomePileTestResponse mHomePileTestResponse;
    private HomeUpdateVersionDialog mUpdateVersionDialog;
    private HomePileInfoResponse mHomePileInfoResponse;
    /**
     * Button state: 0 is the initial state, 1 means a test is running and a click cancels it, and
     * 2 means the test finished or was reset and a click starts it again.
     */
    private int testTag = 0;
    private CommonSubmitDialog mAbnormalDialog;
    private CommonSubmitDialog mErrorDialog;
    private CommonSubmitDialog mConnectBleDialog;
    /**
     * Holds the Rx work started from this screen. It is disposed in onDestroy so that no callback
     * touches the activity after that.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Formats the settingUpdateTime stamp written to the local pile record after an update.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Created lazily by the first Bluetooth test and reused by later runs. Its callback is cleared
     * in onDestroy.
     */
    private HomePileBleTestUtils mPileBleTestUtils;

    @Override
    public int getContentView() {
        return R.layout.home_activity_pile_test;
    }

    @Override
    public void initTitleBar() {
        TitleBarManager titleBarManager = getTitleBar();
        ThemeUtils.getInstance().changeTitleBar(titleBarManager, this);
        titleBarManager.setLeftImageListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarManager.setTitleText(getString(R.string.home_pile_test));
        titleBarManager.setTitleBold();
    }

    @Override
    public void initStatusBar() {
        // The base status-bar setup is skipped for the Normelio theme. Below that, radar builds
        // colour the title bar white, and every other build uses a transparent status bar with the
        // common background colour.
        if (!ThemeUtils.getInstance().isNormelioVersion()) {
            super.initStatusBar();
        }
        //changeTheme
        if (!ThemeUtils.getInstance().isRadarVersion()) {
            setTransparent();
            setStatusBarColor(R.color.hh_common_bg_color);
        } else {
            getTitleBar().seTitleBarBgColor(getResources().getColor(R.color.hh_common_color_white));
        }
    }

    @Override
    public void initView() {
        mRvPileTest = (RecyclerView) findViewById(R.id.rv_pile_test);
        mTvProgress = (TextView) findViewById(R.id.tv_progress);
        mUpdateProgressbar = (ProgressBar) findViewById(R.id.update_progressbar);
        mTvStartTest = (CommonNotchedButtonView) findViewById(R.id.tv_start_test);
        mTvSimiccid = (TextView) findViewById(R.id.tv_simiccid);
        mTvSimnumber = (TextView) findViewById(R.id.tv_simnumber);
        mTvStrength = (TextView) findViewById(R.id.tv_signal_strength);
        mTvCopy = (TextView) findViewById(R.id.tv_copy);
        mLlFlow = (LinearLayout) findViewById(R.id.ll_flow);
        mTvFlow = (TextView) findViewById(R.id.tv_flow);
        mTvFlowAdd = (TextView) findViewById(R.id.tv_flow_add);

        mTvStartTest.setOnClickListener(this);
        mTvSimnumber.setOnClickListener(this);
        mTvCopy.setOnClickListener(this);
        mTvFlowAdd.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The caller passes the pile as a Serializable extra. If it is missing, the SIM fields
        // stay empty and startTest, copyPhone and checkPileNetWork do nothing.
        mHomePileInfoResponse = (HomePileInfoResponse) getIntent().getSerializableExtra("pile_info");
        initTestData();
        updatePileInfo();
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered only when a current MAC exists, and it is unregistered again
        // in onPause, so connection events are tracked only while the screen is visible.
        if (!TextUtils.isEmpty(BluetoothManager.getInstance().getCurrentMac()))
            ClientManager.getClient().registerConnectStatusListener(BluetoothManager.getInstance().getCurrentMac(), bleConnectListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissConnectBleDialog();
        if (bleConnectListener != null) {
            ClientManager.getClient().unregisterConnectStatusListener(BluetoothManager.getInstance().getCurrentMac(), bleConnectListener);
        }
    }

    /**
     * Keeps BluetoothManager and ConstantManager.CURRENT_DEVICE in step with the link. Any status
     * other than 16 is treated as a disconnect, which also resets the recorded pile network value
     * to 0.
     */
    private BleConnectStatusListener bleConnectListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            HHLog.i("onConnectStatusChanged: " + status);
            // 16: connected
            if (status == 16) {
                HHLog.d("is Connect ");
                BluetoothManager.getInstance().setBluetoothConnected(true);
                BluetoothManager.getInstance().setNotify(false);
                if (ConstantManager.CURRENT_DEVICE != null) {
                    ConstantManager.CURRENT_DEVICE.setFounded(true);
                    ConstantManager.CURRENT_DEVICE.setConnected(true);
                }
            } else {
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

    private void initTestData() {
        // Outside the radar theme, the progress text and bar stay hidden until the start button is
        // tapped, which makes them visible again.
        if (!ThemeUtils.getInstance().isRadarVersion()) {
            mUpdateProgressbar.setVisibility(View.GONE);
            mTvProgress.setVisibility(View.GONE);
        }
        mTvProgress.setText("0%");
        mUpdateProgressbar.setProgress(0);
        mItemList.clear();
        // Five placeholder rows, ids 1 to 5, each with result 0. The fifth row (index 4) is the
        // version-update row that both update flows later mark with result 2.
        mItemList.add(new HomePileTestResponse.ItemList(1, getString(R.string.home_test_voltage), 0, null, null));
        mItemList.add(new HomePileTestResponse.ItemList(2, getString(R.string.home_test_net), 0, null, null));
        mItemList.add(new HomePileTestResponse.ItemList(3, getString(R.string.home_test_ground), 0, null, null));
        mItemList.add(new HomePileTestResponse.ItemList(4, getString(R.string.home_test_malfunction), 0, null, null));
        mItemList.add(new HomePileTestResponse.ItemList(5, getString(R.string.home_test_update_version), 0, null, null));
        initAdapter();
    }

    private void updatePileInfo() {
        // Signal strength is formatted into a string resource. The flow row is always hidden here,
        // whatever the pile data holds.
        if (mHomePileInfoResponse != null) {
            mTvSimiccid.setText(mHomePileInfoResponse.getSimCardId());
            mTvSimnumber.setText(mHomePileInfoResponse.getSimCardNumber());
            mTvStrength.setText(getString(R.string.home_test_signal_strength, mHomePileInfoResponse.getDbm()));
            mLlFlow.setVisibility(View.GONE);
        }
    }

    private void startTest() {
        if (mHomePileInfoResponse != null) {
            // Bluetooth takes priority: if the pile is connected, the whole check runs over BLE.
            // Otherwise it falls back to the server path.
            if (BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {
                testTag = 1;
                mTvStartTest.setText(getString(R.string.home_test_cancel));
                if (mPileBleTestUtils == null) {
                    mPileBleTestUtils = new HomePileBleTestUtils();
                }
                BluetoothManager.getInstance().setSelfCheckMode(true);
                // Stored name and version of a downloaded update file. An empty name or version 0
                // means no update is pending.
                String updateFileName = (String) SharedPreferenceUtils.getString("update_file_name", "");
                float updateVersion = (float) SharedPreferenceUtils.getFloat("update_file_version", 0);
                String bleVerStr = "0";
                if (!TextUtils.isEmpty(BluetoothManager.getInstance().getSoftVersion())) {
                    try {
                        // Takes the text after "_V" in the pile's reported version. For example,
                        // "XX_V1.5" gives "1.5". If "_V" is absent, indexOf returns -1, so the
                        // substring starts at index 1. Any exception leaves bleVerStr as "0".
                        bleVerStr = BluetoothManager.getInstance().getSoftVersion().substring(BluetoothManager.getInstance().getSoftVersion().indexOf("_V") + 2);
                        HHLog.d("bleVerStr " + bleVerStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                float bleVersion = ParseUtil.parseFloat(bleVerStr);
                // The update flag is set only when a file is stored and its version is newer. For
                // example, a stored 1.6 against a pile at 1.5 sets it to true, while a stored 1.5
                // against 1.5 sets it to false.
                if (!TextUtils.isEmpty(updateFileName) && updateVersion > bleVersion) {
                    BluetoothManager.getInstance().setUpdate(true);
                } else {
                    BluetoothManager.getInstance().setUpdate(false);
                }
                // Progress from the BLE utility uses the same rules as onTestProgressData: status
                // 3 or 4 only shows a toast, any other status replaces the rows, and progress 100
                // moves the button to the restart state.
                mPileBleTestUtils.setOnTestProgressImpl(new HomePileBleTestUtils.OnTestProgressImpl() {
                    @Override
                    public void onTestProgress(HomePileTestResponse response) {
                        if (response != null) {
                            HHLog.d("onTestProgressData()=" + response.toString());
                            // Status 3 shows the self-check exception toast. Any other status
                            // reaching the else branch, in practice 4, shows the timeout toast.
                            if (response != null && response.getStatus() != 3 && response.getStatus() != 4) {
                                mHomePileTestResponse = response;
                                mTvProgress.setText(mHomePileTestResponse.getProgress() + "%");
                                mUpdateProgressbar.setProgress(mHomePileTestResponse.getProgress());
                                mItemList.clear();
                                mItemList.addAll(mHomePileTestResponse.getItemList());
                                initAdapter();
                                if (mHomePileTestResponse.getProgress() == 100) {
                                    testTag = 2;
                                    mTvStartTest.setText(getString(R.string.home_test_reset));
                                }
                            } else {
                                if (response.getStatus() == 3) {
                                    ToastManager.buildManager().showToast("自检异常", 1500);
                                } else {
                                    ToastManager.buildManager().showToast("自检超时", 1500);
                                }
                            }
                        } else {
                            HHLog.d("onTestProgressData()=" + null);
                            ToastManager.buildManager().showToast("检测异常", 1500);
                            resetAll();
                        }

                    }
                });
                // The self-check command sequence must be built before its current command is read
                // and sent on the next line.
                BluetoothManager.getInstance().initSelfCheckCmds();
                HHLog.d("startTest: " + BluetoothManager.getInstance().getCurrentSelfCheckCmd());
                mPileBleTestUtils.getTestProgress(BluetoothManager.getInstance().getCurrentSelfCheckCmd());
                HomePileTrackUtils.trackerButtonPressByType("050501", mHomePileInfoResponse.getHolderId(), "bluetooth");
            } else {
                // Network path: the worker thread is created before the request, because
                // onStartTestSuccess posts the first poll onto mWorkHandler.
                showLoadingDialog();
                initHandlerThread();
                presenter.getStartTest(mHomePileInfoResponse.getHolderId());
                HomePileTrackUtils.trackerButtonPressByType("050501", mHomePileInfoResponse.getHolderId(), "network");
            }
        }
    }

    @Override
    public void onStartTestSuccess(String selfCheckingId) {
        // The string "-1" marks a start failure. In that case no id is stored and polling never
        // begins.
        if (selfCheckingId.equals("-1")) {
            ToastManager.buildManager().showToast("自检开启失败", 1500);
        } else {
            this.selfCheckingId = selfCheckingId;
            testTag = 1;
            mTvStartTest.setText(getString(R.string.home_test_cancel));
            // A delay of 0 sends the first poll at once. Each poll then reschedules the next one
            // five seconds later.
            getTestProgress(0);
        }
    }

    @Override
    public void onTestProgressData(HomePileTestResponse response) {
        if (response != null) {
            HHLog.d("onTestProgressData()=" + response.toString());
            // A valid response replaces the rows and progress. Status 3 or 4, or a null response,
            // ends the run through resetAll, which also stops polling.
            if (response != null && response.getStatus() != 3 && response.getStatus() != 4) {
                mHomePileTestResponse = response;
                mTvProgress.setText(mHomePileTestResponse.getProgress() + "%");
                mUpdateProgressbar.setProgress(mHomePileTestResponse.getProgress());
                mItemList.clear();
                mItemList.addAll(mHomePileTestResponse.getItemList());
                initAdapter();
                // Reaching 100 stops the poll loop. The rows from this final response stay on
                // screen with the button set to restart.
                if (mHomePileTestResponse.getProgress() == 100) {
                    destroyHandlerThread();
                    testTag = 2;
                    mTvStartTest.setText(getString(R.string.home_test_reset));
                }
            } else {
                // As with the BLE callback, status 3 gets the exception toast and any other status
                // here gets the timeout toast, before everything is reset.
                if (response.getStatus() == 3) {
                    ToastManager.buildManager().showToast("自检异常", 1500);
                } else {
                    ToastManager.buildManager().showToast("自检超时", 1500);
                }
                resetAll();
            }
        } else {
            HHLog.d("onTestProgressData()=" + null);
            ToastManager.buildManager().showToast("检测异常", 1500);
            resetAll();
        }

    }

    @Override
    public void onTestProgressError(String msg) {
        HHLog.d("onTestProgressError()=" + msg);
        ToastManager.buildManager().showToast(msg, 1500);
        resetAll();
    }

    @Override
    public void onStartVersionUpdateResult(HomeNormalResult result) {
        // The server accepted the update command. The dialog opens without progress data, and
        // polling starts on a fresh worker thread.
        showUpdateVersionDialog(null);
        initHandlerThread();
        getUpdateVersion(0);
    }

    /**
     * Polls the server for update progress, calling itself with a 5000 ms delay so it repeats
     * until destroyHandlerThread removes the pending callbacks.
     */
    private void getUpdateVersion(int delay) {
        mWorkHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getUpdateProgressData(mHomePileInfoResponse.getHolderId());
                getUpdateVersion(5000);
            }
        }, delay);
    }

    @Override
    public void onUpdateProgressResult(HomeUpdateVersionResponse response) {
        if (response != null) {
            showUpdateVersionDialog(response);
            int state = response.getStatus();
            // Status 3 or 4 ends the update. After a 2000 ms pause on the worker thread, the
            // teardown runs on the UI thread, and destroyHandlerThread there also removes any
            // pending poll.
            if (state == 3 || state == 4) {
                mWorkHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                destroyHandlerThread();
                                dismissUpdateVersionDialog();
                                if (state == 3) {
                                    // Only status 3 marks the update row as done and clears the
                                    // stored update file. Status 4 just closes the dialog.
                                    mItemList.get(4).setCheckingResult(2);
                                    initAdapter();
                                    // When the pile is also connected over BLE, its new version is
                                    // read back so the local record reflects what the pile now
                                    // reports.
                                    if (BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {
                                        HomeChargeBleUtils mHomeChargeBleUtils = new HomeChargeBleUtils();
                                        mHomeChargeBleUtils.setOnPileBleVersionImpl(new HomeChargeBleUtils.OnPileBleVersionImpl() {
                                            @Override
                                            public void onPileBleVersion(HomeNormalResult data) {
                                                if (data != null) {
                                                    HHLog.d("ble soft version " + data.msg);
                                                    if (!TextUtils.isEmpty(data.msg)) {
                                                        // The database write runs on an io thread. The
                                                        // record is looked up by holder id, the current URL
                                                        // state and the stored user id, and nothing is
                                                        // written if it is not found.
                                                        disposable.add(Observable.create(e -> {
                                                            HomePileInfoDao homePileDao = HomePileDatabase.getInstance(HomePileTestActivity.this).getHomePileDao();
                                                            String userId = SharedPreferenceUtils.getString("user_id");
                                                            HomePileInfoResponse homePileInfo = homePileDao
                                                                    .queryHomePileInfoById(mHomePileInfoResponse.getHolderId(), ConstantManager.CURRENT_URL_STATE, userId);
                                                            if (homePileInfo != null) {
                                                                homePileInfo.setSettingNeedSync(true);
                                                                homePileInfo.setSoftwareVersion(data.msg);
                                                                homePileInfo.setSettingUpdateTime(simpleDateFormat.format(new Date()));
                                                                homePileDao.updateHomePile(homePileInfo);
                                                            }
                                                            e.onNext("");
                                                            e.onComplete();
                                                        }).subscribeOn(Schedulers.io())
                                                                .observeOn(AndroidSchedulers.mainThread())//子线程工作之后给主线程
                                                                .subscribeOn(Schedulers.io())//给子线程
                                                                .subscribe(result -> {
                                                                }, error -> {
                                                                    HHLog.d("onPileInfoResult: 22" + error.toString());
                                                                }));
                                                    }
                                                }
                                            }
                                        });
                                        mHomeChargeBleUtils.queryPileBleVersion();
                                    }
                                    // Clearing the name and setting version 0 stops startTest and
                                    // the update row from treating the same file as pending again.
                                    SharedPreferenceUtils.put("update_file_name", "");
                                    SharedPreferenceUtils.put("update_file_version", (float) 0);
                                }
                            }
                        });
                    }
                }, 2000);
            }
        } else {
            // A null progress response stops polling and closes the dialog.
            destroyHandlerThread();
            dismissUpdateVersionDialog();
            ToastManager.buildManager().showToast("获取升级进度失败", 1500);
        }
    }

    /**
     * Same self-rescheduling loop as getUpdateVersion, but it polls self-check progress with the
     * stored selfCheckingId.
     */
    private void getTestProgress(int delay) {
        mWorkHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HHLog.i("run: selfCheckingId " + selfCheckingId);
                presenter.getTestProgress(selfCheckingId);
                getTestProgress(5000);
            }
        }, delay);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_simnumber || i == R.id.tv_copy) {
            copyPhone();

        } else if (i == R.id.tv_flow_add) {

        } else if (i == R.id.tv_start_test) {
            mTvProgress.setVisibility(View.VISIBLE);
            mUpdateProgressbar.setVisibility(View.VISIBLE);
            // In state 0 or 2 a tap starts a check through the connection check. In state 1 it
            // cancels the running check.
            if (testTag == 0 || testTag == 2) {  //开始检测
                checkPileNetWork();
            } else {
                resetAll();
            }
        }
    }

    /**
     * Leaves the button in the restart state (2), not the initial one, stops polling, exits
     * self-check mode and restores the five placeholder rows at 0%.
     */
    private void resetAll() {
        BluetoothManager.getInstance().setSelfCheckMode(false);
        testTag = 2;
        mTvStartTest.setText(getString(R.string.home_test_reset));
        destroyHandlerThread();
        initTestData();
    }

    private void initAdapter() {
        // The adapter, layout manager and click listener are set up only on the first call. Later
        // calls just hand over mItemList again and redraw every row.
        if (mHomePileTestAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局
            mRvPileTest.setLayoutManager(layoutManager);
            mHomePileTestAdapter = new HomePileTestAdapter(this, mItemList);
            mRvPileTest.setAdapter(mHomePileTestAdapter);
            mHomePileTestAdapter.setOnItemClickListener(new HomePileTestAdapter.OnItemClickListener() {
                @Override
                public void onErrorClick(HomePileTestResponse.ItemList data, int position, View view) {
                    showErrorDialog(data);
                }

                @Override
                public void onAbnormalClick(HomePileTestResponse.ItemList data, int position, View view) {
                    showAbnormalDialog(data);
                }

                @Override
                public void onUpdateVersionClick(HomePileTestResponse.ItemList data, int position, View view) {
                    // BLE update: the version comparison repeats the one in startTest, and the
                    // file is streamed only when it is newer. The progress dialog opens at 0% with
                    // status 1 either way.
                    if (BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId())) {
                        String updateFileName = (String) SharedPreferenceUtils.getString("update_file_name", "");
                        float updateVersion = (float) SharedPreferenceUtils.getFloat("update_file_version", 0);
                        String bleVerStr = "0";
                        if (!TextUtils.isEmpty(BluetoothManager.getInstance().getSoftVersion())) {
                            try {
                                bleVerStr = BluetoothManager.getInstance().getSoftVersion().substring(BluetoothManager.getInstance().getSoftVersion().indexOf("_V") + 2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        float bleVersion = ParseUtil.parseFloat(bleVerStr);
                        if (!TextUtils.isEmpty(updateFileName) && updateVersion > bleVersion) {
                            startUpdateFile(updateFileName);
                        }
                        HomePileTrackUtils.trackerButtonPressByType("050502", mHomePileInfoResponse.getHolderId(), "bluetooth");
                        // This placeholder response gives the dialog an initial state until
                        // onBleVersionUpdateResult delivers real percentages.
                        HomeUpdateVersionResponse homeUpdateVersionResponse = new HomeUpdateVersionResponse();
                        homeUpdateVersionResponse.setPercentage(0);
                        homeUpdateVersionResponse.setStatus(1);
                        showUpdateVersionDialog(homeUpdateVersionResponse);
                    } else {
                        // Network update: the server is asked to run command state 7 for this
                        // holder, and its reply arrives in onStartVersionUpdateResult.
                        showLoadingDialog();
                        HomePileControlRequest request = new HomePileControlRequest();
                        request.setHolderId(mHomePileInfoResponse.getHolderId());
                        request.setCommandState(7);
                        presenter.startVersionUpdate(request);
                        HomePileTrackUtils.trackerButtonPressByType("050502", mHomePileInfoResponse.getHolderId(), "network");
                    }
                }
            });
        } else {
            // The same list instance is passed on each refresh, so the clear and addAll done by
            // the callers are what change the rows.
            mHomePileTestAdapter.setData(mItemList);
            mHomePileTestAdapter.notifyDataSetChanged();
        }
    }

    private void copyPhone() {
        if (mHomePileInfoResponse != null) {
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cm.setText(mHomePileInfoResponse.getSimCardNumber());
            ToastManager.buildManager().showSuccessToast(getString(R.string.home_test_copy_success));
        }

    }

    //开启线程
    private void initHandlerThread() {
        // Tears down any earlier thread first, so at most one timer thread and one poll loop exist
        // at a time.
        destroyHandlerThread();
        handlerThread = new HandlerThread("pile_test_timer");
        handlerThread.start();
        mWorkHandler = new Handler(handlerThread.getLooper());
    }

    //销毁线程方法
    public void destroyHandlerThread() {
        // removeCallbacksAndMessages(null) drops every pending poll. The thread is then told to
        // quit, and any request the presenter has in flight is interrupted.
        if (mWorkHandler != null) {
            mWorkHandler.removeCallbacksAndMessages(null);
        }
        if (handlerThread != null) {
            handlerThread.quit();
        }
        if (presenter != null) {
            presenter.interrupt();
        }
    }

    private void showErrorDialog(HomePileTestResponse.ItemList data) {
        dismissErrorDialog();
        StringBuffer sb = new StringBuffer();
        String errorInfo = data.getErrorInfo();
        // A comma-separated error becomes one line per entry. For example, "a,b" shows "a" and "b"
        // on two lines, and "a," shows only "a", because String.split drops trailing empty parts.
        if (!TextUtils.isEmpty(errorInfo) && errorInfo.contains(",")) {
            String[] errorList = errorInfo.split(",");
            for (int i = 0; i < errorList.length; i++) {
                sb.append(errorList[i]);
                if (i < errorList.length - 1) {
                    sb.append("\n");
                }
            }
        } else if (TextUtils.isEmpty(errorInfo)) {
            // Fallback title when the row carries no error text.
            sb.append("设备异常");
        } else {
            sb.append(errorInfo);
        }
        mErrorDialog = new CommonSubmitDialog(HomePileTestActivity.this);
        mErrorDialog.setDialogTitle(sb.toString());
        mErrorDialog.setSureButtonText(getString(R.string.home_400));
        mErrorDialog.setCancelButtonTextColor(getResources().getColor(R.color.common_text_color_99));
        mErrorDialog.setSureButtonTextColor(getResources().getColor(R.color.hh_common_app_color));
        // The sure button places a phone call through PhoneUtils, and cancel just closes the
        // dialog.
        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mErrorDialog.setNormelioTheme();
        }
        mErrorDialog.setOnCancelClickListener(new CommonSubmitDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                mErrorDialog.dismiss();
            }
        });
        mErrorDialog.setOnSureClickListener(new CommonSubmitDialog.OnSureClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.callPhone(HomePileTestActivity.this);
            }
        });
        mErrorDialog.show();
    }

    private void dismissErrorDialog() {
        if (mErrorDialog != null && mErrorDialog.isShowing()) {
            mErrorDialog.dismiss();
        }
    }

    private void showAbnormalDialog(HomePileTestResponse.ItemList data) {
        dismissAbnormalDialog();
        mAbnormalDialog = new CommonSubmitDialog(HomePileTestActivity.this);
        mAbnormalDialog.setDialogTitle(data.getErrorInfo());
        mAbnormalDialog.setSureButtonText(getString(R.string.home_400));
        mAbnormalDialog.setCancelButtonTextColor(getResources().getColor(R.color.common_text_color_99));
        mAbnormalDialog.setSureButtonTextColor(getResources().getColor(R.color.hh_common_app_color));
        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mAbnormalDialog.setNormelioTheme();
        }
        mAbnormalDialog.setOnSureClickListener(new CommonSubmitDialog.OnSureClickListener() {
            @Override
            public void onClick(View v) {
                mAbnormalDialog.dismiss();
            }
        });
        mAbnormalDialog.setOnCancelClickListener(new CommonSubmitDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                mAbnormalDialog.dismiss();
            }
        });
        mAbnormalDialog.setOnSureClickListener(new CommonSubmitDialog.OnSureClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.callPhone(HomePileTestActivity.this);
            }
        });
        mAbnormalDialog.show();
    }

    private void dismissAbnormalDialog() {
        if (mAbnormalDialog != null && mAbnormalDialog.isShowing()) {
            mAbnormalDialog.dismiss();
        }
    }

    /**
     * One dialog instance is reused for all progress updates. A null response only shows it,
     * without changing its contents.
     */
    private void showUpdateVersionDialog(HomeUpdateVersionResponse response) {
        if (mUpdateVersionDialog == null) {
            mUpdateVersionDialog = new HomeUpdateVersionDialog(this);
        }
        if (!mUpdateVersionDialog.isShowing()) {
            mUpdateVersionDialog.show();
        }
        if (response != null) {
            mUpdateVersionDialog.updateInfo(response);
        }
        // Closing the dialog by any means stops the worker thread, which also ends any
        // update-progress polling.
        mUpdateVersionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                destroyHandlerThread();
            }
        });
    }

    private void dismissUpdateVersionDialog() {
        if (mUpdateVersionDialog != null && mUpdateVersionDialog.isShowing()) {
            mUpdateVersionDialog.dismiss();
        }
    }

    @Override
    public void onBleVersionUpdateResult(HomeUpdateVersionResponse result) {
        if (result != null) {
            showUpdateVersionDialog(result);
            // At 100%, the dialog stays up for 2000 ms before the wrap-up runs on the main thread.
            if (result.getPercentage() == 100) {
                disposable.add(Observable.timer(2000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread()) // 切换到主线程，并在主线程处理消息
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                dismissUpdateVersionDialog();
                                // Marks the fifth row, the version-update row, as done, and clears
                                // the stored update file so it is not offered again.
                                if (mItemList != null && !mItemList.isEmpty()) {
                                    mItemList.get(4).setCheckingResult(2);
                                    initAdapter();
                                }
                                SharedPreferenceUtils.put("update_file_name", "");
                                SharedPreferenceUtils.put("update_file_version", (float) 0);
                                // The local record is updated only if the pile has reported a
                                // software version. If no record matches the holder, URL state and
                                // user id, the update stops there.
                                if (!TextUtils.isEmpty(BluetoothManager.getInstance().getSoftVersion())) {
                                    HomePileInfoDao infoDao = HomePileDatabase.getInstance(HomePileTestActivity.this).getHomePileDao();
                                    HomePileInfoResponse response = infoDao.queryHomePileInfoById(mHomePileInfoResponse.getHolderId()
                                            , ConstantManager.CURRENT_URL_STATE, HomePileManager.buildSdk().getUserId());
                                    if (response == null) {
                                        return;
                                    }
                                    response.setSoftwareVersion(BluetoothManager.getInstance().getSoftVersion());
                                    response.setSettingUpdateTime(simpleDateFormat.format(new Date()));
                                    response.setSettingNeedSync(true);
                                    infoDao.updateHomePile(response);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                HHLog.d("throwable" + throwable.toString());
                            }
                        }));
            }
        }
    }

    private void startUpdateFile(String fileName) {
        disposable.add(Observable.create(e -> {
            // Runs on an io thread. Any command list left from an earlier file is cleared before
            // the new one is built.
            BluetoothManager.upCmdList.clear();
            // The file is read from the app's external Downloads directory. If it does not exist,
            // no commands are built, but completion still fires and the presenter is still asked
            // to start.
            File f = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + fileName);
            if (f.exists()) {
                try {
                    FileInputStream fis = new FileInputStream(f);
                    // The file is sent in 144-byte chunks. For a 300-byte file the reads give 144
                    // at offset 0, 144 at offset 144, and 12 at offset 288.
                    byte[] buff = new byte[144];
                    int len = 0;
                    int length = 0;
                    long fl = f.length();
                    // The total length is passed with every chunk command and also stored on
                    // BluetoothManager.
                    BluetoothManager.getInstance().setUpdateFileLength(fl);
                    // The pile's "10" replies cut each next chunk from updateData.
                    BluetoothManager.getInstance().updateData = java.nio.file.Files.readAllBytes(f.toPath());
                    while ((length = fis.read(buff)) != -1) {
                        HHLog.d("startUpdateFile: " + AESUtils.bytes2HexString(buff) + " ..." + fl + " len: " + len + " length： " + length);
                        // A read shorter than 144 bytes is copied into an exactly sized array, so
                        // the stale tail of buff is never sent.
                        if (length < buff.length) {
                            byte[] endBuff = new byte[length];
                            System.arraycopy(buff, 0, endBuff, 0, endBuff.length);
                            String cmd = PileBluetoothProtocolManager.getInstance().updateSoftVersion(fl, len, endBuff);
                            BluetoothManager.upCmdList.add(cmd);
                        } else {
                            String cmd = PileBluetoothProtocolManager.getInstance().updateSoftVersion(fl, len, buff);
                            BluetoothManager.upCmdList.add(cmd);
                        }
                        // len is the running byte offset, so each command carries the position of
                        // its own chunk.
                        len += length;
                    }
                    fis.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            e.onNext("");
            e.onComplete();
        }).subscribeOn(Schedulers.io())//给子线程
                .observeOn(AndroidSchedulers.mainThread())//子线程工作之后给主线程
                .subscribeOn(Schedulers.io())//给子线程
                .subscribe(data -> {
                    // Called on the main thread once the command list is built, handing the BLE
                    // transfer over to the presenter.
                    presenter.getBleUpdateVersion();
                    HHLog.d("onPileInfoResult: 11");
                }, error -> {
                    HHLog.d("onPileInfoResult: 22" + error.toString());
                }));
    }

    private void checkPileNetWork() {
        if (mHomePileInfoResponse == null) {
            return;
        }
        // The Bluetooth dialog appears only when the pile reports network status 0 and either the
        // pile is not connected over BLE or the phone's Bluetooth is off. Otherwise the test
        // starts.
        if ((mHomePileInfoResponse.getNetworkStatus() == 0 && !BluetoothManager.getInstance().isBluetoothConnected(mHomePileInfoResponse.getHolderId()))
                || (mHomePileInfoResponse.getNetworkStatus() == 0 && !ClientManager.getClient().isBluetoothOpened())) {
            showConnectBleDialog();
        } else {
            startTest();
        }
    }

    private void showConnectBleDialog() {
        dismissConnectBleDialog();
        mConnectBleDialog = new CommonSubmitDialog(this);
        mConnectBleDialog.setDialogTitle(getString(R.string.home_history_tips));
        mConnectBleDialog.setDialogMessage(getString(R.string.home_test_pile_please_connect_bluetooth));
        mConnectBleDialog.setCancelButtonText(getString(R.string.home_common_cancel));
        mConnectBleDialog.setSureButtonText(getString(R.string.home_test_pile_connect_bluetooth));
        // Tapping outside does not dismiss the dialog, so the user must either cancel or go to the
        // Bluetooth screen.
        mConnectBleDialog.setCanceledOnTouchOutside(false);
        if (ThemeUtils.getInstance().isRadarVersion()) {
            mConnectBleDialog.setSureButtonTextColor(getResources().getColor(R.color.common_app_radar));
        }
        // Cancelling also closes this screen, since no test can run on either path.
        mConnectBleDialog.setOnCancelClickListener(new CommonSubmitDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                mConnectBleDialog.dismiss();
                finish();
            }
        });
        // Opens the Bluetooth screen with the same pile. When the user returns, onResume registers
        // the connection listener again.
        mConnectBleDialog.setOnSureClickListener(new CommonSubmitDialog.OnSureClickListener() {
            @Override
            public void onClick(View v) {
                mConnectBleDialog.dismiss();
                Intent intent = new Intent(HomePileTestActivity.this, HomeBluetoothActivity.class);
                intent.putExtra("pile_info", mHomePileInfoResponse);
                startActivity(intent);
            }
        });
        mConnectBleDialog.show();
    }

    private void dismissConnectBleDialog() {
        if (mConnectBleDialog != null && mConnectBleDialog.isShowing()) {
            mConnectBleDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves self-check mode even if a run was still active.
        BluetoothManager.getInstance().setSelfCheckMode(false);
        ToastUtils.cancel();
        destroyHandlerThread();
        dismissUpdateVersionDialog();
        dismissErrorDialog();
        dismissAbnormalDialog();
        // Disposing here cancels the pending 2000 ms timer, the file-chunk job and any database
        // write started from this screen.
        disposable.dispose();
        if (mPileBleTestUtils != null) {
            mPileBleTestUtils.clearCallback();
        }
    }
}
