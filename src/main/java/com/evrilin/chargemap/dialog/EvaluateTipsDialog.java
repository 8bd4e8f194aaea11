/*
 * Shows a centred tip dialog about evaluations that cannot be cancelled. initView adjusts its look
 * by channel through ChannelUtils: whether the image shows, the title margin, and the confirm
 * button's height, margins, colours and text size. The host calls setH5Url to turn the end of the
 * content string into a link; the link opens WebViewActivity and then notifies RemarkUrlCallback.
 * The confirm button only dismisses the dialog.
 */
package com.evrilin.chargemap.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.utils.ChannelUtils;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.DrawableUtils;
import com.evrilin.common.web.WebViewActivity;
import com.normelio.basework.base.BaseDialog;

public class EvaluateTipsDialog extends BaseDialog implements View.OnClickListener {
    private TextView mBtnEvaluateSure;
    private TextView mTvEvaluateDialogContent;
    private TextView mTvTitle;
    private View mLineTop;
    private Context mContext;
    private RemarkUrlCallback mRemarkUrlCallback;
    private ImageView mIvImg;

    public EvaluateTipsDialog(Context context) {
        super(context, R.style.common_alert_dialog);
        mContext = context;
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        // With cancel disabled, the back key and outside taps do not close the dialog; the confirm
        // button does.
        setCancelable(false);
        setContentView(R.layout.hhny_cm_dialog_evaluate_tips_view);
        initView();
    }

    private void initView() {
        mTvEvaluateDialogContent = findViewById(R.id.tv_evaluate_dialog_content);
        mBtnEvaluateSure = findViewById(R.id.btn_evaluate_sure);
        mIvImg = findViewById(R.id.iv_img);
        mTvTitle = findViewById(R.id.tv_title);
        mLineTop = findViewById(R.id.line_top);

        // Without the image, the title gets a 23 dp top margin; with the image, it gets 16 dp.
        if (ChannelUtils.INSTANCE.isCommonChannel()) {
            mIvImg.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams)mTvTitle.getLayoutParams()).topMargin = DensityUtils.dp2px(mContext,23);
        } else {
            mIvImg.setVisibility(View.VISIBLE);
            mIvImg.setBackgroundResource(R.drawable.hhny_cm_ic_add_evaluate);
            ((LinearLayout.LayoutParams)mTvTitle.getLayoutParams()).topMargin = DensityUtils.dp2px(mContext,16);
        }

        // For isRadar, the button becomes a 54 dp bar with no margins under a divider line, with
        // app-colour text at 16 dp.
        if (ChannelUtils.INSTANCE.isRadar()) {
            mLineTop.setVisibility(View.VISIBLE);

            mBtnEvaluateSure.getLayoutParams().height = DensityUtils.dp2px(mContext, 54);
            ((LinearLayout.LayoutParams) mBtnEvaluateSure.getLayoutParams()).setMargins(0, 0, 0, 0);

            mBtnEvaluateSure.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_app_color));
            mBtnEvaluateSure.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        } else {
            mLineTop.setVisibility(View.GONE);
            // Other channels get a 40 dp button with 28 dp margins on the sides and top and 15 dp
            // below.
            mBtnEvaluateSure.getLayoutParams().height = DensityUtils.dp2px(mContext, 40);
            ((LinearLayout.LayoutParams) mBtnEvaluateSure.getLayoutParams()).setMargins(DensityUtils.dp2px(mContext, 28), DensityUtils.dp2px(mContext, 28), DensityUtils.dp2px(mContext, 28), DensityUtils.dp2px(mContext, 15));
            // This check picks white 14 dp text on a dark background with corner radius 2;
            // otherwise the button gets main-colour 12 dp text on an app-colour background with
            // corner radius 20.
            if (ChannelUtils.INSTANCE.isZeekr()) {
                mBtnEvaluateSure.setTextColor(mContext.getResources().getColor(R.color.common_white));
                GradientDrawable drawable = new DrawableUtils(mContext).setBackgroundColor(R.color.common_text_color_26).setCornerRadii(2).build();
                mBtnEvaluateSure.setBackground(drawable);
                mBtnEvaluateSure.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            } else {
                mBtnEvaluateSure.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_main));
                GradientDrawable drawable = new DrawableUtils(mContext).setBackgroundColor(R.color.hhny_cm_app_color).setCornerRadii(20).build();
                mBtnEvaluateSure.setBackground(drawable);
                mBtnEvaluateSure.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            }
        }
        mTvEvaluateDialogContent.setOnClickListener(this);
        mBtnEvaluateSure.setOnClickListener(this);
    }

    public void setH5Url(String h5Url) {
        SpannableString spannableString = new SpannableString(mContext.getString(R.string.comment_tips_dialog_content));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.hhny_cm_c_t_high_light));
        // The colour and click spans both run from index 38 to the end of the string. For a
        // 50-character string, characters 38 to 49 form the link; a string shorter than 38
        // characters makes setSpan throw.
        spannableString.setSpan(foregroundColorSpan, 38, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置部分文字点击事件
        MyClickableSpan clickableSpan = new MyClickableSpan(h5Url);
        spannableString.setSpan(clickableSpan, 38, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        mTvEvaluateDialogContent.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        // The pressed-link highlight is drawn in opaque white.
        mTvEvaluateDialogContent.setHighlightColor(Color.parseColor("#ffffffff"));
        mTvEvaluateDialogContent.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        // Taps arriving too soon after the previous one are ignored.
        if (!ButtonUtils.isFastClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.btn_evaluate_sure) {
            dismiss();

        }

    }

    /**
     * Holds the URL passed to setH5Url and opens it when the linked text is tapped.
     */
    class MyClickableSpan extends ClickableSpan {

        private String content;

        public MyClickableSpan(String text) {
            this.content = text;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so the default link colour and underline are skipped, and the
            // text colour comes from the ForegroundColorSpan alone.
            ds.setUnderlineText(false);//去掉下划线
        }

        @Override
        public void onClick(View widget) {
            // The URL opens first; the callback then runs only when one has been set.
            WebViewActivity.Companion.show(mContext, content);
            if (mRemarkUrlCallback != null){
                mRemarkUrlCallback.onClickRemarkUrl();
            }
        }

    }

    public void setRemarkUrlCallback(RemarkUrlCallback remarkUrlCallback) {
        mRemarkUrlCallback = remarkUrlCallback;
    }

    public interface RemarkUrlCallback{

        void onClickRemarkUrl();
    }
}
