/*
 * Shows a parking-charge notice once per user and records the user's agreement. showDialog reads
 * the notice text from shared preferences and builds a dialog that cannot be cancelled by outside
 * taps or back. It shows the dialog only when no true flag is stored under the current user ID.
 * The confirm button dismisses the dialog and calls report(), which posts the agreement and sets
 * that flag only after the request succeeds. destroy dismisses any open dialog and drops the
 * stored context.
 */
package com.evrilin.chargemap.manage;

import android.content.Context;
import android.text.TextUtils;

import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.library.widget.dialog.AlertDialog;
import com.evrilin.module.http.config.EnergyCallback;

public class ParkingChargeManager {

    private static volatile ParkingChargeManager instance;
    private AlertDialog mDialog;
    private Context mContext;

    private ParkingChargeManager() {
    }

    public static ParkingChargeManager getInstance() {
        if (instance == null) {
            synchronized (ParkingChargeManager.class) {
                if (instance == null) {
                    instance = new ParkingChargeManager();
                }
            }
        }
        return instance;
    }

    public void showDialog(Context context) {
        this.mContext = context;
        // Any earlier dialog is dismissed first so repeated calls do not stack dialogs.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        String str = SharedPreferenceUtils.getString("key_parking_charge_content", "");
        // Empty notice text means no dialog, though the context was already replaced and any old
        // dialog dismissed.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        mDialog = builder.setContent(str).setCancelOnTouchOutSideEnable(false).setCancelEnable(false).setPositive("我知道了", (dialog, v) -> {
            if (mDialog != null) {
                mDialog.dismiss();
                report();
            }
        }).setNegative(false).create();
        // 当前用户已同意过则不再弹出
        String userId = SharedPreferenceUtils.getString("user_id");
        // The user ID string itself is the preference key for this user's agreement flag.
        boolean has = SharedPreferenceUtils.getBoolean(userId, false);
        if (!has) {
            mDialog.show();
        }
    }

    private void report() {
        EnergyHttp.provide(ChargeMapApi.class).postAgreeParkingCharge().call(new EnergyCallback<Object>() {
            @Override
            public void onSuccessful(Object object) {
                super.onSuccessful(object);
                String userId = SharedPreferenceUtils.getString("user_id");
                if (!TextUtils.isEmpty(userId)) {
                    // A failed request leaves the flag unset, so the notice shows again on the
                    // next showDialog.
                    SharedPreferenceUtils.put(userId, true);
                }
            }
        });

    }

    public void destroy() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mContext = null;
    }
}
