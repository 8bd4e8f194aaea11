package com.evrilin.common.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The common dialogs' base: the same host-bound dialog as basework's BaseDialog.
 */
public class BaseDialog extends com.normelio.basework.base.BaseDialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
