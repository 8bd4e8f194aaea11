/*
 * Dispatches a web page's payment request by its type string and reports the outcome through
 * WebViewFragment's native-to-JS callback. The app-ID query is answered at once. Alipay runs
 * PayTask on a worker thread and posts success or failed back to the main thread. WeChat first
 * checks that the app is installed, then registers a resume hook that reports none, then sends the
 * parsed PayReq.
 */
package com.evrilin.common.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.web.WebLifeCallback;
import com.evrilin.common.web.WebNative2JSCallback;
import com.evrilin.common.web.WebViewFragment;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用 Web 页面的支付桥：type 为 getWXAppId 时回传微信 appId；Alipayi 支付宝支付；WXapy 微信支付。
 * 结果以 payStatus（success / failed / none）回传给页面。
 */
public class PayHelper {
    /**
     * Main-thread handler that carries the Alipay result back from the worker thread; destroy
     * clears it.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void handlePay(Activity activity, HashMap<String, Object> data) {
        if (activity == null || data == null) {
            return;
        }
        // A missing type becomes the string null, which matches no branch.
        String type = String.valueOf(data.get("type"));
        String wxAppId = EvriLinApi.buildSdk().getConfigManager().getWxAppId();
        if (TextUtils.equals(type, "getWXAppId")) {
            if (wxAppId != null) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("wxAppId", wxAppId);
                callJs(map);
            }
            return;
        }
        Object payData = data.get("data");
        // Without a data map holding payStr, the request is dropped silently and no status is sent
        // to the page.
        if (!(payData instanceof Map) || ((Map<?, ?>) payData).get("payStr") == null) {
            return;
        }
        String payStr = String.valueOf(((Map<?, ?>) payData).get("payStr"));
        if (TextUtils.equals(type, "Alipayi")) {
            new Thread(() -> {
                // payV2 blocks until the user finishes, so it runs off the main thread; true asks
                // the SDK to show its loading view.
                Map<String, String> result = new PayTask(activity).payV2(payStr, true);
                // Only 9000 counts as success; a pending 8000 is reported as failed.
                boolean success = result != null && TextUtils.equals(result.get("resultStatus"), "9000");
                sHandler.post(() -> payStatus(success ? "success" : "failed"));
            }, "alipay").start();
        } else if (TextUtils.equals(type, "WXapy")) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, wxAppId);
            if (!api.isWXAppInstalled()) {
                ToastManager.buildManager().showErrorToast("未安装微信应用");
                payStatus("failed");
                return;
            }
            // 从微信回到页面时结果未知，由页面自己查询
            WebViewFragment.Companion.setWebLifeCallback(new WebLifeCallback() {
                @Override
                public void onWebResume() {
                    payStatus("none");
                }

                @Override
                public void onWebPause() {
                }
            });
            // The app ID is registered before the request is sent, and payStr must be JSON whose
            // fields map onto PayReq.
            api.registerApp(wxAppId);
            api.sendReq(JSON.parseObject(payStr, PayReq.class));
        }
    }

    private static void payStatus(String status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("payStatus", status);
        callJs(map);
    }

    private static void callJs(HashMap<String, Object> map) {
        // With no page callback set, the result is dropped.
        WebNative2JSCallback callback = WebViewFragment.Companion.getNative2JSCallback();
        if (callback != null) {
            callback.onNativeCall(map);
        }
    }

    public static void destroy() {
        // Drops results that were posted but not yet delivered; a payment still running on its
        // thread can post after this call.
        sHandler.removeCallbacksAndMessages(null);
    }
}
