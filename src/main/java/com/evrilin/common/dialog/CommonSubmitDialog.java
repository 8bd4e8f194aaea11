/*
 * Builds a centred, non-cancelable message dialog with an optional title and body text and a
 * cancel and confirm button pair. The constructor inflates the layout and initView binds the views
 * and sends clicks on the title, body and both buttons to one onClick. That method passes each
 * click to the matching optional listener. Neither button closes the dialog, so callers must
 * dismiss it inside their listeners. Setters and the two theme methods change the bound views
 * directly and must be called after construction.
 */
package com.evrilin.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrilin.common.R;
import com.evrilin.common.utils.ButtonUtils;

public class CommonSubmitDialog extends BaseDialog implements View.OnClickListener{

    private TextView mTitle;
    private TextView mContent;
    private Button mCancel;
    private Button mConfirm;
    private LinearLayout mLlDialog;
    private TextView mTvLine;
    private LinearLayout mLlBtn;
    private TextView mHorizontalLine;
    private OnTitleClickListener onTitleClickListener;
    private OnContentClickListener onContentClickListener;

    public void setOnTitleClickListener(OnTitleClickListener onTitleClickListener) {
        this.onTitleClickListener = onTitleClickListener;
    }

    public void setOnContentClickListener(OnContentClickListener onContentClickListener) {
        this.onContentClickListener = onContentClickListener;
    }

    public interface OnSureClickListener {
        /**
         * 确认按钮点击触发
         *
         * @param view
         */
        void onClick(View view);
    }

    public interface OnCancelClickListener {
        void onCancel();
    }

