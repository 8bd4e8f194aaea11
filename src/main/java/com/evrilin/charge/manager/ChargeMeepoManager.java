/*
 * Opens charging pages from a route entry or from direct calls. showChargingPage resolves a
 * sub-order id to full order info through HHChargeApi and, on success, starts ChargingActivity
 * with the order and station ids as extras. showOrderDetailPage builds a Meepo navigation to the
 * order-detail route with both ids as params.
 */
package com.evrilin.charge.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evrilin.charge.activity.ChargingActivity;
import com.evrilin.charge.bean.response.OrderDetailInfo;
import com.evrilin.charge.http.HHChargeApi;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.library.meepo.Meepo;
import com.evrilin.library.meepo.client.Entry;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyFailure;

/**
 * @description Meepo服务中心
 */
public class ChargeMeepoManager {

    /**
     * Route key passed to Meepo.build, and the only way the order-detail page is reached here.
     */
    private static final String KEY_MEEPO_PAGE_ORDER_DETAIL = "hh_energy://page/chargeMap/orderDetailPage";

    /**
     * 充电中页面
     */
    public static void showChargingPage(Context context, Entry entry) {
        // The id is read from the entry's params under orderDetailId. The page opens only after
        // the server returns the order info, so opening is asynchronous.
        String orderDetailId = entry.params.getString("orderDetailId");
        EnergyHttp.provide(HHChargeApi.class).getOrderDetailInfo(orderDetailId)
                .call(new EnergyCallback<OrderDetailInfo>() {
                    @Override
                    public void onSuccessful(OrderDetailInfo data) {
                        // A successful call without data opens nothing and shows no message.
                        if (data == null) {
                            return;
                        }
                        Intent intent = new Intent(context, ChargingActivity.class);
                        intent.putExtra("orderBaseId", data.getOrderBaseId());
                        intent.putExtra("orderDetailId", data.getOrderDetailId());
                        intent.putExtra("orderId", data.getOrderId());
                        intent.putExtra("stationId", data.getStationId());
                        intent.putExtra("stationName", data.getStationName());
                        // Starting an activity from a context that is not an Activity, such as an
                        // application context, needs FLAG_ACTIVITY_NEW_TASK, or startActivity
                        // throws.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);

                    }

                    @Override
                    public void onFailure(EnergyFailure failure) {
                        // A failure shows its message as an error toast and opens no page.
                        ToastManager.buildManager().showErrorToast(failure.getMessage());
                    }
                });
    }

    /**
     * 订单详情界面
     * @param context 上下文
     * @param orderDetailId 子单号
     * @param orderBaseId 总单号
     */
    public static void showOrderDetailPage(Context context, String orderDetailId, String orderBaseId) {
        // Both ids go as route params keyed orderDetailId and orderBaseId, which the destination
        // reads by those names.
        Meepo.build(context, KEY_MEEPO_PAGE_ORDER_DETAIL)
                .param("orderDetailId", orderDetailId)
                .param("orderBaseId", orderBaseId)
                .navigate();
    }

}
