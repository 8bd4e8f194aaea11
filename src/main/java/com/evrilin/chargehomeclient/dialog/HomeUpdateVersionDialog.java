/*
 * Shows upgrade progress for a status response, driving a percentage label, a progress bar and a
 * status line from the response's status and percentage. The views are looked up once in the
 * constructor, and updateInfo rewrites all three on each call, so it can be called repeatedly on
 * one instance.
 */
package com.evrilin.chargehomeclient.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.bean.response.HomeUpdateVersionResponse;
import com.evrilin.common.config.Channel;
import com.evrilin.common.dialog.BaseDialog;

public class HomeUpdateVersionDialog extends BaseDialog implements View.OnClickListener {
    private TextView mTvProgress;
    private ProgressBar mUpdateProgressbar;
    private TextView mTvUpdateState;
    public HomeUpdateVersionDialog(Context context) {
        super(context, R.style.common_alert_dialog);
       getWindow().setGravity(Gravity.CENTER);
        // Unlike the consent dialog, this one can be dismissed with back.
        setCancelable(true);
        setContentView(R.layout.home_dialog_update_version);
        initView();
    }

    private void initView() {
        mTvProgress = findViewById(R.id.tv_progress);
        mUpdateProgressbar = findViewById(R.id.update_progressbar);
        mTvUpdateState = findViewById(R.id.tv_update_state);
    }

    @Override
    public void onClick(View view) {

    }
    /**
     * Status 1 resets to 0 and shows a preparing message, and status 2 shows the reported
     * percentage. Status 3 counts as finished only when the percentage is exactly 100. Every other
     * case, including status 3 with 90, falls to the failure branch.
     */
    public void updateInfo(HomeUpdateVersionResponse response){
        int state = response.getStatus();
        if (state == 1){
            mTvProgress.setText("0%");
            mUpdateProgressbar.setProgress(0);
            // On the channel checked here, the status line shows a fixed tip in a neutral color
            // instead of the themed progress text.
            if (Channel.INSTANCE.current() == Channel.ZEEKR){
                String tipStr = "升级过程中，请确保网络/蓝牙处于连接状态，整个过程预计10分钟，请勿退出！";
                SpannableStringBuilder span = new SpannableStringBuilder(tipStr);
                // Indices 32 to 37 cover the last five characters of the 37-character tip, the
                // closing warning not to exit, and give them the tip color.
                span.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.hh_update_tip)),32,37, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                mTvUpdateState.setTextColor(getContext().getResources().getColor(R.color.common_text_color_33));
                mTvUpdateState.setText(span);
            } else {
                mTvUpdateState.setText("升级准备中......");
                mTvUpdateState.setTextColor(getContext().getResources().getColor(R.color.hh_common_app_color));
            }

        } else if (state == 2){
            mTvProgress.setText(response.getPercentage()+"%");
            // The percentage is passed on unchecked; ProgressBar itself clamps values outside 0 to
            // its maximum, while the label shows the raw number.
            mUpdateProgressbar.setProgress(response.getPercentage());

            if (Channel.INSTANCE.current() == Channel.ZEEKR){
                String tipStr = "升级过程中，请确保网络/蓝牙处于连接状态，整个过程预计10分钟，请勿退出！";
                SpannableStringBuilder span = new SpannableStringBuilder(tipStr);
                span.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.hh_update_tip)),32,37, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                mTvUpdateState.setTextColor(getContext().getResources().getColor(R.color.common_text_color_33));
                mTvUpdateState.setText(span);
            } else {
                mTvUpdateState.setTextColor(getContext().getResources().getColor(R.color.hh_common_app_color));
                mTvUpdateState.setText("版本升级中......");
            }
        }else if (state == 3 && response.getPercentage() == 100){
            mTvProgress.setText("100%");
            mUpdateProgressbar.setProgress(100);
            mTvUpdateState.setText("版本升级完成");
            mTvUpdateState.setTextColor(getContext().getResources().getColor(R.color.hh_common_app_color));

        } else {
            // Failure resets the label and bar to 0 and switches the status line to an orange
            // color.
            mTvProgress.setText("0%");
            mUpdateProgressbar.setProgress(0);
            mTvUpdateState.setText("升级失败");
            mTvUpdateState.setTextColor(getContext().getResources().getColor(R.color.common_app_orange));
        }
    }
}