    private OnSureClickListener onSureClickListener;
    private OnCancelClickListener onCancelListener;


    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }



    /**
     * Sets the content view before initView so the view lookups succeed. Because the dialog is not
     * cancelable, only the caller's listeners or an explicit dismiss close it.
     */
    public CommonSubmitDialog(Context context) {
        super(context, R.style.common_alert_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setCancelable(false);
        setContentView(R.layout.common_dialog_submit);
        initView();
    }

    private void initView() {
        mLlDialog = findViewById(R.id.ll_dialog);
        mLlBtn = findViewById(R.id.ll_btn);
        mTitle = findViewById(R.id.confirm_title);
        mContent = findViewById(R.id.confirm_content);
        mConfirm = findViewById(R.id.btn_confirm_sure);
        mCancel = findViewById(R.id.btn_confirm_cancel);
        mTvLine = findViewById(R.id.tv_line);
        mHorizontalLine = findViewById(R.id.view_horizontal_line);
        mTitle.setOnClickListener(this);
        mContent.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        mCancel.setOnClickListener(this);

    }
    /**
     * Expects a drawable resource id for the root layout's background, not a colour value.
     */
    public void setDialogBg(int bg) {
        mLlDialog.setBackgroundResource(bg);
    }

    /**
     * Setting a title also makes the title view visible, and setDialogMessage does the same for
     * the body text.
     */
    public void setDialogTitle(String message) {
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(message);
    }
    /**
     * Takes a string resource id and resolves it through TextView.setText(int).
     */
    public void setDialogTitleId(int messageId) {
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(messageId);
    }

    public void setDialogTitleColor(int color) {
        mTitle.setTextColor(color);
    }

    public void setDialogMessage(String message) {
        mContent.setVisibility(View.VISIBLE);
        mContent.setText(message);
    }
    public void setDialogMessageId(int messageId) {
        mContent.setVisibility(View.VISIBLE);
        mContent.setText(messageId);
    }

    public void setDialogMessageColor(int color) {
        mContent.setTextColor(color);
    }

    public void setSureButtonText(String sureButtonText) {
        mConfirm.setText(sureButtonText);
    }

    public void setSureButtonTextColor(int color) {
        this.mConfirm.setTextColor(color);
    }
    public void setSureButtonBg(int bg){
        this.mConfirm.setBackgroundResource(bg);
    }

    public void setCancelButtonText(String cancelButtonText) {
        mCancel.setText(cancelButtonText);
    }

    public void setCancelButtonTextColor(int color) {
        this.mCancel.setTextColor(color);
    }

    public void setCancelButtonBg(int bg){
        this.mCancel.setBackgroundResource(bg);
    }

    /**
     * Sets a dark background along with the text and divider colours; any earlier per-colour
     * setter calls on these views are overwritten.
     */
    public void setNormelioTheme() {
        mLlDialog.setBackgroundResource(R.drawable.common_shape_dialog_black_bg);
        mTitle.setTextColor(getContext().getResources().getColor(R.color.common_white));
        mContent.setTextColor(getContext().getResources().getColor(R.color.common_text_color_bf));
        mConfirm.setTextColor(getContext().getResources().getColor(R.color.common_app_red));
        mCancel.setTextColor(getContext().getResources().getColor(R.color.common_text_color_bf));
        mHorizontalLine.setBackgroundColor(getContext().getResources().getColor(R.color.common_text_color_33));
        mTvLine.setBackgroundColor(getContext().getResources().getColor(R.color.common_text_color_33));
    }

    /**
     * Changes text and divider colours but keeps the current background, whether that comes from
     * the layout, setDialogBg or setNormelioTheme.
     */
    public void setRadarTheme() {
        mTitle.setTextColor(getContext().getResources().getColor(R.color.common_text_color_03));
        mContent.setTextColor(getContext().getResources().getColor(R.color.common_text_color_99));
        mConfirm.setTextColor(getContext().getResources().getColor(R.color.common_app_radar));
        mCancel.setTextColor(getContext().getResources().getColor(R.color.common_text_color_a5a7aa));
        mHorizontalLine.setBackgroundColor(getContext().getResources().getColor(R.color.common_text_color_e7));
        mTvLine.setBackgroundColor(getContext().getResources().getColor(R.color.common_text_color_e7));
    }

    /**
     * Hiding uses GONE, so the whole button row takes no space. The buttons keep their own
     * visibility, which applies again once the row is shown.
     */
    public void showLlBtn(boolean flag){
        if (flag){
            mLlBtn.setVisibility(View.VISIBLE);
        } else {
            mLlBtn.setVisibility(View.GONE);
        }
    }
    public void showConfirmBtn(boolean flag){
        if (flag){
            mConfirm.setVisibility(View.VISIBLE);
        } else {
            mConfirm.setVisibility(View.GONE);
        }
    }
    /**
     * 显示隐藏取消按钮
     * @param flag
     */
    public void showCancelBtn(boolean flag){
        if (flag){
            mCancel.setVisibility(View.VISIBLE);
        } else {
            mCancel.setVisibility(View.GONE);
        }
    }


    /**
     * 显示隐藏 取消和确认中间的竖线
     * @param flag
     */
    public void showLineView(boolean flag){
        if (flag){
            mTvLine.setVisibility(View.VISIBLE);
        } else {
            mTvLine.setVisibility(View.GONE);
        }
    }

    /**
     * Skips the click when ButtonUtils.isFastClick() returns false, then calls the listener that
     * matches the view id, if one is set.
     */
    @Override
    public void onClick(View v) {
        if (!ButtonUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.confirm_title){
            if (onTitleClickListener != null){
                onTitleClickListener.onClick(v);
            }
        } else if (id == R.id.confirm_content) {
            if (onContentClickListener != null){
                onContentClickListener.onClick(v);
            }
        } else if (id == R.id.btn_confirm_cancel){
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
        } else if (id == R.id.btn_confirm_sure) {
            if (onSureClickListener != null) {
                onSureClickListener.onClick(v);
            }
        }
    }

    public interface OnTitleClickListener {
        void onClick(View view);
    }
    public interface OnContentClickListener {
        void onClick(View view);
    }
}
