/*
 * Builds a reusable row with a title on the left and, on the right, an optional text, image and
 * notched control button, all inflated from one layout into this LinearLayout. The XML attributes
 * are read once in the constructor and set the starting texts, colours, visibility and
 * backgrounds. The public setters change these afterwards. Taps on the whole row, the right image
 * and the right control all go through one click handler, which hands each to its own optional
 * callback.
 */
package com.evrilin.chargehomeclient.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.utils.PhoneUtils;
import com.evrilin.common.view.button.CommonNotchedButtonView;

public class CommonOperateView extends LinearLayout implements View.OnClickListener {

    /**
     * Kept for the dp-to-pixel conversion in setRightImageSize.
     */
    private Context mContext;

    private OnLlClickListener mOnLlClickListener;
    private OnRightImageClickListener mOnRightImageClickListener;
    private OnRightControlClickListener mOnRightControlClickListener;

    private LinearLayout mLlCommonOperate;
    private TextView mTvTitleText;
    private TextView mTvRightText;
    private ImageView mIvRight;
    private CommonNotchedButtonView mTvRightControl;

    /**
     * Default right-image resource; it is also the default control background, which is how
     * initAttrs recognises an unset control background.
     */
    private int mImageId = R.drawable.home_normal_right;
    /**
     * Resolved during field initialisation, after the LinearLayout constructor has run; these are
     * the fallback colours when the XML omits them, and the right text default also serves the
     * control text.
     */
    private int mTitleColor = getResources().getColor(R.color.common_text_color_59);
    private int mRightTextColor = getResources().getColor(R.color.common_text_color_8c);

