/*
 * Dialog anchored to the bottom of the screen at full width, with a save-image item and a cancel
 * item. Only the cancel item closes the dialog itself.
 */
package com.evrilin.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.evrilin.common.R;

/**
 * 底部菜单：保存图片 / 取消
 */
public class BottomMenuDialog extends Dialog {
    private View.OnClickListener mSaveImageClickListener;

    public BottomMenuDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_dialog_bottom_menu);
        // Gravity and layout are set only when the dialog has a window; BOTTOM with MATCH_PARENT
        // width makes the dialog a full-width sheet.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The listener is read at click time, so it may be set after the dialog is built. The
        // dialog is not dismissed here, so the listener must do that if needed, and with no
        // listener the tap does nothing.
        findViewById(R.id.tv_menu_save_image).setOnClickListener(v -> {
            if (mSaveImageClickListener != null) {
                mSaveImageClickListener.onClick(v);
            }
        });
        findViewById(R.id.tv_menu_cancel).setOnClickListener(v -> dismiss());
    }

    public void setSaveImageClickListener(View.OnClickListener listener) {
        mSaveImageClickListener = listener;
    }
}
