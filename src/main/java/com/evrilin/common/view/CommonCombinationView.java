/*
 * Builds a settings-style row by inflating a fixed layout into itself. The row has a title, a
 * content text, and on the right an optional text, an optional image and an optional button. The
 * constructor's initAttrs call finds the child views, makes this view the click handler of the row
 * container, the image and the button, and then applies the XML attributes. Later clicks go
 * through onClick, which routes each one by view id to the callback interface registered through
 * the matching setter. Setters and getters let calling code change text, colors, backgrounds and
 * visibility after inflation.
 */
package com.evrilin.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrilin.common.R;
import com.evrilin.common.utils.ButtonUtils;

/**
 * Desc:通用的头标题布局
 */
public class CommonCombinationView extends LinearLayout implements View.OnClickListener {

    /**
     * Whole-row container; its clicks are passed to mOnLlClickListener.
     */
    private LinearLayout mLlCommonOperate;
    private TextView mTvTitleText;
    private TextView mTvRightText;
    private ImageView mIvRight;
    private Button mBtnRightControl;

    /**
     * Content text; no XML attribute sets it, only setContentText and setContentTextColor.
     */
    private TextView mContentTv;

    /**
     * Each listener may stay null; onClick then ignores clicks on that region.
     */
    private OnLlClickListener mOnLlClickListener;
    private OnRightImageClickListener mOnRightImageClickListener;
    private OnRightControlClickListener mOnRightControlClickListener;

    /**
     * Fallback drawable for both the right image and the right button background when their
     * attributes are missing.
     */
    private int mImageId = R.drawable.common_normal_right;
    /**
     * These initializers run after the LinearLayout constructor returns, so getResources already
     * works, and before initAttrs uses them as attribute fallbacks.
     */
    private int mTitleColor = getResources().getColor(R.color.common_text_color_8c);
    private int mRightTextColor = getResources().getColor(R.color.common_text_color_26);
    /**
     * Pixel dimension truncated to int, the same unit that getDimensionPixelSize returns in
     * initAttrs.
     */
    private int mTitleTextSize = (int) getResources().getDimension(R.dimen.common_text_size_normal_14sp);
    private int mRightTextSize = (int) getResources().getDimension(R.dimen.common_text_size_normal_14sp);

