/*
 * Shows a centered, non-cancelable charging status dialog that switches between three states:
 * connecting, charge ending, and connection failed. The constructor finds the views and sizes the
 * root by channel. It then loads the left and right animations with a linear interpolator and
 * enters the connecting state. initDialogState later changes the text, colors and visibility, and
 * starts or stops the animations. The close button appears only in the failure state; it notifies
 * the DismissWaitListener and dismisses, and the dismiss hook set in initView stops the
 * animations.
 */
package com.evrilin.charge.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evrilin.charge.R;
import com.evrilin.common.config.Channel;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.DensityUtils;
import com.normelio.basework.base.BaseDialog;

public class WaitEndChargeDialog extends BaseDialog {

    private Context mContext;
    private FrameLayout mFlConnect;
    private ImageView mIvChargeAnimLeft, mIvChargeAnimRight, mIvChargeFail;
    private TextView mTvTitle, mTvContent, mTvContentWait;
    private ImageView mIvClose;
    private ImageView mIvBottomLine;
    private RelativeLayout mRlRoot;

    private Animation mLeftAnimation;
    private Animation mRightAnimation;

    /**
     * State codes for initDialogState. Only 0 and 2 are matched explicitly; any other value, 1
     * included, takes the failure branch.
     */
    public static final int CHARGE_CONNECTING = 0;
    public static final int CHARGE_CONNECT_FAIL = 1;
    public static final int CHARGE_COMPLETE = 2;


    /**
     * Called only when the close button is pressed, before dismissal; other dismissals do not call
     * it.
     */
    private DismissWaitListener onDismissWaitListener;

    public WaitEndChargeDialog(@NonNull Context context) {
        super(context, R.style.common_alert_dialog);
        mContext = context;
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(false);
        setContentView(R.layout.hhny_charge_dialog_charge_wait_end_view);
        initView();
    }

    private void initView() {
        mFlConnect = findViewById(R.id.fl_connect);
        mIvChargeAnimLeft = findViewById(R.id.iv_charging_anim_left);
        mIvChargeAnimRight = findViewById(R.id.iv_charging_anim_right);
        mIvChargeFail = findViewById(R.id.wait_end_charge_fail_image);
        mTvTitle = findViewById(R.id.wait_end_charge_text_title);
        mTvContent = findViewById(R.id.wait_end_charge_text_content);
        mTvContentWait = findViewById(R.id.wait_end_charge_text_content_wait);
        mIvClose = findViewById(R.id.wait_end_close);
        mRlRoot = findViewById(R.id.rl_root);
        mIvBottomLine = findViewById(R.id.iv_bottom_line);

        // The root height is 294dp for the RADAR and SMART channels, which also hide the bottom
        // line, and 310dp for every other channel. DensityUtils.dp2px converts the value to
        // pixels.
        if(Channel.RADAR == Channel.INSTANCE.current() || Channel.SMART == Channel.INSTANCE.current() ){
            mIvBottomLine.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = mRlRoot.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(mContext,294);
        }else{
            mIvBottomLine.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mRlRoot.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(mContext,310);
        }

        mLeftAnimation = AnimationUtils.loadAnimation(mContext, R.anim.charge_wait_left_anim);
        mRightAnimation = AnimationUtils.loadAnimation(mContext, R.anim.charge_wait_right_anim);
        // One LinearInterpolator is shared by both animations, so each advances at a constant
        // rate.
        LinearInterpolator lin = new LinearInterpolator();
        mLeftAnimation.setInterpolator(lin);
        mRightAnimation.setInterpolator(lin);

        // The dialog starts in the connecting state, which also starts the animations.
        initDialogState(0);

        // Stops the animations on any dismissal. A dialog keeps one such listener, so calling
        // setOnDismissListener again would replace this hook.
        setOnDismissListener(dialog -> stopAnim());

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before dismiss, and dismiss then stops the animations
                // through the dismiss hook.
                if (!ButtonUtils.isFastClick()) return;
                if (onDismissWaitListener != null) {
                    onDismissWaitListener.onDismiss();
                }
                dismiss();
            }
        });
    }


    public void initDialogState(int type) {
        if (type == CHARGE_CONNECTING) {
            mFlConnect.setVisibility(View.VISIBLE);
            mIvChargeFail.setVisibility(View.GONE);
            mIvClose.setVisibility(View.GONE);

            mTvContentWait.setVisibility(View.VISIBLE);

            mTvTitle.setText("设备连接中");
            mTvContent.setText("启动过程可能需要30~90秒");
            mTvContentWait.setText("请耐心等待");

            // The connecting and ending branches reset both text colors to grey, so a dialog
            // coming back from the failure state loses its orange content text.
            mTvContent.setTextColor(getContext().getResources().getColor(R.color.common_text_color_8c));
            mTvContentWait.setTextColor(getContext().getResources().getColor(R.color.common_text_color_8c));
            startAnim();
        } else if (type == CHARGE_COMPLETE) {
            mFlConnect.setVisibility(View.VISIBLE);
            mIvChargeFail.setVisibility(View.GONE);
            mIvClose.setVisibility(View.GONE);

            mTvContentWait.setVisibility(View.VISIBLE);

            mTvTitle.setText("充电结束中…");
            mTvContent.setText("充电停止后，请拔枪或者在充电桩上");
            mTvContentWait.setText("操作结算后结束订单");

            mTvContent.setTextColor(getContext().getResources().getColor(R.color.common_text_color_8c));
            mTvContentWait.setTextColor(getContext().getResources().getColor(R.color.common_text_color_8c));

            startAnim();
        } else {
            mFlConnect.setVisibility(View.GONE);
            mIvChargeFail.setVisibility(View.VISIBLE);
            mIvClose.setVisibility(View.VISIBLE);
            mTvContentWait.setVisibility(View.GONE);

            // Only mTvContent is recolored in this branch; mTvContentWait is hidden, so its text
            // and color stay as they were.
            stopAnim();

            mTvTitle.setText("设备连接失败");
            mTvContent.setText("请重新插枪或更换设备");
            mTvContent.setTextColor(getContext().getResources().getColor(R.color.common_app_orange));
        }
    }

    /**
     * reset rewinds each animation to its start, so the next startAnimation plays from the
     * beginning.
     */
    public void resetAnim() {
        if (mLeftAnimation != null) {
            mLeftAnimation.reset();
        }
        if (mRightAnimation != null) {
            mRightAnimation.reset();
        }
    }

    public void stopAnim() {
        resetAnim();
        mIvChargeAnimLeft.clearAnimation();
        mIvChargeAnimRight.clearAnimation();
    }

    /**
     * Clears any running animation first. Moving from connecting to ending, or calling this twice,
     * restarts the animations rather than stacking them.
     */
    public void startAnim() {
        stopAnim();
        mIvChargeAnimLeft.startAnimation(mLeftAnimation);
        mIvChargeAnimRight.startAnimation(mRightAnimation);
    }

    public void setDismissListener(DismissWaitListener dismissWaitListener) {
        onDismissWaitListener = dismissWaitListener;
    }

    public interface DismissWaitListener {
        void onDismiss();
    }
}