    /**
     * Only this XML-inflation constructor exists, so the view can be created from layout XML but
     * not from code alone.
     */
    public CommonOperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initAttrs(context, attrs);
    }

    public void setOnLlClickListener(OnLlClickListener onLlClickListener) {
        mOnLlClickListener = onLlClickListener;
    }

    public void setOnRightImageClickListener(OnRightImageClickListener onRightImageClickListener) {
        mOnRightImageClickListener = onRightImageClickListener;
    }

    public void setOnRightControlClickListener(OnRightControlClickListener onRightControlClickListener) {
        mOnRightControlClickListener = onRightControlClickListener;
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // attachToRoot is true, so the layout's children are added to this view and the lookups
        // below search them.
        View view = LayoutInflater.from(context).inflate(R.layout.home_view_common_operate, this, true);
        mLlCommonOperate = view.findViewById(R.id.ll_common_operate);
        mTvTitleText = view.findViewById(R.id.tv_title_text);
        mTvRightText = view.findViewById(R.id.tv_right_text);
        mIvRight = view.findViewById(R.id.iv_right);
        mTvRightControl = view.findViewById(R.id.tv_right_control);

        // All three use this view as listener; onClick tells them apart by view id.
        mLlCommonOperate.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mTvRightControl.setOnClickListener(this);

        TypedArray operateType = context.obtainStyledAttributes(attrs, R.styleable.common_operate_view);
        if (operateType != null) {
            String titleText = operateType.getString(R.styleable.common_operate_view_title_text);
            String rightText = operateType.getString(R.styleable.common_operate_view_right_text);
            String rightControlText = operateType.getString(R.styleable.common_operate_view_right_control_text);
            // Each optional right-hand part stays GONE unless its show attribute is true.
            boolean isShowRightText = operateType.getBoolean(R.styleable.common_operate_view_show_right_text,false);
            boolean isShowRightBack = operateType.getBoolean(R.styleable.common_operate_view_show_right_image, false);
            boolean isShowRightControl = operateType.getBoolean(R.styleable.common_operate_view_show_right_control, false);
            int titleTextColor = operateType.getColor(R.styleable.common_operate_view_title_text_color, mTitleColor);
            int rightTextColor = operateType.getColor(R.styleable.common_operate_view_right_text_color, mRightTextColor);
            int rightControlTextColor = operateType.getColor(R.styleable.common_operate_view_right_control_text_color,mRightTextColor);
            int imageId = operateType.getResourceId(R.styleable.common_operate_view_right_image, mImageId);
            int rightControlBg = operateType.getResourceId(R.styleable.common_operate_view_right_control_bg, mImageId);

            mTvTitleText.setText(titleText);
            mTvRightText.setText(rightText);
            mTvRightControl.setText(rightControlText);
            mTvRightText.setVisibility(isShowRightText ? VISIBLE : GONE);
            mIvRight.setVisibility(isShowRightBack ? VISIBLE : GONE);
            mTvRightControl.setVisibility(isShowRightControl ? VISIBLE : GONE);
            mTvTitleText.setTextColor(titleTextColor);
            mTvRightText.setTextColor(rightTextColor);
            mTvRightControl.setTextColor(rightControlTextColor);
            mIvRight.setBackgroundResource(imageId);

            // A control background equal to the default drawable counts as unset and the notched
            // button keeps drawing itself; any other resource turns notch drawing off and becomes
            // a plain background.
            if(rightControlBg != R.drawable.home_normal_right) {
                mTvRightControl.needDrawNotchButton(false);
                mTvRightControl.setBackgroundResource(rightControlBg);
            }

            // Hands the styled-attribute array back once every value has been read; it must not be
            // touched after this.
            operateType.recycle();
        }
    }

    public void setRightControlButtonColor(int color) {
        mTvRightControl.setButtonColor(color);
    }

    public void setTitleText(String message) {
        mTvTitleText.setText(message);
    }

    /**
     * Unlike the other text setters, this also makes the right text visible, even if the XML hid
     * it.
     */
    public void setRightText(String message) {
        mTvRightText.setText(message);
        mTvRightText.setVisibility(VISIBLE);
    }

    public void setRightTextSize(int size) {
        mTvRightText.setTextSize(size);
    }
    public void setRightControlTextSize(int size){
        mTvRightControl.setTextSize(size);
    }

    public void setRightTextColor(int color) {
        mTvRightText.setTextColor(color);
    }

    public void setRightControlText(String message){
        mTvRightControl.setText(message);
    }

    public void setRightControlTextColor(int color){
        mTvRightControl.setTextColor(color);
    }

    public void setRightControlBg(int image){
        mTvRightControl.setBackgroundResource(image);
    }

    public void showRightImage(boolean flag){
        mIvRight.setVisibility(flag ? VISIBLE : GONE);
    }

    public void showRightControl(boolean flag){
        mTvRightControl.setVisibility(flag ? VISIBLE : GONE);
    }

    /**
     * Width and height are passed through PhoneUtils.dp2px before being written to the image's
     * existing layout params.
     */
    public void setRightImageSize(int width,int height){
        ViewGroup.LayoutParams layoutParams = mIvRight.getLayoutParams();
        layoutParams.width = PhoneUtils.dp2px(mContext, width);
        layoutParams.height = PhoneUtils.dp2px(mContext, height);
        mIvRight.setLayoutParams(layoutParams);
    }

    public void setTitleTextSize(int size){
        mTvTitleText.setTextSize(size);
    }

    /**
     * Dispatches by view id; a tap whose callback was never set is ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_common_operate) {
            if (mOnLlClickListener != null) {
                mOnLlClickListener.onClick();
            }
        } else if (id == R.id.iv_right) {
            if (mOnRightImageClickListener != null) {
                mOnRightImageClickListener.onClick();
            }
        } else if (id == R.id.tv_right_control) {
            if(mOnRightControlClickListener != null){
                mOnRightControlClickListener.onClick();
            }
        }
    }

    /**
     * Callback for taps on the whole row.
     */
    public interface OnLlClickListener {
        void onClick();
    }

    /**
     * Callback for taps on the right image.
     */
    public interface OnRightImageClickListener {
        void onClick();
    }

    /**
     * Callback for taps on the right control button.
     */
    public interface OnRightControlClickListener{
        void onClick();
    }
}
