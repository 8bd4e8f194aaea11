/*
 * Shows an empty-state placeholder made of an image, a message and an optional button, inflated
 * from a fixed layout into this LinearLayout. The constructor reads the XML attributes once,
 * falling back to the field defaults, and applies the image, sizes, text, colors, background and
 * button visibility. Afterwards the public setters change the same child views directly. Sizes and
 * margins passed to them in dp are converted with DensityUtils.dp2px. The button's click handler
 * is wrapped so that it is skipped when ButtonUtils.isFastClick returns false.
 */
package com.evrilin.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrilin.common.R;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.DensityUtils;

/**
 * Desc:缺省页面布局
 */
public class EmptyResultView extends LinearLayout {

    private Context mContext;

    private ImageView mIvEmpty;
    private TextView mTvEmpty;
    /**
     * Declared as TextView although it acts as the button, so any TextView subclass in the layout
     * fits.
     */
    private TextView mBtnEmpty;

    private int mImageId = R.drawable.common_empty;
    /**
     * Pixel defaults computed from dp through getContext(); this works because field initializers
     * run after the LinearLayout constructor.
     */
    private float mImageHeight = DensityUtils.dp2px(getContext(), 160);
    private float mImageWidth = DensityUtils.dp2px(getContext(), 160);

    private float mButtonHeight = DensityUtils.dp2px(getContext(), 40);
    private float mButtonWidth = DensityUtils.dp2px(getContext(), 165);
    private int mContentColor = getResources().getColor(R.color.common_text_color_bf);
    private int mBtnColor = getResources().getColor(R.color.common_bg_color_f9);
    private int mBtnBackgroundId = R.drawable.common_shape_solid_corner_border_white_bg;



    public EmptyResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Passing this as root attaches the children here, so the findViewById calls below search
        // this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_view_empty_result, this);
        mIvEmpty = (ImageView) view.findViewById(R.id.iv_empty);
        mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        mBtnEmpty = (TextView) view.findViewById(R.id.btn_empty);

        TypedArray operateType = context.obtainStyledAttributes(attrs, R.styleable.common_empty_result_view);
        if (operateType != null){
            //空白图片信息
            int imageId = operateType.getResourceId(R.styleable.common_empty_result_view_empty_image, mImageId);
            float imageHeight = operateType.getDimension(R.styleable.common_empty_result_view_empty_image_height, mImageHeight);
            float imageWidth = operateType.getDimension(R.styleable.common_empty_result_view_empty_image_width, mImageWidth);
            //内容文字信息
            String content = operateType.getString(R.styleable.common_empty_result_view_empty_content);
            int contentColor = operateType.getColor(R.styleable.common_empty_result_view_empty_content_text_color, mContentColor);
            //提示信息
            float btnHeight = operateType.getDimension(R.styleable.common_empty_result_view_empty_button_height, mButtonHeight);
            float btnWidth = operateType.getDimension(R.styleable.common_empty_result_view_empty_button_width, mButtonWidth);
            String btnText = operateType.getString(R.styleable.common_empty_result_view_empty_button_text);
            int btnColor = operateType.getColor(R.styleable.common_empty_result_view_empty_button_text_color, mBtnColor);
            // The raw integer goes straight to setVisibility, so the attribute must hold one of
            // View's VISIBLE, INVISIBLE or GONE values; when it is absent the button is hidden.
            int btnVisible = operateType.getInt(R.styleable.common_empty_result_view_empty_button_visible, GONE);
            int btnBackgroundId = operateType.getResourceId(R.styleable.common_empty_result_view_empty_button_background, mBtnBackgroundId);

            mIvEmpty.setBackgroundResource(imageId);
            mBtnEmpty.setBackgroundResource(btnBackgroundId);

            // The cast to LinearLayout.LayoutParams holds only if the image's parent in the
            // inflated layout is a LinearLayout; otherwise it throws ClassCastException.
            LayoutParams params = (LayoutParams) mIvEmpty.getLayoutParams();
            // Float pixel sizes are truncated, so 160.5 becomes 160.
            params.height = (int) imageHeight;
            params.width = (int) imageWidth;
            mIvEmpty.setLayoutParams(params);
            mTvEmpty.setText(content);
            mTvEmpty.setTextColor(contentColor);

            LayoutParams btnParams = (LayoutParams) mBtnEmpty.getLayoutParams();
            btnParams.height = (int) btnHeight;
            btnParams.width = (int) btnWidth;
            mBtnEmpty.setLayoutParams(btnParams);
            mBtnEmpty.setText(btnText);
            mBtnEmpty.setTextColor(btnColor);
            mBtnEmpty.setVisibility(btnVisible);

            operateType.recycle();
        }
    }

    public void initData(int  emptyDrawableId,String  emptyInfo){
        // The drawable is set as the background, as in initAttrs, not as the ImageView source.
        mIvEmpty.setBackground(mContext.getResources().getDrawable(emptyDrawableId));
        mTvEmpty.setText(emptyInfo);
    }

    /**
     * 图片大小
     */
    public void setDrawableSize(int emptyDrawableWidth,int emptyDrawableHeight){
        // Width and height are in dp; for example, 120 becomes dp2px(120) pixels before it is
        // assigned.
        LayoutParams params = (LayoutParams) mIvEmpty.getLayoutParams();
        params.height =(int) DensityUtils.dp2px(getContext(), emptyDrawableHeight);
        params.width = (int) DensityUtils.dp2px(getContext(), emptyDrawableWidth);
        mIvEmpty.setLayoutParams(params);
    }

    /**
     * 设置按钮的背景
     */
    public void setButtonBackground(int backgroundId){
        mBtnEmpty.setBackgroundResource(backgroundId);
    }

    public void setTextColor(int colorId) {
        mTvEmpty.setTextColor(colorId);
    }

    public void setText(String content) {
        mTvEmpty.setText(content);
    }

    public void setTextSize(int size) {
        // size is in dp; it is converted to pixels and applied with COMPLEX_UNIT_PX so it is not
        // scaled again.
        mTvEmpty.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(getContext(), size));
    }

    /**
     * 设置按钮的文字
     */
    public void setButtonText(String text){
        mBtnEmpty.setText(text);
    }

    /**
     * 设置按钮的文字大小
     */
    public void setButtonSized(int size){
        // Unlike setTextSize, the value goes unconverted to TextView.setTextSize, which reads it
        // in sp.
        mBtnEmpty.setTextSize(size);
    }

    public void setButtonTextColor(int colorId) {
        mBtnEmpty.setTextColor(colorId);
    }

    public void setOnSureClickListener(final View.OnClickListener listener) {
        // A null listener clears the handler instead of being wrapped, since the wrapper would
        // call onClick on null.
        if (listener == null) {
            mBtnEmpty.setOnClickListener(null);
            return;
        }
        // The anonymous wrapper captures listener, which is why the parameter is final.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ButtonUtils.isFastClick()){
                    return;
                }
                listener.onClick(v);
            }
        });
    }

    /**
     * 设置顶部外边距
     */
    public void setMarginTop(int margin){
        LayoutParams layoutParams = (LayoutParams) mIvEmpty.getLayoutParams();
        // margin is in dp and replaces the image's top margin.
        layoutParams.topMargin = (int)DensityUtils.dp2px(getContext(), margin);
        mIvEmpty.setLayoutParams(layoutParams);
    }
}
