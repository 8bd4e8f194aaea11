/*
 * Shows the details screen for one home charging pile, whose id comes from the "PILE_ID" intent
 * extra, and drives renaming and software and firmware upgrades for it. loadData asks the
 * presenter for pile info; onPileInfoResult stores it in mInfo, renders it through updateView,
 * writes a few fields back to the cached database row on an IO thread, and then asks the presenter
 * for the FTP firmware file that matches the current version. Upgrades take one of two paths. When
 * Bluetooth is connected, files already downloaded into the app's Downloads folder are used.
 * Otherwise a server command is sent and progress is polled every five seconds on a HandlerThread.
 * Versions are compared using values kept in SharedPreferences. The RxJava work and the polling
 * thread are shared activity state, and onDestroy releases them.
 */
package com.evrilin.chargehomeclient.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.request.HomePileControlRequest;
import com.evrilin.chargehomeclient.bean.request.HomeUpdateNameRequest;
import com.evrilin.chargehomeclient.bean.response.HomeFtpUpgradeFileResponse;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.bean.response.HomeUpdateVersionResponse;
import com.evrilin.chargehomeclient.ble.HomeChargeBleUtils;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.common.ConstantManager;
import com.evrilin.chargehomeclient.contract.HomePileAboutContract;
import com.evrilin.chargehomeclient.database.HomePileDatabase;
import com.evrilin.chargehomeclient.database.HomePileInfoDao;
import com.evrilin.chargehomeclient.dialog.HomeFirmwareUpgradeDialog;
import com.evrilin.chargehomeclient.dialog.HomeUpdateVersionDialog;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.chargehomeclient.manager.HomePileManager;
import com.evrilin.chargehomeclient.presenter.HomePileAboutPresenter;
import com.evrilin.chargehomeclient.utils.FTPManager;
import com.evrilin.chargehomeclient.utils.FastClickUtils;
import com.evrilin.chargehomeclient.utils.HomePileTrackUtils;
import com.evrilin.chargehomeclient.utils.PhoneUtils;
import com.evrilin.chargehomeclient.utils.StringUtils;
import com.evrilin.chargehomeclient.utils.ThemeUtils;
import com.evrilin.chargehomeclient.view.CommonOperateView;
import com.evrilin.common.config.Channel;
import com.evrilin.common.dialog.CommonInputDialog;
import com.evrilin.common.dialog.CommonSubmitDialog;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.permission.HHPermissionUtil;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.common.utils.ToastUtils;
import com.evrilin.common.web.NativeCallbackStack;
import com.evrilin.common.web.WebViewActivity;
import com.evrilin.common.web.WebViewFragment;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.NetWorkUtils;
import com.normelio.basework.utils.ParseUtil;
import com.normelio.basework.utils.TitleBarManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 充电桩关于页面
 */
public class HomePileAboutActivity extends BaseMvpActivity<HomePileAboutPresenter> implements HomePileAboutContract.View, View.OnClickListener {

    /**
     * Pile id read from the intent in initData; it is used for presenter queries, database
     * lookups, Bluetooth connection checks and the help-center bridge.
     */
    private String holderId;
    /**
     * Latest pile info, taken from the server or from the cached database row. It stays null until
     * the first onPileInfoResult, so click handlers return early before then.
     */
    private HomePileInfoResponse mInfo;
    /**
     * Holds the info, version-check and Bluetooth-upgrade subscriptions so onDestroy can dispose
     * them together.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Formats the "setting update time" that is written to the cached pile row after a successful
     * upgrade.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    //名称
    private CommonOperateView mViewName;
    //名称修改弹框
    private CommonInputDialog mUpdateNameDialog;
    //地址
    private CommonOperateView mViewAddress;
    //设备编码
    private CommonOperateView mViewNumber;
    //激活时间
    private CommonOperateView mViewActiveDate;
    //硬件版本
    private CommonOperateView mViewHardwareVersion;
    //软件版本
    private CommonOperateView mViewSoftwareVersion;
    //用户手册
    private CommonOperateView mViewUserManual;
    //联系我们
    private CommonOperateView mViewCallUs;
    /**
     * Created lazily and reused, so repeated progress results update a single dialog instead of
     * stacking new ones.
     */
    private HomeUpdateVersionDialog mHomeUpdateVersionDialog;
    /**
     * Worker thread that owns the upgrade-progress polling loop; initHandlerThread replaces it and
     * destroyHandlerThread quits it.
     */
    private HandlerThread handlerThread;
    /**
     * Handler on handlerThread's looper. getUpdateVersion posts to it, so initHandlerThread must
     * have run first.
     */
    private Handler mWorkHandler;


    //质保期剩余天数
    private CommonOperateView mViewQualityLeft;
    //sim卡iccid
    private CommonOperateView mViewSimICCID;
    //sim卡号
    private TextView mTvSimNumber;
    //复制
    private TextView mTvCopy;
    //网络信号强度
    private CommonOperateView mViewNetRSSI;
    //流量剩余天数
    private CommonOperateView mViewDataLeft;

    /**
     * Name the user typed last. The rename result callbacks apply it to mInfo and to the name row
     * once the rename has succeeded.
     */
    private String updateName;

    /**
     * Only one "no update needed" dialog is kept; showNoUpdateDialog dismisses any previous one
     * before building a new one.
     */
    private CommonSubmitDialog noNeedUpdateDialog;
    private HomeFirmwareUpgradeDialog fmDialog;
    /**
     * Kept apart from disposable so each new FTP response can cancel an earlier download without
     * cancelling the other work.
     */
    private CompositeDisposable downloadDisposable = new CompositeDisposable();
    private View mViewFmLine;
    private CommonOperateView mViewFmUpdate;
    /**
     * Runtime permissions requested before the Bluetooth firmware dialog opens.
     */
    private String[] bluePermission = {"android.permission.BLUETOOTH_SCAN",
            "android.permission.BLUETOOTH_CONNECT",
            "android.permission.ACCESS_FINE_LOCATION"};

    @Override
    public int getContentView() {
        return R.layout.home_activity_pile_about;
    }

