/*
 * Shows a centered, non-cancelable dialog with the bill-obtain layout, built entirely in the
 * constructor; it sets no listeners and keeps no state beyond the context.
 */
package com.evrilin.charge.dialog;

import android.content.Context;
import android.view.Gravity;

import com.evrilin.charge.R;
import com.normelio.basework.base.BaseDialog;

public class BillObtainDialog extends BaseDialog {
    private Context mContext;
    public BillObtainDialog(Context context) {
        super(context, R.style.common_alert_dialog);
        this.mContext = context;
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(false);
        setContentView(R.layout.hhny_charge_dialog_charge_bill_obtain_view);
        initView();
    }

    private void initView() {

    }
}
