/*
 * Centered dialog that cannot be cancelled by the user; it shows a waiting state while charging
 * starts or stops. initDialogState switches between three layouts: two animated waiting states
 * with different texts, and a static failure state with a close button. setTimeOut schedules a
 * one-shot timer that posts an EventBus event if the dialog is still in the connecting state when
 * the timer fires. destroy cancels the timer and nulls the handler and timer, after which
 * setTimeOut does nothing. Every dismissal stops the animations.
 */
package com.evrilin.chargemap.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.utils.ChannelUtils;
import com.evrilin.common.eventbus.PostTypeEvent;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.HHLog;
import com.normelio.basework.base.BaseDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 停止充电等待处理
 */
public class WaitEndChargeDialog extends BaseDialog {
    private Context mContext;
    private Animation mLeftAnimation;
    private Animation mRightAnimation;
    private ImageView mIvChargeAnimLeft;
    private ImageView mIvChargeAnimRight;
    private TextView mTvContent;
    private TextView mTvContentWait;
    private TextView mTvTitle;
    private ImageView mIvClose;
    /**
     * Holds one of the three state constants below; initDialogState treats any other value as the
     * failure state.
     */
    private int mChargingStatus = 0;
    private ImageView mIvChargeFail;
    public static final int CHARGE_CONNECTING = 0;
    public static final int CHARGE_CONNECT_FAIL = 1;
    public static final int CHARGE_COMPLETE = 2;

    private DismissWaitListener onDismissWaitListener;
    private FrameLayout mFlConnect;
    private ImageView mIvBottomLine;
    private RelativeLayout mRlRoot;
    private Handler mHandler;
    /**
     * Ensures setTimeOut schedules the timer at most once; nothing resets it.
     */
    private boolean hasWork = false;
    /**
     * Chooses the event type the timer posts: 32 when this is 1, otherwise 33.
     */
    private int fromType = 1;

    public WaitEndChargeDialog(Context context, int fromType) {
        super(context, R.style.common_alert_dialog);
        mContext = context;
        // The content view must be set before initView, because initView looks up its child views.
        getWindow().setGravity(Gravity.CENTER);
        // Back press and outside touches cannot close the dialog; only the close button or a
        // dismiss call from code can.
        this.setCancelable(false);
        setContentView(R.layout.hhny_cm_dialog_charge_wait_end_view);
        this.fromType = fromType;
        initView();
    }

