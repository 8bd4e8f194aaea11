/*
 * Shows a bottom sheet that reports the progress of lowering a parking lock. It opens in a loading
 * state with a spinning indicator, and setLockStatus later switches it to a success or failure
 * layout, first showing the dialog if it is hidden and its host activity is still alive. Button
 * taps go to an OpenLockSuccessCallback and set isClickBottomButton, which dismiss reads to decide
 * whether to report a dismissal that did not come from a bottom button. show reports a tracking
 * event built from the values given to setTrackMap, so that method belongs before show. Dismissing
 * drops the callback, so setCallback is needed again before clicks reach a listener.
 */
package com.evrilin.chargemap.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.activity.ChargeConfirmActivity;
import com.evrilin.chargemap.activity.HomeMapActivity;
import com.evrilin.chargemap.activity.TerminalInfoActivity;
import com.evrilin.chargemap.callback.OpenLockSuccessCallback;
import com.evrilin.chargemap.utils.TrackerUtils;
import com.evrilin.common.glide.GlideUtils;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.DrawableUtils;
import com.evrilin.common.utils.PhoneUtils;
import com.evrilin.library.tracker.Tracker;
import com.normelio.basework.base.BaseBottomSheetDialog;

import java.util.HashMap;

/**
 * 开锁成功
 */
public class LockOpenSuccessBottomDialog extends BaseBottomSheetDialog implements View.OnClickListener {

    private ImageView mIvClose;
    private TextView mTvOpenLock;
    private TextView mTvOpenLockSuccess;
    private TextView mContentTv1;
    private TextView mContentTv2;
    private TextView mLockStatusTv;
    private ImageView mLockLoadingIv;
    private ImageView mLockBgIv;
    private Context mContext;
    private OpenLockSuccessCallback mOpenLockSuccessCallback;
    private String mEventId;
    private HashMap<String, Object> mTrackMap;
    private BottomSheetBehavior mDialogBehavior;
    private int fromType;
    /**
     * The two bottom buttons set this and the close icon clears it. dismiss calls
     * onDismissNotBottomButton only while it is false, as it is after a close tap or after a
     * cancel before any bottom button was used.
     */
    private boolean isClickBottomButton = false;// 是否点击了按钮

