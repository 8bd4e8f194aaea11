/*
 * Keeps one lazily created instance that owns at most one payment dialog at a time. Each
 * showPayDialog overload first tears down any current dialog, then stores the context, builds a
 * new PaymentDialog, passes the order details to one of its initPayAmount forms and shows it.
 * destroyPayDialog is the shared teardown and clears both the dialog and the context.
 */
package com.evrilin.pay.manager;

import android.content.Context;

import com.evrilin.pay.PaymentDialog;

public class PayManager {

    private static PayManager instance;

    private PaymentDialog mPaymentDialog;
    private Context mContext;

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both passed the first check from each creating an instance.
     */
    public static PayManager buildSdk(){
        if (instance == null){
            synchronized (PayManager.class){
                if (instance == null){
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    private PayManager(){

    }

    public  void showPayDialog(Context context, String  orderDetailId, String payAmount, String payWay, boolean isPrepaid, String payChannelList, String couponId, String rightsAccountId){
        // Runs first so a previous dialog is dismissed before the field is overwritten. Because it
        // also clears mContext, a null context here leaves no dialog behind.
        destroyPayDialog();
        this.mContext = context;
        if (mContext == null){
            return;
        }
        mPaymentDialog  = new PaymentDialog(mContext);
        // This overload has no goods number, so it passes null in that slot.
        mPaymentDialog.initPayAmount(orderDetailId,payAmount,payWay,isPrepaid,payChannelList,couponId,rightsAccountId, null);
        mPaymentDialog.show();
    }

    public  void showPayDialog(Context context, String  orderDetailId, String payAmount, String payWay, boolean isPrepaid, String payChannelList, String couponId, String rightsAccountId, String goodsSpuNo ){
        destroyPayDialog();
        this.mContext = context;
        if (mContext == null){
            return;
        }
        mPaymentDialog  = new PaymentDialog(mContext);
        mPaymentDialog.initPayAmount(orderDetailId,payAmount,payWay,isPrepaid,payChannelList,couponId,rightsAccountId, goodsSpuNo);
        mPaymentDialog.show();
    }

    public  void showPayDialog(Context context, String  orderDetailId, String payAmount, String payWay, String couponId ){
        destroyPayDialog();
        this.mContext = context;
        if (mContext == null){
            return;
        }
        mPaymentDialog  = new PaymentDialog(mContext);
        // The parking overload uses the shorter initPayAmount form, which takes no prepaid flag,
        // channel list or rights account.
        mPaymentDialog.initPayAmount(orderDetailId,payAmount,payWay,couponId);
        mPaymentDialog.show();
    }

    public void destroyPayDialog(){
        // A dialog is dismissed only while it is showing. Both references are cleared in every
        // case, so a hidden dialog is simply dropped.
        if (mPaymentDialog != null && mPaymentDialog.isShowing()){
            mPaymentDialog.dismiss();
        }
        mPaymentDialog = null;
        mContext = null;
    }
}
