/*
 * Runs the QR scan screen for charge piles. It hands a FrameLayout to the shared ScanCodeManager
 * and forwards its own lifecycle calls to it. A non-empty scan result pauses scanning, asks
 * CaptureModel for the pile data, and opens the charge confirmation page on success. A bottom
 * sheet holding ChargeStationNumInputView lets the user type a pile number instead: expanding the
 * sheet pauses the scanner and hiding it resumes scanning. Delayed tasks, a 4-second prompt popup
 * and a 2-second scanner resume after a failed lookup, are queued on a background HandlerThread
 * and then posted back to the UI thread with runOnUiThread.
 */
package com.evrilin.chargemap.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.immersionbar.ImmersionBar;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.response.ChargePileResponse;
import com.evrilin.chargemap.contract.CaptureContract;
import com.evrilin.chargemap.dialog.ChargeScanPopupWindow;
import com.evrilin.chargemap.dialog.ScanChargeResultDialog;
import com.evrilin.chargemap.manage.ChargeMapMeepoManager;
import com.evrilin.chargemap.model.CaptureModel;
import com.evrilin.chargemap.presenter.CapturePresenter;
import com.evrilin.chargemap.view.ChargeStationNumInputView;
import com.evrilin.common.manager.ScanCodeManager;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.library.widget.dialog.AlertDialog;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.listener.PermissionsCallback;
import com.normelio.basework.utils.JsonUtils;

import java.util.List;

/**
 * desc  : 扫一扫界面
 */
public class ScanCaptureActivity extends BaseMvpActivity<CapturePresenter> implements View.OnClickListener, CaptureContract.View {

    private FrameLayout frameLayout;
    private LinearLayout mLlBottomChargeStationNumInput, mLlInput;
    /**
     * Set in initBottomSheet, and showBottomSheetBehavior dereferences it, so initBottomSheet must
     * run first; initBottom keeps that order.
     */
    private BottomSheetBehavior behavior;
    private Button btnInput;
    /**
     * Handler on handlerThread's looper. It is null before initHandlerThread and after
     * destroyHandlerThread, and every poster checks for null first. One queue holds both the
     * delayed popup and the delayed resume, so removeCallbacksAndMessages(null) cancels both.
     */
    private Handler mWorkHandler;
    private HandlerThread handlerThread;
    private CaptureModel mCaptureModel = new CaptureModel();
    private Button mBtnStartLight;
    private TextView mTvLightText;
    private AlertDialog mCameraDialog;
    private ChargeScanPopupWindow mChargeScanPopupWindow;
    /**
     * Milliseconds before the manual-input prompt popup appears; 4000 is 4 seconds.
     */
    private int delayTime = 4000;
    /**
     * Once true, startChargeScanDelay is no longer scheduled after a permission grant, a failed
     * lookup or a hidden sheet. It becomes true when the user closes the popup, or in initView
     * when isShowScanNumInput is false. The shown code never sets it back to false.
     */
    private boolean isCloseScanFailDialog = false;
    /**
     * Only assigned by its initializer here, so initView takes the else branch and hides the input
     * button.
     */
    private boolean isShowScanNumInput = false;
    private ChargeStationNumInputView mViewChargeStationNumInput;
    private ScanChargeResultDialog mScanChargeResultDialog;
    /**
     * Trimmed last scan result. It is sent to the confirm page and also put into the
     * ChargeConfirmActivity extras on the manual-input path, where it holds whatever was last
     * scanned, or null.
     */
    private String qrCode;
    private String[] permissions = {Manifest.permission.CAMERA};

    @Override
    public int getContentView() {
        return R.layout.hhny_cm_activity_scan_capture;
    }

