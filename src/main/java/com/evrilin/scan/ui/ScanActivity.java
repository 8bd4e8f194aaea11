/*
 * Runs a camera QR-scanning screen: once the preview surface exists and camera permission is
 * granted, it opens the camera, and a CommonHandler built on it drives decoding while a scan line
 * animates over the preview. ImageResultView reports each decoded string. When type is 1 the
 * string goes to a server lookup that chains into route, charging-pile or lock requests and
 * navigates onward through Meepo. Otherwise the string is returned to the caller with setResult.
 * Camera and handler are created in initCamera and released in stop and onPause, and isShow
 * records whether the surface is alive so that onResume knows whether to reopen the camera or wait
 * for surfaceCreated.
 */
package com.evrilin.scan.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.evrilin.common.config.Channel;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.library.meepo.Meepo;
import com.evrilin.library.widget.dialog.AlertDialog;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.evrilin.scan.R;
import com.evrilin.scan.api.ScanApi;
import com.evrilin.scan.bean.LockScanResponse;
import com.evrilin.scan.bean.ScanResultResponse;
import com.evrilin.scan.bean.ScanRouteResponse;
import com.evrilin.scan.bean.ScanSceneResponse;
import com.evrilin.scan.handler.CommonHandler;
import com.evrilin.scan.utils.CameraOperation;
import com.evrilin.scan.view.ImageResultView;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.listener.PermissionsCallback;
import com.normelio.basework.utils.JsonUtils;

import java.util.List;

/**
 * Lifecycle callbacks, the surface callback and the permission dialog decide when the camera
 * opens. mResultRl's visibility marks whether a frozen result is on screen, which changes what the
 * back button and a reopened camera do.
 */
public class ScanActivity extends BaseMvpActivity implements View.OnClickListener {
    private Button mBtnStartLight;
    /**
     * Overlay that shows the captured frame and reports decode results through OnResultListener.
     */
    public ImageResultView  mResultIv;
    CameraOperation cameraOperation ;
    private SurfaceHolder surfaceHolder ;
    private SurfaceCallBack surfaceCallBack ;
    /**
     * Set true only in surfaceCreated when permission is granted, and false in surfaceDestroyed;
     * onResume and onPause branch on it.
     */
    private boolean isShow ;
    private String[] permissions = {Manifest.permission.CAMERA};
    /**
     * Created lazily by initCamera and nulled by stop and onPause, so a null value means no
     * decoding loop is active.
     */
    private CommonHandler mCommonHandler;
    private TextView mTvLightText;
    private ObjectAnimator mObjectAnimator;
    private ImageView mScanAnimationIv;
    private RelativeLayout mBackRl;
    /**
     * Visible only while a captured result or an error is shown; several methods use its
     * visibility as the "result on screen" state.
     */
    FrameLayout mResultRl;
    private LinearLayout mQrCodeErrorLl;
    private TextView mClickTxtTv;
    private TextView mErrorTxtTv;
    /**
     * Preference key holding the rationale flag from the previous permission denial, read in
     * onDenied to detect a permanent denial.
     */
    private final String SCAN_KEY = "scan_key";
    private AlertDialog mCameraDialog;

