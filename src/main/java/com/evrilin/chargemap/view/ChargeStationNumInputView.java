/*
 * Lets the user type a charging terminal number as an alternative to scanning, and reports the
 * matching pile to a host listener. While typing, the text is passed through
 * RegularUtils.addSpaceByCredit and the cursor is repositioned. On confirm, the spaces are
 * stripped and the number is queried through ChargeHttpUtils; the first result or the error
 * message goes to InputChargePileImpl. Closing, switching to scan and detaching from the window
 * all call interruptHttp on the helper.
 */
package com.evrilin.chargemap.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.response.ChargePileResponse;
import com.evrilin.chargemap.http.ChargeHttpUtils;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.RegularUtils;
import com.evrilin.common.utils.SystemUtils;
import com.evrilin.common.view.ClearEditText;

import java.util.List;

/**
 * <pre>
 *     desc   : 充电桩终端编号输入框
 * </pre>
 */
public class ChargeStationNumInputView extends LinearLayout implements View.OnClickListener {

    private String mPile;
    private InputChargePileImpl mInputChargePileImpl;
    private ClearEditText mClearEditText;
    private ChargeHttpUtils mChargeHttpUtils;
    /**
     * Assigned in each constructor before initView, because initView builds ChargeHttpUtils from
     * it and would otherwise receive null.
     */
    private Context mContext;

    public void setChargePileImpl(InputChargePileImpl pileImpl) {
        mInputChargePileImpl = pileImpl;
    }

    public ChargeStationNumInputView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ChargeStationNumInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_view_charge_station_num_input, this);
        mChargeHttpUtils = new ChargeHttpUtils(mContext);
        mClearEditText = view.findViewById(R.id.input_clear_text);
        LinearLayout mLlyChangeScan = view.findViewById(R.id.input_change_scan);
        ImageView imageClose = view.findViewById(R.id.input_close);
        TextView btnSure = view.findViewById(R.id.input_sure_btn);
        mLlyChangeScan.setOnClickListener(this);
        imageClose.setOnClickListener(this);
        btnSure.setOnClickListener(this);

        mClearEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Focus only ever sets the normal highlight; the error background from a
                    // failed lookup is cleared by the next text change instead.
                    mClearEditText.setBackgroundResource(R.drawable.hhny_cm_shape_charge_detail_00b3a1_bg);
                }
            }
        });

        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit resets the background, so the orange error state from onChargePileFail
                // lasts only until the user types.
                mClearEditText.setBackgroundResource(R.drawable.hhny_cm_shape_charge_detail_00b3a1_bg);

                String etContent = mClearEditText.getText().toString();
                if (TextUtils.isEmpty(etContent)) {
                    mClearEditText.setClearIconVisible(false);
                } else {
                    mClearEditText.setClearIconVisible(true);
                    // When the formatter changes the text, setText re-enters this watcher. The
                    // nested pass stops once the formatter returns the text unchanged.
                    String newContent = RegularUtils.addSpaceByCredit(etContent, 50);
                    if (!TextUtils.equals(etContent, newContent)) {
                        mClearEditText.setText(newContent);
                        // The cursor goes to the end when the edit began at or past the last
                        // character of the new text.
                        if (start >= newContent.length() - 1) { //光标移动到最后
                            mClearEditText.setSelection(newContent.length());
                        } else {
                            // Example: one character typed (before 0) at start 4, with a space at
                            // index 4 of the new text, gives 4+1+1 = 6, which skips past the
                            // space. Deleting one character (before 1) at start 2 over a non-space
                            // gives 2+1-1 = 2.
                            int index = start + 1;
                            if (newContent.charAt(start) == ' ') {
                                if (before == 0) {
                                    index++;
                                } else {
                                    index--;
                                }
                            } else {
                                if (before == 1) {
                                    index--;
                                }
                            }

                            mClearEditText.setSelection(index);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    @Override
    public void onClick(View view) {
        // A click proceeds only when ButtonUtils.isFastClick() returns true; otherwise it is
        // ignored.
        if (!ButtonUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.input_close) {
            interruptHttp();
            if (mInputChargePileImpl != null) {
                mInputChargePileImpl.onClose();
            }
        } else if (id == R.id.input_change_scan) {
            // Behaves the same as close; the host decides to show the scan screen when onClose
            // fires.
            interruptHttp();
            // 切换通知上级界面关闭并切换展示扫码界面
            if (mInputChargePileImpl != null) {
               mInputChargePileImpl.onClose();
            }
        } else if (id == R.id.input_sure_btn) {
            // 确定
            mPile = mClearEditText.getText().toString();
            // Spaces added by the formatter are removed, so the query uses the bare number and an
            // all-space input counts as empty.
            mPile = mPile.replaceAll(" ", "");
            if (TextUtils.equals(mPile, "")) {
                ToastManager.buildManager().showErrorToast("请输入终端编号");
            } else {
                // The request is started and the result listener is attached afterwards on the
                // same helper.
                mChargeHttpUtils.getChargePileData(mPile);
                mChargeHttpUtils.setChargePileImpl(new ChargeHttpUtils.ChargePileImpl() {
                    @Override
                    public void onChargePileSuccess(List<ChargePileResponse> data) {
                        if (mInputChargePileImpl != null) {
                            // 回调成功接口
                            mInputChargePileImpl.onInputSuccess(data.get(0));
                            // 关闭自己需要调用
                            mInputChargePileImpl.onClose();
                        }
                    }

                    @Override
                    public void onChargePileFail(String msg) {
                        if (mInputChargePileImpl != null) {
                            mInputChargePileImpl.onInputFail(msg);
                        }
                        // Shows the orange error background until the next edit resets it.
                        mClearEditText.setBackgroundResource(R.drawable.hhny_cm_shape_charge_detail_f76400_bg);
                    }
                });
            }
        }
    }

    /**
     * 清空输入框数据
     * 外部用户可以重新打开的时候，清除前一次数据
     */
    public void clearInput() {
        if (mClearEditText != null) {
            // Clearing the text runs the watcher, which hides the clear icon.
            mClearEditText.setText("");
        }
    }

    /**
     * 控制软键盘显示情况
     */
    public void showSoftKeyboard(boolean isShow) {
        if (mClearEditText != null) {
            if (isShow) {
                SystemUtils.showInput(mClearEditText);
            } else {
                SystemUtils.hideInput(mClearEditText);
            }
        }
    }

    /**
     * Called on close, on switching to scan and on detach, so the lookup is interrupted and its
     * callback cleared whenever this view is no longer in use.
     */
    public void interruptHttp() {
        if (mChargeHttpUtils != null) {
            mChargeHttpUtils.interrupt();
            mChargeHttpUtils.clearCallback();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        interruptHttp();
    }

    public interface InputChargePileImpl {
        void onClose();

        void onInputSuccess(ChargePileResponse data);

        void onInputFail(String msg);
    }

}
