/*
 * Static entry points read payment options by key from an Entry's params and forward them to the
 * PayManager singleton. A separate hook registers the configured WeChat app id. The three show
 * methods differ only in which keys they read and which PayManager overload they call. All of the
 * dialog state lives in PayManager, and this class holds no state.
 */
package com.evrilin.pay.manager;

import android.content.Context;

import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.library.meepo.client.Entry;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayMeepoManager {

    public static void showPayDialog(Context mContext, Entry entry) {
        String  orderDetailId = entry.params.getString("orderDetailId");
        String payAmount = entry.params.getString("payAmount");
        String payWay = entry.params.getString("payWay");
        boolean isPrepaid = entry.params.getBoolean("isPrepaid");
        // The value under the "payRights" key goes into PayManager's payChannelList parameter.
        String payRights = entry.params.getString("payRights");
        String couponId = entry.params.getString("couponId");
        String rightsAccountId = entry.params.getString("rightsAccountId");
        // This uses the eight-argument overload, so PayManager passes a null goods number on to
        // the dialog.
        PayManager.buildSdk().showPayDialog(mContext,orderDetailId,payAmount,payWay,isPrepaid,payRights,couponId,rightsAccountId);
    }

    public static void showPayDialogV2(Context mContext, Entry entry) {
        String  orderDetailId = entry.params.getString("orderDetailId");
        String payAmount = entry.params.getString("payAmount");
        String payWay = entry.params.getString("payWay");
        boolean isPrepaid = entry.params.getBoolean("isPrepaid");
        String payRights = entry.params.getString("payRights");
        String couponId = entry.params.getString("couponId");
        String rightsAccountId = entry.params.getString("rightsAccountId");
        String goodsSpuNo = entry.params.getString("goodsSpuNo");
        // Same as showPayDialog, except it also reads "goodsSpuNo" and uses the nine-argument
        // overload.
        PayManager.buildSdk().showPayDialog(mContext,orderDetailId,payAmount,payWay,isPrepaid,payRights,couponId,rightsAccountId,goodsSpuNo);
    }

    public static void showParkingChargePayDialog(Context mContext, Entry entry) {
        String  orderDetailId = entry.params.getString("orderDetailId");
        String payAmount = entry.params.getString("payAmount");
        String payWay = entry.params.getString("payWay");
        String couponId = entry.params.getString("couponId");
        // Reads only four keys; the prepaid flag, rights and rights account are not used for
        // parking charges.
        PayManager.buildSdk().showPayDialog(mContext,orderDetailId,payAmount,payWay,couponId);
    }

    public static void destroyPayDialog(Context mContext, Entry entry){
        // Clears whichever dialog the PayManager singleton currently holds.
        PayManager.buildSdk().destroyPayDialog();
    }

    /**
     * Reads the WeChat app id from the shared config manager and creates an IWXAPI with it. It
     * then registers that id through the WeChat open SDK, keeping the IWXAPI only as a local
     * variable.
     */
    public static void initWXSDK(Context context,Entry entry) {
        EvriLinApi api = EvriLinApi.buildSdk();
        String wxId = api.getConfigManager().getWxAppId();
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, wxId);
        wxApi.registerApp(wxId);
    }
}
