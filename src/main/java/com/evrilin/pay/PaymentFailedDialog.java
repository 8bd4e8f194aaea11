/*
 * Bottom sheet shown after a failed payment that back presses and outside taps can't close. Its
 * close icon dismisses it, and its retry text calls the listener set through
 * setOnResetPayClickListener.
 */
package com.evrilin.pay;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrilin.common.utils.ButtonUtils;
import com.normelio.basework.base.BaseDialog;

/**
 * 支付失败弹框
 **/
public class PaymentFailedDialog extends BaseDialog implements View.OnClickListener {

    private ImageView mIvClose;
    private TextView mTvResetPay;

    private Context mContext;

    /**
     * With no listener set, the retry tap does nothing.
     */
    public void setOnResetPayClickListener(OnResetPayClickListener onResetPayClickListener) {
        mOnResetPayClickListener = onResetPayClickListener;
    }

    private OnResetPayClickListener mOnResetPayClickListener;

    public interface OnResetPayClickListener {
        void onResetPayClickListener();
    }

    public PaymentFailedDialog(Context context) {
        super(context, R.style.common_alert_dialog);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_failed, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_anim_style);
        // Because it is not cancelable, the close icon is the only way out the dialog itself
        // offers.
        setCancelable(false);
        initView(view);
    }

    private void initView(View view) {
        mIvClose = view.findViewById(R.id.iv_close);
        mTvResetPay = view.findViewById(R.id.tv_reset_pay);
        mIvClose.setOnClickListener(this);
        mTvResetPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps rejected by ButtonUtils.isFastClick are ignored for both buttons.
        if (!ButtonUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_reset_pay) {
            // The retry tap leaves the dialog open; closing it is up to the listener.
            if (null != mOnResetPayClickListener) {
                mOnResetPayClickListener.onResetPayClickListener();
            }
        }
    }
}
