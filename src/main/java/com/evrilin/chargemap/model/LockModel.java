/*
 * Runs the flow for lowering a charging station's ground lock. checkLockAuth asks the backend
 * whether the user may use the lock at the station, then gets location permission, locates the
 * user and compares the distance to the station with a limit supplied by the server. The result
 * reaches LocationResultCallback as either onUserLocation or onFinishActivity. queryOpenLockStatus
 * sends the open command and polls its delivery status every 5 seconds until it sees success or
 * six unsuccessful polls. When the backend answers with code 53253, it offers a Bluetooth path
 * that fetches the lock's Bluetooth credentials and hands them to BlueToothLockManager. These
 * paths share the poll counter, the polling Handler, the source type and one reused unpaid-order
 * dialog.
 */
package com.evrilin.chargemap.model;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.evrilin.chargemap.activity.ChargeConfirmActivity;
import com.evrilin.chargemap.activity.OrderListActivity;
import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.LockInfoBean;
import com.evrilin.chargemap.bean.request.BaseListRequest;
import com.evrilin.chargemap.bean.request.LockListRequest;
import com.evrilin.chargemap.bean.request.LockOpenRequest;
import com.evrilin.chargemap.bean.response.LockListResponse;
import com.evrilin.chargemap.bean.response.LockOpenResponse;
import com.evrilin.chargemap.bean.response.LockOpenStatusResponse;
import com.evrilin.chargemap.callback.LocationResultCallback;
import com.evrilin.chargemap.callback.OpenLockCallback;
import com.evrilin.chargemap.manage.BlueToothLockManager;
import com.evrilin.chargemap.utils.TrackerUtils;
import com.evrilin.common.bean.CoordinateBean;
import com.evrilin.common.bean.HHLocation;
import com.evrilin.common.kotlin.HHAnyExtKt;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.permission.HHPermissionUtil;
import com.evrilin.common.utils.GaodeMapUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.PositionConvertUtil;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.library.widget.dialog.AlertDialog;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.inuker.bluetooth.library.utils.BluetoothUtils;
import com.normelio.basework.utils.LoadingManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LockModel {
    /**
     * Created and started lazily by initHandlerThread; it is only quit and cleared in
     * destroyHandlerThread.
     */
    private HandlerThread handlerThread;
    /**
     * Handler on the main looper that schedules the 5-second status polls. It is null until
     * initHandlerThread runs and null again after destroyHandlerThread, so
     * startQueryOpenLockStatus needs initHandlerThread first.
     */
    private Handler mWorkHandler;
    /**
     * Unsuccessful status polls in the current open attempt. It is reset to 0 on each successful
     * goOpenLock and compared with 6 in checkoutQueryCount.
     */
    private int queryCount = 0;
    /**
     * Set by setSource. A value of 1 or 3 selects which tracking codes are reported, and any other
     * value, including the default 0, reports none.
     */
    private int fromType = 0;
    /**
     * Built on the first showOrderDialog call and only shown again afterwards. Later calls
     * therefore reuse the first context, message and callback captured in its listeners.
     */
    private AlertDialog mConfirmTipDialog;
    /**
     * Requested before the Bluetooth path on Android 12 (API level S) and above; older versions
     * ask for location permission instead.
     */
    private String[] bluePermission = {Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT};

    /**
     * Must be set before queryOpenLockStatus for that call's success, cancel and scan tracking to
     * be reported.
     */
    public void setSource(int fromType) {
        this.fromType = fromType;
    }

    /**
     * Creates each object only if it is absent, so successive open attempts reuse the same thread
     * and handler.
     */
    private void initHandlerThread() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("lock_loop_thread");
            handlerThread.start();
        }
        if (mWorkHandler == null) {
            mWorkHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Drops every pending poll but keeps the Handler, so a later attempt can post to it without
     * calling initHandlerThread again.
     */
    private void stopWorkHandler() {
        if (mWorkHandler != null) {
            mWorkHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Clears pending polls, then drops both references. The next open attempt recreates them
     * through initHandlerThread.
     */
    private void destroyHandlerThread() {
        if (mWorkHandler != null) {
            mWorkHandler.removeCallbacksAndMessages(null);
            mWorkHandler = null;
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
    }

    /**
     * Stops the poll loop after a terminal status; the Handler stays usable.
     */
    public void cancelQuery() {
        stopWorkHandler();
    }

    /**
     * Full teardown: after it, mWorkHandler is null until initHandlerThread runs again.
     */
    public void destroyQuery() {
        destroyHandlerThread();
    }

    /**
     * checkLockAuth treats any successful response as permission to continue, whatever the
     * returned string holds.
     */
    public void getLockAuth(Context context, String stationId, EnergyCallback<String> requestCallback) {
        EnergyHttp.provide(ChargeMapApi.class).getLockAuthResult(stationId).call(context, requestCallback);
    }

    //查询距离
    public void getLockDistanceLimit(Context context, EnergyCallback<String> requestCallback) {
        EnergyHttp.provide(ChargeMapApi.class).getLockDistance().call(context, requestCallback);
    }

    public void getLockList(Context context, BaseListRequest<LockListRequest> request, EnergyCallback<LockListResponse> requestCallback) {
        EnergyHttp.provide(ChargeMapApi.class).getLockList(request).call(context, requestCallback);
    }

    //从后台获取下发指令的id
    private void goOpenLock(Context context, LockOpenRequest request, EnergyCallback<LockOpenResponse> requestCallback) {
        EnergyHttp.provide(ChargeMapApi.class).goOpenLock(request).call(context, requestCallback);
    }

    //查询后台的下发状态
    private void getOpenLockStatus(Context context, LockOpenResponse response, EnergyCallback<LockOpenStatusResponse> requestCallback) {
        EnergyHttp.provide(ChargeMapApi.class).getOpenLockStatus(response).call(context, requestCallback);
    }

    //一直循环
    private void startQueryOpenLockStatus(Context context,LockOpenResponse response, EnergyCallback<LockOpenStatusResponse> requestCallback) {
        getOpenLockStatus(context, response, requestCallback);
        mWorkHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startQueryOpenLockStatus(context, response, requestCallback);
            }
        }, 5000);

    }

    /**
     * Chains auth check, location permission, location fix and distance check. Every step that
     * fails ends with callback.onFinishActivity, except the unpaid-order code.
     */
    public void checkLockAuth(Context mContext, String loadingText, String stationId, double lat, double lng, LocationResultCallback callback) {
        getLockAuth(mContext, stationId, new EnergyCallback<String>() {
            @Override
            public void onSuccessful(String s) {
                checkLocationPermission(mContext, loadingText, lat, lng, callback);
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                // For the unpaid-order code the screen stays open. The dialog's cancel button
                // finishes it; the pay button opens the order list instead.
                if ("53250".equals(failure.getCode())) {
                    //未支付订单的特殊处理
                    showOrderDialog(mContext, failure.getMessage(), callback);
                } else {
                    ToastManager.buildManager().showErrorToast(failure.getMessage());
                    callback.onFinishActivity();
                }
            }

            @Override
            public void onError(EnergyError error) {
                ToastManager.buildManager().showErrorToast(error.getMessage());
                callback.onFinishActivity();
            }

            @Override
            public void onDone() {

            }
        });
    }

    private void checkLocationPermission(Context mContext, String loadingText, double lat, double lng, LocationResultCallback callback) {
        // Code 1 means granted and continues to the location fix. Codes 0, 3 and any other value
        // all finish the activity, and only their log text differs.
        HHPermissionUtil.INSTANCE.request(mContext, HHPermissionUtil.INSTANCE.getLOCATION(), new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer code) {
                if (code == 1) {
                    HHLog.d("权限同意");
                    getUserLocation(mContext, loadingText, lat, lng, callback);
                } else if (code == 0) {
                    HHLog.d("权限拒绝");
                    callback.onFinishActivity();
                } else if (code == 3) {
                    HHLog.d("权限backSetting");
                    callback.onFinishActivity();
                } else {
                    HHLog.d("权限其他");
                    callback.onFinishActivity();
                }
                return null;
            }
        }, "定位");
    }

    private void getUserLocation(Context context, String loadingText, double lat, double lng, LocationResultCallback callback) {
        // Any earlier location request is cancelled first, and again on the first result, so only
        // one fix is used per check.
        EvriLinApi.buildSdk().cancelLocation();
        EvriLinApi.buildSdk().getLocation(new GaodeMapUtils.OnLocationListener() {
            @Override
            public void onLocationResult(HHLocation location, int errorType) {
                EvriLinApi.buildSdk().cancelLocation();
                HHLog.d("errorType = " + errorType);
                // An errorType of 0 means a usable fix. Any other value is treated as a location
                // failure and ends the flow with a warning.
                if (errorType == 0) {
                    double latitude = location.latitude;
                    double longitude = location.longitude;
                    // Both points are converted from GCJ-02 to BD-09 before measuring, so the
                    // distance is taken between coordinates in the same system.
                    CoordinateBean stationCoordinateBean = PositionConvertUtil.gcj02ToBd09(lat, lng);
                    CoordinateBean userCoordinateBean = PositionConvertUtil.gcj02ToBd09(latitude, longitude);
                    double distance = GaodeMapUtils.getInstance().getDistance(stationCoordinateBean.getLatitude(), stationCoordinateBean.getLongitude(), userCoordinateBean.getLatitude(), userCoordinateBean.getLongitude());
                    checkoutLockDistance(context, distance, latitude, longitude, callback);
                } else {
                    LoadingManager.INSTANCE.stopLoading();
                    ToastManager.buildManager().showWarnToast("使用降地锁功能需要获取您的位置信息");
                    callback.onFinishActivity();
                }
            }
        });
    }

    /**
     * Fetches the server's limit and passes only when the measured distance is not greater than
     * it. With a limit of "500", a distance of 500.0 passes and 500.1 fails. On success the
     * loading indicator is left running for the caller's next step.
     */
    private void checkoutLockDistance(Context mContext, double distance, double userLatitude, double userLongitude, LocationResultCallback callback) {
        getLockDistanceLimit(mContext, new EnergyCallback<String>() {
            @Override
            public void onSuccessful(String s) {
                double maxDistance = HHAnyExtKt.parseDouble(s);
                if (maxDistance < distance) {
                    LoadingManager.INSTANCE.stopLoading();
                    ToastManager.buildManager().showWarnToast("距离场站过远，请行驶至站点附近后再次降锁");
                    callback.onFinishActivity();
                } else {
                    // The raw located coordinates go to the caller, not the converted BD-09 ones.
                    callback.onUserLocation(userLatitude, userLongitude);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                LoadingManager.INSTANCE.stopLoading();
                ToastManager.buildManager().showErrorToast(failure.getMessage());
                callback.onFinishActivity();
            }

            @Override
            public void onError(EnergyError error) {
                LoadingManager.INSTANCE.stopLoading();
                ToastManager.buildManager().showErrorToast(error.getMessage());
                callback.onFinishActivity();
            }

            @Override
            public void onDone() {

            }
        });
    }

    /**
     * 下发降锁指令并轮询下发状态
     */
    public void queryOpenLockStatus(Context mContext, LockOpenRequest request, OpenLockCallback callback) {
        // The caller is told about the attempt before the command is sent. getLockInfo notifies it
        // again before a Bluetooth scan.
        callback.process(request);
        goOpenLock(mContext, request, new EnergyCallback<LockOpenResponse>() {
            @Override
            public void onSuccessful(LockOpenResponse response) {
                // Gives each open attempt its own budget of six unsuccessful polls.
                queryCount = 0;
                initHandlerThread();
                startQueryOpenLockStatus(mContext, response, new EnergyCallback<LockOpenStatusResponse>() {
                    @Override
                    public void onSuccessful(LockOpenStatusResponse bean) {
                        // A null body or status 1 or 3 counts as an unsuccessful poll, and status
                        // 2 ends the loop as a success. Any other status neither counts nor stops,
                        // so polling continues.
                        if (bean == null || bean.getBizStatus() == 1 || bean.getBizStatus() == 3) {
                            checkoutQueryCount("降锁失败，请重试", callback, "");
                        } else if (bean.getBizStatus() == 2) {
                            //命令下发成功
                            cancelQuery();
                            LoadingManager.INSTANCE.stopLoading();
                            callback.success(request);
                            if (fromType == 1) {
                                TrackerUtils.lockExpose("010177", request.getStationId(), "01");
                            } else if (fromType == 3) {
                                TrackerUtils.lockExpose("010176", request.getStationId(), "01");
                            }
                        }
                    }

                    @Override
                    public void onFailure(EnergyFailure failure) {
                        // Every failed poll counts toward the six-poll limit. For the unpaid-order
                        // code the loop is also stopped at once and the order dialog is shown
                        // without a finish callback.
                        checkoutQueryCount(failure.getMessage(), callback, failure.getMessage());
                        if ("53250".equals(failure.getCode())) {
                            //未支付订单的特殊处理
                            cancelQuery();
                            LoadingManager.INSTANCE.stopLoading();
                            callback.fail(failure.getMessage());
                            showOrderDialog(mContext, failure.getMessage(), null);
                        }
                    }

                    @Override
                    public void onError(EnergyError error) {
                        // Transport errors count toward the same limit as failed polls.
                        checkoutQueryCount(error.getMessage(), callback, error.getMessage());
                    }

                    @Override
                    public void onDone() {

                    }
                });
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                // The caller is told of every failure. Only code 53253 goes on to offer the
                // Bluetooth path; other codes just stop loading.
                callback.fail(failure.getMessage());
                if ("53253".equals(failure.getCode())) {
                    LoadingManager.INSTANCE.stopLoading();
                    AlertDialog mChargeErrorTipDialog = new AlertDialog.Builder(mContext).create();
                    mChargeErrorTipDialog.setContent("因网络异常，本次将启用蓝牙降锁功能，请确定是否开启蓝牙授权，并在10米范围内操作降锁。");
                    mChargeErrorTipDialog.setPositive("确定");
                    mChargeErrorTipDialog.setNegative("取消");
                    // Cancel only dismisses the dialog and records the tracking code for the
                    // current source.
                    mChargeErrorTipDialog.setNegative(new AlertDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, View v) {
                            dialog.dismiss();
                            if (fromType == 1) {
                                TrackerUtils.lockClick("010173", request.getStationId());
                            } else if (fromType == 3) {
                                TrackerUtils.lockClick("010171", request.getStationId());
                            }
                        }
                    });
                    mChargeErrorTipDialog.setPositive(new AlertDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, View v) {
                            if (fromType == 1) {
                                TrackerUtils.lockClick("010172", request.getStationId());
                            } else if (fromType == 3) {
                                TrackerUtils.lockClick("010170", request.getStationId());
                            }
                            dialog.dismiss();
                            // API level S and above asks for BLUETOOTH_SCAN and BLUETOOTH_CONNECT;
                            // below that, Bluetooth scanning is gated behind location permission.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                HHPermissionUtil.INSTANCE.request(mContext, bluePermission, new Function1<Integer, Unit>() {
                                    @Override
                                    public Unit invoke(Integer code) {
                                        // Only code 1 continues here, and other codes end the flow
                                        // silently.
                                        if (code == 1) {
                                            HHLog.d("权限同意");
                                            // If Bluetooth is off, only the system prompt to
                                            // enable it is opened and the flow stops there.
                                            // getLockInfo runs only when Bluetooth is already on
                                            // when permission is granted.
                                            if (!BluetoothUtils.isBluetoothEnabled()) {
                                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                                // FLAG_ACTIVITY_NEW_TASK lets startActivity work
                                                // when the context is not an Activity.
                                                enableBtIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                mContext.startActivity(enableBtIntent);
                                            } else {
                                                HHLog.e("ble", "蓝牙已经打开");
                                                getLockInfo(mContext, request, callback);
                                            }
                                        }
                                        return null;
                                    }
                                });
                            } else {
                                HHPermissionUtil.INSTANCE.request(mContext, HHPermissionUtil.INSTANCE.getLOCATION(), new Function1<Integer, Unit>() {
                                    @Override
                                    public Unit invoke(Integer code) {
                                        if (code == 1) {
                                            HHLog.d("权限同意");
                                            //check蓝牙是否打开
                                            if (!BluetoothUtils.isBluetoothEnabled()) {
                                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                                enableBtIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                mContext.startActivity(enableBtIntent);
                                            } else {
                                                HHLog.e("ble", "蓝牙已经打开");
                                                getLockInfo(mContext, request, callback);
                                            }
                                        } else if (code == 0) {
                                            HHLog.d("权限拒绝");
                                        } else if (code == 3) {
                                            HHLog.d("权限backSetting");
                                        } else {
                                            HHLog.d("权限其他");
                                        }
                                        return null;
                                    }
                                }, "定位");
                            }
                        }
                    });
                    mChargeErrorTipDialog.show();
                } else {
                    LoadingManager.INSTANCE.stopLoading();
                }
            }

            @Override
            public void onError(EnergyError error) {
                // Transport errors on the open command get no Bluetooth path, only a failure
                // report.
                LoadingManager.INSTANCE.stopLoading();
                callback.fail(error.getMessage());
            }

            @Override
            public void onDone() {

            }
        });
    }

    /**
     * Fetches the Bluetooth name and password for the request's outLockId, then configures the
     * shared BlueToothLockManager instance in the order setData, addLockCallback, init, startScan.
     */
    private void getLockInfo(Context mContext, LockOpenRequest request, OpenLockCallback callback) {
        // This call passes no Context, unlike the other requests in this class.
        EnergyHttp.provide(ChargeMapApi.class).getLockInfo(request.getOutLockId()).call(new EnergyCallback<LockInfoBean>() {
            @Override
            public void onSuccessful(LockInfoBean bean) {
                super.onSuccessful(bean);
                // The caller is told about the attempt a second time, now for the Bluetooth scan.
                callback.process(request);
                //开始扫描
                BlueToothLockManager.getInstance().setData(bean.getBluetoothName(), bean.getBluetoothPassword()).addLockCallback(new BlueToothLockManager.LockCallback() {
                    @Override
                    public void success() {
                        // A Bluetooth success reports the same tracking codes as a server success,
                        // but with "02" in place of "01".
                        LoadingManager.INSTANCE.stopLoading();
                        callback.success(request);
                        if (fromType == 1) {
                            TrackerUtils.lockExpose("010177", request.getStationId(), "02");
                        } else if (fromType == 3) {
                            TrackerUtils.lockExpose("010176", request.getStationId(), "02");
                        }
                    }

                    @Override
                    public void failed() {
                        // Failure is reported with an empty message, and the loading indicator is
                        // stopped.
                        callback.fail("");
                        LoadingManager.INSTANCE.stopLoading();
                    }

                    @Override
                    public void scanNotFounded() {
                        // When the lock is not found, the user is sent to the system Bluetooth
                        // settings. The caller gets an empty failure message.
                        callback.fail("");
                        AlertDialog mChargeErrorTipDialog = new AlertDialog.Builder(mContext).create();
                        mChargeErrorTipDialog.setContent("连接失败，请在“设置”中打开蓝牙或允许新连接，在10米范围内操作降锁。");
                        mChargeErrorTipDialog.setPositive("去设置");
                        mChargeErrorTipDialog.setNegative("取消");
                        mChargeErrorTipDialog.setPositive(new AlertDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                mContext.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                            }
                        });
                        mChargeErrorTipDialog.show();
                        if (fromType == 1) {
                            TrackerUtils.lockExpose("010175", request.getStationId(), null);
                        } else if (fromType == 3) {
                            TrackerUtils.lockExpose("010174", request.getStationId(), null);
                        }
                    }
                }).init().startScan();
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);
            }

            @Override
            public void onError(EnergyError error) {
                super.onError(error);
            }
        });
    }

    /**
     * Increments the counter and ends the attempt once it reaches 6. With polls at 0, 5, 10, 15,
     * 20 and 25 s all unsuccessful, the sixth response stops polling and reports errorMessage.
     */
    private void checkoutQueryCount(String msg, OpenLockCallback callback, String errorMessage) {
        queryCount++;
        if (queryCount >= 6) {//约30s
            cancelQuery();
            LoadingManager.INSTANCE.stopLoading();
            callback.fail(errorMessage);
        }
    }

    /**
     * Does nothing unless context is an Activity. callback may be null, as in the call from the
     * polling path.
     */
    public void showOrderDialog(Context context, String msg, LocationResultCallback callback) {
        if (context instanceof Activity) {
            // Hides the dialog if it is already showing before it is shown again.
            dismissConfirmTipDialog();
            if (mConfirmTipDialog == null) {
                mConfirmTipDialog = new AlertDialog.Builder(context).create();
                mConfirmTipDialog.setTitle("未支付订单");
                mConfirmTipDialog.setContent(msg);
                mConfirmTipDialog.setPositive("去支付");
                mConfirmTipDialog.setNegative("取消");
                mConfirmTipDialog.setCancelable(false);
                // Cancel finishes the host only when it is a ChargeConfirmActivity, then notifies
                // the callback if one was given.
                mConfirmTipDialog.setNegative((dialog, view) -> {
                    mConfirmTipDialog.dismiss();
                    if (context instanceof ChargeConfirmActivity) {
                        ((ChargeConfirmActivity) context).finish();
                    }
                    if(callback != null){
                        callback.onFinishActivity();
                    }
                });
                // Pay opens OrderListActivity with type 1 and dismisses the dialog. It neither
                // finishes the host nor calls the callback.
                mConfirmTipDialog.setPositive((dialog, view) -> {
                    Intent intent = new Intent(context, OrderListActivity.class);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                    dismissConfirmTipDialog();
                });
            }
            mConfirmTipDialog.show();
        }
    }

    private void dismissConfirmTipDialog() {
        // Guards both a never-built dialog and one that is already hidden.
        if (mConfirmTipDialog != null && mConfirmTipDialog.isShowing()) {
            mConfirmTipDialog.dismiss();
        }
    }

}
