/*
 * Builds a centred, non-cancelable input dialog with a title, up to two text fields, an optional
 * icon beside each field, a clickable description line and cancel and confirm buttons. The
 * constructor inflates the layout and initView binds every view and routes their clicks to the
 * single onClick, which then calls whichever optional listener the caller set. Callers configure
 * the dialog through setters and theme methods after construction, because all of them write
 * straight to the views that initView looked up. Confirm hands the trimmed text of both fields to
 * the listener and leaves dismissing to the caller, while cancel dismisses the dialog itself.
 */
package com.evrilin.common.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrilin.common.R;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.DensityUtils;

import java.lang.reflect.Field;

/**
 * One instance serves as the click listener for all five clickable views, so onClick tells them
 * apart by view id.
 */
public class CommonInputDialog extends BaseDialog implements View.OnClickListener {
    private TextView mTvTitle;
    private TextView mTvDes;
    private Button mCancel;
    private Button mConfirm;
    private OnCancelClickListener onCancelListener;
    private OnSureClickListener onSureClickListener;
    private OnTvDesClickListener onTvDesClickListener;
    private RelativeLayout mRlOneInput;
    private RelativeLayout mRlTwoInput;
    private EditText mEtTextOne;
    private EditText mEtTextTwo;
    private RelativeLayout mDialogView;
    private View mLineView;
    private ImageView mIvOneImage;
    private ImageView mIvTwoImage;
    private OnOneImageClickListener mOnOneImageClickListener;
    private OnTwoImageClickListener mOnTwoImageClickListener;
    private View mBottomLineView;
    /**
     * These TextViews act as the dividers under each input row, and they are made visible together
     * with their row by setEtOneHint and setEtTwoHint.
     */
    private TextView mTvLineOne;
    private TextView mTvLineTwo;

    public void setOnOneImageClickListener(OnOneImageClickListener mOnOneImageClickListener) {
        this.mOnOneImageClickListener = mOnOneImageClickListener;
    }

    public void setOnTwoImageClickListener(OnTwoImageClickListener mOnTwoImageClickListener) {
        this.mOnTwoImageClickListener = mOnTwoImageClickListener;
    }

    /**
     * Called only on the confirm button, with both field texts trimmed; a field that is empty or
     * holds only spaces arrives as "".
     */
    public interface OnSureClickListener {
        /**
         * 确认按钮点击触发
         *
         * @param view
         * @param etTextOne
         * @param etTextTwo
         */
        void onClick(View view, String etTextOne, String etTextTwo);
    }

    public interface OnCancelClickListener {
        void onCancel();
    }

    public interface OnTwoImageClickListener {
        void onClick();
    }

    public interface OnOneImageClickListener {
        void onClick();
    }
    public interface OnTvDesClickListener {
        void onDesClick();
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public void setOnTvDesClickListener(OnTvDesClickListener onTvDesClickListener) {
        this.onTvDesClickListener = onTvDesClickListener;
    }
    /**
     * The style, window gravity and content view are set before initView, because findViewById
     * needs the inflated layout. With setCancelable(false) the back key and outside touches do not
     * close the dialog, so it closes only through the cancel button or a call to dismiss.
     */
    public CommonInputDialog(Context context) {
        super(context, R.style.common_alert_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setCancelable(false);
        setContentView(R.layout.common_dialog_input);
        initView();
    }

    /**
     * Every setter in the class depends on these lookups, so it must run once, right after
     * setContentView, and before any setter is used.
     */
    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvLineOne = findViewById(R.id.view_one_line);
        mTvLineTwo = findViewById(R.id.view_two_line);
        mTvDes = findViewById(R.id.tv_des);
        mRlOneInput = findViewById(R.id.rl_one_input);
        mRlTwoInput = findViewById(R.id.rl_two_input);
        mEtTextOne = findViewById(R.id.et_text_one);
        mEtTextTwo = findViewById(R.id.et_text_two);
        mIvOneImage = findViewById(R.id.iv_one_image);
        mIvTwoImage = findViewById(R.id.iv_two_image);
        mConfirm = findViewById(R.id.btn_confirm_sure);
        mCancel = findViewById(R.id.btn_confirm_cancel);
        mDialogView = findViewById(R.id.ll_dialog);
        mLineView = findViewById(R.id.view_line_margin);
        mBottomLineView = findViewById(R.id.tv_bottom_vertical_line);
        mIvOneImage.setOnClickListener(this);
        mIvTwoImage.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mTvDes.setOnClickListener(this);
    }