    private Context mContext;
    /**
     * Only the XML-inflation constructor exists, so the view is created from a layout file; the
     * child views exist once initAttrs returns.
     */
    public CommonCombinationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initAttrs( context,attrs);
    }

    public void setOnLlClickListener(OnLlClickListener onLlClickListener) {
        this.mOnLlClickListener = onLlClickListener;
    }

    public void setOnRightImageClickListener(OnRightImageClickListener onRightImageClickListener) {
        this.mOnRightImageClickListener = onRightImageClickListener;
    }

    public void setOnRightControlClickListener(OnRightControlClickListener onRightControlClickListener){
        this.mOnRightControlClickListener = onRightControlClickListener;
    }
    private void initAttrs(Context context, AttributeSet attrs) {
        // With attachToRoot true the inflated children are added under this view, so the returned
        // view is this view and the lookups below search its subtree.
        View view = LayoutInflater.from(context).inflate(R.layout.common_view_combination, this, true);
        mLlCommonOperate = (LinearLayout) view.findViewById(R.id.ll_common_operate);
        mTvTitleText = (TextView) view.findViewById(R.id.tv_title_text);
        mTvRightText = (TextView) view.findViewById(R.id.tv_right_text);
        mIvRight = (ImageView) view.findViewById(R.id.iv_right);
        mBtnRightControl = (Button) view.findViewById(R.id.btn_right_control);
        mContentTv = (TextView) view.findViewById(R.id.tv_content);

        // All three regions share this one handler; onClick tells them apart by view id.
        mLlCommonOperate.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mBtnRightControl.setOnClickListener(this);

        //自定义属性
        TypedArray operateType = context.obtainStyledAttributes(attrs, R.styleable.common_combination_view);
        if (operateType != null) {
            String titleText = operateType.getString(R.styleable.common_combination_view_title_text);
            String rightText = operateType.getString(R.styleable.common_combination_view_right_text);
            String rightControlText = operateType.getString(R.styleable.common_combination_view_right_control_text);

            // Each optional right-side part defaults to hidden (GONE, taking no space) unless the
            // XML turns it on.
            boolean isShowRightText= operateType.getBoolean(R.styleable.common_combination_view_show_right_text, false);
            boolean isShowRightBack = operateType.getBoolean(R.styleable.common_combination_view_show_right_image, false);
            boolean isShowRightControl = operateType.getBoolean(R.styleable.common_combination_view_show_right_control, false);

            int titleTextColor = operateType.getColor(R.styleable.common_combination_view_title_text_color, mTitleColor);
            int rightTextColor = operateType.getColor(R.styleable.common_combination_view_right_text_color, mRightTextColor);
            // The button text color falls back to the right-text default, not to a default of its
            // own.
            int rightControlTextColor = operateType.getColor(R.styleable.common_combination_view_right_control_text_color, mRightTextColor);
            int imageId = operateType.getResourceId(R.styleable.common_combination_view_right_image, mImageId);
            int rightControlBg = operateType.getResourceId(R.styleable.common_combination_view_right_control_bg, mImageId);

            // Sizes arrive as whole pixels, so they are applied with COMPLEX_UNIT_PX below; the
            // default sp unit would scale them a second time.
            int titleTextSize = operateType.getDimensionPixelSize(R.styleable.common_combination_view_show_title_text_size, mTitleTextSize);
            int rightTextSize = operateType.getDimensionPixelSize(R.styleable.common_combination_view_show_right_text_size, mRightTextSize);

            mTvTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleTextSize);
            mTvRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX,rightTextSize);

            mTvTitleText.setText(titleText);
            mTvRightText.setText(rightText);
            mBtnRightControl.setText(rightControlText);

            mTvRightText.setVisibility(isShowRightText ? VISIBLE : GONE);
            mIvRight.setVisibility(isShowRightBack ? VISIBLE : GONE);
            mBtnRightControl.setVisibility(isShowRightControl ? VISIBLE: GONE);


            mTvTitleText.setTextColor(titleTextColor);
            mTvRightText.setTextColor(rightTextColor);
            mBtnRightControl.setTextColor(rightControlTextColor);
            mIvRight.setBackgroundResource(imageId);
            mBtnRightControl.setBackgroundResource(rightControlBg);
            // Recycled only after every value has been read; the TypedArray must not be used after
            // this.
            operateType.recycle();

        }
    }

    /**
     * 中间内容
     */
    public void setContentText(String contentText) {
        mContentTv.setText(contentText);
    }

    public void setTitleText(String message){
        mTvTitleText.setText(message);
    }

    /**
     * 中间内容颜色
     *
     */
    public void setContentTextColor(int color) {
        mContentTv.setTextColor(color);
    }

    /**
     * 右侧文字
     */
    public void setRightText(String message){
        mTvRightText.setText(message);
    }

    /**
     * 最右侧按钮内容
     */
    public void setRightControlText(String message){
        mBtnRightControl.setText(message);
    }

    /**
     * 最右侧按钮文字颜色
     */
    public void setRightControlTextColor(int color){
        mBtnRightControl.setTextColor(color);
    }

    /**
     * 最右侧按钮背景
     */
    public void setRightControlBg(int image){
        mBtnRightControl.setBackgroundResource(image);
    }

    /**
     * 右侧箭头是否可见
     */
    public void showRightImage(boolean flag){
        mIvRight.setVisibility(flag ? VISIBLE : GONE);
    }

    /**
     * 最右侧按钮是否可见
     */
    public void showRightControl(boolean flag){
        mBtnRightControl.setVisibility(flag ? VISIBLE: GONE);
    }

    /**
     * 获取左边控件
     */
    public TextView getTitleTextView(){
        return mTvTitleText;
    }

    /**
     * 获取右边侧控件
     */
    public TextView getRightTextView(){
        return mTvRightText;
    }



    @Override
    public void onClick(View v) {
        // When ButtonUtils.isFastClick returns false, the click is dropped before any listener is
        // reached.
        if (!ButtonUtils.isFastClick()) {
            return;
        }
        // Ids are compared in an if chain; a click from any other view matches no branch and has
        // no effect.
        int iId = v.getId();
        if (iId == R.id.ll_common_operate) {
            if (mOnLlClickListener != null) {
                mOnLlClickListener.onClick();
            }
        } else if (iId == R.id.iv_right) {
            if (mOnRightImageClickListener != null) {
                mOnRightImageClickListener.onClick();
            }
        } else if (iId == R.id.btn_right_control) {
            if (mOnRightControlClickListener != null) {
                mOnRightControlClickListener.onClick();
            }
        }
    }

    /**
     * The callbacks take no arguments, so a receiver learns only which region was clicked, not
     * which View.
     */
    public interface OnLlClickListener {
        void onClick();
    }

    public interface OnRightImageClickListener {
        void onClick();
    }

    public interface OnRightControlClickListener {
        void onClick();
    }
}
