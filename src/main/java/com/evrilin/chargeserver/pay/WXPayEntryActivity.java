/*
 * Receives WeChat Pay results from the WeChat open SDK, passes them to the web layer and closes.
 * onCreate builds the IWXAPI with the app id from the shared config and hands it the launching
 * intent. onNewIntent does the same for intents reaching an existing instance, so it relies on api
 * having been set in onCreate. The SDK then calls onResp, which reports the outcome and finishes.
 */
package com.evrilin.chargeserver.pay;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evrilin.chargeserver.util.WebJSUtils;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.manager.ToastManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = EvriLinApi.buildSdk().getConfigManager().getWxAppId();
        api = WXAPIFactory.createWXAPI(this, appId);
        try {
            api.handleIntent(getIntent(), this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it rather than the one the
        // activity was first started with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only ERR_OK counts as success; every other code calls payFailed, and the branches differ
        // only in the toast text shown.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            WebJSUtils.Companion.paySuccess();
        } else if (baseResp.errCode == BaseResp.ErrCode.ERR_COMM) {
            ToastManager.buildManager().showToast("支付失败，请联系商家");
            WebJSUtils.Companion.payFailed();
        } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
            ToastManager.buildManager().showToast("支付取消");
            WebJSUtils.Companion.payFailed();
        }else{
            ToastManager.buildManager().showToast("支付错误");
            WebJSUtils.Companion.payFailed();
        }
        // Runs after every branch, so the activity closes once a single response has been
        // reported.
        finish();
    }
}