    /**
     * Width and height are given in dp and converted with DensityUtils.dp2px; for example, if
     * dp2px scales by 2, a call with 280 and 200 sets 560 by 400 pixels on the dialog's root view.
     */
    public void setDialogSize(int width, int height){
        ViewGroup.LayoutParams layoutParams = mDialogView.getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(getContext(), width);
        layoutParams.height = DensityUtils.dp2px(getContext(), height);
        mDialogView.setLayoutParams(layoutParams);
    }

    /**
     * Applies the same dp height to both input rows, whether or not the second row is currently
     * shown.
     */
    public void setEditTextHeight(int height){
        ViewGroup.LayoutParams oneLayoutParams = mRlOneInput.getLayoutParams();
        oneLayoutParams.height = DensityUtils.dp2px(getContext(), height);
        mRlOneInput.setLayoutParams(oneLayoutParams);

        ViewGroup.LayoutParams twoLayoutParams = mRlTwoInput.getLayoutParams();
        twoLayoutParams.height = DensityUtils.dp2px(getContext(), height);
        mRlTwoInput.setLayoutParams(twoLayoutParams);
    }
    public void setTitleText(String info){
        this.mTvTitle.setText(info);
    }


    /**
     * Besides setting the hint, this makes the first input row and its divider visible, so it is
     * the call that shows that field.
     */
    public void setEtOneHint(String info){
        this.mRlOneInput.setVisibility(View.VISIBLE);
        this.mTvLineOne.setVisibility(View.VISIBLE);
        this.mEtTextOne.setHint(info);
    }

    public void setEtOneInputType(int type){
        this.mEtTextOne.setInputType(type);
    }

    /**
     * Replaces the whole filter array, and a later setOneTextMaxLength replaces it again, so call
     * this last or include a LengthFilter here.
     */
    public void setEtOneInputFilters(InputFilter[] inputFilters){
        this.mEtTextOne.setFilters(inputFilters);
    }
    /**
     * Uses the resource as the view background rather than as the image content, so it stretches
     * to the view's bounds; the icon is also made visible here.
     */
    public void setOneImageDrawable(int res){
        this.mIvOneImage.setVisibility(View.VISIBLE);
        this.mIvOneImage.setBackgroundResource(res);
    }
    public void setTwoImageDrawable(int res){
        this.mIvTwoImage.setVisibility(View.VISIBLE);
        this.mIvTwoImage.setBackgroundResource(res);
    }

    /**
     * Like setEtOneHint, this shows the second row and its divider as a side effect of setting the
     * hint.
     */
    public void setEtTwoHint(String info){
        this.mRlTwoInput.setVisibility(View.VISIBLE);
        this.mTvLineTwo.setVisibility(View.VISIBLE);
        this.mEtTextTwo.setHint(info);
    }
    public void setEtTwoInputType(int type){
        this.mEtTextTwo.setInputType(type);
    }
    public void setEtTwoInputFilters(InputFilter[] inputFilters){
        this.mEtTextTwo.setFilters(inputFilters);
    }

    /**
     * Shows the description line, which then forwards taps to OnTvDesClickListener.
     */
    public void setTvDes(String des){
        this.mTvDes.setVisibility(View.VISIBLE);
        this.mTvDes.setText(des);
    }
    /**
     * TextView.setTextSize with one argument takes the size in sp.
     */
    public void setTVDesSize(int size){
        this.mTvDes.setTextSize(size);
    }
    public void setCancelText(String info){
        this.mCancel.setText(info);
    }
    public void setSureText(String info){
        this.mConfirm.setText(info);
    }