    @Override
    public void initTitleBar() {
        TitleBarManager titleBarManager = getTitleBar();
        ThemeUtils.getInstance().changeTitleBar(titleBarManager, this);
        titleBarManager.setTitleText(getString(R.string.home_pile_about));
        titleBarManager.setTitleBold();
        // The left title-bar icon closes the screen.
        titleBarManager.setLeftImageListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initStatusBar() {
        // Status bar styling depends on the theme flags: one variant skips the base setup, and the
        // other variant gets a white title bar instead of a transparent colored status bar.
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
        mViewName = findViewById(R.id.view_name);
        mViewAddress = findViewById(R.id.view_address);
        mViewNumber = findViewById(R.id.view_number);
        mViewActiveDate = findViewById(R.id.view_active_number);
        mViewHardwareVersion = findViewById(R.id.view_hardware_version);
        mViewSoftwareVersion = findViewById(R.id.view_software_version);
        mViewUserManual = findViewById(R.id.view_user_manual);
        mViewCallUs = findViewById(R.id.view_call_us);
        mViewFmUpdate = findViewById(R.id.view_ble_firmware_version);
        mViewFmLine = findViewById(R.id.view_ble_firm_line);


        // The SIM, signal, warranty and data rows are only looked up for this channel. For every
        // other channel these fields stay null, so updateView and onClick reach them only behind
        // the same channel check.
        if (Channel.INSTANCE.current() == Channel.ZEEKR) {
            mViewQualityLeft = findViewById(R.id.view_left_quality_day);
            mViewSimICCID = findViewById(R.id.view_sim_iccid);
            mTvSimNumber = findViewById(R.id.tv_sim_number);
            mTvCopy = findViewById(R.id.tv_copy);
            mViewNetRSSI = findViewById(R.id.view_net_rssi);
            mViewDataLeft = findViewById(R.id.view_data_left);
            mTvSimNumber.setOnClickListener(this);
            mTvCopy.setOnClickListener(this);

            mViewQualityLeft.setTitleTextSize(14);
            mViewSimICCID.setTitleTextSize(14);
            mViewNetRSSI.setTitleTextSize(14);
            mViewDataLeft.setTitleTextSize(14);
        }

        // Text sizes follow the theme: 14 for one variant, and 16 titles with a grey right text
        // for the other, where the call-us row uses the app color.
        if (!ThemeUtils.getInstance().isNormelioVersion()) {
            mViewName.setRightImageSize(24, 24);
            mViewName.setTitleTextSize(14);
            mViewAddress.setTitleTextSize(14);
            mViewNumber.setTitleTextSize(14);
            mViewActiveDate.setTitleTextSize(14);
            mViewHardwareVersion.setTitleTextSize(14);
            mViewSoftwareVersion.setTitleTextSize(14);
            mViewUserManual.setTitleTextSize(14);
            mViewCallUs.setTitleTextSize(14);
            mViewFmUpdate.setTitleTextSize(14);
        } else {
            mViewName.setTitleTextSize(16);
            mViewAddress.setTitleTextSize(16);
            mViewNumber.setTitleTextSize(16);
            mViewActiveDate.setTitleTextSize(16);
            mViewHardwareVersion.setTitleTextSize(16);
            mViewSoftwareVersion.setTitleTextSize(16);
            mViewUserManual.setTitleTextSize(16);
            mViewCallUs.setTitleTextSize(16);
            mViewFmUpdate.setTitleTextSize(16);

            mViewName.setRightTextSize(16);
            mViewAddress.setRightTextSize(16);
            mViewNumber.setRightTextSize(16);
            mViewActiveDate.setRightTextSize(16);
            mViewHardwareVersion.setRightTextSize(16);
            mViewSoftwareVersion.setRightTextSize(16);
            mViewSoftwareVersion.setRightControlTextSize(12);
            mViewUserManual.setRightTextSize(16);
            mViewCallUs.setRightTextSize(16);
            mViewFmUpdate.setRightControlTextSize(12);

            mViewName.setRightTextColor(getResources().getColor(R.color.hh_common_text_color_bf));
            mViewAddress.setRightTextColor(getResources().getColor(R.color.hh_common_text_color_bf));
            mViewNumber.setRightTextColor(getResources().getColor(R.color.hh_common_text_color_bf));
            mViewActiveDate.setRightTextColor(getResources().getColor(R.color.hh_common_text_color_bf));
            mViewHardwareVersion.setRightTextColor(getResources().getColor(R.color.hh_common_text_color_bf));
            mViewSoftwareVersion.setRightTextColor(getResources().getColor(R.color.hh_common_text_color_bf));
            mViewUserManual.setRightTextColor(getResources().getColor(R.color.hh_common_text_color_bf));
            mViewFmUpdate.setRightTextColor(getResources().getColor(R.color.hh_common_text_color_26));

            mViewCallUs.setRightTextColor(getResources().getColor(R.color.hh_common_app_color));
        }

        // This channel also tints the software-version control button.
        if (Channel.RADAR == Channel.INSTANCE.current()) {
            mViewSoftwareVersion.setRightControlButtonColor(
                    ContextCompat.getColor(this, R.color.hh_common_app_radar_20));
        }

    }

    @Override
    public void initData() {
        holderId = getIntent().getStringExtra("PILE_ID");
        //更新名称
        mViewName.setOnRightImageClickListener(new CommonOperateView.OnRightImageClickListener() {
            @Override
            public void onClick() {
                // FastClickUtils.check is used to drop rapid repeat taps on the same view.
                if (FastClickUtils.check(mViewName)) {
                    return;
                }

                if (mInfo == null) {
                    return;
                }

                if (mInfo.isOwner()) {
                    if (ConstantManager.NETWORK_CONNECTED && mInfo.getNetworkStatus() == 1) {
                        showUpdateNameDialog();
                    } else {
                        ToastManager.buildManager().showWarnToast(getString(R.string.home_about_cannot_modify_name_offline));
                    }
                } else {
                    ToastManager.buildManager().showWarnToast(getString(R.string.home_about_cannot_modify_name_not_owner));
                }
            }
        });

        //软件版本升级
        mViewSoftwareVersion.setOnRightControlClickListener(new CommonOperateView.OnRightControlClickListener() {
            @Override
            public void onClick() {
                if (FastClickUtils.check(mViewSoftwareVersion)) {
                    return;
                }
                if (mInfo == null) {
                    return;
                }
                // The pile's Bluetooth software version is taken from the text after "_V". For
                // "ABC_V2.5", indexOf gives 3, so the substring starts at index 5 and yields
                // "2.5". Any substring exception leaves "0".
                if (BluetoothManager.getInstance().isBluetoothConnected(mInfo.getHolderId())) {
                    String updateFileName = SharedPreferenceUtils.getString("update_file_name", "");
                    float updateVersion = SharedPreferenceUtils.getFloat("update_file_version", 0.0f);
                    String bleVerStr = "0";
                    if (!TextUtils.isEmpty(BluetoothManager.getInstance().getSoftVersion())) {
                        try {
                            bleVerStr = BluetoothManager.getInstance().getSoftVersion().substring(BluetoothManager.getInstance().getSoftVersion().indexOf("_V") + 2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    float bleVersion = ParseUtil.parseFloat(bleVerStr);
                    // The upgrade starts only when a file name is stored and the stored version is
                    // strictly greater. With a stored 2.6 and a pile at 2.5 it runs; with 2.5
                    // against 2.5 the tap does nothing.
                    if (!TextUtils.isEmpty(updateFileName) && updateVersion > bleVersion) {
                        startUpdateFile(updateFileName);
                    }

                } else {
                    // Server path. Command state 7 goes through the presenter, and the reply
                    // arrives in onStartVersionUpdateResult, which starts progress polling.
                    showLoadingDialog();
                    HomePileControlRequest request = new HomePileControlRequest();
                    request.setHolderId(mInfo.getHolderId());
                    request.setCommandState(7);
                    presenter.startVersionUpdate(request);
                }
                // Tracked for both paths, but not when a fast tap or a null mInfo caused an early
                // return.
                HomePileTrackUtils.trackerButtonPressByType("050601",mInfo.getHolderId());
            }
        });

        //用户手册
        mViewUserManual.setOnRightImageClickListener(new CommonOperateView.OnRightImageClickListener() {
            @Override
            public void onClick() {
                if (FastClickUtils.check(mViewUserManual)) {
                    return;
                }
                showHelpCenter();
            }
        });

        mViewUserManual.setOnLlClickListener(new CommonOperateView.OnLlClickListener() {
            @Override
            public void onClick() {
                if (FastClickUtils.check(mViewUserManual)) {
                    return;
                }
                showHelpCenter();
            }
        });

        //客服中心
        mViewCallUs.setOnLlClickListener(new CommonOperateView.OnLlClickListener() {
            @Override
            public void onClick() {
                if (FastClickUtils.check(mViewCallUs)) {
                    return;
                }
                PhoneUtils.callPhone(HomePileAboutActivity.this);
            }
        });

        // Firmware upgrade entry. It decides between the firmware dialog and the "no update
        // needed" dialog.
        mViewFmUpdate.setOnRightControlClickListener(new CommonOperateView.OnRightControlClickListener() {
            @Override
            public void onClick() {
                if (FastClickUtils.check(mViewFmUpdate)){
                    return;
                }

                // Name of the firmware file last downloaded over FTP, saved by
                // onUpdateFtpBleFirmFileResult, or empty if none is valid.
                String updateFileName = SharedPreferenceUtils.getString("update_ble_firm_file_name", "");
                if (mInfo == null) {
                    return;
                }
                HomePileTrackUtils.trackerButtonPressByType("050602",mInfo.getHolderId());

                if (BluetoothManager.getInstance().isBluetoothConnected(mInfo.getHolderId())) {
                    // This callback only logs. The version itself is read from BluetoothManager
                    // later in the timer below.
                    BluetoothManager.getInstance().setOnBluetoothResultCallback(new HomeEnergyCallback<HomeNormalResult>() {
                        @Override
                        public void onSuccessful(HomeNormalResult data) {
                            HHLog.d("get version success" + data.msg);
                        }

                        @Override
                        public void onFailure(EnergyFailure failure) {
                            HHLog.d("get version  failed");
                        }
                    });
                    // Asks the pile for its versions, then waits 500 ms on the main thread before
                    // reading what BluetoothManager holds, on the assumption that the reply has
                    // arrived by then.
                    BluetoothManager.getInstance().searchPileVersions();
                    disposable.add(Observable.timer(500, TimeUnit.MILLISECONDS)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    String updateBleVersion = SharedPreferenceUtils.getString("update_ble_firm_file_version", "");
                                    int updateBleCode;
                                    if (!TextUtils.isEmpty(updateBleVersion)) {
                                        // The version code is the four characters after "_r". For
                                        // "fw_r0012_a", "_r" is at index 2, the substring is 4..8,
                                        // "0012", and the code is 12. A shorter string or
                                        // non-digits throw, and the error consumer shows the
                                        // no-update dialog.
                                        String updateVersion = updateBleVersion.substring(updateBleVersion.indexOf("_r") + 2, updateBleVersion.indexOf("_r") + 6);
                                        updateBleCode = Integer.parseInt(updateVersion);
                                    } else {
                                        updateBleCode = 0;
                                    }
                                    int vCode;
                                    String fmVersion = BluetoothManager.getInstance().getBleFmVersion();
                                    // An empty Bluetooth firmware version counts as code 1, so any
                                    // stored file with a higher code is still offered.
                                    if (!TextUtils.isEmpty(fmVersion.trim())) {
                                        String bleFmVersion = fmVersion.substring(fmVersion.indexOf("_r") + 2, fmVersion.indexOf("_r") + 6);
                                        if (!TextUtils.isEmpty(bleFmVersion)) {
                                            vCode = Integer.parseInt(bleFmVersion);
                                        } else {
                                            vCode = 1;
                                        }
                                    } else {
                                        vCode = 1;
                                    }
                                    HHLog.d("version: " + vCode + " updateVersion " + updateBleCode);
                                    // The dialog opens only for a stored ".bin"-ending file whose
                                    // code is strictly above the pile's code. For pile 12 against
                                    // file 15 it opens; for 15 against 15 it does not.
                                    if (!TextUtils.isEmpty(updateFileName) && vCode < updateBleCode && updateFileName.endsWith("bin")) {
                                        showFirmwareDialog();
                                    } else {
                                        showNoUpdateDialog();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    HHLog.d("version is empty" + throwable.toString());
                                    showNoUpdateDialog();
                                }
                            }));

                } else {
                    // Without a Bluetooth connection the pile's version cannot be read, so any
                    // stored ".bin" file is offered without a version comparison.
                    if (!TextUtils.isEmpty(updateFileName) && updateFileName.endsWith("bin")) {
                        showFirmwareDialog();
                    } else {
                        showNoUpdateDialog();
                    }
                }
            }
        });

    }

    /**
     * Builds a fresh single-button tip dialog each time after closing the previous one; its only
     * button dismisses it.
     */
    private void showNoUpdateDialog() {
        dismissNoUpdateDialog();
        noNeedUpdateDialog = new CommonSubmitDialog(this);
        noNeedUpdateDialog.setDialogTitle(getString(R.string.home_history_tips));
        noNeedUpdateDialog.setDialogMessage(getString(R.string.home_pile_firmware_upgrade_no_need_update));
        noNeedUpdateDialog.setSureButtonText(getString(R.string.home_i_know));
        noNeedUpdateDialog.showCancelBtn(false);
        noNeedUpdateDialog.setOnSureClickListener(new CommonSubmitDialog.OnSureClickListener() {
            @Override
            public void onClick(View view) {
                dismissNoUpdateDialog();
            }
        });
        noNeedUpdateDialog.show();
    }

    private void dismissNoUpdateDialog() {
        if (noNeedUpdateDialog != null && noNeedUpdateDialog.isShowing()) {
            noNeedUpdateDialog.dismiss();
        }
    }

    /**
     * Loads the whole upgrade file from the app's external Downloads folder into
     * BluetoothManager.updateData and sets the file length on BluetoothManager. It then asks the
     * presenter to start the Bluetooth upgrade, whose progress comes back in
     * onBleVersionUpdateResult.
     */
    private void startUpdateFile(String fileName) {
        disposable.add(Observable.create(e -> {
            //读取升级文件，作为蓝牙升级数据
            BluetoothManager.upCmdList.clear();
            // The file is expected at this location, the same folder the downloads are written to.
            File f = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + fileName);
            if (f.exists()) {
                try {
                    BluetoothManager.getInstance().setUpdateFileLength(f.length());
                    FileInputStream fis = new FileInputStream(f);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int len;
                    // Copies in 1 KB chunks until read returns -1, so the byte array ends up
                    // holding the full file.
                    while ((len = fis.read(buffer)) != -1) {
                        baos.write(buffer, 0, len);
                    }
                    byte[] data = baos.toByteArray();
                    BluetoothManager.getInstance().updateData = data;
                    fis.close();
                    baos.close();
                    fis.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // A read failure or a missing file ends the stream with an error. The error
                    // consumer only logs, so the Bluetooth upgrade is not started.
                    e.onError(e1);
                    return;
                }
            } else {
                e.onError(new FileNotFoundException(fileName));
                return;
            }
            // Emitted only after the data is loaded, and that emission is what triggers the
            // presenter call below.
            e.onNext("");
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(data -> {
                    presenter.getBleUpdateVersion();
                    HHLog.e("****", "onPileInfoResult: 11");
                }, error -> {
                    HHLog.e("****", "onPileInfoResult: 22" + error.toString());
                }));
    }

    /**
     * Shows the firmware-upgrade row and its divider only when the software version has a numeric
     * part after the first "V" that is above 2.2. For "V2.3" the text "2.3" parses to 2.3 and the
     * row shows; for "V2.2", or with no "V", it is hidden. The text after "V" must parse as a
     * float.
     */
    private void showFirmwareView() {
        if (mInfo == null)
            return;
        String softwareVersion = mInfo.getSoftwareVersion();
        if (!TextUtils.isEmpty(softwareVersion) && softwareVersion.contains("V")) {
            String version = softwareVersion.substring(softwareVersion.indexOf("V") + 1);
            HHLog.d("showFirmwareView:" + version);
            if (Float.parseFloat(version) > 2.2f && !TextUtils.equals("Zeekr", "Radar")) { //蓝牙升级板本是2.2
                mViewFmUpdate.setVisibility(View.VISIBLE);
                mViewFmLine.setVisibility(View.VISIBLE);
            } else {
                mViewFmUpdate.setVisibility(View.GONE);
                mViewFmLine.setVisibility(View.GONE);
            }
        } else {
            mViewFmUpdate.setVisibility(View.GONE);
            mViewFmLine.setVisibility(View.GONE);
        }
    }


    /**
     * Opens the web help center. When offline it opens HomeNetworkDefaultActivity with the URL,
     * title and pile id instead of the web view.
     */
    private void showHelpCenter() {
        String url = EvriLinApi.buildSdk().getH5WorkHost() + "/helpCenter/index";
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            Intent intent = new Intent(this, HomeNetworkDefaultActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", getString(R.string.home_about_user_help_center));
            intent.putExtra("holderId", holderId);
            startActivity(intent);
            return;
        }
        // The page talks back through this callback. A "url" entry opens the user manual screen. A
        // "type" equal to "holderId" is answered by sending the pile id back to the page through
        // the native-to-JS callback.
        WebViewActivity.show(this, url,
                new NativeCallbackStack.NativeResultCallback() {
                    @Override
                    public void onCallback(HashMap<String, Object> data) {
                        if (data == null || data.isEmpty()) {
                            return;
                        }

                        if (data.get("url") != null && !TextUtils.isEmpty(data.get("url").toString())) {
                            String url = data.get("url").toString();
                            Intent intent = new Intent(HomePileAboutActivity.this, HomePileUserManualActivity.class);
                            intent.putExtra("user_manual", url);
                            startActivity(intent);
                        } else if (data.get("type") != null &&
                                TextUtils.equals(data.get("type").toString(), "holderId")) {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("type", data.get("type"));
                            params.put("data", holderId);
                            WebViewFragment.Companion.getNative2JSCallback().onNativeCall(params);
                        }

                    }
                },
                true, getString(R.string.home_about_user_help_center));
    }

    /**
     * Copies the SIM card number to the clipboard. Only this channel registers these two views as
     * click targets.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sim_number || v.getId() == R.id.tv_copy) {
            //复制
            if (mInfo == null) {
                return;
            }
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(mInfo.getSimCardNumber());
            ToastManager.buildManager().showSuccessToast(getString(R.string.home_test_copy_success));
        }
    }

    /**
     * Starts the info load. The result, or null on failure, arrives in onPileInfoResult.
     */
    @Override
    public void loadData() {
        showLoadingDialog();
        presenter.getPileInfo(holderId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Renders the pile. On a null response it falls back to the cached row for this pile, URL
     * state and user, and shows an error toast when there is none.
     */
    @Override
    public void onPileInfoResult(HomePileInfoResponse response) {
        if (response == null) {
            HomePileInfoResponse homePileInfoResponse = HomePileDatabase.getInstance(this).getHomePileDao().queryHomePileInfoById(
                    holderId, ConstantManager.CURRENT_URL_STATE, HomePileManager.buildSdk().getUserId());
            if (homePileInfoResponse == null) {
                ToastManager.buildManager().showToast(getString(R.string.home_about_pile_detail_error), 1500);
            } else {
                mInfo = homePileInfoResponse;
                updateView();
                // On the fallback path the firmware row is set up at once, because no database
                // write or FTP lookup follows.
                showFirmwareView();
            }
            return;
        }

        // mInfo is replaced and rendered before the cache write, so the screen shows the server
        // values right away.
        mInfo = response;
        updateView();
        // Only active time, the two versions and the software-update flag are copied into the
        // cached row. Other cached fields are kept, and nothing is inserted when no row exists.
        disposable.add(Observable.create(e -> {
            HomePileInfoResponse homePileInfoResponse = HomePileDatabase.getInstance(HomePileAboutActivity.this).getHomePileDao().queryHomePileInfoById(
                    holderId, ConstantManager.CURRENT_URL_STATE, HomePileManager.buildSdk().getUserId());
            if (homePileInfoResponse != null) {
                homePileInfoResponse.setActiveTime(response.getActiveTime());
                homePileInfoResponse.setSoftwareVersion(response.getSoftwareVersion());
                homePileInfoResponse.setHardwareVersion(response.getHardwareVersion());
                homePileInfoResponse.setSoftwareUpdate(response.isSoftwareUpdate());
                HomePileDatabase.getInstance(HomePileAboutActivity.this).getHomePileDao().updateHomePile(homePileInfoResponse);
            }
            e.onNext("");
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(data -> {
                    //获取电桩ble的固件版本文件
                    String currentVersion = mInfo.getSoftwareVersion();
                    // Sends the version from its first "V" onward. For "SW_V2.3" that is "V2.3".
                    // The FTP file information returns in onUpdateFtpBleFirmFileResult.
                    if (!TextUtils.isEmpty(currentVersion) && currentVersion.contains("V")){
                        String v = currentVersion.substring(currentVersion.indexOf("V"));
                        HHLog.d("currentVersion: " + v);
                        presenter.getFtpBleFirmFileData(mInfo.getHolderId(),v);
                    }

                    // The firmware row visibility is set only after the cache write finishes, so
                    // an error there leaves it in its layout state.
                    showFirmwareView();
                    HHLog.d("onPileInfoResult: 11");

                }, error -> {
                    HHLog.d("onPileInfoResult: 22");
                }));
    }

    /**
     * Server upgrade accepted: show an empty progress dialog, replace the polling thread and poll
     * immediately. getUpdateVersion needs the handler created by initHandlerThread.
     */
    @Override
    public void onStartVersionUpdateResult(HomeNormalResult result) {
        showUpdateVersionDialog(null);
        initHandlerThread();
        getUpdateVersion(0);
    }

    /**
     * Result of a rename sent over Bluetooth. result.data true means success, and the name typed
     * in showUpdateNameDialog is applied to mInfo and to the row the current theme uses for the
     * name.
     */
    @Override
    public void onUpdateBleName(HomeNormalResult result) {
        if (result != null && result.data) {
            ToastManager.buildManager().showToast(getString(R.string.home_account_modify_success), 1500);
            if (mInfo != null) {
                mInfo.setHolderCustomName(updateName);
            }
            if (ThemeUtils.getInstance().isNormelioVersion()) {
                mViewName.setRightText(updateName);
            } else {
                mViewName.setTitleText(updateName);
            }
        } else {
            if (result != null) {
                ToastManager.buildManager().showToast(result.msg, 1500);
            } else {
                ToastManager.buildManager().showToast(getString(R.string.home_about_name_modify_failed), 1500);
            }
        }
    }

    /**
     * Same handling as the Bluetooth rename, but a null result gets the generic failure toast and
     * a failed result shows the server message.
     */
    @Override
    public void onUpdateBleAndCustomName(HomeNormalResult result) {
        if (result != null) {
            if (result.data) {
                ToastManager.buildManager().showToast(getString(R.string.home_account_modify_success), 1500);
                if (mInfo != null) {
                    mInfo.setHolderCustomName(updateName);
                }
                if (ThemeUtils.getInstance().isNormelioVersion()) {
                    mViewName.setRightText(updateName);
                } else {
                    mViewName.setTitleText(updateName);
                }
            } else {
                ToastManager.buildManager().showToast(result.msg, 1500);
            }
        } else {
            ToastManager.buildManager().showToast(getString(R.string.home_about_name_modify_failed), 1500);
        }
    }

    /**
     * Copies mInfo into every row and decides whether the software upgrade button shows.
     */
    private void updateView() {
        if (mInfo == null) {
            return;
        }

        // The edit arrow is hidden for non-owners or an empty name. Nothing here shows it again,
        // so it stays hidden for the rest of this screen.
        if (TextUtils.isEmpty(mInfo.getHolderCustomName()) || !mInfo.isOwner()) {  //如果非车主，不显示箭头，不让点击
            mViewName.showRightImage(false);
        }


        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mViewName.setRightText(mInfo.getHolderCustomName());
        } else {
            mViewName.setTitleText(mInfo.getHolderCustomName());
        }
        mViewAddress.setRightText(mInfo.getBindAddress());
        mViewNumber.setRightText(mInfo.getHolderCode());
        mViewActiveDate.setRightText(mInfo.getActiveTime());
        mViewHardwareVersion.setRightText(mInfo.getHardwareVersion());
        mViewSoftwareVersion.setRightText(mInfo.getSoftwareVersion());

        // The firmware control is always enabled; whether its row is visible at all is decided in
        // showFirmwareView.
        mViewFmUpdate.showRightControl(true);

        // Uses the service phone saved in preferences, or the default number when none is saved.
        mViewCallUs.setRightText(SharedPreferenceUtils.getString("service_phone", ConstantManager.getDefaultServiceCallNumber()));
        // When connected, the Bluetooth reply registered under key "86" overwrites the software
        // version text with the pile's own report.
        if (BluetoothManager.getInstance().isBluetoothConnected(holderId)) {


            BluetoothManager.getInstance().addCallBack("86", new HomeEnergyCallback<HomeNormalResult>() {
                @Override
                public void onSuccessful(HomeNormalResult data) {
                    super.onSuccessful(data);
                    //刷新蓝牙ui
                    mViewSoftwareVersion.setRightText(data.msg);
                }
            });
            BluetoothManager.getInstance().getBleSoftVersion();


            // needUpdate uses whatever soft version BluetoothManager already holds, with the same
            // "_V" parsing and strict comparison as the upgrade click. The getBleSoftVersion
            // request just sent only refreshes the text through the callback.
            String fileName = SharedPreferenceUtils.getString("update_file_name", "");
            float updateVersion = SharedPreferenceUtils.getFloat("update_file_version", 0.0f);
            String bleVerStr = "0";
            if (!TextUtils.isEmpty(BluetoothManager.getInstance().getSoftVersion())) {
                try {
                    bleVerStr = BluetoothManager.getInstance().getSoftVersion().substring(BluetoothManager.getInstance().getSoftVersion().indexOf("_V") + 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            float bleVersion = ParseUtil.parseFloat(bleVerStr);
            boolean needUpdate;
            if (!TextUtils.isEmpty(fileName) && updateVersion > bleVersion) {
                needUpdate = true;
            } else {
                needUpdate = false;
            }

            mViewSoftwareVersion.showRightControl(needUpdate);
            // The tracker receives 1 when no update is needed and 0 when one is available.
            HomePileTrackUtils.trackerAboutPage(mInfo.getHolderId(),mInfo.getSoftwareVersion(),!needUpdate? 1:0);
        } else {
            // Offline from Bluetooth, the server's software-update flag alone decides whether the
            // button shows.
            mViewSoftwareVersion.showRightControl(mInfo.isSoftwareUpdate());
            HomePileTrackUtils.trackerAboutPage(mInfo.getHolderId(),mInfo.getSoftwareVersion(),!mInfo.isSoftwareUpdate()? 1:0);
        }

        if (Channel.INSTANCE.current() == Channel.ZEEKR) {
            mViewSimICCID.setRightText(mInfo.getSimCardId());
            mTvSimNumber.setText(mInfo.getSimCardNumber());

            mViewNetRSSI.setRightText(getString(R.string.home_test_signal_strength, mInfo.getDbm()));
            // The day counts get a "天" suffix, and an empty value leaves the row blank.
            mViewQualityLeft.setRightText(TextUtils.isEmpty(mInfo.getProtectRemainDays()) ? "" : (mInfo.getProtectRemainDays() + "天"));
            mViewDataLeft.setRightText(TextUtils.isEmpty(mInfo.getFlowDataRemainDays()) ? "" : (mInfo.getFlowDataRemainDays() + "天"));
        }


    }

    /**
     * Polls upgrade progress. The first post waits delay ms, and each run reposts itself 5000 ms
     * later, giving 0, 5, 10 s and so on. The loop ends when mInfo is null or when
     * destroyHandlerThread removes the pending posts and quits the thread.
     */
    private void getUpdateVersion(int delay) {
        mWorkHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mInfo != null) {
                    presenter.getUpdateProgressData(mInfo.getHolderId());
                    getUpdateVersion(5000);
                }
            }
        }, delay);
    }

    /**
     * Result of a rename sent over the network. It follows the same success and failure handling
     * as the Bluetooth rename.
     */
    @Override
    public void onUpdateNameResult(HomeNormalResult result) {
        if (result != null && result.data) {
            ToastManager.buildManager().showToast(getString(R.string.home_account_modify_success), 1500);
            if (mInfo != null) {
                mInfo.setHolderCustomName(updateName);
            }
            if (ThemeUtils.getInstance().isNormelioVersion()) {
                mViewName.setRightText(updateName);
            } else {
                mViewName.setTitleText(updateName);
            }
        } else {
            if (result != null) {
                ToastManager.buildManager().showToast(result.msg, 1500);
            } else {
                ToastManager.buildManager().showToast(getString(R.string.home_about_name_modify_failed), 1500);
            }
        }
    }

    /**
     * States 3 and 4 are terminal. State 3 is also the case where the pile's Bluetooth version is
     * read back and cached.
     */
    @Override
    public void onUpdateProgressResult(HomeUpdateVersionResponse response) {
        //状态3、4时结束轮询，状态3时查询蓝牙软件版本
        if (response != null) {
            // Every response, terminal or not, refreshes the progress dialog.
            showUpdateVersionDialog(response);
            final int state = response.getStatus();
            if (state == 3 || state == 4) {
                // The pile info is reloaded so the screen picks up the new version.
                presenter.getPileInfo(holderId);

                // Polling is not stopped here. Two seconds later this task switches to the UI
                // thread to quit the thread and close the dialog, leaving the final state on
                // screen until then.
                mWorkHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                destroyHandlerThread();
                                dismissUpdateVersionDialog();
                                if (state == 3) {
                                    if (mInfo == null) {
                                        return;
                                    }
                                    // Only a connected pile can report its version over Bluetooth,
                                    // so without a connection the cache is left for the reloaded
                                    // info to update.
                                    if (BluetoothManager.getInstance().isBluetoothConnected(mInfo.getHolderId())) {
                                        HomeChargeBleUtils mHomeChargeBleUtils = new HomeChargeBleUtils();
                                        mHomeChargeBleUtils.setOnPileBleVersionImpl(new HomeChargeBleUtils.OnPileBleVersionImpl() {
                                            @Override
                                            public void onPileBleVersion(HomeNormalResult data) {
                                                if (data != null) {
                                                    HHLog.d("ble soft version " + data.msg);
                                                    if (!TextUtils.isEmpty(data.msg)) {
                                                        // The reported version is written to the cached row
                                                        // with the sync flag and a timestamp. The row is
                                                        // looked up by the user id stored in preferences,
                                                        // not the one from HomePileManager.
                                                        disposable.add(Observable.create(e -> {
                                                            HomePileInfoDao infoDao = HomePileDatabase.getInstance(HomePileAboutActivity.this).getHomePileDao();
                                                            String user_id = SharedPreferenceUtils.getString("user_id");
                                                            HomePileInfoResponse response = infoDao.queryHomePileInfoById(mInfo.getHolderId(), ConstantManager.CURRENT_URL_STATE, user_id);
                                                            if (response != null) {
                                                                response.setSettingNeedSync(true);
                                                                response.setSoftwareVersion(data.msg);
                                                                response.setSettingUpdateTime(simpleDateFormat.format(new Date()));
                                                                infoDao.updateHomePile(response);
                                                            }
                                                            e.onNext("");
                                                            e.onComplete();
                                                        }).subscribeOn(Schedulers.io())
                                                                .observeOn(AndroidSchedulers.mainThread())
                                                                .subscribeOn(Schedulers.io())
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
                                }
                            }
                        });

                    }
                }, 2000);
            }
        } else {
            // A null progress response stops polling, closes the dialog and tells the user the
            // progress could not be read.
            destroyHandlerThread();
            dismissUpdateVersionDialog();
            ToastManager.buildManager().showToast(getString(R.string.home_about_get_upgrade_progress_failed), 1500);
        }
    }

    /**
     * Progress of the Bluetooth file upgrade. Each update refreshes the dialog, and 100 marks
     * completion.
     */
    @Override
    public void onBleVersionUpdateResult(HomeUpdateVersionResponse result) {
        if (result != null) {
            HHLog.e("****","进度===="+result.getPercentage());
            showUpdateVersionDialog(result);
            if (result.getPercentage() == 100) {//蓝牙升级完成
                // After 2 s the dialog closes and the stored file name and version are cleared, so
                // the same file is not offered again. The version BluetoothManager now holds is
                // then cached with the sync flag; with an empty version or no cached row, only the
                // clearing happens.
                disposable.add(Observable.timer(2000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                dismissUpdateVersionDialog();
                                SharedPreferenceUtils.put("update_file_name", "");
                                SharedPreferenceUtils.put("update_file_version", 0f);
                                if (TextUtils.isEmpty(BluetoothManager.getInstance().getSoftVersion())) {
                                    return;
                                }
                                HomePileInfoDao infoDao = HomePileDatabase.getInstance(HomePileAboutActivity.this).getHomePileDao();
                                HomePileInfoResponse response = infoDao.queryHomePileInfoById(mInfo.getHolderId(), ConstantManager.CURRENT_URL_STATE, HomePileManager.buildSdk().getUserId());
                                if (response == null) {
                                    return;
                                }
                                response.setSoftwareVersion(BluetoothManager.getInstance().getSoftVersion());
                                response.setSettingUpdateTime(simpleDateFormat.format(new Date()));
                                response.setSettingNeedSync(true);
                                infoDao.updateHomePile(response);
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

    /**
     * Builds a new rename dialog each time, with the current name as the hint and a clear icon
     * that empties the input.
     */
    private void showUpdateNameDialog() {
        dismissUpdateNameDialog();
        if (mInfo == null) {
            return;
        }

        String name = mInfo.getHolderCustomName();
        mUpdateNameDialog = new CommonInputDialog(this);
        mUpdateNameDialog.setTitleText(getString(R.string.home_update_car_name));
        mUpdateNameDialog.setEtOneHint(name);
        mUpdateNameDialog.setOneImageDrawable(R.drawable.common_charge_edit_delete);

        if (ThemeUtils.getInstance().isNormelioVersion()) {
            mUpdateNameDialog.setNormelioTheme();
        }

        if (ThemeUtils.getInstance().isRadarVersion()) {
            mUpdateNameDialog.setRadarTheme();
        }

        mUpdateNameDialog.setOnOneImageClickListener(new CommonInputDialog.OnOneImageClickListener() {
            @Override
            public void onClick() {
                mUpdateNameDialog.setOneText("");
            }
        });

        mUpdateNameDialog.setOnCancelClickListener(new CommonInputDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                mUpdateNameDialog.dismiss();
            }
        });

        mUpdateNameDialog.setOnSureClickListener(new CommonInputDialog.OnSureClickListener() {
            @Override
            public void onClick(View view, String inputText, String tag) {
                // Input must be non-empty and at most 14 characters. A 15-character name is
                // rejected, and so is any text StringUtils.stringFilter flags.
                if (TextUtils.isEmpty(inputText)) {
                    ToastManager.buildManager().showToast(getString(R.string.home_update_car_name_input), 1500);
                } else {

                    if (inputText.length() > 14) {
                        ToastManager.buildManager().showToast(getString(R.string.home_account_dialog_please_input_true_name), 1500);
                        return;
                    }
                    if (StringUtils.stringFilter(inputText)) {
                        ToastManager.buildManager().showToast(getString(R.string.home_update_car_name_input_illegal), 1500);
                        return;
                    }

                    mUpdateNameDialog.dismiss();
                    showLoadingDialog();

                    // Stored before sending so the result callbacks can apply it.
                    updateName = inputText;
                    // Connected over Bluetooth, the rename goes through the presenter's Bluetooth
                    // call and the loading dialog is hidden at once. Otherwise the server is used,
                    // and only when the pile's network status is 1.
                    if (BluetoothManager.getInstance().isConnected(holderId)) {
                        presenter.getUpdateBleNameData(inputText);
                        hideLoading();
                    } else {
                        HomeUpdateNameRequest request = new HomeUpdateNameRequest();
                        if (mInfo == null) {
                            return;
                        }
                        request.setHolderId(mInfo.getHolderId());
                        request.setHolderCustomName(inputText);
                        if (mInfo.getNetworkStatus() == 1) {
                            presenter.getUpdateNameData(request);
                        } else {
                            ToastManager.buildManager().showWarnToast(getString(R.string.home_about_cannot_modify_name_offline));
                        }
                    }
                }
            }
        });

        mUpdateNameDialog.show();
    }

    /**
     * Keeps a local copy of the latest Bluetooth firmware file. It downloads from FTP only when
     * the remote file differs from the one recorded in preferences or that file is missing from
     * the Downloads folder. Afterwards the recorded name and version describe a complete download
     * or are empty.
     */
    @Override
    public void onUpdateFtpBleFirmFileResult(HomeFtpUpgradeFileResponse response) {
        if (response != null) {
            // Any download still running for an earlier response is cancelled first.
            if (downloadDisposable != null) {
                downloadDisposable.clear();
            }

            //从ftp下载最新的文件
            downloadDisposable.add(Observable.<String>create(e -> {
                // When the server reports the pile is already current, the stored file is
                // forgotten and nothing is emitted, so the subscriber below never runs.
                if (response.getLastestFlag() == 1) {//已经是最新版本 (1-是 0-否)
                    SharedPreferenceUtils.put("update_ble_firm_file_name", "");
                    SharedPreferenceUtils.put("update_ble_firm_file_version", "");
                    return;
                }

                String updateFileName = response.getFtpFileName();
                String upgradeVersion = response.getUpgradeVersion();

                String localFileName = SharedPreferenceUtils.getString("update_ble_firm_file_name", "");
                String localFileVersion = SharedPreferenceUtils.getString("update_ble_firm_file_version", "");


                // Both versions use the four characters after "_r". Remote "x_r0015" gives 15; an
                // empty local version counts as 0. So 15 against a stored 12 falls into the
                // download branch.
                String bleFirmVersion = upgradeVersion.substring(upgradeVersion.indexOf("_r") + 2, upgradeVersion.indexOf("_r") + 6);
                int localVersion = 0;
                if (!TextUtils.isEmpty(localFileVersion)) {
                    String localFirmVersion = localFileVersion.substring(localFileVersion.indexOf("_r") + 2, localFileVersion.indexOf("_r") + 6);
                    localVersion = Integer.parseInt(localFirmVersion);
                }

                int remoteVersion = Integer.parseInt(bleFirmVersion);
                HHLog.d("onUpdateFtpFileResult: " + updateFileName + "..." + localFileName + "..." + remoteVersion + "..." + localVersion);
                // With the same name and code and the file present, no download happens. If the
                // file is missing, it falls through and downloads again.
                if (TextUtils.equals(response.getFtpFileName(), localFileName) &&
                        localVersion == remoteVersion) { //已下载最新的升级包，且版本号一样
                    if (!TextUtils.isEmpty(localFileName)) {
                        File f = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), localFileName);
                        if (f.exists()) {
                            HHLog.d("file length:" + f.length());
                            return;
                        }
                    }
                } else {
                    //否则的话,清除原来的升级包
                    if (!TextUtils.isEmpty(response.getFtpFileName())) {
                        // A stale file with the remote's name is deleted before downloading, so a
                        // partial or older copy is not used.
                        File f = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), response.getFtpFileName());
                        if (f.exists()) {
                            HHLog.d("file length:" + f.length());
                            f.delete();
                        }
                    }
                }

                FTPManager manager = new FTPManager();
                // The name and version are recorded only after a successful download, and cleared
                // after a failed one. If the connection itself fails, preferences are left
                // unchanged, but the file name is still emitted.
                if (manager.connect(response.getFtpAddress(), response.getFtpPort(), response.getFtpName(), response.getFtpPassWord())) {
                    boolean b = manager.downloadFile(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(),  //保存到本地的路径
                            response.getFtpBasePath() + response.getFtpFileName()); //文件在ftp服务器上的路径
                    HHLog.d("onUpdateFtpFileResult: " + b + " filename " + response.getFtpFileName());
                    if (b) {
                        SharedPreferenceUtils.put("update_ble_firm_file_name", updateFileName);
                        SharedPreferenceUtils.put("update_ble_firm_file_version", upgradeVersion);
                    } else {
                        SharedPreferenceUtils.put("update_ble_firm_file_name", "");
                        SharedPreferenceUtils.put("update_ble_firm_file_version", "");
                    }
                }
                manager.closeFTP();
                e.onNext(response.getFtpFileName());
                e.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(data -> {

                        // The subscriber only logs whether the file now exists.
                        if (!TextUtils.isEmpty(data)) {
                            File f = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), data);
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

    private void dismissUpdateNameDialog() {
        if (mUpdateNameDialog != null && mUpdateNameDialog.isShowing()) {
            mUpdateNameDialog.dismiss();
        }
    }

    /**
     * Shows the shared progress dialog if it is not already open and applies the response when
     * there is one. A null response is used to open it before any progress has arrived.
     */
    private void showUpdateVersionDialog(HomeUpdateVersionResponse response) {
        if (mHomeUpdateVersionDialog == null) {
            mHomeUpdateVersionDialog = new HomeUpdateVersionDialog(this);
        }

        if (!mHomeUpdateVersionDialog.isShowing()) {
            mHomeUpdateVersionDialog.show();
        }
        if (response != null) {
            mHomeUpdateVersionDialog.updateInfo(response);
        }

        // Closing the dialog in any way also stops the polling thread, so the user can end polling
        // by dismissing it.
        mHomeUpdateVersionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                destroyHandlerThread();
            }
        });
    }

    /**
     * The firmware dialog opens only after the Bluetooth and location permissions are granted,
     * which the callback signals with 1. It is not shown if the activity is finishing.
     */
    private void showFirmwareDialog() {
        if (mInfo == null) return;

        HHPermissionUtil.INSTANCE.request(this,
                bluePermission,
                new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer integer) {
                        if (integer == 1) {
                            HHLog.d("权限同意");
                            fmDialog = new HomeFirmwareUpgradeDialog(HomePileAboutActivity.this, mInfo);
                            if (!fmDialog.isShowing() && !isFinishing()) {
                                fmDialog.show();
                            }
                        }
                        return null;
                    }
                });
    }

    private void dismissUpdateVersionDialog() {
        if (mHomeUpdateVersionDialog != null && mHomeUpdateVersionDialog.isShowing()) {
            mHomeUpdateVersionDialog.dismiss();
        }
    }

    /**
     * Any previous polling thread is torn down first, so at most one polling loop runs at a time.
     */
    private void initHandlerThread() {
        destroyHandlerThread();
        handlerThread = new HandlerThread("update_version_timer");
        handlerThread.start();
        mWorkHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * Clears every pending post, including queued polls, quits the looper and interrupts the
     * presenter's pending work. The fields keep their old references; only initHandlerThread
     * replaces them.
     */
    public void destroyHandlerThread() {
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

    /**
     * Closes all dialogs, stops polling and disposes both subscription sets, so no pending
     * callback touches the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToastUtils.cancel();
        dismissNoUpdateDialog();

        dismissUpdateNameDialog();
        dismissUpdateVersionDialog();
        destroyHandlerThread();
        disposable.dispose();
        downloadDisposable.dispose();
    }
}