    @Override
    public void initTitleBar() {
        super.hideTitleBar();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        frameLayout = findViewById(R.id.capture_scan_view);
        mLlInput = findViewById(R.id.ll_btn_input);
        btnInput = findViewById(R.id.capture_int_put_num);
        mTvLightText = findViewById(R.id.capture_open_light);
        mLlBottomChargeStationNumInput = findViewById(R.id.ll_bottom_charge_station_num_input);
        mViewChargeStationNumInput = findViewById(R.id.view_charge_station_num_input);
        ImageView imageView = findViewById(R.id.scan_back);
        mBtnStartLight = findViewById(R.id.capture_start_light);
        btnInput.setOnClickListener(this);
        mBtnStartLight.setOnClickListener(this);
        imageView.setOnClickListener(this);
        // The handler is created before initBottom, so any sheet callback that schedules the popup
        // finds a live handler instead of silently skipping the post.
        initHandlerThread();
        initBottom();
        //沉浸式状态栏
        ImmersionBar.with(this)
                .titleBar(R.id.rl_title_bar)
                .statusBarDarkFont(false)
                .init();

        // The true branch would show the input button and start the 4-second prompt timer right
        // away.
        if (isShowScanNumInput) {
            mLlInput.setVisibility(View.VISIBLE);
            startChargeScanDelay();
        } else {
            mLlInput.setVisibility(View.GONE);
            // Setting this flag here suppresses every later prompt timer on this screen.
            isCloseScanFailDialog = true;
        }
    }

    @Override
    public void initData() {
        // The scanner is set up on frameLayout before the camera permission is requested, so
        // frameLayout from initView must already exist.
        initScanCapture(getSavedInstanceState());
        requestPermissions(new PermissionsCallback() {
            @Override
            public void onAccept() {
                // After a grant, the prompt timer starts unless it has been suppressed, and any
                // popup or permission dialog left from an earlier denial is closed.
                if (!isCloseScanFailDialog) {
                    startChargeScanDelay();
                }

                dismissScanInputPopupWindow();
                dismissCameraDialog();
            }

            @Override
            public void onDenied() {
                // On a denial, a dialog offers the system settings page or leaving the screen.
                showCameraDialog();
            }
        }, permissions);
    }

    private void initScanCapture(Bundle savedInstanceState) {
        ScanCodeManager.getInstance().initScan(this, frameLayout);
        ScanCodeManager.getInstance().onCreate(savedInstanceState);
        ScanCodeManager.getInstance().setScanResultCallback(new ScanCodeManager.ScanResultCallback() {
            @Override
            public void onScanResult(String result) {
                // Empty or null results are ignored and the scanner keeps running.
                if (!TextUtils.isEmpty(result)) {
                    // The timer and popup are cleared first so the prompt cannot appear over the
                    // loading dialog. The scanner is paused so no second result arrives while the
                    // lookup is in flight.
                    stopChargeScanDelay();
                    dismissScanInputPopupWindow();
                    ScanCodeManager.getInstance().onPause();
                    showLoadingDialog();
                    // Whitespace is trimmed before the code is sent and stored, so " ABC " is
                    // looked up as "ABC".
                    qrCode = result.trim();
                    getChargePileData(qrCode);
                    HHLog.e("result.getContents(): " + result);
                }
            }
        });
    }