    /**
     * Cleared after the user is sent to system settings, so later surfaceCreated calls no longer
     * pop the permission dialog.
     */
    boolean isNeedShowDialog = true  ;
    /**
     * Only the value 1 routes results to the server lookups; any other value returns the raw
     * string to the caller.
     */
    int type = 0;
    /**
     * Read only when building the lock-list navigation, where a value of 4 sets the boolean flag
     * param.
     */
    int mFromType ;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // These run before super.onCreate because requestWindowFeature fails once content has been
        // set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentView() {
        return R.layout.hhny_scan_activity_scan;
    }

    @Override
    public void initTitleBar() {
        hideTitleBar();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        Meepo.inject(this);
        mBtnStartLight = (Button) findViewById(R.id.capture_start_light) ;
        mResultIv = (ImageResultView) findViewById(R.id.iv_result);
        SurfaceView preview = (SurfaceView) findViewById(R.id.surfaceView);
        mResultRl = (FrameLayout) findViewById(R.id.fl_result);
        mTvLightText = (TextView) findViewById(R.id.capture_open_light);
        mBackRl = (RelativeLayout) findViewById(R.id.rl_back);
        mScanAnimationIv = (ImageView) findViewById(R.id.iv_scan_animation);
        mQrCodeErrorLl = (LinearLayout) findViewById(R.id.ll_qrcode_error);
        mClickTxtTv = (TextView) findViewById(R.id.tv_click_txt);
        mErrorTxtTv = (TextView) findViewById(R.id.tv_error_txt);
        mBtnStartLight.setOnClickListener(this);
        mBackRl.setOnClickListener(this);
        // The holder is stored so initCamera can open the camera on it and so onResume and onPause
        // can add and remove the surface callback.
        surfaceHolder = preview.getHolder() ;
        surfaceCallBack = new SurfaceCallBack()  ;
        cameraOperation = new CameraOperation()  ;
        // Sizing must happen here, before the first layout pass, because the layout params are
        // changed in place without being set again.
        adjustSurface(preview);
        isShow = false ;
        // The current channel picks the scan-line drawable, and any channel other than SMART or
        // RADAR falls through to the third drawable.
        if (Channel.SMART.equals(Channel.INSTANCE.current())){
            mScanAnimationIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.hhny_scan_line_smart));
        }else if (Channel.RADAR.equals(Channel.INSTANCE.current())){
            mScanAnimationIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.hhny_scan_line_radar));
        }else {
            mScanAnimationIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.hhny_scan_line_zeekr));
        }
        initAnimation();
        mResultIv.setOnResultListener(new ImageResultView.OnResultListener() {
            @Override
            public void resultCallback(String result) {
                Log.e("ScanActivity","result===="+result);
                // Surrounding whitespace is trimmed so that the "HHSCROUTER" check and the server
                // requests see the bare code.
                if (!TextUtils.isEmpty(result)){
                    result = result.trim();
                }
                // A code containing "HHSCROUTER" goes to the route lookup, and every other code
                // goes to the scene lookup, which then picks the pile or lock request.
                if (type==1){
                    if (result.contains("HHSCROUTER")){
                        getScanRouteData(result);
                    }else {
                        getScanData(result);
                    }
                }else{
                    // Without server lookups, the trimmed string goes back under the
                    // "scan_code_result" extra and the screen closes.
                    Intent intent = new Intent();
                    intent.putExtra("scan_code_result", result);
                    setResult(RESULT_OK, intent);
                    ScanActivity.this.finish();
                }
            }
            @Override
            public void resultFinish(int code) {
                // A code above 1 shows the tap hint, and the torch label and icon are reset to the
                // off state.
                mClickTxtTv.setVisibility(code > 1 ? View.VISIBLE : View.GONE);
                mTvLightText.setText("轻触开灯");
                mBtnStartLight.setBackgroundResource(R.drawable.hhny_scan_charge_capture_flash_light_close);
            }
        });

        Log.e("ScanActivity","type==="+type);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.capture_start_light) {
            // The label and icon are set from the state before switchLight runs, so they describe
            // the state after the toggle. For example, with the light off, the label becomes "turn
            // off" and the torch then switches on.
            if (!cameraOperation.isOpenLight()){
                mTvLightText.setText("轻触关灯");
                mBtnStartLight.setBackgroundResource(R.drawable.hhny_scan_charge_capture_flash_light_open);
            }else{
                mTvLightText.setText("轻触开灯");
                mBtnStartLight.setBackgroundResource(R.drawable.hhny_scan_charge_capture_flash_light_close);
            }
            cameraOperation.switchLight();
        } else if (id == R.id.rl_back) {
            // While a result is shown, back dismisses it and restarts scanning instead of leaving
            // the screen.
            if (mResultRl.getVisibility() == View.VISIBLE) {
                mResultRl.setVisibility(View.GONE);
                mResultIv.clear();
                mResultIv.setVisibility(View.GONE);
                mQrCodeErrorLl.setVisibility(View.GONE);
                restart();
            } else {
                ScanActivity.this.finish();
            }
        }

    }

    private void initAnimation() {
        mScanAnimationIv.setVisibility(View.VISIBLE);
        // The line moves 1500 px down in 2000 ms with linear speed and then restarts from 0,
        // endlessly; onPause and onResume pause and resume it.
        mObjectAnimator = ObjectAnimator.ofFloat(mScanAnimationIv, "translationY", 0, 1500);
        mObjectAnimator.setDuration(2000);
        mObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mObjectAnimator.setInterpolator(new LinearInterpolator());
        mObjectAnimator.start();
    }


    // Scales the preview to a 1080x1920 aspect and centres it with negative margins
    private void adjustSurface(SurfaceView preview) {

        FrameLayout.LayoutParams paramSurface = (FrameLayout.LayoutParams) preview.getLayoutParams();
        // Without a window service the layout params are left as the XML gave them.
        if (getSystemService(Service.WINDOW_SERVICE) == null){
            return;
        }
        WindowManager windowManager = (WindowManager) ScanActivity.this.getSystemService(Service.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point outPoint = new Point();
        defaultDisplay.getRealSize(outPoint);

        float sceenWidth = outPoint.x;
        float sceenHeight = outPoint.y;
        // The side whose ratio to 1080x1920 is smaller is stretched, so the preview covers the
        // screen and the overflow is cropped. Example for 1080x2400: 1.0 is not greater than 1.25,
        // so rate is 1.25, tempWidth is 1350 and margin is -(1350-1080)/2 = -135, which centres a
        // 1350 px wide preview.
        if (sceenWidth / 1080 > sceenHeight / 1920) {

            float rate = sceenWidth / 1080;
            int tempHeight = (int) (1920*rate);
            paramSurface.width = ViewGroup.LayoutParams.MATCH_PARENT;
            paramSurface.height = tempHeight;
            // The margin is negative only when the scaled height exceeds the screen. Otherwise no
            // margins are set and the preview keeps its top at 0.
            int margin = (int) (-(tempHeight - sceenHeight) / 2);
            if (margin<0){
                paramSurface.topMargin = margin;
                // The result overlay gets the same negative margin on both edges, so the frozen
                // frame lines up with the cropped preview.
                FrameLayout.LayoutParams resultRl = (FrameLayout.LayoutParams) mResultIv.getLayoutParams();
                resultRl.topMargin = margin ;
                resultRl.bottomMargin = margin ;

            }
        } else {
            float rate = sceenHeight / 1920;
            int tempWidth = (int) (1080*rate);
            paramSurface.width = tempWidth;
            paramSurface.height = ViewGroup.LayoutParams.MATCH_PARENT;
            int margin = (int) (-(tempWidth - sceenWidth) / 2);
            if (margin<0){
                paramSurface.leftMargin = margin ;
                FrameLayout.LayoutParams resultRl = (FrameLayout.LayoutParams) mResultIv.getLayoutParams();
                resultRl.leftMargin = margin ;
                resultRl.rightMargin = margin ;
            }

        }
    }

    /**
     * Shows the captured frame dimmed by a translucent black filter. stop() then ends the decoding
     * handler and closes the camera while the result is displayed.
     */
    public void setImageResult(Bitmap bitmap) {
        Glide.with(this).load(bitmap).into(mResultIv);
        mResultRl.setVisibility(View.VISIBLE);
        mResultIv.setColorFilter(Color.parseColor("#99000000"));
        mResultIv.setVisibility(View.VISIBLE);
        stop();
    }

    /**
     * Opens the camera when the surface appears, if permission allows, and deregisters itself when
     * the surface goes away.
     */
    class SurfaceCallBack  implements SurfaceHolder.Callback{

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.e("ScanActivity","surfaceCreated");
            // The camera is opened only with permission; otherwise the request dialog is offered,
            // unless isNeedShowDialog was cleared.
            if (ContextCompat.checkSelfPermission(ScanActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                Log.e("ScanActivity", "onAccept");
                dismissCameraDialog();
                initCamera();
                isShow = true;
                // If a result is already on screen, the preview is stopped right after opening so
                // the frozen frame stays in place.
                if (mResultRl.getVisibility() == View.VISIBLE) {
                    cameraOperation.stopPreview();
                }
            } else {
                showCameraDialog();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            Log.e("ScanActivity","surfaceChanged");
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            Log.e("ScanActivity","surfaceDestroyed");
            isShow = false ;
            // Removing the callback here leaves re-registration to onResume, which adds it again
            // because isShow is now false.
            surfaceHolder.removeCallback(this);
        }
    }
    /**
     * Any exception from opening the camera is only logged, leaving mCommonHandler unset if open
     * threw. A handler is built only when none exists, so each call after stop gets a fresh one.
     */
    final void initCamera() {
        Log.e("ScanActivity","initCamera");
        try {
            cameraOperation.open(surfaceHolder);
            if (mCommonHandler == null) {
                mCommonHandler = new CommonHandler(this, cameraOperation);
            }
        } catch (Exception ioe) {
            Log.e("ScanActivity", "initCamera failed", ioe);
        } 
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("ScanActivity","onResume");
        // A surviving surface will not fire surfaceCreated again, so the camera is reopened
        // directly. Otherwise the callback is registered and surfaceCreated opens it.
        if (isShow){
            initCamera();
        }else {
            if (null != surfaceHolder && null != surfaceCallBack) {
                surfaceHolder.addCallback(surfaceCallBack);
            }
        }

        if (null != mObjectAnimator && mObjectAnimator.isPaused()) {
            mObjectAnimator.resume();
        }
    }

    @Override
    protected void onPause() {
        // The handler, which was built with cameraOperation, is shut down and dropped before that
        // camera is closed, so onResume's initCamera creates a new one.
        if (mCommonHandler != null) {
            mCommonHandler.quit();
            mCommonHandler = null;
        }
        if (null != cameraOperation) {
            cameraOperation.close();
        }
        // The callback is removed only when the surface is not alive; otherwise it stays
        // registered.
        if (!isShow){
            if (null != surfaceHolder) {
                surfaceHolder.removeCallback(surfaceCallBack);
            }
        }
        super.onPause();
        if(null != mObjectAnimator && mObjectAnimator.isStarted()) {
            mObjectAnimator.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The animator repeats forever, so it is cancelled here so it no longer drives the view
        // once the activity is destroyed.
        if (null != mObjectAnimator) {
            mObjectAnimator.cancel();
            mScanAnimationIv.clearAnimation();
        }
    }

    /**
     * Any existing dialog is dismissed first so dialogs never stack. Cancel finishes the activity,
     * and allow asks the system for camera permission.
     */
    private void showCameraDialog() {
        dismissCameraDialog();
        if (!isNeedShowDialog){
            return;
        }
        mCameraDialog = new AlertDialog.Builder(this).create();
        mCameraDialog.setTitle("申请相机权限");
        mCameraDialog.setContent("便于为您提供扫一扫、头像修改、发布内容、道路救援、维保、意见反馈等服务");
        mCameraDialog.setNegative("取消");
        mCameraDialog.setPositive("去允许");
        mCameraDialog.setNegative((dialog, which) -> finish());
        mCameraDialog.setPositive((dialog, which) -> {
            dismissCameraDialog();
            requestPermissions(new PermissionsCallback() {
                @Override
                public void onAccept() {
                    // Records that the permission was granted. stop() releases any prior handler
                    // and camera before initCamera reopens them.
                    SharedPreferenceUtils.put(SCAN_KEY, true);
                    Log.e("ScanActivity","onAccept");
                    stop();
                    dismissCameraDialog();
                    initCamera();
                    // Keeps a result that was showing frozen, as in surfaceCreated.
                    if (mResultRl.getVisibility() == View.VISIBLE) {
                        cameraOperation.stopPreview();
                    }
                }

                @Override
                public void onDenied() {
                    dismissCameraDialog();
                    // A permanent denial is detected from two denials in a row without a
                    // rationale. Example: first denial, rationale true, stored true; denial with
                    // "don't ask again", rationale false but stored true, so false is stored; the
                    // next denial finds both false and opens settings.
                    if (Build.VERSION.SDK_INT >= 23) {
                        boolean b = ScanActivity.this.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
                        HHLog.e("****", "shouldShowRequestPermissionRationale------" + b);
                        boolean spValue = SharedPreferenceUtils.getBoolean(SCAN_KEY, true);
                        // Denied permanently: send the user to the app's system settings
                        if (!b && !spValue) {
                            intentToSystemSetting();
                            // Stops the dialog from reappearing after the user has been sent to
                            // the app settings page.
                            isNeedShowDialog = false;
                        }
                        SharedPreferenceUtils.put(SCAN_KEY, b);
                    }
                }
            }, permissions);
        });
        mCameraDialog.show();
    }

    /**
     * Dismisses only a dialog that exists and is showing, so it can be called in any state.
     */
    final void dismissCameraDialog() {
        if (mCameraDialog != null && mCameraDialog.isShowing()) {
            mCameraDialog.dismiss();
        }
    }


    /**
     * Opens this package's details page in system settings, where the camera permission can be
     * granted by hand.
     */
    final void intentToSystemSetting() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }




    /**
     * The loading dialog shown here is hidden in onBefore. The scene decides the next request:
     * "PILE" calls requestChargeCode and "UNDER_LOCK" calls requestLockScanInfo, while any other
     * scene changes nothing on screen.
     */
    private void getScanData(String qrCode) {
        showLoadingDialog();
        EnergyHttp.provide(ScanApi.class).getScanScene(qrCode)
                .call(this, new EnergyCallback<ScanSceneResponse>() {
                    @Override
                    public void onBefore() {
                        super.onBefore();
                        hideLoadingDialog();
                    }

                    @Override
                    public void onSuccessful(ScanSceneResponse response) {
                        if (response != null) {
                            if ("PILE".equals(response.getScene())) {
                                requestChargeCode(qrCode);
                            } else if ("UNDER_LOCK".equals(response.getScene())) {
                                requestLockScanInfo(qrCode);
                            }
                        } else {
                            mResultIv.clear();
                            mQrCodeErrorLl.setVisibility(View.VISIBLE);
                            mClickTxtTv.setVisibility(View.GONE);
                        }
                    }

                    // Failures and errors show the error panel and replace its text only when the
                    // message is non-empty.
                    @Override
                    public void onFailure(EnergyFailure failure) {
                        super.onFailure(failure);
                        mResultIv.clear();
                        mQrCodeErrorLl.setVisibility(View.VISIBLE);
                        mClickTxtTv.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(failure.getMessage())) {
                            mErrorTxtTv.setText(failure.getMessage());
                        }
                    }

                    @Override
                    public void onError(EnergyError error) {
                        super.onError(error);
                        mResultIv.clear();
                        mQrCodeErrorLl.setVisibility(View.VISIBLE);
                        mClickTxtTv.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(error.getMessage())) {
                            mErrorTxtTv.setText(error.getMessage());
                        }
                    }
                });
    }


    /**
     * On success it opens the lock list for the returned station and coordinates, with fromType
     * fixed at 3, and closes the scanner. A null response shows the error panel instead.
     */
    private void requestLockScanInfo(String qrCode) {
        EnergyHttp.provide(ScanApi.class).getLockScanInfo(qrCode)
                .call(this, new EnergyCallback<LockScanResponse>() {
                    @Override
                    public void onBefore() {
                        super.onBefore();
                        hideLoadingDialog();
                    }

                    @Override
                    public void onSuccessful(LockScanResponse response) {
                        if (response != null) {
                            Meepo.build(ScanActivity.this, "hh_energy://page/chargeMap/lockList")
                                    .param("stationId", response.getStationId())
                                    .param("lat", response.getLat())
                                    .param("lng", response.getLng())
                                    .param("isFromZeekrScan", mFromType == 4)
                                    .param("fromType", 3)
                                    .navigate();
                            finish();
                        } else {
                            mResultIv.clear();
                            mQrCodeErrorLl.setVisibility(View.VISIBLE);
                            mClickTxtTv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(EnergyFailure failure) {
                        super.onFailure(failure);
                        mResultIv.clear();
                        mQrCodeErrorLl.setVisibility(View.VISIBLE);
                        mClickTxtTv.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(failure.getMessage())) {
                            mErrorTxtTv.setText(failure.getMessage());
                        }
                    }

                    @Override
                    public void onError(EnergyError error) {
                        super.onError(error);
                        mResultIv.clear();
                        mQrCodeErrorLl.setVisibility(View.VISIBLE);
                        mClickTxtTv.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(error.getMessage())) {
                            mErrorTxtTv.setText(error.getMessage());
                        }
                    }
                });
    }



    /**
     * Exactly one connector with a non-empty error message opens the malfunction dialog and keeps
     * the scanner. Otherwise the confirm page opens with the code and the whole response as JSON.
     * For example, two connectors go to the confirm page even if both carry errors.
     */
    private void requestChargeCode(String qrCode) {
        EnergyHttp.provide(ScanApi.class).getPileConnectorList(qrCode)
                .call(this, new EnergyCallback<ScanResultResponse>() {
                    @Override
                    public void onBefore() {
                        super.onBefore();
                        hideLoadingDialog();
                    }
                        @Override
                        public void onSuccessful(ScanResultResponse response) {
                            super.onSuccessful(response);
                            if (response != null) {
                                mQrCodeErrorLl.setVisibility(View.GONE);
                                List<ScanResultResponse.ConnectorInfoListBean> connectorList = response.getConnectorList();
                                // The null check guards the size check, and the size must be
                                // exactly 1, so an empty list also goes to the confirm page.
                                if(connectorList!=null && connectorList.size()==1 && !TextUtils.isEmpty(connectorList.get(0).getStatusErrorMsg())){
                                    showMalfunctionDialog(connectorList.get(0));
                                }else{
                                    Meepo.build(ScanActivity.this,"hh_energy://page/chargeMap/chargeConfirmPage")
                                            .param("qrCode",qrCode)
                                            .param("pileInfo", JsonUtils.toJsonString(response))
                                            .navigate();
                                    finish();
                                }

                            } else {
                                mResultIv.clear();
                                mQrCodeErrorLl.setVisibility(View.VISIBLE);
                                mClickTxtTv.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(EnergyFailure failure) {
                            super.onFailure(failure);
                            mResultIv.clear();
                            mQrCodeErrorLl.setVisibility(View.VISIBLE);
                            mClickTxtTv.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(failure.getMessage())) {
                                mErrorTxtTv.setText(failure.getMessage());
                            }
                        }

                        @Override
                        public void onError(EnergyError error) {
                            super.onError(error);
                            mResultIv.clear();
                            mQrCodeErrorLl.setVisibility(View.VISIBLE);
                            mClickTxtTv.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(error.getMessage())) {
                                mErrorTxtTv.setText(error.getMessage());
                            }
                        }
                    });
    }




    /**
     * Quits and drops the handler, then closes the camera; initCamera and restart can bring
     * scanning back afterwards.
     */
    final void stop() {
        if (mCommonHandler != null) {
            mCommonHandler.quit();
            mCommonHandler = null;
        }
        if (null != cameraOperation )
            cameraOperation.close();
    }


    /**
     * initCamera reopens the camera and builds a handler if stop had dropped it, and restart on
     * that handler resumes decoding.
     */
    private void restart() {
        initCamera();
        if (mCommonHandler != null){
            mCommonHandler.restart();
        }
    }

    /**
     * No loading dialog is used here; onBefore only clears the overlay. A response without a URL
     * leaves the screen as it is, and errors appear only as a toast.
     */
    private void getScanRouteData(String qrCode) {
        EnergyHttp.provide(ScanApi.class).getScanRouteInfo(qrCode)
                .call(ScanActivity.this, new EnergyCallback<ScanRouteResponse>() {
                    @Override
                    public void onBefore() {
                        super.onBefore();
                        mResultIv.clear();
                    }

                    @Override
                    public void onSuccessful(ScanRouteResponse response) {
                        super.onSuccessful(response);
                        if (response != null && !TextUtils.isEmpty(response.getUrl())) {
                            Meepo.build(ScanActivity.this, response.getUrl()).navigate();
                            ScanActivity.this.finish();
                        }
                    }

                    @Override
                    public void onError(EnergyError error) {
                        super.onError(error);
                        ToastManager.buildManager().showToast(error.getMessage());
                    }

                    @Override
                    public void onFailure(EnergyFailure failure) {
                        super.onFailure(failure);
                        ToastManager.buildManager().showToast(failure.getMessage());
                    }
                });
    }



    /**
     * The dialog cannot be cancelled by back or by touching outside, so its single button is the
     * only way out. That button resets the result views as the back button does and restarts
     * scanning.
     */
    private void showMalfunctionDialog(ScanResultResponse.ConnectorInfoListBean dataBean) {
        new AlertDialog.Builder(this)
                .setTitle(dataBean.getStatusErrorMsg())
                .setCancelEnable(false)
                .setCancelOnTouchOutSideEnable(false)
                .setContent(dataBean.getStatusErrorDesc())
                .setNegative(false)
                .setPositive("知道了", (dialog, which) -> {
                    dialog.dismiss();
                    mResultRl.setVisibility(View.GONE);
                    mResultIv.clear();
                    mResultIv.setVisibility(View.GONE);
                    mQrCodeErrorLl.setVisibility(View.GONE);
                    restart();
                })
                .show();
    }
}
