/*
 * Shows a bottom-anchored tip dialog with no dimmed background, whose hide text stores a
 * preference and then closes the dialog. setMarginBottom can afterwards lift the tip content away
 * from the bottom edge.
 */
package com.evrilin.chargehomeclient.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrilin.chargehomeclient.utils.PhoneUtils;
import com.evrilin.common.R;
import com.evrilin.common.dialog.BaseDialog;
import com.evrilin.common.utils.SharedPreferenceUtils;

public class CommonTipDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;

    public CommonTipDialog(Context context) {
        super(context, R.style.common_alert_dialog);
        mContext = context;
        // Anchors the window to the bottom; with setCanceledOnTouchOutside(true), a tap outside
        // the content closes it.
        getWindow().setGravity(Gravity.BOTTOM);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        setContentView(com.evrilin.chargehomeclient.R.layout.home_dialog_bottom_tip);
        initView();
    }

    private void initView() {
        rlBleView = findViewById(com.evrilin.chargehomeclient.R.id.rl_ble_tip_layout);
        TextView tvHide = findViewById(com.evrilin.chargehomeclient.R.id.tv_home_ble_history_warm_hide);
        tvHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores false under show_history_ble_tip before closing, so the choice persists
                // beyond this dialog.
                SharedPreferenceUtils.put("show_history_ble_tip", false);
                dismiss();
            }
        });
        Window window = this.getWindow();
        // Leaves the screen behind the dialog undimmed and plays the bottom slide animation.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setWindowAnimations(R.style.bottom_anim_style);
    }

    @Override
    public void onClick(View v) {

    }

    private RelativeLayout rlBleView;

    /**
     * The cast requires rlBleView's parent to be a FrameLayout; the value is passed through dp2px.
     */
    public void setMarginBottom(int marginBottom){
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlBleView.getLayoutParams();
        layoutParams.bottomMargin = PhoneUtils.dp2px(getContext(), marginBottom);
        rlBleView.setLayoutParams(layoutParams);
    }
}
