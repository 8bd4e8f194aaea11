/*
 * Offers two invoicing entries, applying for an invoice and viewing invoice history. The history
 * entry goes straight to the host's onBillHistoryClick. The apply entry first asks the server,
 * through a lazily created BillHttpUtils, whether any charge can be invoiced, then calls
 * onBillConsumerClick or shows an explanatory dialog. Detaching from the window interrupts the
 * request, clears its callbacks and dismisses that dialog.
 */
package com.evrilin.chargemap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.response.CanChargeResponse;
import com.evrilin.chargemap.http.BillHttpUtils;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.library.widget.dialog.AlertDialog;

/**
 * <Description> 开发票 <br>
 */
public class BillTypeView extends LinearLayout implements View.OnClickListener {

    /**
     * <Description> BillTypeClickListener <br>
     */
    public interface BillTypeClickListener {
        /**
         * 点击开票申请
         */
        void onBillConsumerClick();

        /**
         * 点击开票历史
         */
        void onBillHistoryClick();

    }

    private BillTypeClickListener mBillTypeClickListener;

    public void setBillTypeClickListener(BillTypeClickListener billTypeClickListener) {
        mBillTypeClickListener = billTypeClickListener;
    }

    private BillHttpUtils mBillHttpUtils;

    private Context mContext;

    public BillTypeView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public BillTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Holds the current "cannot invoice" dialog so a new one can replace it and onDestroy can
     * dismiss it.
     */
    private AlertDialog mChargeConfirmTipDialog;

    /**
     * 初始化界面
     */
    private void initView() {
        View view = View.inflate(getContext(), R.layout.hhny_cm_view_bill_type, this);
        LinearLayout mLlBillConsumer = view.findViewById(R.id.ll_bill_consumer);
        LinearLayout mLlBillHistory = view.findViewById(R.id.ll_bill_history);
        mLlBillConsumer.setOnClickListener(this);
        mLlBillHistory.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both entries are gated by ButtonUtils.isFastClick(); a false result drops the click.
        if (!ButtonUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_bill_consumer) {
            getCanBillResult();
        } else if (id == R.id.ll_bill_history) {
            if (mBillTypeClickListener != null) {
                mBillTypeClickListener.onBillHistoryClick();
            }
        }
    }

    /**
     * 查询是否可开票，可以则进入开票页面
     */
    public void getCanBillResult() {
        if (mBillHttpUtils == null) {
            mBillHttpUtils = new BillHttpUtils(mContext);
        }
        mBillHttpUtils.getCanBillResult();
        mBillHttpUtils.setBillCanImpl(new BillHttpUtils.BillCanImpl() {
            @Override
            public void onBillCanSuccess(CanChargeResponse canChargeResponse) {
                // true 可以开发票
                if (canChargeResponse != null && canChargeResponse.isCanCharge()) {
                    if (mBillTypeClickListener != null) {
                        mBillTypeClickListener.onBillConsumerClick();
                    }
                } else {
                    showCanBillDialog();
                }
            }
        });
    }

    /**
     * 显示没有可开发票充电
     */
    private void showCanBillDialog() {
        // A dialog still on screen is dismissed before a new one is built, so repeated refusals do
        // not stack dialogs.
        if (mChargeConfirmTipDialog != null && mChargeConfirmTipDialog.isShowing()) {
            mChargeConfirmTipDialog.dismiss();
        }
        // The confirm button only dismisses the dialog; no other action follows.
        mChargeConfirmTipDialog = new AlertDialog.Builder(mContext)
                .setTitle(getContext().getString(R.string.bill_can_not_title))
                .setContent(getContext().getString(R.string.bill_can_not_content))
                .setNegative(false)
                .setPositive(mContext.getString(R.string.hhny_cm_confirm), (dialog, id) -> mChargeConfirmTipDialog.dismiss())
                .create();
        mChargeConfirmTipDialog.show();
    }

    /**
     * 销毁
     */
    public void onDestroy() {
        // Stops any pending can-invoice request and clears its callback, then closes the dialog if
        // it is showing.
        if (mBillHttpUtils != null) {
            mBillHttpUtils.interrupt();
            mBillHttpUtils.clearCallback();
        }
        if (mChargeConfirmTipDialog != null && mChargeConfirmTipDialog.isShowing()) {
            mChargeConfirmTipDialog.dismiss();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // onDestroy runs before the superclass call; if it throws, the exception is printed and
        // the superclass call is skipped.
        try {
            onDestroy();
            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
