/*
 * Controls entry to the scan screen through a server check. goToScan asks HomeMapModel whether the
 * user can charge now. If yes, it opens ScanActivity, or for fromType 5 runs the caller's
 * callback, and may finish the calling Activity. If not, it shows a non-cancelable dialog built
 * from the response type, whose confirm button opens the matching order or charging page. One
 * dialog is held at a time, and the owner should call dismissConfirmTipDialog when its screen goes
 * away. Request failures and errors are shown as error toasts.
 */
package com.evrilin.chargemap.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evrilin.chargemap.activity.OrderListActivity;
import com.evrilin.chargemap.bean.response.CanChargeResponse;
import com.evrilin.chargemap.manage.ChargeMapMeepoManager;
import com.evrilin.chargemap.model.HomeMapModel;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.library.widget.dialog.AlertDialog;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.evrilin.scan.ui.ScanActivity;

public class ScanUtils {
    /**
     * One model instance serves every check made through this object.
     */
    private final HomeMapModel mHomeMapModel;
    /**
     * At most one confirm dialog is held. Each new one replaces the last.
     */
    private AlertDialog mConfirmTipDialog;

    public ScanUtils() {
        mHomeMapModel = new HomeMapModel();
    }

    /**
     * @Description: 进入扫描页面
     * 其中isFinish为进入扫描页面后，是否finish当前页面
     * @Param: [context, isFinish, fromType]
     * @return: void
     */
    public void goToScan(Context context, boolean isFinish, int fromType) {
        getCanChargeResult(context, isFinish, fromType, null);
    }

    /**
     * @Description: 可以充电时执行回调，不进入扫描页面
     * @Param: [context, block]
     * @return: void
     */
    public void goToScan(Context context, FromTypeBlock block) {
        // fromType 5 is the value getCanChargeResult checks to run the block instead of opening
        // ScanActivity.
        getCanChargeResult(context, false, 5, block);
    }