    /**
     * fromType is read only by setLockStatus, where 2 hides the success button. The content view
     * must be set before BottomSheetBehavior.from, because the behavior is taken from the view's
     * parent, which exists only once the view sits in the sheet container.
     */
    public LockOpenSuccessBottomDialog(Context context, int fromType) {
        super(context, R.style.common_alert_dialog);
        this.mContext = context;
        this.fromType=fromType;
        View view = LayoutInflater.from(context).inflate(R.layout.hhny_cm_dialog_bottom_lock_open_success, null);
        setContentView(view);
        mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());
        setCancelable(true);
        initView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_anim_style);
        // -1 is MATCH_PARENT. The window height and the peek height both use 420dp, so the sheet
        // opens fully expanded at that fixed height.
        window.setLayout(-1, DensityUtils.dp2px(getContext(), 420.0F));
        mDialogBehavior.setPeekHeight(DensityUtils.dp2px(getContext(), 420.0F));
        mDialogBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    private void initView(View view) {
        mIvClose = view.findViewById(R.id.iv_close);
        mTvOpenLock = view.findViewById(R.id.tv_open_lock);
        mTvOpenLockSuccess = view.findViewById(R.id.tv_open_lock_success);
        mContentTv1 = view.findViewById(R.id.tv_content1);
        mContentTv2 = view.findViewById(R.id.tv_content2);
        mLockStatusTv = view.findViewById(R.id.tv_lock_status);
        mLockLoadingIv = view.findViewById(R.id.iv_lock_loading);
        mLockBgIv = view.findViewById(R.id.iv_lock_bg);
        mIvClose.setOnClickListener(this);
        mTvOpenLock.setOnClickListener(this);
        mTvOpenLockSuccess.setOnClickListener(this);
        mTvOpenLock.setBackground(new DrawableUtils(getContext())
                .setStroke(1, R.color.hhny_cm_color_64696B)
                .setBackgroundColor(R.color.hhny_cm_white)
                .build());
        if (mLockStatusTv != null) {
            mLockStatusTv.setText("降锁中");
        }
        mContentTv1.setText("请勿驶入车位");

        GlideUtils.setImage(getContext(), R.drawable.hhny_cm_locking_bg, mLockBgIv);

        // The rotation keeps running until setLockStatus hides the indicator for status 1 or 2;
        // any other status leaves it spinning.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.hhny_cm_anim_lock_rotate);
        mLockLoadingIv.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            //关闭
            isClickBottomButton = false;
            if (mOpenLockSuccessCallback != null) {
                mOpenLockSuccessCallback.onClose();
            }
        } else if (id == R.id.tv_open_lock) {
            isClickBottomButton = true;
            if (mOpenLockSuccessCallback != null) {
                mOpenLockSuccessCallback.goOpenLock();
            }
        } else if (id == R.id.tv_open_lock_success) {
            isClickBottomButton = true;
            if (mOpenLockSuccessCallback != null) {
                mOpenLockSuccessCallback.doNext();
            }
        }
    }

    public void setCallback(OpenLockSuccessCallback openLockSuccessCallback) {
        mOpenLockSuccessCallback = openLockSuccessCallback;
    }

    public void setTrackMap(String eventId, HashMap<String, Object> trackMap) {
        mEventId = eventId;
        mTrackMap = trackMap;
    }

    @Override
    public void show() {
        super.show();
        // Runs on every show, including the one setLockStatus triggers. The event id and extra map
        // are still null here if setTrackMap was never called.
        Tracker.build(mEventId)
                .type("01")
                .extra(mTrackMap)
                .reportNow(true)
                .track();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The callback is nulled after use, so later clicks and dismissals reach no listener until
        // setCallback is called again.
        if (!isClickBottomButton && mOpenLockSuccessCallback != null) {
            mOpenLockSuccessCallback.onDismissNotBottomButton();
        }
        mOpenLockSuccessCallback = null;
    }

    public void setLockStatus(int status) {
        // Re-shows the sheet for a late status update only when the host is an Activity that is
        // not finishing.
        if (!isShowing() && mContext instanceof Activity && !((Activity) mContext).isFinishing()){
            show();
        }

        // Status 1 means success and 2 means failure. Any other value only shows the dialog and
        // keeps the loading state.
        if (status == 1) {
            //降锁成功
            mLockStatusTv.setText("降锁成功");

            mLockLoadingIv.setVisibility(View.GONE);

            mContentTv2.setVisibility(View.VISIBLE);
            mContentTv1.setVisibility(View.VISIBLE);
            // With fromType 2, only the open-lock button remains on success.
            if(fromType==2){
                mTvOpenLockSuccess.setVisibility(View.GONE);
            }else {
                mTvOpenLockSuccess.setVisibility(View.VISIBLE);
            }
            mTvOpenLock.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(getContext().getString(R.string.hhny_cm_lock_success_tips));
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.hhny_cm_color_FF5800));
            // Colours the characters at indices 10, 11 and 12 of the tip resource. The range is
            // tied to that text: setSpan throws if the string is shorter than 13 characters.
            spannableString.setSpan(colorSpan, 10, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mContentTv1.setText(spannableString);
            mContentTv2.setText(R.string.hhny_cm_lock_hold_fee_tips);

            GlideUtils.setImage(getContext(), R.drawable.hhny_cm_lock_success_bg, mLockBgIv);
        } else if (status == 2) {
            //降锁失败
            mLockStatusTv.setText("降锁失败");
            // Failure hides the first content line. The second line's text is filled only by the
            // two-argument overload, so calling this one alone keeps whatever text mContentTv2
            // already held.
            mLockLoadingIv.setVisibility(View.GONE);
            mContentTv1.setVisibility(View.GONE);
            mContentTv2.setVisibility(View.VISIBLE);
            mTvOpenLockSuccess.setVisibility(View.GONE);
            mTvOpenLock.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Applies the status first. On failure it then fills the second line with errorMessage, or
     * with the default failure tip when the message is null or empty.
     */
    public void setLockStatus(int status, String errorMessage) {
        setLockStatus(status);

        if (status == 2) {
            if (TextUtils.isEmpty(errorMessage)) {
                mContentTv2.setText(R.string.hhny_cm_lock_failed_tips);
            } else {
                mContentTv2.setText(errorMessage);
            }

        }
    }


    /**
     * Dials the number it was built with, then reports a click whose event id depends on which of
     * three activity types hosts the dialog. Other hosts dial without reporting anything.
     */
    class MyClickableSpan extends ClickableSpan {
        private String content;

        public MyClickableSpan(String content) {
            this.content = content;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Because super is not called, the default link colour is not applied, and the
            // underline is turned off.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // 电话打点
            PhoneUtils.callPhone(mContext, content);
            if (mContext instanceof HomeMapActivity) {
                TrackerUtils.normalClick("010153");
            } else if (mContext instanceof ChargeConfirmActivity) {
                TrackerUtils.normalClick("011109");
            } else if (mContext instanceof TerminalInfoActivity) {
                TrackerUtils.normalClick("011201");
            }
        }


    }
}
