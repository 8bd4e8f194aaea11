/*
 * Provides six-box entry for a verification code. A cursorless EditText receives the keys. Each
 * typed chunk is moved into stringBuffer, the EditText is emptied, and the digits are drawn one
 * per TextView with the matching underlines recoloured. The delete key removes the last digit
 * through onKeyDelete. count follows the buffer length, inputContent copies the buffer for
 * getEditContent, and an optional InputCompleteListener is told when six digits are present and
 * each time one is deleted.
 */
package com.evrilin.chargehomeclient.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrilin.chargehomeclient.R;

public class HomeAccountPhoneCode extends RelativeLayout {
    private Context mcontext;
    /**
     * Digits typed so far, in order; inputContent is refreshed from it after each change.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    /**
     * Buffer length after the last append or delete, used as the delete index; it starts at 6 and
     * is set back to 6 when a delete arrives at 0.
     */
    private int count = 6;
    private TextView[] textViews;
    private View[] bottomViews = new View[6];
    private String inputContent;
    private InputCompleteListener inputCompleteListener;

    private EditText editText;

    /**
     * Both shorter constructors chain to the three-argument one, which inflates the layout and
     * wires the listeners.
     */
    public HomeAccountPhoneCode(Context context) {
        this(context, null);
        this.mcontext = context;
    }

    public HomeAccountPhoneCode(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.mcontext = context;
    }

    public HomeAccountPhoneCode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mcontext = context;
        textViews = new TextView[6];
        View.inflate(context, R.layout.home_account_phone_code, this);
        editText = findViewById(R.id.et_code);
        textViews[0] = findViewById(R.id.tv_code1);
        textViews[1] = findViewById(R.id.tv_code2);
        textViews[2] = findViewById(R.id.tv_code3);
        textViews[3] = findViewById(R.id.tv_code4);
        textViews[4] = findViewById(R.id.tv_code5);
        textViews[5] = findViewById(R.id.tv_code6);

        bottomViews[0] = findViewById(R.id.v1);
        bottomViews[1] = findViewById(R.id.v2);
        bottomViews[2] = findViewById(R.id.v3);
        bottomViews[3] = findViewById(R.id.v4);
        bottomViews[4] = findViewById(R.id.v5);
        bottomViews[5] = findViewById(R.id.v6);

        // Typed characters sit in the EditText only until the watcher moves them, so its cursor is
        // hidden.
        editText.setCursorVisible(false);
        setListener();
    }

    private void setListener() {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the EditText below calls this watcher again with empty text; this check
                // makes that nested call do nothing.
                if (!editable.toString().equals("")) {
                    // New text is accepted only while fewer than six digits are buffered;
                    // otherwise it is thrown away.
                    if (6 - stringBuffer.length() > 0) {
                        //判断stringbuffer类型中的内容如果少于6位，则直接拼接字符串
                        stringBuffer.append(editable);
                        editText.setText("");
                        count = stringBuffer.length();
                        //将拼接好的字符创转化为string类型展示出来
                        inputContent = stringBuffer.toString();

                        // Fires when the sixth digit lands, before the boxes are redrawn.
                        if (stringBuffer.length() == 6 && inputCompleteListener != null) {
                            inputCompleteListener.inputComplete();
                        }

                        for (int i = 0; i < textViews.length; i++) {
                            bottomViews[i].setBackgroundColor(mcontext.getResources().getColor(R.color.hh_account_change_line_color));
                            for (int j = 0; j < stringBuffer.length(); j++) {
                                textViews[j].setText(String.valueOf(inputContent.charAt(j)));
                                if (j == i) {
                                    bottomViews[i].setBackgroundColor(mcontext.getResources().getColor(R.color.hh_common_app_color));
                                    break;
                                }
                            }
                        }
                    } else {
                        //将输入的内容置空
                        editText.setText("");
                    }
                }
            }
        });

        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // DEL is handled on key-down only, so one press removes one digit, and returning
                // true stops the EditText's own handling.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    onKeyDelete();
                    return true;
                }
                return false;
            }
        });
    }

    public boolean onKeyDelete() {
        // Once the last digit is gone count is 0; the next delete only sets count back to 6 and
        // returns true, leaving the boxes unchanged.
        if (count == 0) {
            count = 6;
            return true;
        }
        if (stringBuffer.length() > 0) {
            // count equals the buffer length here, so this cuts the last digit; for example,
            // buffer 123 with count 3 deletes index 2.
            stringBuffer.delete(count - 1, count);
            count--;
            inputContent = stringBuffer.toString();
            //将textview中对应的数据置空
            textViews[stringBuffer.length()].setText("");
            if (inputCompleteListener != null) {
                // Always reports true.
                inputCompleteListener.deleteContent(true);
            }
            for (int i = 0; i < textViews.length; i++) {
                bottomViews[i].setBackgroundColor(mcontext.getResources().getColor(R.color.hh_account_change_line_color));
                for (int j = 0; j < stringBuffer.length(); j++) {
                    if (j == i) {
                        bottomViews[i].setBackgroundColor(mcontext.getResources().getColor(R.color.hh_common_app_color));
                        break;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Empties the buffer and every box; count and the underline colours keep their current values.
     */
    public void clearEditText() {
        stringBuffer.delete(0, stringBuffer.length());
        inputContent = stringBuffer.toString();
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setText("");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns null until the first digit is typed, then the buffer's text.
     */
    public String getEditContent() {
        return inputContent;
    }

    /**
     * 设置验证码输入完成监听
     */
    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * inputComplete is called when the buffer reaches exactly six digits; deleteContent is called
     * after each removed digit.
     */
    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent(boolean isDelete);

    }
}