    /**
     * @Description: 获取能否进入扫描页面
     * @Param: [context, isFinish, fromType, block]
     * @return: void
     */
    private void getCanChargeResult(Context context, boolean isFinish, int fromType, FromTypeBlock block) {
        // The request is asynchronous, so every outcome below runs later in the callback, and
        // onDone does nothing.
        mHomeMapModel.requestQueryCanCharge(context, new EnergyCallback<CanChargeResponse>() {

            @Override
            public void onDone() {
            }

            @Override
            public void onSuccessful(CanChargeResponse response) {
                // A null response only shows a toast: nothing opens and the caller is not
                // finished.
                if (response == null) {
                    ToastManager.buildManager().showErrorToast("数据获取失败");
                    return;
                }
                if (response.isCanCharge()) {
                    // With fromType 5 and a null block, nothing is opened, but isFinish can still
                    // finish the Activity.
                    if (fromType == 5) {
                        if (block != null) {
                            block.call();
                        }
                    } else {
                        Intent intent = new Intent(context, ScanActivity.class);
                        // ScanActivity receives "type" as 1 and the caller's fromType.
                        intent.putExtra("type", 1);
                        intent.putExtra("fromType", fromType);
                        context.startActivity(intent);
                    }
                    // Finishing comes after the scan screen is started or the block runs, in both
                    // branches.
                    if (isFinish) {
                        ((Activity) context).finish();
                    }
                } else {
                    // When charging is refused, the response's type decides the dialog's text and
                    // where its confirm button leads.
                    showConfirmTipDialog(response, context);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                ToastManager.buildManager().showErrorToast(failure.getMessage());
            }

            @Override
            public void onError(EnergyError error) {
                ToastManager.buildManager().showErrorToast(error.getMessage());
            }
        });
    }


    private void showConfirmTipDialog(CanChargeResponse canChargeResponse, Context context) {
        // Dismissing first ensures an earlier dialog is not left on screen behind the new one.
        dismissConfirmTipDialog();
        mConfirmTipDialog = new AlertDialog.Builder(context).create();
        // Not cancelable, so the user must choose one of the two buttons.
        mConfirmTipDialog.setCancelable(false);

        int type = canChargeResponse.getType();
        // Java string concatenation turns a null remark or tip into the text "null".
        String content = canChargeResponse.getRemarks() + "，" + canChargeResponse.getTips();
        // Types 1, 2, 8 and 9 share the same texts, and type 3 sets no content. Any other type
        // shows the dialog without title or button text, but the click handlers below are still
        // attached.
        if (type == 1 || type == 2) {
            mConfirmTipDialog.setTitle("未支付订单");
            mConfirmTipDialog.setContent(content);
            mConfirmTipDialog.setPositive("去支付");
            mConfirmTipDialog.setNegative("取消");
        } else if (type == 3) {
            mConfirmTipDialog.setTitle("您有笔订单正在充电中");
            mConfirmTipDialog.setPositive("去查看");
            mConfirmTipDialog.setNegative("取消");
        } else if (type == 4) {
            mConfirmTipDialog.setTitle("订单未结算");
            mConfirmTipDialog.setContent(content);
            mConfirmTipDialog.setPositive("查看订单");
            mConfirmTipDialog.setNegative("取消");
        } else if (type == 8 || type == 9) {
            mConfirmTipDialog.setTitle("未支付订单");
            mConfirmTipDialog.setContent(content);
            mConfirmTipDialog.setPositive("去支付");
            mConfirmTipDialog.setNegative("取消");
        }

        // The click handlers are attached after the button texts, through the listener overloads
        // of setNegative and setPositive.
        mConfirmTipDialog.setNegative((dialog, which) -> mConfirmTipDialog.dismiss());
        mConfirmTipDialog.setPositive((dialog, which) -> {
            // Routing by type: 1 opens the order detail by its two ids; 2 and 4 open the order
            // list; 3 opens the charging page with order and station data; 8 opens the parking
            // order detail by order number; 9 opens the order list with extra "type" 1. So types 1
            // and 2 show the same dialog but lead to different pages.
            if (type == 1) {
                String orderDetailId = canChargeResponse.getOrderDetailId();
                String orderBaseId = canChargeResponse.getOrderBaseId();
                ChargeMapMeepoManager.showOrderDetailPage(context, orderDetailId, orderBaseId);
            } else if (type == 2 || type == 4) {
                Intent intent = new Intent(context, OrderListActivity.class);
                context.startActivity(intent);
            } else if (type == 3) {//正在充电中，进入充电页面
                String orderDetailId = canChargeResponse.getOrderDetailId();
                String orderBaseId = canChargeResponse.getOrderBaseId();
                String stationName = canChargeResponse.getStationName();
                String stationId = canChargeResponse.getStationId();
                ChargeMapMeepoManager.showChargePage(context, orderDetailId, orderBaseId, stationName, stationId);
            } else if (type == 8) {
                String orderNo = canChargeResponse.getOrderNo();
                ChargeMapMeepoManager.showParkingChargeOrderDetailPage(context, orderNo);
            } else if (type == 9) {
                Intent intent = new Intent(context, OrderListActivity.class);
                intent.putExtra("type", 1);
                context.startActivity(intent);
            }
            // The dialog closes after any navigation, whatever the type.
            mConfirmTipDialog.dismiss();
        });
        mConfirmTipDialog.show();
    }

    /**
     * @Description: 释放弹窗
     * @Param: []
     * @return: void
     */
    public void dismissConfirmTipDialog() {
        // Safe to call when no dialog exists, and the field is always cleared afterwards.
        if (mConfirmTipDialog != null) {
            mConfirmTipDialog.dismiss();
        }
        mConfirmTipDialog = null;
    }

    /**
     * Called in place of opening the scan screen when charging is allowed and fromType is 5.
     */
    public interface FromTypeBlock {

        void call();
    }
}
