/*
 * Confirmation dialog for invoice details. The constructor inflates the layout and wires both
 * buttons. initBillInfo then fills one row per field and hides each row whose value is empty. It
 * also hides the whole optional block when none of its fields has a value. Confirm only notifies
 * the listener that was set, while cancel closes the dialog.
 */
package com.evrilin.chargemap.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrilin.chargemap.bean.response.BillInfoResponse;
import com.evrilin.chargemap.databinding.HhnyCmDialogBillConfirmBinding;

/**
 * 开票信息确认: shows the invoice details entered before they are saved. Title type 0 is a company
 * (with a tax number), any other value a person.
 */
public class BillConfirmDialog extends Dialog {

    private final HhnyCmDialogBillConfirmBinding mBinding;
    private OnBillConfirmClickListener mOnBillConfirmClickListener;

    public BillConfirmDialog(Context context) {
        super(context);
        // The window feature must be requested before setContentView; called afterwards, the
        // framework throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = HhnyCmDialogBillConfirmBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.tvCancel.setOnClickListener(v -> dismiss());
        // Confirm does not dismiss by itself, so the listener decides whether to close. With no
        // listener set, the tap does nothing.
        mBinding.tvConfirm.setOnClickListener(v -> {
            if (mOnBillConfirmClickListener != null) {
                mOnBillConfirmClickListener.onBillConfirm();
            }
        });
    }

    /**
     * The width is widened to fill the screen only after super.onCreate, once the dialog window
     * exists; otherwise it would keep the theme's narrower default.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * A null bill returns at once and leaves whatever an earlier call put on screen.
     */
    public void initBillInfo(BillInfoResponse billInfo) {
        if (billInfo == null) {
            return;
        }
        // Only type 0 counts as a company. For example, type 1 or 2 both show the person label and
        // hide the tax-number row.
        boolean company = billInfo.getInvoiceTitleType() == 0;
        mBinding.tvHeadType.setText(company ? "企业单位" : "个人/非企业单位");
        setRow(mBinding.llHeadTitle, mBinding.tvHeadTitle, billInfo.getInvoiceTitle());
        // For a person the tax number is passed as null, so setRow hides that row even when the
        // response carries a number.
        setRow(mBinding.llCompanyTaxNumber, mBinding.tvCompanyTaxNumber, company ? billInfo.getTaxNumber() : null);
        setRow(mBinding.llEmail, mBinding.tvEmail, billInfo.getEmailAddress());
        setRow(mBinding.llPhone, mBinding.tvPhone, billInfo.getContact());
        setRow(mBinding.llAddress, mBinding.tvAddress, billInfo.getAddress());
        setRow(mBinding.llBank, mBinding.tvBank, billInfo.getDepositBank());
        setRow(mBinding.llBankCardNumber, mBinding.tvBankCardNumber, billInfo.getBankCard());
        setRow(mBinding.llNotice, mBinding.tvNotice, billInfo.getInvoiceRemarks());
        // The optional block shows when any of contact, address, bank, card or remarks is
        // non-empty. Email and title are not in this set, so a bill with only those hides the
        // block.
        boolean more = !TextUtils.isEmpty(billInfo.getContact()) || !TextUtils.isEmpty(billInfo.getAddress())
                || !TextUtils.isEmpty(billInfo.getDepositBank()) || !TextUtils.isEmpty(billInfo.getBankCard())
                || !TextUtils.isEmpty(billInfo.getInvoiceRemarks());
        mBinding.llMoreInfo.setVisibility(more ? View.VISIBLE : View.GONE);
    }

    /**
     * A null or empty text hides the row; the text is still set, so the hidden row is blanked.
     */
    private static void setRow(LinearLayout row, TextView value, String text) {
        row.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        value.setText(text);
    }

    public void setOnBillConfirmClickListener(OnBillConfirmClickListener listener) {
        mOnBillConfirmClickListener = listener;
    }

    public interface OnBillConfirmClickListener {
        void onBillConfirm();
    }
}
