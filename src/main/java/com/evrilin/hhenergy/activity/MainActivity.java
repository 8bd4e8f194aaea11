/*
 * A home screen whose four image buttons and one text view lead to charging features, a work-order
 * screen and a route-planning page, and whose title-bar text logs the user out. initView wires
 * every click to onClick and requests permissions. initData starts EnvUpdateService, but only if
 * the app may draw overlays; otherwise the user is sent to the system overlay settings.
 * onActivityResult starts the service when the user comes back with the permission granted.
 * onDestroy closes any open dialog and stops the service.
 */
package com.evrilin.hhenergy.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.evrilin.common.dialog.CommonInputDialog;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.service.EnvUpdateService;
import com.evrilin.energesdk.manager.EnergyManager;
import com.evrilin.hhenergy.R;
import com.evrilin.hhloginmodel.activity.HHLoginActivity;
import com.evrilin.hhloginmodel.login.HHLoginManager;
import com.evrilin.library.meepo.Meepo;
import com.evrilin.socketio.manager.SocketManager;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.listener.PermissionsCallback;

public class MainActivity extends BaseMvpActivity implements View.OnClickListener {
    private ImageView mIvChargeMapZeekr;
    private ImageView mIvHomePile;
    private ImageView mIvHomePileBill;
    private ImageView mIvChargeServer;
    private CommonInputDialog commonInputDialog;

    @Override public int getContentView() {
        return R.layout.activity_main;
    }

    @Override public void initTitleBar() {
        getTitleBar().setRightText("退出登录");
        getTitleBar().setLeftImage(0);
        // The right-hand title text runs logout, which clears login data and opens the login
        // screen.
        getTitleBar().setRightTextListening(v -> logout());
    }

    @Override public void initView() {
        mIvChargeMapZeekr = findViewById(R.id.iv_charge_map_zeekr);
        mIvHomePile = findViewById(R.id.iv_home_pile);
        mIvHomePileBill = findViewById(R.id.iv_home_pile_bill);
        mIvChargeServer = findViewById(R.id.iv_charge_server);

        // All four images share this activity as listener, so onClick tells them apart by view id.
        mIvChargeMapZeekr.setOnClickListener(this);
        mIvHomePile.setOnClickListener(this);
        mIvHomePileBill.setOnClickListener(this);
        mIvChargeServer.setOnClickListener(this);
        findViewById(R.id.tv_test).setOnClickListener(this);

        // Location, storage and Bluetooth permissions are requested as one batch through the base
        // class's requestPermissions.
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        requestPermissions(new PermissionsCallback() {
            @Override public void onAccept() {
            }

            @Override public void onDenied() {

            }
        }, permissions);
    }

    @Override public void initData() {
        initEnvService();
    }

    @Override public void loadData() {

    }

    /**
     * Views whose id matches none of the branches fall through and do nothing.
     */
    @Override public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_charge_map_zeekr) {
            zeekrToMap();
        } else if (id == R.id.iv_home_pile) {
            openHomePile();
        } else if (id == R.id.iv_home_pile_bill) {
            openWorkOrder();
        } else if (id == R.id.iv_charge_server) {
            EnergyManager.INSTANCE.openEvriLinChargeServer(this);
        } else if (id == R.id.tv_test) {
            // The destination is fixed: latitude 39.865012 north and longitude 116.379008 east,
            // sent as endLat and endLng with a display name.
            double endLat = 39.865012;
            double endLon = 116.379008;
            String endName = "北京南站(地铁站)";

            // Builds a request for the route-plan page path with needPlan set to 1 and the fixed
            // end point attached, then navigate() opens it.
            Meepo.build(this, "hh_energy://page/chargeMap/routePlanPage")
                    .param("needPlan", 1)
                    .param("endLng", endLon)
                    .param("endLat", endLat)
                    .param("endName", endName)
                    .navigate();
        }
    }

    private void openWorkOrder() {
        startActivity(new Intent(this, WorkOrderActivity.class));
    }

    private void openHomePile() {
        EnergyManager.INSTANCE.openEvriLinFamilyPileControl(this);
    }

    private void dismissWorkOrderDialog() {
        if (commonInputDialog != null && commonInputDialog.isShowing()) {
            commonInputDialog.dismiss();
        }
    }

    /**
     * The public (View) signature is the form a layout's android:onClick attribute requires.
     */
    public void goOrderListZeekr(View view) {
        startActivity(new Intent(this, ZeekrOrderListActivity.class));
    }

    private void zeekrToMap() {
        EnergyManager.INSTANCE.openEvriLinMap(this);
    }


    /**
     * Login data is cleared before the login screen is launched under request code 111, and the
     * socket is disconnected right after the launch call.
     */
    private void logout() {
        HHLoginManager.INSTANCE.clearLoginData();
        Intent intent = new Intent(MainActivity.this, HHLoginActivity.class);
        startActivityForResult(intent, 111);
        SocketManager.getInstance().disconnectSocket();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping EnvUpdateService here ends the service started by initData or onActivityResult;
        // stopService on a service that is not running has no effect.
        dismissWorkOrderDialog();
        stopEnvService();
    }

    /**
     * Request code that ties the overlay-settings launch in initEnvService to its result in
     * onActivityResult.
     */
    private static final int PERMISSION_WINDOW_FLOAT = 1000;//悬浮窗

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Settings.canDrawOverlays exists from API 23 (M), so this check is skipped on older
        // versions.
        if (requestCode == PERMISSION_WINDOW_FLOAT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The permission is checked again rather than read from resultCode, because the result
            // only says the settings screen closed.
            if (!Settings.canDrawOverlays(this)) {
                // SYSTEM_ALERT_WINDOW permission not granted...
                ToastManager.buildManager().showErrorToast("授权失败");
            } else {
                ToastManager.buildManager().showSuccessToast("授权成功");
                startService(new Intent(this, EnvUpdateService.class));
            }
        }
    }

    private void initEnvService() {
        // Below API 23 this whole block is skipped, so EnvUpdateService is started from neither
        // here nor onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check if we already have the permission
            if (!Settings.canDrawOverlays(this)) {
                // Don't have permission, do the thing to take user to the Settings screen for
                // SYSTEM_ALERT_WINDOW permission
                ToastManager.buildManager().showWarnToast("当前无权限，请授权");
                // Opens the overlay-permission settings page for this package only; its result
                // comes back under PERMISSION_WINDOW_FLOAT.
                startActivityForResult(
                        new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())),
                        PERMISSION_WINDOW_FLOAT);
            } else {
                startService(new Intent(this, EnvUpdateService.class));
            }
        }
    }

    private void stopEnvService() {
        stopService(new Intent(this, EnvUpdateService.class));
    }
}