    private void initBottom() {
        initBottomSheet(mLlBottomChargeStationNumInput);
        // The screen starts with the input sheet hidden.
        showBottomSheetBehavior(0);

        mViewChargeStationNumInput.setChargePileImpl(new ChargeStationNumInputView.InputChargePileImpl() {
            @Override
            public void onInputSuccess(ChargePileResponse data) {
                // Only the first connector is passed on; get(0) throws if the returned list is
                // empty.
                intoLyScanCaptureActivity(data.getStationNo(), data.getConnectorList().get(0));
            }

            @Override
            public void onInputFail(String msg) {
                ToastManager.buildManager().showErrorToast(msg);
            }

            @Override
            public void onClose() {
                // Restores the transparent status bar and hides the sheet, which leads through
                // STATE_HIDDEN to resume scanning.
                setTransparent();
                showBottomSheetBehavior(0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Proceeds only when ButtonUtils.isFastClick() returns true; otherwise the tap is dropped.
        if (!ButtonUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.capture_int_put_num) {
            // 如果是直接跳手动输入充电桩页面
            if (ScanCodeManager.getInstance().getLightStatus()) {
                ScanCodeManager.getInstance().switchLight();
            }
            mTvLightText.setText("轻触开灯");
            mBtnStartLight.setBackgroundResource(R.drawable.hhny_cm_ic_scan_charge_capture_flash_light_close);
            ScanCodeManager.getInstance().onPause();
            // Tag 2 cancels the prompt timer and expands the sheet; the STATE_EXPANDED branch then
            // pauses the scanner and raises the keyboard.
            showBottomSheetBehavior(2);
        } else if (id == R.id.capture_start_light) {
            startCameraLight();
        } else if (id == R.id.scan_back) {
            finish();
        }
    }

    /**
     * Toggles the torch. The label and icon follow the status read before switchLight, so "off"
     * becomes "轻触关灯" with the open icon.
     */
    private void startCameraLight() {
        if (!ScanCodeManager.getInstance().getLightStatus()) {
            ScanCodeManager.getInstance().switchLight();
            mTvLightText.setText("轻触关灯");
            mBtnStartLight.setBackgroundResource(R.drawable.hhny_cm_ic_scan_charge_capture_flash_light_open);
        } else {
            // 灯处于开着的状态，点击关灯
            ScanCodeManager.getInstance().switchLight();
            mTvLightText.setText("轻触开灯");
            mBtnStartLight.setBackgroundResource(R.drawable.hhny_cm_ic_scan_charge_capture_flash_light_close);
        }
    }

    /**
     * onDone hides the loading dialog. onFailure and onError both go to onChargePileData(null) and
     * then show the message as a toast.
     */
    private void getChargePileData(String qrCode) {
        mCaptureModel.requestChargeQr(ScanCaptureActivity.this, qrCode, new EnergyCallback<ChargePileResponse>() {
            @Override
            public void onDone() {
                hideLoadingDialog();
            }

            @Override
            public void onSuccessful(ChargePileResponse data) {
                onChargePileData(data);
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                onChargePileData(null);
                ToastManager.buildManager().showErrorToast(failure.getMessage());
            }

            @Override
            public void onError(EnergyError error) {
                onChargePileData(null);
                ToastManager.buildManager().showErrorToast(error.getMessage());
            }
        });
    }

    private void onChargePileData(ChargePileResponse data) {
        // Null means the lookup failed. The scanner stays paused from onScanResult until the
        // delayed resume runs.
        if (data == null) {
            if (mWorkHandler == null) {
                return;
            }
            // The resume runs 2000 ms later: the worker thread only waits, and the scanner call
            // runs on the UI thread. stopChargeScanDelay, for example from onPause, cancels this
            // pending resume too.
            mWorkHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ScanCodeManager.getInstance().onResume();
                        }
                    });
                }
            }, 2000);
            // The prompt timer restarts after a failure unless it has been suppressed.
            if (!isCloseScanFailDialog) {
                startChargeScanDelay();
            }
        } else {
            // 扫码成功，跳转到充电确认页面
            ChargeMapMeepoManager.showChargeConfirmPage(this, qrCode, JsonUtils.toJsonString(data));
            finish();
        }
    }

    /**
     * Any popup, older dialog and pending prompt are cleared first so the permission dialog stands
     * alone.
     */
    private void showCameraDialog() {
        dismissCameraDialog();
        dismissScanInputPopupWindow();
        stopChargeScanDelay();
        mCameraDialog = new AlertDialog.Builder(this).setTitle("相机权限未开启")
                .setNegative("稍后再说", (dialog, view) -> {
                    dialog.dismiss();
                    finish();
                }).setPositive("去开启", (dialog, view) -> {
                    dismissCameraDialog();
                    intentToSystemSetting();
                }).create();
        mCameraDialog.show();
    }

    private void dismissCameraDialog() {
        if (mCameraDialog != null && mCameraDialog.isShowing()) {
            mCameraDialog.dismiss();
        }
    }

    /**
     * 延时4秒调出手动输入充电桩页面
     */
    private void startChargeScanDelay() {
        // Repeated calls queue extra tasks, but showChargeInputPopupWindow dismisses any showing
        // popup first, so at most one stays on screen.
        dismissScanInputPopupWindow();

        if (mWorkHandler != null) {
            mWorkHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showChargeInputPopupWindow();
                        }
                    });
                }
            }, delayTime);
        }
    }

    /**
     * 停止手动输入充电桩编号定时器
     */
    private void stopChargeScanDelay() {
        dismissScanInputPopupWindow();
        if (mWorkHandler != null) {
            // A null token removes every queued task, including the pending scanner resume from
            // onChargePileData.
            mWorkHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 显示手动输入充电桩编号显示框
     */
    private void showChargeInputPopupWindow() {
        // 扫码和输入重复验证
        dismissScanInputPopupWindow();

        // A new popup is created on each show, anchored to btnInput.
        mChargeScanPopupWindow = new ChargeScanPopupWindow(this);
        mChargeScanPopupWindow.showPopupWindow(btnInput);
        mChargeScanPopupWindow.setOnCloseClickListener(new ChargeScanPopupWindow.OnCloseClickListener() {
            @Override
            public void onClose() {
                // Closing the popup by hand stops all later automatic prompts on this screen.
                isCloseScanFailDialog = true;
            }
        });
    }

    private void dismissScanInputPopupWindow() {
        if (mChargeScanPopupWindow != null && mChargeScanPopupWindow.isShowing()) {
            mChargeScanPopupWindow.dismiss();
        }
    }

    /**
     * Shows the connector list for a station and pauses the scanner while it is open. Any
     * dismissal re-runs ScanCodeManager.onCreate.
     */
    private void showScanResultDialog(String stationNo, List<ChargePileResponse.ConnectorInfoListBean> connectorInfoListBeanList) {
        dismissScanResultDialog();
        ScanCodeManager.getInstance().onPause();
        mScanChargeResultDialog = new ScanChargeResultDialog(ScanCaptureActivity.this);
        mScanChargeResultDialog.initScanResult(stationNo, connectorInfoListBeanList);
        mScanChargeResultDialog.show();
        mScanChargeResultDialog.setConnectCallback(new ScanChargeResultDialog.ConnectCallback() {
            @Override
            public void onCancelClick() {
                mScanChargeResultDialog.dismiss();
            }

            @Override
            public void onItemClick(String stationId, ChargePileResponse.ConnectorInfoListBean connectorInfoListBean) {
                mScanChargeResultDialog.dismiss();
                // 点击监听到扫码展示的充电枪信息，跳转到充电页面
                intoLyScanCaptureActivity(stationId, connectorInfoListBean);
            }
        });
        mScanChargeResultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Called on every dismissal, whether from cancel or from an item click that then
                // leaves the screen.
                ScanCodeManager.getInstance().onCreate(getSavedInstanceState());
            }
        });
    }

    private void dismissScanResultDialog() {
        if (mScanChargeResultDialog != null && mScanChargeResultDialog.isShowing()) {
            mScanChargeResultDialog.dismiss();
        }
    }

    private void initBottomSheet(LinearLayout llBottomSheet) {
        // BottomSheetBehavior.from throws IllegalArgumentException unless the layout has a
        // BottomSheetBehavior under a CoordinatorLayout.
        behavior = BottomSheetBehavior.from(llBottomSheet);
        // 设置监听
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                HHLog.d("onStateChanged: " + newState);
                switch (newState) {
                    // Hidden: scanning resumes, typed text and the keyboard are cleared, and the
                    // prompt timer restarts unless it has been suppressed.
                    case BottomSheetBehavior.STATE_HIDDEN:
                        ScanCodeManager.getInstance().onResume();
                        if (mViewChargeStationNumInput != null) {
                            mViewChargeStationNumInput.clearInput();
                            mViewChargeStationNumInput.showSoftKeyboard(false);
                        }

                        if (!isCloseScanFailDialog) {
                            startChargeScanDelay();
                        }
                        break;
                    // Expanded: scanning pauses, the status bar turns solid black for the sheet,
                    // and the keyboard opens.
                    case BottomSheetBehavior.STATE_EXPANDED:
                        ScanCodeManager.getInstance().onPause();
                        ImmersionBar.with(ScanCaptureActivity.this)
                                .barColor(R.color.common_black)
                                .statusBarDarkFont(false)
                                .init();
                        if (mViewChargeStationNumInput != null) {
                            mViewChargeStationNumInput.showSoftKeyboard(true);
                        }
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        // Dragging switches the status bar back to transparent as soon as the
                        // sheet starts to move.
                        setTransparent();
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        break;
                }
            }
        });
    }

    /**
     * @param tag 0-隐藏状态, 1-收起状态, 2-展开状态
     */
    private void showBottomSheetBehavior(int tag) {
        // Maps the tag to a sheet state; for example tag 0 gives STATE_HIDDEN, and any value
        // outside 0 to 2 does nothing.
        switch (tag) {
            case 0:
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case 1:
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            case 2:
                // Only the expand case cancels the prompt timer and popup before the state change.
                stopChargeScanDelay();
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            default:
                break;
        }
    }

    private void intoLyScanCaptureActivity(String stationId, ChargePileResponse.ConnectorInfoListBean connectorInfoListBean) {
        // The scanner is stopped before leaving. finish() then calls destroyScanCode, so onStop
        // and onDestroy reach ScanCodeManager a second time on this path.
        ScanCodeManager.getInstance().onStop();
        ScanCodeManager.getInstance().onDestroy();

        Intent intent = new Intent();
        intent.setClass(ScanCaptureActivity.this, ChargeConfirmActivity.class);
        // ChargeConfirmActivity reads these three extras under these exact keys.
        intent.putExtra("key_connector_info", connectorInfoListBean);
        intent.putExtra("key_station_id", stationId);
        intent.putExtra("key_qr_code", qrCode);
        startActivity(intent);
        finish();
    }

    /**
     * 跳到系统设置
     */
    private void intentToSystemSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI with this app's package name opens its app details page in settings.
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * An existing thread or handler is reused if the field is not null; a new thread is named
     * "scan_thread".
     */
    private void initHandlerThread() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("scan_thread");
        }
        handlerThread.start();
        if (mWorkHandler == null) {
            mWorkHandler = new Handler(handlerThread.getLooper());
        }
    }

    /**
     * The queue is cleared before the looper quits, so no delayed popup or resume runs after
     * teardown. Nulling both fields makes later posters skip their post.
     */
    public void destroyHandlerThread() {
        if (mWorkHandler != null) {
            mWorkHandler.removeCallbacksAndMessages(null);
            mWorkHandler = null;
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        HHLog.d("onStart()...");
        // Forwards each activity lifecycle step to the shared ScanCodeManager singleton.
        ScanCodeManager.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HHLog.d("onResume()...");
        ScanCodeManager.getInstance().onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        HHLog.d("onRestart()...");
        // Re-creates the scanner when the screen returns from the background, for example from the
        // settings page.
        ScanCodeManager.getInstance().onCreate(getSavedInstanceState());
    }

    @Override
    protected void onPause() {
        super.onPause();
        HHLog.d("onPause()...");
        ScanCodeManager.getInstance().onPause();
        // Leaving the foreground also cancels the prompt timer, any pending resume and the popup.
        stopChargeScanDelay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        HHLog.d("onStop()...");
    }

    @Override
    public void finish() {
        // The scanner is stopped as soon as finish is called, before onDestroy runs.
        super.finish();
        HHLog.d("finish()...");
        destroyScanCode();
    }

    private void destroyScanCode() {
        ScanCodeManager.getInstance().onStop();
        ScanCodeManager.getInstance().onDestroy();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HHLog.d("onDestroy()...");
        // Closes any popup or dialog still showing, stops the worker thread and detaches the input
        // view callback as the activity is destroyed.
        dismissCameraDialog();
        dismissScanInputPopupWindow();
        dismissScanResultDialog();
        destroyHandlerThread();
        if (mViewChargeStationNumInput != null) {
            mViewChargeStationNumInput.showSoftKeyboard(false);
            mViewChargeStationNumInput.setChargePileImpl(null);
        }
    }

}