    public void setTitleTextColor(int color){
        this.mTvTitle.setTextColor(color);
    }
    public void setEtOneTextColor(int color){
        this.mEtTextOne.setTextColor(color);
    }
    public void setEtTwoTextColor(int color){
        this.mEtTextTwo.setTextColor(color);
    }
    public void setDesTextColor(int color){
        this.mTvDes.setTextColor(color);
    }
    public void setCancelTextColor(int color){
        this.mCancel.setTextColor(color);
    }
    public void setSureTextColor(int color){
        this.mConfirm.setTextColor(color);
    }

    public void setOneText(String info){
        this.mEtTextOne.setText(info);
    }
    public void setTwoText(String info){
        this.mEtTextTwo.setText(info);
    }
    public EditText getOneInputView(){
        return  mEtTextOne;
    }
    public EditText getTwoInputView(){
        return  mEtTextTwo;
    }
    /**
     * Behaves the same as setEtOneInputType.
     */
    public void setOneTextType(int type){
        this.mEtTextOne.setInputType(type);
    }
    public void setTwoTextType(int type){
        this.mEtTextTwo.setInputType(type);
    }
    /**
     * Installs one LengthFilter as the only filter, so any filters set earlier through
     * setEtOneInputFilters are dropped; for example, with 11 the field accepts at most 11
     * characters.
     */
    public void setOneTextMaxLength(int length){
        InputFilter[] filters = {new InputFilter.LengthFilter(length)};
        this.mEtTextOne.setFilters(filters);
    }
    public void setTwoTextMaxLength(int length){
        InputFilter[] filters = {new InputFilter.LengthFilter(length)};
        this.mEtTextTwo.setFilters(filters);
    }

    /**
     * A dark variant that changes the background, dividers, cursor, field backgrounds, hint and
     * text colours, and button colours, so call it after construction and before any per-colour
     * setters you want to keep.
     */
    public void setNormelioTheme() {
        mDialogView.setBackgroundResource(R.drawable.common_shape_dialog_black_bg);
        mTvTitle.setTextColor(getContext().getResources().getColor(R.color.common_text_color_bf));
        mTvLineOne.setBackgroundColor(getContext().getResources().getColor(R.color.common_text_color_33));
        mTvLineTwo.setBackgroundColor(getContext().getResources().getColor(R.color.common_text_color_33));
        mEtTextOne.setTextCursorDrawable(getContext().getResources().getDrawable(R.drawable.common_shape_edittext_color_cursor_normelio));
        mEtTextOne.setBackgroundResource(R.drawable.common_shape_dialog_edittext_bg_normelio);
        // The left padding is 40 raw pixels, not dp, and the call sets the other three sides to 0.
        mEtTextOne.setPadding(40,0,0,0);
        mEtTextOne.setHintTextColor(getContext().getResources().getColor(R.color.common_text_color_55));
        mEtTextOne.setTextColor(getContext().getResources().getColor(R.color.common_text_color_bf));

        mEtTextTwo.setTextCursorDrawable(getContext().getResources().getDrawable(R.drawable.common_shape_edittext_color_cursor_normelio));
        mEtTextTwo.setPadding(40,0,0,0);
        mEtTextTwo.setBackgroundResource(R.drawable.common_shape_dialog_edittext_bg_normelio);
        mEtTextTwo.setHintTextColor(getContext().getResources().getColor(R.color.common_text_color_55));
        mEtTextTwo.setTextColor(getContext().getResources().getColor(R.color.common_text_color_bf));

        mConfirm.setTextColor(getContext().getResources().getColor(R.color.common_app_red));
        mCancel.setTextColor(getContext().getResources().getColor(R.color.common_text_color_bf));
        mLineView.setBackgroundColor(getContext().getResources().getColor(R.color.common_text_color_33));
        mBottomLineView.setBackgroundColor(getContext().getResources().getColor(R.color.common_text_color_33));

        mTvDes.setTextColor(getContext().getResources().getColor(R.color.common_text_color_80));


    }
    /**
     * Changes only text colours and cursors and leaves the backgrounds and dividers alone, so
     * calling it after setNormelioTheme keeps the dark background.
     */
    public void setRadarTheme() {
        mTvTitle.setTextColor(getContext().getResources().getColor(R.color.common_text_color_03));
        mEtTextOne.setTextCursorDrawable(getContext().getResources().getDrawable(R.drawable.common_shape_edittext_color_cursor_radar));
        mEtTextTwo.setTextCursorDrawable(getContext().getResources().getDrawable(R.drawable.common_shape_edittext_color_cursor_radar));

        mConfirm.setTextColor(getContext().getResources().getColor(R.color.common_app_radar));
        mCancel.setTextColor(getContext().getResources().getColor(R.color.common_text_color_99));
        mTvDes.setTextColor(getContext().getResources().getColor(R.color.common_app_radar));
    }

