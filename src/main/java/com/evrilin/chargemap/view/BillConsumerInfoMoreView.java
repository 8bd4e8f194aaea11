/*
 * Collects the optional extra details for an electronic invoice: address, phone, bank, bank card
 * number and remarks. setData fills the fields from a BillInfoResponse and keeps that object. Two
 * text watchers space out the phone and card numbers as the user types while keeping the cursor
 * near the edit. Submit is debounced through ButtonUtils; it strips the spaces, checks the phone
 * only when one is entered, writes every field back into the object from setData and passes it to
 * the listener.
 */
package com.evrilin.chargemap.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.response.BillInfoResponse;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.RegularUtils;
import com.evrilin.common.view.ClearEditText;

/**
 * 电子发票客户信息更多页面
 */
public class BillConsumerInfoMoreView extends LinearLayout implements View.OnClickListener {
    private Context mContext;

    private ClearEditText mEtAddress;//地址
    private ClearEditText mEtPhone;//电话
    private ClearEditText mEtBank;//开户行
    private ClearEditText mEtBankCardNumber;//银行卡号
    private EditText mEtNotice;//备注
    private TextView mTvSubmit;
    /**
     * The object passed to setData; goSubmit changes it in place and hands the same instance to
     * the listener, so setData must come before any submit.
     */
    private BillInfoResponse mBillInfo;

    /**
     * May stay null; submit then still updates mBillInfo but notifies no one.
     */
    private BillInfoMoreClickListener mBillInfoMoreClickListener;

    public void setBillConsumerInfoClickListener(BillInfoMoreClickListener billInfoMoreClickListener) {
        mBillInfoMoreClickListener = billInfoMoreClickListener;
    }

    public BillConsumerInfoMoreView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public BillConsumerInfoMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();

    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_view_bill_consumer_info_more, this);
        mEtAddress = view.findViewById(R.id.et_bill_address);
        mEtPhone = view.findViewById(R.id.et_bill_phone);
        mEtBank = view.findViewById(R.id.et_bill_bank);
        mEtBankCardNumber = view.findViewById(R.id.et_bill_bank_card_number);
        mEtNotice = view.findViewById(R.id.et_notice);
        mTvSubmit = view.findViewById(R.id.tv_submit);
        setListener();
    }

    private void setListener() {
        mTvSubmit.setOnClickListener(this);

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the whole current text of the field; every branch below uses it rather
                // than the s argument.
                String etContent = mEtPhone.getText().toString();
                if (TextUtils.isEmpty(etContent)) {
                    mEtPhone.setClearIconVisible(false);
                    return;
                }
                mEtPhone.setClearIconVisible(true);
                String newContent = RegularUtils.addSpaceByPhone(etContent, 11);
                // setText fires this watcher again; the equality check lets that nested call end
                // without setting the text again once it is already formatted.
                if (!TextUtils.equals(etContent, newContent)) {
                    mEtPhone.setText(newContent);
                    // If the edit started at or after the next-to-last character of the formatted
                    // text, the cursor goes to the end; for example, start 7 in an 8-character
                    // result puts it at 8.
                    if (start >= newContent.length() - 1) {
                        // 输入位置在末尾，光标移动到尾部
                        mEtPhone.setSelection(newContent.length());
                    } else {
                        // 光标移动到指定位置
                        int index = start + 1;
                        // The default cursor is start + 1. If the character at start is now a
                        // space, an insert (before == 0) skips past it to start + 2, and a
                        // deletion goes back to start. A deleted non-space character also lands at
                        // start.
                        if (newContent.charAt(start) == ' ') {
                            if (before == 0) {
                                //手动添加空格
                                index++;
                            } else {
                                //手动删除空格
                                index--;
                            }
                        } else if (before == 1) {
                            //手动删除文字
                            index--;
                        }
                        mEtPhone.setSelection(index);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same formatting and cursor logic as the phone watcher, using the card-number spacing
        // helper.
        mEtBankCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String etContent = mEtBankCardNumber.getText().toString();
                if (TextUtils.isEmpty(etContent)) {
                    mEtBankCardNumber.setClearIconVisible(false);
                    return;
                }
                mEtBankCardNumber.setClearIconVisible(true);
                String newContent = RegularUtils.addSpaceByCredit(etContent, 19);
                if (!TextUtils.equals(etContent, newContent)) {
                    mEtBankCardNumber.setText(newContent);
                    if (start >= newContent.length() - 1) {
                        // 输入位置在末尾，光标移动到尾部
                        mEtBankCardNumber.setSelection(newContent.length());
                    } else {
                        // 光标移动到指定位置
                        int index = start + 1;
                        if (newContent.charAt(start) == ' ') {
                            if (before == 0) {
                                //手动添加空格
                                index++;
                            } else {
                                //手动删除空格
                                index--;
                            }
                        } else if (before == 1) {
                            //手动删除文字
                            index--;
                        }
                        mEtBankCardNumber.setSelection(index);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * billInfo must be non-null. Setting the phone and card text triggers their watchers, so
     * stored values are shown in spaced form.
     */
    public void setData(BillInfoResponse billInfo) {
        mBillInfo = billInfo;
        mEtAddress.setText(billInfo.getAddress());
        mEtPhone.setText(mBillInfo.getContact());
        mEtBank.setText(mBillInfo.getDepositBank());
        mEtBankCardNumber.setText(mBillInfo.getBankCard());
        mEtNotice.setText(mBillInfo.getInvoiceRemarks());
    }

    @Override
    public void onClick(View v) {
        // Continues only when ButtonUtils.isFastClick returns true; any other click is dropped.
        if (!ButtonUtils.isFastClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.tv_submit) {
            goSubmit();
        }
    }

    private void goSubmit() {
        String address = mEtAddress.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        String bank = mEtBank.getText().toString().trim();
        String bankCardNumber = mEtBankCardNumber.getText().toString().trim();
        String notice = mEtNotice.getText().toString().trim();
        //去掉所有空格
        String newPhone = phone.replaceAll(" ", "");
        String newBankCardNumber = bankCardNumber.replaceAll(" ", "");
        // An empty phone is accepted; only a non-empty one must pass the mobile-number check.
        if (!TextUtils.isEmpty(newPhone) && !RegularUtils.isMobileNO(newPhone)) {
            ToastManager.buildManager().showErrorToast("请输入正确的手机号");
            mEtPhone.requestFocus();
            // The cursor uses the length of the spaced text, because that is what the field shows.
            mEtPhone.setSelection(phone.length());
            return;
        }
        // Every field is overwritten, including with empty strings, so cleared inputs also clear
        // the stored values.
        mBillInfo.setAddress(address);
        mBillInfo.setContact(newPhone);
        mBillInfo.setDepositBank(bank);
        mBillInfo.setBankCard(newBankCardNumber);
        mBillInfo.setInvoiceRemarks(notice);
        if (mBillInfoMoreClickListener != null) {
            mBillInfoMoreClickListener.onBillSubmit(mBillInfo);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Any exception from the superclass detach is printed and swallowed, so detaching never
        // throws from this view.
        try {
            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the updated invoice info after a submit passes the phone check.
     */
    public interface BillInfoMoreClickListener {
        /**
         * 开票信息提交
         *
         * @param billInfo 开票信息
         */
        void onBillSubmit(BillInfoResponse billInfo);
    }
}
