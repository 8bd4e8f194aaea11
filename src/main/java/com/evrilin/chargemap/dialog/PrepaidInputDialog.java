/*
 * Supplies the content area of a library AlertDialog by inflating an input layout, and exposes its
 * EditText so callers can read what was typed.
 */
package com.evrilin.chargemap.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evrilin.chargemap.R;
import com.evrilin.library.widget.dialog.AlertDialog;
import com.evrilin.library.widget.dialog.ViewHolder;

public class PrepaidInputDialog extends AlertDialog {
    private EditText mEtInput; // 输入框

    private Context mContext;
    public PrepaidInputDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected View onCreateContentView(Context context, ViewGroup parent) {
        // With a non-null parent, View.inflate attaches the layout to parent and returns parent,
        // not the layout's own root.
        return View.inflate(context, R.layout.hhny_cm_layout_prepaid_input_content,parent);
    }

    @Override
    protected void onBindViews(ViewHolder<?> viewHolder) {
        mEtInput = (EditText) viewHolder.getView(R.id.et_input);

    }
    /**
     * Returns null until onBindViews has run.
     */
    public EditText getEtInput(){
        return mEtInput;
    }
}
