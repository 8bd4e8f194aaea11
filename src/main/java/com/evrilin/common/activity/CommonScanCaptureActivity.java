/*
 * Scans a code with the camera, or decodes one from a picked photo, and hands the text back to the
 * caller. initView wires the views, sets up the shared ScanCodeManager on the frame layout,
 * registers a result callback and asks for the camera permission. Each lifecycle callback is
 * forwarded to the same singleton, so its scan state follows this activity. Both scan paths return
 * the text under the extra "scan_code_result" with RESULT_OK and then finish.
 */
package com.evrilin.common.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.evrilin.common.R;
import com.evrilin.common.dialog.CommonSubmitDialog;
import com.evrilin.common.manager.ScanCodeManager;
import com.evrilin.common.utils.ToastUtils;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.listener.PermissionsCallback;

import java.io.IOException;

/**
 * 扫码页面
 */
public class CommonScanCaptureActivity extends BaseMvpActivity implements View.OnClickListener {
    /**
     * onActivityResult decodes an image only when the result carries this request code and
     * RESULT_OK.
     */
    public static final int REQUEST_CODE_PHOTO = 0X1113;
    private TextView mTvLightText;
    private Button mBtnStartLight;
    private FrameLayout frameLayout;
    private CommonSubmitDialog mPermissionDialog;
    /**
     * Only the camera permission is requested, since the photo path gets its image through the
     * returned URI.
     */
    private String[] permissions = {Manifest.permission.CAMERA};
    public int getContentView() {
        return R.layout.common_activity_scan_capture;
    }


    public void initTitleBar() {
        hideTitleBar();
    }


    public void initView() {

        frameLayout = findViewById(R.id.capture_scan_view);
        mTvLightText = findViewById(R.id.capture_open_light);
        mBtnStartLight = findViewById(R.id.capture_start_light);
        ImageView scanBack = findViewById(R.id.scan_back);
        scanBack.setOnClickListener(this);
        mBtnStartLight.setOnClickListener(this);

        // The manager must be given the container view before its onCreate and lifecycle calls,
        // because those drive the scan view placed in it.
        ScanCodeManager.getInstance().initScan(this, frameLayout);
        ScanCodeManager.getInstance().onCreate(getSavedInstanceState());
        ScanCodeManager.getInstance().setScanResultCallback(new ScanCodeManager.ScanResultCallback() {
            @Override
            public void onScanResult(String result) {
                Intent intent = new Intent();
                // The same key is used by the photo path, so a caller reads one extra whichever
                // way the code was found.
                intent.putExtra("scan_code_result",result);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        // Runs last, after the scanner and its callback are set up.
        checkPermission();
    }

    public void initData() {

    }

    public void loadData() {

    }
    private void checkPermission(){
        requestPermissions(new PermissionsCallback() {
            @Override
            public void onAccept() {
            }

            @Override
            public void onDenied() {

                // Checks the grant again before showing the dialog, so nothing appears if the
                // camera permission is held by the time onDenied runs.
                int check = ActivityCompat.checkSelfPermission(CommonScanCaptureActivity.this,
                        Manifest.permission.CAMERA);
                if (check != PackageManager.PERMISSION_GRANTED){
                    // Dismisses any earlier dialog first, so repeated denials leave only one
                    // dialog on screen.
                    dismissPermissionDialog();
                    mPermissionDialog = new CommonSubmitDialog(CommonScanCaptureActivity.this);
                    mPermissionDialog.setDialogTitle(getString(R.string.common_permission_request_open_camera));
                    // The cancel button carries the "open" label and leads to the settings screen;
                    // the sure button carries the "close" label and only dismisses.
                    mPermissionDialog.setCancelButtonText(getString(R.string.common_permission_request_open));
                    mPermissionDialog.setCancelButtonTextColor(getResources().getColor(R.color.common_text_color_8c));
                    mPermissionDialog.setSureButtonText(getString(R.string.common_permission_request_close));
                    mPermissionDialog.setSureButtonTextColor(getResources().getColor(R.color.common_app_color));
                    mPermissionDialog.setOnCancelClickListener(new CommonSubmitDialog.OnCancelClickListener() {
                        @Override
                        public void onCancel() {
                            mPermissionDialog.dismiss();
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Between them the two branches cover every API level: level 9 and up
                            // opens this package's app details screen, and older levels open the
                            // legacy InstalledAppDetails component.
                            if (Build.VERSION.SDK_INT >= 9) {
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", getApplication().getPackageName(), null));
                            } else if (Build.VERSION.SDK_INT <= 8) {
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                intent.putExtra("com.android.settings.ApplicationPkgName", getApplication().getPackageName());
                            }
                            startActivity(intent);
                        }
                    });
                    mPermissionDialog.setOnSureClickListener(new CommonSubmitDialog.OnSureClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPermissionDialog.dismiss();
                        }
                    });
                    mPermissionDialog.show();
                }
            }
        },permissions);
    }
    private void dismissPermissionDialog(){
        if (mPermissionDialog != null) {
            mPermissionDialog.dismiss();
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        ScanCodeManager.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ScanCodeManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ScanCodeManager.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending toast before the scanner is released.
        ToastUtils.cancel();
        ScanCodeManager.getInstance().onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ScanCodeManager.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back after onStop re-runs the manager's onCreate with the saved state, before
        // onStart and onResume follow.
        ScanCodeManager.getInstance().onCreate(getSavedInstanceState());
    }
    private void startCameraLight() {
        // Both branches toggle the light; the label and background then offer the opposite action.
        // For example, with the light off, switchLight turns it on and the label shows the
        // close-light text.
        if (!ScanCodeManager.getInstance().getLightStatus()) {
            ScanCodeManager.getInstance().switchLight();
            mTvLightText.setText(getString(R.string.common_scancode_light_close));
            mBtnStartLight.setBackgroundResource(R.drawable.common_scancode_light_open);
        }else {
            ScanCodeManager.getInstance().switchLight();
            mTvLightText.setText(getString(R.string.common_scancode_light_open));
            mBtnStartLight.setBackgroundResource(R.drawable.common_scancode_light_close);
        }

    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.capture_start_light) {
            startCameraLight();
        } else if (id == R.id.scan_back) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHOTO) {
            try {
                // Loads the picked image from its content URI. An IOException is only logged, and
                // the activity stays open.
                Bitmap mBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                // Photo mode tells the decoder the input is a still image rather than a camera
                // frame.
                HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(this, mBitmap,
                        new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());
                // Returns only the first decoded code, and only when its original value is
                // non-empty; otherwise nothing is returned and live scanning continues.
                if (hmsScans != null && hmsScans.length>0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                    Intent intent = new Intent();
                    intent.putExtra("scan_code_result",hmsScans[0].getOriginalValue());
                    setResult(RESULT_OK,intent);
                    finish();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void destroyScan(){
        ScanCodeManager.getInstance().onStop();
        ScanCodeManager.getInstance().onDestroy();
    }
}