    private void initView() {
        mHandler = new Handler();
        mFlConnect = findViewById(R.id.fl_connect);
        mIvChargeAnimLeft = findViewById(R.id.iv_charging_anim_left);
        mIvChargeAnimRight = findViewById(R.id.iv_charging_anim_right);
        mIvChargeFail = findViewById(R.id.wait_end_charge_fail_image);
        mTvTitle = findViewById(R.id.wait_end_charge_text_title);
        mTvContent = findViewById(R.id.wait_end_charge_text_content);
        mTvContentWait = findViewById(R.id.wait_end_charge_text_content_wait);
        mIvClose = findViewById(R.id.wait_end_close);
        mIvBottomLine = findViewById(R.id.iv_bottom_line);
        mRlRoot = findViewById(R.id.rl_root);
        // The common channel hides the bottom line and uses a 294dp root height; other channels
        // show it and use 310dp.
        if (ChannelUtils.INSTANCE.isCommonChannel()) {
            mIvBottomLine.setVisibility(View.GONE);
            mRlRoot.getLayoutParams().height = DensityUtils.dp2px(mContext, 294);
        } else {
            mIvBottomLine.setVisibility(View.VISIBLE);
            mRlRoot.getLayoutParams().height = DensityUtils.dp2px(mContext, 310);
        }
        mLeftAnimation = AnimationUtils.loadAnimation(mContext, R.anim.hhny_cm_anim_charge_wait_left);
        mRightAnimation = AnimationUtils.loadAnimation(mContext,R.anim.hhny_cm_anim_charge_wait_right);
        // A single linear interpolator gives both animations a constant speed.
        LinearInterpolator lin = new LinearInterpolator();
        mLeftAnimation.setInterpolator(lin);
        mRightAnimation.setInterpolator(lin);
        // The dialog starts in the connecting state, so the animation begins as soon as it is
        // constructed.
        initDialogState(CHARGE_CONNECTING);
        setOnDismissListener(dialog -> {
            stopAnim();
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes on only when isFastClick returns true; otherwise it is ignored.
                if(!ButtonUtils.isFastClick()){
                    return;
                }
                // The listener is notified before dismiss, which then stops the animations through
                // the dismiss listener.
                if(onDismissWaitListener!=null){
                    onDismissWaitListener.onDismiss();
                }
                dismiss();

            }
        });
    }

    /**
     * CONNECTING and COMPLETE share the same animated layout and differ only in text; any other
     * type, for example 1 (CHARGE_CONNECT_FAIL), hides the animation and content and shows the
     * failure image and close button. The close button appears only in that failure state.
     */
    public void initDialogState(int type) {
        mChargingStatus = type;
        if (mChargingStatus == CHARGE_CONNECTING) {
            mFlConnect.setVisibility(View.VISIBLE);
            mIvChargeFail.setVisibility(View.GONE);
            mIvClose.setVisibility(View.GONE);
            mTvContentWait.setVisibility(View.VISIBLE);
            mTvTitle.setText("设备连接中");
            mTvContent.setText("启动过程可能需要30~90秒");
            mTvContent.setVisibility(View.VISIBLE);
            mTvContentWait.setText("请耐心等待");
            mTvContent.setTextColor(getContext().getResources().getColor(R.color.common_text_color_8c));
            mTvContentWait.setTextColor(getContext().getResources().getColor(R.color.common_text_color_8c));
            startAnim();
        } else if(mChargingStatus == CHARGE_COMPLETE){
            mFlConnect.setVisibility(View.VISIBLE);
            mIvChargeFail.setVisibility(View.GONE);
            mIvClose.setVisibility(View.GONE);
            mTvContentWait.setVisibility(View.VISIBLE);
            mTvTitle.setText("充电结束中…");
            mTvContent.setText("充电停止后，请拔枪或者在充电桩上");
            mTvContent.setVisibility(View.VISIBLE);
            mTvContentWait.setText("操作结算后结束订单");
            mTvContent.setTextColor(getContext().getResources().getColor(R.color.common_text_color_8c));
            mTvContentWait.setTextColor(getContext().getResources().getColor(R.color.common_text_color_8c));
            startAnim();
        }else {
            mFlConnect.setVisibility(View.GONE);
            mIvChargeFail.setVisibility(View.VISIBLE);
            mIvClose.setVisibility(View.VISIBLE);
            mTvContentWait.setVisibility(View.GONE);
            mTvContent.setVisibility(View.GONE);
            // The content texts are hidden but not cleared, so switching back to a waiting state
            // overwrites them.
            stopAnim();
            mTvTitle.setText("设备连接失败");
        }
    }

    /**
     * Null or empty tips leave the current title as it is.
     */
    public void resetTitle(String tips){
        if(!TextUtils.isEmpty(tips)){
            mTvTitle.setText(tips);
        }

    }

    /**
     * 重置动画
     */
    public void resetAnim() {
        if (mLeftAnimation != null) {
            mLeftAnimation.reset();
        }
        if (mRightAnimation != null) {
            mRightAnimation.reset();
        }
    }

    /**
     * 停止动画
     */
    public void stopAnim() {
        // Resetting before clearing returns both animations to their start for the next startAnim.
        resetAnim();
        mIvChargeAnimLeft.clearAnimation();
        mIvChargeAnimRight.clearAnimation();
    }

    /**
     * 开始动画
     */
    public void startAnim() {
        // Stopping first means that entering a waiting state again restarts both animations from
        // the beginning instead of continuing the old run.
        stopAnim();
        mIvChargeAnimLeft.startAnimation(mLeftAnimation);
        mIvChargeAnimRight.startAnimation(mRightAnimation);
    }

    public void setDismissListener(DismissWaitListener dismissWaitListener){
        onDismissWaitListener = dismissWaitListener;
    }

    private Runnable mTimer = new Runnable() {
        @Override
        public void run() {
            // The state is checked when the timer fires, so if it has already moved to complete or
            // failure, no event is posted.
            if(mChargingStatus == CHARGE_CONNECTING){
                HHLog.e("***","mTimer------EVENT_BUS_CHARGING_NO_RESPONSE");
                PostTypeEvent eventBus = new PostTypeEvent();
                eventBus.type = fromType == 1 ? 32 : 33;
                EventBus.getDefault().post(eventBus);
            }

        }
    };

    /**
     * timeOut is in seconds; for example 60 becomes a 60000 ms delay, and the timer is scheduled
     * only while connecting and only on the first call.
     */
    public void setTimeOut(long timeOut){
        HHLog.e("***","timeOut==="+timeOut);
        if(mHandler!=null && mTimer!=null && mChargingStatus == CHARGE_CONNECTING){
            HHLog.e("***","CHARGE_CONNECTING");
            if(!hasWork){
                mHandler.postDelayed(mTimer,1000*timeOut);
                hasWork = true;
            }
        }
    }

    /**
     * This removes any pending timer but does not dismiss the dialog; once the fields are null,
     * later setTimeOut calls skip the scheduling.
     */
    public void destroy(){
        if(mHandler!=null && mTimer!=null){
            HHLog.e("***","WaitEndChargeDialog——destroy");
            mHandler.removeCallbacks(mTimer);
        }
        mHandler = null;
        mTimer = null;
    }

    public interface DismissWaitListener{
        void onDismiss();
    }
}
