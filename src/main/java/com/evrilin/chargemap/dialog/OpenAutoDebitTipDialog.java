/*
 * Shows a full-width, bottom-anchored dialog with two buttons, skip and open auto debit. The
 * constructor inflates the layout, sets the window's size and animation, makes the dialog
 * non-cancelable, and wires both buttons to onClick. Skip only dismisses the dialog. The open
 * button first starts PlugPayConfigActivity and then dismisses. In both cases the optional
 * listener is told which choice was made.
 */
package com.evrilin.chargemap.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.plug_pay.channel.PlugPayConfigActivity;
import com.evrilin.common.utils.ButtonUtils;
import com.normelio.basework.base.BaseDialog;

public class OpenAutoDebitTipDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    /**
     * May be null; both branches of onClick check it before reporting.
     */
    private AutoDebitTipDismissListener mAutoDebitTipDismissListener;

    private TextView mTvSkip;
    private TextView mTvOpenAutoDebit;

    public OpenAutoDebitTipDialog(Context context, AutoDebitTipDismissListener autoDebitTipDismissListener) {
        super(context, R.style.common_alert_dialog);
        this.mContext = context;
        this.mAutoDebitTipDismissListener = autoDebitTipDismissListener;
        View view = LayoutInflater.from(context).inflate(R.layout.hhny_cm_dialog_open_auto_debit_tip, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_anim_style);
        // Back and outside touches can't close the dialog, so it ends only through the two
        // buttons, which are the only paths that notify the listener.
        setCancelable(false);
        initView(view);
    }

    private void initView(View view){
        mTvSkip = view.findViewById(R.id.tv_skip);
        mTvOpenAutoDebit = view.findViewById(R.id.tv_open_auto_debit);
        mTvSkip.setOnClickListener(this);
        mTvOpenAutoDebit.setOnClickListener(this);
    }

    /**
     * Receives true after the open button and false after skip, always after dismiss() has been
     * called.
     */
    public interface AutoDebitTipDismissListener{
        void onDismiss(boolean isAutoDebitOpened);
    }
    @Override
    public void onClick(View v) {
        // A click that ButtonUtils.isFastClick() rejects does nothing here: it neither dismisses
        // nor notifies.
        if (!ButtonUtils.isFastClick()) {
            return;
        }
        int resId = v.getId();

        if (resId == R.id.tv_skip) {
            dismiss();
            if (null != mAutoDebitTipDismissListener) {
                mAutoDebitTipDismissListener.onDismiss(false);
            }
        } else if (resId == R.id.tv_open_auto_debit) {
            // The settings screen is started from the dialog's context before the dialog closes.
            PlugPayConfigActivity.show(getContext());
            dismiss();
            if (null != mAutoDebitTipDismissListener) {
                mAutoDebitTipDismissListener.onDismiss(true);
            }
        }
    }
}
