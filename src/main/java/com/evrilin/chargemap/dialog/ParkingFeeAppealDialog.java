/*
 * Explains parking-fee appeals in a one-button alert built from the given context and description
 * text.
 */
package com.evrilin.chargemap.dialog;

import android.content.Context;

import com.evrilin.library.widget.dialog.AlertDialog;

/**
 * 停车费申诉说明（没有申诉链接时显示 unAppealDescription）
 */
public class ParkingFeeAppealDialog {
    private final Context mContext;
    private final String mDescription;

    public ParkingFeeAppealDialog(Context context, String description) {
        this.mContext = context;
        this.mDescription = description;
    }

    /**
     * Each call builds and shows a new alert from the stored values; its single button only closes
     * it.
     */
    public void show() {
        new AlertDialog.Builder(mContext)
                .setTitle("停车费申诉")
                .setContent(mDescription)
                .setNegative(false)
                .setPositive("我知道了", (dialog, view) -> dialog.dismiss())
                .show();
    }
}