    /**
     * Uses reflection to write a cursor drawable resource into TextView's private
     * mCursorDrawableRes field. Any exception is swallowed, leaving the cursor unchanged.
     */
    private void setCursor(EditText view){
        try {
            Field f= TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(view, R.drawable.common_shape_edittext_color_cursor_normelio);
        }catch (Exception e){
        }
    }


    /**
     * Uses reflection to read the view's cursor resource id, reach its private editor object and
     * replace that editor's mCursorDrawable array with copies of the resource tinted with the
     * given colour. Any Throwable along the way is ignored.
     */
    private void setCursorDrawableColor(EditText editText, int color) {
        try {
            Field fCursorDrawableRes =TextView.class.getDeclaredField("mCursorDrawableRes");
            fCursorDrawableRes.setAccessible(true);
            int mCursorDrawableRes = fCursorDrawableRes.getInt(editText);
            Field fEditor = TextView.class.getDeclaredField("mEditor");
            fEditor.setAccessible(true);
            Object editor = fEditor.get(editText);
            Field fCursorDrawable = editor.getClass().getDeclaredField("mCursorDrawable");
            fCursorDrawable.setAccessible(true);
            // The array has two entries, and both get the same tint using SRC_IN, which keeps the
            // drawable's shape and replaces its colour.
            Drawable[] drawables = new Drawable[2];
            drawables[0] = editText.getContext().getResources().getDrawable(mCursorDrawableRes);
            drawables[1] = editText.getContext().getResources().getDrawable(mCursorDrawableRes);
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            fCursorDrawable.set(editor, drawables);
        } catch (final Throwable ignored) {
        }
    }


    /**
     * Dispatches on view id, and each listener is optional, so a tap on a view with no listener
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        // When ButtonUtils.isFastClick() returns false the whole click is dropped, so a rapid
        // second tap reaches no listener.
        if (!ButtonUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_confirm_cancel) {
            // The dialog is dismissed before onCancel runs, so the listener sees a dialog that is
            // already closed.
            dismiss();
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
        } else if (id == R.id.btn_confirm_sure) {
            // Text is trimmed before delivery; for example, "  abc " becomes "abc". Confirm does
            // not dismiss, so the listener can validate the input and keep the dialog open.
            String etOne = mEtTextOne.getText().toString().trim();
            String etTwo = mEtTextTwo.getText().toString().trim();
            if (onSureClickListener != null) {
                onSureClickListener.onClick(v, etOne, etTwo);
            }
        } else if (id == R.id.iv_one_image){
            if (mOnOneImageClickListener != null){
                mOnOneImageClickListener.onClick();
            }
        } else if (id == R.id.iv_two_image){
            if (mOnTwoImageClickListener != null){
                mOnTwoImageClickListener.onClick();
            }
        } else if (id == R.id.tv_des){
            if (onTvDesClickListener != null){
                onTvDesClickListener.onDesClick();
            }
        }
    }
}
